package ai.talbevan.botbrainlogin.utils.sign;

import ai.talbevan.ttcloud.api.TtCloudManager;
import ai.talbevan.ttcloud.sdk.net.RestApi;
import ai.talbevan.ttcloud.sdk.util.PropertiesUtil;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds the signed address of the open API that adds a content source. The signature is the MD5
 * (lower-case hex) of app key, timestamp, request body and app secret, so the server can check
 * that the body was sent by a holder of the secret and is recent. The secret itself is never sent.
 */
public class SignUtilsImpl {

    private static final String SOURCE_ADD_PATH = "/meta/v1/";

    /**
     * @param body      the JSON body that will be posted to the returned address
     * @param appKey    the open API app key
     * @param appSecret the open API app secret
     */
    public String genApiUrl(String body, String appKey, String appSecret) {
        long timestamp = System.currentTimeMillis() / 1000;
        String sign = md5(appKey + timestamp + body + appSecret);
        String baseUrl = PropertiesUtil.load("baseUrl");
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = RestApi.API_BASE_URL;
        }
        return baseUrl + SOURCE_ADD_PATH + TtCloudManager.getAppId() + "/source/add"
                + "?app_key=" + appKey
                + "&timestamp=" + timestamp
                + "&sign=" + sign;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
