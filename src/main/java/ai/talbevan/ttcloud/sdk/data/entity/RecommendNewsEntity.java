/*
 * Models a recommendation news response in which code, msg and a cost value wrap a Data payload
 * holding ids, a TimeParam with cursors, banners and Items. Each nested class is Serializable, but
 * the Object fields in Items serialize only when whatever they hold is serializable.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommendNewsEntity implements Serializable{

  public int code;

  public String msg;

  public Data data;


  public int cost;

  public static class Data  implements Serializable {


    public String sid;

    public String req_id;

    public String alg_group;

    public TimeParam time_param;


    public List<Banner> banner;

    public List<Items> items;

  }

  public static class Items implements Serializable{
    public String iid;
    public String title;
    public String type;
    public String summary;
    public String view_url;
    public String creator;
    public String share_count;
    public String cc_count;
    public String view_count;
    public String source_type;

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
     * The annotation repeats the field's own name, so it does not change which key is read.
     */
    @SerializedName("source_name")
    public String source_name;

    public String insert_time;
    public String video_width;
    public String video_height;
    public String up_count;
    public Object nativeMediaADData;
    public Object customContent;
    public Object nativeAd;
    public String source_url;
    public String pub_time;

    /**
     * isChecked and showEdit stay false unless the JSON carries keys with these exact names or a
     * caller sets them.
     */
    public boolean isChecked;
    public boolean showEdit;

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
