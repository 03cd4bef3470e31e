/*
 * Declares the SDK's server calls: endpoint constants plus one method per request. Relative
 * constants such as "/meta/v1/" are only path prefixes: RestApiImpl joins them as base URL +
 * prefix + app id + a per-call suffix. That is why several constants share one value; the suffix,
 * not the constant, picks the endpoint. Constants that begin with a scheme are used as complete
 * addresses. Methods return nothing, and those given a StringCallback hand the server's reply to
 * it as a string once OkGo finishes the request.
 */
package ai.talbevan.ttcloud.sdk.net;

import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.Map;

/**
 * 部分接口同时提交 json 和 param
 */
public interface RestApi {


    /**
     * Fallback host used when the properties value for a base URL key is empty. Most of the
     * relative prefixes below are appended to it.
     */
    public static final String API_BASE_URL = "https://cloud.vendor-sdk.example";
    /**
     * userbehavior地址
     */
    public static final String API_BASE_URL_BEHAVIOR = "https://api.vendor-sdk.example";

    /**
     * 获取配置
     */
    public static final String API_URL_CONFIG_ARTICLE = "/config/v1/";

    /**
     * 获取信息流
     */
    public static final String API_URL_GET_FEED_LIST = "/rec/v1/";
    /**
     * 行为分析
     */
    public static final String API_URL_UB = "https://cloud.vendor-sdk.example/v3/ub/";

    public static final String API_URL_SEARCH_NEWS = "/rec/v1/";
    /**
     * Complete address used as is by RestApiImpl.searchVideo, so a configured base URL does not
     * change where video search goes.
     */
    public static final String API_URL_SEARCH_VIDEOS = "https://cloud.vendor-sdk.example/v3/v/search";
    /**
     * 图片上传
     */

    public static final String API_URL_POST_UPLOAD_AVATAR = "/t/api/";
    /**
     * 修改资料
     */
    public static final String API_URL_POST_MODIFY_PROFILE = "/meta/v1/";

    /**
     * 收藏文章
     */
    public final static String API_URL_GET_COLLECT_ARTICLE = "https://cloud.vendor-sdk.example/meta/v1/";
    /**
     * Shared by the click, comment, collect and SDK login calls, which differ only in the suffix
     * appended after the app id, such as "/click" or "/collect".
     */
    public static final String API_URL_GET_COLLECT_ARTICLE_SECOND = "/behavior/v1/";

    /**
     * 点赞
     */
    public static final String API_URL_GET_LIKE = "/behavior/v1/";

    /**
     * 踩
     */
    public static final String API_URL_GET_DISLIKE_ARTICLE = "/behavior/v1/";

    /**
     * 评论
     */
    public static final String API_URL_GET_COMMENT_LIST = "/meta/v1/";

    /**
     * 发表评论
     */
    public static final String API_URL_POST_COMMENT = "/behavior/v1/";

    /**
     * 图片验证码
     */
    public static final String API_URL_CAPTCHA = "/meta/v1/";

    /**
     * 登陆
     */
    public static final String API_URL_LOGIN = "/meta/v1/";

    /**
     * 注册/找回密码发送验证码接口
     */
    public static final String API_URL_POST_RETRIEVEPWD = "/meta/v1/";

    /**
     * 切换界面
     */
    public static final String API_URL_POST_TLMANAGERURL = "/meta/v1/";

    /**
     * 增加AD点击统计
     */
    public static final String API_URL_AD_CLICK = "https://cloud.vendor-sdk.example/v3/ad/ub/adclick";


    /**
     * 登出
     */
    public static final String API_URL_LOGINOUT = "/meta/v1/";
    /**
     * 反馈
     */
    public static final String API_URL_POST_FEED_BACK = "/meta/v1/";

    /**
     * 详情配置
     */
    public static final String API_URL_GET_ARTICLE = "/view/v2/";

    /**
     * The implementation reads the "mid" entry of param into the path as "/article/<mid>.json", so
     * param must carry mid. The whole map is also sent as query parameters.
     */
    void getArticle(Map<String, String> param, StringCallback callback);

    /**
     * 冷启动
     *
     * @param appId
     * @param platform
     */
    void coldStartHttp(String appId, String platform);

    /**
     * The map becomes query parameters of a GET to the behavior prefix plus "/login", which is a
     * different endpoint from login.
     */
    void loginSdk(Map<String, String> param, StringCallback callback);

    // getConfig
    void getConfig(StringCallback callback);

    /**
     * 上传头像
     *
     * @param param    api_token
     * @param file     file文件对象（头像）
     * @param callback
     */
    // changeAvatar
    void changeAvatar(Map<String, String> param, File file, StringCallback callback);

    // login
    void login(Map<String, String> param, StringCallback callback);

    // logout
    void logout(Map<String, String> param, StringCallback callback);

    // register
    void register(Map<String, String> param, StringCallback callback);

    // getCaptcha
    void getCaptcha(Map<String, String> param, StringCallback callback);

    /**
     * Sent as a POST whose JSON body and form parameters are both built from the same map.
     */
    void retrievePwd(Map<String, String> param, StringCallback callback);

    /**
     * 获取重定向链接
     *
     * @param param    请求参数
     * @param callback
     */
    // getTlManagerUrl
    void getTlManagerUrl(Map<String, String> param, StringCallback callback);

    // feed
    void feedList(Map<String, String> param, StringCallback callback);

    /**
     * Works like feedList but uses the "/time/" path and its own cache entry per column.
     */
    void feedListTime(Map<String, String> param, StringCallback callback);

    void dislikeArticle(Map<String, String> param, StringCallback callback);

    void feedBack(Map<String, String> param, StringCallback callback);

    /**
     * Unlike its neighbours, this call falls back to its own fixed host rather than API_BASE_URL
     * when no base URL is configured.
     */
    void haikeFeedBack(Map<String, String> param, StringCallback callback);

    void modifyProfile(Map<String, String> param, StringCallback callback);

    /**
     * Uses the same base-URL key as the feed calls, with "/search/" after the app id.
     */
    void searchNews(Map<String, String> param, StringCallback callback);

    // commentList
    void commentList(Map<String, String> param, StringCallback callback);

    // subCommentListNew
    void subCommentListNew(Map<String, String> param, StringCallback callback);

    // postComment
    void postComment(Map<String, String> param, StringCallback callback);

    // likeArticle
    void likeArticle(Map<String, String> param, StringCallback callback);

    // collectArticle
    void collectArticle(Map<String, String> param, StringCallback callback);

    void deleteCollectArticles(Map<String, String> param, StringCallback callback);

    /**
     * Built on the absolute API_URL_GET_COLLECT_ARTICLE, so the configured base URL does not
     * apply.
     */
    void getCollectArticle(Map<String, String> param, StringCallback callback);

    // addSource
    void addSource(String apiUrl, Map<String, String> param, StringCallback callback);

    /**
     * Takes Object values so nested data can be serialized into the JSON body. apiUrl is the full
     * target, with no base URL or app id added.
     */
    void addContentInfo(String apiUrl, Map<String, Object> param, StringCallback callback);

    void eventClick(Map<String, String> param, StringCallback callback);

    // getNewsBySource
    void getNewsBySource(Map<String, String> param, StringCallback callback);

    /**
     * Fetches the app configuration. If the network request fails, a cached reply up to one hour
     * old is delivered instead.
     */
    void getArticleConfig(Map param, StringCallback callback);

    /**
     * 获取搜索框默认值
     *
     * @param callback
     */
    void searchGet(StringCallback callback);


}
