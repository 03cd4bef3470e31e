/*
 * Fetches one page of "CT008" content through RequestDataManager.queryAllType and reports back to
 * SmallVideoView. Request errors become fail with StrUtils.isTimeOut's verdict, a response with
 * null data becomes fail(true), and anything else goes to setData. Each callback re-checks mView,
 * since the view may be gone by the time the answer arrives.
 */
package ai.talbevan.haike.ui.smallvideo;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;

import com.lzy.okgo.model.Response;

import java.util.List;

public class SmallVideoPresenter extends BasePresenter<SmallVideoView> {

    public void getSmallVideoContent(int currentPage) {
        // With no attached view nothing is requested, so no callback can fire.
        if (mView == null) {
            return;
        }

        final BaseSwitch baseSwitch = new BaseSwitch();
        baseSwitch.setAllTrue();
        baseSwitch.filterBlackSwitch = true;
        baseSwitch.recChannelFilterSwitch = true;

        RequestDataManager.queryAllType(currentPage, "CT008", null, null, null, null, null, null, null, null, null, null, false, null, false, null, null, baseSwitch, new OkGoJsonCallback<BaseSearchResponse>() {
            @Override
            public void dataError(Response<BaseSearchResponse> response) {
                if (mView != null) {
                    if (StrUtils.isTimeOut(response)) {
                        mView.fail(true);
                    } else
                        mView.fail(false);
                }
            }

            @Override
            public void dataSuccess(Response<BaseSearchResponse> response) {
                // A body without data is reported like a timeout, through fail(true).
                if (null == response.body().data) {
                    if (mView != null) {
                        mView.fail(true);
                    }
                } else {
                    List<BaseSearchBean> baseSearchBean = response.body().data;
                    if (mView != null) {
                        mView.setData(baseSearchBean);
                    }
                }
            }
        });
    }
}
