/*
 * Holds three String fields for a video rotation, a transcode MD5 and a video task id, each read
 * and written unchanged.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class ExtHomeBean implements Serializable {

    /**
     * The rotation is kept as text, so any numeric use needs parsing and a fallback for null or
     * non-numeric values.
     */
    private String video_rotate;

    private String transcode_md5;
    private String video_task_id;

    public String getVideo_rotate() {
        return video_rotate;
    }

    public void setVideo_rotate(String video_rotate) {
        this.video_rotate = video_rotate;
    }

    public String getTranscode_md5() {
        return transcode_md5;
    }

    public void setTranscode_md5(String transcode_md5) {
        this.transcode_md5 = transcode_md5;
    }

    public String getVideo_task_id() {
        return video_task_id;
    }

    public void setVideo_task_id(String video_task_id) {
        this.video_task_id = video_task_id;
    }
}
