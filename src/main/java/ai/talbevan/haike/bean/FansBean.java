/*
 * Holds one follower entry mapped by Gson, with each field taking a camelCase key or a snake_case
 * alternate such as icon, media_id or regist_type, and reports TYPE_FANS as its item type.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

public class FansBean extends BaseDataBean {

    private static final long serialVersionUID = 1187871246852417265L;

    @SerializedName(value = "authorAvatar", alternate = "icon")
    public String authorAvatar;

    @SerializedName(value = "authorName", alternate = "name")
    public String authorName;

    /**
     * A primitive long, so it becomes 0 when neither key is present.
     */
    @SerializedName(value = "authorId", alternate = "media_id")
    public long authorId;

    @SerializedName(value = "authorDescription", alternate = "describe")
    public String authorDescription;

    @SerializedName(value = "authorType", alternate = "regist_type")
    public int authorType;

    /**
     * Read from attention_type.
     */
    @SerializedName(value = "followRelation", alternate = "attention_type")
    public int followRelation;

    @SerializedName("ext")
    public ExtBean ext;

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_FANS;
    }
}
