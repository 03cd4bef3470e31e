/*
 * Bundles an article id with its media id, pgc id and media type, all as strings.
 */
package ai.talbevan.haike.event;

public class RefreshArticleNumEvent {
    public String articleId;
    public String mediaId;
    public String pgcId;
    public String mediaType;

    public RefreshArticleNumEvent(String articleId,String mediaId,String pgcId,String mediaType) {
        this.articleId = articleId;
        this.mediaId = mediaId;
        this.pgcId = pgcId;
        this.mediaType = mediaType;
    }
}
