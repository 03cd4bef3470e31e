/*
 * Same fields as MessageCountBean; only getItemType differs, returning TYPE_MSG_SYS.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class MessageSystemCountBean extends MessageCountBean implements Serializable{
    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_MSG_SYS;
    }
}
