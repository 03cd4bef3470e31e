/*
 * Shows an article's web page with the comment list below it. initView builds an AgentWeb inside
 * ll_par and hides rv_comments, and initListener loads mArticle.view_url and the location. When
 * the page finishes, MyWebViewClient sizes the WebView to its content height and shows the
 * comments two seconds later.
 */
package ai.talbevan.ttcloud.sdk.view.activity;

import com.just.agentweb.AgentWeb;
import com.jaeger.library.StatusBarUtil;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.util.UIUtils;
import ai.talbevan.ttcloud.sdk.view.widget.ChoiceMapDialog;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NewsDetailActivity extends NewsDetailLKBaseActivity {
    private AgentWeb mAgentWeb;
    private AgentWeb.PreAgentWeb mPreAgentWeb;
    private TextView tv_location;

    @Override
    protected int getViewContentViewId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // The status bar takes the tsd_color_ffffff resource at alpha 30.
        StatusBarUtil.setColor(this, UIUtils.getColor(R.color.tsd_color_ffffff), 30);
        LinearLayout parent = (LinearLayout) findViewById(R.id.ll_par);
        // The comments stay hidden until the delayed step in MyWebViewClient makes them visible.
        rv_comments.setVisibility(View.INVISIBLE);
        // ready() only prepares the web view. No URL is loaded until go() runs in initListener,
        // which needs mArticle.
        mPreAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(parent, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT), 0)
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebViewClient(new MyWebViewClient())
                .createAgentWeb()
                .ready();

        tv_location = (TextView) findViewById(R.id.tv_location);
        findViewById(R.id.ib_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap opens a new ChoiceMapDialog.
                new ChoiceMapDialog().show(getSupportFragmentManager());
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mAgentWeb = mPreAgentWeb.go(mArticle.view_url);
        // Renders the created WebView without an offscreen layer.
        mAgentWeb.getWebCreator().get().setLayerType(View.LAYER_TYPE_NONE, null);
        tv_location.setText(mArticle.location);
    }

    @Override
    public void onError() {

    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            // measure(0, 0) passes UNSPECIFIED specs, so the WebView reports its full content
            // height rather than one limited by its parent. The layout height is then fixed to
            // that value.
            view.measure(0, 0);
            int measuredHeight = view.getMeasuredHeight();
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, measuredHeight));

            // measure again once the page content has settled, then reveal the comments
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.measure(0, 0);
                    int measuredHeight = view.getMeasuredHeight();
                    view.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, measuredHeight));
                    rv_comments.setVisibility(View.VISIBLE);
                }
            }, 2000);
        }
    }
}
