/*
 * Passes each call of the data-source contract to one of two fixed sources and returns or relays
 * its answer unchanged. The only state is the process-wide instance and the two final source
 * references; the class itself adds no caching, merging or thread switching. Callbacks are handed
 * straight through, so they run on whatever thread the chosen source invokes them from.
 */
package ai.talbevan.ttcloud.sdk.data.source;

import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.domain.Config;
import ai.talbevan.ttcloud.sdk.domain.User;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The one data source the screens use. Search history, the cached user and the like marks are
 * kept by the local source; everything else goes to the remote source (the server). The first
 * getInstance call fixes both sources; later calls return the same repository.
 */
public class TalbeVanRepository implements TalbeVanDataSource {

    /**
     * Set by the first getInstance call and never cleared in this class, so the pair chosen then
     * serves every later caller.
     */
    private static TalbeVanRepository INSTANCE;

    /**
     * Both references are final and assigned once by the private constructor.
     */
    private final TalbeVanDataSource mRemoteDataSource;
    private final TalbeVanDataSource mLocalDataSource;

    /**
     * Private, so getInstance is the only way to build one.
     */
    private TalbeVanRepository(TalbeVanDataSource remoteDataSource, TalbeVanDataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * Callers pass (remote, local); a call with the two the other way round is recognised by the
     * local source's class, so the roles never get swapped.
     */
    public static TalbeVanRepository getInstance(TalbeVanDataSource remoteDataSource, TalbeVanDataSource localDataSource) {
        // Only the first call builds anything; later calls ignore their arguments, even if they
        // pass different sources.
        if (INSTANCE == null) {
            // Only the first argument is checked: getInstance(local, remote) sees a local source
            // in the remote slot and swaps them, leaving remote = remote and local = local.
            if (remoteDataSource instanceof TalbeVanLocalDataSource) {
                TalbeVanDataSource swap = remoteDataSource;
                remoteDataSource = localDataSource;
                localDataSource = swap;
            }
            INSTANCE = new TalbeVanRepository(remoteDataSource, localDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void getConfig(LoadConfigCallback callback) {
        mRemoteDataSource.getConfig(callback);
    }

    @Override
    public void getConfigNew(String fileName, LoadConfigCallback callback) {
        mRemoteDataSource.getConfigNew(fileName, callback);
    }

    /**
     * The raw Map and sourceId are handed on unchanged; no parameters are added here.
     */
    @Override
    public void getConfig(Map params, String sourceId, LoadConfigCallback callback) {
        mRemoteDataSource.getConfig(params, sourceId, callback);
    }

    @Override
    public void getConfigArticle(Map params, LoadConfigCallback callback) {
        mRemoteDataSource.getConfigArticle(params, callback);
    }

    /**
     * The Config selects which channel is loaded; this class passes it on without reading it.
     */
    @Override
    public void getTimeNews(Config config, Map<String, String> params, LoadNewsCallback callback) {
        mRemoteDataSource.getTimeNews(config, params, callback);
    }

    @Override
    public void getNewsBySource(Map<String, String> params, LoadNewsBySourceIdCallback callback) {
        mRemoteDataSource.getNewsBySource(params, callback);
    }

    @Override
    public void getRecNews(Config config, Map<String, String> params, LoadNewsCallback callback) {
        mRemoteDataSource.getRecNews(config, params, callback);
    }

    @Override
    public void clickEvent(Map<String, String> params) {
        mRemoteDataSource.clickEvent(params);
    }

    /**
     * Served by the local source with no server round trip; SearchNewsPresenter copies the
     * returned list before showing it.
     */
    @Override
    public List<String> getSearchHistory() {
        return mLocalDataSource.getSearchHistory();
    }

    @Override
    public void saveSearchHistory(String keyword) {
        // Writes go to the local source only; searchNews never touches the history itself, so
        // callers must save the keyword separately, as SearchResultPresenter does.
        mLocalDataSource.saveSearchHistory(keyword);
    }

    @Override
    public void deleteSearchHistory() {
        // deleteSearchHistory and clearSearchHistory are kept as separate calls, each forwarded to
        // the local source's method of the same name.
        mLocalDataSource.deleteSearchHistory();
    }

    @Override
    public void clearSearchHistory() {
        mLocalDataSource.clearSearchHistory();
    }

    @Override
    public void searchNews(Map<String, String> params, LoadSearchResultCallback callback) {
        mRemoteDataSource.searchNews(params, callback);
    }

    @Override
    public void getVerifyCode(Map<String, String> params, GetVerifyCodeCallback callback) {
        mRemoteDataSource.getVerifyCode(params, callback);
    }

    @Override
    public void getTlManagerUrl(Map<String, String> params, GetTlManagerUrlCallback callback) {
        mRemoteDataSource.getTlManagerUrl(params, callback);
    }

    @Override
    public void feedback(Map<String, String> params, FeedBackCallback callback) {
        mRemoteDataSource.feedback(params, callback);
    }

    @Override
    public void login(Map<String, String> params, LoginCallback callback) {
        // Login and register go to the server; this class does not write the resulting user
        // anywhere.
        mRemoteDataSource.login(params, callback);
    }

    @Override
    public void register(Map<String, String> params, RegisterCallback callback) {
        mRemoteDataSource.register(params, callback);
    }

    @Override
    public void modifyProfile(Map<String, String> params, ModifyProfileCallback callback) {
        mRemoteDataSource.modifyProfile(params, callback);
    }

    @Override
    public void loginSDK(Map<String, String> params, LoginCallback callback) {
        mRemoteDataSource.loginSDK(params, callback);
    }

    @Override
    public void changeName(Map<String, String> params, ChangeAvatarCallback callback) {
        // Uses the avatar callback type, so a rename reports success with a string argument.
        mRemoteDataSource.changeName(params, callback);
    }

    @Override
    public void retrievePwd(Map<String, String> params, RetrievePwdCallback callback) {
        mRemoteDataSource.retrievePwd(params, callback);
    }

    @Override
    public void logout(Map<String, String> params, LogoutCallback callback) {
        mRemoteDataSource.logout(params, callback);
    }

    @Override
    public void changeAvatar(Map<String, String> params, File file, ChangeAvatarCallback callback) {
        mRemoteDataSource.changeAvatar(params, file, callback);
    }

    @Override
    public void getCommentList1(Map<String, String> params, GetCommentListCallback callback) {
        mRemoteDataSource.getCommentList1(params, callback);
    }

    @Override
    public void getCommentList2(Map<String, String> params, GetCommentListCallback callback) {
        mRemoteDataSource.getCommentList2(params, callback);
    }

    @Override
    public void postComment(Map<String, String> params, PostCommentCallback callback) {
        mRemoteDataSource.postComment(params, callback);
    }

    @Override
    public User getUserInfo() {
        // Synchronous read from the local source, with no server round trip.
        return mLocalDataSource.getUserInfo();
    }

    @Override
    public void collectArticle(Map<String, String> params, CollectArticleCallback callback) {
        mRemoteDataSource.collectArticle(params, callback);
    }

    @Override
    public void getCollectNews(Map<String, String> params, GetCollectArticleCallback callback) {
        mRemoteDataSource.getCollectNews(params, callback);
    }

    @Override
    public void deleteCollectArticles(Map<String, String> params, DeleteCollectArticlesCallback callback) {
        mRemoteDataSource.deleteCollectArticles(params, callback);
    }

    @Override
    public void unCollectArticle(Map<String, String> params, CollectArticleCallback callback) {
        mRemoteDataSource.unCollectArticle(params, callback);
    }

    @Override
    public void upArticle(Map<String, String> params, upArticleCallback callback) {
        // The like request goes to the remote source, while isUpArticle below reads marks from the
        // local source; this class does not copy the result from one to the other.
        mRemoteDataSource.upArticle(params, callback);
    }

    @Override
    public void downArticle(Map<String, String> params, downArticleCallback callback) {
        mRemoteDataSource.downArticle(params, callback);
    }

    /**
     * Fire-and-forget: no callback is passed, so the caller hears nothing back.
     */
    @Override
    public void dislikeArticle(Map<String, String> params) {
        mRemoteDataSource.dislikeArticle(params);
    }

    @Override
    public boolean isUpArticle(String articleId) {
        // Answered from local data only, so it can be called on any screen without a network
        // request.
        return mLocalDataSource.isUpArticle(articleId);
    }

    @Override
    public void getHotSearch(@NonNull LoadHotSearchCallback callback) {
        mRemoteDataSource.getHotSearch(callback);
    }

    @Override
    public void getArticleInfo(Map<String, String> params, GetArticleCallback callback) {
        mRemoteDataSource.getArticleInfo(params, callback);
    }

    @Override
    public void addContentInfo(String apiUrl, Map<String, Object> params, LoadCallback callback) {
        // Both the caller's endpoint address and its Object-valued map reach the remote source
        // untouched.
        mRemoteDataSource.addContentInfo(apiUrl, params, callback);
    }

    @Override
    public void addSource(String apiUrl, Map<String, String> params, LoadCallback callback) {
        mRemoteDataSource.addSource(apiUrl, params, callback);
    }

    @Override
    public void haikefeedback(Map<String, String> params, FeedBackCallback callback) {
        mRemoteDataSource.haikefeedback(params, callback);
    }

    @Override
    public void getKs3Key(Ks3KeyCallback callback) {
        // The callback has no failure method, so a failed lookup produces no call back to the
        // caller.
        mRemoteDataSource.getKs3Key(callback);
    }
}
