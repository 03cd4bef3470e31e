// Stand-in for Tencent captcha (com.tencent.captchasdk.TCaptchaVerifyListener): the verify answer
// as JSON (ret, ticket, randstr, appid).
package com.tencent.captchasdk;

import org.json.JSONObject;

public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject jsonObject);
}
