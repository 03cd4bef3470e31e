/*
 * Stand-in for SmartRefreshLayout 1.x TwoLevelHeader: a header that stays behind the content
 * (the "second floor") and wraps an ordinary header. Pulled past floorRate times the header
 * height it offers the second floor; released there, the layout opens it (to the floor open
 * height, in px, when one is set, else over the whole layout) and the state becomes TwoLevel;
 * finishTwoLevel closes it. The wrapped header is the child that is a RefreshHeader (from XML) or
 * the one given to setRefreshHeader; it moves along the content's top edge.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnTwoLevelListener;

public class TwoLevelHeader extends RelativeLayout implements RefreshHeader {

    protected float mPercent;
    protected float mFloorRate = 1.9f;
    protected float mRefreshRate = 1f;
    protected float mFloorOpenLayoutRate;
    protected int mFloorDuration = 1000;
    protected boolean mEnableFloorRefresh = true;
    protected RefreshInternal mRefreshHeader;
    protected RefreshKernel mRefreshKernel;
    protected OnTwoLevelListener mTwoLevelListener;

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mRefreshHeader = (RefreshHeader) child;
                bringChildToFront(child);
                break;
            }
        }
    }

    /** Pull distance, in header heights, from which releasing opens the second floor. */
    public TwoLevelHeader setFloorRate(float rate) {
        mFloorRate = rate;
        return this;
    }

    /** Pull distance, in header heights, under which an offered second floor is withdrawn. */
    public TwoLevelHeader setRefreshRate(float rate) {
        mRefreshRate = rate;
        return this;
    }

    /** Duration (ms) of opening and closing the second floor. */
    public TwoLevelHeader setFloorDuration(int duration) {
        mFloorDuration = duration;
        if (mRefreshKernel != null) {
            mRefreshKernel.requestFloorDuration(duration);
        }
        return this;
    }

    public TwoLevelHeader setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** Closes an opened second floor. */
    public TwoLevelHeader finishTwoLevel() {
        if (mRefreshKernel != null) {
            mRefreshKernel.finishTwoLevel();
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedBehind;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
        kernel.requestFloorDuration(mFloorDuration);
        kernel.requestFloorOpenLayoutRate(mFloorOpenLayoutRate);
        if (mRefreshHeader != null) {
            mRefreshHeader.onInitialized(kernel, height, maxDragHeight);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (mRefreshHeader != null) {
            View view = mRefreshHeader.getView();
            if (view != this) {
                // The wrapped header sits right above the content's top edge.
                view.setTranslationY(offset - view.getMeasuredHeight());
            }
            mRefreshHeader.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
        if (isDragging && mRefreshKernel != null) {
            mRefreshKernel.requestFloorOpenLayoutRate(mFloorOpenLayoutRate);
            if (mPercent < mFloorRate && percent >= mFloorRate) {
                mRefreshKernel.setState(RefreshState.ReleaseToTwoLevel);
            } else if (mPercent >= mFloorRate && percent < mRefreshRate) {
                mRefreshKernel.setState(RefreshState.PullDownToRefresh);
            } else if (mPercent >= mFloorRate && percent < mFloorRate) {
                mRefreshKernel.setState(RefreshState.ReleaseToRefresh);
            }
        }
        mPercent = percent;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return mRefreshHeader != null ? mRefreshHeader.onFinish(refreshLayout, success) : 0;
    }

    /**
     * Passes the state on to the wrapped header. Released at the floor, the wrapped header fades
     * and the second floor opens unless the two-level listener says no; when the floor closes the
     * header fades back in.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mRefreshHeader == null) {
            return;
        }
        if (newState == RefreshState.ReleaseToRefresh && !mEnableFloorRefresh) {
            newState = RefreshState.PullDownToRefresh;
        }
        mRefreshHeader.onStateChanged(refreshLayout, oldState, newState);
        View view = mRefreshHeader.getView();
        switch (newState) {
            case TwoLevelReleased:
                if (view != this) {
                    view.animate().alpha(0).setDuration(mFloorDuration / 2);
                }
                if (mRefreshKernel != null) {
                    mRefreshKernel.startTwoLevel(mTwoLevelListener == null || mTwoLevelListener.onTwoLevel(refreshLayout));
                }
                break;
            case PullDownToRefresh:
                if (view.getAlpha() == 0 && view != this) {
                    view.setAlpha(1);
                }
                break;
            case TwoLevelFinish:
                if (view != this) {
                    view.animate().alpha(1).setDuration(mFloorDuration / 2);
                }
                break;
            default:
                break;
        }
    }
}
