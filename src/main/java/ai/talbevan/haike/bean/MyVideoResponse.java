/*
 * Wraps a list of MyVideoBean entries, which Gson reads from myVideoBeanList or data.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyVideoResponse implements Serializable {

    private static final long serialVersionUID = 51531696408827978L;

    @SerializedName(value = "myVideoBeanList", alternate = "data")
    public List<MyVideoBean> myVideoBeanList;

}
