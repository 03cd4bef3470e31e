/*
 * Callback through which SplashTwoPresenter returns the protocol result, or null on failure.
 */
package ai.talbevan.haike.ui.splash;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.ProtocolBean;

interface SplashTwoView extends BaseView{
    void protocolSuccess(ProtocolBean dataBean);
}
