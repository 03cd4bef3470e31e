package ai.talbevan.haike.net;

import ai.talbevan.haike.utils.GsonUtils;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a response body into T: String, JSONObject and JSONArray are read as text, anything else
 * (plain classes and generic types such as BaseResponse&lt;List&lt;X&gt;&gt;) with Gson. An empty body gives
 * null. The response is closed once read.
 */
public class JsonConvert<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(Response response) throws Throwable {
        Type target = clazz != null ? clazz : type;
        if (target == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            if (target == String.class) {
                return (T) body.string();
            }
            if (target == JSONObject.class) {
                return (T) new JSONObject(body.string());
            }
            if (target == JSONArray.class) {
                return (T) new JSONArray(body.string());
            }
            Type parseType = target;
            if (target instanceof ParameterizedType
                    && ((ParameterizedType) target).getActualTypeArguments().length == 1
                    && ((ParameterizedType) target).getActualTypeArguments()[0] == Void.class) {
                // BaseResponse<Void>: only the envelope (code, msg) is read.
                parseType = ((ParameterizedType) target).getRawType();
            }
            return GsonUtils.parse(new JsonReader(body.charStream()), parseType);
        } finally {
            response.close();
        }
    }
}
