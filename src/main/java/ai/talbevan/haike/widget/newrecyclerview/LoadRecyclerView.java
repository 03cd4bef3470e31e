/*
 * Turns upward drags at the bottom of the list into a growing footer and loads more on release,
 * while also deciding when the parent may take over a touch. setAdapter wraps the caller's adapter
 * and registers a footer view with the wrapper. onTouchEvent converts finger travel into footer
 * margin and, on release, may fire onLoadMore before animating the margin back to zero through the
 * Scroller, which computeScroll applies frame by frame. dispatchTouchEvent runs before that for
 * every event and picks, by drag direction, whether the parent may intercept. After a load,
 * stopLoadMore must be called so a later pull can fire again.
 */
package ai.talbevan.haike.widget.newrecyclerview;

import ai.talbevan.haike.utils.ScreenUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 上拉加载更多的RecyclerView扩展
 */
public class LoadRecyclerView extends RecyclerView {
    private OnLoadmoreListener mOnRefreshListener;
    private Scroller mScroller;
    /**
     * -1 means no reference point; onTouchEvent seeds it from the current event, so a gesture
     * whose ACTION_DOWN was not seen still gets a delta.
     */
    private float mLastY = -1; // save event y
    /**
     * Finger travel is divided by this, so a 30 px drag changes the footer margin by 20.
     */
    private static final float OFFSET_RADIO = 1.5f; // support iOS like pull
    /**
     * Footer margin that must be exceeded for a release to start loading; with OFFSET_RADIO that
     * takes more than 75 px of raw finger travel.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    private int mScrollBack;
    private static final int SCROLLBACK_FOOTER = 1;
    public static final int SCROLL_DURATION = 200; // scroll back duration
    // -- footer view
    private RecyclerViewFooter mFooterView;
    private boolean mEnablePullLoad = true;
    /**
     * Set when onLoadMore fires and cleared by stopLoadMore; while set, releases do not fire again
     * and dragging leaves the footer state alone.
     */
    private boolean mPullLoading = false;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private Adapter adapter;

    public LoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        this.context = context;
    }

    public LoadRecyclerView(Context context) {
        this(context, null);
        this.context = context;
    }

    public LoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    private void init(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        mFooterView = new RecyclerViewFooter(context);
        mFooterView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // The RecyclerView is given the wrapper, not the caller's adapter, which is kept
        // separately.
        this.mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        super.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.addFootView(mFooterView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates keep the delta independent of the view's own position; a
                // negative deltaY means the finger moved up.
                final float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                // For example, deltaY -15 at the bottom calls updateFooterHeight(10) and grows the
                // margin.
                if (isSlideToBottom() && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                    // at the bottom, footer already shown or pulling up
                    Log.e("PullRefreshRecyclerView", "-------111------" + deltaY);
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                } else if (deltaY > 0) {
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Every other action, including ACTION_UP and ACTION_CANCEL, ends the pull.
            default:
                mLastY = -1; // reset
                if (isSlideToBottom()) {
                    // invoke load more.
                    if (mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA && !mPullLoading) {
                        mPullLoading = true;
                        mFooterView.setState(2); // loading
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onLoadMore();
                        }
                    }
                    // The footer springs back in both branches; resetFooterHeight does nothing
                    // when the margin is zero or less.
                    resetFooterHeight();
                } else {
                    resetFooterHeight();
                }

                break;
        }
        // The event is always passed on, so normal list scrolling continues alongside the footer
        // pull.
        return super.onTouchEvent(e);
    }

    private void updateFooterHeight(float delta) {
        // The new margin is the current one plus delta; the state becomes ready above 50 and
        // normal at 50 or below, but only while loading is enabled and idle.
        int height = mFooterView.getBottomMargin() + (int) delta;
        Log.e("PullRefreshRecyclerView", "-------------" + (height + ""));
        if (mEnablePullLoad && !mPullLoading) {
            if (height > PULL_LOAD_MORE_DELTA) { // height enough to invoke load more.
                mFooterView.setState(1); // ready
            } else {
                mFooterView.setState(0); // normal
            }
        }
        mFooterView.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            // Animates the margin from its current value to zero over SCROLL_DURATION
            // milliseconds.
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    /**
     * Clears the loading flag and returns the footer to its normal state so a later release can
     * call onLoadMore again.
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setState(0);
        }
        if (mPullLoading) {
            mEnablePullLoad = false;
            mPullLoading = false;
            mFooterView.setState(0);
            resetFooterHeight();
        }
    }

    /**
     * 动画处理
     */
    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame writes its current Y as the footer margin and
        // schedules another redraw.
        if (mScroller.computeScrollOffset()) {
            mFooterView.setBottomMargin(mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    public void setOnLoadMoreListener(OnLoadmoreListener onLoadMoreListener) {
        mOnRefreshListener = onLoadMoreListener;
    }

    /**
     * @param isLoad true可以加载更多
     */
    public void setEnableLoadMore(Boolean isLoad) {
        mEnablePullLoad = isLoad;

    }

    /**
     * isSlidToBottom:(判断列表是否划到底部). <br/>
     *
     * @return true :滑到底部 false：未滑到底部
     */
    private boolean isSlideToBottom() {
        // The bottom is reached when extent plus offset covers the range, e.g. 800 + 1200 >= 2000;
        // a list shorter than the view always counts as at the bottom.
        return computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange();
    }

    public interface OnLoadmoreListener {
        void onLoadMore();
    }


    private Context context;
    private float downX;
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float moveX;
        float moveY;
        float x = e.getX();
        float y = e.getY();

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // The gesture is claimed at once so the parent cannot take it before a direction
                // is known.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the down point, not the previous move, so the
                // direction reflects the whole gesture so far.
                moveX = x - downX;
                moveY = y - downY;
                Log.d("aaa", "ACTION_MOVE   值=" + ScreenUtils.dip2px(context, 44));
                int orientation = getOrientation(moveX, moveY);
                int[] location = new int[]{0, 0};
                // location[1] becomes this view's top edge in screen coordinates.
                this.getLocationOnScreen(location);

                switch (orientation) {
                    case 'u'://手指往上拖
                        Log.d("aaa", "maxY" + (maxY));
                        Log.d("aaa", "location[1]" + location[1]);
                        // While that top edge is below maxY, an upward drag goes to the parent and
                        // returns true without reaching the superclass, so the list does not
                        // scroll for this event.
                        if (location[1] > maxY) {
                            Log.d("aaa", "u   拦截");
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        } else {
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                            Log.d("aaa", "u   不要拦截");
                        }
                        break;
                    case 'r'://手指往右拖
                        Log.d("aaa", "r  拦截");
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case 'l'://手指往左拖
                        Log.d("aaa", "l  拦截");
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case 'd'://手指往下拖
                        // A downward drag stays here if the list can still scroll toward its
                        // start; otherwise the parent may take it.
                        if (this.canScrollVertically(-1)) {
                            Log.d("aaa", "b   不要拦截");
                            this.getParent().requestDisallowInterceptTouchEvent(true);//可以滚动
                        } else {
                            this.getParent().requestDisallowInterceptTouchEvent(false);//不能自己滚动，父view滚动
                            Log.d("aaa", "b  拦截");
                        }
                        break;
                }
                break;
        }

        return super.dispatchTouchEvent(e);
    }

    /**
     * Screen y threshold for upward drags; it stays 0 until setMaxY is called.
     */
    private int maxY;

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    /**
     * 获取滑动方向，用rldu表示
     */
    private int getOrientation(float dx, float dy) {
        //abs   绝对值
        if (Math.abs(dx) > Math.abs(dy)) {
            // Horizontal wins only when |dx| strictly exceeds |dy|; ties and no movement count as
            // vertical, so dx 10, dy -30 and dx 0, dy 0 both give 'u'.
            return dx > 0 ? 'r' : 'l';
        } else {
            return dy > 0 ? 'd' : 'u';
        }
    }
}
