/*
 * Holds one viewing-history entry mapped by Gson, with its article id, title, author, covers, time
 * and video length, plus a selection flag, and it reports TYPE_HISTORY.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyHistoryBean extends BaseDataBean {

    private static final long serialVersionUID = -2505233261330228283L;

    @SerializedName(value = "articleId", alternate = "mid")
    public String articleId;
    @SerializedName(value = "articleTitle", alternate = "title")
    public String articleTitle;
    @SerializedName(value = "authorName", alternate = "name")
    public String authorName;
    /**
     * The covers arrive under imgs here, unlike covers in MyCollectBean.
     */
    @SerializedName(value = "coverList", alternate = "imgs")
    public List<String> coverList;
    @SerializedName(value = "historyTime", alternate = "create_time")
    public long historyTime;
    @SerializedName(value = "videoLength", alternate = "video_length")
    public long videoLength;
    /**
     * Gson fills it only from a key named isSelected; otherwise it starts false.
     */
    public boolean isSelected = false;

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_HISTORY;
    }
}
