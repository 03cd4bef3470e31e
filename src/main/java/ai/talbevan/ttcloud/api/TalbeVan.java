package ai.talbevan.ttcloud.api;

import ai.talbevan.ttcloud.sdk.view.fragment.NewsFragment;

import android.app.Activity;

/**
 * Facade for the host app: every instance method forwards to the wrapped TalbeVanApi and adds no
 * logic of its own.
 */
public class TalbeVan {

    /**
     * 定制皮肤样式
     */
    public static final int THEME_DEFAULT = 200;
    /**
     * 定制皮肤样式
     */
    public static final int THEME_TL = 201;
    /**
     * 定制皮肤样式
     */
    public static final int THEME_BOLD_DIVIDING = 202;
    /**
     * HK
     */
    public static final int THEME_HK = 203;
    public static final int THEME_LK = 204;
    private TalbeVanApi brainApi;
    private static TalbeVan instance;

    private TalbeVan() {
    }

    private TalbeVan(TalbeVanApi brainApi) {
        this.brainApi = brainApi;
    }

    /**
     * The first call creates the instance with a TalbeVanImpl. Every later call returns that same
     * object, so it holds the only TalbeVanApi this facade uses.
     */
    public static TalbeVan newInstance() {
        if (instance == null) {
            instance = new TalbeVan(new TalbeVanImpl());
        }
        return instance;
    }


    /**
     * @return 新闻
     */
    public NewsFragment getNewsFragment() {
        return brainApi.getNewsFragment();
    }

    /**
     * 新闻
     */
    public NewsFragment getNewsFragment(String topIds) {
        return brainApi.getNewsFragment(topIds);
    }

    /**
     * 新闻
     */
    public NewsFragment getNewsFragment(String topIds, boolean isShowToolBar) {
        return brainApi.getNewsFragment(topIds, isShowToolBar);
    }

    /**
     * @return 视频
     */
    public NewsFragment getVideoFragment() {
        return brainApi.getVideoFragment();
    }

    /**
     * loginCallback must be non-null. The implementation calls it without a check when the server
     * answers.
     */
    public void login(String uid, String userName, String icon, LoginCallback loginCallback) {
        brainApi.login(uid, userName, icon, loginCallback);
    }

    /**
     * @param uid      用户id
     * @param userName 用户名字
     * @param icon     用户头像
     * @param validity 单位 秒
     */
    public void login(String uid, String userName, String icon, int validity) {
        // Each cached field expires after validity seconds. A field that is empty is not written
        // at all.
        brainApi.login(uid, userName, icon, validity);
    }

    public void logout() {
        brainApi.logout();
    }

    public boolean isLogin() {
        return brainApi.isLogin();
    }

    /**
     * 跳转阅读页面
     */
    public void openReadNews(Activity activity, String articleId) {
        brainApi.openReadNews(activity, articleId);
    }

    /**
     * 跳转去搜索页
     *
     * @param activity 当前页面
     */
    public void openSearchNews(Activity activity) {
        brainApi.openSearchNews(activity);
    }

    /**
     * 设置日间主题
     */
    public void setDayTheme() {
        brainApi.setDayTheme();
    }

    /**
     * 设置夜间主题
     */
    public void setNightTheme() {
        brainApi.setNightTheme();
    }

    /**
     * 获取当前主题状态
     */
    public int getCurrentTheme() {
        return brainApi.getCurrentTheme();
    }

    /**
     * Receives the result of the server login. onFail carries the message passed up by the data
     * source.
     */
    public interface LoginCallback {
        void onSuccess();

        void onFail(String msg);
    }

}
