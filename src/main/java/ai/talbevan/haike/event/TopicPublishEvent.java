/*
 * Carries a single success flag in one event object.
 */
package ai.talbevan.haike.event;

/**
 * 用来刷新话题详情页面的数据
 */
public class TopicPublishEvent {
    public boolean isSuccess;

    public TopicPublishEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

}
