/*
 * Hosts a web voting page in a WebView and connects it to native screens. initView first installs
 * a WebViewClient chosen by API level. setWebView then enables DOM storage and JavaScript and
 * exposes JsStoneInterface to the page as "webkit". Finally the vote URL is loaded with the
 * platform, half the status bar height and, when logged in, the media id appended. The page calls
 * the bridge to go back, log in, share, play a video, read user info and report page entries. The
 * page counter decides whether Back asks the page to return to its index or closes the activity.
 */
package ai.talbevan.haike.ui.vote;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.NullPresenter;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.base.view.NullView;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.more.MoreShareFragment;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.web.WebViewActivity;
import ai.talbevan.haike.utils.ActivitiesManager;
import ai.talbevan.haike.utils.StatusBarUtil;
import ai.talbevan.haike.utils.UIUtils;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 求赞 页面
 */
public class VoteActivity extends BaseActivity<NullPresenter> implements NullView {


    /**
     * Counts in-page navigation steps: intoPage adds one from the page script, and onBackPressed
     * takes one away while it is positive. For example, two intoPage calls mean the next two Back
     * presses stay inside the page.
     */
    private int page;
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Intent extra key for the vote page URL. shouldOverrideUrlLoading also reads it again to
     * decide which links stay inside this WebView.
     */
    public static final String VOTE_URL="vote_url";

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_vote;
    }

    @Override
    protected NullPresenter createPresenter() {
        return new NullPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The WebViewClient is installed before any URL is loaded, so SSL error handling and link
        // handling apply from the first request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWebView1();
        } else {
            setWebView2();
        }
        setWebView();
        String voteUrl = getIntent().getStringExtra(VOTE_URL);
        // Stays 0 below API 19. Otherwise it is half the status bar height with integer division:
        // a 75 px bar gives statusBarHeight=37.
        int heightPX = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            heightPX = StatusBarUtil.getStatusBarHeight(this)/2;
        }
        UserBean userInfo = MyInfoManager.getUserInfo();
        if(userInfo!=null){

            // Parameters are appended with "&", so voteUrl is expected to already contain a query
            // string. Logged-in users also get their media id added.
            String url = voteUrl + "&fromPlatform=app&media_id=" + userInfo.getMediaId()
                    + "&statusBarHeight=" + heightPX;
            webView.loadUrl(url);
            // Each load is also reported to the analytics helper with the same URL.
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        } else{
            String url = voteUrl+"&fromPlatform=app&statusBarHeight=" + heightPX;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);

        }
    }


    @Override
    protected void setListener() {

    }

    /**
     * h5 的js 方法
     */
    public class JsStoneInterface {
        /**
         * If MainActivity is not on the stack, it is started before finishing, so closing this
         * page returns to the main screen instead of leaving the app.
         */
        @JavascriptInterface
        public void goBack() {
                if (!ActivitiesManager.isActivityExist(MainActivity.class)) {
                    Intent intent = new Intent(VoteActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            finish();
        }

        @JavascriptInterface
        public void login() {
            // JavascriptInterface methods are called on a WebView background thread, so starting
            // the activity is posted to the UI thread.
            runOnUiThread(() -> startActivity(new Intent(VoteActivity.this, LoginActivity.class)));
        }


        @JavascriptInterface
        public void intoPage() {
            page++;
        }

        @JavascriptInterface
        public void share(String title,String describe,String shareUrl,String icon) {
            runOnUiThread(() -> {
                // Sharing needs a logged-in user. Without one, the login screen opens instead of
                // the share sheet.
                if(MyInfoManager.getUserInfo()==null){
                    goActivity(LoginActivity.class);
                } else {
                    MoreShareFragment shareFragment = MoreShareFragment.newInstance(new ShareBean(true, 0, "", title, icon, describe, shareUrl, null,
                            null,null, null, null));
                    shareFragment.show(getSupportFragmentManager(), "VoteActivity");
                }
            });
        }

        @JavascriptInterface
        public void playH5Video(String videoUrl,String imageUrl) {
            // A null or empty videoUrl is ignored. imageUrl is passed on unchanged, even when
            // empty, and H5VideoActivity then skips the poster.
            if(!TextUtils.isEmpty(videoUrl)){

                runOnUiThread(() -> {
                    Intent intent = new Intent(VoteActivity.this, H5VideoActivity.class);
                    intent.putExtra("videoUrl",videoUrl);
                    intent.putExtra("imageUrl",imageUrl);
                    startActivity(intent);
                });
            }
        }

        @JavascriptInterface
        public String getUserInfo() {
            // Returns a JSON object string. With no logged-in user the map stays empty and the
            // page receives "{}". Both mediaId and pgcId carry the media id.
            Map<String, Object> map = new HashMap<>();
            UserBean userInfo = MyInfoManager.getUserInfo();
            if(userInfo!=null){
                map.put("mediaId",userInfo.getMediaId());
                map.put("pgcId",userInfo.getMediaId());
                map.put("mediaType",userInfo.getMediaType());
            }

            return new Gson().toJson(map);
        }



    }

    /**
     * 设置webview
     */
    private void setWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);

        this.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAllowFileAccess(true);
        // Below API 17 the method returns after the toast, so JavaScript, the bridge and the
        // chrome client are never set up.
        if (Build.VERSION.SDK_INT < 17) {
            ToastUtils.show(this, "For applications targeted to API level JELLY_BEAN or below, this feature NOT SUPPORTED");
            return;
        }

        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach this object as window.webkit. From API 17 on, only its
        // @JavascriptInterface methods can be called.
        webView.addJavascriptInterface(new JsStoneInterface(), "webkit");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.d("test", "====alert====" + message);
                if (result != null) {
                    result.confirm();
                }
                return true;
            }
        });
    }

    /**
     * 设置webview的SSL错误处理
     */
    private void setWebView2() {
        // Below Lollipop only SSL errors are handled, and every link loads inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                UIUtils.setSSL(handler, mContext);
            }
        });
    }

    /**
     * 设置webview
     */
    private void setWebView1() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                UIUtils.setSSL(handler, mContext);
            }

            // A true result from openOtherSite tells the WebView not to load the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 投票页所在站点以外的链接不带js接口，在普通网页里打开
                return WebViewActivity.openOtherSite(VoteActivity.this, url, getIntent().getStringExtra(VOTE_URL));
            }
        });
        // 5.0以上https页面不加载http内容
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * 重写onBackPressed
     */
    @Override
    public void onBackPressed() {
        // While page is positive, Back is passed to the page's window.goIndex() and page drops by
        // one. With page at 1, the first Back calls goIndex and the second closes the activity,
        // starting MainActivity first if it is missing.
        if (page <= 0) {
            if (!ActivitiesManager.isActivityExist(MainActivity.class)) {
                startActivity(new Intent(this, MainActivity.class));
            }
            super.onBackPressed();
        } else {
            page--;
            webView.loadUrl("javascript:window.goIndex()");
            SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:window.goIndex()");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.onPause();

    }

}
