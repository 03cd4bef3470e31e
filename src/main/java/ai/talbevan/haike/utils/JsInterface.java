/*
 * Exposes two JavaScript-callable methods that let a web page close the hosting activity or open
 * the login screen.
 */
package ai.talbevan.haike.utils;

import ai.talbevan.haike.ui.login.LoginActivity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * H5 页面调用的 js 方法（专题页注册为 "webkit"）。
 */
public class JsInterface {

    private final Activity activity;

    public JsInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * 页面返回：关闭当前页。
     */
    @JavascriptInterface
    public void goBack() {
        // Bridge calls from JavaScript arrive off the main thread, so both actions are posted to
        // the UI thread.
        activity.runOnUiThread(activity::finish);
    }

    /**
     * 页面要求登录：打开登录页。
     */
    @JavascriptInterface
    public void login() {
        activity.runOnUiThread(() -> activity.startActivity(new Intent(activity, LoginActivity.class)));
    }
}
