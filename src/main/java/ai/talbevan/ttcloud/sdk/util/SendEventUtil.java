/*
 * Passes SDK events on to the listener registered in TtCloudManager. The listener is fetched on
 * every call, so a listener set or replaced later is the one that receives the event. Each method
 * does nothing when the listener or any of its arguments is null.
 */
package ai.talbevan.ttcloud.sdk.util;

import ai.talbevan.ttcloud.api.NewsView;
import ai.talbevan.ttcloud.api.OnMultiPurposeListener;
import ai.talbevan.ttcloud.api.TtCloudManager;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.view.WebViewView;

import android.app.Activity;

/**
 * @description: 事件分发出口------如果设置了Listener，则回调对应方法
 */

public class SendEventUtil {

    public static void sendClickVideo(Article article) {
        OnMultiPurposeListener onMultiPurposeListener = TtCloudManager.getOnMultiPurposeListener();
        if (onMultiPurposeListener != null && article != null) {
            // Only the article is checked here, since this callback takes no activity.
            onMultiPurposeListener.onClickVideo(article);
        }
    }


    public static void sendOnGetNewsView(Activity activity, NewsView newsView) {
        OnMultiPurposeListener onMultiPurposeListener = TtCloudManager.getOnMultiPurposeListener();
        if (onMultiPurposeListener != null && newsView != null && activity != null) {
            onMultiPurposeListener.onGetNews(activity, newsView);
        }
    }

    public static void sendOnWebViewView(Activity activity, WebViewView webViewView) {
        OnMultiPurposeListener onMultiPurposeListener = TtCloudManager.getOnMultiPurposeListener();
        // The activity has to be non-null even though only the WebViewView is passed to the
        // listener.
        if (onMultiPurposeListener != null && webViewView != null && activity != null) {
            onMultiPurposeListener.onGetWebViewView(webViewView);
        }
    }

    public static void sendOnClickShare(Activity activity, Article article) {
        OnMultiPurposeListener onMultiPurposeListener = TtCloudManager.getOnMultiPurposeListener();
        if (onMultiPurposeListener != null && article != null && activity != null) {
            onMultiPurposeListener.onClickBtnShare(activity, article);
        }
    }
}
