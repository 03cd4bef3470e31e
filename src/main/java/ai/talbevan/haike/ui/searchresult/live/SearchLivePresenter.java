/*
 * Requests one page of live search results through RequestDataManager.queryAllType and reports the
 * outcome to SearchLiveView. A page of data goes to searchLiveSuccess together with the requested
 * page number. An error or a missing data list goes to searchLiveFail, flagged by whether the
 * request timed out.
 */
package ai.talbevan.haike.ui.searchresult.live;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;

import com.lzy.okgo.model.Response;

import java.util.List;

public class SearchLivePresenter extends BasePresenter<SearchLiveView> {

    public void searchLive(String searchName, final int pageNum) {
        if (mView == null) return;
        // The switch object starts with every flag on, then filterBlackSwitch and
        // recChannelFilterSwitch are set explicitly as well.
        BaseSwitch bs = new BaseSwitch();
        bs.setAllTrue();
        bs.filterBlackSwitch = true;
        bs.recChannelFilterSwitch = true;
        // Only the page, the content type code "CT017", the search term and the switches are set;
        // every other filter is null or false.
        RequestDataManager.queryAllType(pageNum, "CT017", null, null, searchName, null, null, null, null, null, null,
                null, false, null, false, null, null, bs, new OkGoJsonCallback<BaseSearchResponse>() {
                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {
                        // Errors after the view has detached are dropped.
                        if (mView != null) {
                            if (StrUtils.isTimeOut(response)) {
                                mView.searchLiveFail(true);
                            } else {
                                mView.searchLiveFail(false);
                            }
                        }
                    }

                    @Override
                    public void dataSuccess(Response<BaseSearchResponse> response) {
                        if (mView == null) return;
                        // A null data list is a non-timeout failure. An empty list passes through
                        // as a success, and the fragment then ends load-more.
                        if (response.body().data == null) {
                            mView.searchLiveFail(false);
                        } else {
                            List<BaseSearchBean> data = response.body().data;
                            mView.searchLiveSuccess(data, pageNum);
                        }
                    }
                });
    }
}
