/*
 * List-item video player that adds a playback gate, hides the fullscreen button, and reports state
 * changes to a host through OnVideoPlayerListener. startVideo first refuses playback with a toast
 * when the bound BaseSearchBean has audit status AUDIT-02 and isMod "0", then either starts
 * playback or, after gotoDetail(true), skips it while still notifying the host. Most state
 * callbacks reach the listener only while the player is in normal, non-fullscreen mode. A static
 * lastScreen, shared by all instances, holds the screen mode seen by the previous onStateNormal.
 */
package ai.talbevan.haike.widget.jzvd;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;

public class ListVideoStdView extends CustomerVideoJzvdStd {

    /**
     * Static, so every instance reads and writes the same value; each init resets it to normal.
     */
    private static int lastScreen;
    private final String TAG = "ListVideoJzvdStd";
    /**
     * Callbacks compare screen against this, so they fire only in normal mode.
     */
    private final int CURRENT_SCREEN = SCREEN_NORMAL;
    private OnVideoPlayerListener onVideoPlayerListener;
    private boolean unPlayGoDetail = false;

    private BaseSearchBean baseSearchBean;

    public ListVideoStdView(Context context) {
        this(context, null);
    }

    public ListVideoStdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void init(Context context) {
        super.init(context);
        // Fullscreen is set to landscape and the fullscreen button is hidden.
        FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        lastScreen = SCREEN_NORMAL;
        fullscreenButton.setVisibility(GONE);
    }

    @Override
    public void updateStartImage() {
        // Does not call the parent, so states not listed here, such as normal, keep whatever icon
        // is already set.
        if (state == STATE_PLAYING) {
            startButton.setImageResource(R.drawable.jz_click_selector);
        } else if (state == STATE_ERROR) {
            // 出错时保持按钮不变
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_play_selector);
        } else if (state == STATE_PAUSE) {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
        }
    }

    @Override
    public void startVideo() {
        if (baseSearchBean != null) {
            String auditStatus = StrUtils.setStrText(baseSearchBean.getAuditStatus());
            // Playback is refused only when the status is AUDIT-02 and isMod is exactly "0"; a
            // null isMod or any other value lets it through.
            if (auditStatus.equals("AUDIT-02")){
                if (baseSearchBean.getIsMod() != null && "0".equals(baseSearchBean.getIsMod())) {
                    ToastUtil.showShort("审核未通过，禁止播放");
                    return;
                }
            }
        }

        // With gotoDetail(true) playback is skipped, but the onStartPlay callback below still
        // fires.
        if (!unPlayGoDetail) {
            super.startVideo();
        }

        // onStartPlay is not sent while in fullscreen mode.
        if (screen == SCREEN_NORMAL) {
            if (onVideoPlayerListener != null) {
                onVideoPlayerListener.onStartPlay();
            }
        }
    }

    public void setBaseSearchBean(BaseSearchBean baseSearchBean) {
        this.baseSearchBean = baseSearchBean;
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // In fullscreen the battery and time bar is hidden instead of notifying the host.
        if (screen == CURRENT_SCREEN) {
            if (onVideoPlayerListener != null) {
                onVideoPlayerListener.changeUiShow();
            }
        } else if (screen == SCREEN_FULLSCREEN) {
            batteryTimeLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (screen == CURRENT_SCREEN) {
            if (onVideoPlayerListener != null) {
                onVideoPlayerListener.changeUiShow();
            }
        } else if (screen == SCREEN_FULLSCREEN) {
            batteryTimeLayout.setVisibility(INVISIBLE);
        }

        // changeUiPause is sent in every screen mode, unlike changeUiShow above.
        if (onVideoPlayerListener != null) {
            onVideoPlayerListener.changeUiPause();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (screen == CURRENT_SCREEN) {
            if (onVideoPlayerListener != null) {
                onVideoPlayerListener.onStateAutoComplete();
            }
        }
    }

    public void setOnVideoPlayerListener(OnVideoPlayerListener onVideoPlayerListener) {
        this.onVideoPlayerListener = onVideoPlayerListener;
    }

    public void gotoDetail(boolean unPlayGoDetail) {
        this.unPlayGoDetail = unPlayGoDetail;
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        if (screen == CURRENT_SCREEN) {
            // Example: returning from fullscreen to normal runs with lastScreen still fullscreen,
            // so that first call is not reported; a later onStateNormal in normal mode is.
            if (onVideoPlayerListener != null && lastScreen == CURRENT_SCREEN) {
                onVideoPlayerListener.onStateNormal();
            }
        }
        // Updated after the check so that the next call compares against this call's mode.
        lastScreen = screen;
    }

    /**
     * Implemented by the host; every call site checks for a null listener, so setting one is
     * optional.
     */
    public interface OnVideoPlayerListener {

        void onStartPlay();

        void onStateNormal();

        void changeUiShow();

        void changeUiPause();

        void onStateAutoComplete();
    }
}
