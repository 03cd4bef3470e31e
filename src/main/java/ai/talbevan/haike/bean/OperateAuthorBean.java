/*
 * Holds one author group mapped by Gson: the author's id, covers, name, description, logo, type
 * and relation, plus the author's articles as nested ChannelContentBean entries. It gives a
 * readable toString.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperateAuthorBean extends BaseDataBean {

    private static final long serialVersionUID = 6918745066845517395L;

    @SerializedName(value = "authorId", alternate = "id")
    public long authorId;
    @SerializedName(value = "authorCoverList", alternate = "covers")
    public List<String> authorCoverList;
    @SerializedName(value = "authorName", alternate = "name")
    public String authorName;
    /**
     * The description may arrive as authorDescription, media_desc or desc.
     */
    @SerializedName(value = "authorDescription", alternate = {"media_desc", "desc"})
    public String authorDescription;
    @SerializedName(value = "authorAvatar", alternate = "logo")
    public String authorAvatar;
    @SerializedName(value = "authorType", alternate = "company_type")
    public int authorType;
    /**
     * Read from user_relation as an int.
     */
    @SerializedName(value = "authorRelation", alternate = "user_relation")
    public int authorRelation;

    @SerializedName(value = "authorArticleList", alternate = "content")
    public List<ChannelContentBean> authorArticleList;

    @Override
    public String toString() {
        // Prints every field declared here except authorDescription, followed by the inherited
        // uiType.
        return "OperateAuthorBean{" +
                "authorId=" + authorId +
                ", authorCoverList=" + authorCoverList +
                ", authorName='" + authorName + '\'' +
                ", authorAvatar='" + authorAvatar + '\'' +
                ", authorType=" + authorType +
                ", authorRelation=" + authorRelation +
                ", authorArticleList=" + authorArticleList +
                ", uiType=" + uiType +
                '}';
    }
}
