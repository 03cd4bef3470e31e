/*
 * Shows either the privacy policy or the user agreement in a WebView, with the page address
 * supplied by the presenter. initView binds the views, configures the WebView, reads the intent
 * extras to set isPrivacy, and only then asks the presenter for the documents. The presenter
 * answers through getProtocolSucc, which reads isPrivacy and the app's channel name to pick the
 * title and the address to load. So the extras must be read before getProtocol is called, because
 * the callback depends on the flag they set.
 */
package ai.talbevan.haike.ui.main.protocol;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.utils.StrUtils;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ProtocolActivity extends BaseActivity<ProtocolPresenter> implements ProtocolView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.wv_protocol)
    WebView wvProtocol;

    /**
     * Chooses the document: true shows the privacy policy, false the user agreement; it stays
     * false when the extras are null or neither key has text.
     */
    private boolean isPrivacy;

    @Override
    protected int getRootView() {
        return R.layout.act_protocol;
    }

    @Override
    protected ProtocolPresenter createPresenter() {
        return new ProtocolPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        WebSettings webSettings = wvProtocol.getSettings();
        wvProtocol.setWebViewClient(new WebViewClient());
        setWebSetting(webSettings);
        if (extras != null) {
            // The privacy key wins: if both "privacy" and "protocol" carry non-empty strings,
            // isPrivacy becomes true and the protocol key is never checked.
            if (!TextUtils.isEmpty(extras.getString("privacy"))) {
                isPrivacy = true;
            } else if (!TextUtils.isEmpty(extras.getString("protocol"))) {
                isPrivacy = false;
            }
        }
        // Runs after the WebView is configured and isPrivacy is set, since getProtocolSucc loads
        // straight into the WebView based on that flag.
        mPresenter.getProtocol();
        wvProtocol.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so the WebView's own long-press
                // handling does not run.
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @SuppressWarnings("deprecation")
    private void setWebSetting(WebSettings webSettings) {
        // Below API 17 only a toast appears and every setting below is skipped, so the WebView
        // keeps its defaults, including JavaScript off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ToastUtils.show(this, "For applications targeted to API level JELLY_BEAN or below, this feature NOT SUPPORTED");
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        // Uses a cached copy of a page whenever one exists, whatever its age, and goes to the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) finish();
        // Runs after finish(), so the click is still tracked when the back button closes the
        // screen.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void getProtocolSucc(ProtocolActBean protocolBean) {
        if (isPrivacy) {
            tvTitle.setText("隐私政策");
            String channelName = StrUtils.getChannelName(this);
            // A null channel name falls through to the default privacy address rather than the
            // "Google" one.
            if (channelName != null && channelName.contains("Google")) {
                try {
                    String mPrivacy = protocolBean.getGoogleplay_privacy();
                    wvProtocol.loadUrl(mPrivacy);
                    // Hands the same WebView and address to the tracking helper after the page
                    // load has been started.
                    SensorsDataAutoTrackHelper.loadUrl2(wvProtocol, mPrivacy);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String mPrivacy = protocolBean.getVideo_privacy();
                wvProtocol.loadUrl(mPrivacy);
                SensorsDataAutoTrackHelper.loadUrl2(wvProtocol, mPrivacy);
            }

        } else {
            tvTitle.setText("用户协议");
            String mAgreement = protocolBean.getVideo_agreement();
            wvProtocol.loadUrl(mAgreement);
            SensorsDataAutoTrackHelper.loadUrl2(wvProtocol, mAgreement);

        }
    }
}
