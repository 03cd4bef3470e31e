package ai.talbevan.haike.bean;

/**
 * Reply of a video publish (API_PUBLISH_VIDEO); no member is read by the app.
 */
public class VideoUploadBean {
}
