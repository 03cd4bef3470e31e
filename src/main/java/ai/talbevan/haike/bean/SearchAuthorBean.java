/*
 * Holds one author search result mapped by Gson, with id, name, icon, description, type and follow
 * relation. A nested TotalBean carries the fan count, and the class reports TYPE_SEARCH_AUTHOR as
 * its item type.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchAuthorBean extends BaseDataBean {

    private static final long serialVersionUID = 3225136200912664745L;

    @SerializedName(value = "authorId", alternate = "media_id")
    public long authorId;
    @SerializedName(value = "authorName", alternate = "name")
    public String authorName;
    @SerializedName(value = "authorAvatar", alternate = "icon")
    public String authorAvatar;
    @SerializedName(value = "authorDescription", alternate = "describe")
    public String authorDescription;
    @SerializedName(value = "authorType", alternate = "regist_type")
    public int authorType;
    /**
     * The nested totals object is read from totalBean or ext.
     */
    @SerializedName(value = "totalBean", alternate = "ext")
    public TotalBean totalBean;

    @SerializedName(value = "followRelation", alternate = "attention_type")
    public int followRelation;

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_SEARCH_AUTHOR;
    }

    /**
     * Holds only the fan count, which is read from fansNum or fans_count.
     */
    public static class TotalBean implements Serializable {

        private static final long serialVersionUID = -5913020731723410869L;

        @SerializedName(value = "fansNum", alternate = "fans_count")
        public long fansNum;
    }
}
