/*
 * Carries an article id and whether that article is now liked.
 */
package ai.talbevan.haike.event;

/**
 * 用于刷新文章点赞状态
 */
public class RefreshArticleLikeEvent {
    public String articleId;
    public boolean isLike;

    public RefreshArticleLikeEvent(String articleId, boolean isLike) {
        this.articleId = articleId;
        this.isLike = isLike;
    }
}
