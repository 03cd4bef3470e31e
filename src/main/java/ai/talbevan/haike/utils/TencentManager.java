package ai.talbevan.haike.utils;

import java.security.MessageDigest;

/**
 * 腾讯位置服务签名：周边检索请求的 sig 参数。
 * The signature is the MD5 of the request path, the query sorted by key, and the secret key.
 */
public class TencentManager {

    private static final String PLACE_SEARCH_PATH = "/ws/place/v1/search";
    /**
     * Keys of the location service account (set per build).
     */
    private static final String MAP_KEY = "";
    private static final String MAP_SECRET = "";

    public static TencentManager newInstance() {
        return new TencentManager();
    }

    /**
     * @param keyword  search keyword
     * @param boundary boundary type, e.g. "nearby"
     * @param lat      latitude of the centre
     * @param lng      longitude of the centre
     * @param radius   radius in metres
     * @return the lower-case hex MD5 signature
     */
    public String getMapSign(String keyword, String boundary, String lat, String lng, String radius) {
        // Parameters in key order: boundary, key, keyword.
        String query = "boundary=" + boundary + "(" + lat + "," + lng + "," + radius + ")"
                + "&key=" + MAP_KEY
                + "&keyword=" + keyword;
        return md5(PLACE_SEARCH_PATH + "?" + query + MAP_SECRET);
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
