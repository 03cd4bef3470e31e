/*
 * Customises the JzvdStd player for home video items. It uses its own layout and routes taps on
 * the video surface and the cover to play, pause or resume actions that depend on the current
 * state. Long taps and double taps go to an optional VideoFragmentHelper. It replaces the control
 * visibility rules so that mostly only the centre start button and the cover show, and it restarts
 * the same video after playback completes. A StatusVideoListener receives -1 on playing, -2 on
 * auto completion and -3 on detach; setIsLive and setLottieAnimationView change how preparing is
 * shown.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.utils.LogShow;
import ai.talbevan.haike.widget.LoadingView;
import ai.talbevan.haike.widget.OnDoubleClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.common.utils.DensityUtil;

/**
 * 首页视频的item 重写JzvdStd 方法
 */
public class HomeJzvdstd extends JzvdStd {

    /**
     * Supplied by setLottieAnimationView and null until then; every use checks for null.
     */
    private LottieAnimationView liveLoading;
    FrameLayout container;
    LoadingView loadingView;
    ImageView startButton;// 暂停播放图标
    private StatusVideoListener statusVideoListener;
    private VideoFragmentHelper videoFragmentHelper;
    /**
     * Set by setIsLive and false by default. Preparing and every visibility update read it, so set
     * it before playback begins.
     */
    private boolean isLive;

    public HomeJzvdstd(Context context) {
        super(context);
    }

    public HomeJzvdstd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        startButton = (ImageView) findViewById(R.id.start);
        container = (FrameLayout) findViewById(R.id.surface_container);
        bottomProgressBar.setVisibility(INVISIBLE);
        // The layout's LoadingView takes the place of the base loading bar, which
        // setAllControlsVisiblity always keeps GONE.
        loadingView.setVisibility(INVISIBLE);
        //设置画面区域的单击事件
        container.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                if (state == Jzvd.STATE_NORMAL) {// 默认状态
                    // Playback starts at once for a local source (URL text starting with "file" or
                    // "/"), on Wi-Fi, or once the mobile-data prompt has already been shown;
                    // otherwise the prompt appears.
                    if (jzDataSource.getCurrentUrl().toString().startsWith("file") || jzDataSource.getCurrentUrl().toString().startsWith("/") ||
                            JZUtils.isWifiConnected(getContext()) || WIFI_TIP_DIALOG_SHOWED) {// 在wifi、缓存中及正在缓存状态下自动播放
                        startVideo();
                    } else {
                        showWifiDialog();
                    }
                } else if (state == Jzvd.STATE_PLAYING) {
                    // A tap while playing calls onCLickPause and then onCLickItem; the player
                    // itself is not paused here.
                    if (videoFragmentHelper != null)
                        videoFragmentHelper.onCLickPause();
                    if (videoFragmentHelper != null)
                        videoFragmentHelper.onCLickItem();
                } else if (state == Jzvd.STATE_PAUSE) {// 暂停了
                    // Resuming goes through onStateStartPlay, which calls the base onStatePlaying
                    // directly, so this class's override and its -1 listener event are skipped.
                    mediaInterface.start();
                    onStateStartPlay();
                } else if (state == Jzvd.STATE_AUTO_COMPLETE) {// 自动播放结束
                    startVideo();
                }
            }

            @Override
            public void longClick() {
                if (videoFragmentHelper != null)
                    videoFragmentHelper.onLongClick();
            }

            @Override
            public void doubleClick(int rawX, int rawY) {
                if (videoFragmentHelper != null)
                    videoFragmentHelper.onDoubleClick(rawX, rawY);
            }

        }));
        //设置封面的单击事件
        posterImageView.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                // The cover handles the same taps as the surface, except that the playing state
                // has no branch here and a tap then does nothing.
                if (state == Jzvd.STATE_NORMAL) {// 默认状态
                    if (jzDataSource.getCurrentUrl().toString().startsWith("file") || jzDataSource.getCurrentUrl().toString().startsWith("/") ||
                            JZUtils.isWifiConnected(getContext()) || WIFI_TIP_DIALOG_SHOWED) {// 在wifi、缓存中及正在缓存状态下自动播放
                        startVideo();
                    } else {
                        showWifiDialog();
                        LogShow.d("wifi==2=");
                    }
                } else if (state == Jzvd.STATE_PAUSE) {// 暂停了
                    mediaInterface.start();
                    onStateStartPlay();
                } else if (state == Jzvd.STATE_AUTO_COMPLETE) {// 自动播放结束
                    startVideo();
                }
            }

            @Override
            public void longClick() {
                if (videoFragmentHelper != null)
                    videoFragmentHelper.onLongClick();
            }

            @Override
            public void doubleClick(int rawX, int rawY) {
                if (videoFragmentHelper != null)
                    videoFragmentHelper.onDoubleClick(rawX, rawY);
            }

        }));
    }

    /**
     * Left empty, so this call starts no dismiss timer and shown controls stay until the next
     * state change sets them.
     */
    @Override
    public void startDismissControlViewTimer() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_jzvdstd;
    }

    /**
     * Arguments are in the order top, bottom, start, loading, cover, bottom progress, retry. Only
     * the start button is passed as visible, and updateStartImage hides it again while the state
     * is playing.
     */
    @Override
    public void changeUiToPlayingShow() {
        switch (screen) {
            case Jzvd.SCREEN_NORMAL:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case Jzvd.SCREEN_FULLSCREEN:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void changeUiToPauseShow() {
        switch (screen) {
            case Jzvd.SCREEN_NORMAL:
                // Same as the playing case except that bottom progress is passed as visible, which
                // this class's setAllControlsVisiblity does not apply; updateStartImage then shows
                // the play icon.
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case Jzvd.SCREEN_FULLSCREEN:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void changeUiToComplete() {
        switch (screen) {
            case Jzvd.SCREEN_NORMAL:
                // Shows the top bar and the cover with the start button hidden.
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case Jzvd.SCREEN_FULLSCREEN:
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void changeUiToNormal() {
        switch (screen) {
            case Jzvd.SCREEN_NORMAL:
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case Jzvd.SCREEN_FULLSCREEN:
                // Unlike the normal screen, fullscreen also passes the start button as visible.
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void updateStartImage() {
        // The cast requires the start button's parent in home_jzvdstd to be a LinearLayout; every
        // call resizes the button to 70 dp square.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) startButton.getLayoutParams();
        layoutParams1.width = DensityUtil.dip2px(getContext(), 70);
        layoutParams1.height = DensityUtil.dip2px(getContext(), 70);
        startButton.setLayoutParams(layoutParams1);
        // Playing, error and completion hide the button, setting the pause or replay icon for
        // later. Pause shows the play icon, and any other state leaves the button as it is.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(View.INVISIBLE);
            startButton.setImageResource(R.drawable.icon_video_ting);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.INVISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (state == STATE_PAUSE) {
            startButton.setImageResource(R.drawable.icon_video_bo);
            startButton.setVisibility(View.VISIBLE);
            replayTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Starting again straight after the base completion handling makes each video loop;
        // listeners get -2 after startVideo has been called.
        startVideo();
        if (statusVideoListener != null)
            statusVideoListener.videoStatusListener(-2);
    }


    /**
     * Replaces the base onCompletion, adding the -2 listener event and the automatic restart
     * through onStateAutoComplete. The restart runs last, after the finished player is released
     * and keep-screen-on cleared, so the new player and the flag it sets are kept.
     */
    @Override
    public void onCompletion() {
        Log.i(TAG, "onCompletion  [" + this.hashCode() + "] ");
        if (state == Jzvd.STATE_PLAYING || state == Jzvd.STATE_PAUSE) {
            // The position is read only while playing or paused, before the player is released
            // below.
            getCurrentPositionWhenPlaying();
        }
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        mediaInterface.release();
        JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Saving 0 makes the next play of this URL begin from the start.
        JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), 0);
        if (screen == SCREEN_FULLSCREEN) {
            // In fullscreen, an empty CONTAINER_LIST means there is no normal container to go back
            // to, so the floating screen is cleared instead.
            if (Jzvd.CONTAINER_LIST.size() == 0) {
                clearFloatScreen();
            } else {
                gotoNormalCompletion();
            }
        }
        onStateAutoComplete();
    }


    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // -1 is sent only after the base class has entered the playing state.
        if (statusVideoListener != null)
            statusVideoListener.videoStatusListener(-1);
    }

    @Override
    public void onStatePreparingPlaying() {
        // Live streams skip the base preparing-playing step entirely.
        if (!isLive)
            super.onStatePreparingPlaying();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // While preparing a live stream, a supplied Lottie view is shown at 0.8 alpha and looped.
        // In any other case it is hidden if present.
        if (isLive && liveLoading != null) {
            if (liveLoading != null) {
                liveLoading.setVisibility(View.VISIBLE);
                liveLoading.setAlpha(0.8F);
                liveLoading.playAnimation();
                liveLoading.loop(true);
            }
        } else {
            if (liveLoading != null)
                liveLoading.setVisibility(View.GONE);
        }

    }

    /**
     * Enters the playing state through the base class only, without the -1 listener event that
     * onStatePlaying adds.
     */
    public void onStateStartPlay() {
        super.onStatePlaying();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // -3 is sent after the base detach handling, whatever the playback state is.
        if (statusVideoListener != null)
            statusVideoListener.videoStatusListener(-3);
    }

    /**
     * Receives status codes: -1 playing, -2 auto completion followed by a restart, -3 detached
     * from the window.
     */
    public interface StatusVideoListener {
        void videoStatusListener(long status);
    }

    public void setStatusVideoListener(StatusVideoListener statusVideoListener) {
        this.statusVideoListener = statusVideoListener;
    }

    public void setLottieAnimationView(LottieAnimationView liveLoading) {
        this.liveLoading = liveLoading;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        // The base loading bar is always GONE. loadingPro drives the custom LoadingView instead,
        // which stays invisible for live streams. The bottomPro argument is not applied.
        loadingProgressBar.setVisibility(GONE);
        if (isLive) {
            loadingView.setVisibility(View.INVISIBLE);
        } else {
            loadingView.setVisibility(loadingPro);
        }
        posterImageView.setVisibility(thumbImg);
        mRetryLayout.setVisibility(retryLayout);
    }

    /**
     * May be null; every gesture checks it before forwarding.
     */
    public void setVideoFragmentHelper(VideoFragmentHelper videoFragmentHelper) {
        this.videoFragmentHelper = videoFragmentHelper;
    }

    /**
     * Receives gestures from both the surface and the cover. A single tap while playing calls
     * onCLickPause and then onCLickItem. Long taps pass straight through, and double taps pass the
     * coordinates OnDoubleClickListener supplies.
     */
    public interface VideoFragmentHelper {
        void onCLickItem();

        void onCLickPause();

        void onDoubleClick(int x, int y);

        void onLongClick();
    }

}
