package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * Upload address and credential of an image or video upload (API_IMAGE_AUTHINFO, API_VIDEO_AUTHINFO).
 */
public class ImageAuthInfo implements Serializable {

    private String imageId;
    private String videoId;
    private String uploadAddress;
    private String uploadAuth;

    public String getImageId() {
        return imageId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }
}
