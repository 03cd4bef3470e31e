/*
 * Read-only record of a content's audio version; nothing in this class writes its four fields, so
 * any of its getters may return null.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * Audio version of a content.
 */
public class AppAudioBean implements Serializable {

    private String audioId;
    private String audioName;
    private String audioUrl;
    private String contentId;

    public String getAudioId() {
        return audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getContentId() {
        return contentId;
    }
}
