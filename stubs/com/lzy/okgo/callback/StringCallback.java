// Stand-in for OkGo 3.x (com.lzy.okgo): callback that hands over the response body as a String.
// Subclasses implement the one-argument onSuccess; onError and onCacheSuccess may be overridden.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class StringCallback implements Callback<String> {

    public abstract void onSuccess(Response<String> response);

    public void onCacheSuccess(Response<String> response) {
    }

    @Override
    public void onError(Response<String> response) {
        if (response.getException() != null) response.getException().printStackTrace();
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        okhttp3.ResponseBody body = response.body();
        if (body == null) return null;
        String s = body.string();
        response.close();
        return s;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
    }

    @Override
    public void onSuccess(Response<String> response, Request<String, ? extends Request> request) {
        onSuccess(response);
    }

    @Override
    public void onCacheSuccess(Response<String> response, Request<String, ? extends Request> request) {
        onCacheSuccess(response);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}
