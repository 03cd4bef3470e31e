package ai.talbevan.haike.widget.customlive;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 直播播放器（定制版饺子标准播放器）.
 * Adds the live setUp variants (vertical / live flags, chosen engine), the voice button slot and
 * the double-tap flag used by the live room player, and keeps Jzvd.state of this package equal to
 * the state of the player that changed last. While a double tap is being handled (isDoubleTap) the
 * tap does not toggle the controls.
 */
public abstract class JzvdStd extends cn.jzvd.JzvdStd {

    /**
     * Sound on/off button; found by the subclass in its own layout.
     */
    public ImageView videoVoiceBtn;

    /**
     * Set by the subclass while a double tap is recognised.
     */
    public boolean isDoubleTap;

    public JzvdStd(Context context) {
        super(context);
        // A new live player has started nothing: the state of the last room's player, which may
        // never have started, does not carry over.
        Jzvd.state = STATE_IDLE;
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        Jzvd.state = STATE_IDLE;
    }

    /**
     * @param mediaInterfaceClass the engine class (e.g. JZMediaIjk.class)
     */
    public void setUp(String url, String title, int screen, Class mediaInterfaceClass, boolean isVerticalVideo, boolean isLive) {
        this.mediaInterfaceClass = mediaInterfaceClass;
        setUp(new JZDataSource(url, title), screen, isVerticalVideo, isLive);
    }

    /**
     * The vertical / live flags are for subclasses, which lay out their controls from them.
     */
    public void setUp(JZDataSource jzDataSource, int screen, boolean isVerticalVideo, boolean isLive) {
        Class engine = mediaInterfaceClass != null ? mediaInterfaceClass : JZMediaSystem.class;
        setUp(jzDataSource, screen, engine);
    }

    @Override
    public void onClickUiToggle() {
        if (isDoubleTap) {
            isDoubleTap = false;
            return;
        }
        super.onClickUiToggle();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        Jzvd.state = state;
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        Jzvd.state = state;
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();
        Jzvd.state = state;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        Jzvd.state = state;
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        Jzvd.state = state;
    }

    @Override
    public void onStateError() {
        super.onStateError();
        Jzvd.state = state;
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Jzvd.state = state;
    }

    /**
     * The live room pauses its player for an upcoming, resting or ended live before any stream was
     * started: without an engine the player stands at the start.
     */
    @Override
    public long getCurrentPositionWhenPlaying() {
        return mediaInterface == null ? 0 : super.getCurrentPositionWhenPlaying();
    }

    @Override
    public long getDuration() {
        return mediaInterface == null ? 0 : super.getDuration();
    }

    @Override
    public void reset() {
        super.reset();
        // A released player leaves no live player to start again on resume.
        Jzvd.state = STATE_IDLE;
    }
}
