/*
 * Gson adapter that reads a JSON string as a one-element list of VideoBean whose url is that
 * string, so "v.mp4" becomes a list holding one bean with url v.mp4. Any other token, including
 * null or an array, makes read throw JsonParseException.
 */
package ai.talbevan.haike.gson;

import ai.talbevan.haike.bean.BaseSearchBean;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 字段为字符串时包装成只含一个视频地址的列表，其它类型抛出解析异常
 */
public class GsonIlljson extends TypeAdapter<List<BaseSearchBean.VideoBean>> {
    @Override
    public void write(JsonWriter out, List<BaseSearchBean.VideoBean> value) throws IOException {
    }

    @Override
    public List<BaseSearchBean.VideoBean> read(JsonReader in) throws IOException {
        // peek does not consume the token, so nextString still reads the same value.
        JsonToken jsonToken = in.peek();
        switch (jsonToken) {
            case STRING:
                return toList(in.nextString());
            default:
                throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + jsonToken);
        }
    }

    public List<BaseSearchBean.VideoBean> toList(String url) {
        List<BaseSearchBean.VideoBean> videoBeans = new ArrayList<>();
        BaseSearchBean.VideoBean videoBean = new BaseSearchBean.VideoBean();
        videoBean.setUrl(url);
        videoBeans.add(videoBean);
        return videoBeans;
    }
}
