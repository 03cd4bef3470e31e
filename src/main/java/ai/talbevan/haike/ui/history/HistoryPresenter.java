/*
 * Turns the activity's requests into RequestDataManager calls and reports each result to the
 * HistoryView held in mView. loadHistory hands the requested page back with the data so the view
 * can tell the first page from later ones. deleteHistory hands back the same list it was given on
 * success.
 */
package ai.talbevan.haike.ui.history;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.MyHistoryBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;

import java.util.List;

class HistoryPresenter extends BasePresenter<HistoryView> {

    public void loadHistory(int page) {

        RequestDataManager.loadHistory(page, mView, new OkGoJsonCallback<BaseResponse<List<MyHistoryBean>>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<List<MyHistoryBean>>> response) {
                // The page comes from the enclosing call, not from the response; the data list is
                // passed on as it is.
                mView.loadSuccess(response.body().data, page);
            }

            @Override
            public void dataError(Response<BaseResponse<List<MyHistoryBean>>> response) {
                mView.loadFail();
            }
        });
    }

    public void deleteHistory(List<MyHistoryBean> deleteBeanList) {
        // Appends each articleId followed by a comma, so ids 5 and 9 give "5,9," with a trailing
        // comma.
        StringBuilder builder = new StringBuilder();
        for (MyHistoryBean bean : deleteBeanList) {
            builder.append(bean.articleId).append(",");
        }
        RequestDataManager.deleteHistory(builder.toString(), mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // Reports the list that was sent, not anything from the response, so the view
                // removes exactly those beans.
                mView.deleteHistorySuccess(deleteBeanList);
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.deleteHistoryFail();
            }
        });
    }
}
