/*
 * Requests one page of the current user's videos in every listed audit status and forwards the
 * result to the view. A null data list is reported as a non-timeout failure. Any other list, empty
 * included, goes to loadSuccess with the same page number. With no attached view or no user info,
 * the request is not sent and no callback reaches the view.
 */
package ai.talbevan.haike.ui.myvideo;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.StrUtils;

import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 我的视频 presenter
 */
class MyVideoPresenter extends BasePresenter<MyVideoView> {

    public void loadMyVideo(final int pagenum) {

        if (mView == null) {
            return;
        }

        if (MyInfoManager.getUserInfo() == null) {
            return;
        }

        UserBean myInfoBean = MyInfoManager.getUserInfo();

        BaseSwitch baseSwitch = new BaseSwitch();
        baseSwitch.setAllTrue();

        // The user's media id and type select their own content. The audit list includes drafts,
        // pending and rejected items alongside approved ones, so the adapter can label each one.
        RequestDataManager.queryAllType(pagenum, "CT008,CT003", null, null,
            null, null, null, null, null, null, StrUtils.setString(myInfoBean.getMediaId()),
            StrUtils.setString(myInfoBean.getMediaType()), true,
            "AUDIT-03,AUDIT-02,AUDIT-01,AUDIT-00", false, null, null, baseSwitch, new OkGoJsonCallback<BaseSearchResponse>() {

                @Override
                public void dataError(Response<BaseSearchResponse> response) {

                    // The view may have detached while the request was in flight, so it is checked
                    // again here.
                    if (mView == null) {
                        return;
                    }
                    // The timeout flag lets the fragment choose empty view type 1 instead of 2.
                    if (StrUtils.isTimeOut(response)) {
                        mView.loadFail(true);
                    } else {
                        mView.loadFail(false);
                    }
                }

                @Override
                public void dataSuccess(Response<BaseSearchResponse> response) {

                    List<BaseSearchBean> baseSearchList = response.body().data;

                    if (baseSearchList == null) {
                        // 没查询到数据
                        if (mView != null) {
                            mView.loadFail(false);
                        }
                    } else {
                        // 成功
                        if (mView != null) {
                            // The captured pagenum is echoed back so the fragment can tell a
                            // first-page result from an appended one.
                            mView.loadSuccess(baseSearchList, pagenum);
                        }
                    }
                }
            });


    }
}
