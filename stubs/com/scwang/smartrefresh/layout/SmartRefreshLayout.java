/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
 * ViewGroup that hosts a header, one content view and a footer. Dragging the content down past
 * the header height starts a refresh, dragging it up past the footer height (or reaching the end
 * of the content) starts a load-more; the listeners are called and finishRefresh/finishLoadMore
 * close the header or footer again. A FixedBehind header (TwoLevelHeader) can also open a second
 * floor. Used from XML as <com.scwang.smartrefresh.layout.SmartRefreshLayout>: a child that is a
 * RefreshHeader/RefreshFooter takes that role, the other child is the content (with three plain
 * children: header, content, footer). A ClassicsHeader and ClassicsFooter are added when none is
 * given.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no nested scrolling here: the library's layout implements NestedScrollingParent, while
 * this one sees the content's scrolling only through dispatchTouchEvent and the view tree's
 * scroll-changed callback.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Current offset of the content: positive while the header shows, negative for the footer. */
    protected int mSpinner;
    protected int mReboundDuration = 300;
    protected int mFloorDuration = 1000;
    /** Height (px) at which an opened second floor rests; 0 opens it over the whole layout. */
    protected float mFloorOpenLayoutRate;
    protected Interpolator mReboundInterpolator = new DecelerateInterpolator(2f);
    protected RefreshState mState = RefreshState.None;
    protected RefreshKernel mKernel = new KernelImpl();

    private RefreshInternal mRefreshHeader;
    private RefreshInternal mRefreshFooter;
    private View mRefreshContent;
    private boolean mRolesAssigned;
    private boolean mHeaderInitialized;
    private boolean mFooterInitialized;

    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mHeaderHeightByCode;
    /**
     * These rates are fixed here; the library reads them from XML attributes and changes them
     * through setHeaderMaxDragRate, setFooterMaxDragRate, setHeaderTriggerRate,
     * setFooterTriggerRate and setDragRate.
     */
    private final float mHeaderMaxDragRate = 2.5f;
    private final float mFooterMaxDragRate = 2f;
    private final float mHeaderTriggerRate = 1f;
    private final float mFooterTriggerRate = 1f;
    private final float mDragRate = 0.5f;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore;
    /**
     * Both flags are fixed at true here, while the library lets setEnableAutoLoadMore and
     * setEnableScrollContentWhenLoaded turn them off.
     */
    private final boolean mEnableAutoLoadMore = true;
    private final boolean mEnableScrollContentWhenLoaded = true;
    private boolean mEnableFooterFollowWhenLoadFinished;
    private boolean mFooterNoMoreData;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mOnMultiPurposeListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ValueAnimator reboundAnimator;
    private long mLastOpenTime;
    private boolean mAttachedToWindow;

    private final int mTouchSlop;
    private final int mScreenHeightPixels;
    private float mTouchX;
    private float mTouchY;
    private int mTouchSpinner;
    private boolean mIsBeingDragged;
    private boolean mDragHeader;
    private boolean mHorizontalGesture;
    /** The children got ACTION_CANCEL for this gesture; its other events are not theirs. */
    private boolean mChildCanceled;
    private View mScrollableView;
    private boolean mWasAtBottom;

    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = this::onContentScrolled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // Only the attributes the base ViewGroup reads take effect here; the library's constructor
        // also reads its own srl attributes, such as srlEnableRefresh and srlHeaderHeight.
        super(context, attrs);
        setClipToPadding(false);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = Math.round(100 * density);
        mFooterHeight = Math.round(60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScreenHeightPixels = getResources().getDisplayMetrics().heightPixels;
    }

    // ------------------------------------------------------------------ children and their roles

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        assignRoles();
    }

    /**
     * Gives each child its role once: RefreshHeader and RefreshFooter children by type, the first
     * other child as content. With plain children only, three mean header, content, footer and
     * two mean header and content. Missing header and footer become ClassicsHeader/ClassicsFooter.
     */
    private void assignRolesFromChildren() {
        if (mRolesAssigned) {
            return;
        }
        mRolesAssigned = true;
        // More than three children are accepted here, and the extra ones get no role; the library
        // throws a RuntimeException when there are more than three.
        List<View> plain = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader == null && child instanceof RefreshHeader) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (mRefreshFooter == null && child instanceof RefreshFooter) {
                mRefreshFooter = (RefreshFooter) child;
            } else {
                plain.add(child);
            }
        }
        int contentIndex = 0;
        if (plain.size() >= 2 && mRefreshHeader == null) {
            mRefreshHeader = new PlainComponent(plain.get(0));
            contentIndex = 1;
        }
        if (plain.size() > contentIndex) {
            mRefreshContent = plain.get(contentIndex);
        }
        if (plain.size() > contentIndex + 1 && mRefreshFooter == null) {
            mRefreshFooter = new PlainComponent(plain.get(contentIndex + 1));
        }
    }

    private void assignRoles() {
        assignRolesFromChildren();
        // A missing header or footer is always a ClassicsHeader or ClassicsFooter here; the
        // library first uses a creator set with setDefaultRefreshHeaderCreator or
        // setDefaultRefreshFooterCreator.
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    private void setRefreshFooter(RefreshFooter footer) {
        assignRolesFromChildren();
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        mFooterInitialized = false;
        View view = footer.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        addView(view, getChildCount(), lp != null ? lp : new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setNoMoreData(mFooterNoMoreData);
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        assignRolesFromChildren();
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        mHeaderInitialized = false;
        View view = header.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // A header that stays behind the content is drawn first, a moving one on top.
        addView(view, header.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : getChildCount(), lp);
        return this;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Plain margin params are used here; the library's own LayoutParams also read a spinner
        // style and a background colour from XML.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private static MarginLayoutParams marginsOf(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp instanceof MarginLayoutParams ? (MarginLayoutParams) lp : new MarginLayoutParams(lp);
    }

    // ------------------------------------------------------------------ measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        assignRoles();
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        if (mRefreshContent != null && mRefreshContent.getVisibility() != GONE) {
            MarginLayoutParams lp = marginsOf(mRefreshContent);
            mRefreshContent.measure(
                    getChildMeasureSpec(widthMeasureSpec, padH + lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, padV + lp.topMargin + lp.bottomMargin, lp.height));
            contentWidth = mRefreshContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = mRefreshContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(Math.max(contentWidth + padH, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(contentHeight + padV, getSuggestedMinimumHeight()), heightMeasureSpec));
        int layoutHeight = Math.max(getMeasuredHeight() - padV, 0);
        if (mRefreshHeader != null) {
            int height = measureComponent(mRefreshHeader, mHeaderHeight, widthMeasureSpec, layoutHeight, !mHeaderHeightByCode);
            if (height != mHeaderHeight) {
                mHeaderHeight = height;
                mHeaderInitialized = false;
            }
            if (!mHeaderInitialized) {
                mHeaderInitialized = true;
                mRefreshHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
            }
        }
        if (mRefreshFooter != null) {
            int height = measureComponent(mRefreshFooter, mFooterHeight, widthMeasureSpec, layoutHeight, true);
            if (height != mFooterHeight) {
                mFooterHeight = height;
                mFooterInitialized = false;
            }
            if (!mFooterInitialized) {
                mFooterInitialized = true;
                mRefreshFooter.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
            }
        }
    }

    /**
     * Measures a header or footer and returns the pull height it stands for: its own height when
     * that is fixed or wraps its content (and may follow the view), else the current height.
     */
    private int measureComponent(RefreshInternal component, int height, int widthMeasureSpec, int layoutHeight, boolean followView) {
        View view = component.getView();
        if (view.getVisibility() == GONE) {
            return height;
        }
        MarginLayoutParams lp = marginsOf(view);
        int margins = lp.topMargin + lp.bottomMargin;
        int widthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        int heightSpec;
        if (component.getSpinnerStyle() == SpinnerStyle.FixedBehind) {
            heightSpec = MeasureSpec.makeMeasureSpec(Math.max(layoutHeight - margins, 0), MeasureSpec.EXACTLY);
        } else if (lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else if (lp.height == LayoutParams.WRAP_CONTENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(Math.max(height - margins, 0), MeasureSpec.AT_MOST);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(Math.max(height - margins, 0), MeasureSpec.EXACTLY);
        }
        view.measure(widthSpec, heightSpec);
        if (followView && component.getSpinnerStyle() != SpinnerStyle.FixedBehind && lp.height != LayoutParams.MATCH_PARENT) {
            int measured = (lp.height > 0 ? lp.height : view.getMeasuredHeight()) + margins;
            if (measured > 0) {
                return measured;
            }
        }
        return height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mRefreshContent != null && mRefreshContent.getVisibility() != GONE) {
            MarginLayoutParams lp = marginsOf(mRefreshContent);
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mRefreshContent.layout(cl, ct, cl + mRefreshContent.getMeasuredWidth(), ct + mRefreshContent.getMeasuredHeight());
        }
        if (mRefreshHeader != null && mRefreshHeader.getView().getVisibility() != GONE) {
            View view = mRefreshHeader.getView();
            MarginLayoutParams lp = marginsOf(view);
            int hl = left + lp.leftMargin;
            int ht = top + lp.topMargin;
            // Only a Translate header is shifted above the content here; the library also places
            // or resizes headers of other styles, such as Scale, by the current offset.
            if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
                ht -= mHeaderHeight;
            }
            view.layout(hl, ht, hl + view.getMeasuredWidth(), ht + view.getMeasuredHeight());
        }
        if (mRefreshFooter != null && mRefreshFooter.getView().getVisibility() != GONE) {
            View view = mRefreshFooter.getView();
            MarginLayoutParams lp = marginsOf(view);
            int fl = left + lp.leftMargin;
            // Every footer sits just below the content here, whatever its style; the library moves
            // FixedBehind and FixedFront footers up inside the bottom edge instead.
            int ft = getMeasuredHeight() - getPaddingBottom() + lp.topMargin;
            view.layout(fl, ft, fl + view.getMeasuredWidth(), ft + view.getMeasuredHeight());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttachedToWindow = true;
        assignRoles();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    /** Like the library, a detached layout drops its pending work and goes back to None. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttachedToWindow = false;
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        mHandler.removeCallbacksAndMessages(null);
        cancelAnimator();
        mIsBeingDragged = false;
        moveSpinner(0, false);
        notifyStateChanged(RefreshState.None);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        if (mChildCanceled && !mIsBeingDragged && action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mChildCanceled = false;
            }
            return true;
        }
        if (!isEnabled() || mRefreshContent == null || !canDragInState()) {
            boolean handled = super.dispatchTouchEvent(e);
            if (mState == RefreshState.TwoLevel && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                // A floor moved by hand settles back where it rests.
                int target = floorOpenHeight();
                if (mSpinner != target && reboundAnimator == null) {
                    animSpinner(target, 0, mReboundInterpolator, mReboundDuration);
                }
            }
            return handled;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = e.getX();
                mTouchY = e.getY();
                mTouchSpinner = mSpinner;
                mIsBeingDragged = false;
                mHorizontalGesture = false;
                mChildCanceled = false;
                mScrollableView = findScrollableView(mRefreshContent, e.getX(), e.getY());
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - mTouchX;
                float dy = e.getY() - mTouchY;
                if (!mIsBeingDragged && !mHorizontalGesture && reboundAnimator == null) {
                    if (Math.abs(dx) >= mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mHorizontalGesture = true;
                    } else if (Math.abs(dy) >= mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        startDragIfPossible(dy, e);
                    }
                }
                if (mIsBeingDragged) {
                    float spinner = e.getY() - mTouchY + mTouchSpinner;
                    if (mDragHeader ? spinner < 0 : spinner > 0) {
                        // Dragged back past the start: the gesture goes back to the content.
                        moveSpinnerInfinitely(0);
                        mIsBeingDragged = false;
                        overSpinner();
                        MotionEvent down = MotionEvent.obtain(e);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        mChildCanceled = false;
                        super.dispatchTouchEvent(down);
                        down.recycle();
                        return true;
                    }
                    moveSpinnerInfinitely(spinner);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChildCanceled = false;
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    overSpinner();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private boolean canDragInState() {
        return mState == RefreshState.None || mState.isDragging || mState == RefreshState.Refreshing
                || mState == RefreshState.Loading;
    }

    private void startDragIfPossible(float dy, MotionEvent e) {
        if (dy > 0 && (mSpinner != 0 || (mEnableRefresh && !canContentScroll(-1)))) {
            mIsBeingDragged = true;
            mDragHeader = mSpinner >= 0;
            mTouchY = e.getY() - mTouchSlop;
        } else if (dy < 0 && (mSpinner != 0 || (mEnableLoadMore && !canContentScroll(1)))) {
            mIsBeingDragged = true;
            mDragHeader = mSpinner > 0;
            mTouchY = e.getY() + mTouchSlop;
        }
        if (mIsBeingDragged) {
            mTouchSpinner = mSpinner;
            if (mState == RefreshState.None) {
                mKernel.setState(mDragHeader ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
            }
            MotionEvent cancel = MotionEvent.obtain(e);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            mChildCanceled = true;
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
    }

    private boolean canContentScroll(int direction) {
        // The edge test here is only canScrollVertically on the view under the finger or on the
        // content; the library also accepts a custom decider set with setScrollBoundaryDecider.
        View view = mScrollableView != null ? mScrollableView : mRefreshContent;
        return view != null && view.canScrollVertically(direction);
    }

    private static boolean isScrollable(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView;
    }

    /** The scrolling view under a point given in the coordinates of view's parent, if any. */
    private static View findScrollableView(View view, float x, float y) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        float lx = x - view.getLeft() - view.getTranslationX();
        float ly = y - view.getTop() - view.getTranslationY();
        if (lx < 0 || ly < 0 || lx >= view.getWidth() || ly >= view.getHeight()) {
            return null;
        }
        if (isScrollable(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findScrollableView(group.getChildAt(i), lx + group.getScrollX(), ly + group.getScrollY());
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findFirstScrollable(View view) {
        if (isScrollable(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findFirstScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts a load-more when the content is scrolled to its end (it must be able to scroll). */
    private void onContentScrolled() {
        if (!mEnableAutoLoadMore || !mEnableLoadMore || mFooterNoMoreData || mState != RefreshState.None
                || mIsBeingDragged || mSpinner != 0 || mRefreshContent == null) {
            return;
        }
        View view = mScrollableView != null ? mScrollableView : findFirstScrollable(mRefreshContent);
        if (view == null || !view.isShown()) {
            return;
        }
        boolean atBottom = view.canScrollVertically(-1) && !view.canScrollVertically(1);
        if (atBottom && !mWasAtBottom) {
            setStateLoading();
        }
        mWasAtBottom = atBottom;
    }

    // ------------------------------------------------------------------ spinner

    /** Moves by a finger: the further from the start, the less the content follows. */
    private void moveSpinnerInfinitely(float spinner) {
        double dampingHeight = Math.max(mScreenHeightPixels / 2.0, getHeight());
        if (dampingHeight == 0) {
            dampingHeight = 1;
        }
        if (mState == RefreshState.Refreshing && spinner >= 0) {
            if (spinner <= mHeaderHeight) {
                moveSpinner((int) spinner, true);
            } else {
                double maxExtra = mHeaderHeight * (mHeaderMaxDragRate - 1);
                double pulled = (spinner - mHeaderHeight) * mDragRate;
                moveSpinner((int) (mHeaderHeight + Math.min(maxExtra * (1 - Math.pow(100, -pulled / dampingHeight)), pulled)), true);
            }
        } else if ((mState == RefreshState.Loading || footerFollows()) && spinner <= 0) {
            if (spinner >= -mFooterHeight) {
                moveSpinner((int) spinner, true);
            } else {
                double maxExtra = mFooterHeight * (mFooterMaxDragRate - 1);
                double pulled = (-spinner - mFooterHeight) * mDragRate;
                moveSpinner((int) -(mFooterHeight + Math.min(maxExtra * (1 - Math.pow(100, -pulled / dampingHeight)), pulled)), true);
            }
        } else if (spinner >= 0) {
            double maxOffset = mHeaderHeight * mHeaderMaxDragRate;
            double pulled = Math.max(0, spinner * mDragRate);
            moveSpinner((int) Math.min(maxOffset * (1 - Math.pow(100, -pulled / dampingHeight)), pulled), true);
        } else {
            double maxOffset = mFooterHeight * mFooterMaxDragRate;
            double pulled = -Math.min(0, spinner * mDragRate);
            moveSpinner((int) -Math.min(maxOffset * (1 - Math.pow(100, -pulled / dampingHeight)), pulled), true);
            if (mEnableAutoLoadMore && mEnableLoadMore && !mFooterNoMoreData && mSpinner < 0
                    && (mState == RefreshState.None || (mState.isDragging && mState.isFooter))) {
                // With auto load-more the load starts as soon as the footer shows; the rest of
                // the gesture is dropped.
                mIsBeingDragged = false;
                setStateLoading();
            }
        }
    }

    /** Sets the offset, updates the dragging states and tells header, footer and listener. */
    private void moveSpinner(int spinner, boolean isDragging) {
        if (mSpinner == spinner) {
            return;
        }
        final int oldSpinner = mSpinner;
        mSpinner = spinner;
        if (isDragging && mState.isDragging) {
            if (mSpinner > mHeaderHeight * mHeaderTriggerRate) {
                if (mState != RefreshState.ReleaseToTwoLevel) {
                    mKernel.setState(RefreshState.ReleaseToRefresh);
                }
            } else if (-mSpinner > mFooterHeight * mFooterTriggerRate && !mFooterNoMoreData) {
                mKernel.setState(RefreshState.ReleaseToLoad);
            } else if (mSpinner < 0 && !mFooterNoMoreData) {
                mKernel.setState(RefreshState.PullUpToLoad);
            } else if (mSpinner > 0) {
                mKernel.setState(RefreshState.PullDownToRefresh);
            }
        }
        if (mRefreshContent != null) {
            mRefreshContent.setTranslationY(mSpinner);
        }
        if (mRefreshHeader != null) {
            if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
                mRefreshHeader.getView().setTranslationY(Math.max(mSpinner, 0));
            }
            if (mSpinner >= 0 || oldSpinner > 0) {
                int offset = Math.max(mSpinner, 0);
                float percent = mHeaderHeight > 0 ? offset * 1f / mHeaderHeight : 0;
                int maxDrag = (int) (mHeaderHeight * mHeaderMaxDragRate);
                mRefreshHeader.onMoving(isDragging, percent, offset, mHeaderHeight, maxDrag);
                if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                    RefreshHeader header = (RefreshHeader) mRefreshHeader;
                    mOnMultiPurposeListener.onHeaderMoving(header, isDragging, percent, offset, mHeaderHeight, maxDrag);
                    if (isDragging) {
                        mOnMultiPurposeListener.onHeaderPulling(header, percent, offset, mHeaderHeight, maxDrag - mHeaderHeight);
                    }
                }
            }
        }
        if (mRefreshFooter != null) {
            if (mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Translate) {
                mRefreshFooter.getView().setTranslationY(Math.min(mSpinner, 0));
            }
            if (mSpinner <= 0 || oldSpinner < 0) {
                int offset = Math.max(-mSpinner, 0);
                float percent = mFooterHeight > 0 ? offset * 1f / mFooterHeight : 0;
                mRefreshFooter.onMoving(isDragging, percent, offset, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
            }
        }
    }

    private void cancelAnimator() {
        ValueAnimator animator = reboundAnimator;
        reboundAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Animates the offset to endSpinner and returns the running animator, or null when the offset
     * is already there. Reaching 0 from a closing state ends in None.
     */
    protected ValueAnimator animSpinner(int endSpinner, int startDelay, Interpolator interpolator, int duration) {
        if (mSpinner == endSpinner) {
            return null;
        }
        cancelAnimator();
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        animator.setDuration(Math.max(duration, 0));
        animator.setStartDelay(startDelay);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            if (reboundAnimator == animation) {
                moveSpinner((int) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new EndListener(() -> {
            if (reboundAnimator != animator) {
                return;
            }
            reboundAnimator = null;
            if (mSpinner == 0 && mState != RefreshState.None
                    && (mState.isFinishing || mState.isDragging || mState == RefreshState.PullDownCanceled
                    || mState == RefreshState.PullUpCanceled)) {
                notifyStateChanged(RefreshState.None);
            }
        }));
        reboundAnimator = animator;
        animator.start();
        return animator;
    }

    private ValueAnimator animSpinner(int endSpinner) {
        return animSpinner(endSpinner, 0, mReboundInterpolator, mReboundDuration);
    }

    /** Runs once when an animator ends without being cancelled. */
    private static class EndListener extends AnimatorListenerAdapter {
        private final Runnable onEnd;
        private boolean cancelled;

        EndListener(Runnable onEnd) {
            this.onEnd = onEnd;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!cancelled) {
                onEnd.run();
            }
        }
    }

    /** After a finger lets go: opens, closes or settles the header/footer by state. */
    private void overSpinner() {
        if (mState == RefreshState.TwoLevel) {
            int target = floorOpenHeight();
            if (mSpinner != target) {
                animSpinner(target, 0, mReboundInterpolator, mFloorDuration);
            }
        } else if (footerFollows() && mSpinner < 0) {
            if (mSpinner != -mFooterHeight) {
                animSpinner(-mFooterHeight);
            }
        } else if (mState == RefreshState.Loading) {
            if (mSpinner < -mFooterHeight) {
                animSpinner(-mFooterHeight);
            } else if (mSpinner > 0) {
                animSpinner(0);
            }
        } else if (mState == RefreshState.Refreshing) {
            if (mSpinner > mHeaderHeight) {
                animSpinner(mHeaderHeight);
            } else if (mSpinner < 0) {
                animSpinner(0);
            }
        } else if (mState == RefreshState.PullDownToRefresh) {
            mKernel.setState(RefreshState.PullDownCanceled);
        } else if (mState == RefreshState.PullUpToLoad) {
            mKernel.setState(RefreshState.PullUpCanceled);
        } else if (mState == RefreshState.ReleaseToRefresh) {
            setStateRefreshing();
        } else if (mState == RefreshState.ReleaseToLoad) {
            setStateLoading();
        } else if (mState == RefreshState.ReleaseToTwoLevel) {
            notifyStateChanged(RefreshState.TwoLevelReleased);
        } else if (mSpinner != 0) {
            animSpinner(0);
        }
    }

    /** With no more data and "follow", the footer stays open at the end of the content. */
    private boolean footerFollows() {
        return mState == RefreshState.None && mFooterNoMoreData && mEnableFooterFollowWhenLoadFinished && mEnableLoadMore;
    }

    private int floorOpenHeight() {
        int height = getMeasuredHeight();
        if (mFloorOpenLayoutRate > 0 && (height == 0 || mFloorOpenLayoutRate < height)) {
            return (int) mFloorOpenLayoutRate;
        }
        return height;
    }

    protected void notifyStateChanged(RefreshState state) {
        final RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onStateChanged(this, oldState, state);
        }
    }

    /** Opens the header to its height, then reports Refreshing and calls the listeners. */
    private void setStateRefreshing() {
        mLastOpenTime = System.currentTimeMillis();
        notifyStateChanged(RefreshState.RefreshReleased);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
        Runnable begin = () -> {
            if (mState != RefreshState.RefreshReleased) {
                return;
            }
            mLastOpenTime = System.currentTimeMillis();
            notifyStateChanged(RefreshState.Refreshing);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else if (mOnMultiPurposeListener == null) {
                finishRefresh(3000);
            }
            if (mRefreshHeader != null) {
                mRefreshHeader.onStartAnimator(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
            }
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onRefresh(this);
            }
        };
        ValueAnimator animator = animSpinner(mHeaderHeight);
        if (animator != null) {
            animator.addListener(new EndListener(begin));
        } else {
            begin.run();
        }
    }

    /** Opens the footer to its height, then reports Loading and calls the listeners. */
    private void setStateLoading() {
        mLastOpenTime = System.currentTimeMillis();
        notifyStateChanged(RefreshState.LoadReleased);
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        }
        Runnable begin = () -> {
            if (mState != RefreshState.LoadReleased) {
                return;
            }
            mLastOpenTime = System.currentTimeMillis();
            notifyStateChanged(RefreshState.Loading);
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            } else if (mOnMultiPurposeListener == null) {
                finishLoadMore(2000);
            }
            if (mRefreshFooter != null) {
                mRefreshFooter.onStartAnimator(this, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
            }
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onLoadMore(this);
            }
        };
        ValueAnimator animator = animSpinner(-mFooterHeight);
        if (animator != null) {
            animator.addListener(new EndListener(begin));
        } else {
            begin.run();
        }
    }

    // ------------------------------------------------------------------ kernel

    private class KernelImpl implements RefreshKernel {

        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            switch (state) {
                case None:
                    if (mSpinner == 0) {
                        notifyStateChanged(RefreshState.None);
                    } else {
                        animSpinner(0);
                    }
                    break;
                case PullDownToRefresh:
                case ReleaseToRefresh:
                case ReleaseToTwoLevel:
                    if (!mState.isOpening && mEnableRefresh) {
                        notifyStateChanged(state);
                    }
                    break;
                case PullUpToLoad:
                case ReleaseToLoad:
                    if (mEnableLoadMore && !mState.isOpening && !mState.isFinishing && !mFooterNoMoreData) {
                        notifyStateChanged(state);
                    }
                    break;
                case PullDownCanceled:
                case PullUpCanceled:
                    if (!mState.isOpening) {
                        notifyStateChanged(state);
                        if (mSpinner == 0) {
                            notifyStateChanged(RefreshState.None);
                        } else {
                            animSpinner(0);
                        }
                    }
                    break;
                case RefreshReleased:
                case Refreshing:
                    setStateRefreshing();
                    break;
                case LoadReleased:
                case Loading:
                    setStateLoading();
                    break;
                default:
                    notifyStateChanged(state);
                    break;
            }
            return this;
        }

        @Override
        public RefreshKernel startTwoLevel(boolean open) {
            if (open) {
                Runnable opened = () -> {
                    if (mState == RefreshState.TwoLevelReleased) {
                        notifyStateChanged(RefreshState.TwoLevel);
                    }
                };
                ValueAnimator animator = SmartRefreshLayout.this.animSpinner(floorOpenHeight(), 0, mReboundInterpolator, mFloorDuration);
                if (animator != null) {
                    animator.addListener(new EndListener(opened));
                } else {
                    opened.run();
                }
            } else {
                Runnable closed = () -> notifyStateChanged(RefreshState.None);
                ValueAnimator animator = animSpinner(0);
                if (animator != null) {
                    animator.addListener(new EndListener(closed));
                } else {
                    closed.run();
                }
            }
            return this;
        }

        @Override
        public RefreshKernel finishTwoLevel() {
            if (mState == RefreshState.TwoLevel) {
                notifyStateChanged(RefreshState.TwoLevelFinish);
                if (mSpinner == 0) {
                    moveSpinner(0, false);
                    notifyStateChanged(RefreshState.None);
                } else {
                    SmartRefreshLayout.this.animSpinner(0, 0, mReboundInterpolator, mFloorDuration);
                }
            }
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }

        @Override
        public ValueAnimator animSpinner(int endSpinner) {
            return SmartRefreshLayout.this.animSpinner(endSpinner, 0, mReboundInterpolator, mReboundDuration);
        }

        @Override
        public RefreshKernel requestFloorDuration(int duration) {
            mFloorDuration = duration;
            return this;
        }

        @Override
        public RefreshKernel requestFloorOpenLayoutRate(float openHeight) {
            mFloorOpenLayoutRate = openHeight;
            return this;
        }
    }

    /** A plain view used as header or footer: it moves with the content and shows no states. */
    private static class PlainComponent implements RefreshHeader, RefreshFooter {
        private final View view;

        PlainComponent(View view) {
            this.view = view;
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public SpinnerStyle getSpinnerStyle() {
            // This is always Translate here, whereas the library's wrapper for a plain view reads
            // the style from its layout params and uses Scale when the height is 0 or
            // MATCH_PARENT.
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
        }

        @Override
        public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public int onFinish(RefreshLayout refreshLayout, boolean success) {
            return 0;
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            return false;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        }
    }

    // ------------------------------------------------------------------ public API

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns load-more on unless setEnableLoadMore decided it. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** Keeps the footer showing "no more data" at the end of the content instead of closing it. */
    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mEnableFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    /** Header height in dp; it then no longer follows the header view's own height. */
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = Math.round(heightDp * getResources().getDisplayMetrics().density);
        mHeaderHeightByCode = true;
        mHeaderInitialized = false;
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    /**
     * With noMoreData the footer shows its "no more data" look and pulling up loads nothing more;
     * false puts it back (and closes a footer left open for it).
     */
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter instanceof RefreshFooter) {
            ((RefreshFooter) mRefreshFooter).setNoMoreData(noMoreData);
        }
        if (!noMoreData && mState == RefreshState.None && mSpinner < 0 && reboundAnimator == null) {
            animSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    /** Opens the header as if pulled and released: the refresh listeners are called. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        Runnable pull = () -> {
            if (mState != RefreshState.None || !mEnableRefresh) {
                return;
            }
            cancelAnimator();
            mKernel.setState(RefreshState.PullDownToRefresh);
            final ValueAnimator animator = ValueAnimator.ofInt(mSpinner,
                    (int) (mHeaderHeight * (mHeaderMaxDragRate + mHeaderTriggerRate) / 2));
            animator.setDuration(Math.max(mReboundDuration, 0));
            animator.setInterpolator(mReboundInterpolator);
            animator.addUpdateListener(animation -> {
                if (reboundAnimator == animation) {
                    moveSpinner((int) animation.getAnimatedValue(), true);
                }
            });
            animator.addListener(new EndListener(() -> {
                if (reboundAnimator != animator) {
                    return;
                }
                reboundAnimator = null;
                if (mState.isDragging && mState.isHeader) {
                    if (mState != RefreshState.ReleaseToRefresh) {
                        notifyStateChanged(RefreshState.ReleaseToRefresh);
                    }
                    overSpinner();
                } else if (mSpinner != 0) {
                    animSpinner(0);
                }
            }));
            reboundAnimator = animator;
            animator.start();
        };
        mHandler.postDelayed(pull, mAttachedToWindow ? 0 : 400);
        return true;
    }

    /** Shortest time a refresh or load stays open when finished without a delay. */
    private int minimumOpenDelay() {
        return (int) Math.min(Math.max(0, 300 - (System.currentTimeMillis() - mLastOpenTime)), 300);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(minimumOpenDelay(), true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(minimumOpenDelay(), success);
    }

    /** After delayed ms: the header shows its finish look, then closes and the state is None. */
    private SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        mHandler.postDelayed(() -> {
            if (mState != RefreshState.Refreshing) {
                return;
            }
            int duration = mRefreshHeader != null ? mRefreshHeader.onFinish(this, success) : 0;
            notifyStateChanged(RefreshState.RefreshFinish);
            mHandler.postDelayed(() -> {
                if (mState != RefreshState.RefreshFinish) {
                    return;
                }
                if (mSpinner == 0 || animSpinner(0) == null) {
                    notifyStateChanged(RefreshState.None);
                }
            }, Math.max(duration, 0));
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(minimumOpenDelay(), true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadMore();
    }

    /**
     * After delayed ms: the footer shows its finish look, then closes. A successful load scrolls
     * the content by the footer's height so the new items take its place.
     */
    private SmartRefreshLayout finishLoadMore(int delayed, final boolean success) {
        mHandler.postDelayed(() -> {
            if (mState != RefreshState.Loading) {
                return;
            }
            int duration = mRefreshFooter != null ? mRefreshFooter.onFinish(this, success) : 0;
            notifyStateChanged(RefreshState.LoadFinish);
            mHandler.postDelayed(() -> {
                if (mState != RefreshState.LoadFinish) {
                    return;
                }
                if (mFooterNoMoreData && mEnableFooterFollowWhenLoadFinished && mSpinner < 0) {
                    // The footer stays open, showing that there is no more data.
                    notifyStateChanged(RefreshState.None);
                    animSpinner(-mFooterHeight);
                    return;
                }
                View scrollable = mScrollableView != null ? mScrollableView : findFirstScrollable(mRefreshContent);
                if (success && mEnableScrollContentWhenLoaded && mSpinner < 0 && scrollable != null
                        && scrollable.canScrollVertically(1)) {
                    // Here the footer closes at once and the content jumps by the whole distance;
                    // the library scrolls the content step by step while the footer animates
                    // closed.
                    int distance = -mSpinner;
                    cancelAnimator();
                    moveSpinner(0, false);
                    if (scrollable instanceof AbsListView) {
                        ((AbsListView) scrollable).scrollListBy(distance);
                    } else {
                        scrollable.scrollBy(0, distance);
                    }
                    notifyStateChanged(RefreshState.None);
                } else if (mSpinner == 0 || animSpinner(0) == null) {
                    notifyStateChanged(RefreshState.None);
                }
            }, Math.max(duration, 0));
        }, Math.max(delayed, 0));
        return this;
    }
}
