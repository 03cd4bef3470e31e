// Stand-in for OkGo 3.x (com.lzy.okgo): common part of every request builder. execute() runs the
// call asynchronously on OkGo's OkHttpClient and delivers the callback on the main thread:
// onStart, then (cache and) onSuccess or onError, then onFinish. convertResponse runs on the
// OkHttp worker thread. Cached responses are kept in memory for the life of the process.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    private static final Map<String, CachedResponse> CACHE = new ConcurrentHashMap<>();

    protected String url;
    protected Object tag;
    protected CacheMode cacheMode;
    protected long cacheTime;
    protected String cacheKey;
    protected int retryCount;
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
        OkGo okGo = OkGo.getInstance();
        cacheMode = okGo.getCacheMode();
        cacheTime = okGo.getCacheTime();
        retryCount = okGo.getRetryCount();
    }

    public String getUrl() {
        return url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    public R cacheKey(String key) {
        cacheKey = key;
        return (R) this;
    }

    public R cacheMode(CacheMode mode) {
        cacheMode = mode;
        return (R) this;
    }

    /** Milliseconds a cached copy stays usable; -1 for ever. */
    public R cacheTime(long time) {
        cacheTime = time < -1 ? -1 : time;
        return (R) this;
    }

    /** Adds the entries (a key given again replaces the earlier value). */
    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) putParam(entry.getKey(), entry.getValue());
        }
        return (R) this;
    }

    public R params(String key, String value) {
        putParam(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        putParam(key, String.valueOf(value));
        return (R) this;
    }

    public R params(String key, double value) {
        putParam(key, String.valueOf(value));
        return (R) this;
    }

    public R params(String key, boolean value) {
        putParam(key, String.valueOf(value));
        return (R) this;
    }

    private void putParam(String key, String value) {
        if (key == null || value == null) return;
        List<String> values = new ArrayList<>();
        values.add(value);
        urlParams.put(key, values);
    }

    /** The url with the params appended as a query string. */
    protected String urlWithParams() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null || urlParams.isEmpty()) return url;
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
            for (String value : entry.getValue()) builder.addQueryParameter(entry.getKey(), value);
        }
        return builder.build().toString();
    }

    /** Sets url, method and body on a builder that already carries the headers and tag. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    public void execute(final Callback<T> callback) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                start(callback);
            }
        });
    }

    private void start(final Callback<T> callback) {
        final okhttp3.Request rawRequest;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            for (Map.Entry<String, String> entry : headers.entrySet()) builder.header(entry.getKey(), entry.getValue());
            if (tag != null) builder.tag(tag);
            rawRequest = generateRequest(builder);
        } catch (Throwable e) {
            deliverError(callback, Response.<T>error(e, null));
            return;
        }
        final String key = cacheKey != null ? cacheKey : urlWithParams();
        if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            CachedResponse cached = readCache(key);
            if (cached != null) {
                try {
                    // OkGo keeps the already converted body in its cache and hands that back. This
                    // stub instead keeps the raw bytes and runs convertResponse on them again, and
                    // a cached copy that fails to convert is dropped from the cache.
                    T body = callback.convertResponse(cached.toResponse(rawRequest));
                    callback.onCacheSuccess(Response.success(body, cached.toResponse(rawRequest)), this);
                } catch (Throwable e) {
                    CACHE.remove(key);
                }
            }
        }
        OkGo.getInstance().getOkHttpClient().newCall(rawRequest).enqueue(new okhttp3.Callback() {
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException && retried < retryCount && !call.isCanceled()) {
                    retried++;
                    call.clone().enqueue(this);
                    return;
                }
                failed(callback, rawRequest, key, e, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                int code = rawResponse.code();
                if (code == 404 || code >= 500) {
                    rawResponse.close();
                    // OkGo reports this case with its HttpException and a fixed message naming 404
                    // or 5xx. This stub uses a plain IOException that carries the actual status
                    // code.
                    failed(callback, rawRequest, key,
                            new IOException("network error! http response code is " + code), rawResponse);
                    return;
                }
                try {
                    okhttp3.Response toConvert = rawResponse;
                    CachedResponse fresh = null;
                    if (cacheMode != CacheMode.NO_CACHE) {
                        fresh = new CachedResponse(rawResponse);
                        toConvert = fresh.toResponse(rawRequest);
                    }
                    T body = callback.convertResponse(toConvert);
                    if (fresh != null) CACHE.put(key, fresh);
                    deliverSuccess(callback, Response.success(body, rawResponse));
                } catch (Throwable e) {
                    failed(callback, rawRequest, key, e, rawResponse);
                } finally {
                    rawResponse.close();
                }
            }
        });
    }

    private void failed(Callback<T> callback, okhttp3.Request rawRequest, String key, Throwable e,
                        okhttp3.Response rawResponse) {
        if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
            CachedResponse cached = readCache(key);
            if (cached != null) {
                try {
                    T body = callback.convertResponse(cached.toResponse(rawRequest));
                    deliverCache(callback, Response.success(body, cached.toResponse(rawRequest)));
                    return;
                } catch (Throwable ignored) {
                    CACHE.remove(key);
                }
            }
        }
        deliverError(callback, Response.<T>error(e, rawResponse));
    }

    private CachedResponse readCache(String key) {
        CachedResponse cached = CACHE.get(key);
        if (cached == null) return null;
        if (cacheTime != -1 && cached.savedAt + cacheTime < System.currentTimeMillis()) {
            CACHE.remove(key);
            return null;
        }
        return cached;
    }

    private void deliverSuccess(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response, Request.this);
                callback.onFinish();
            }
        });
    }

    private void deliverCache(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onCacheSuccess(response, Request.this);
                callback.onFinish();
            }
        });
    }

    private void deliverError(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
                callback.onFinish();
            }
        });
    }

    /** A response read fully into memory, so it can be converted again later. */
    private static class CachedResponse {
        final int code;
        final String message;
        final Headers headers;
        final MediaType contentType;
        final byte[] bytes;
        final long savedAt = System.currentTimeMillis();

        CachedResponse(okhttp3.Response response) throws IOException {
            code = response.code();
            message = response.message();
            headers = response.headers();
            ResponseBody body = response.body();
            contentType = body == null ? null : body.contentType();
            bytes = body == null ? new byte[0] : body.bytes();
        }

        okhttp3.Response toResponse(okhttp3.Request request) {
            return new okhttp3.Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(code)
                    .message(message)
                    .headers(headers)
                    .body(ResponseBody.create(contentType, bytes))
                    .build();
        }
    }
}
