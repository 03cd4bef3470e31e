// Stand-in for OkGo 3.x (com.lzy.okgo): the request callback, in the form the app implements
// (onSuccess and onCacheSuccess also receive the request). All methods except convertResponse run
// on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {

    /** Before the request is built, so headers set here are sent. */
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response, Request<T, ? extends Request> request);

    /** A cached copy, see CacheMode. */
    void onCacheSuccess(Response<T> response, Request<T, ? extends Request> request);

    void onError(Response<T> response);

    /** After onSuccess, onCacheSuccess (when it ends the request) or onError. */
    void onFinish();

    /** Not reported by this stand-in. */
    void uploadProgress(Progress progress);

    /** Not reported by this stand-in. */
    void downloadProgress(Progress progress);
}
