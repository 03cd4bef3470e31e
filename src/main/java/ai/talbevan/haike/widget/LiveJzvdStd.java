/*
 * A video player built on the custom JzvdStd that switches between a live mode and a replay mode,
 * each in a vertical or horizontal layout. setIsLive stores the mode flags and sets the initial
 * visibility of each control. Each later control refresh from the superclass passes through
 * setAllControlsVisiblity and updateStartImage, which read mIsLive, isVerticalVideo and
 * isVisibility again, so setIsLive and setBottomProgressVisibility only take effect from the next
 * refresh. onClick adds mute toggles that change the volume through mediaInterface, plus a
 * fullscreen toggle. The preparing and auto-complete callbacks send -1 and -2 to a
 * StatusVideoListener.
 */
package ai.talbevan.haike.widget;

import ai.talbevan.haike.R;
import ai.talbevan.haike.utils.BlurTransformation;
import ai.talbevan.haike.widget.customlive.JZDataSource;
import ai.talbevan.haike.widget.customlive.Jzvd;
import ai.talbevan.haike.widget.customlive.JzvdStd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * @desc 视频播放器
 */
public class LiveJzvdStd extends JzvdStd implements View.OnClickListener {

    public ImageView imgVideoMute;
    public ImageView imgFullScreen;
    private TextView current, total;

    /**
     * setIsLive sets this to false in live mode and true in replay mode, and
     * setBottomProgressVisibility can override it. setAllControlsVisiblity reads it to show or
     * hide bottomProgress, and vertical videos hide it whatever its value.
     */
    private boolean isVisibility = true;

    /**
     * Static, so setIsLive on any one player changes this flag for every LiveJzvdStd. Each
     * player's updateStartImage and setAllControlsVisiblity follow its own mIsLive instead.
     */
    public static boolean isLive;
    private boolean mIsLive;
    public LinearLayout bottomProgress;

    public Space space;

    private StatusVideoListener statusVideoListener;
    private LiveJzvdStd jzvd2;

    /**
     * This is set only by setIsLive. Until then it is false, so setCover and
     * setAllControlsVisiblity take their horizontal paths.
     */
    private boolean isVerticalVideo;

    public LiveJzvdStd getJzvd2() {
        return jzvd2;
    }

    private Context mContext;

    public LiveJzvdStd(Context context) {
        super(context);
        mContext = context;
    }

    public LiveJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        bottomProgress = findViewById(R.id.layout_bottom_progress);
        videoVoiceBtn = findViewById(R.id.iv_video_voice);
        imgVideoMute = findViewById(R.id.iv_video_mute);
        imgFullScreen = findViewById(R.id.img_fullscreen);
        current = findViewById(R.id.current);
        total = findViewById(R.id.total);
        space = findViewById(R.id.space);
        // Both mute buttons start unselected. onClick treats selected as muted (volume 0) and
        // unselected as full volume (1).
        videoVoiceBtn.setSelected(false);

        imgVideoMute.setSelected(false);

        imgFullScreen.setOnClickListener(this);
        videoVoiceBtn.setOnClickListener(this);
        imgVideoMute.setOnClickListener(this);

        // This is a static field on Jzvd, so each init resets it for every player.
        Jzvd.FULLSCREEN_ORIENTATION = 0;
    }

    public void setIsLive(boolean isLive, boolean isVerticalVideo) {
        this.isLive = isLive;
        this.mIsLive = isLive;
        this.isVerticalVideo = isVerticalVideo;

        // In live mode the start button, bottom bar, time labels, fullscreenButton and voice
        // button are hidden. The mute and fullscreen icons are shown only when the video is not
        // vertical.
        if (isLive) {
            isVisibility = false;
            startButton.setVisibility(View.GONE);
            if (!isVerticalVideo) {
                imgVideoMute.setVisibility(View.VISIBLE);
                imgFullScreen.setVisibility(View.VISIBLE);
            }
            space.setVisibility(View.VISIBLE);

            bottomContainer.setVisibility(View.GONE);
            current.setVisibility(View.GONE);
            total.setVisibility(View.GONE);
            fullscreenButton.setVisibility(View.GONE);
            videoVoiceBtn.setVisibility(View.GONE);
            // It is INVISIBLE here, but the next setAllControlsVisiblity sets it to GONE because
            // isVisibility is now false.
            bottomProgress.setVisibility(View.INVISIBLE);
        } else {
            // The replay branch leaves startButton, imgVideoMute, imgFullScreen and space as they
            // already were.
            if (!isVerticalVideo) {
                bottomProgress.setVisibility(View.VISIBLE);
                videoVoiceBtn.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.VISIBLE);
            } else {
                bottomProgress.setVisibility(View.GONE);
                videoVoiceBtn.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.GONE);
                fullscreenButton.setVisibility(View.GONE);
            }
            isVisibility = true;
        }
    }

    @Override
    public void updateStartImage() {
        // The live branch is empty, so playback state never changes the start button. setIsLive
        // hid it, and setAllControlsVisiblity keeps passing GONE.
        if (mIsLive) {
            //直播
        } else {
            // State 5 shows the pause icon and state 7 shows the replay icon plus the replay text.
            // State 8 hides both. Any other state only swaps in the play icon and leaves the
            // button's visibility as it is.
            if (state == 5) {
                startButton.setVisibility(VISIBLE);
                startButton.setImageResource(R.drawable.icon_live_play_pause);
                replayTextView.setVisibility(View.INVISIBLE);
            } else if (state == 8) {
                startButton.setVisibility(View.INVISIBLE);
                replayTextView.setVisibility(View.INVISIBLE);
            } else if (state == 7) {
                startButton.setVisibility(VISIBLE);
                startButton.setImageResource(R.drawable.ic_play_replay);
                replayTextView.setVisibility(View.VISIBLE);
            } else {
                startButton.setImageResource(R.drawable.icon_live_play_play);
                replayTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setCover(String cover) {
        // This reads isVerticalVideo, so call setIsLive first. Vertical covers get the (25, 15)
        // blur parameters and others get (5, 4).
        if (isVerticalVideo) {
            Glide.with(this).load(cover).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 15))).into(posterImageView);
        } else {
            Glide.with(this).load(cover).apply(RequestOptions.bitmapTransform(new BlurTransformation(5, 4))).into(posterImageView);
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        // Vertical videos always drop the progress bar, and they drop the start button only when
        // live. Horizontal videos drop both only when live, and otherwise pass the caller's values
        // through.
        if (isVerticalVideo) {
            startBtn = mIsLive ? View.GONE : startBtn;
            bottomPro = View.GONE;
        } else {
            if (mIsLive || (jzvd2 != null && mIsLive)) {
                startBtn = View.GONE;
                bottomPro = View.GONE;
            }
        }
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);


        // This runs after super, so it overrides whatever the superclass did to bottomProgress.
        // For example, a horizontal replay with isVisibility true shows it, while any vertical
        // video hides it.
        if (isVisibility && !isVerticalVideo) {
            bottomProgress.setVisibility(VISIBLE);
        } else {
            bottomProgress.setVisibility(GONE);
        }

    }


    public void setBottomProgressVisibility(boolean visibility) {
        // This applies at the next setAllControlsVisiblity call, and a later setIsLive overwrites
        // it.
        this.isVisibility = visibility;
    }


    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    public interface DoubleClickListener {
        void doubleClick();
    }

    public DoubleClickListener doubleClickListener;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every touch first. Its return value is ignored, so super.onTouch alone
        // decides whether the event is consumed.
        gestureDetector.onTouchEvent(event);
        return super.onTouch(v, event);
    }

    public void setDoubleClickListener(DoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    /**
     * A double tap sets isDoubleTap only when a listener is registered, and each single tap-up
     * clears it. The listener is not called from here.
     */
    private GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleClickListener != null) {
                isDoubleTap = true;
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            isDoubleTap = false;
            return super.onSingleTapUp(e);
        }
    });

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

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.img_fullscreen) {
            // In state 7 a fullscreen click is only tracked before returning. super.onClick has
            // already run by then.
            if (state == 7) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // When screen is 1, the click calls backPress and unselects the icon. Otherwise it
            // calls gotoFullscreen, selects the icon and restarts the dismiss timer.
            if (screen == 1) {
                backPress();
                imgFullScreen.setSelected(false);

            } else {
                gotoFullscreen();
                imgFullScreen.setSelected(true);
                startDismissControlViewTimer();
            }
        } else if (i == R.id.iv_video_mute) {
            // Each mute button flips its own selected state, and neither updates the other, so
            // their icons can differ.
            if (v.isSelected()) {
                imgVideoMute.setSelected(false);
                mediaInterface.setVolume(1f, 1f);
            } else {
                imgVideoMute.setSelected(true);
                mediaInterface.setVolume(0f, 0f);
            }
        } else if (i == R.id.iv_video_voice) {
            if (v.isSelected()) {
                videoVoiceBtn.setSelected(false);
                mediaInterface.setVolume(1f, 1f);
            } else {
                videoVoiceBtn.setSelected(true);
                mediaInterface.setVolume(0f, 0f);
            }
        }
        // Every path except the early return is tracked here, and that return tracks itself, so
        // each click is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, boolean isVerticalVideo, boolean isLive) {
        super.setUp(jzDataSource, screen, isVerticalVideo, isLive);
        // For live sources the fullscreen icon keeps whatever the superclass set.
        if (!isLive) {
            fullscreenButton.setImageResource(R.mipmap.icon_full_screen);
        }

    }

    public void setStatusVideoListener(StatusVideoListener statusVideoListener) {
        this.statusVideoListener = statusVideoListener;
    }

    public interface StatusVideoListener {
        /**
         * onStatePreparing sends -1 and onStateAutoComplete sends -2. These are the only values
         * sent from this class.
         */
        void videoStatusListener(long status);
    }


    @Override
    public int getLayoutId() {
        // This layout must contain every id that init looks up, because init calls methods on
        // those views directly.
        return R.layout.layout_live_video_player;
    }
}
