/*
 * Serves the facade by building NewsFragment instances, storing or clearing the user's profile in
 * ACache, sending a login request through TalbeVanRepository, and starting the read and search
 * activities with explicit Intents. The two local login overloads and logout share the cache keys
 * pre_user_id, pre_user_nick_name and pre_user_avatar, while isLogin reads only the user_info
 * entry, which neither local login overload writes.
 */
package ai.talbevan.ttcloud.api;

import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.domain.User;
import ai.talbevan.ttcloud.sdk.util.ACache;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.view.activity.ReadNewsActivity;
import ai.talbevan.ttcloud.sdk.view.activity.SearchNewsActivity;
import ai.talbevan.ttcloud.sdk.view.fragment.NewsFragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Map;

/**
 * Default TalbeVanApi. User state lives in ACache under the application context, so ContextHolder
 * must be initialised first.
 */
public class TalbeVanImpl implements TalbeVanApi {


    @Override
    public NewsFragment getNewsFragment() {
        return NewsFragment.newInstance();
    }

    /**
     * 新闻
     *
     * @param topIds 频道
     */
    @Override
    public NewsFragment getNewsFragment(String topIds) {
        return NewsFragment.newInstance(topIds);
    }

    /**
     * 新闻
     *
     * @param topIds        频道
     * @param isShowToolBar 是不是显示自己的ToolBar
     */
    @Override
    public NewsFragment getNewsFragment(String topIds, boolean isShowToolBar) {
        return NewsFragment.newInstance(topIds, isShowToolBar);
    }

    @Override
    public NewsFragment getVideoFragment() {
        // Same call as the no-argument getNewsFragment, so the video fragment is built identically
        // here.
        return NewsFragment.newInstance();
    }

    @Override
    public void login(String uid, String userName, String icon) {
        ACache aCache = ACache.get(ContextHolder.getContext());
        // Each field is written only when non-empty, so a null or empty value leaves any earlier
        // cached value in place rather than clearing it.
        if (!TextUtils.isEmpty(uid))
            aCache.put("pre_user_id", uid);
        if (!TextUtils.isEmpty(userName))
            aCache.put("pre_user_nick_name", userName);
        // Unlike uid and userName, the icon is trimmed before the check, so an icon of only spaces
        // is skipped; the untrimmed value is what gets stored.
        if (icon != null && !TextUtils.isEmpty(icon.trim()))
            aCache.put("pre_user_avatar", icon);
    }

    @Override
    public void login(String uid, String userName, String icon, final TalbeVan.LoginCallback loginCallback) {
        TalbeVanRepository talbeVanRepository = TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance());
        // Request parameters start from the map HttpParamsManager.getParameters returns;
        // String.valueOf turns a null uid into the text null, while userName and icon are put as
        // given.
        Map<String, String> map = HttpParamsManager.getParameters();
        map.put("uid", String.valueOf(uid));
        map.put("dt", HttpParamsManager.getValueDt());
        map.put("user_name", userName);
        map.put("icon", icon);

        // Translates the data-source callback into the public TalbeVan.LoginCallback, one method
        // for each outcome.
        talbeVanRepository.loginSDK(map, new TalbeVanDataSource.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                loginCallback.onSuccess();
            }

            @Override
            public void onFail(String msg) {
                loginCallback.onFail(msg);
            }
        });
    }

    /**
     * @param uid      用户id
     * @param userName 用户名字
     * @param icon     用户头像
     * @param validity 单位 秒
     */
    @Override
    public void login(String uid, String userName, String icon, int validity) {
        ACache aCache = ACache.get(ContextHolder.getContext());
        // Same rules as the three-argument overload, but each entry is stored with validity as its
        // lifetime in seconds, e.g. 3600 keeps it for one hour.
        if (!TextUtils.isEmpty(uid))
            aCache.put("pre_user_id", uid, validity);
        if (!TextUtils.isEmpty(userName))
            aCache.put("pre_user_nick_name", userName, validity);
        if (icon != null && !TextUtils.isEmpty(icon.trim()))
            aCache.put("pre_user_avatar", icon, validity);
    }

    @Override
    public void logout() {
        ACache aCache = ACache.get(ContextHolder.getContext());
        // The "user_info" entry and the cached login fields are removed.
        aCache.remove("user_info");
        aCache.remove("pre_user_id");
        aCache.remove("pre_user_nick_name");
        aCache.remove("pre_user_avatar");
    }

    @Override
    public boolean isLogin() {
        ACache aCache = ACache.get(ContextHolder.getContext());
        Object object = aCache.getAsObject("user_info");
        // Rejects a missing entry or one of another type before the cast, so the cast below cannot
        // fail.
        if (!(object != null && object instanceof User))
            return false;
        User user = (User) object;
        // A User with an empty or null uid still counts as logged out.
        return object != null && user instanceof User && !TextUtils.isEmpty(user.uid);
    }

    @Override
    public void openReadNews(Activity activity, String articleId) {
        Intent intent = new Intent();
        // The article id is sent under the extra key extra_view_url, not under an id key.
        intent.putExtra("extra_view_url", articleId);
        intent.setClass(activity, ReadNewsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 跳转去搜索页
     *
     * @param activity 当前页面
     */
    @Override
    public void openSearchNews(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchNewsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setDayTheme() {
    }

    @Override
    public void setNightTheme() {
    }

    /**
     * 获取当前主题状态
     */
    @Override
    public int getCurrentTheme() {
        return 0;
    }
}
