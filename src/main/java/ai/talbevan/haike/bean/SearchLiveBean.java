/*
 * Holds one live-stream search result mapped by Gson, with covers, title, id, status, author, view
 * and online counts, and a multiplier, and it reports TYPE_SEARCH_LIVE as its item type.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchLiveBean extends BaseDataBean {

    private static final long serialVersionUID = 8415558347260199829L;

    @SerializedName(value = "liveCovers", alternate = "covers")
    public List<String> liveCovers;
    @SerializedName(value = "liveTitle", alternate = "title")
    public String liveTitle;
    @SerializedName(value = "liveId", alternate = "mid")
    public String liveId;
    @SerializedName(value = "liveStatus", alternate = "content_status")
    public int liveStatus;  //表示直播状态
    @SerializedName(value = "authorName", alternate = "creator")
    public String authorName;
    @SerializedName(value = "authorAvatar", alternate = "icon")
    public String authorAvatar;
    /**
     * The author type is read from mediaType, a camelCase alternate unlike the others here.
     */
    @SerializedName(value = "authorType", alternate = "mediaType")
    public int authorType;
    @SerializedName(value = "pvNum", alternate = "view_count")
    public long pvNum;

    @SerializedName(value = "authorId", alternate = "media_id")
    public long authorId;

    /**
     * Read from online_count.
     */
    @SerializedName(value = "joinNum", alternate = "online_count")
    public long joinNum;

    /**
     * Read from multiple or beautify_multiple as a float.
     */
    @SerializedName(value = "multiple", alternate = "beautify_multiple")
    public float multiple;

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_SEARCH_LIVE;
    }
}
