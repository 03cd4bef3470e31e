/*
 * Carries one int refresh type. The class defines three named codes for it: publish, home and
 * mine.
 */
package ai.talbevan.haike.event;

public class MainRefreshEvent {
    public static final int PUBLISH_CODE = 1530;
    public static final int HOME_CODE = 1531;
    public static final int MINE_CODE = 1532;
    /**
     * The constructor takes any int, so values other than the three codes are not rejected.
     */
    public int mainRefreshType;

    public MainRefreshEvent(int mainRefreshType) {
        this.mainRefreshType = mainRefreshType;
    }

}
