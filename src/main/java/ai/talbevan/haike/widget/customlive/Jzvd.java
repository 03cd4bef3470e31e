package ai.talbevan.haike.widget.customlive;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 直播播放器（定制版饺子播放器）的公共部分：the statics of the player library plus the state of the
 * live player shown last (kept by JzvdStd of this package), readable without a player instance.
 */
public abstract class Jzvd extends cn.jzvd.Jzvd {

    /**
     * State (STATE_*) of the live player that changed state last.
     */
    public static int state = STATE_IDLE;

    public Jzvd(Context context) {
        super(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
