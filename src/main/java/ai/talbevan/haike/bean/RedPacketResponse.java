/*
 * Holds a count and a list of RedPacketBean entries, each readable under more than one JSON key.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RedPacketResponse implements Serializable {
    private static final long serialVersionUID = -3531826197938680966L;


    /**
     * Any of redCount, count or redPacketsCount sets this; if none is present it stays 0.
     */
    @SerializedName(alternate = {"count", "redPacketsCount"}, value = "redCount")
    public int redCount;

    @SerializedName(alternate = "records", value = "redPacketBeanList")
    public List<RedPacketBean> redPacketBeanList;
}
