/*
 * Carries a search bean and an item position together as one event object.
 */
package ai.talbevan.haike.event;

import ai.talbevan.haike.bean.BaseSearchBean;

public class UpdateVideoActionEvent {
    public  BaseSearchBean homeVideoCBean;
    public int currentItem;
    public UpdateVideoActionEvent(BaseSearchBean homeVideoCBean, int currentItem) {
        this.homeVideoCBean = homeVideoCBean;
        this.currentItem=currentItem;
    }
}
