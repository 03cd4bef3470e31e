/*
 * Host-app hooks returned by TtCloudManager.getOnMultiPurposeListener from the configured
 * TtcClient: news screen customization through NewsView, web view access, sharing and video
 * clicks.
 */
package ai.talbevan.ttcloud.api;

import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.view.WebViewView;

import android.app.Activity;

public interface OnMultiPurposeListener {

    void onGetNews(Activity mView, NewsView mNewsView);


    /**
     * Webview监听
     */
    void onGetWebViewView(WebViewView webViewView);

    /**
     * 分享
     */
    void onClickBtnShare(Activity activity, Article article);

    /**
     * 视频详情
     */
    void onClickVideo(Article articleBean);
}
