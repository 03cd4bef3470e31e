package ai.talbevan.haike.bean;

/**
 * Reply of an image-text publish (API_PUBLISH_IMG_TXT); no member is read by the app.
 */
public class PublishResponseBean {
}
