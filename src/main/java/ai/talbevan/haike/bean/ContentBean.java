/*
 * Carries a description, a URL, and a video's name, size and length as plain fields, each with a
 * getter and setter that read or write it unchanged.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class ContentBean implements Serializable {

    private String desc;
    private String url;
    /**
     * The int dimensions and length stay 0 until set, so code that divides video_width by
     * video_height must guard against a zero height.
     */
    private int video_height;
    private int video_length;
    private String video_name;
    private int video_width;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVideo_height() {
        return video_height;
    }

    public void setVideo_height(int video_height) {
        this.video_height = video_height;
    }

    public int getVideo_length() {
        return video_length;
    }

    public void setVideo_length(int video_length) {
        this.video_length = video_length;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public int getVideo_width() {
        return video_width;
    }

    public void setVideo_width(int video_width) {
        this.video_width = video_width;
    }
}
