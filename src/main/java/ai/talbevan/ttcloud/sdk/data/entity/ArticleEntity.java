package ai.talbevan.ttcloud.sdk.data.entity;

/**
 * Article data the detail page's H5 hands over through the "talbevan" JavaScript interface.
 */
public class ArticleEntity {
    private String articleId;
    private String title;
    private int upCount;

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public int getUpCount() {
        return upCount;
    }
}
