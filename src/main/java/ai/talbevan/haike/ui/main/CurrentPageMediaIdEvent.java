package ai.talbevan.haike.ui.main;

/**
 * Posted (sticky) by the home feed when the page shows another video, so the author page beside it
 * knows whose profile to load next.
 */
public class CurrentPageMediaIdEvent {

    public String mediaId;
    public String pgcId;
    public String mediaType;

    public CurrentPageMediaIdEvent(String mediaId, String pgcId, String mediaType) {
        this.mediaId = mediaId;
        this.pgcId = pgcId;
        this.mediaType = mediaType;
    }
}
