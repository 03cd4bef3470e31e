/*
 * Simpler OkGo callback for version checks: it parses the body into T with VersionConvert and
 * calls dataSuccess when a CheckVersionResponse carries code "200", otherwise dataError. Unlike
 * the JSON callback it shows no toasts, does no host lookup and has no 401 special case. Errors
 * and cached results go through the same hooks as network results, and bodies of any other type
 * trigger neither hook.
 */
package ai.talbevan.haike.net;

import ai.talbevan.haike.bean.CheckVersionResponse;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class OkGoVersionCallback<T> implements Callback<T> {
    private Type type;
    private Class<T> clazz;

    public OkGoVersionCallback() {
    }

    public OkGoVersionCallback(Type type) {
        this.type = type;
    }

    public OkGoVersionCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {

    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public void onError(Response<T> response) {
        // No user feedback is given here; the subclass decides how to report the failure.
        dataError(response);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCacheSuccess(Response<T> response, Request<T, ? extends Request> request) {
        onSuccess(response, request);
    }

    @Override
    public void onSuccess(Response<T> response, Request<T, ? extends Request> request) {
        if(response.body() instanceof CheckVersionResponse){
            CheckVersionResponse baseResponse = (CheckVersionResponse) response.body();
            // Any code other than "200", including a null code, goes to dataError.
            if ("200".equals(baseResponse.code)) {
                dataSuccess(response);
            } else {
                dataError(response);
            }
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Type resolution mirrors OkGoJsonCallback but hands the chosen type to VersionConvert;
        // the reflective fallback is stored in type for later calls.
        if (type == null) {
            if (clazz == null) {
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                return new VersionConvert<T>(type).convertResponse(response);
            } else {
                return new VersionConvert<T>(clazz).convertResponse(response);
            }
        }
        return new VersionConvert<T>(type).convertResponse(response);
    }

    public abstract void dataSuccess(Response<T> response);

    public abstract void dataError(Response<T> response);

}
