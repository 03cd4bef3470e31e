/*
 * Carries one of three int type codes and a show flag.
 */
package ai.talbevan.haike.event;

public class RedRefreshEvent {
    public static final int TYPE_SYS = 701;
    public static final int TYPE_COMMENT = 702;
    public static final int TYPE_LIKE = 703;
    /**
     * The type is expected to be one of 701, 702 or 703, but it is not checked.
     */
    public int type;
    public boolean showFlag;

    public RedRefreshEvent(int type, boolean showFlag) {
        this.type = type;
        this.showFlag = showFlag;
    }

}
