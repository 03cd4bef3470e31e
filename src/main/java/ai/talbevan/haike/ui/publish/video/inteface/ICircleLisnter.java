/*
 * Callback that passes a CircleBean along with an int tagId.
 */
package ai.talbevan.haike.ui.publish.video.inteface;

import ai.talbevan.haike.bean.CircleBean;

public interface ICircleLisnter {
    void getCircleBean(int tagId,CircleBean bean);
}
