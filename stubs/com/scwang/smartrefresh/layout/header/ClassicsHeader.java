/*
 * Stand-in for SmartRefreshLayout 1.x ClassicsHeader: an arrow, a spinning progress mark, a title
 * and the time of the last successful refresh. The texts are the public static fields, read each
 * time the state changes, so assigning them changes every ClassicsHeader. REFRESH_HEADER_PULLDOWN
 * and REFRESH_HEADER_LASTTIME are the 1.0 names of PULLING and UPDATE (used when only they were
 * changed). The arrow and progress drawables come from the served SmartRefresh 2.x jars.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends RelativeLayout implements RefreshHeader {

    private static final String DEFAULT_PULLING = "下拉可以刷新";
    private static final String DEFAULT_UPDATE = "上次更新 M-d HH:mm";

    public static String REFRESH_HEADER_PULLING = DEFAULT_PULLING;
    public static String REFRESH_HEADER_PULLDOWN = DEFAULT_PULLING;
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    public static String REFRESH_HEADER_UPDATE = DEFAULT_UPDATE;
    public static String REFRESH_HEADER_LASTTIME = DEFAULT_UPDATE;

    protected TextView mTitleText;
    protected TextView mLastUpdateText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected Drawable mProgressDrawable;
    protected int mFinishDuration = 500;
    /**
     * Here the time starts at construction and lives only in memory. The library ClassicsHeader
     * restores it from and saves it to SharedPreferences, so there the shown time survives a new
     * view or a restart.
     */
    protected Date mLastTime = new Date();

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    /**
     * The attrs reach only RelativeLayout here. The library ClassicsHeader also reads its own
     * styled attributes (texts, colors, durations, time format) from them, while this stub always
     * builds the same look.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int textColor = 0xff666666;
        setMinimumHeight(dp(80));
        setPadding(0, dp(20), 0, dp(20));

        LinearLayout center = new LinearLayout(context);
        center.setId(View.generateViewId());
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(textColor);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setText(pullingText());
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(Color.argb(0xcc, 0x66, 0x66, 0x66));
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        center.addView(mTitleText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        center.addView(mLastUpdateText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(center, centerParams);

        ArrowDrawable arrow = new ArrowDrawable();
        arrow.setColor(textColor);
        mArrowView = new ImageView(context);
        mArrowView.setImageDrawable(arrow);
        addView(mArrowView, iconParams(center.getId()));

        ProgressDrawable progress = new ProgressDrawable();
        progress.setColor(textColor);
        mProgressDrawable = progress;
        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(mProgressDrawable);
        mProgressView.setVisibility(GONE);
        addView(mProgressView, iconParams(center.getId()));

        updateLastTimeText();
    }

    private LayoutParams iconParams(int centerId) {
        LayoutParams params = new LayoutParams(dp(20), dp(20));
        params.addRule(CENTER_VERTICAL);
        params.addRule(LEFT_OF, centerId);
        params.rightMargin = dp(20);
        return params;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static String pullingText() {
        return DEFAULT_PULLING.equals(REFRESH_HEADER_PULLING) ? REFRESH_HEADER_PULLDOWN : REFRESH_HEADER_PULLING;
    }

    private static String updateFormat() {
        return DEFAULT_UPDATE.equals(REFRESH_HEADER_UPDATE) ? REFRESH_HEADER_LASTTIME : REFRESH_HEADER_UPDATE;
    }

    private void updateLastTimeText() {
        String format = updateFormat();
        try {
            mLastUpdateText.setText(new SimpleDateFormat(format, Locale.getDefault()).format(mLastTime));
        } catch (IllegalArgumentException e) {
            mLastUpdateText.setText(format);
        }
    }

    /** Replaces the busy picture; an animated one runs while refreshing. */
    public ClassicsHeader setProgressDrawable(Drawable drawable) {
        stopProgress();
        mProgressDrawable = drawable;
        mProgressView.setImageDrawable(drawable);
        if (mProgressView.getVisibility() == VISIBLE) {
            startProgress();
        }
        return this;
    }

    private void startProgress() {
        if (mProgressDrawable instanceof Animatable && !((Animatable) mProgressDrawable).isRunning()) {
            ((Animatable) mProgressDrawable).start();
        }
    }

    private void stopProgress() {
        if (mProgressDrawable instanceof Animatable) {
            ((Animatable) mProgressDrawable).stop();
        }
    }

    /** How long (ms) the finished text stays before the header closes. */
    public ClassicsHeader setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        onStartAnimator(refreshLayout, height, maxDragHeight);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
        startProgress();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        stopProgress();
        mProgressView.setVisibility(GONE);
        mTitleText.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        if (success) {
            mLastTime = new Date();
            updateLastTimeText();
        }
        return mFinishDuration;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                updateLastTimeText();
                // fall through
            case PullDownToRefresh:
                mTitleText.setText(pullingText());
                mArrowView.setVisibility(VISIBLE);
                stopProgress();
                mProgressView.setVisibility(GONE);
                mArrowView.animate().rotation(0);
                break;
            case RefreshReleased:
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
            case ReleaseToTwoLevel:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                mArrowView.animate().rotation(180);
                break;
            case Loading:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                mArrowView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
