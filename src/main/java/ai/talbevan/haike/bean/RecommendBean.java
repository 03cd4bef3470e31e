/*
 * Holds a name, a tag and a list of BaseSearchBean entries as public fields.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommendBean implements Serializable {

    private static final long serialVersionUID = 5691081035088905817L;

    public String advertName;


    /**
     * Gson fills this from operateListTag or operate_position_tag, whichever key the JSON uses.
     */
    @SerializedName(alternate = "operate_position_tag",value = "operateListTag")
    public String operateListTag;

    public List<BaseSearchBean> contentShowList;

}
