/*
 * Host-app hooks for the read news screen, fetched from the TtcClient through
 * TtCloudManager.getReadNewsActivityListener: Activity lifecycle forwarding, a NewsDetailView for
 * customization, and callbacks for article actions and login redirects.
 */
package ai.talbevan.ttcloud.api;

import ai.talbevan.ttcloud.sdk.domain.Article;

import android.app.Activity;
import android.content.Intent;

public interface ReadNewsActivityListener {

    void onCreate(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void getReadNewsView(Activity activity, NewsDetailView detailView);

    void onCollect(Article articleBean);

    void onClickLike(Article articleBean);

    void onComment(Article articleBean);

    void onClickShare(Article articleBean);

    /**
     * 跳转去登录页
     * @param activity 当前页面
     */
    void goToLogin(Activity activity);

    void onClickMore(Article articleBean);

    /**
     * Overload of onClickShare that also passes the Activity; an implementation must provide both,
     * since neither has a default body.
     */
    void onClickShare(Activity activity, Article articleBean);

    void onMultipleClick(Activity activity, ReadNewsView readNewsView);

}
