package ai.talbevan.haike.ui.web;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.NullPresenter;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.base.view.NullView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Shows a web page in the app (route /web/WebViewActivity): the url comes in the extra "web_url",
 * the page's own title fills the title bar, links open in the same view, and back steps through
 * the page history before closing the screen.
 */
public class WebViewActivity extends BaseActivity<NullPresenter> implements NullView {

    public static final String WEB_URL = "web_url";

    protected WebView webView;
    private TextView tvTitle;
    private ProgressBar pbWeb;

    @Override
    protected NullPresenter createPresenter() {
        return new NullPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_web_view;
    }

    /**
     * For a page that carries the app's script bridge: a link to a site other than the page's own
     * opens in this screen, which has no bridge.
     *
     * @return true when the link was opened here, as shouldOverrideUrlLoading returns it
     */
    public static boolean openOtherSite(Activity activity, String url, String pageUrl) {
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(pageUrl).getHost())) {
            return false;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WEB_URL, url);
        activity.startActivity(intent);
        return true;
    }

    /**
     * @return the address to show; subclasses opened with another extra override this
     */
    protected String getUrl() {
        return getIntent().getStringExtra(WEB_URL);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.webview);
        tvTitle = findViewById(R.id.tv_title);
        pbWeb = findViewById(R.id.pb_web);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Links stay in this view instead of going to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pbWeb.setProgress(newProgress);
                pbWeb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {
        String url = getUrl();
        // Without an address there is nothing to show.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
