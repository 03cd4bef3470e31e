/*
 * Sends the feedback requests for FeedbackActivity: an image upload whose first returned URL is
 * passed back, and the feedback submission itself. Each method returns early when no view is
 * attached, and results are reported through FeedbackView callbacks.
 */
package ai.talbevan.haike.ui.feedback;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.PutImagesResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;

import java.io.File;

class FeedbackPresenter extends BasePresenter<FeedbackView>{

    public void updateImageFile(String imgPath) {
        if (mView == null){
            return;
        }
        RequestDataManager.updateImageFile(new File(imgPath), mView, new OkGoJsonCallback<PutImagesResponse>() {
            @Override
            public void dataSuccess(Response<PutImagesResponse> response) {
                // Null data, an empty list and a null first entry all count as an upload failure;
                // only the first URL is used, so a list of two URLs returns the first.
                if (response.body().data == null) {
                    mView.updateFileFail();
                    return;
                }
                if (response.body().getData() != null && response.body().getData().size() > 0 &&
                        response.body().getData().get(0) != null) {
                    mView.updateFileSuccess(response.body().getData().get(0));
                } else {
                    mView.updateFileFail();
                }
            }

            @Override
            public void dataError(Response<PutImagesResponse> response) {
                mView.updateFileFail();
            }


        });
    }

    public void feedback(String contentStr, String contact, String img) {
        if (mView == null){
            return;
        }

        RequestDataManager.feedback(contentStr, contact, img, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // Any dataSuccess counts as accepted; the response body is not checked.
                mView.feedbackSuccess();
            }
            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.feedbackFail();
            }

        });
    }
}
