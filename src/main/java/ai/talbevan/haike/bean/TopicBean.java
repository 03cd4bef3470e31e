/*
 * Maps a topic record from JSON whose keys differ between sources, using Gson alternate names so
 * that, for example, "id", "topic_id" or "topicId" all fill topicId. The join status arrives as a
 * nested JSON string in statusBean and is parsed only when getTopicJoinStatus asks for it.
 */
package ai.talbevan.haike.bean;

import ai.talbevan.haike.utils.GsonUtils;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopicBean extends BaseDataBean {

    private static final long serialVersionUID = -5265420390917713124L;
    @SerializedName(value = "topicId", alternate = {"id", "topic_id"})
    public long topicId;
    @SerializedName(value = "topicCover", alternate = {"icon", "topic_icon"})
    public String topicCover;
    @SerializedName(value = "topicTitle", alternate = "topic_name")
    public String topicTitle;
    @SerializedName(value = "topicJoinNum", alternate = "number")
    public long topicJoinNum;
    @SerializedName(value = "statusBean", alternate = "ext")
    public String statusBean;
    @SerializedName(value = "topicDesc", alternate = "desc")
    public String topicDesc;

    /**
     * Returns 1 when statusBean is null or empty; otherwise parses statusBean again on every call
     * into StatusBean and returns its topicJoinStatus.
     */
    public int getTopicJoinStatus() {
        if (TextUtils.isEmpty(statusBean))
            return 1;
        return GsonUtils.parse(statusBean, StatusBean.class).topicJoinStatus;
    }

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_TOPIC;
    }

    /**
     * Shape of the JSON held in statusBean; any of its three listed keys fills topicJoinStatus.
     */
    public static class StatusBean implements Serializable {

        private static final long serialVersionUID = -4543531731738133258L;
        @SerializedName(value = "topicJoinStatus", alternate = {"participate_status", "partake_status"})
        public int topicJoinStatus;
    }
}
