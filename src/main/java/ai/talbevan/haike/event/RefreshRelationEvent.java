/*
 * Carries a media id, pgc id, media type and relation type, with an optional list position.
 */
package ai.talbevan.haike.event;

public class RefreshRelationEvent {

    public String mediaId;
    public String pgcId;
    public String mediaType;
    public String relationType;
    /**
     * 列表中的位置
     */
    public int position = -1;


    public RefreshRelationEvent(String mediaId, String pgcId, String mediaType, String relationType) {
        this.mediaId = mediaId;
        this.pgcId = pgcId;
        this.mediaType = mediaType;
        this.relationType = relationType;
    }
    public RefreshRelationEvent(String mediaId, String pgcId, String mediaType, String relationType, int position) {
        this.mediaId = mediaId;
        this.pgcId = pgcId;
        this.mediaType = mediaType;
        this.relationType = relationType;
        this.position = position;
    }


}
