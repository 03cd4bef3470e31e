/*
 * OkGo converter that reads an okhttp response body and builds T with Gson through GsonUtils,
 * choosing a parser by the shape of the target type. Plain classes may also come back as a raw
 * String, JSONObject or JSONArray, while parameterized and other types go straight to GsonUtils.
 * With no type given, it reads T from the generic superclass, so it must then be used through a
 * subclass that names T.
 */
package ai.talbevan.haike.net;

import ai.talbevan.haike.bean.CheckVersionResponse;
import ai.talbevan.haike.utils.GsonUtils;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class VersionConvert<T> implements Converter<T> {
    /**
     * Resolved target type, filled reflectively on first use when neither constructor argument was
     * supplied.
     */
    private Type type;
    private Class<T> clazz;

    public VersionConvert() {
    }

    public VersionConvert(Type type) {
        this.type = type;
    }

    public VersionConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来，就自动获取父类上面的class
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                // An explicit Class bypasses type resolution entirely.
                return parseClass(response, clazz);
            }
        }
        // Dispatch by the kind of Type: List<Foo> is parameterized, Foo.class is a Class, and
        // anything else, such as a wildcard or type variable, goes to parseType.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    @SuppressWarnings("unchecked")
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        // A null class or a missing body yields null rather than throwing.
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // The reader wraps the body stream before the String and JSON checks, but those branches
        // read the body text through string() instead.
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (rawType == String.class) return (T) body.string();
        if (rawType == JSONObject.class) return (T) new JSONObject(body.string());
        if (rawType == JSONArray.class) return (T) new JSONArray(body.string());
        // The response is closed only after Gson has finished reading from the stream.
        T data = GsonUtils.parse(jsonReader, rawType);
        response.close();
        return data;
    }

    @SuppressWarnings("unchecked")
    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T data = GsonUtils.parse(jsonReader, type);
        response.close();
        return data;
    }

    private T parseParameterizedType(okhttp3.Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;

        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = type.getRawType();                       // 获取type的这个泛型的外部并列高层级类型
        Type typeArgument = type.getActualTypeArguments()[0];     // 获取泛型的第一个类型

        // A CheckVersionResponse wrapper is parsed with the full parameterized type, so for
        // CheckVersionResponse<Foo> Gson still sees Foo.
        if (rawType == CheckVersionResponse.class) {
            CheckVersionResponse data = GsonUtils.<CheckVersionResponse>parse(jsonReader, type);
            response.close();
            return (T) data;
        } else {
            // Void and non-Void arguments are parsed the same way, with the full type, just like
            // the CheckVersionResponse case.
            if (typeArgument == Void.class) {
                T data = GsonUtils.parse(jsonReader, type);
                response.close();
                return data;
            } else {
                T bean = GsonUtils.parse(jsonReader, type);
                response.close();
                return bean;
            }
        }
    }
}
