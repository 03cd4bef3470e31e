/*
 * Models one page of a news list with session and request ids, paging cursors in TimeParam,
 * banners and content Items. Every nested class is Serializable, but Items has several fields
 * typed Object, so serializing an instance works only when whatever they hold is serializable too.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsListEntity implements Serializable{

    public String sid;

    public String req_id;

    public String alg_group;

    public TimeParam time_param;


    public List<Banner> banner;

    public List<Items> items;

    public static class Items implements Serializable{
        public String iid;
        public String title;
        public boolean isPgc;
        public boolean isfromme;
        public String type;
        public boolean is_watch;
        public String summary;
        public String view_url;
        public boolean showEdit;
        public String creator;
        public String share_count;
        public String cc_count;
        public String view_count;
        public String source_type;
        public boolean isChecked;
        public String location;
        public List<String> algs;
        public String nativevideoposid;
        public String video_length;
        public List<String> images;
        public Object response;
        public String stream_url;
        public Object ext;
        public String mobile_stream_url;
        public String layout;
        public String source_icon;
        public String appid;

        /**
         * The annotation names the same key as the field, so removing it would leave the mapping
         * unchanged.
         */
        @SerializedName("source_name")
        public String source_name;

        public String insert_time;
        public String video_width;
        public String video_height;
        public String up_count;
        /**
         * Like response and ext, these Object fields are filled by Gson with maps, lists, strings,
         * doubles or booleans taken from the JSON, so callers must check types before casting.
         */
        public Object nativeMediaADData;
        public Object customContent;
        public Object nativeAd;
        public String source_url;
        public String pub_time;
    }

    public static class TimeParam implements Serializable{
        public String load_cursor;
        public boolean clean;
        public String refresh_cursor;
    }

    public static class Banner implements Serializable{
        public String linkUrl;
        public String linkType;
        public String url;
        public String title;
    }


}
