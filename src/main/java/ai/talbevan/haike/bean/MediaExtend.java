/*
 * Groups media, platform and type identifiers in public fields, filled through one of two
 * constructors; the five-argument one leaves videoId null, the six-argument one also sets it.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class MediaExtend implements Serializable {
    public String mediaId;
    public String plt;
    public String mediaType;
    public String osKey;
    public String type;
    public String videoId;


    /**
     * Fields stay public and writable after construction, so videoId can still be assigned later.
     */
    public MediaExtend(String mediaId, String plt, String mediaType, String osKey, String type) {
        this.mediaId = mediaId;
        this.plt = plt;
        this.mediaType = mediaType;
        this.osKey = osKey;
        this.type = type;
    }

    public MediaExtend(String mediaId, String plt, String mediaType, String osKey, String type, String videoId) {
        this.mediaId = mediaId;
        this.plt = plt;
        this.mediaType = mediaType;
        this.osKey = osKey;
        this.type = type;
        this.videoId = videoId;
    }
}
