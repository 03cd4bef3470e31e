/*
 * Declares the contract that the repository and both of its sources implement. Most operations
 * take a request parameter map and one of the nested callback interfaces, and report their outcome
 * through that callback, usually as a success method carrying the loaded data and a failure
 * method. A few calls skip callbacks: getSearchHistory, getUserInfo and isUpArticle return their
 * answer directly, while clickEvent and dislikeArticle return nothing and take no callback.
 */
package ai.talbevan.ttcloud.sdk.data.source;

import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Banner;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.domain.Config;
import ai.talbevan.ttcloud.sdk.domain.ImagePager;
import ai.talbevan.ttcloud.sdk.domain.User;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Everything the news SDK reads or writes: the remote source talks to the server, the local one
 * keeps the search history, the user and the like marks in ACache. Results come back through the
 * callbacks below.
 */
public interface TalbeVanDataSource {

    /**
     * Shared by all four config loaders, getConfig in both forms, getConfigNew and
     * getConfigArticle; a failure carries no reason.
     */
    interface LoadConfigCallback {
        void onConfigLoaded(List<Config> configs);

        void onConfigNotAvailable();
    }

    /**
     * Shared by getTimeNews and getRecNews, so a feed page hands over its articles and its banners
     * in one call.
     */
    interface LoadNewsCallback {
        void onNewsLoaded(List<Article> articles, List<Banner> banners);

        void onDataNotAvailable();
    }

    /**
     * Used by getNewsBySource; its success carries only articles, with no banners.
     */
    interface LoadNewsBySourceIdCallback {
        void onNewsBySourceId(List<Article> articles);

        void onFail();
    }

    /**
     * Declares no failure method, so a caller of getKs3Key gets no signal through it when no key
     * is produced.
     */
    interface Ks3KeyCallback {
        void onSuccess(String key);
    }

    interface LoadHotSearchCallback {
        void onHotSearchLoaded(List<String> hotWords);

        void onDataNotAvailable();
    }

    /**
     * Used by addContentInfo and addSource; the failure carries a message for the user.
     */
    interface LoadCallback {
        void onSuccess();

        void onFail(String message);
    }

    /**
     * Search results arrive as a list of articles; the error method carries no message.
     */
    interface LoadSearchResultCallback {
        void onLoadedNewsList(List<Article> articles);

        void onErrorNewsList();
    }

    /**
     * Success carries no data; the failure passes the server's message text.
     */
    interface GetVerifyCodeCallback {
        void onGetCodeSucce();

        void onFail(String msg);
    }

    /**
     * On success the address to open is handed over as a plain string.
     */
    interface GetTlManagerUrlCallback {
        void onSuccess(String url);

        void onFail(String msg);
    }

    /**
     * Shared by feedback and haikefeedback; neither outcome carries a message.
     */
    interface FeedBackCallback {
        void onFeedBackSuccess();

        void onFeedbackFail();
    }

    /**
     * Shared by login and loginSDK; unlike RegisterCallback, success hands over no User.
     */
    interface LoginCallback {
        void onLoginSuccess();

        void onFail(String msg);
    }

    /**
     * Success delivers the new account as a User, the shape RegisterEntityDataMapper builds.
     */
    interface RegisterCallback {
        void onRegisterSuccess(User user);

        void onFail(String msg);
    }

    interface ModifyProfileCallback {
        void onSuccess();

        void onFail(String msg);
    }

    /**
     * Also used by changeName, so its success string is whatever that call chooses to pass, not
     * necessarily an avatar address.
     */
    interface ChangeAvatarCallback {
        void onSuccess(String url);

        void onFail(String msg);
    }

    /**
     * Success hands over the signature and uid, the two fields that RetrievePwdEntity carries in
     * its data.
     */
    interface RetrievePwdCallback {
        void onRetrievePwdSucce(String sign, String uid);

        void onFail(String msg);
    }

    interface LogoutCallback {
        void onLogoutSuccess();

        void onFail(String msg);
    }

    /**
     * Shared by getCommentList1 and getCommentList2.
     */
    interface GetCommentListCallback {
        void onCommentListLoaded(List<Comment> comments);

        void onDataNotAvailable();
    }

    interface PostCommentCallback {
        void onPostCommentSuccess();

        void onFail(String msg);
    }

    /**
     * Shared by collectArticle and unCollectArticle, so one implementation can serve both
     * directions.
     */
    interface CollectArticleCallback {
        void onSuccess();

        void onFail(String msg);
    }

    interface GetCollectArticleCallback {
        void onNewsLoaded(List<Article> articles);

        void onDataNotAvailable();
    }

    /**
     * Declares only a success method.
     */
    interface DeleteCollectArticlesCallback {
        void onCancelSuccess();
    }

    /**
     * The boolean reports the like state after the request.
     */
    interface upArticleCallback {
        void onLikeArticleLoaded(boolean status);
    }

    /**
     * Declares no methods, so a downArticle caller is never called back through it.
     */
    interface downArticleCallback {
    }

    /**
     * Delivers the article with its picture pages; ImageInPagerPresenter feeds the pages to its
     * pager.
     */
    interface GetArticleCallback {
        void onArticleLoaded(Article article, List<ImagePager> images);

        void onDataNotAvailable();
    }

    void getConfig(LoadConfigCallback callback);

    void getConfigNew(String fileName, LoadConfigCallback callback);

    /**
     * Takes a raw Map, unlike the String-to-String maps of the other requests.
     */
    void getConfig(Map params, String sourceId, LoadConfigCallback callback);

    void getConfigArticle(Map params, LoadConfigCallback callback);

    void getTimeNews(Config config, Map<String, String> params, LoadNewsCallback callback);

    void getNewsBySource(Map<String, String> params, LoadNewsBySourceIdCallback callback);

    void getRecNews(Config config, Map<String, String> params, LoadNewsCallback callback);

    void clickEvent(Map<String, String> params);

    /**
     * Synchronous: answers directly instead of through a callback.
     */
    List<String> getSearchHistory();

    void saveSearchHistory(String keyword);

    void deleteSearchHistory();

    void clearSearchHistory();

    void searchNews(Map<String, String> params, LoadSearchResultCallback callback);

    void getVerifyCode(Map<String, String> params, GetVerifyCodeCallback callback);

    void getTlManagerUrl(Map<String, String> params, GetTlManagerUrlCallback callback);

    void feedback(Map<String, String> params, FeedBackCallback callback);

    void login(Map<String, String> params, LoginCallback callback);

    void register(Map<String, String> params, RegisterCallback callback);

    void modifyProfile(Map<String, String> params, ModifyProfileCallback callback);

    void loginSDK(Map<String, String> params, LoginCallback callback);

    void changeName(Map<String, String> params, ChangeAvatarCallback callback);

    void retrievePwd(Map<String, String> params, RetrievePwdCallback callback);

    void logout(Map<String, String> params, LogoutCallback callback);

    void changeAvatar(Map<String, String> params, File file, ChangeAvatarCallback callback);

    void getCommentList1(Map<String, String> params, GetCommentListCallback callback);

    void getCommentList2(Map<String, String> params, GetCommentListCallback callback);

    void postComment(Map<String, String> params, PostCommentCallback callback);

    /**
     * Synchronous: the cached user is returned directly.
     */
    User getUserInfo();

    void collectArticle(Map<String, String> params, CollectArticleCallback callback);

    void getCollectNews(Map<String, String> params, GetCollectArticleCallback callback);

    void deleteCollectArticles(Map<String, String> params, DeleteCollectArticlesCallback callback);

    void unCollectArticle(Map<String, String> params, CollectArticleCallback callback);

    void upArticle(Map<String, String> params, upArticleCallback callback);

    void downArticle(Map<String, String> params, downArticleCallback callback);

    void dislikeArticle(Map<String, String> params);

    /**
     * Synchronous lookup of the like mark for one article id.
     */
    boolean isUpArticle(String articleId);

    /**
     * The callback must not be null; there is no parameter map.
     */
    void getHotSearch(@NonNull LoadHotSearchCallback callback);

    void getArticleInfo(Map<String, String> params, GetArticleCallback callback);

    /**
     * The only request whose map values are Objects rather than Strings, and, like addSource, its
     * endpoint address comes from the caller.
     */
    void addContentInfo(String apiUrl, Map<String, Object> params, LoadCallback callback);

    void addSource(String apiUrl, Map<String, String> params, LoadCallback callback);

    void haikefeedback(Map<String, String> params, FeedBackCallback callback);

    void getKs3Key(Ks3KeyCallback callback);
}
