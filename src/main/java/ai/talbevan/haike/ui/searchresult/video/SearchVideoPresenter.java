/*
 * Runs the network calls of the video search tab and reports results to the attached
 * SearchVideoView. searchVideo asks for one page of results for a keyword and passes the requested
 * page number back, so the view can tell a first page from a later one. deleteMyVideo removes the
 * user's own video and reports the deleted item.
 */
package ai.talbevan.haike.ui.searchresult.video;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

class SearchVideoPresenter extends BasePresenter<SearchVideoView> {

    public void searchVideo(final String searchName, final int pageNum) {
        // Returns without a request when no view is attached.
        if (mView == null) return;
        // Only the page, the two content type codes and the keyword are set; a timeout is reported
        // apart from other errors so the view can show a different empty state.
        RequestDataManager.queryAllType(pageNum, "CT003,CT008", null,
                null, searchName, null, null, null, null, null, null, null, false,
                null, false, null, null, new BaseSwitch(), new OkGoJsonCallback<BaseSearchResponse>() {
                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {
                        if (mView != null) {
                            if (StrUtils.isTimeOut(response)) {
                                mView.searchArticleFail(true);
                            } else {
                                mView.searchArticleFail(false);
                            }
                        }
                    }

                    @Override
                    public void dataSuccess(Response<BaseSearchResponse> response) {
                        // A success with no body or no data calls neither view method, so the
                        // view's loading and refresh indicators are not finished from here.
                        if (response.body() != null && response.body().getData() != null) {
                            if (mView != null)
                                mView.searchArticleSuccess(response.body().getData(), pageNum);
                        }
                    }
                });
    }

    public void deleteMyVideo(final BaseSearchBean deleteBeanList) {
        if (mView == null) return;
        RequestDataManager.deleteMineVideo(deleteBeanList, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                // On failure the server's message is shown as a short toast when there is a body,
                // and the view isn't told.
                if (response.body() != null)
                    ToastUtil.showShort(response.body().msg);
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.deleteMyVideoSuccess(deleteBeanList);
            }
        });
    }
}
