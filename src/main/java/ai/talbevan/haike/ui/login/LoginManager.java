/*
 * Stores login info, OSS info and an OSS domain name as strings, each in its own SPUtils
 * preference file, with the beans JSON-encoded through GsonUtils. Each setter and each bean getter
 * first checks PrefManager.getFirstProtocol: when it is false, setters save nothing and getters
 * return null. getOSSDomainName skips that check. getLoginInfo and getLogin read the same stored
 * JSON and parse it into different bean types.
 */
package ai.talbevan.haike.ui.login;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.bean.LoginBean;
import ai.talbevan.haike.bean.LoginInfoBean;
import ai.talbevan.haike.bean.OSSBean;
import ai.talbevan.haike.utils.DataFilteringUtils;
import ai.talbevan.haike.utils.GsonUtils;
import ai.talbevan.haike.utils.PrefManager;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

public class LoginManager {

    /**
     * Each of these strings is used both as the preference file name and as the key inside that
     * file.
     */
    private static String LOGIN_INFO = "login_info";

    private static String DOMAIN_NAME = "domain_name";
    private static String OSS_INFO = "oss_info";

    /**
     * 保存OSS域名
     *
     * @param domainName 域名
     */
    public static void setOSSDomainName(String domainName) {
        // When getFirstProtocol is false nothing is written, so a later read still sees the old
        // value or the default.
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }

        // Null is stored as an empty string, which getOSSDomainName treats as missing.
        if (domainName == null) {
            SPUtils.getInstance(DOMAIN_NAME).put(DOMAIN_NAME, "");
        } else {
            Gson gson = new Gson();
            SPUtils.getInstance(DOMAIN_NAME).put(DOMAIN_NAME, domainName);
        }
    }

    /**
     * 读取缓存的OSS域名
     *
     * @return
     */
    public static String getOSSDomainName() {
        String domainName = SPUtils.getInstance(DOMAIN_NAME).getString(DOMAIN_NAME);
        // A missing or empty entry falls back to a fixed default domain, so callers never receive
        // an empty string.
        if (TextUtils.isEmpty(domainName)) {
            domainName = "https://oss.example";
        }
        return domainName;
    }


    /**
     * 读取登录信息
     *
     * @return
     */
    public static LoginInfoBean getLoginInfo() {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return null;
        }

        String infoJson = SPUtils.getInstance(LOGIN_INFO).getString(LOGIN_INFO);
        // Returns null both when nothing was saved and when an empty string was saved, as
        // setLoginInfo does for null.
        if (TextUtils.isEmpty(infoJson)) {
            return null;
        }

        return GsonUtils.parse(infoJson, LoginInfoBean.class);
    }

    /**
     * 读取登录数据
     *
     * @return
     */
    public static LoginBean getLogin() {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return null;
        }

        // Reads the same entry that setLoginInfo writes from a LoginInfoBean and parses it as a
        // LoginBean instead.
        String infoJson = SPUtils.getInstance(LOGIN_INFO).getString(LOGIN_INFO);
        if (TextUtils.isEmpty(infoJson)) {
            return null;
        }

        return GsonUtils.parse(infoJson, LoginBean.class);
    }

    /**
     * 保存登录信息
     *
     * @param tokenInfoBean 用户信息
     */
    public static void setLoginInfo(LoginInfoBean tokenInfoBean) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }

        // Saving null writes an empty string, which both login getters turn back into null, so
        // passing null clears the stored info.
        if (tokenInfoBean == null) {
            SPUtils.getInstance(LOGIN_INFO).put(LOGIN_INFO, "");
        } else {
            //转换成json数据，再保存
            SPUtils.getInstance(LOGIN_INFO).put(LOGIN_INFO, GsonUtils.parseString(tokenInfoBean));

        }
    }


    /**
     * 保存OSS信息
     *
     * @param ossBean OSS信息
     */
    public static void setOSSInfo(OSSBean ossBean) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }

        if (ossBean == null) {
            SPUtils.getInstance(OSS_INFO).put(OSS_INFO, "");
        } else {
            //转换成json数据，再保存
            SPUtils.getInstance(OSS_INFO).put(OSS_INFO, GsonUtils.parseString(ossBean));
        }
    }

    /**
     * 读取缓存的ossbean
     *
     * @return
     */
    public static OSSBean getOSSInfo() {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return null;
        }

        String infoJson = SPUtils.getInstance(OSS_INFO).getString(OSS_INFO);
        if (TextUtils.isEmpty(infoJson)) {
            return null;
        }

        return GsonUtils.parse(infoJson, OSSBean.class);
    }


    /**
     * 获取用户的id
     *
     * @return
     */
    public static long getMyMediaId() {
        // Returns 0 when no login info is available; otherwise media_id is converted by
        // DataFilteringUtils.str2long. getLoginInfo runs twice here, reading and parsing the
        // preferences each time.
        return getLoginInfo() == null ? 0 : DataFilteringUtils.str2long(getLoginInfo().media_id);
    }


}
