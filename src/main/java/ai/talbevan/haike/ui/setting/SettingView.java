/*
 * Callback the settings presenter uses to hand back version-check data.
 */
package ai.talbevan.haike.ui.setting;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.CheckVersionResponse;

interface SettingView extends BaseView {
    void checkVersionSuccess(CheckVersionResponse.DataBean dataBean);
}
