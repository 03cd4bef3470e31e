package ai.talbevan.ttcloud.sdk.util;

import com.google.gson.Gson;

/**
 * Gson helpers: object to JSON text and JSON text to a bean of the given class.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Returns null for null text; malformed JSON throws JsonSyntaxException.
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, cls);
    }
}
