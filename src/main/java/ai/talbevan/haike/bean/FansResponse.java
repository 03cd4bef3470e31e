/*
 * Wraps the follower list, which Gson reads from the key fansBeanList or from page_data.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FansResponse implements Serializable {

    private static final long serialVersionUID = -4059659845544043740L;

    @SerializedName(value = "fansBeanList", alternate = "page_data")
    public List<FansBean> fansBeanList;

}
