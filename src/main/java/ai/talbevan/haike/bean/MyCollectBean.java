/*
 * Holds one collected article mapped by Gson: id, title, covers, author and video length. It also
 * carries a selection flag and reports TYPE_COLLECT as its item type.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyCollectBean extends BaseDataBean {

    private static final long serialVersionUID = 5598766757359480878L;

    @SerializedName(value = "articleId", alternate = "iid")
    public String articleId;
    @SerializedName(value = "articleTitle", alternate = "title")
    public String articleTitle;
    @SerializedName(value = "coverList", alternate = "covers")
    public List<String> coverList;
    /**
     * Has no annotation, so Gson fills it only from a key named isSelected; otherwise it starts
     * false.
     */
    public boolean isSelected = false;
    @SerializedName(value = "authorName", alternate = "media_name")
    public String authorName;
    @SerializedName(value = "videoLength", alternate = "video_length")
    public long videoLength;

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_COLLECT;
    }
}
