// Stand-in for AgentWeb: a real WebView (JavaScript on) placed into the given parent, with a thin
// progress bar on top that follows page loading. Built with AgentWeb.with(activity)
// .setAgentWebParent(...).useDefaultIndicator()...createAgentWeb().ready().go(url); back keys
// step through the web history; getWebLifeCycle() pauses and resumes the WebView, and onDestroy()
// tears it down.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    private static final int DEFAULT_INDICATOR_COLOR = Color.parseColor("#1aad19");

    private final Activity mActivity;
    private final ViewGroup mParent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private final int mIndex;
    private final FrameLayout mFrame;
    private final WebView mWebView;
    private final ProgressBar mIndicator;
    private final WebCreator mWebCreator = new WebCreator();
    private final WebLifeCycle mWebLifeCycle = new WebLifeCycle();
    private final JsInterfaceHolder mJsInterfaceHolder = new JsInterfaceHolder();

    private AgentWeb(CommonAgentBuilder builder) {
        mActivity = builder.mActivity;
        mParent = builder.mParent;
        mLayoutParams = builder.mLayoutParams;
        mIndex = builder.mIndex;

        mFrame = new FrameLayout(mActivity);
        mWebView = new WebView(mActivity);
        // Only JavaScript and DOM storage are switched on in this stub, while AgentWeb applies a
        // larger set of default WebSettings (cache, zoom, file access and more) to the WebView it
        // creates.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (builder.mUseIndicator) {
            mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            mIndicator.setProgressTintList(ColorStateList.valueOf(builder.mIndicatorColor));
            int height = (int) (3 * mActivity.getResources().getDisplayMetrics().density);
            mFrame.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            mIndicator = null;
        }

        mWebView.setWebViewClient(builder.mWebViewClient != null ? builder.mWebViewClient : new WebViewClient());
        final ChromeClientCallbackManager callbackManager = builder.mCallbackManager;
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mIndicator != null) {
                    mIndicator.setProgress(newProgress);
                    mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                ChromeClientCallbackManager.ReceivedTitleCallback callback = callbackManager.getReceivedTitleCallback();
                if (callback != null) {
                    callback.onReceivedTitle(view, title);
                }
            }
        });
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    /** A back key goes one page back in the web history while there is one; returns whether it was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    private void attach() {
        if (mFrame.getParent() != null) {
            return;
        }
        if (mIndex >= 0 && mIndex <= mParent.getChildCount()) {
            mParent.addView(mFrame, mIndex, mLayoutParams);
        } else {
            mParent.addView(mFrame, mLayoutParams);
        }
    }

    private void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    public class WebCreator {
        public WebView get() {
            return mWebView;
        }
    }

    public class WebLifeCycle {
        /**
         * This stub pauses only this WebView. AgentWeb's default lifecycle also calls pauseTimers
         * here and resumeTimers in onResume, which affect every WebView in the process.
         */
        public void onPause() {
            mWebView.onPause();
        }

        public void onResume() {
            mWebView.onResume();
        }

        public void onDestroy() {
            mWebView.stopLoading();
            ViewGroup parent = (ViewGroup) mFrame.getParent();
            if (parent != null) {
                parent.removeView(mFrame);
            }
            mWebView.setWebChromeClient(null);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    public class JsInterfaceHolder {
        /** Makes the object reachable from the page's JavaScript as window.name. */
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public static class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonAgentBuilder(mActivity, parent, layoutParams, -1));
        }

        /** index is the position among the parent's children; -1 appends. */
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams, int index) {
            return new IndicatorBuilder(new CommonAgentBuilder(mActivity, parent, layoutParams, index));
        }
    }

    public static class IndicatorBuilder {
        private final CommonAgentBuilder mBuilder;

        IndicatorBuilder(CommonAgentBuilder builder) {
            mBuilder = builder;
        }

        public CommonAgentBuilder useDefaultIndicator() {
            mBuilder.mUseIndicator = true;
            return mBuilder;
        }
    }

    public static class CommonAgentBuilder {
        private final Activity mActivity;
        private final ViewGroup mParent;
        private final ViewGroup.LayoutParams mLayoutParams;
        private final int mIndex;
        private final ChromeClientCallbackManager mCallbackManager = new ChromeClientCallbackManager();
        private boolean mUseIndicator;
        private int mIndicatorColor = DEFAULT_INDICATOR_COLOR;
        private WebViewClient mWebViewClient;

        CommonAgentBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams, int index) {
            mActivity = activity;
            mParent = parent;
            mLayoutParams = layoutParams;
            mIndex = index;
        }

        public CommonAgentBuilder defaultProgressBarColor() {
            mIndicatorColor = DEFAULT_INDICATOR_COLOR;
            return this;
        }

        public CommonAgentBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public CommonAgentBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            mCallbackManager.setReceivedTitleCallback(callback);
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /** Puts the web view into its parent. */
        public PreAgentWeb ready() {
            mAgentWeb.attach();
            return this;
        }

        public AgentWeb go(String url) {
            mAgentWeb.attach();
            mAgentWeb.loadUrl(url);
            return mAgentWeb;
        }
    }
}
