/*
 * Serves the local half of the data source as a lazily created singleton backed by the ACache
 * key-value store, reached through ContextHolder's context. Search history is kept as one
 * SearchHistoryEntity under a single key: saveSearchHistory writes it newest first,
 * getSearchHistory reads it capped at four, and clearSearchHistory drops it. login parses the
 * bundled login_succ.json asset after a one-second delay and, on code 0, stores the mapped User
 * under user_info, which getUserInfo reads back. isUpArticle reads like status stored under
 * pre_like_status, which no method here writes, and the remaining interface methods have empty
 * bodies.
 */
package ai.talbevan.ttcloud.sdk.data.source.local;

import ai.talbevan.brvah.adapter.base.util.ReadAssetsUtil;
import ai.talbevan.ttcloud.sdk.data.entity.LikeStatusEntity;
import ai.talbevan.ttcloud.sdk.data.entity.LoginEntity;
import ai.talbevan.ttcloud.sdk.data.entity.SearchHistoryEntity;
import ai.talbevan.ttcloud.sdk.data.entity.mapper.LoginEntityDataMapper;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.domain.Config;
import ai.talbevan.ttcloud.sdk.domain.User;
import ai.talbevan.ttcloud.sdk.util.ACache;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.GsonUtil;

import android.os.Handler;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Local side of TalbeVanDataSource. Search history, the login result, user info and like status
 * live in the ACache store, and every other method here does nothing.
 */
public class TalbeVanLocalDataSource implements TalbeVanDataSource {

    /**
     * Shared instance, created on the first getInstance call; nothing in this class resets it.
     */
    private static TalbeVanLocalDataSource INSTANCE;

    public static TalbeVanLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TalbeVanLocalDataSource();
        }
        return INSTANCE;
    }

    /**
     * The private constructor forces every caller through getInstance.
     */
    private TalbeVanLocalDataSource() {}

    @Override
    public void getConfig(LoadConfigCallback callback) {

    }

    @Override
    public void getConfigNew(String type, LoadConfigCallback callback) {

    }

    @Override
    public void getConfig(Map map, String type, LoadConfigCallback callback) {

    }

    @Override
    public void getConfigArticle(Map map, LoadConfigCallback callback) {

    }

    @Override
    public void getTimeNews(Config config, Map<String, String> map, LoadNewsCallback callback) {

    }

    @Override
    public void getNewsBySource(Map<String, String> map, LoadNewsBySourceIdCallback callback) {

    }

    @Override
    public void getRecNews(Config config, Map<String, String> map, LoadNewsCallback callback) {

    }

    @Override
    public void clickEvent(Map<String, String> map) {

    }

    @Override
    public List<String> getSearchHistory() {
        // The entity is read back whole from the cache; when the key is absent the result is null
        // and an empty list is returned below.
        SearchHistoryEntity searchHistory = (SearchHistoryEntity) ACache.get(ContextHolder.getContext()).getAsObject("SearchHistoryEntity");
        if (searchHistory != null && searchHistory.getList() != null) {
            List<String> list = searchHistory.getList();
            // The stored list can hold five entries (see saveSearchHistory), so it is cut to the
            // first four; subList returns a view over the cached list, not a copy.
            if (list.size() >= 4) {
                list = list.subList(0, 4);
            }
            return list;
        }
        return Collections.emptyList();
    }

    @Override
    public void saveSearchHistory(String keyword) {
        // Null or empty keywords are ignored, so they never enter the history.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        ACache aCache = ACache.get(ContextHolder.getContext());
        SearchHistoryEntity searchHistory = (SearchHistoryEntity) aCache.getAsObject("SearchHistoryEntity");
        if (searchHistory == null) {
            searchHistory = new SearchHistoryEntity();
        }
        List<String> list = searchHistory.getList();

        // A fresh entity, or one saved without a list, starts from an empty list.
        if (list == null) list = new ArrayList<>();

        // drop duplicates of the keyword and entries beyond the first four
        for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ) {
            if (iterator.hasNext()) {
                String next = iterator.next();
                // indexOf gives the entry's first position in the list as it shrinks, so each
                // removal shifts later entries down. Example: [a,b,c,d,e,f] with keyword b removes
                // b, leaving [a,c,d,e,f]; c, d and e sit at 1 to 3 and stay, f reaches 4 and goes,
                // giving [a,c,d,e].
                int index = list.indexOf(next);
                if (String.valueOf(next).equals(keyword) || index >= 4) {
                    iterator.remove();
                }
            }
        }
        // The keyword goes to the front so the newest search comes first; with four survivors this
        // stores five entries, e.g. [b,a,c,d,e], and the reader trims the result to four.
        list.add(0, keyword);
        searchHistory.setList(list);
        // The whole entity is rewritten under the same key on every save.
        aCache.put("SearchHistoryEntity", searchHistory);
    }

    @Override
    public void deleteSearchHistory() {

    }

    @Override
    public void clearSearchHistory() {
        // Removing the key means the next read returns an empty list and the next save starts a
        // new entity.
        ACache.get(ContextHolder.getContext()).remove("SearchHistoryEntity");
    }

    @Override
    public void searchNews(Map<String, String> map, LoadSearchResultCallback callback) {

    }

    @Override
    public void getVerifyCode(Map<String, String> map, GetVerifyCodeCallback callback) {

    }

    @Override
    public void getTlManagerUrl(Map<String, String> params, GetTlManagerUrlCallback callback) {

    }

    @Override
    public void feedback(Map<String, String> params, FeedBackCallback callback) {

    }

    @Override
    public void login(Map<String, String> params, final LoginCallback callback) {
        // The asset is read on the calling thread before the delay; a null result makes the posted
        // task do nothing.
        final String mockData = ReadAssetsUtil.getJson(ContextHolder.getContext(), "login_succ.json");
        // Handler() binds to the calling thread's Looper, so the call must come from a thread that
        // has one, and the task runs on that thread after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mockData != null) {
                        LoginEntity response = GsonUtil.GsonToBean(mockData, LoginEntity.class);
                        if (response != null) {
                            // Code 0 is the success case; any other code passes msg to onFail,
                            // where String.valueOf turns a null msg into the text "null".
                            if (response.code == 0) {
                                LoginEntityDataMapper dataMapper = new LoginEntityDataMapper();
                                User user = dataMapper.transform(response);

                                // The user is cached before the callback, so getUserInfo already
                                // returns it inside onLoginSuccess.
                                ACache.get(ContextHolder.getContext()).put("user_info", user);

                                // onLoginSuccess fires only when the mapper returns a non-null
                                // user.
                                if (user != null) {
                                    callback.onLoginSuccess();
                                }
                            } else {
                                callback.onFail(String.valueOf(response.msg));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse or mapping failures reach onFail with the exception message, which can
                    // itself be null.
                    e.printStackTrace();
                    callback.onFail(e.getMessage());
                }
            }
        }, 1000);
    }

    @Override
    public void register(Map<String, String> params, RegisterCallback callback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
    }

    @Override
    public void modifyProfile(Map<String, String> map, ModifyProfileCallback callback) {

    }

    @Override
    public void loginSDK(Map<String, String> params, LoginCallback callback) {

    }

    @Override
    public void changeName(Map<String, String> params, ChangeAvatarCallback callback) {

    }

    @Override
    public void retrievePwd(Map<String, String> params, RetrievePwdCallback callback) {

    }

    @Override
    public void logout(Map<String, String> map, LogoutCallback callback) {

    }

    @Override
    public void changeAvatar(Map<String, String> params, File file, ChangeAvatarCallback callback) {

    }

    @Override
    public void getCommentList1(Map<String, String> params, GetCommentListCallback callback) {

    }

    @Override
    public void getCommentList2(Map<String, String> params, GetCommentListCallback callback) {

    }

    @Override
    public void postComment(Map<String, String> params, PostCommentCallback callback) {

    }

    @Override
    public User getUserInfo() {
        // A missing key or a value of another type yields a fresh empty User, so callers never
        // receive null.
        Object serializable = ACache.get(ContextHolder.getContext()).getAsObject("user_info");
        if (serializable != null && serializable instanceof User) {
            return (User) serializable;
        } else {
            return new User();
        }

    }

    @Override
    public void collectArticle(Map<String, String> params, CollectArticleCallback callback) {

    }

    @Override
    public void getCollectNews(Map<String, String> params, GetCollectArticleCallback callback) {

    }

    @Override
    public void deleteCollectArticles(Map<String, String> params, DeleteCollectArticlesCallback callback) {

    }

    @Override
    public void unCollectArticle(Map<String, String> params, CollectArticleCallback callback) {

    }

    @Override
    public void upArticle(Map<String, String> params, upArticleCallback callback) {

    }

    @Override
    public void downArticle(Map<String, String> params, downArticleCallback callback) {

    }

    @Override
    public void dislikeArticle(Map<String, String> params) {

    }

    @Override
    public boolean isUpArticle(String articleId) {
        ACache aCache = ACache.get(ContextHolder.getContext());
        LikeStatusEntity likeStatusEntity = (LikeStatusEntity) aCache.getAsObject("pre_like_status");
        if (likeStatusEntity != null) {
            List<String> likeList = likeStatusEntity.getLikes();
            // Matching uses equals on the article id; a missing list counts as not liked.
            return likeList != null && likeList.contains(articleId);
        }
        return false;
    }

    @Override
    public void getHotSearch(@NonNull LoadHotSearchCallback callback) {

    }

    @Override
    public void getArticleInfo(Map<String, String> params, GetArticleCallback callback) {

    }

    @Override
    public void addContentInfo(String client_id, Map<String, Object> params, LoadCallback callback) {

    }

    @Override
    public void addSource(String client_id, Map<String, String> params, LoadCallback callback) {

    }

    @Override
    public void haikefeedback(Map<String, String> params, FeedBackCallback callback) {

    }

    @Override
    public void getKs3Key(Ks3KeyCallback callback) {

    }
}
