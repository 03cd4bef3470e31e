/*
 * Reuses every MessageCountBean field unchanged and only reports TYPE_MSG_LIKE as its item type.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class MessageLikeCountBean extends MessageCountBean implements Serializable {

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_MSG_LIKE;
    }


}
