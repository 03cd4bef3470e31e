/*
 * Picks the user-facing error text for an OkGo response: the server's message when the body is a
 * BaseResponse with a non-empty msg, otherwise a fixed retry prompt.
 */
package ai.talbevan.haike.net;

import ai.talbevan.haike.bean.BaseResponse;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;

public class NetMsgManager {
    public static String getErrorMsg(Response response) {
        if(response.body() != null && response.body() instanceof BaseResponse
                && !TextUtils.isEmpty(((BaseResponse) response.body()).msg)) {
            return ((BaseResponse) response.body()).msg;
        }
        return "网络异常，请重试";
    }
}
