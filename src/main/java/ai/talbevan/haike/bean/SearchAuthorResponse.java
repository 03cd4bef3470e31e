/*
 * Wraps the author search results for Gson.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchAuthorResponse implements Serializable {

    private static final long serialVersionUID = 6015933979748398778L;

    /**
     * The field is named authorList, but its primary key is countryList and its alternate is
     * page_data.
     */
    @SerializedName(value = "countryList", alternate = "page_data")
    public List<SearchAuthorBean> authorList;

}
