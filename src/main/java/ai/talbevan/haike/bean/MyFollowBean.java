/*
 * Holds one followed-user entry mapped by Gson. The same class serves two list types: getItemType
 * returns TYPE_FRIENDS when isFriends is set and TYPE_FOLLOW otherwise. compareTo orders entries
 * by attention_time.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyFollowBean extends BaseDataBean implements Serializable, Comparable<MyFollowBean> {

    private static final long serialVersionUID = 6541318286078395396L;

    @SerializedName(value = "authorAvatar", alternate = "icon")
    public String authorAvatar;

    @SerializedName(value = "authorName", alternate = "name")
    public String authorName;

    /**
     * Boxed Long and Integer fields stay null when their keys are absent, where FansBean's
     * primitives would become 0.
     */
    @SerializedName(value = "authorId", alternate = "media_id")
    public Long authorId;

    @SerializedName(value = "authorDescription", alternate = "describe")
    public String authorDescription;

    @SerializedName(value = "authorType", alternate = "regist_type")
    public Integer authorType;

    @SerializedName(value = "followRelation", alternate = "attention_type")
    public Integer followRelation;

    @SerializedName("book_name")
    public String book_name;

    @SerializedName("ext")
    public ExtBean ext;

    @SerializedName(value = "mobile", alternate = "phone")
    public String mobile;

    @SerializedName("uid")
    public String uid;

    /**
     * Has no annotation, so it is read only from a key named attention_time; compareTo sorts on
     * it.
     */
    public long attention_time;

    /**
     * Starts false unless a key named isFriends sets it, and it decides the item type below.
     */
    public boolean isFriends = false;

    @Override
    public int getItemType() {
        if (isFriends) {
            return BaseDataBean.TYPE_FRIENDS;
        } else {
            return BaseDataBean.TYPE_FOLLOW;
        }
    }

    /**
     * Orders larger attention_time values first. Equal times return 0.
     */
    @Override
    public int compareTo(MyFollowBean o) {
        // The arguments are swapped to give descending order; for example, times 5 and 9 sort as 9
        // then 5.
        return Long.compare(o.attention_time, attention_time);
    }
}
