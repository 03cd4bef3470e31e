/*
 * Customizes the JzvdStd player so that touches on the view and on its poster pass through
 * onTouch, which feeds a GestureDetector and records where the finger went down. A double tap then
 * plays a Lottie animation near that point, and both tap kinds are forwarded to
 * DoubleClickListener. Base-class state callbacks are extended to send numeric codes to
 * StatusVideoListener, to apply the app-wide mute flag when playback starts, and to tell
 * OnVideoPlayerListener when the controls show or hide. The isLive flag, set by the owner, hides
 * every control on the normal screen and skips the base onStatePreparingPlaying.
 */
package ai.talbevan.haike.widget;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.utils.ScreenUtils;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.common.utils.DensityUtil;

public class AttentionJzvdstd extends JzvdStd {
    private boolean isLive = false;
    /**
     * Pixel position of the latest ACTION_DOWN, read by onDoubleTap to place the animation.
     */
    private int x;
    private int y;
    /**
     * Kept for the dp conversions, the gesture detector and the runOnUiThread call in
     * dissmissControlView.
     */
    private Context context;

    public AttentionJzvdstd(Context context) {
        super(context);
        this.context = context;
    }

    public AttentionJzvdstd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setIsLive(boolean b) {
        isLive = b;
    }

    public boolean getIsLive() {
        return isLive;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Sends poster touches through onTouch too, so taps on the poster image reach the gesture
        // detector.
        posterImageView.setOnTouchListener(this);
        // This is a static field, so every Jzvd player in the process goes fullscreen in landscape
        // after any instance is initialised.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        fullscreenButton.setImageResource(R.mipmap.icon_full_screen);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_video_layout_standard;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector runs before x and y are updated, so a double tap that fires on the second
        // ACTION_DOWN sees the coordinates of the first tap's press.
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x = (int) event.getX();
            y = (int) event.getY();
        }
        return super.onTouch(v, event);
    }

    @Override
    public void updateStartImage() {
        // The replay text is always hidden here, and in the final branch the start button's
        // visibility is left as it was, with only its image changed.
        replayTextView.setVisibility(INVISIBLE);
        if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.icon_video_ting);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.icon_video_bo);
        } else {
            startButton.setImageResource(R.drawable.icon_video_bo);
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (statusVideoListener != null) {
            // The listener gets fixed codes: -1 when preparing, -2 on completion and -5 on pause.
            statusVideoListener.videoStatusListener(-2L);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (statusVideoListener != null) {
            statusVideoListener.videoStatusListener(-5L);
        }
    }

    @Override
    public void changeStartButtonSize(int size) {
        ViewGroup.LayoutParams lp = startButton.getLayoutParams();
        // Both sides become 48 dp whatever size is passed in.
        lp.height = ScreenUtils.dp2px(context, 48);
        lp.width = ScreenUtils.dp2px(context, 48);
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        // Hides the battery and time strip when playback completes.
        batteryTimeLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // The volume follows AppManager.mute each time playing starts; the catch keeps a failing
        // media interface from breaking the state change.
        try {
            if (AppManager.mute) {
                mediaInterface.setVolume(0, 0);
            } else {
                mediaInterface.setVolume(1, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (statusVideoListener != null) {
            statusVideoListener.videoStatusListener(-1L);
        }
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (onVideoPlayerListener != null) {
            onVideoPlayerListener.show();
        }
        // After the base class shows the controls, a live player on the normal screen hides all
        // seven of them again.
        if (screen == Jzvd.SCREEN_NORMAL && isLive) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE);
        }
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        if (onVideoPlayerListener != null) {
            onVideoPlayerListener.dismiss();
        }
    }


    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (onVideoPlayerListener != null) {
            onVideoPlayerListener.show();
        }
    }

    public void setOnVideoPlayerListener(OnVideoPlayerListener litener) {
        this.onVideoPlayerListener = litener;
    }

    private OnVideoPlayerListener onVideoPlayerListener;

    public interface OnVideoPlayerListener {
        void show();

        void dismiss();
    }


    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        if (onVideoPlayerListener != null) {
            // The dismiss call is posted to the UI thread only when the context is an Activity;
            // with any other context the listener is not told here.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onVideoPlayerListener.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        if (onVideoPlayerListener != null) {
            onVideoPlayerListener.dismiss();
        }
    }

    /**
     * A one-shot animation view that is added on each double tap and removed from the player when
     * it ends.
     */
    class DoubleClickLottie extends LottieAnimationView {
        public DoubleClickLottie(Context context) {
            super(context);
            initAnimation();
        }

        public DoubleClickLottie(Context context, AttributeSet attrs) {
            super(context, attrs);
            initAnimation();
        }

        private void initAnimation() {
            // Loads the animation from the app assets, with its images taken from the "images"
            // assets folder.
            setAnimation("home_double_click.json");
            setImageAssetsFolder("images");
            addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // remove the finished animation from the player
                    removeView(DoubleClickLottie.this);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            DoubleClickLottie doubleClickLottie = new DoubleClickLottie(context);
            // The 300 dp square is centred on the recorded point: at density 2, a press at (400,
            // 600) px gives a 600 px square with leftMargin 100 and topMargin 300.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getContext(), 300), DensityUtil.dip2px(getContext(), 300));
            layoutParams.leftMargin = x - DensityUtil.dip2px(getContext(), 150);
            layoutParams.topMargin = y - DensityUtil.dip2px(getContext(), 150);
            doubleClickLottie.setLayoutParams(layoutParams);
            addView(doubleClickLottie);
            doubleClickLottie.setSpeed(2.0f);
            doubleClickLottie.playAnimation();
            // The listener is called after the animation starts, so the visual feedback does not
            // wait on it.
            if (doubleClickListener != null) {
                doubleClickListener.doubleClick();
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (doubleClickListener != null) {
                doubleClickListener.singleClick();
            }
            return super.onSingleTapUp(e);
        }
    });

    private StatusVideoListener statusVideoListener;

    public void setStatusVideoListener(StatusVideoListener statusVideoListener) {
        this.statusVideoListener = statusVideoListener;
    }

    public DoubleClickListener doubleClickListener;

    public void setDoubleClickListener(DoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    public interface StatusVideoListener {
        void videoStatusListener(final long time);
    }

    public interface DoubleClickListener {
        void singleClick();

        void doubleClick();
    }

    @Override
    public void onStatePreparingPlaying() {
        // Live players skip the base handling for this state.
        if (!isLive) {
            super.onStatePreparingPlaying();
        }
    }
}
