/*
 * Holds a live status code and an online count in public fields, serializable with a fixed version
 * id.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class LiveStateBean implements Serializable {
    private static final long serialVersionUID = 8618143427154347082L;
    public int liveStatus;// 直播状态
    public long onlineCount;// 在线人数
}
