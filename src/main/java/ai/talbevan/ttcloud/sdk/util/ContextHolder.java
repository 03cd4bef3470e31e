/*
 * Keeps the application Context in a static field set by initialContext, and uses that context to
 * read and write the theme through ACache under the key "pre_type". User and user id lookups go
 * through the repository singleton built from the remote and local data sources. getTheme,
 * setTheme and getContext all depend on the stored context, so initialContext has to run first.
 */
package ai.talbevan.ttcloud.sdk.util;

import ai.talbevan.ttcloud.api.TalbeVan;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.data.util.ConvertUtil;
import ai.talbevan.ttcloud.sdk.domain.User;

import android.content.Context;

/**
 * Note: 一些常用的全局变量
 */
public class ContextHolder {

    private static Context app;

    public static int getTheme(){
        // 未保存时默认为 200
        return  ConvertUtil.convertToInt(ACache.get(app).getAsString("pre_type"), TalbeVan.THEME_DEFAULT);
    }

    public static void setTheme(int type){
        // 0 表示使用默认值 200
        ACache.get(app).put("pre_type", String.valueOf(type==0 ? TalbeVan.THEME_DEFAULT : type));
    }

    /**
     * Note : 获取用户信息
     *
     * @return
     */
    public static User getUser() {
        // Each call goes through TalbeVanRepository.getInstance with both data-source singletons
        // rather than keeping a cached user here.
        return TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance()).getUserInfo();
    }

    /**
     * Note : 获取UserId
     *
     * @return
     */
    public static String getUserId() {
        // Same repository lookup as getUser, reading only the uid; HttpParamsManager.getParameters
        // calls this to decide whether to add uid to a request map.
        return TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance()).getUserInfo().getUid();
    }

    /**
     * Note：在此设置全局变量
     *
     * @param context
     */
    public static void initialContext(Context context) {
        // Replaces any earlier context, so the last call wins for every static method in this
        // class and for GlideUtils.loadRound without a context.
        app = context;
    }

    /**
     * @return 这里只提供上下文
     */
    public static Context getContext() {
        return app;
    }
}
