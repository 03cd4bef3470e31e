/*
 * Holds several counts and the has_up flag as plain fields, which their accessors read and write
 * unchanged.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class ExtBean implements Serializable {

    /**
     * comment_count : 1
     * fans_count : 1
     * has_up : 0
     * pub_count : 10
     * sub_count : 0
     * view_count : 123456789
     * pub_video_count : 1
     */

    private Long comment_count;
    /**
     * Counts are boxed Long, so an absent key leaves null rather than 0. Unboxing that null, as in
     * getFans_count() + 1, throws NullPointerException. Long also holds values past the int limit,
     * though the sample view_count of 123456789 would fit either type.
     */
    private Long fans_count;
    /**
     * has_up is text, so checks on it compare strings and must allow for null.
     */
    private String has_up;//是否关注  1:是  0：否
    private Long pub_count;
    private Long sub_count;
    private Long view_count; //浏览量
    private Long pub_video_count;//发布视频数

    public Long getComment_count() {
        return comment_count;
    }

    public void setComment_count(Long comment_count) {
        this.comment_count = comment_count;
    }

    public Long getFans_count() {
        return fans_count;
    }

    public void setFans_count(Long fans_count) {
        this.fans_count = fans_count;
    }

    public String getHas_up() {
        return has_up;
    }

    public void setHas_up(String has_up) {
        this.has_up = has_up;
    }

    public Long getPub_count() {
        return pub_count;
    }

    public void setPub_count(Long pub_count) {
        this.pub_count = pub_count;
    }

    public Long getPub_video_count() {
        return pub_video_count;
    }

    public void setPub_video_count(Long pub_video_count) {
        this.pub_video_count = pub_video_count;
    }

    public Long getSub_count() {
        return sub_count;
    }

    public void setSub_count(Long sub_count) {
        this.sub_count = sub_count;
    }

    public Long getView_count() {
        return view_count;
    }

    public void setView_count(Long view_count) {
        this.view_count = view_count;
    }




}
