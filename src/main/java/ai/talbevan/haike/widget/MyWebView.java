package ai.talbevan.haike.widget;

import ai.talbevan.haike.bean.AppAudioBean;
import ai.talbevan.haike.utils.GsonUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 图文详情的 WebView：JavaScript on, page progress and the page's calls to the app (play an
 * audio, follow state changed) reported through OnWebListener on the main thread. The page reaches
 * the app through the object "hkApp".
 */
public class MyWebView extends WebView {

    private static final String JS_NAME = "hkApp";

    private OnWebListener onWebListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void init() {
        if (isInEditMode()) {
            return;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        addJavascriptInterface(new JsBridge(), JS_NAME);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (onWebListener != null) {
                    onWebListener.onProgressChanged(newProgress);
                }
            }
        });
    }

    public void setOnWebListener(OnWebListener onWebListener) {
        this.onWebListener = onWebListener;
    }

    private class JsBridge {

        /**
         * The page asks the app to play an audio, given as JSON.
         */
        @JavascriptInterface
        public void appAudioPlayer(String json) {
            AppAudioBean bean = GsonUtils.parse(json, AppAudioBean.class);
            mainHandler.post(() -> {
                if (onWebListener != null) {
                    onWebListener.appAudioPlayer(bean);
                }
            });
        }

        /**
         * The page tells the app about an event, e.g. ("attentionStatus", "1").
         */
        @JavascriptInterface
        public void noticeApp(String eventType, String status) {
            mainHandler.post(() -> {
                if (onWebListener != null) {
                    onWebListener.noticeApp(eventType, status);
                }
            });
        }
    }

    public interface OnWebListener {
        void appAudioPlayer(AppAudioBean appAudioBean);

        void noticeApp(String eventType, String status);

        void onProgressChanged(int progress);
    }
}
