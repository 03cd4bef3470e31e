/*
 * No-op implementation of OnMultiPurposeListener; a host can extend it and override only the
 * callbacks it needs, since every method here has an empty body.
 */
package ai.talbevan.ttcloud.api;

import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.view.WebViewView;

import android.app.Activity;

public class SimpleMultiPurposeListener implements OnMultiPurposeListener {

    @Override
    public void onGetNews(Activity mView, NewsView mNewsView) {
    }

    @Override
    public void onGetWebViewView(WebViewView webViewView) {

    }

    /**
     * 分享
     */
    @Override
    public void onClickBtnShare(Activity activity, Article article) {

    }

    /**
     * 视频详情
     */
    @Override
    public void onClickVideo(Article articleBean) {

    }


}
