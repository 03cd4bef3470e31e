/*
 * Asks the search endpoint for one page of topics matching a word and reports the outcome to the
 * attached view. The view can detach while a request is in flight, so each callback checks mView
 * again before using it. A response without a data list is a plain failure. A transport error is a
 * failure flagged by whether it timed out.
 */
package ai.talbevan.haike.ui.topic;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;

import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Loads topics (content type CT006), a page at a time; an empty word lists all topics.
 */
class TopicPresenter extends BasePresenter<TopicView> {

    public void loadSearchTopic(String word, final int pageNum) {
        // With no view attached, no request is sent.
        if (mView == null) {
            return;
        }
        BaseSwitch baseSwitch = new BaseSwitch();
        // Only countSwitch is set on this BaseSwitch before it goes with the request.
        baseSwitch.countSwitch = true;
        // pageNum is final, so the success callback hands the same page number back to the view.
        RequestDataManager.queryAllType(pageNum, "CT006", null, null, word, null, null, null, null, null,
                null, null, false, null, false, null, null, baseSwitch, new OkGoJsonCallback<BaseSearchResponse>() {
                    @Override
                    public void dataSuccess(Response<BaseSearchResponse> response) {
                        if (mView == null) {
                            return;
                        }
                        // A null body and a null data list both count as failure. An empty list
                        // still counts as success.
                        List<BaseSearchBean> list = response.body() == null ? null : response.body().data;
                        if (list == null) {
                            mView.loadTopicFail(false);
                        } else {
                            mView.loadTopicSuccess(list, pageNum);
                        }
                    }

                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {
                        if (mView != null) {
                            // StrUtils.isTimeOut only sets the flag. What to show for a timeout is
                            // up to the view.
                            mView.loadTopicFail(StrUtils.isTimeOut(response));
                        }
                    }
                });
    }
}
