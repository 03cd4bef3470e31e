/*
 * Shows a product page in a WebView and mirrors its like and comment state in native controls.
 * initView sets up the WebView clients and a JavaScript bridge, builds the page URL from the
 * intent's skuNo and the signed-in user's media fields, and loads it. The page then calls back
 * through the bridge, and initDataCommodity creates the shared BaseSearchBean on its first call
 * and fills in the native counters. Share, like, comment and author actions need that bean and do
 * nothing without it, and share, like and comment first send a signed-out user to login. The
 * presenter reports like results back through likeSuccess.
 */
package ai.talbevan.haike.ui.commodity;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.event.TransitIntent;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.homevideo.CommentDialogFragment;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.more.MoreShareFragment;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.web.WebViewActivity;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.LogShow;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StatusBarUtil;
import ai.talbevan.haike.utils.UIUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 购物Activity
 *
 */
public class CommodityActivity extends BaseActivity<CommodityPresenter> implements CommodityView {

    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Set by the page through initDataCommodity and null until then; it is passed unchanged to the
     * out-link screen.
     */
    private String outLink;

    /**
     * Kept as a field because the out-link click reports it; it stays null when skuNo is missing.
     */
    String productUrl = null;

    private String skuNo;
    /**
     * Created only by the first initDataCommodity call and null until the page reports its data,
     * which is why each bean-based action checks it first.
     */
    private BaseSearchBean bean;
    private String skuTypeName;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_commodity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        //支持https
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the client also routes off-site links and blocks mixed content;
            // older versions get only the SSL error handling.
            setWebView1();
        } else {
            setWebView2();
        }

        // addJavascriptInterface only affects pages loaded after it is called, so this setup has
        // to come before the loadUrl below.
        setWebView();

        skuNo = getIntent().getStringExtra("skuNo");

        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Half the status bar height in pixels is sent to the page, so a 96 px bar gives
            // statusBarHeight=48; below KitKat the value stays 0.
            statusBarHeight = StatusBarUtil.getStatusBarHeight(CommodityActivity.this) / 2;
        }

        String mediaId=null;
        String mediaType=null;
        String mediaName="";
        // Without a signed-in user, mediaId stays null, so the URL below carries only productId
        // and statusBarHeight.
        UserBean userInfo = MyInfoManager.getUserInfo();
        if(userInfo!=null){
            mediaId = MyInfoManager.getUserInfo().getMediaId();
            mediaType = MyInfoManager.getUserInfo().getMediaType();
            mediaName = MyInfoManager.getUserInfo().getMediaName();
        }

        // With no product id no URL is built and no page loads, though the clients and bridge are
        // already set up.
        if (TextUtils.isEmpty(skuNo)) {
            return;
        }

        // mediaType and mediaName are added only when both mediaId and mediaType are present. Only
        // mediaName is percent-encoded, so a name "a b" is sent as "a%20b", while skuNo, mediaId
        // and mediaType go in as they are.
        if (!TextUtils.isEmpty(mediaId)) {
            if (!TextUtils.isEmpty(mediaType)) {
                productUrl = RequestDataManager.COMMODITY_URL + "productId=" + skuNo+ "&mediaId=" + mediaId + "&statusBarHeight=" + statusBarHeight + "&mediaType=" + mediaType + "&mediaName=" + Uri.encode(mediaName);
            }else{
                productUrl = RequestDataManager.COMMODITY_URL + "productId=" + skuNo+ "&mediaId=" + mediaId + "&statusBarHeight=" + statusBarHeight ;
            }
        }else{
            productUrl = RequestDataManager.COMMODITY_URL + "productId=" + skuNo + "&statusBarHeight=" + statusBarHeight;
        }

        LogShow.d("productUrl==" + productUrl);

        webView.loadUrl(productUrl);
        // The same URL is also handed to the analytics helper's WebView hook.
        SensorsDataAutoTrackHelper.loadUrl2(webView, productUrl);
    }


    /**
     * Turns on DOM storage and file access, and from API 17 on enables JavaScript and exposes the
     * bridge to the page as window.webkit. On older versions only a toast is shown, and the page
     * runs without JavaScript, which WebView leaves off by default.
     */
    private void setWebView() {

        WebSettings settings = webView.getSettings();
        //设置DOM存储API
        settings.setDomStorageEnabled(true);
        String cacheDirPath;
        Context context;
        context = getApplicationContext();
        cacheDirPath = context.getCacheDir().getAbsolutePath();

        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ToastUtils.show(this, "For applications targeted to API level JELLY_BEAN or below, this feature NOT SUPPORTED");
        } else {
            // Since API level 17 (JELLY_BEAN_MR1)
            settings.setJavaScriptEnabled(true);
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

    }

    /**
     * Page script calls these methods on a WebView background thread, not the UI thread, so
     * initDataCommodity switches threads before it touches views or the bean.
     */
    public class JsStoneInterface {
        @SuppressLint("all")
        @JavascriptInterface
        public void share(String describe, String shareUrl) {
            // A signed-out user is sent to login; a signed-in user gets nothing if the page has
            // not yet reported its data.
            if (MyInfoManager.getUserInfo() == null) {
                CommodityActivity.this.goActivity(LoginActivity.class);
            } else if (bean != null) {
                // The cover falls back to an empty string when the bean's cover list is null or
                // empty.
                ShareBean shareBean = new ShareBean(bean.getMediaId(), bean.getPgcId(),
                        bean.getMediaType(), bean.getTitle(), bean.getCover() != null && bean.getCover().size() > 0 ? bean.getCover().get(0) : "",
                        describe, shareUrl);
                MoreShareFragment.newInstance(shareBean).setBaseSearchBean(bean).show(getSupportFragmentManager(), "CommodityActivity");
            }
        }

        @SuppressLint("all")
        @JavascriptInterface
        public void showPics(String[] bigImagePath, int pos) {
            // The JavaScript array is copied into an ArrayList and handed on with pos as the
            // starting image.
            TransitIntent.intentBigImage(new ArrayList<>(Arrays.asList(bigImagePath)), pos);
        }

        @SuppressLint("all")
        @JavascriptInterface
        public void userCenter() {
            intoAuthor();
        }

        @JavascriptInterface
        public void intoProduct() {
            if (bean != null) {
                // The same author jump as intoAuthor, plus a "toCommodity" argument.
                JumpUtils.intoPersonPage(CommodityActivity.this, bean, bean.getMediaId(), bean.getPgcId(), bean.getMediaType(), "toCommodity");
            }
        }

        /**
         * The arguments are ignored; only initDataCommodity stores page data.
         */
        @JavascriptInterface
        public void initData(String mediaId, String pgcId, String mediaType, String title, String icon, boolean isLike, int likeNum, int commentNum, String outLink) {

        }

        @JavascriptInterface
        public void goBack() {
            CommodityActivity.this.finish();
        }

        @SuppressLint("all")
        @JavascriptInterface
        public void initDataCommodity(String mediaId, String pgcId, String mediaType, String title, String uri, boolean like, int upCount, int commentCount, String outLink, String skuTypeName) {
            // Runs on the UI thread because it updates views and the bean that the click handlers
            // read.
            runOnUiThread(() -> {
                // Only the first call builds the bean. Later calls keep the original counts and
                // ids, but still refresh the views, outLink and skuTypeName.
                if (CommodityActivity.this.bean == null) {
                    CommodityActivity.this.bean = new BaseSearchBean();

                    // Counts are stored as strings that likeSuccess parses back, so upCount 5 is
                    // stored as "5".
                    CommodityActivity.this.bean.setCommentCount(commentCount + "");
                    CommodityActivity.this.bean.setUpCount(upCount + "");
                    CommodityActivity.this.bean.setUp(like);
                    CommodityActivity.this.bean.setId(skuNo);
                    CommodityActivity.this.bean.setContentType("CT012");
                    CommodityActivity.this.bean.setTitle(title);
                    if (!TextUtils.isEmpty(uri)) {
                        List<String> images = new ArrayList<>();
                        images.add(uri);
                        CommodityActivity.this.bean.setCover(images);
                    }
                    CommodityActivity.this.bean.setMediaId(mediaId);
                    CommodityActivity.this.bean.setMediaType(mediaType);
                    CommodityActivity.this.bean.setPgcId(pgcId);
                }
                // These steps only ever move the views to the liked, counted or visible state. A
                // call with like false, or with a zero count, leaves the views as they are.
                if (like) {
                    ivLike.setImageResource(R.mipmap.icon_xihuan_c);
                }
                if (upCount > 0) {
                    // For example, upCount 12 shows "12人喜欢" in red.
                    tvLikeNum.setText(upCount + "人喜欢");
                    tvLikeNum.setTextColor(Color.parseColor("#FC5154"));
                }
                if (commentCount > 0) {
                    tvCommentNum.setVisibility(View.VISIBLE);
                    tvCommentNum.setText(commentCount + "");
                }
                CommodityActivity.this.outLink = outLink;
                CommodityActivity.this.skuTypeName = skuTypeName;
            });
        }
    }

    /**
     * Besides handling SSL errors, this client routes link clicks through
     * WebViewActivity.openOtherSite. It also refuses insecure content inside a secure page.
     */
    private void setWebView1() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                UIUtils.setSSL(handler, CommodityActivity.this.mContext);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 商品页所在站点以外的链接不带js接口，在普通网页里打开
                return WebViewActivity.openOtherSite(CommodityActivity.this, url, RequestDataManager.COMMODITY_URL);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * Path for versions before Lollipop: only SSL error handling, without link routing or the
     * mixed content setting, which needs API 21.
     */
    private void setWebView2() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                UIUtils.setSSL(handler, CommodityActivity.this.mContext);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected CommodityPresenter createPresenter() {
        return new CommodityPresenter();
    }

    /**
     * Called after a like toggle: it changes the stored count by one and redraws. For example, "3"
     * liked becomes "4" and shows 4人喜欢, while "1" unliked becomes "0" and shows the plain 喜欢
     * label. bean is non-null here because the like click only asks the presenter when it exists.
     */
    @Override
    public void likeSuccess(boolean isLike) {
        bean.setUp(isLike);
        if (isLike) {
            int upCount = Integer.parseInt(bean.getUpCount()) + 1;
            bean.setUpCount(upCount + "");
            ivLike.setImageResource(R.mipmap.icon_xihuan_c);
            tvLikeNum.setTextColor(Color.parseColor("#FC5154"));
        } else {
            int upCount = Integer.parseInt(bean.getUpCount()) - 1;
            bean.setUpCount(upCount + "");
            ivLike.setImageResource(R.mipmap.icon_xihuan_g);
            tvLikeNum.setTextColor(Color.parseColor("#666666"));
        }
        if (Integer.parseInt(bean.getUpCount()) > 0) {
            tvLikeNum.setText(bean.getUpCount() + "人喜欢");
        } else {
            tvLikeNum.setText("喜欢");
        }
    }

    /**
     * The author jump needs the media ids the page reported, so it does nothing before
     * initDataCommodity has run.
     */
    private void intoAuthor() {
        if (bean != null) {
            JumpUtils.intoPersonPage(this, bean, bean.getMediaId(), bean.getPgcId(), bean.getMediaType());
        }
    }

    @OnClick({R.id.ll_like, R.id.rl_comment, R.id.tv_outlink})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_like:
                if (MyInfoManager.getUserInfo() == null) {
                    CommodityActivity.this.goActivity(LoginActivity.class);
                } else {
                    if (bean != null) {
                        mPresenter.commodityLike(bean);
                    }
                }
                break;
            case R.id.rl_comment:
                if (MyInfoManager.getUserInfo() == null) {
                    CommodityActivity.this.goActivity(LoginActivity.class);
                } else {
                    if (bean != null) {
                        CommentDialogFragment.newInstance(this, bean)
                                .setCommentListener(() -> {
                                    tvCommentNum.setVisibility(View.VISIBLE);
                                    tvCommentNum.setText(bean.getCommentCount());
                                }).show(getSupportFragmentManager(), "commodity_comment");
                    }
                }
                break;
            case R.id.tv_outlink:
                // Unlike the other actions, this one needs no bean or signed-in user. The title is
                // sent as empty when bean is null, and outLink is still null if the page never
                // reported it.
                SCStatistics.storeClickTrack(skuNo, skuTypeName, productUrl, bean == null ? "" : bean.getTitle(), outLink);
                Intent intent = new Intent(this, OutLinkCommodityActivity.class);
                intent.putExtra("outLink", outLink);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Whenever the activity pauses, it calls the page's window.videoPause function so the page
        // can pause its video.
        webView.loadUrl("javascript:window.videoPause()");
        SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:window.videoPause()");
    }
}
