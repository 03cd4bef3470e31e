/*
 * Implements the data-source interface against the remote API as a lazily created shared instance.
 * Most methods create a fresh RestApiImpl and send the caller's parameters. An anonymous OkGo
 * StringCallback then parses the body with GsonUtil into an entity, checks its numeric code, maps
 * the data through a mapper into domain objects such as Article, Comment, Config or User, and
 * answers through the caller's callback. A few methods read bundled asset files or reply without
 * any request. State outlives a call only through shared stores: the user under "user_info" and
 * liked ids under "pre_like_status" in ACache, per-column feed cursors in TsdSPUtils, and a source
 * id through SaveUserInfoUtil. Success codes differ by method: most accept 0, the feed parsers
 * fail only on 1, the avatar upload succeeds on 1, and the redirect lookup accepts 0 or 1.
 */
package ai.talbevan.ttcloud.sdk.data.source.remote;

import ai.talbevan.ttcloud.api.TalbeVan;
import ai.talbevan.brvah.adapter.base.util.ReadAssetsUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import ai.talbevan.ttcloud.sdk.data.entity.ChangeAvatarEntity;
import ai.talbevan.ttcloud.sdk.data.entity.CommentEntity;
import ai.talbevan.ttcloud.sdk.data.entity.ConfigEntity;
import ai.talbevan.ttcloud.sdk.data.entity.LKCommentEntity;
import ai.talbevan.ttcloud.sdk.data.entity.LikeStatusEntity;
import ai.talbevan.ttcloud.sdk.data.entity.LoginEntity;
import ai.talbevan.ttcloud.sdk.data.entity.LogoutEntity;
import ai.talbevan.ttcloud.sdk.data.entity.ModifyProfileEntity;
import ai.talbevan.ttcloud.sdk.data.entity.NewsListEntity;
import ai.talbevan.ttcloud.sdk.data.entity.PublishCommentEntity;
import ai.talbevan.ttcloud.sdk.data.entity.RecommendNewsEntity;
import ai.talbevan.ttcloud.sdk.data.entity.RedirectEntity;
import ai.talbevan.ttcloud.sdk.data.entity.RegisterEntity;
import ai.talbevan.ttcloud.sdk.data.entity.RetrievePwdEntity;
import ai.talbevan.ttcloud.sdk.data.entity.SourceEntity;
import ai.talbevan.ttcloud.sdk.data.entity.SubCommentsEntity;
import ai.talbevan.ttcloud.sdk.data.entity.UpCountEntity;
import ai.talbevan.ttcloud.sdk.data.entity.ViewEntity;
import ai.talbevan.ttcloud.sdk.data.entity.mapper.CommentsEntityDataMapper;
import ai.talbevan.ttcloud.sdk.data.entity.mapper.ConfigEntityDataMapper;
import ai.talbevan.ttcloud.sdk.data.entity.mapper.LoginEntityDataMapper;
import ai.talbevan.ttcloud.sdk.data.entity.mapper.NewsListEntityDataMapper;
import ai.talbevan.ttcloud.sdk.data.entity.mapper.RecommendNewsEntityDataMapper;
import ai.talbevan.ttcloud.sdk.data.entity.mapper.RegisterEntityDataMapper;
import ai.talbevan.ttcloud.sdk.data.entity.mapper.ViewEntityDataMapper;
import ai.talbevan.ttcloud.sdk.data.entity.response.CommentsResponse;
import ai.talbevan.ttcloud.sdk.data.entity.response.ConfigResponse;
import ai.talbevan.ttcloud.sdk.data.entity.response.LKCommentsResponse;
import ai.talbevan.ttcloud.sdk.data.entity.response.NewsListResponse;
import ai.talbevan.ttcloud.sdk.data.entity.response.ResultResponse;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.domain.Config;
import ai.talbevan.ttcloud.sdk.domain.Banner;
import ai.talbevan.ttcloud.sdk.domain.ImagePager;
import ai.talbevan.ttcloud.sdk.domain.User;
import ai.talbevan.ttcloud.sdk.net.RestApiImpl;
import ai.talbevan.ttcloud.sdk.util.ACache;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.GsonUtil;
import ai.talbevan.ttcloud.sdk.util.SaveUserInfoUtil;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.util.TsdSPUtils;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Retrieves news data from the remote API.
 */

public class TalbeVanRemoteDataSource implements TalbeVanDataSource {

    /**
     * Holds the single shared instance. getInstance fills it on first use and returns that same
     * object afterwards, so mHandler below is shared by every caller of the singleton.
     */
    private static TalbeVanRemoteDataSource INSTANCE;

    /**
     * Bound to the main looper, so anything posted through it runs on the main thread whatever
     * thread scheduled it. That covers the delayed comment post, the delayed collect-delete reply
     * and onSuccessNews delivery.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The constructor runs only while INSTANCE is still null, so later calls return the object
     * made by the first call.
     */
    public static TalbeVanRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TalbeVanRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Fetches a source's article list with the caller's params and delivers mapped Articles to the
     * callback. Each call uses its own RestApiImpl, so nothing carries over between requests.
     */
    @Override
    public void getNewsBySource(Map<String, String> params, LoadNewsBySourceIdCallback callback) {
        new RestApiImpl().getNewsBySource(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                if (s == null) return;
                try {
                    // Gson turns the body into RecommendNewsEntity. Malformed JSON throws and
                    // falls to the catch below, which reports onFail.
                    RecommendNewsEntity recommendNewsEntity = GsonUtil.GsonToBean(s, RecommendNewsEntity.class);
                    if (recommendNewsEntity != null) {
                        // Code 1 means failure: the msg is toasted and onFail is called. Any other
                        // code is success, and every item is mapped with listStyle 108. A network
                        // error calls onFail too.
                        if(recommendNewsEntity.code == 1){
                            ToastUtil.showShort(ContextHolder.getContext(), String.valueOf(recommendNewsEntity.msg));
                            callback.onFail();
                        }else {
                            RecommendNewsEntity.Data data = recommendNewsEntity.data;
                            if (data == null) return;
                            // A missing data object or items list stops here, before mapping, so
                            // the mapper is never handed null.
                            List<RecommendNewsEntity.Items> items = data.items;
                            if (items == null) return;
                            //数据转换为Article
                            RecommendNewsEntityDataMapper mapper = RecommendNewsEntityDataMapper.newInstance();
                            // A throwaway Config is built only to carry listStyle 108 into the
                            // mapper, so these articles do not depend on any stored column config.
                            Config config = new Config();
                            config.listStyle = 108;
                            List<Article> t = mapper.transform(items, config);
                            callback.onNewsBySourceId(t);
                        }
                    }
                } catch (Exception e) {
                    // The try also wraps the callback call, so an exception raised inside
                    // onNewsBySourceId is logged here and then followed by onFail.
                    e.printStackTrace();
                    callback.onFail();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // super.onError runs first, so OkGo's base error handling happens before the
                // failure is reported to the caller.
                super.onError(response);
                callback.onFail();
            }
        });
    }

    /**
     * Requests the Ks3 key and hands the raw response body to the callback unparsed. Reading its
     * fields is left to the callback.
     */
    @Override
    public void getKs3Key(Ks3KeyCallback callback) {
        RestApiImpl restApi = new RestApiImpl();
        restApi.getKs3Key(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                if (s == null) return;
                callback.onSuccess(s);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Loads configuration from the bundled asset named fileName instead of the network. The read
     * and the parse run synchronously on the calling thread, so onConfigLoaded fires before this
     * method returns.
     */
    @Override
    public void getConfigNew(String fileName,LoadConfigCallback callback) {
        String fromAssets = ReadAssetsUtil.getJson(ContextHolder.getContext(), fileName);
        try {
            // If parsing yields null, reading its data field throws a NullPointerException, which
            // the catch turns into onConfigNotAvailable.
            ConfigResponse configResponse = GsonUtil.GsonToBean(fromAssets, ConfigResponse.class);
            ConfigEntity data = configResponse.data;
            if (data == null) return;
            // The mapper turns the single ConfigEntity into the List<Config> that the callback
            // expects.
            List<Config> t = ConfigEntityDataMapper.newInstance().transform(data);
            callback.onConfigLoaded(t);
        }catch (Exception e){
            e.printStackTrace();
            callback.onConfigNotAvailable();
        }
    }

    /**
     * Loads hot search words from the search endpoint. Only code 0 yields words; any other code
     * shows the server msg as a toast.
     */
    @Override
    public void getHotSearch(@NonNull LoadHotSearchCallback callback) {
        RestApiImpl restApi = new RestApiImpl();
        restApi.searchGet(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (json == null) return;
                try {
                    ConfigResponse response1 = GsonUtil.GsonToBean(json, ConfigResponse.class);
                    if (response1 != null) {
                        if (response1.code == 0) {
                            ConfigEntity configEntity = response1.data;
                            if (configEntity == null) return;
                            // The words sit two levels deep, at data.search_config.hot_words.
                            // Either level missing stops before the callback, while hot_words
                            // itself is passed on even when null.
                            ConfigEntity.SearchConfig search_config = configEntity.search_config;
                            if (search_config == null) return;
                            List<String> hot_words = search_config.hot_words;
                            callback.onHotSearchLoaded(hot_words);
                        } else {
                            // String.valueOf turns a null msg into the text "null" instead of
                            // throwing, so the toast is always given a string.
                            ToastUtil.showShort(ContextHolder.getContext(), String.valueOf(response1.msg));
                        }
                    }
                } catch (Exception e) {
                    // Parse failures and exceptions thrown from onHotSearchLoaded both end in
                    // onDataNotAvailable.
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Registers a source under sourceName. The returned source_id is stored through
     * SaveUserInfoUtil before onSuccess runs, so code run from the callback already sees the new
     * id.
     */
    @Override
    public void addSource(String sourceName, Map<String, String> params, LoadCallback callback) {
        RestApiImpl restApi = new RestApiImpl();
        restApi.addSource(sourceName,params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                if (s == null) return;
                try {
                    SourceEntity sourceEntity = GsonUtil.GsonToBean(s, SourceEntity.class);
                    // Success is decided by whether the data object parses, not by any code field
                    // in the reply.
                    if (sourceEntity != null) {
                        SourceEntity.Data data = sourceEntity.data;
                        if (data != null) {
                            String source_id = data.source_id;
                            SaveUserInfoUtil.newInstance().updateSourceId(source_id);
                            callback.onSuccess();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });
    }

    /**
     * Sends content info for sourceId with Object-valued params. The reply is read with org.json
     * rather than Gson, because only its code field matters.
     */
    @Override
    public void addContentInfo(String sourceId,Map<String, Object> params, LoadCallback callback) {
        RestApiImpl restApi = new RestApiImpl();
        restApi.addContentInfo(sourceId,params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String s = response.body();
                if (s == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getInt throws a JSONException when "code" is absent or not numeric, and the
                    // catch only logs it. Example: {"code":0} reaches onSuccess, while {"code":2}
                    // does not.
                    int code = jsonObject.getInt("code");
                    if (code == 0) callback.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });
    }

    /**
     * Runs a search with param and maps the hits into Articles. Unlike most methods here, a null
     * body is reported as an error instead of being skipped.
     */
    @Override
    public void searchNews(Map<String, String> param, LoadSearchResultCallback mCallback) {
        RestApiImpl restApi = new RestApiImpl();
        restApi.searchNews(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                try {
                    if (s != null) {
                        RecommendNewsEntity recommendNewsEntity = GsonUtil.GsonToBean(s, RecommendNewsEntity.class);
                        if (recommendNewsEntity != null) {
                            // Code 0 maps the items and code 1 reports onErrorNewsList.
                            if (recommendNewsEntity.code == 0) {
                                RecommendNewsEntity.Data data = recommendNewsEntity.data;
                                if (data == null) return;
                                List<RecommendNewsEntity.Items> items = data.items;
                                if (items == null) return;
                                // No Config is supplied here, unlike getNewsBySource, which passes
                                // a Config with listStyle 108.
                                List<Article> t = RecommendNewsEntityDataMapper.newInstance().transform(items, null);
                                mCallback.onLoadedNewsList(t);
                            } else if (recommendNewsEntity.code == 1) {
                                mCallback.onErrorNewsList();
                            }
                        }
                    } else {
                        mCallback.onErrorNewsList();
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown from onLoadedNewsList, becomes
                    // onErrorNewsList. Nothing is logged on this path.
                    mCallback.onErrorNewsList();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mCallback.onErrorNewsList();
            }
        });
    }


    //新的新闻列表获取
    @Override
    public void getRecNews(Config config, Map<String, String> map, LoadNewsCallback mNewsCallback) {
        // Requests the recommended feed with map. Parsing, cursor saving and delivery are handed
        // to MyStringCall, so this path and getTimeNews behave the same.
        RestApiImpl restApi = new RestApiImpl();
        restApi.feedList(map, new MyStringCall(config, mNewsCallback));

    }

    /**
     * Callback shared by getRecNews and getTimeNews. It keeps the Config so cursors are saved
     * under the right column id, and it feeds both cached and network bodies into onSuccessNews2.
     * When a request yields a cached body and then a network body, onNewsLoaded can be called
     * twice for one request. It is an inner class because onSuccessNews2 is an instance method of
     * the data source.
     */
    public class MyStringCall extends StringCallback {
        /**
         * The column config whose id keys the saved cursors; it is also passed to the mapper with
         * each page.
         */
        private Config mConfig;
        private final LoadNewsCallback mNewsCallback;

        public MyStringCall(Config config, LoadNewsCallback newsCallback) {
            mNewsCallback = newsCallback;
            mConfig = config;
        }

        /**
         * A failed request reports onDataNotAvailable to the news callback after OkGo's base
         * handling.
         */
        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            mNewsCallback.onDataNotAvailable();
        }

        /**
         * OkGo calls this when a cached response is available, and the cached body is parsed
         * exactly like a network one.
         */
        @Override
        public void onCacheSuccess(Response<String> response) {
            super.onCacheSuccess(response);
            String json = response.body();
            onSuccessNews2(mConfig, json, mNewsCallback);
        }

        @Override
        public void onSuccess(Response<String> response) {
            // Network success takes the same path as cached success, and onSuccessNews2 is given
            // no flag saying which one it received.
            String json = response.body();
            onSuccessNews2(mConfig, json, mNewsCallback);
        }

    }

    /**
     * Parses a NewsListResponse feed page. Cursors are saved only when items is non-empty, so an
     * empty page keeps the previous cursors for the column. Items are mapped with the config and
     * req_id and banners are mapped separately. Both lists go to onNewsLoaded together.
     */
    private void onSuccessNews2(Config config, String json, LoadNewsCallback mNewsCallback) {
        if (json == null) return;
        try {
            NewsListResponse newsListResponse = GsonUtil.GsonToBean(json, NewsListResponse.class);
            if (newsListResponse != null) {
                if(newsListResponse.code == 1){
                    ToastUtil.showShort(ContextHolder.getContext(), String.valueOf(newsListResponse.msg));
                    // Code 1 is the only failure code here. For example, code 2 still takes the
                    // success branch below.
                    mNewsCallback.onDataNotAvailable();
                }else {
                    NewsListEntity data = newsListResponse.data;
                    if (data == null) return;
                    List<NewsListEntity.Items> items = data.items;
                    List<NewsListEntity.Banner> banner = data.banner;
                    String req_id = data.req_id;
                    if (items != null) {
                        // Example: a non-null but empty items list skips saveCursor2. The mapper
                        // then receives an empty list, so the callback still gets an empty page.
                        if (items.size() > 0) {
                            //保存cursor
                            saveCursor2(newsListResponse.data, config);
                        }
                    }
                    // This second check is what stops a missing items list; the size check above
                    // only guards the cursor save.
                    if (items == null) return;
                    NewsListEntityDataMapper mapper = NewsListEntityDataMapper.newInstance();
                    List<Article> t = mapper.transform(items, config, req_id);
                    // The banner overload of the same mapper turns banner entries into Banner
                    // objects for the same callback call.
                    List<Banner> list = mapper.transform(banner);
                    mNewsCallback.onNewsLoaded(t, list);
                }
            }
        } catch (Exception e) {
            // Gson or mapping errors, and any exception thrown by onNewsLoaded, end in
            // onDataNotAvailable.
            e.printStackTrace();
            mNewsCallback.onDataNotAvailable();
        }
    }

    /**
     * Same flow as onSuccessNews2 but for RecommendNewsEntity pages. Code 1 toasts msg and fails.
     * Other codes map items and banners, and their cursors come from data.time_param through
     * saveCursor. Delivery is posted to mHandler instead of being made inline.
     */
    private void onSuccessNews(Config config, String json, LoadNewsCallback mNewsCallback) {
        if (json == null) return;
        try {
            RecommendNewsEntity recommendNewsEntity = GsonUtil.GsonToBean(json, RecommendNewsEntity.class);
            if (recommendNewsEntity != null) {
                if(recommendNewsEntity.code == 1){
                    ToastUtil.showShort(ContextHolder.getContext(), String.valueOf(recommendNewsEntity.msg));
                    mNewsCallback.onDataNotAvailable();
                }else {
                    RecommendNewsEntity.Data data = recommendNewsEntity.data;
                    if (data == null) return;
                    List<RecommendNewsEntity.Items> items = data.items;
                    List<RecommendNewsEntity.Banner> banner = data.banner;
                    String req_id = data.req_id;
                    if (items != null) {
                        if (items.size() > 0) {
                            //保存cursor
                            saveCursor(recommendNewsEntity, config);
                        }
                    }
                    if (items == null) return;
                    RecommendNewsEntityDataMapper mapper = RecommendNewsEntityDataMapper.newInstance();
                    // Declared final so the anonymous Runnables below can capture them.
                    final List t = mapper.transform(items, config, req_id);
                    final List list = mapper.transform(banner);
                    // The new thread only posts to mHandler, so onNewsLoaded runs later on the
                    // main thread, after this method has returned. Exceptions thrown there are
                    // outside this try block.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mNewsCallback.onNewsLoaded(t, list);
                                }
                            });
                        }
                    }).start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mNewsCallback.onDataNotAvailable();
        }
    }

    /**
     * Stores the page's refresh and load-more cursors from data.time_param. Both must be
     * non-empty, so the pair is written together or not at all. The keys append the column id:
     * config.id 5 gives "pre_refreshcursor5" and "pre_loadmorecursor5". Exceptions, such as one
     * from a null config, are only logged.
     */
    private void saveCursor(RecommendNewsEntity recommendNewsEntity, Config config) {
        try {
            RecommendNewsEntity.Data data = recommendNewsEntity.data;
            if (data == null) return;
            RecommendNewsEntity.TimeParam time_param = data.time_param;
            if (time_param == null) return;
            String load_cursor = time_param.load_cursor;
            String refresh_cursor = time_param.refresh_cursor;
            int id = config.id;
            if (!TextUtils.isEmpty(load_cursor) && !TextUtils.isEmpty(refresh_cursor)) {
                TsdSPUtils.put(ContextHolder.getContext(), "pre_refreshcursor" + String.valueOf(id),
                        String.valueOf(refresh_cursor));
                TsdSPUtils.put(ContextHolder.getContext(), "pre_loadmorecursor" + String.valueOf(id),
                        String.valueOf(load_cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cursor rule as saveCursor, but time_param is read directly from the NewsListEntity.
     * Both values must be non-empty before either key is written.
     */
    private void saveCursor2(NewsListEntity newsListEntity, Config config) {
        if (newsListEntity == null) return;
        try {
            NewsListEntity.TimeParam time_param = newsListEntity.time_param;
            if (time_param == null) return;
            String load_cursor = time_param.load_cursor;
            String refresh_cursor = time_param.refresh_cursor;
            // Example: config.id 12 with load_cursor "a" and refresh_cursor "b" writes "b" under
            // "pre_refreshcursor12" and "a" under "pre_loadmorecursor12". An empty refresh_cursor
            // writes nothing at all.
            int id = config.id;
            if (!TextUtils.isEmpty(load_cursor) && !TextUtils.isEmpty(refresh_cursor)) {
                TsdSPUtils.put(ContextHolder.getContext(), "pre_refreshcursor" + String.valueOf(id),
                        String.valueOf(refresh_cursor));
                TsdSPUtils.put(ContextHolder.getContext(), "pre_loadmorecursor" + String.valueOf(id),
                        String.valueOf(load_cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取时间线
     */
    @Override
    public void getTimeNews(Config config, Map<String, String> map, LoadNewsCallback mNewsCallback) {
        // Time-line requests reuse MyStringCall, so they share onSuccessNews2 and the same
        // per-config-id cursor keys as getRecNews. A page from either request overwrites the
        // cursors the other stored.
        RestApiImpl restApi = new RestApiImpl();
        restApi.feedListTime(map, new MyStringCall(config, mNewsCallback));
    }

    @Override
    public void dislikeArticle(Map<String, String> map) {
        RestApiImpl restApi = new RestApiImpl();
        restApi.dislikeArticle(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    @Override
    public void clickEvent(Map<String, String> map) {
        RestApiImpl restApi = new RestApiImpl();
        restApi.eventClick(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Logs in with param. Parsing of the reply is deferred 1000 ms through a Handler on the looper
     * of the thread running onSuccess. Code 0 maps the LoginEntity to a User, caches it under
     * "user_info", then calls onLoginSuccess only for a non-null User. Other codes pass msg to
     * onFail.
     */
    @Override
    public void login(Map<String, String> param, LoginCallback callback) {
        RestApiImpl api = new RestApiImpl();
        api.login(param, new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {

                // Final so the delayed Runnable can still read the body after onSuccess has
                // returned.
                final String json = response.body();
                //json解析，缓存用户信息
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (json != null) {
                                LoginEntity loginEntity = GsonUtil.GsonToBean(json, LoginEntity.class);
                                if (loginEntity != null) {
                                    if (loginEntity.code == 0) {
                                        LoginEntityDataMapper loginEntityDataMapper = new LoginEntityDataMapper();
                                        User user = loginEntityDataMapper.transform(loginEntity);
                                        // The cache write happens before onLoginSuccess, so the
                                        // callback can read "user_info" from ACache straight away.
                                        ACache.get(ContextHolder.getContext())
                                                .put("user_info", user);
                                        if (user != null) callback.onLoginSuccess();
                                    }else {
                                        // A null msg reaches onFail as the text "null" through
                                        // String.valueOf.
                                        callback.onFail(String.valueOf(loginEntity.msg));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Exceptions from parsing, mapping, caching or the callbacks
                            // themselves are logged and reported with the fixed network-error
                            // text.
                            callback.onFail("网络错误!稍后再试");
                        }
                    }
                }, 1000);

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onFail("网络错误!稍后再试");
            }
        });
    }

    /**
     * Signs in through the SDK endpoint. Unlike login, it handles the reply at once, with no
     * delay, and the code decides between onLoginSuccess and onFail.
     */
    @Override
    public void loginSDK(final Map<String, String> param, final LoginCallback callback) {
        RestApiImpl api = new RestApiImpl();
        api.loginSdk(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                if (s == null) return;
                // A parse exception is logged and reported through onFail.
                // The cached User is built from the request params rather than the response. Only
                // the keys present in param are copied.
                LoginEntity loginEntity;
                try {
                    loginEntity = GsonUtil.GsonToBean(s, LoginEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail("网络错误!稍后重试");
                    return;
                }
                if (loginEntity != null) {
                    if (loginEntity.code == 0) {
                        // Example: param {uid: "42", user_name: "Ann"} yields a User with uid "42"
                        // and nick "Ann" and no avatar URL, because "icon" is absent.
                        User user = new User();
                        if(param.containsKey("uid")) user.setUid(param.get("uid"));
                        if(param.containsKey("user_name")) user.setNick(param.get("user_name"));
                        if(param.containsKey("icon")) user.setAvatar_url(param.get("icon"));

                        // "user_info" is the same key that login and register write, so this
                        // replaces any user stored by them.
                        ACache.get(ContextHolder.getContext())
                                .put("user_info", user);
                        callback.onLoginSuccess();
                    }
                    else callback.onFail(String.valueOf(loginEntity.msg));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onFail("网络错误!稍后重试");
            }
        });
    }

    /**
     * Sends profile changes. Code 0 is success; any other code forwards msg as text, which is
     * "null" when msg is absent.
     */
    @Override
    public void modifyProfile(Map<String, String> param, ModifyProfileCallback callback) {
        RestApiImpl api = new RestApiImpl();
        api.modifyProfile(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (json != null) {
                    try {
                        ModifyProfileEntity modifyProfileEntity = GsonUtil.GsonToBean(json, ModifyProfileEntity.class);
                        if (modifyProfileEntity != null) {
                            if (modifyProfileEntity.code == 0) callback.onSuccess();
                            else callback.onFail(String.valueOf(modifyProfileEntity.msg));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail("网络错误,稍后再试!");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onFail("网络错误,稍后再试!");
            }
        });
    }

    /**
     * Uploads file as the new avatar along with param. Here code 1 means success, unlike most
     * methods in this class, and data.url goes to onSuccess. Any other code passes msg through
     * unchanged, so onFail can receive null.
     */
    @Override
    public void changeAvatar(Map<String, String> param, File file, ChangeAvatarCallback callback) {
        RestApiImpl api = new RestApiImpl();
        api.changeAvatar(param, file, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (json != null) {
                    try {
                        ChangeAvatarEntity changeAvatarEntity = GsonUtil.GsonToBean(json, ChangeAvatarEntity.class);
                        if (changeAvatarEntity != null) {
                            // Example: code 0, which is success in most other methods, goes to
                            // onFail here together with msg.
                            if (changeAvatarEntity.code == 1) {
                                ChangeAvatarEntity.Data data = changeAvatarEntity.data;
                                if (data != null) {
                                    String url = data.url;
                                    callback.onSuccess(url);
                                }
                            } else callback.onFail(changeAvatarEntity.msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail("网络异常，请您稍后重试!");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onFail("网络异常，请您稍后重试!");
            }
        });
    }

    @Override
    public void changeName(Map<String, String> param, ChangeAvatarCallback callback) {

    }

    /**
     * Requests a verification code 1000 ms later through a Handler on the calling thread's looper,
     * so that thread must have a looper. Any successful HTTP response counts, because the body is
     * not parsed before onGetCodeSucce.
     */
    @Override
    public void getVerifyCode(final Map<String, String> param, final GetVerifyCodeCallback callback) {
        // param and callback are final because this delayed Runnable captures them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RestApiImpl api = new RestApiImpl();
                api.getCaptcha(param, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onGetCodeSucce();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Resets a password and, on code 0, returns data.sign and data.user_info.uid. sign goes
     * through String.valueOf, so a missing sign arrives as "null", while uid is passed as is and
     * can be null. Other codes forward msg unchanged.
     */
    @Override
    public void retrievePwd(Map<String, String> param, RetrievePwdCallback callback) {
        RestApiImpl api = new RestApiImpl();
        api.retrievePwd(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (json != null) {
                    try {
                        RetrievePwdEntity retrievePwdEntity = GsonUtil.GsonToBean(json, RetrievePwdEntity.class);
                        if (retrievePwdEntity != null) {
                            if (retrievePwdEntity.code == 0) {
                                RetrievePwdEntity.Data data = retrievePwdEntity.data;
                                if (data == null) return;
                                RetrievePwdEntity.UserInfo user_info = data.user_info;
                                if (user_info == null) return;
                                String uid = user_info.uid;
                                callback.onRetrievePwdSucce(String.valueOf(data.sign), uid);
                            } else callback.onFail(retrievePwdEntity.msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail("网络错误,稍后再试!");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onFail("网络错误,稍后再试!");
            }
        });
    }

    /**
     * Logs out on the server. Code 0 calls onLogoutSuccess and other codes forward msg. The cached
     * "user_info" entry is not touched here.
     */
    @Override
    public void logout(final Map<String, String> param, final LogoutCallback callback) {
        RestApiImpl api = new RestApiImpl();
        api.logout(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (json != null) {
                    try {
                        LogoutEntity logoutEntity = GsonUtil.GsonToBean(json, LogoutEntity.class);
                        if (logoutEntity != null) {
                            if (logoutEntity.code == 0) callback.onLogoutSuccess();
                            else callback.onFail(logoutEntity.msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail("网络错误，稍后再试!");
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onFail("网络错误，稍后再试!");
            }
        });
    }

    @Override
    public void register(final Map<String, String> param, final RegisterCallback callback) {
        // The registration request is sent 1000 ms later on the calling thread's looper. Code 0
        // with data caches the user under "user_info" and reports success only for a non-null
        // user. Code 0 without data fails with the server msg. A parse exception is logged and
        // reported through onFail.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The request is built inside the Runnable, so nothing is sent until the delay has
                // passed.
                RestApiImpl api = new RestApiImpl();
                api.register(param, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        if (json != null) {
                            try {
                                RegisterEntity registerEntity = GsonUtil.GsonToBean(json, RegisterEntity.class);
                                if (registerEntity != null) {
                                    if (registerEntity.code == 0) {
                                        if (registerEntity.data != null) {
                                            // The mapper builds the User from the whole
                                            // RegisterEntity, and that same object is both cached
                                            // and handed to onRegisterSuccess.
                                            User t = new RegisterEntityDataMapper().transform(registerEntity);
                                            ACache.get(ContextHolder.getContext()).put("user_info", t);
                                            if (t != null) callback.onRegisterSuccess(t);
                                        } else callback.onFail(String.valueOf(registerEntity.msg));
                                    } else {
                                        String msg = registerEntity.msg;
                                        callback.onFail(String.valueOf(msg));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFail("网络异常,请您稍后重试!");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onFail("网络异常,请您稍后重试!");
                    }
                });
            }
        }, 1000);
    }

    /**
     * Fetches a redirect URL. Codes 0 and 1 both count as success when data is present. The
     * failure paths report one fixed message, so the server's msg text is not forwarded.
     */
    @Override
    public void getTlManagerUrl(final Map<String, String> param, final GetTlManagerUrlCallback callback) {
        RestApiImpl api = new RestApiImpl();
        api.getTlManagerUrl(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (json != null) {
                    try {
                        RedirectEntity redirect = GsonUtil.GsonToBean(json, RedirectEntity.class);
                        if (redirect != null) {
                            if (redirect.code == 0 || redirect.code == 1) {
                                RedirectEntity.Data data = redirect.data;
                                if (data != null) {
                                    String redirect_url = data.redirect_url;
                                    callback.onSuccess(redirect_url);
                                } else callback.onFail("网络错误，稍后重试");
                            } else callback.onFail("网络错误，稍后重试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail("网络错误，稍后重试");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onFail("网络错误，稍后重试");
            }
        });
    }

    /**
     * Posts a comment after 500 ms through mHandler, so the request always starts from the main
     * thread. Code 0 calls onPostCommentSuccess, and other codes forward msg unchanged, which can
     * be null.
     */
    @Override
    public void postComment(final Map<String, String> param, final PostCommentCallback callback) {

        // mHandler is used instead of a Handler created without arguments, so this method works
        // from threads without a looper.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RestApiImpl api = new RestApiImpl();
                api.postComment(param, new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onFail("网络错误，稍后重试!");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        if (json != null) {
                            try {
                                PublishCommentEntity publishCommentEntity = GsonUtil.GsonToBean(json, PublishCommentEntity.class);
                                if (publishCommentEntity != null) {
                                    if (publishCommentEntity.code == 0) callback.onPostCommentSuccess();
                                    else callback.onFail(publishCommentEntity.msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFail("网络错误，稍后重试!");
                            }
                        }
                    }
                });
            }
        }, 500);
    }

    /**
     * Picks the comment endpoint from the theme held in ContextHolder. THEME_LK uses getLKComment
     * and its response shape; any other theme uses getDefaultComment. Either way the same callback
     * type receives Comments.
     */
    @Override
    public void getCommentList1(Map<String, String> map, final GetCommentListCallback mCallback) {
        int theme = ContextHolder.getTheme();
        if (theme == TalbeVan.THEME_LK) {
            getLKComment(map, mCallback);
        } else {
            getDefaultComment(map, mCallback);
        }
    }

    /**
     * Loads top-level comments. The body is not null-checked before parsing, and parse exceptions
     * become onDataNotAvailable. Code 0 maps data into Comments, and code 1 reports
     * onDataNotAvailable.
     */
    private void getDefaultComment(Map<String, String> map, final GetCommentListCallback mCallback) {
        RestApiImpl api = new RestApiImpl();
        api.commentList(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                try {
                    CommentsResponse response1 = GsonUtil.GsonToBean(s, CommentsResponse.class);
                    if (response1 != null) {
                        if (response1.code == 0) {
                            List<CommentEntity> data = response1.data;
                            if (data == null) return;
                            List<Comment> t = CommentsEntityDataMapper.newInstance().transform(data);
                            mCallback.onCommentListLoaded(t);
                        } else if (response1.code == 1) {
                            mCallback.onDataNotAvailable();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mCallback.onDataNotAvailable();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mCallback.onDataNotAvailable();
            }
        });
    }

    /**
     * LK-theme comments come from subCommentListNew and are parsed as LKCommentsResponse. No code
     * is checked. A missing data object throws a NullPointerException, which the catch turns into
     * onDataNotAvailable.
     */
    private void getLKComment(Map<String, String> map, final GetCommentListCallback mCallback) {
        RestApiImpl api = new RestApiImpl();
        api.subCommentListNew(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                if (s == null) return;
                try {
                    LKCommentsResponse lkCommentsResponse = GsonUtil.GsonToBean(s, LKCommentsResponse.class);
                    if (lkCommentsResponse != null) {
                        List<LKCommentEntity.Comments> comments = lkCommentsResponse.data.comments;
                        // The mapper's overload for LKCommentEntity.Comments yields the same
                        // Comment type as the default path.
                        List<Comment> list = CommentsEntityDataMapper.newInstance().transform(comments);
                        mCallback.onCommentListLoaded(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mCallback.onDataNotAvailable();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mCallback.onDataNotAvailable();
            }
        });
    }

    /**
     * Loads replies from subCommentListNew, the endpoint the LK path also uses, but parses the
     * body as SubCommentsEntity, whose data is a plain list. No code field is checked, and data is
     * handed to the mapper as it stands.
     */
    @Override
    public void getCommentList2(Map<String, String> map, final GetCommentListCallback mCallback) {
        RestApiImpl api = new RestApiImpl();
        api.subCommentListNew(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                if (s == null) return;
                try {
                    SubCommentsEntity subCommentsEntity = GsonUtil.GsonToBean(s, SubCommentsEntity.class);
                    if (subCommentsEntity != null) {
                        List<CommentEntity> data = subCommentsEntity.data;
                        List<Comment> t = CommentsEntityDataMapper.newInstance().transform(data);
                        mCallback.onCommentListLoaded(t);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mCallback.onDataNotAvailable();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mCallback.onDataNotAvailable();
            }
        });
    }


    /**
     * Loads one article's details. Code 0 builds both the image list and the Article from
     * data.item; other codes only toast msg. The raw Map is passed to getArticle as it is.
     */
    @Override
    public void getArticleInfo(final Map map, final GetArticleCallback callback) {
        RestApiImpl api = new RestApiImpl();
        api.getArticle(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (json != null) {
                    try {
                        ViewEntity viewEntity = GsonUtil.GsonToBean(json, ViewEntity.class);
                        if (viewEntity != null) {
                            if (viewEntity.code == 0) {
                                ViewEntity.Data data = viewEntity.data;
                                if (data == null) return;
                                ViewEntity.Item item = data.item;
                                // One mapper instance yields two results from the same item: the
                                // ImagePager list and the Article.
                                ViewEntityDataMapper instance = ViewEntityDataMapper.newInstance();
                                List<ImagePager> listImg = instance.transform(item);
                                Article article = instance.transformSecond(item);
                                // Both transforms run before this check, so onArticleLoaded fires
                                // only when item is present.
                                if (item != null) {
                                    callback.onArticleLoaded(article, listImg);
                                }
                            } else {
                                ToastUtil.showShort(ContextHolder.getContext(), String.valueOf(viewEntity.msg));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onDataNotAvailable();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Likes an article. Code 0 reports true and records iid locally through saveLike. Other codes
     * report false and toast msg.
     */
    @Override
    public void upArticle(Map<String, String> map, final upArticleCallback mCallback) {
        RestApiImpl api = new RestApiImpl();
        api.likeArticle(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (json != null) {
                    try {
                        UpCountEntity response1 = GsonUtil.GsonToBean(json, UpCountEntity.class);
                        if (response1 != null) {
                            if (response1.code == 0) {
                                mCallback.onLikeArticleLoaded(true);
                                // iid is read from the request map, so the local record names the
                                // same article that was sent to the server.
                                String iid = map.get("iid");
                                saveLike(iid);
                            } else {
                                mCallback.onLikeArticleLoaded(false);
                                ToastUtil.showShort(ContextHolder.getContext(), response1.msg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void downArticle(Map<String, String> map, downArticleCallback mCallback) {
    }

    /**
     * Marks an article as collected. Any successful HTTP response calls onSuccess without parsing
     * the body, and a network error reports the fixed message.
     */
    @Override
    public void collectArticle(Map<String, String> map, final CollectArticleCallback mCallback) {
        RestApiImpl api = new RestApiImpl();
        api.collectArticle(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mCallback.onSuccess();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mCallback.onFail("网络错误，稍后重试!");
            }
        });
    }

    @Override
    public void unCollectArticle(Map<String, String> param, final CollectArticleCallback callback) {
    }

    @Override
    public void saveSearchHistory(String query) {
    }

    /**
     * Returns null rather than a list, so callers must handle null.
     */
    @Override
    public List<String> getSearchHistory() {
        return null;
    }

    @Override
    public void deleteSearchHistory() {

    }

    @Override
    public void clearSearchHistory() {

    }

    /**
     * Builds the collected list from a bundled asset rather than a request. params is not read,
     * and the work runs synchronously on the calling thread. Code 1 toasts msg and fails; other
     * codes map items with no Config.
     */
    @Override
    public void getCollectNews(Map<String, String> params, GetCollectArticleCallback mCallback) {
        // Reads the bundled data.json asset
        String json = ReadAssetsUtil.getJson(ContextHolder.getContext(), "data.json");
        if (json != null) {
            try {
                RecommendNewsEntity recommendNewsEntity = GsonUtil.GsonToBean(json, RecommendNewsEntity.class);
                if (recommendNewsEntity != null) {
                    if(recommendNewsEntity.code == 1){
                        ToastUtil.showShort(ContextHolder.getContext(), String.valueOf(recommendNewsEntity.msg));
                        mCallback.onDataNotAvailable();
                    }else {
                        RecommendNewsEntity.Data data = recommendNewsEntity.data;
                        if (data != null) {
                            List<RecommendNewsEntity.Items> items = data.items;
                            if (items == null) return;
                            RecommendNewsEntityDataMapper mapper = RecommendNewsEntityDataMapper.newInstance();
                            List<Article> t = mapper.transform(items, null);
                            mCallback.onNewsLoaded(t);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mCallback.onDataNotAvailable();
            }
        }
    }

    /**
     * Makes no request. After 2000 ms on the main thread it calls onCancelSuccess, whatever params
     * contains.
     */
    @Override
    public void deleteCollectArticles(Map<String, String> params, final DeleteCollectArticlesCallback mCallback) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCallback.onCancelSuccess();
            }
        }, 2000);
    }

    /**
     * Sends feedback to the haikeFeedBack endpoint. Code 0 is success. Any other code, a null
     * entity or a parse exception reports onFeedbackFail, and exceptions are not logged.
     */
    @Override
    public void haikefeedback(Map<String, String> param, final FeedBackCallback mCallback) {
        RestApiImpl api = new RestApiImpl();
        api.haikeFeedBack(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                if (s == null) return;
                try {
                    ResultResponse resultResponse = GsonUtil.GsonToBean(s, ResultResponse.class);
                    if (resultResponse != null) {
                        if (resultResponse.code == 0) mCallback.onFeedBackSuccess();
                        else mCallback.onFeedbackFail();
                    } else mCallback.onFeedbackFail();
                } catch (Exception e) {
                    mCallback.onFeedbackFail();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mCallback.onFeedbackFail();
            }
        });
    }

    /**
     * Same rules as haikefeedback, but sent through the feedBack endpoint.
     */
    @Override
    public void feedback(Map<String, String> param, final FeedBackCallback callback) {
        RestApiImpl api = new RestApiImpl();
        api.feedBack(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                if (s == null) return;
                try {
                    ResultResponse resultResponse = GsonUtil.GsonToBean(s, ResultResponse.class);
                    if (resultResponse != null) {
                        if (resultResponse.code == 0) callback.onFeedBackSuccess();
                        else callback.onFeedbackFail();
                    } else callback.onFeedbackFail();
                } catch (Exception e) {
                    callback.onFeedbackFail();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onFeedbackFail();
            }
        });
    }

    /**
     * Loads the global config. Cached and network responses go through the same parse and mapping,
     * so onConfigLoaded can fire twice for one request. On either path, a null data field returns
     * before any callback.
     */
    @Override
    public void getConfig(final LoadConfigCallback mConfigCallback) {
        RestApiImpl restApi = new RestApiImpl();
        restApi.getConfig(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mConfigCallback.onConfigNotAvailable();
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                String json = response.body();
                try {
                    ConfigResponse configResponse = GsonUtil.GsonToBean(json, ConfigResponse.class);
                    ConfigEntity data = configResponse.data;
                    if (data == null) return;
                    List<Config> t = ConfigEntityDataMapper.newInstance().transform(data);
                    mConfigCallback.onConfigLoaded(t);
                } catch (Exception e) {
                    // The nested try stops an exception thrown by onConfigNotAvailable itself from
                    // escaping the cache callback; that exception is only logged.
                    try {
                        e.printStackTrace();
                        mConfigCallback.onConfigNotAvailable();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    ConfigResponse configResponse = GsonUtil.GsonToBean(json, ConfigResponse.class);
                    ConfigEntity data = configResponse.data;
                    if (data == null) return;
                    List<Config> t = ConfigEntityDataMapper.newInstance().transform(data);
                    mConfigCallback.onConfigLoaded(t);
                } catch (Exception e) {
                    e.printStackTrace();
                    mConfigCallback.onConfigNotAvailable();
                }
            }
        });
    }

    /**
     * Loads config for sourceId from getArticleConfig and passes sourceId to the mapper's
     * two-argument overload. Network failures report onConfigNotAvailable, while failures on the
     * cache path are only logged.
     */
    @Override
    public void getConfig(Map params, final String sourceId, final LoadConfigCallback callback) {
        RestApiImpl api = new RestApiImpl();
        api.getArticleConfig(params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onConfigNotAvailable();
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                String json = response.body();
                try {
                    ConfigResponse configResponse = GsonUtil.GsonToBean(json, ConfigResponse.class);
                    final List<String> columns = new ArrayList<>();
                    List<ConfigEntity.Columns> columnsBeanList = configResponse.data.columns;
                    // A cached body with a null or empty columns list is dropped before mapping;
                    // the network path has no such check. A null data object throws on the line
                    // above and is caught and logged.
                    if (columnsBeanList == null || columnsBeanList.size() == 0) return;
                    for (ConfigEntity.Columns bean : columnsBeanList) {
                        String name = bean.name;
                        columns.add(name);
                    }
                    ConfigEntity data = configResponse.data;
                    if (data == null) return;
                    List<Config> t = ConfigEntityDataMapper.newInstance().transform(sourceId, data);
                    callback.onConfigLoaded(t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    ConfigResponse configResponse = GsonUtil.GsonToBean(json, ConfigResponse.class);
                    ConfigEntity data = configResponse.data;
                    if (data == null) return;
                    List<Config> t = ConfigEntityDataMapper.newInstance().transform(sourceId, data);
                    callback.onConfigLoaded(t);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onConfigNotAvailable();
                }
            }
        });
    }

    /**
     * Same endpoint as the source-specific getConfig, but it maps with the plain overload. A
     * cached body that fails to parse is only logged, while a network failure reports
     * onConfigNotAvailable.
     */
    @Override
    public void getConfigArticle(Map params, final LoadConfigCallback callback) {
        RestApiImpl restApi = new RestApiImpl();
        restApi.getArticleConfig(params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onConfigNotAvailable();
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                String json = response.body();
                try {
                    ConfigResponse configResponse = GsonUtil.GsonToBean(json, ConfigResponse.class);
                    ConfigEntity data = configResponse.data;
                    if (data == null) return;
                    List<Config> t = ConfigEntityDataMapper.newInstance().transform(data);
                    callback.onConfigLoaded(t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    ConfigResponse configResponse = GsonUtil.GsonToBean(json, ConfigResponse.class);
                    ConfigEntity data = configResponse.data;
                    if (data == null) return;
                    List<Config> t = ConfigEntityDataMapper.newInstance().transform(data);
                    callback.onConfigLoaded(t);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onConfigNotAvailable();
                }
            }
        });
    }

    /**
     * Appends iid to the liked-article list kept in ACache under "pre_like_status", creating the
     * entity on first use. Duplicates are not filtered, so liking the same iid twice stores it
     * twice. The cast assumes that whatever is stored under that key is a LikeStatusEntity.
     */
    private void saveLike(String iid) {
        ACache aCache = ACache.get(ContextHolder.getContext());
        LikeStatusEntity likeStatus = (LikeStatusEntity) aCache.getAsObject("pre_like_status");
        if (likeStatus == null) {
            likeStatus = new LikeStatusEntity();
            aCache.put("pre_like_status", likeStatus);
        }
        List<String> likes = likeStatus.getLikes();
        // A new or stored entity may hold a null list, so one is created before the add.
        if (likes == null) {
            likes = new ArrayList<>();
        }
        likes.add(iid);
        likeStatus.setLikes(likes);
        // The entity is put back after the add, so the extended list is what ends up stored under
        // the key.
        aCache.put("pre_like_status", likeStatus);
    }

    /**
     * Returns false for every iid; it does not read "pre_like_status".
     */
    @Override
    public boolean isUpArticle(String iid) {
        return false;
    }

    /**
     * Returns null, and the user cached under "user_info" is not read here.
     */
    @Override
    public User getUserInfo() {
        return null;
    }

}
