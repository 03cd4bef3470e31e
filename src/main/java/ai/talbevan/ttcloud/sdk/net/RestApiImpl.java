/*
 * Implements RestApi on top of OkGo. Each call resolves a base URL, appends an API prefix, the app
 * id from TtCloudManager and an endpoint suffix, then runs a GET or POST that hands the reply
 * string to the caller's StringCallback. Base URLs are read through PropertiesUtil under one of
 * four keys. When the stored value is empty, a method falls back to a fixed host: API_BASE_URL for
 * most calls, API_BASE_URL_BEHAVIOR for several behavior and account calls, and a separate host
 * for two others. Account calls send the same map twice, as a JSON body and as form parameters.
 * Feed, time-line and config requests use OkGo's cache so a stored reply can stand in for a failed
 * or pending request.
 */
package ai.talbevan.ttcloud.sdk.net;

import ai.talbevan.ttcloud.api.TalbeVan;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import ai.talbevan.ttcloud.api.TtCloudManager;
import ai.talbevan.ttcloud.sdk.data.entity.ConfigEntity;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.FireDataManager;
import ai.talbevan.ttcloud.sdk.util.GsonUtil;
import ai.talbevan.ttcloud.sdk.util.PropertiesUtil;

import android.text.TextUtils;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps no fields of its own. Each request calls PropertiesUtil.load again, so the base URL is
 * looked up anew every time.
 */
public class RestApiImpl implements RestApi {

    /**
     * KEY_BASE_URL serves most endpoints. KEY_BASE_URL_NETS_LIST serves the feed, time-line,
     * source and search calls, KEY_BASE_URL_POST_AVATAR the avatar upload, and
     * KEY_BASE_URL_ARTICLE_INFO the article detail.
     */
    private static final String KEY_BASE_URL = "baseUrl";//默认url 文章，评论等
    private static final String KEY_BASE_URL_POST_AVATAR = "baseUrlPostAvatar";
    private static final String KEY_BASE_URL_NETS_LIST = "baseUrlNewsList";
    private static final String KEY_BASE_URL_ARTICLE_INFO = "baseUrlArticleInfo";

    /**
     * Loads the property for one of the four known keys and falls back to API_BASE_URL when it is
     * empty. key must not be null, since key.equals would throw. Only getConfig calls this; the
     * other methods repeat the lookup inline, some with a different fallback host.
     */
    private String getBaseUrl(String key) {
        String baseUrl = null;
        if (key.equals(KEY_BASE_URL)) {
            baseUrl = PropertiesUtil.load(KEY_BASE_URL);
            if (TextUtils.isEmpty(baseUrl)) {
                baseUrl = API_BASE_URL;
            }
        } else if (key.equals(KEY_BASE_URL_NETS_LIST)) {
            baseUrl = PropertiesUtil.load(KEY_BASE_URL_NETS_LIST);
            if (TextUtils.isEmpty(baseUrl)) {
                baseUrl = API_BASE_URL;
            }
        } else if (key.equals(KEY_BASE_URL_POST_AVATAR)) {
            baseUrl = PropertiesUtil.load(KEY_BASE_URL_POST_AVATAR);
            if (TextUtils.isEmpty(baseUrl)) {
                baseUrl = API_BASE_URL;
            }
        } else if (key.equals(KEY_BASE_URL_ARTICLE_INFO)) {
            baseUrl = PropertiesUtil.load(KEY_BASE_URL_ARTICLE_INFO);
            if (TextUtils.isEmpty(baseUrl)) {
                baseUrl = API_BASE_URL;
            }
        }
        // Covers a key that matched no branch, where baseUrl is still null, so any other string
        // also yields API_BASE_URL.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        return baseUrl;
    }

    @Override
    public void getArticleConfig(Map param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        // Same URL as getConfig, but sid, uid and platform are not added, and param is not sent.
        // With REQUEST_FAILED_READ_CACHE the network is tried first; a stored reply no older than
        // 3600000 ms (one hour) is delivered only if that request fails.
        OkGo.<String>get(baseUrl + API_URL_CONFIG_ARTICLE + TtCloudManager.getAppId()).cacheMode
                (CacheMode.REQUEST_FAILED_READ_CACHE).cacheTime(3600000).execute
                (callback);
    }

    @Override
    public void feedList(Map<String, String> param, StringCallback callback) {
        /**信息流,带缓存*/
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL_NETS_LIST);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        String url = baseUrl + API_URL_GET_FEED_LIST + TtCloudManager.getAppId() + "/feed/";
        String feedListUrl;
        // With the THEME_LK theme the feed comes from a fixed external address instead of the
        // configured host. The query parameters and cache key are applied in the same way.
        if (ContextHolder.getTheme() == TalbeVan.THEME_LK) {
            feedListUrl = "https://www.easy-mock.com/mock/sample-project/demo/feed";
        } else {
            feedListUrl = url;
        }
        String column_id = param.get("column_id");
        // The cache key is "feed" + column_id, e.g. column "12" gives "feed12", and a missing
        // column_id gives "feednull". feedListTime uses its own "time" + column_id key, so the two
        // lists keep separate cache entries per column. Cached data is kept for one hour (3600000 ms) and
        // in this mode is only returned when the network request fails.
        OkGo.<String>get(feedListUrl).cacheKey("feed" + column_id).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(3600000)
                .params(param).execute(callback);


    }

    @Override
    public void feedListTime(Map<String, String> param, StringCallback callback) {
        /**时间流,带缓存*/

        String baseUrl = PropertiesUtil.load(KEY_BASE_URL_NETS_LIST);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        // Differs from feedList only in the "/time/" suffix and the "time" cache-key prefix.
        String url = baseUrl + API_URL_GET_FEED_LIST + TtCloudManager.getAppId() + "/time/";
        String feedListUrl;
        if (ContextHolder.getTheme() == TalbeVan.THEME_LK) {
            feedListUrl = "https://www.easy-mock.com/mock/sample-project/demo/feed";
        } else {
            feedListUrl = url;
        }
        String column_id = param.get("column_id");
        OkGo.<String>get(feedListUrl).cacheKey("time" + column_id).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(3600000)
                .params(param).execute(callback);
    }

    @Override
    public void getNewsBySource(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL_NETS_LIST);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        // Uncached GET, so the source listing always comes from the network.
        OkGo.<String>get(baseUrl + API_URL_GET_FEED_LIST + TtCloudManager.getAppId() + "/source")
                .params(param)
                .execute(callback);
    }

    @Override
    public void eventClick(Map<String, String> param, StringCallback callback) {
        /**点击事件地址*/
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        // Builds base + "/behavior/v1/" + app id + "/click". The fallback here is API_BASE_URL,
        // while postComment, likeArticle, collectArticle and dislikeArticle fall back to
        // API_BASE_URL_BEHAVIOR.
        OkGo.<String>get(baseUrl + API_URL_GET_COLLECT_ARTICLE_SECOND + TtCloudManager.getAppId() + "/click")
                .params(param)
                .execute(callback);
    }


    @Override
    public void postComment(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL_BEHAVIOR;
        }
        // The comment is sent as GET query parameters, so everything in param, including its text,
        // is encoded into the URL rather than a body.
        OkGo.<String>get(baseUrl + API_URL_GET_COLLECT_ARTICLE_SECOND + TtCloudManager.getAppId() + "/comment")
                .params(param)
                .execute(callback);

    }

    @Override
    public void likeArticle(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL_BEHAVIOR;
        }
        // Example with app id "A": <base>/behavior/v1/A/up/. The trailing slash is part of the
        // path here, unlike "/collect" and "/dislike".
        OkGo.<String>get(baseUrl + API_URL_GET_LIKE + TtCloudManager.getAppId() + "/up/")
                .params(param)
                .execute(callback);
    }

    @Override
    public void collectArticle(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL_BEHAVIOR;
        }
        OkGo.<String>get(baseUrl + API_URL_GET_COLLECT_ARTICLE_SECOND + TtCloudManager.getAppId() + "/collect")
                .params(param)
                .execute(callback);
    }


    @Override
    public void deleteCollectArticles(Map<String, String> param, StringCallback callback) {
        OkGo.<String>get("/meta/v1/" + TtCloudManager.getAppId() + "/user/getRedirectUrl")
                .params(param).execute(callback);
    }

    @Override
    public void getCollectArticle(Map<String, String> param, StringCallback callback) {
        // Uses the absolute API_URL_GET_COLLECT_ARTICLE, so this query reaches that host even when
        // a base URL property is set.
        OkGo.<String>get(API_URL_GET_COLLECT_ARTICLE + TtCloudManager.getAppId() + "/collect/query")
                .params(param).execute(callback);
    }

    @Override
    public void addSource(String apiUrl, Map<String, String> param, StringCallback callback) {
        // GsonUtil turns the map into JSON text that becomes the POST body. apiUrl is used whole,
        // with no base URL or app id added.
        String json = GsonUtil.GsonString(param);
        OkGo.<String>post(apiUrl).upJson(json)
                .execute(callback);
    }

    @Override
    public void addContentInfo(String apiUrl, Map<String, Object> param, StringCallback callback) {
        String json = GsonUtil.GsonString(param);
        // Same flow as addSource; the Object-valued map lets nested structures reach the JSON
        // body.
        OkGo.<String>post(apiUrl).upJson(json)
                .execute(callback);
    }


    @Override
    public void searchGet(StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        // FIRST_CACHE_THEN_REQUEST hands any copy stored under "searchGet" to the callback first
        // and then requests the network, so the callback can receive both a cached reply and a
        // fresh one. Stored copies count for up to one hour.
        OkGo.<String>get(baseUrl + API_URL_CONFIG_ARTICLE + TtCloudManager.getAppId()).cacheKey("searchGet").cacheMode
                (CacheMode.FIRST_CACHE_THEN_REQUEST).cacheTime(3600000).execute(callback);

    }

    @Override
    public void commentList(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        // Example with app id "A": <base>/meta/v1/A/comment/list, with paging or article fields
        // taken from param as query parameters.
        OkGo.<String>get(baseUrl + API_URL_GET_COMMENT_LIST + TtCloudManager.getAppId() + "/comment/list")
                .params(param).execute(callback);
    }

    @Override
    public void searchNews(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL_NETS_LIST);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        // Search shares the news-list base key with the feed, so both follow the same configured
        // host.
        OkGo.<String>get(baseUrl + API_URL_GET_FEED_LIST + TtCloudManager.getAppId() + "/search/")
                .params(param).execute(callback);
    }

    @Override
    public void getTlManagerUrl(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        String url = baseUrl + API_URL_POST_TLMANAGERURL + TtCloudManager.getAppId() + "/user/getRedirectUrl";
        // org.json's JSONObject(Map) copies the map entries into the JSON body. Here the map is
        // not also added as form parameters, unlike login and register.
        JSONObject jsonObject = new JSONObject(param);
        OkGo.<String>post(url).upJson(jsonObject)
                .execute(callback);
    }

    @Override
    public void getCaptcha(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        // Plain GET for the image captcha; param goes only into the query string.
        OkGo.<String>get(baseUrl + API_URL_CAPTCHA + TtCloudManager.getAppId() + "/user/captcha").params(param)
                .execute(callback);
    }

    @Override
    public void retrievePwd(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        String url = baseUrl + API_URL_POST_RETRIEVEPWD + TtCloudManager.getAppId() + "/user/retrievePwd";
        JSONObject jsonObject = new JSONObject(param);
        // The same map travels twice, as the JSON body from upJson and again as form parameters,
        // so the server can read it either way.
        OkGo.<String>post(url).upJson(jsonObject)
                .params(param)
                .execute(callback);
    }

    @Override
    public void login(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        String url = baseUrl + API_URL_LOGIN + TtCloudManager.getAppId() + "/user/login";
        JSONObject jsonObject = new JSONObject(param);
        // Posts to "/meta/v1/<appId>/user/login", with the map in both the JSON body and the
        // parameters, as in retrievePwd.
        OkGo.<String>post(url).upJson(jsonObject)
                .params(param)
                .execute(callback);
    }


    @Override
    public void loginSdk(Map<String, String> param, StringCallback callback) {
        /**登陆地址*/
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL_BEHAVIOR;
        }
        // Behavior prefix plus "/login". This is a different endpoint from login, which posts to
        // "/meta/v1/.../user/login", and here the fallback host is API_BASE_URL_BEHAVIOR.
        String userLoginUrl = baseUrl + API_URL_GET_COLLECT_ARTICLE_SECOND + TtCloudManager.getAppId() + "/login";

        OkGo.<String>get(userLoginUrl)
                .params(param).execute(callback);
    }

    @Override
    public void getArticle(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL_ARTICLE_INFO);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        // mid is read for the path and also stays among the query parameters. A missing mid
        // becomes the text "null" in the path, giving "/article/null.json".
        String mid = param.get("mid");

        // Example with app id "A" and mid "42": <base>/view/v2/A/article/42.json, where the base
        // comes from the article-info key.
        String url = baseUrl + API_URL_GET_ARTICLE + TtCloudManager.getAppId() + "/article/" + mid + ".json";
        OkGo.<String>get(url)
                .params(param)
                .execute(callback);
    }

    @Override
    public void register(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        String url = baseUrl + API_URL_LOGIN + TtCloudManager.getAppId() + "/user/register";
        JSONObject jsonObject = new JSONObject(param);
        // Registration posts to "/meta/v1/<appId>/user/register", reusing the login prefix, with
        // the map in both body and parameters.
        OkGo.<String>post(url)
                .upJson(jsonObject)
                .params(param)
                .execute(callback);
    }


    /**
     * 上传头像
     *
     * @param param    请求参数
     * @param file     待上传图片
     * @param callback
     */
    @Override
    public void changeAvatar(Map<String, String> param, File file, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL_POST_AVATAR);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        // Adding a File through params makes OkGo send a multipart form. The image goes under the
        // field name "file", next to the text entries from param.
        OkGo.<String>post(baseUrl + API_URL_POST_UPLOAD_AVATAR + TtCloudManager.getAppId() + "/files" + "/img/upload")
                .params(param)
                .params("file", file)
                .execute(callback);
    }

    /**
     * 修改资料
     *
     * @param param
     * @param callback
     */
    @Override
    public void modifyProfile(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        String url = baseUrl + API_URL_POST_MODIFY_PROFILE + TtCloudManager.getAppId() + "/user/modify";
        JSONObject jsonObject = new JSONObject(param);
        // Profile changes post to "/meta/v1/<appId>/user/modify", with the map in both the JSON
        // body and the parameters.
        OkGo.<String>post(url)
                .upJson(jsonObject)
                .params(param)
                .execute(callback);
    }

    /**
     * 获取子评论列表
     *
     * @param param    评论的参数
     * @param callback 回调
     */
    @Override
    public void subCommentListNew(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }

        String subCommentUrl = baseUrl + API_URL_GET_COMMENT_LIST + TtCloudManager.getAppId() + "/comment/list_childs";
        // With the THEME_LK theme, child comments come from a fixed external address instead of
        // the configured host.
        if (ContextHolder.getTheme() == TalbeVan.THEME_LK) {
            subCommentUrl = "https://www.easy-mock.com/mock/sample-project/demo/comment_list";
        }

        OkGo.<String>get(subCommentUrl).params(param).execute(callback);
    }

    @Override
    public void dislikeArticle(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL_BEHAVIOR;
        }
        // Example with app id "A": <base>/behavior/v1/A/dislike, falling back to
        // API_BASE_URL_BEHAVIOR like the other behavior calls.
        String url = baseUrl + API_URL_GET_DISLIKE_ARTICLE + TtCloudManager.getAppId() + "/dislike";
        OkGo.<String>get(url).params(param).execute(callback);
    }

    /**
     * 反馈
     *
     * @param param
     * @param callback
     */
    @Override
    public void feedBack(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = API_BASE_URL;
        }
        // Feedback posts to "/meta/v1/<appId>/feedback/save", with the map in both body and
        // parameters.
        String url = baseUrl + API_URL_POST_FEED_BACK + TtCloudManager.getAppId() + "/feedback/save";
        JSONObject jsonObject = new JSONObject(param);
        OkGo.<String>post(url).upJson(jsonObject)
                .params(param).execute(callback);
    }

    @Override
    public void haikeFeedBack(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        // Falls back to its own fixed host rather than API_BASE_URL, and logs feedback by GET with
        // the map as query parameters.
        String url = (TextUtils.isEmpty(baseUrl) ? "https://api.news-partner.example" : baseUrl) + "/meta/v1/" + TtCloudManager.getAppId() + "/feedback/log";
        OkGo.<String>get(url).params(param).execute(callback);
    }

    /**
     * 登出
     *
     * @param param
     * @param callback
     */
    @Override
    public void logout(Map<String, String> param, StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            // Logout falls back to API_BASE_URL_BEHAVIOR, while login falls back to API_BASE_URL,
            // so with no property set the two go to different hosts.
            baseUrl = API_BASE_URL_BEHAVIOR;
        }
        String url = baseUrl + API_URL_LOGINOUT + TtCloudManager.getAppId() + "/user/logout";
        JSONObject jsonObject = new JSONObject(param);
        OkGo.<String>post(url).upJson(jsonObject)
                .params(param).execute(callback);
    }

    @Override
    public void getConfig(StringCallback callback) {
        // The only caller of getBaseUrl. It adds sid, the GUID from FireDataManager as uid, and
        // platform "android"; a reply up to one hour old is read from cache only if the request
        // fails.
        OkGo.<String>get(getBaseUrl(KEY_BASE_URL) + API_URL_CONFIG_ARTICLE + TtCloudManager.getAppId()).cacheMode
                (CacheMode.REQUEST_FAILED_READ_CACHE).cacheTime(3600000)
                .params("sid", TtCloudManager.getSid())
                .params("uid", FireDataManager.getGuid())
                .params("platform", "android")
                .execute(callback);
    }

    /**
     * 拼接栏目id，有子栏目时为 父id_子id
     *
     * @param columns
     * @param index
     * @return
     */
    private String getColumnid(ConfigEntity.Columns columns, int index) {
        String pColumnId = columns.id;
        String cColumnId = "";
        if (columns.subColumns != null && columns.subColumns.size() > 0) {
            cColumnId = columns.subColumns.get(index).id;
        }
        if (pColumnId.equals(cColumnId)) {
            return pColumnId;
        } else {
            if (TextUtils.isEmpty(cColumnId)) {
                return pColumnId;
            } else {
                return pColumnId + "_" + cColumnId;
            }
        }
    }


    @Override
    public void coldStartHttp(String appId, String platform) {
    }


    /**
     * Static, so it can be called without an instance. All search fields go as query parameters to
     * the fixed API_URL_SEARCH_VIDEOS address, with ct set to 10 and platform "android".
     */
    public static void searchVideo(StringCallback callback, String keyword, String searchType) {
        OkGo.<String>get(API_URL_SEARCH_VIDEOS)
                .params("appid", TtCloudManager.getAppId())
                .params("md", "search")
                .params("sid", TtCloudManager.getSid())
                .params("uid", FireDataManager.getGuid())
                .params("st", searchType)
                .params("ct", 10)
                .params("kw", keyword)      //关键词
                .params("platform", "android")
                .execute(callback);
    }

    /**
     * Not part of RestApi. It falls back to the same fixed host as haikeFeedBack, and plt=android
     * is written into the URL itself rather than added through params.
     */
    public void getKs3Key(StringCallback callback) {
        String baseUrl = PropertiesUtil.load(KEY_BASE_URL);
        OkGo.<String>get((TextUtils.isEmpty(baseUrl) ? "https://api.news-partner.example" : baseUrl) + "/ks3/init?plt=android")
                .execute(callback);
    }

}
