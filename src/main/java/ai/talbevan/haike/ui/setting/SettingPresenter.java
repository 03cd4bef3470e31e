/*
 * Runs the version check for the settings screen, sending the app's version name and code and
 * passing the response data to the view.
 */
package ai.talbevan.haike.ui.setting;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.CheckVersionResponse;
import ai.talbevan.haike.net.OkGoVersionCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.blankj.utilcode.util.AppUtils;
import com.lzy.okgo.model.Response;

class SettingPresenter extends BasePresenter<SettingView> {

    public void checkVersion() {
        // Skips the request when no view is attached, since the callback would have nowhere to
        // deliver.
        if (mView == null) return;
        RequestDataManager.checkVersion(AppUtils.getAppVersionName(), AppUtils.getAppVersionCode(), mView, new OkGoVersionCallback<CheckVersionResponse>() {
            @Override
            public void dataSuccess(Response<CheckVersionResponse> response) {
                // The data may be null; checkVersionSuccess returns early in that case.
                mView.checkVersionSuccess(response.body().data);
            }

            @Override
            public void dataError(Response<CheckVersionResponse> response) {
            }
        });
    }
}
