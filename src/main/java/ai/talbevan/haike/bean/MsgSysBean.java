/*
 * Holds one system message mapped by Gson, with its id, publisher, time, title, content and
 * content type, and reports TYPE_MSG_SYS as its item type.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

public class MsgSysBean extends BaseDataBean {

    private static final long serialVersionUID = 225879431079754385L;

    @SerializedName(value = "sysMsgId", alternate = "id")
    public long sysMsgId;

    @SerializedName(value = "avatar", alternate = "icon")
    public String avatar;
    /**
     * The display name is read from name or publisher.
     */
    @SerializedName(value = "name", alternate = "publisher")
    public String name;
    @SerializedName(value = "msgTime", alternate = "create_time")
    public long msgTime;
    @SerializedName(value = "msgTitle", alternate = "title")
    public String msgTitle;
    @SerializedName(value = "msgContent", alternate = "content")
    public String msgContent;

    @SerializedName(value = "contentType", alternate = "content_type")
    public int contentType;

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_MSG_SYS;
    }
}
