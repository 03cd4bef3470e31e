/*
 * Shows one subject page in a WebView and offers a share sheet for it. The page address and
 * sharing details arrive as intent extras under the SUBJECT_ keys. initView configures the WebView
 * and exposes a JsInterface to page scripts under the name webkit. initData builds a ShareBean
 * from the extras, appends platform and user parameters to the address, and loads it. The back
 * button closes the activity, and the share button opens MoreFragment in share-only mode once a
 * ShareBean exists.
 */
package ai.talbevan.haike.ui.subject;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.ui.more.MoreFragment;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.web.WebViewActivity;
import ai.talbevan.haike.utils.JsInterface;
import ai.talbevan.haike.utils.StrUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Field;

public class SubjectActivity extends BaseActivity {
    /**
     * Intent extra keys read by initData. SUBJECT_URL is also read by the WebViewClient when
     * deciding where a link opens.
     */
    public static final String SUBJECT_URL = "subject_url";
    public static final String SUBJECT_TITLE = "subject_title";
    public static final String SUBJECT_CONTENT = "subject_content";
    public static final String SUBJECT_COVER = "subject_cover";

    public static final String SUBJECT_MEDIAID = "subject_mediaid";
    public static final String SUBJECT_PGCID = "subject_pgcid";
    public static final String SUBJECT_MEDIATYPE = "subject_mediatype";

    @BindView(R.id.web_view)
    WebView mWebView;
    private JsInterface jsInterface;

    /**
     * Stays null when initData finds no usable URL, so the share button does nothing.
     */
    private ShareBean shareBean;

    @OnClick({R.id.iv_subject_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_subject_back:
                finish();
                break;
            case R.id.iv_share:
                if (shareBean == null) {
                    return;
                }
                MoreFragment
                        .newInstance(shareBean).setOnlyShare(true)
                        .show(getSupportFragmentManager(), "suject_share");
                break;
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_subject;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebView.setWebViewClient(new WebViewClient() {
            // openOtherSite receives the link and the original subject URL. Its return value tells
            // the WebView to skip loading the link here (true) or to load it (false).
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 专题页所在站点以外的链接不带js接口，在普通网页里打开
                return WebViewActivity.openOtherSite(SubjectActivity.this, url, getIntent().getStringExtra(SUBJECT_URL));
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // Alerts are logged and confirmed at once, and returning true suppresses the WebView's
            // own dialog, so page scripts do not wait on the user.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.d("test", "====alert====" + message);
                if (result != null)
                    result.confirm();
                return true;
            }
        });

        setWebSetting(mWebSettings);
        // Pages reach this object as window.webkit.
        jsInterface = new JsInterface(this);
        mWebView.addJavascriptInterface(jsInterface, "webkit");
        SensorsDataAPI.sharedInstance().showUpX5WebView(mWebView, true);
    }

    private void setWebSetting(WebSettings webSettings) {
        // Below API 17 only a toast is shown and the WebView keeps its defaults, so JavaScript
        // stays off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ToastUtils.show(this, "For applications targeted to API level JELLY_BEAN or below, this feature NOT SUPPORTED");
        } else {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
            webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
            webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
            webSettings.supportMultipleWindows(); //多窗口
            webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
            webSettings.setAllowFileAccess(true); //设置可以访问文件
            webSettings.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
            webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
            webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
            webSettings.setSupportMultipleWindows(true);
            // setMixedContentMode exists from API 21. NEVER_ALLOW stops http resources from
            // loading into an https page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String mSubjectUrl = intent.getStringExtra(SUBJECT_URL);
        String cover = intent.getStringExtra(SUBJECT_COVER);
        String title = intent.getStringExtra(SUBJECT_TITLE);
        String content = intent.getStringExtra(SUBJECT_CONTENT);
        String mediaId = intent.getStringExtra(SUBJECT_MEDIAID);
        String pgcId = intent.getStringExtra(SUBJECT_PGCID);
        String mediaType = intent.getStringExtra(SUBJECT_MEDIATYPE);
        // When this check fails, nothing is loaded and shareBean stays null.
        if (StrUtils.isNotNull(mSubjectUrl)) {
            // Built before any parameters are appended, so shares carry the plain subject URL.
            shareBean = new ShareBean(true, 7, null, title, cover, content, mSubjectUrl, null, "CT005", mediaId, pgcId, mediaType);
            mSubjectUrl += "&platform=android&product=hkvideo";
            String userMediaId = null;
            String userMediaType = null;
            String userMediaName = "";
            if (MyInfoManager.getUserInfo() != null) {
                 userMediaId = MyInfoManager.getUserInfo().getMediaId();
                 userMediaType = MyInfoManager.getUserInfo().getMediaType();
                 userMediaName = MyInfoManager.getUserInfo().getMediaName();
            }

            // User parameters are added only when both id and type are non-empty. The name is
            // URI-encoded because it may hold spaces or non-ASCII text, while id and type are
            // appended as they are. For example, id 12, type 2 and name "a b" add
            // &mediaId=12&mediaType=2&mediaName=a%20b.
            if (!TextUtils.isEmpty(userMediaId) && !TextUtils.isEmpty(userMediaType)) {
                mSubjectUrl += "&mediaId=" + userMediaId + "&mediaType=" + userMediaType + "&mediaName=" + Uri.encode(userMediaName);
            }

            mWebView.loadUrl(mSubjectUrl);

            SensorsDataAutoTrackHelper.loadUrl2(mWebView, mSubjectUrl);

        }
    }

    @Override
    protected void setListener() {

    }

    /**
     * Looks up the platform's internal status_bar_height dimension id by reflection and resolves
     * it to pixels with the given context. Any failure along the way is printed, and 0 is
     * returned.
     */
    private int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }
}
