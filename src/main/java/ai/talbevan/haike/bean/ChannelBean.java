/*
 * Holds a channel's id, name, order, code and templateType text, and Gson maps channelId,
 * channelName and channelOrder from either of two keys. getTemplateTypeBean decodes templateType
 * into a TemplateType on every call, using a Gson instance created on first use.
 */
package ai.talbevan.haike.bean;

import ai.talbevan.haike.utils.StrUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChannelBean implements Serializable {
    private static final long serialVersionUID = 7467162422338853065L;
    @SerializedName(alternate = "id", value = "channelId")
    public int channelId = 0;
    @SerializedName(alternate = "name", value = "channelName")
    public String channelName;
    @SerializedName(alternate = "order", value = "channelOrder")
    public int channelOrder;
    public String channelCode;
    public String templateType;
    /**
     * Marked transient, so Java serialization and Gson both skip it. After deserialization it is
     * null again, and getTemplateTypeBean then creates a new one.
     */
    private transient Gson gson;

    // templateType holds a JSON string describing the channel's template
    public TemplateType getTemplateTypeBean() {
        if (null == gson) {
            gson = new Gson();
        }
        // Returns null when StrUtils.isNotNull rejects the text; otherwise each call parses afresh
        // and returns a new TemplateType.
        if (StrUtils.isNotNull(templateType)){
            return gson.fromJson(templateType, TemplateType.class);
        }else {
            return null;
        }
    }

    /**
     * Prints only id, name and order, leaving out channelCode and templateType.
     */
    @Override
    public String toString() {
        return "ChannelBean{" +
                "channelId=" + channelId +
                ", channelName='" + channelName + '\'' +
                ", channelOrder=" + channelOrder +
                '}';
    }
}
