/*
 * Runs the label screen's network requests and turns each result into a LabelArticleView callback.
 * Every method returns early when no view is attached, and each callback checks the view again
 * before using it, except the delete error toast. A missing response body counts as a failure.
 * Otherwise the data reaches loadLabelArticleSuccess as a list, or deleteMyVideoSuccess receives
 * the item that was passed in.
 */
package ai.talbevan.haike.ui.label;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.bean.HomeVideoCBean;
import ai.talbevan.haike.bean.HomeVideoResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class LabelArticlePresenter extends BasePresenter<LabelArticleView> {

    public void loadLabelVideo(String topicId, int pageNum) {
        if (mView == null) return;
        BaseSwitch bs = new BaseSwitch();
        bs.setAllTrue();
        // Asks for one page of the fixed comma-separated type codes filtered by topicId, with
        // every BaseSwitch flag on via setAllTrue. Every other filter is null or false.
        RequestDataManager.queryAllType(pageNum, "CT003,CT008", null, null, null,
                null, null, null, topicId, null, null, null,
                false, null, false, null, null, bs , new OkGoJsonCallback<BaseSearchResponse>() {
            @Override
            public void dataError(Response<BaseSearchResponse> response) {
                if (mView != null) mView.loadLabelArticleFail();
            }
            @Override
            public void dataSuccess(Response<BaseSearchResponse> response) {
                // The view can detach while the request is in flight, so it is checked again here.
                if (mView == null) return;
                if (response.body().data == null) {
                    mView.loadLabelArticleFail();
                } else {
                    // data is built but not used; the call below passes the body's list directly.
                    List<BaseSearchBean> data = response.body().data;
                    mView.loadLabelArticleSuccess(response.body().data);
                }
            }
        });
    }

    /**
     * Shares the label screen's callbacks, so location results appear in the same list and use the
     * same paging rollback.
     */
    public void loadLocationVideo(String cityCode, String countryCode, int pageNum) {
        if (mView == null) return;
        RequestDataManager.loadLocationVideo(cityCode, countryCode, pageNum, new OkGoJsonCallback<BaseResponse<HomeVideoResponse>>() {
            @Override
            public void dataError(Response<BaseResponse<HomeVideoResponse>> response) {
                if (mView != null) mView.loadLabelArticleFail();
            }
            @Override
            public void dataSuccess(Response<BaseResponse<HomeVideoResponse>> response) {
                if (mView == null) return;
                if (response.body().data == null) {
                    mView.loadLabelArticleFail();
                } else {
                    List<HomeVideoCBean> items = response.body().data.getItems();
                    // A copy of the items is handed over, and a null item list becomes null, which
                    // the activity treats as nothing to add. Assigning ArrayList<HomeVideoCBean>
                    // to List<BaseSearchBean> compiles only if HomeVideoCBean is a subtype of
                    // BaseSearchBean.
                    mView.loadLabelArticleSuccess(items == null ? null : new ArrayList<>(items));
                }
            }
        });
    }

    public void deleteMyVideo(BaseSearchBean deleteBeanList) {
        if (mView == null) return;
        RequestDataManager.deleteMineVideo(deleteBeanList, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                // The toast shows the server's msg without going through the view.
                ToastUtil.showShort(response.body().msg);
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // The callback closes over deleteBeanList and returns that same object, so the
                // view knows which item was deleted.
                if (mView != null) mView.deleteMyVideoSuccess(deleteBeanList);
            }
        });
    }
}
