/*
 * A player built on cn.jzvd's JzvdStd for a video feed. It adds action buttons, a view count, a
 * live join count and a video length label on top of the standard controls.
 * setAllControlsVisiblity and dissmissControlView show or hide operationLayout and
 * videoLengthLayout together with the bottom controls, and report each change to a
 * VisibleListener. startDismissControlViewTimer sets the auto-hide delay. The preparing and
 * auto-complete callbacks send -1 and -2 to a StatusVideoListener.
 */
package ai.talbevan.haike.widget;

import ai.talbevan.haike.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import java.util.Timer;

public class MyJzvdStd extends JzvdStd {

    public MyFontTextView pvNumTextView;//视频播放数据

    public ImageView videoVoiceBtn;//视频开关

    public LinearLayout bottomProgress;

    public LinearLayout operationLayout;
    public LinearLayout liveJoinNumLayout;
    public MyFontTextView liveJoinNumTextView;
    public LinearLayout videoLengthLayout;//视频长度
    public ImageView videoLikeBtn;//视频点赞
    public ImageView videoShareBtn;//视频分享
    public ImageView videoCommentBtn;//视频评论
    /**
     * When this is false, each control refresh ends with both bottomProgress and bottomProgressBar
     * set to GONE. When it is true, the superclass's choice stands.
     */
    private boolean isVisibility = true;

    private StatusVideoListener statusVideoListener;


    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        bottomProgress = (LinearLayout) findViewById(R.id.layout_bottom_progress);
        pvNumTextView = findViewById(R.id.tv_video_pv_num);
        operationLayout = findViewById(R.id.ll_video_operation);
        liveJoinNumLayout = findViewById(R.id.ll_live_join_num);
        liveJoinNumTextView = findViewById(R.id.tv_live_join_num);
        videoVoiceBtn = findViewById(R.id.iv_video_voice);
        videoLikeBtn = findViewById(R.id.iv_video_like);
        videoShareBtn = findViewById(R.id.iv_video_share);
        videoCommentBtn = findViewById(R.id.iv_video_comment);
        videoLengthLayout = findViewById(R.id.ll_video_length);
        // The voice button starts selected, and nothing else in this class reads or changes it
        // afterwards.
        videoVoiceBtn.setSelected(true);
    }

    @Override
    public void updateStartImage() {
        // Playing shows the pause icon. Auto-complete shows the replay icon and text, and error
        // hides both. Other states only set the play icon and leave the button's visibility as it
        // is.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.ic_play_pause);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.ic_play_replay);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.ic_play_play);
            replayTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // bottomCon decides whether the overlay is shown. The length label stays INVISIBLE while
        // the live join count is VISIBLE, so only one of the two is shown at a time.
        if (bottomCon == View.VISIBLE) {
            operationLayout.setVisibility(View.VISIBLE);
            videoLengthLayout.setVisibility(liveJoinNumLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            if (mListener != null) {
                mListener.visible();
            }
        } else {
            operationLayout.setVisibility(View.INVISIBLE);
            videoLengthLayout.setVisibility(View.INVISIBLE);
            if (mListener != null) {
                mListener.gone();
            }
        }

        // This runs after super, so a false flag wins over any visibility the superclass just gave
        // the progress views.
        if (!isVisibility) {
            bottomProgress.setVisibility(GONE);
            bottomProgressBar.setVisibility(GONE);
        }
    }


    public void setBottomProgressVisibility(boolean visibility) {
        this.isVisibility = visibility;
    }


    @Override
    public void dissmissControlView() {
        // In the normal, error and auto-complete states nothing is hidden, so the controls stay on
        // screen. post() queues the view changes on the view's UI thread, which matters if this is
        // reached from the Timer's background thread.
        if (state != STATE_NORMAL && state != STATE_ERROR && state != STATE_AUTO_COMPLETE) {
            post(() -> {
                operationLayout.setVisibility(View.INVISIBLE);
                bottomContainer.setVisibility(View.INVISIBLE);
                topContainer.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.INVISIBLE);
                videoLengthLayout.setVisibility(View.INVISIBLE);
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss();
                }

                // When screen is anything other than 2, the thin bottomProgressBar takes the place
                // of the hidden controls.
                if (screen != 2) {
                    bottomProgressBar.setVisibility(VISIBLE);
                }

                if (mListener != null) {
                    mListener.gone();
                }


            });
        }
    }


    public interface VisibleListener {
        void gone();

        void visible();
    }

    private VisibleListener mListener;

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (statusVideoListener != null) {
            //播放状态变成了准备中
            statusVideoListener.videoStatusListener(-1);
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (statusVideoListener != null) {
            //播放状态变成了完成
            statusVideoListener.videoStatusListener(-2);
        }
    }

    /**
     * 5秒消失
     */
    @Override
    public void startDismissControlViewTimer() {
        // Cancelling first means each call restarts the countdown instead of adding a second
        // pending task.
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 5000);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        // Fullscreen and normal each get their own icon. Any other screen value keeps the current
        // icon.
        if (screen == SCREEN_FULLSCREEN) {
            fullscreenButton.setImageResource(R.drawable.ic_video_small);
        } else if (screen == SCREEN_NORMAL) {
            fullscreenButton.setImageResource(R.drawable.ic_video_big);
        }
    }

    public interface StatusVideoListener {
        void videoStatusListener(long status);
    }

    public void setLikeSelected(boolean isSelected) {
        // videoLikeBtn is assigned in init, so this must be called after init.
        videoLikeBtn.setSelected(isSelected);
    }

    public void setVisibleListener(VisibleListener listener) {
        mListener = listener;
    }

    public void setStatusVideoListener(StatusVideoListener statusVideoListener) {
        this.statusVideoListener = statusVideoListener;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that init looks up.
        return R.layout.layout_video_player;
    }
}
