/*
 * Holds one red packet history entry as public fields and reports TYPE_RED_PACKET_HISTORY as its
 * item type.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

public class RedPacketHistoryBean extends BaseDataBean {
    private static final long serialVersionUID = -7952877688957498876L;


    public int status;

    @SerializedName(alternate = "createTime", value = "time")
    public long time;
    @SerializedName(alternate = "totalPrice", value = "money")
    public long money;

    @SerializedName(alternate = "goods", value = "title")
    public String title;

    /**
     * Filled from failReason or errorMsg; like time, money, title and id, this field takes
     * whichever of its keys the JSON uses.
     */
    @SerializedName(alternate = {"errorMsg"},value ="failReason")
    public String failReason;

    @SerializedName(alternate = "num", value = "id")
    public String id;


    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_RED_PACKET_HISTORY;
    }
}
