/*
 * Base OkGo callback that turns a response body into T through JsonConvert and routes results by
 * server status code to the subclass's dataSuccess or dataError. Before a request starts, when a
 * preference flag is set, it looks up a cached IP for the URL's host through HttpDNS and adds a
 * Host header. Cached responses take the same path as network successes. Failures show a short
 * toast, suppressed when UIUtils.isFastToast reports true, before dataError runs. A 401 code
 * returns silently for both known body types, and other body types reach neither abstract hook.
 */
package ai.talbevan.haike.net;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.ui.my.ScanLoginBean;
import ai.talbevan.haike.utils.PrefManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.https.OkHttpDns;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public abstract class OkGoJsonCallback<T> implements Callback<T> {
    /**
     * Target type for parsing; when both this and clazz are null, convertResponse fills it from
     * the subclass's generic superclass and keeps it for later calls.
     */
    private Type type;
    private Class<T> clazz;

    /**
     * No-arg form relies on a subclass that names T, e.g. new OkGoJsonCallback<Foo>() {...}, so
     * convertResponse can read Foo reflectively.
     */
    public OkGoJsonCallback() {
    }

    public OkGoJsonCallback(Type type) {
        this.type = type;
    }

    public OkGoJsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // Host lookup only runs when the first-protocol preference reads true; otherwise the
        // request is left untouched.
        boolean isFirst = new PrefManager(AppManager.sApplicationContext).getFirstProtocol();
        if(isFirst){
            //根据url 得到host
            String urlStr = request.getUrl();
            try {
                String host = new URL(urlStr).getHost();
                //是否通过url获取host缓存的IP
                String cachedIP = OkHttpDns.getInstance(AppManager.getContext()).httpdns.getIpByHostAsync(host);
                if (cachedIP == null) {
                    //拿不到ip缓存，就用原先的url
                } else {
                    URL url = new URL(urlStr.replaceFirst(host, cachedIP));
                    // Sets a Host header carrying the original host name whenever a cached IP
                    // exists for it.
                    request.headers("Host", host);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public void onError(Response<T> response) {
        // Transport or parse failures: the toast comes first, and dataError runs even when the
        // toast is suppressed.
        toastShowError(response);
        dataError(response);
    }

    /**
     * Chooses the toast text: the server msg after a prefix for a BaseResponse body, a
     * network-check prompt for a socket timeout, otherwise a generic failure; nothing shows when
     * isFastToast returns true.
     */
    private void toastShowError(Response<T> response){
        if (!UIUtils.isFastToast()) {
            if(response.body() != null && response.body() instanceof BaseResponse){
                ToastUtil.showShort("请求失败：" + StrUtils.setString(((BaseResponse) response.body()).msg));
            }else{
                if(response.getException() instanceof SocketTimeoutException){
                    ToastUtil.showShort("网络好像有点问题，请检查后重试！");
                }else {
                    ToastUtil.showShort("请求失败");
                }
            }
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCacheSuccess(Response<T> response, Request<T, ? extends Request> request) {
        // Cached responses pass through the same status-code checks as network ones.
        onSuccess(response, request);
    }

    @Override
    public void onSuccess(Response<T> response, Request<T, ? extends Request> request) {
        // Status rules differ by body type: BaseResponse compares string codes, so "200" succeeds
        // while e.g. "500" toasts and then calls dataError.
        if(response.body() instanceof BaseResponse){
            BaseResponse baseResponse = (BaseResponse) response.body();
            // A "401" code returns with neither toast nor either hook being called.
            if("401".equals(baseResponse.code)) return;//token失效 错误统一处理
            if ("200".equals(baseResponse.code)) {
                dataSuccess(response);
            } else {
                toastShowError(response);
                dataError(response);
            }
        }else if(response.body() instanceof ScanLoginBean){
            ScanLoginBean scanLoginBean = (ScanLoginBean) response.body();
            if(401 == scanLoginBean.getCode()) return;//token失效 错误统一处理
            // ScanLoginBean uses an int code where both 0 and 200 count as success; e.g. 0 calls
            // dataSuccess, 500 toasts and calls dataError.
            if (scanLoginBean.getCode() == 0 || 200 == scanLoginBean.getCode()) {
                dataSuccess(response);
            } else {
                toastShowError(response);
                dataError(response);
            }
        }

    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Resolution order: explicit Type, then explicit Class, then the subclass's generic
        // argument; a subclass that gives no type argument makes the ParameterizedType cast throw.
        if (type == null) {
            if (clazz == null) {
                Type genType = getClass().getGenericSuperclass();
                // Stores the resolved argument in type, so later calls skip reflection and use the
                // final JsonConvert line.
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                return new JsonConvert<T>(type).convertResponse(response);
            } else {
                return new JsonConvert<T>(clazz).convertResponse(response);
            }
        }
        return new JsonConvert<T>(type).convertResponse(response);
    }

    /**
     * Called only when the body's code signals success.
     */
    public abstract void dataSuccess(Response<T> response);

    /**
     * Called on transport errors and on non-success codes other than 401.
     */
    public abstract void dataError(Response<T> response);

}
