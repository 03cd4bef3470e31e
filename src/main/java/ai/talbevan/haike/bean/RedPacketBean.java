/*
 * Holds one red packet entry as public fields and reports TYPE_RED_PACKET as its item type.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

public class RedPacketBean extends BaseDataBean {
    private static final long serialVersionUID = -6551669135595675961L;

    public int type;
    public int status;

    /**
     * Each annotated field accepts two JSON keys; for example {"totalPrice":500} sets money to
     * 500, and so would {"money":500}.
     */
    @SerializedName(alternate = "createTime", value = "time")
    public long time;
    @SerializedName(alternate = "totalPrice", value = "money")
    public long money;

    @SerializedName(alternate = "ruleName", value = "title")
    public String title;
    public String uid;
    @SerializedName(alternate = "num", value = "id")
    public String id;

    public int payType;

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_RED_PACKET;
    }
}
