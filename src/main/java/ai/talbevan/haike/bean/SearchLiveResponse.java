/*
 * Wraps the live search results, which Gson reads from liveList or data.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchLiveResponse implements Serializable {

    private static final long serialVersionUID = -4807535055516604495L;

    @SerializedName(value = "liveList", alternate = "data")
    public List<SearchLiveBean> liveList;

}
