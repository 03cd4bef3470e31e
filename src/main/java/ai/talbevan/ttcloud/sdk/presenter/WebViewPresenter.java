/*
 * Binds a WebViewView to the base presenter logic and adds no behaviour of its own.
 */
package ai.talbevan.ttcloud.sdk.presenter;

import ai.talbevan.ttcloud.sdk.view.WebViewView;
import ai.talbevan.ttcloud.sdk.view.base.BasePresenter;

public class WebViewPresenter extends BasePresenter<WebViewView> {

    public WebViewPresenter(WebViewView baseView) {
        super(baseView);
    }

}
