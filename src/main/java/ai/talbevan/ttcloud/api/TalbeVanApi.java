package ai.talbevan.ttcloud.api;

import ai.talbevan.ttcloud.sdk.view.fragment.NewsFragment;

import android.app.Activity;

/**
 * Contract behind TalbeVan. One login overload only caches locally, one reports a server result
 * through a callback, and one caches with an expiry.
 */
public interface TalbeVanApi {

    /**
     * @return 新闻
     */
    NewsFragment getNewsFragment();

    /**
     * 新闻
     */
    NewsFragment getNewsFragment(String topIds);

    /**
     * 新闻
     */
    NewsFragment getNewsFragment(String topIds, boolean isShowToolBar);

    /**
     * @return 视频
     */
    NewsFragment getVideoFragment();

    /**
     * 在本地缓存用户信息
     */
    void login(final String uid, String userName, String icon);

    /**
     * 向服务端登录用户，结果通过回调返回
     */
    void login(String uid, String userName, String icon, TalbeVan.LoginCallback loginCallback);

    /**
     * @param uid      用户id
     * @param userName 用户名字
     * @param icon     用户头像
     * @param validity 单位 秒
     */
    void login(String uid, String userName, String icon, int validity);

    /**
     * Clears the cached session that isLogin reads.
     */
    void logout();

    /**
     * True only when a cached session with a non-empty uid exists.
     */
    boolean isLogin();

    void openReadNews(Activity activity, String articleId);

    /**
     * 跳转去搜索页
     *
     * @param activity 当前页面
     */
    void openSearchNews(Activity activity);

    /**
     * 设置日间主题
     */
    void setDayTheme();

    /**
     * 设置夜间主题
     */
    void setNightTheme();

    /**
     * 获取当前主题状态
     */
    int getCurrentTheme();
}
