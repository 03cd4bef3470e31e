/*
 * Holds feature flags as public Boolean fields, all false at construction, with setAllTrue as the
 * only bulk change.
 */
package ai.talbevan.haike.bean;

public class BaseSwitch {
    /**
     * Boxed Boolean, so a field can be set to null, and unboxing null in a condition throws
     * NullPointerException.
     */
    public Boolean isFollowSwitch = false;
    public Boolean isBlackSwitch = false;
    public Boolean countSwitch = false;
    public Boolean upSwitch = false;
    public Boolean collectSwitch = false;
    public Boolean commentSwitch = false;
    public Boolean replySwitch = false;
    public Boolean breakingSwitch = false;
    public Boolean remindSwitch = false;//评论与回复是否提醒

    public Boolean filterFollowSwitch = false;
    public Boolean filterBlackSwitch = false;
    public Boolean recChannelFilterSwitch = false;//聚合过滤开关，默认关闭


    public BaseSwitch() {
    }

    // Turns on every switch except the remind and filter switches
    public void setAllTrue() {
        // Sets eight flags. remindSwitch and the three filter flags keep whatever value they had,
        // so this call never resets them.
        isFollowSwitch = true;
        isBlackSwitch = true;
        countSwitch = true;
        upSwitch = true;
        collectSwitch = true;
        commentSwitch = true;
        replySwitch = true;
        breakingSwitch = true;
    }


}
