/*
 * Wraps the system message list, which Gson reads from msgSysBeanList or notice.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MsgSysResponse implements Serializable {

    private static final long serialVersionUID = -1378027749408647693L;

    @SerializedName(value = "msgSysBeanList", alternate = "notice")
    public List<MsgSysBean> msgSysBeanList;

}
