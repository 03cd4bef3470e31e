/*
 * Asks RequestDataManager for one page of quick comments and reports it to FlashListView, echoing
 * the page number so the view can tell a first page from a later one; nothing is sent while no
 * view is attached.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the quick ("flash") comments a live room offers.
 */
class FlashListPresenter extends BasePresenter<FlashListView> {

    public void loadFlashList(String liveId, String flashCommentType, final int pageNum) {
        if (mView == null) {
            return;
        }
        RequestDataManager.loadFlashList(liveId, flashCommentType, pageNum, mView, new OkGoJsonCallback<BaseResponse<List<FlashBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<FlashBean>>> response) {
                // The server's message is preferred; without one a fixed fallback text is shown,
                // and the view is told of the failure either way.
                if (response != null && response.body() != null && StrUtils.isNotNull(response.body().msg)) {
                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
                } else {
                    ToastUtil.showShort("获取快捷评论失败");
                }
                if (mView != null) {
                    mView.getFlashListFail(pageNum);
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<FlashBean>>> response) {
                if (mView == null) {
                    return;
                }
                // A reply without a list is an empty page.
                List<FlashBean> list = response.body() == null || response.body().data == null
                        ? new ArrayList<FlashBean>() : response.body().data;
                // An empty list here turns off load-more in the view, since 0 is under the page
                // size of 10 it checks.
                mView.getFlashListSucc(list, pageNum);
            }
        });
    }
}
