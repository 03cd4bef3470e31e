package ai.talbevan.haike.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import android.text.TextUtils;

import java.lang.reflect.Type;

/**
 * Gson 序列化 / 反序列化。
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * @return the JSON text of the object ("null" for null)
     */
    public static String parseString(Object object) {
        return gson.toJson(object);
    }

    /**
     * @return the parsed object, or null for empty or malformed JSON
     */
    public static <T> T parse(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return the parsed object of the (generic) type, or null for empty or malformed JSON
     */
    public static <T> T parse(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one value of the type from the stream; malformed input throws.
     */
    public static <T> T parse(JsonReader reader, Type type) {
        return gson.fromJson(reader, type);
    }
}
