package ai.talbevan.haike.widget;

import ai.talbevan.haike.bean.AppAudioBean;
import ai.talbevan.haike.utils.GsonUtils;

import com.google.gson.reflect.TypeToken;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;

/**
 * 图文详情的 WebView：JavaScript on, page progress and the page's calls to the app (play an
 * audio, follow state changed, show the pictures, open the author, sign in) reported through
 * OnWebListener on the main thread. The page reaches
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

        /**
         * The page asks to show its pictures full screen: urls is a JSON array of image URLs,
         * current the index of the tapped one.
         */
        @JavascriptInterface
        public void scaleImg(String urls, int current) {
            ArrayList<String> list = GsonUtils.parse(urls, new TypeToken<ArrayList<String>>() {
            }.getType());
            ArrayList<String> images = list != null ? list : new ArrayList<>();
            mainHandler.post(() -> {
                if (onWebListener != null) {
                    onWebListener.scaleImg(images, current);
                }
            });
        }

        /**
         * The page asks to open the author's page.
         */
        @JavascriptInterface
        public void intentPersonalActivity(String param) {
            mainHandler.post(() -> {
                if (onWebListener != null) {
                    onWebListener.intentPersonalActivity(param);
                }
            });
        }

        /**
         * The page asks the user to sign in.
         */
        @JavascriptInterface
        public void goLogin() {
            mainHandler.post(() -> {
                if (onWebListener != null) {
                    onWebListener.goLogin();
                }
            });
        }
    }

    public interface OnWebListener {
        void appAudioPlayer(AppAudioBean appAudioBean);

        void noticeApp(String eventType, String status);

        void onProgressChanged(int progress);

        void scaleImg(ArrayList<String> urls, int current);

        void intentPersonalActivity(String param);

        void goLogin();
    }
}
