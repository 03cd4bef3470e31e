/*
 * Carries the new search text and two flags recording whether a history word or a recommended word
 * supplied it.
 */
package ai.talbevan.haike.event;

/**
 * 用于刷新搜索结果页面的event
 */

public class RefreshSearchEvent {
    public String newSearchName;
    public boolean isHistoryWordUsed;
    public boolean isRecommendWordUsed;

    public RefreshSearchEvent(String newSearchName, boolean isHistoryWordUsed, boolean isRecommendWordUsed) {
        this.newSearchName = newSearchName;
        this.isHistoryWordUsed = isHistoryWordUsed;
        this.isRecommendWordUsed = isRecommendWordUsed;
    }
}
