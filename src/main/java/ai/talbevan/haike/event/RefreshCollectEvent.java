/*
 * Carries an item id and its collect state, as a boxed Boolean that may be null.
 */
package ai.talbevan.haike.event;

/**
 * 用于刷新收藏状态，当收藏状态变更时触发。
 */
public class RefreshCollectEvent {
    public String id;
    public Boolean isCollect;

    public RefreshCollectEvent(String id, Boolean isCollect) {
        this.id = id;
        this.isCollect = isCollect;
    }
}
