/*
 * Holds the key names for the video publishing request parameters.
 */
package ai.talbevan.haike.ui.publish.video;

public class HttpParamsManager {
    //视频发布接口参数key值
    public final static String KEY_TITLE = "title";
    public final static String KEY_CONTENT = "summary";
    public final static String KEY_CONTENT_TYPE = "contentType";
    public final static String KEY_MATERIA_LIST = "materialList";
}
