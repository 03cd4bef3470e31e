package ai.talbevan.haike;

import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.TokenBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.GsonUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UserPersist;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.https.OkHttpDns;
import com.lzy.okgo.request.PostRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Sets up the shared OkGo client. Every request through it passes mTokenInterceptor, which adds
 * the client headers and the access token, and reacts to token changes and 401 codes.
 */
public class InitOkGo {

    private static TokenBean token;

    public static void initokgo() {
        initOkGo();
    }

    private static void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Read, write and connect each give up after 3 seconds.
        builder.readTimeout(3000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(3000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(3000, TimeUnit.MILLISECONDS);

        // This is an application interceptor, so it may call chain.proceed a second time to resend
        // a request.
        builder.addInterceptor(mTokenInterceptor);

        //cookie只保存在内存中
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));
        builder.dns(OkHttpDns.getInstance(AppManager.sApplicationContext));

        OkGo.getInstance().init(AppManager.sApplicationContext)
                .setOkHttpClient(builder.build())                    //建议设置OkHttpClient，不设置将使用默认的
                //缓存模式配置                                        请求的缓存策略，默认为NO_CACHE不使用缓存
                .setCacheMode(CacheMode.NO_CACHE)
                //缓存时间                                            请求的缓存有效期，默认为-1,永久有效，单位为毫秒(ms)
                .setCacheTime(-1L)
                .setRetryCount(2);                        //超时重连次数
    }

    public static Interceptor mTokenInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder requestBuilder = originalRequest.newBuilder();
            //设置头
            requestBuilder.addHeader("clientCode", "200002");//验证用户app
            requestBuilder.addHeader("secret", "YOUR_CLIENT_SECRET");
            requestBuilder.addHeader("autograph", "12345678");
            requestBuilder.addHeader("platform", "AndroidApp");
            // The access_token header is always sent. It carries the stored token only when the
            // token is non-empty and user info exists; otherwise its value is empty.
            if (MyInfoManager.getNowToken() != null && !TextUtils.isEmpty(MyInfoManager.getNowToken().getToken()) && MyInfoManager.getUserInfo() != null)
                requestBuilder.addHeader("access_token", MyInfoManager.getNowToken().getToken());
            else requestBuilder.addHeader("access_token", "");
            Request request = requestBuilder.build();
            Response originalResponse = chain.proceed(request);
            //解析结果
            ResponseBody responseBody = originalResponse.body();
            BufferedSource source = responseBody.source();
            // This buffers the whole body. Line 101 then reads a clone, so the caller can still
            // read the original response body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset UTF8 = Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            Charset charset = UTF8;
            if (contentType != null) {
                // The charset declared in Content-Type is used; UTF-8 applies when none is given.
                charset = contentType.charset(Charset.forName("UTF-8"));
            }
            String bodyString = buffer.clone().readString(charset);
            if (!TextUtils.isEmpty(bodyString)) {
                Gson gson = new Gson();
                try {
                    // If the body is not parseable JSON, the catch handles it and the original
                    // response is returned unchanged.
                    BaseResponse baseResponse = gson.fromJson(bodyString, BaseResponse.class);
                    String path = originalRequest.url().encodedPath();
                    // This serialises the token check and refresh across concurrent requests that
                    // share this interceptor.
                    synchronized (this) {
                        // This is the header the caller set, not the one added above. If the
                        // caller set none, the first branch below never applies.
                        String currentToken = originalRequest.header("access_token");
                        String nowToken = "";
                        if (MyInfoManager.getNowToken() != null)
                            nowToken = MyInfoManager.getNowToken().getToken();
                        // The request carried a token that no longer matches the stored one, so it
                        // is resent with the stored token whatever the response code was.
                        if (StrUtils.isNotNull(currentToken) && StrUtils.isNotNull(nowToken) && !currentToken.equals(nowToken)) {
                            //添加新的header
                            Request newRequest = getRequest(request);
                            originalResponse.close();
                            return chain.proceed(newRequest);
                        } else if (StrUtils.setStrText(baseResponse.getCode()).equals("401") && MyInfoManager.getNowToken() != null && !TextUtils.isEmpty(MyInfoManager.getNowToken().getRefreshToken())) {
                            //刷新token
                            Map<String, String> params = new HashMap<>();
                            params.put("refreshToken", MyInfoManager.getNowToken().getRefreshToken());
                            params.put("sourceType", "SUT02");
                            PostRequest postRequest = (PostRequest) OkGo.post(UserPersist.getbaseUrl() + RequestDataManager.API_REFRESH_TOKEN).upJson(GsonUtils.parseString(params));
                            // execute is asynchronous: this thread waits, letting go of the lock,
                            // until the refresh has finished, so the code below reads its token.
                            final boolean[] refreshed = {false};
                            postRequest.execute(new OkGoJsonCallback<BaseResponse<TokenBean>>() {

                                @Override
                                public void onFinish() {
                                    synchronized (mTokenInterceptor) {
                                        refreshed[0] = true;
                                        mTokenInterceptor.notifyAll();
                                    }
                                }

                                @Override
                                public void dataError(com.lzy.okgo.model.Response<BaseResponse<TokenBean>> response) {
                                    ToastUtil.showShort("登录已失效，请重新登录");
                                    MyInfoManager.setUserInfo(null);
                                    RongIM.getInstance().logout();
                                    MyInfoManager.setMyInfo(null);
                                    SensorsDataAPI.sharedInstance().logout();
                                    Intent intent = new Intent(AppManager.sApplicationContext, LoginActivity.class);
                                    // This flag is required to start an activity from the
                                    // application context.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    AppManager.sApplicationContext.startActivity(intent);
                                }

                                @Override
                                public void dataSuccess(com.lzy.okgo.model.Response<BaseResponse<TokenBean>> response) {
                                    // If the user logged out meanwhile, the new token is
                                    // discarded.
                                    if (MyInfoManager.getUserInfo() == null)
                                        return;
                                    token = response.body().getData();
                                    MyInfoManager.setNowToken(token);
                                }
                            });
                            while (!refreshed[0]) wait();
                            // pgc accounts keep one token per media id. Other accounts update the
                            // UGC token in place, or clear it when either token is null.
                            if ("pgc".equals(MyInfoManager.getUserInfo().getMediaType())) {
                                Map<String, TokenBean> tokenBeanMap = MyInfoManager.getPgcTokenList();
                                if (tokenBeanMap == null)
                                    tokenBeanMap = new HashMap<>();
                                tokenBeanMap.put(MyInfoManager.getUserInfo().getMediaId(), token);
                                MyInfoManager.setPgcTokenList(tokenBeanMap);
                            } else {
                                if (MyInfoManager.getUgcToken() != null && token != null) {
                                    MyInfoManager.getUgcToken().setToken(StrUtils.setStrText(token.getToken()));
                                } else {
                                    MyInfoManager.setUgcToken(null);
                                }
                            }
                            //添加新的header
                            if (token != null) {
                                Request newRequest = request.newBuilder().header("access_token", token.getToken())
                                        .build();
                                originalResponse.close();
                                return chain.proceed(newRequest);
                            }
                        }
                    }
                    Log.e("Api", "------------>request end>   request_url=" + path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return originalResponse;
        }
    };

    /**
     * A request whose path equals API_REFRESH_TOKEN is resent with an empty token. Any other
     * request gets the stored token when user info exists, otherwise an empty one.
     */
    private static Request getRequest(Request request) {
        String noAuth = "";
        boolean currentToken = request.url().encodedPath().equals(RequestDataManager.API_REFRESH_TOKEN);

        if (currentToken)
            return request.newBuilder()
                    .header("access_token", noAuth)
                    .build();

        if (MyInfoManager.getNowToken() != null && MyInfoManager.getUserInfo() != null) {
            noAuth = StrUtils.setStrText(MyInfoManager.getNowToken().getToken());
        }
        return request.newBuilder()
                .header("access_token", noAuth)
                .build();
    }
}
