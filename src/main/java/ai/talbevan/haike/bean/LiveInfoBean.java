/*
 * Holds the details of one live room or replay: author info, a content block with separate live
 * and video stream descriptors, status, counts, timing and display settings. Gson maps most fields
 * from either a camelCase key or a snake_case alternate. getLiveCover picks the first cover for
 * display.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveInfoBean implements Serializable {

    private static final long serialVersionUID = -3631024641430185778L;

    /**
     * 媒体
     */
    @SerializedName(alternate = "media", value = "authorInfo")
    public AuthorInfoBean authorInfo;

    /**
     * 直播内容
     */
    @SerializedName(alternate = "content", value = "liveContent")
    public ContentBean liveContent;

    /**
     * Pairs a live stream with a video, each described by a URL with a width and a height.
     */
    public static class ContentBean implements Serializable {

        private static final long serialVersionUID = 8963145288225519700L;

        /**
         * Either live or video stays null if its key is absent, and width and height default to 0.
         */
        public LiveBean live;

        public VideoBean video;

        /**
         * Inside this file "LiveBean" means this nested class, not
         * ai.talbevan.haike.bean.LiveBean; use the full name to reach the other class.
         */
        public static class LiveBean implements Serializable {

            private static final long serialVersionUID = 7493390167617493079L;

            public String url;
            public int width;
            public int height;

        }

        public static class VideoBean implements Serializable {

            private static final long serialVersionUID = 6067376361596878861L;

            public String url;
            public int width;
            public int height;

        }

    }

    /**
     * 评论类型
     */
    @SerializedName(alternate = "comment_type", value = "commentType")
    public int commentType;

    /**
     * 直播状态
     */
    @SerializedName(alternate = "content_status", value = "liveStatus")
    public int liveStatus;

    /**
     * 频道
     */
    @SerializedName(alternate = "channel", value = "liveChannel")
    public String liveChannel;

    /**
     * 直播间ID
     */
    @SerializedName(alternate = "mid", value = "liveId")
    public String liveId;

    /**
     * 直播间标题
     */
    @SerializedName(alternate = "title", value = "liveTitle")
    public String liveTitle;

    /**
     * 封面图列表
     */
    @SerializedName(alternate = "covers", value = "liveCovers")
    public List<String> liveCovers;

    /**
     * 直播简介
     */
    @SerializedName(alternate = "summary", value = "liveDescribe")
    public String liveDescribe;

    /**
     * 是否点赞
     */
    @SerializedName(alternate = "has_up", value = "isLike")
    public boolean isLike;

    /**
     * 发表时间
     */
    @SerializedName(alternate = "pub_time", value = "publishTime")
    public long publishTime;

    /**
     * pv数
     */
    @SerializedName(alternate = "view_count", value = "pvNum")
    public long pvNum;

    /**
     * joinNum has no annotation, so only the exact key "joinNum" fills it. Unlike the neighbouring
     * counters, it has no snake_case alternate.
     */
    public long joinNum;

    /**
     * 开始时间
     */
    @SerializedName(alternate = "begin_time", value = "beginTime")
    public long beginTime;

    /**
     * 美颜倍数
     */
    @SerializedName(alternate = "beautify_multiple", value = "multiple")
    public float multiple;

    /**
     * 屏幕类型
     */
    @SerializedName(alternate = "screen_type", value = "screenType")
    public int screenType;

    /**
     * Returns the first cover URL, or null for a missing or empty list; for example, ["a","b"]
     * gives "a".
     */
    public String getLiveCover() {
        if (liveCovers != null && !liveCovers.isEmpty()) {
            return liveCovers.get(0);
        }
        return null;
    }

}
