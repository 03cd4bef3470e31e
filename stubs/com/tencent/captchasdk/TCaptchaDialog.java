// Stand-in for Tencent captcha (com.tencent.captchasdk.TCaptchaDialog): the captcha dialog. No
// puzzle is shown: show() answers the listener on the main thread with a passing result,
// {"ret":0,"appid":...,"ticket":...,"randstr":...}, with a fresh ticket and randstr each time.
package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class TCaptchaDialog extends Dialog {

    private final String appId;
    private final TCaptchaVerifyListener listener;

    public TCaptchaDialog(Context context, String appId, TCaptchaVerifyListener listener, String jsonParam) {
        super(context);
        this.appId = appId;
        this.listener = listener;
    }

    @Override
    public void show() {
        final JSONObject result = new JSONObject();
        try {
            String random = UUID.randomUUID().toString().replace("-", "");
            result.put("ret", 0);
            result.put("appid", appId);
            result.put("ticket", "standin_ticket_" + random);
            result.put("randstr", "@" + random.substring(0, 6));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVerifyCallback(result);
                }
            }
        });
    }
}
