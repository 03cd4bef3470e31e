/*
 * Persists the signed-in user's login and profile beans, tokens and a browsing history as JSON
 * strings through SPUtils, and reads them back with Gson. Each key name also serves as the
 * preference file name. Every method first checks PrefManager.getFirstProtocol(); when it is
 * false, getters return null and setters and the history methods return without writing. Setters
 * store an empty string for null, which the getters then read back as null. putMyHistory reads the
 * stored history, prepends a new entry and writes it back, while deleteMyHistoryList writes back
 * the list its caller passes in.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.LoginBean;
import ai.talbevan.haike.bean.TokenBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.utils.GsonUtils;
import ai.talbevan.haike.utils.PrefManager;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MyInfoManager {
    /**
     * Used both as the preference file name and as the key inside it; the other key constants
     * follow the same pattern.
     */
    private static final String MY_INFO = "my_info";

    private static String USER_INFO = "user_info";
    private static String LOGIN_INFO = "login_info";
    private static String NOW_TOKEN = "now_token";
    private static String CIRCLE_BEAN = "circle_bean";
    private static String LOCATION = "my_history_list";
    private static String UGC_TOKEN = "ugc_token";
    private static String PGC_TOKEN_LIST = "pgc_token_list";
    private static String MY_HISTORY_LIST = "my_history_list";


    /**
     * 获取个人信息bean
     *
     * @return
     */
    public static LoginBean getMyInfo() {
        // Reads nothing until getFirstProtocol() is true, so callers get null both before that
        // point and when no profile is stored.
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol())return null;
        String jsonInfo = SPUtils.getInstance(MY_INFO).getString(MY_INFO);
        LoginBean infoBean = null;
        if (!TextUtils.isEmpty(jsonInfo)) {
            infoBean = GsonUtils.parse(jsonInfo, LoginBean.class);
        }
        return infoBean;
    }

    public static LoginBean getUgcLoginInfo() {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol())return null;
        String jsonInfo = SPUtils.getInstance(LOGIN_INFO).getString(LOGIN_INFO);
        LoginBean infoBean = null;
        if (!TextUtils.isEmpty(jsonInfo)) {
            infoBean = GsonUtils.parse(jsonInfo, LoginBean.class);
        }
        return infoBean;
    }

    public static void setUgcLoginInfo(LoginBean userBean) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol())return;
        // A null argument stores an empty string, which getUgcLoginInfo treats as no data and
        // answers with null.
        if (userBean == null)
            SPUtils.getInstance(LOGIN_INFO).put(LOGIN_INFO, "");
        else{
            SPUtils.getInstance(LOGIN_INFO).put(LOGIN_INFO, GsonUtils.parseString(userBean));

        }
    }

    /**
     * 设置个人信息
     *
     * @param authorInfoBean
     */
    public static void setMyInfo(LoginBean authorInfoBean) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol())return;
        if (authorInfoBean == null)
            SPUtils.getInstance(MY_INFO).put(MY_INFO, "");
        else{
            SPUtils.getInstance(MY_INFO).put(MY_INFO, GsonUtils.parseString(authorInfoBean));
            // Only a non-null bean is passed to SCStatistics; clearing the profile with null does
            // not notify it.
            SCStatistics.setUserinfo(authorInfoBean);
        }
    }

    public static UserBean getUserInfo() {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol())return null;
        String jsonInfo = SPUtils.getInstance(USER_INFO).getString(USER_INFO);
        UserBean infoBean = null;
        if (!TextUtils.isEmpty(jsonInfo)) {
            infoBean = GsonUtils.parse(jsonInfo, UserBean.class);
        }
        return infoBean;
    }

    /**
     * 设置个人信息
     *
     * @param userBean
     */
    public static void setUserInfo(UserBean userBean) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol())return;
        if (userBean == null)
            SPUtils.getInstance(USER_INFO).put(USER_INFO, "");
        else
            SPUtils.getInstance(USER_INFO).put(USER_INFO, GsonUtils.parseString(userBean));
    }

    public static TokenBean getUgcToken() {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol())return null;
        String jsonInfo = SPUtils.getInstance(UGC_TOKEN).getString(UGC_TOKEN);
        TokenBean tokenBean = null;
        if (!TextUtils.isEmpty(jsonInfo)) {
            tokenBean = GsonUtils.parse(jsonInfo, TokenBean.class);
        }
        return tokenBean;
    }

    /**
     * 设置UGC token
     *
     * @param tokenBean
     */
    public static void setUgcToken(TokenBean tokenBean) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol())return;
        if (tokenBean == null)
            SPUtils.getInstance(UGC_TOKEN).put(UGC_TOKEN, "");
        else
            SPUtils.getInstance(UGC_TOKEN).put(UGC_TOKEN, GsonUtils.parseString(tokenBean));
    }

    /**
     * 获取当前token
     *
     * @return
     */
    public static TokenBean getNowToken() {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol())return null;
        String jsonInfo = SPUtils.getInstance(NOW_TOKEN).getString(NOW_TOKEN);
        TokenBean tokenBean = null;
        // Unlike the other getters, this one decides whether to parse by using StrUtils.isNotNull
        // rather than TextUtils.isEmpty.
        if (StrUtils.isNotNull(jsonInfo)) {
            tokenBean = GsonUtils.parse(jsonInfo, TokenBean.class);
        }
        return tokenBean;
    }

    /**
     * 设置当前token
     *
     * @param tokenBean
     */
    public static void setNowToken(TokenBean tokenBean) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol())return;
        if (tokenBean == null)
            SPUtils.getInstance(NOW_TOKEN).put(NOW_TOKEN, "");
        else {
            SPUtils.getInstance(NOW_TOKEN).put(NOW_TOKEN, GsonUtils.parseString(tokenBean));
        }

    }


    public static Map<String, TokenBean> getPgcTokenList() {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol())return null;
        String tokenList = SPUtils.getInstance(PGC_TOKEN_LIST).getString(PGC_TOKEN_LIST);
        Map<String, TokenBean> tokenBeanHashMap = null;
        if (TextUtils.isEmpty(tokenList)) {
            return null;
        } else {
            tokenBeanHashMap = new HashMap<>();
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the generic type HashMap<String, TokenBean> available
            // at runtime, so Gson builds TokenBean values instead of generic maps.
            Type type = new TypeToken<HashMap<String, TokenBean>>() {
            }.getType();

            // The HashMap created above is replaced by the map Gson returns.
            tokenBeanHashMap = gson.fromJson(tokenList, type);
        }
        return tokenBeanHashMap;
    }

    /**
     * 设置PGC token列表
     *
     * @param tokenBeanHashMap
     */
    public static void setPgcTokenList(Map<String, TokenBean> tokenBeanHashMap) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol())return;
        if (tokenBeanHashMap == null) {
            SPUtils.getInstance(PGC_TOKEN_LIST).put(PGC_TOKEN_LIST, "");
        }else{
            SPUtils.getInstance(PGC_TOKEN_LIST).put(PGC_TOKEN_LIST, GsonUtils.parseString(tokenBeanHashMap));
        }
    }

    /******************
     * 历史记录
     ***************/
    public static void putMyHistory(BaseSearchBean baseSearchBean) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol())return;
        // Entries whose content type is CT017 are never recorded.
        if (baseSearchBean != null && StrUtils.setString(baseSearchBean.getContentType()).equals("CT017"))return;
        List<BaseSearchBean> baseSearchBeanList = getMyHistoryList();

        // A missing or empty stored history starts a new list.
        if (baseSearchBeanList == null || baseSearchBeanList.size() <= 0) {
            baseSearchBeanList = new ArrayList<>();
        }

        boolean b = false;

        // A null bean leaves the stored history as it is.
        if (baseSearchBean != null) {
            for (BaseSearchBean mBaseSearchBean : baseSearchBeanList) {
                // Duplicates are detected by id only; if the id is already present, nothing is
                // written, so the old entry keeps its place and its history time.
                if (isEqual(mBaseSearchBean, baseSearchBean)) {
                    b = true;
                    break;
                }
            }
            if (!b) {
                // The new entry is stamped with the current time in milliseconds as a string and
                // placed first, so the list stays newest first.
                baseSearchBean.setHistoryTime(System.currentTimeMillis() + "");
                baseSearchBeanList.add(0, baseSearchBean);
                List<BaseSearchBean> baseSearchBeans = baseSearchBeanList;
                // The list grows to 50 entries; the add that makes it 51 cuts it to the newest 40.
                // For example, 50 stored plus 1 new gives 51, and the first 40 are stored.
                if (baseSearchBeanList.size() > 50) {
                    baseSearchBeans = baseSearchBeanList.subList(0, 40);
                }
                SPUtils.getInstance(MY_HISTORY_LIST).put(MY_HISTORY_LIST, GsonUtils.parseString(baseSearchBeans));
            }
        }
    }

    private static boolean isEqual(BaseSearchBean baseSearchBean, BaseSearchBean baseSearchBean1) {
        // Objects.equals treats two null ids as equal, so at most one entry without an id is kept.
        return Objects.equals(baseSearchBean.getId(), baseSearchBean1.getId());
    }

    public static List<BaseSearchBean> getMyHistoryList() {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol())return null;
        String historyList = SPUtils.getInstance(MY_HISTORY_LIST).getString(MY_HISTORY_LIST);
        List<BaseSearchBean> baseSearchBeanList = null;
        // An empty store yields null rather than an empty list, so callers must check for null.
        if (TextUtils.isEmpty(historyList)) {
            return null;
        } else {
            baseSearchBeanList = new ArrayList<>();
            Gson gson = new Gson();
            Type type = new TypeToken<List<BaseSearchBean>>() {
            }.getType();
            baseSearchBeanList = gson.fromJson(historyList, type);
        }
        return baseSearchBeanList;
    }

    /**
     * Removes entries from the caller's own list and then stores that list whole as the history,
     * so it should hold the current history and not a partial copy.
     */
    public static void deleteMyHistoryList(List<BaseSearchBean> baseSearchBeanList, BaseSearchBean baseSearchBean) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol())return;
        Iterator<BaseSearchBean> iteratorOne = baseSearchBeanList.iterator();
        while (iteratorOne.hasNext()){
            BaseSearchBean mBaseSearchBean = iteratorOne.next();
            // Each entry's id is compared with StrUtils.setZeroString applied to the id being
            // deleted, and every entry that matches is removed.
            if (mBaseSearchBean.getId().equals(StrUtils.setZeroString(baseSearchBean.getId()))) {
                iteratorOne.remove();
            }
        }
        // When no history is stored, the removal only changes the caller's list and nothing is
        // saved.
        if (getMyHistoryList()==null)return;
        while (iteratorOne.hasNext()) {
            BaseSearchBean mBaseSearchBean = iteratorOne.next();
            if (mBaseSearchBean.getId().equals(StrUtils.setZeroString(baseSearchBean.getId()))) {
                iteratorOne.remove();
            }
        }

        // Overwrites the stored history with the caller's list after the removals.
        SPUtils.getInstance(MY_HISTORY_LIST).put(MY_HISTORY_LIST, GsonUtils.parseString(baseSearchBeanList));

    }



}
