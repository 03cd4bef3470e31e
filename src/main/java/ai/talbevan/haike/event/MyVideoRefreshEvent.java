/*
 * Carries a video id, its publish status, a title and a description.
 */
package ai.talbevan.haike.event;

public class MyVideoRefreshEvent {
    /**
     * These two negative values are static but not final, so any code can reassign them.
     */
    public static int REFRESH_MY_VIDEO = -1;
    public static int REFRESH_HOME_VIDEO = -2;
    public long id;
    public int publishStatus;
    /**
     * The constructor never sets this field, so it stays 0 unless it is assigned afterwards.
     */
    public int REFRESH_MY_VIDEO_STATUS;
    public String title;
    public String describe;

    public MyVideoRefreshEvent(long id, int publishStatus, String title, String describe) {
        this.id = id;
        this.publishStatus = publishStatus;
        this.title = title;
        this.describe = describe;
    }

}
