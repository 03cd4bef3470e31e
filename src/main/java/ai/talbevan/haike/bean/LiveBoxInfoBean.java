/*
 * Serializable holder of a live room's id, status and broadcast flag, filled by field name.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class LiveBoxInfoBean implements Serializable {
    private static final long serialVersionUID = 4924468955692746919L;
    public long roomId;
    public int status;
    public boolean hasLiveTelecast;
}
