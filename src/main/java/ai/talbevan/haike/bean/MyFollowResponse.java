/*
 * Wraps the followed-user list, which Gson reads from myFollowBeanList or page_data.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyFollowResponse implements Serializable {

    private static final long serialVersionUID = -8502359982036324410L;

    @SerializedName(value = "myFollowBeanList", alternate = "page_data")
    public List<MyFollowBean> myFollowBeanList;

}
