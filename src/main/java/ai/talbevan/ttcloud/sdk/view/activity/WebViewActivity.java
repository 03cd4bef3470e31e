/*
 * Opens a web page in an AgentWeb view under a title bar that can be swiped back. initData picks
 * the URL, and the title when there is one, from a serialized Article extra, or else from the
 * "key_url" extra read through OpenActManager. initView attaches swipe-back and finds the views.
 * initListener builds mAgentWeb inside ll_webview and loads the URL. The key, pause, resume and
 * destroy overrides all use mAgentWeb, so initListener must have run before any of them. The
 * presenter can recolor the toolbar and status bar together through setToolBarBackgroundColor.
 */
package ai.talbevan.ttcloud.sdk.view.activity;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;
import com.r0adkll.slidr.Slidr;
import com.jaeger.library.StatusBarUtil;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.presenter.WebViewPresenter;
import ai.talbevan.ttcloud.sdk.util.OpenActManager;
import ai.talbevan.ttcloud.sdk.util.SendEventUtil;
import ai.talbevan.ttcloud.sdk.util.UIUtils;
import ai.talbevan.ttcloud.sdk.view.WebViewView;
import ai.talbevan.ttcloud.sdk.view.base.BaseActivity;

import android.content.Intent;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressWarnings({"unused", "NullableProblems"})
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewView {

    private LinearLayout ll_action_bar;
    private TextView tv_title;
    private LinearLayout ll_webview;
    private String url = "";
    private String title = "";

    private AgentWeb mAgentWeb;

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // When the extra is present but the Article is null, url and title stay "".
        if(intent.hasExtra("extra_data")) {
            Article article = (Article) intent.getSerializableExtra("extra_data");
            if(article != null) {
                url = article.source_url;
                title = article.title;
            }
        }else{
            // On this path title stays "", so the page's own title can fill the title bar later.
            url = OpenActManager.get().getStringExtra(this, "key_url");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // An Article may carry a null title, so null is shown as an empty title.
        tv_title.setText(title == null ? "" : title);
        // LayoutParams(-1, -1) makes the web view match its parent in both directions.
        // String.valueOf in the load call turns a null url into the text "null".
        mAgentWeb = AgentWeb.with(this)//设置AgentWebView的父控件。
                .setAgentWebParent(ll_webview, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor()
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        // A title that is already set wins over the page's title. For example, an
                        // Article titled "News" keeps "News", while the "key_url" path shows
                        // whatever title the page reports.
                        if(TextUtils.isEmpty(tv_title.getText())) {
                            tv_title.setText(String.valueOf(title));
                        }
                    }
                }).createAgentWeb()
                .ready()
                .go(String.valueOf(url));
        SendEventUtil.sendOnWebViewView(this, this);
    }

    @Override
    public void initView() {
        Slidr.attach(this);
        StatusBarUtil.setColorForSwipeBack(this, UIUtils.getColor(R.color.tsd_color_d71a25), 0);
        ll_action_bar = findViewById(R.id.ll_action_bar);
        ll_webview = findViewById(R.id.ll_webview);
        tv_title = findViewById(R.id.tv_title);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected WebViewPresenter createPresenter() {
        return new WebViewPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.tsd1_activity_h5;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // AgentWeb handles the key first, for example by going back in its history. Only keys it
        // does not handle reach the default handling, which can close the activity.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause; onDestroy below follows the same
        // order.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void setToolBarBackgroundColor(int color) {
        // The toolbar and the status bar get the same color so they look like one bar.
        ll_action_bar.setBackgroundColor(color);
        StatusBarUtil.setColorForSwipeBack(this, color, 0);
    }
}
