/*
 * Performs the network steps of publishing. It uploads the selection's images in sequence and
 * saves each returned URL on its item, then sends the publish request and reports each outcome to
 * the view. The activity calls updateImageFile first and publishImgTxt once that succeeds, or
 * calls publishImgTxt directly for a text-only post.
 */
package ai.talbevan.haike.ui.publish.imgtxt;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.ImgBean;
import ai.talbevan.haike.bean.PublishResponseBean;
import ai.talbevan.haike.bean.PutImagesResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;
import java.util.Map;

class PublishImgTxtPresenter extends BasePresenter<PublishImgTxtView> {
    /**
     * Uploads the compressed file at position, then recurses with position + 1, so only one upload
     * runs at a time; position must be a valid index into a non-empty list. For three images it
     * uploads 0, 1 and 2 and calls updateFileSuccess after index 2, while an error at any index
     * calls updateFileFail and ends the chain there.
     */
    public void updateImageFile(final List<ImgBean> filesPath, final int position) {
        if (filesPath.get(position) != null && !TextUtils.isEmpty(filesPath.get(position).getCompressPath())) {
            File file = new File(filesPath.get(position).getCompressPath());
            RequestDataManager.updateImageFile(file,mView,new OkGoJsonCallback<PutImagesResponse>() {
                @Override
                public void dataError(Response<PutImagesResponse> response) {
                    mView.updateFileFail();
                }

                @Override
                public void dataSuccess(Response<PutImagesResponse> response) {
                    if (response.body().data != null && response.body().data.size()>0) {
                        // Only the first URL in the response is kept; a null or empty data list
                        // leaves netUrl as it was.
                        filesPath.get(position).netUrl = response.body().data.get(0);
                    }
                    // uploads one file after another, reporting success after the last one
                    if (position == filesPath.size() - 1) {
                        mView.updateFileSuccess(filesPath);
                    } else {
                        updateImageFile(filesPath,position+1);
                    }
                }
            });
        }
    }

    public void publishImgTxt(Map<String, Object> params) {
        // Any error response maps to publishVideoFail and any success to publishVideoSuccess; the
        // response body is not read.
        RequestDataManager.publishImgTxt(params, mView, new OkGoJsonCallback<BaseResponse<PublishResponseBean>>() {
            @Override
            public void dataError(Response<BaseResponse<PublishResponseBean>> response) {
                mView.publishVideoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<PublishResponseBean>> response) {
                mView.publishVideoSuccess();
            }
        });
    }
}
