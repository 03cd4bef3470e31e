/*
 * Video player for list items built on JzvdStd: it swaps in its own layout, exposes extra overlay
 * views, and adjusts start-button icons and control hiding for each player state. Host code
 * observes it through three listeners: VisibleListener for controls shown or hidden,
 * OutsideClickListener for taps on the poster, and StatusVideoListener for numeric codes on
 * preparing, completion, pause and detach. A corner radius read from XML clips the drawing to a
 * rounded rectangle in dispatchDraw.
 */
package ai.talbevan.haike.widget;

import ai.talbevan.haike.R;
import ai.talbevan.haike.utils.LogShow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Timer;

/**
 * 列表专用视频播放器
 */
public class ListJzvdStd extends JzvdStd {
    /**
     * Public so adapters can fill these overlay views directly; they are looked up in init.
     */
    public LinearLayout videoLengthLayout;
    public LinearLayout liveJoinNumLayout;
    public MyFontTextView liveJoinNumTextView;
    public MyFontTextView pvNumTv;
    public LinearLayout operationLayout;
    public ImageView videoLikeBtn, videoCommentBtn, videoShareBtn;

    public LinearLayout bottomProgress;

    private Context mContext;

    /**
     * Reads no attributes, so radius stays 0 and no rounded clip is drawn.
     */
    public ListJzvdStd(Context context) {
        super(context);
        mContext = context;
    }

    public ListJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        mContext = context;

    }

    public interface VisibleListener {
        void visible();

        void gone();
    }

    private VisibleListener mListener;

    @Override
    public int getLayoutId() {
        // The base player inflates this layout; it must contain every id that init looks up.
        return R.layout.layout_video_player;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        bottomProgress = (LinearLayout) findViewById(R.id.layout_bottom_progress);
        pvNumTv = (MyFontTextView) findViewById(R.id.tv_video_pv_num);
        operationLayout = (LinearLayout) findViewById(R.id.ll_video_operation);
        liveJoinNumLayout = (LinearLayout) findViewById(R.id.ll_live_join_num);
        liveJoinNumTextView = (MyFontTextView) findViewById(R.id.tv_live_join_num);
        videoLikeBtn = (ImageView) findViewById(R.id.iv_video_like);
        videoShareBtn = (ImageView) findViewById(R.id.iv_video_share);
        videoCommentBtn = (ImageView) findViewById(R.id.iv_video_comment);
        videoLengthLayout = (LinearLayout) findViewById(R.id.ll_video_length);
    }

    void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JzvdStdRound);
        // Indices are positions in the JzvdStdRound styleable array, each defaulting to 0 px.
        radius = typedArray.getDimensionPixelSize(2, 0);
        leftTopRadius = typedArray.getDimensionPixelSize(1, 0);
        rightTopRadius = typedArray.getDimensionPixelSize(4, 0);
        rightBottomRadius = typedArray.getDimensionPixelSize(3, 0);
        leftBottomRadius = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }


    @Override
    public void updateStartImage() {
        // Playing shows icon_video_ting; error hides the button and the replay text; completion
        // shows icon_video_bo with the replay text; any other state swaps the icon but keeps the
        // button's current visibility.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.icon_video_ting);
            replayTextView.setVisibility(INVISIBLE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(INVISIBLE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.icon_video_bo);
            replayTextView.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.icon_video_bo);
            replayTextView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // A poster tap goes only to outsideClickListener and skips the base handling.
            // Exceptions from either branch are printed, so the click still reaches the analytics
            // tracking call below.
            if (id == R.id.poster) {
                if (outsideClickListener != null) {
                    outsideClickListener.outsideClick();
                }
            } else {
                super.onClick(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // Video length shows with the bottom controls only while the live join count is hidden, so
        // only one of the two appears; the listener is told visible or gone to match the controls.
        if (bottomCon == View.VISIBLE) {
            videoLengthLayout.setVisibility(liveJoinNumLayout.getVisibility() != View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
            if (mListener != null) {
                mListener.visible();
            }
        } else {
            videoLengthLayout.setVisibility(View.INVISIBLE);
            if (mListener != null) {
                mListener.gone();
            }
        }
    }

    @Override
    public void dissmissControlView() {
        // Controls stay up in the normal, error and completed states; post runs the view changes
        // on the UI thread, so this can be called from the dismiss timer's thread.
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
                // The thin bottom progress bar replaces the controls except when screen is 2.
                if (screen != 2) {
                    bottomProgressBar.setVisibility(View.VISIBLE);
                }
                if (mListener != null) {
                    mListener.gone();
                }
            });
        }
    }

    /**
     * 控制栏在5秒后自动隐藏
     */
    @Override
    public void startDismissControlViewTimer() {
        // Cancelling first leaves at most one pending task, so each call restarts the 5000 ms
        // countdown instead of stacking timers.
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 5000);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        // Screen 1 gets ic_video_small and screen 0 gets ic_video_big; other values keep the
        // current icon.
        if (screen == 1) {
            fullscreenButton.setImageResource(R.drawable.ic_video_small);
        } else if (screen == 0) {
            fullscreenButton.setImageResource(R.drawable.ic_video_big);
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // Each code is sent after the base state change: -1 on preparing, -2 on completion, -3 on
        // detach and -5 on pause.
        if (statusVideoListener != null) {
            statusVideoListener.videoStatusListener(-1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogShow.d("onDetachedFromWindow==");
        if (statusVideoListener !=null ) {
            statusVideoListener.videoStatusListener(-3);
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (statusVideoListener != null) {
            statusVideoListener.videoStatusListener(-2);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        LogShow.d("onStatePause==");
        if (statusVideoListener !=null ) {
            statusVideoListener.videoStatusListener(-5);
        }
    }

    public void setVisibleListener(VisibleListener listener) {
        mListener = listener;
    }

    public interface OutsideClickListener {
        void outsideClick();
    }

    public interface StatusVideoListener {
        void videoStatusListener(long status);
    }

    private OutsideClickListener outsideClickListener;

    public void setOutsideClickListener(OutsideClickListener outsideClickListener) {
        this.outsideClickListener = outsideClickListener;
    }

    private StatusVideoListener statusVideoListener;

    public void setStatusVideoListener(StatusVideoListener statusVideoListener) {
        this.statusVideoListener = statusVideoListener;
    }

    /**
     * Radii in pixels from XML; zero means square corners.
     */
    private int radius;//圆角大小
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        // Only the uniform radius drives the clip, not the per-corner values; clipping before
        // super.dispatchDraw makes the children draw inside the rounded rectangle, sized from the
        // current measured size.
        if (this.radius > 0) {

            RectF rect = new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }
}
