/*
 * Extends RecyclerView with a pull-down-to-refresh header. setAdapter wraps the caller's adapter
 * in a HeaderAndFooterWrapper that carries a RecyclerViewHeader and a RecyclerViewFooter. While
 * the list sits at its top, onTouchEvent grows the header's visible height; on release it either
 * starts a refresh or lets the header shrink. Header collapse is animated by a Scroller, whose
 * current Y is copied into the header height in computeScroll. The refreshing flag is shared by
 * touch handling, autoRefresh and stopRefresh, so callers end a refresh with stopRefresh after
 * OnRefreshListener.onRefresh has fired.
 */
package ai.talbevan.haike.widget.newrecyclerview;

import ai.talbevan.haike.utils.LogShow;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PullRefreshRecyclerView extends RecyclerView {
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;
    /**
     * Drag damping: the header grows by finger travel divided by this value, so a 30 px drag adds
     * 20 px of header.
     */
    private static final float OFFSET_RADIO = 1.5f;
    /**
     * -1 marks that no gesture is being tracked; onTouchEvent re-seeds its tracking state on the
     * next event that sees this value.
     */
    private float mLastY = -1;

    private Scroller mScroller;
    private OnRefreshListener mOnRefreshListener;
    private RecyclerViewHeader mHeaderView;
    private RecyclerViewFooter mFooterView;

    private boolean mEnableAutoLoading = false;
    private boolean mEnablePullLoad = true;
    private boolean mEnablePullRefresh = true;
    private boolean mPullLoading = false;
    private boolean mPullRefreshing = false;
    private static final int PULL_LOAD_MORE_DELTA = 50;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private Adapter adapter;
    private boolean isScrollEnabled = true;
    /**
     * Read by computeScroll, which applies the Scroller's position to the header only when this
     * equals SCROLLBACK_HEADER.
     */
    private int mScrollBack;
    /**
     * Summed absolute horizontal and vertical travel of the current gesture, plus the last local
     * coordinates; together they decide whether a move goes on to RecyclerView scrolling.
     */
    private float xDistance, yDistance, xLast, yLast;
    public static final int MESSAGE_SHOW_DURATION = 2000;
    public static final int SCROLL_DURATION = 1000; // scroll back duration

    public PullRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PullRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        // The decelerate interpolator slows the header as it nears its target height during
        // collapse animations.
        mScroller = new Scroller(context, new DecelerateInterpolator());
        /**
         *header
         */
        mHeaderView = new RecyclerViewHeader(context);
        mHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        /**
         * footer
         */
        mFooterView = new RecyclerViewFooter(context);
        // The footer gets a fixed 110 px height, unlike the wrap-content header.
        mFooterView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 110));
    }

    /**
     * Must run before touch handling or notifyAdapter, because both rely on the wrapper created
     * here; the list itself displays the wrapper, not the caller's adapter.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        super.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.addHeaderView(mHeaderView);
        mHeaderAndFooterWrapper.addFootView(mFooterView);
    }

    public void notifyAdapter() {
        // Notifies the wrapper rather than the inner adapter, so header and footer positions are
        // recomputed along with the data.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // On the first event after a reset, this seeds the raw-Y anchor and zeroes the travel
        // counters. The last-update label is refreshed only when no refresh is running and the
        // first or second item is visible.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
            yDistance = xDistance = 0f;
            xLast = ev.getX();
            yLast = ev.getY();
            if (!mPullRefreshing) {
                if (((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition() <= 1) {
                    mHeaderView.refreshUpdatedAtValue();
                }
            }

        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;

            // Any action other than DOWN or MOVE, such as release or cancel, ends the gesture. If
            // the list is at its top and the header was pulled past its full content height while
            // not refreshing, refresh starts here and the listener is called once. In every case
            // the header then animates to its resting height.
            default:
                mLastY = -1; // reset

                if (((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0
                        || ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 1) {
                    if (mEnablePullRefresh && !mPullRefreshing && mHeaderView.getVisibleHeight() > mHeaderView.getRealityHeight()) {
                        LogShow.d("mHeaderView.getVisibleHeight() 1=reset=" + mHeaderView.getVisibleHeight() + "  " + mHeaderView.getRealityHeight());
                        mPullRefreshing = true;
                        mHeaderView.setState(RecyclerViewHeader.STATE_REFRESHING);
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                } else {
                    resetHeaderHeight();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw Y is in screen coordinates, unlike getY below, which is relative to this
                // view.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0
                        || ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 1) {
                    // Downward pulls grow the header. Once it is partly visible, upward moves
                    // shrink it too, and a negative total is clamped to 0 by setVisibleHeight.
                    if (mHeaderView.getVisibleHeight() > 0 || deltaY > 0) {
                        updateHeaderHeight(deltaY / OFFSET_RADIO);
                    }
                }

                float curX = ev.getX();
                float curY = ev.getY();
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                LogShow.d("distanceY==" + deltaY);
                Log.i("bbb", "yDistance" + yDistance);
                Log.i("bbb", "xDistance" + xDistance);
                // The counters hold only absolute sums, so when horizontal travel exceeds vertical
                // this yields 'r'. The move is then returned unhandled and the list does not
                // scroll during sideways drags.
                int scrollOrientation = getOrientation(xDistance, yDistance);
                switch (scrollOrientation) {
                    case 'r':
                        return false;
                    case 'd':
                        break;
                    case 'l':
                        return false;
                    case 'u':
                        break;
                }
        }

        return super.onTouchEvent(ev);
    }

    private int getOrientation(float xDistance, float yDistance) {
        if (Math.abs(xDistance) > Math.abs(yDistance)) {//x轴移动的距离
            return xDistance > 0 ? 'r' : 'l';
        } else {
            return yDistance > 0 ? 'd' : 'u';
        }
    }

    /**
     * Adds the damped delta to the header height, then updates the hint. Above the full content
     * height the hint is READY, meaning release will refresh; otherwise it is NORMAL, and it is
     * left alone during a refresh. The dispatch listener receives the scroll offset only while the
     * header is under 10 px tall.
     */
    private void updateHeaderHeight(float delta) {
        mHeaderView.setVisibleHeight((int) delta + mHeaderView.getVisibleHeight());
        if (mEnablePullRefresh && !mPullRefreshing) { // 未处于刷新状态，更新提示状态
            if (mHeaderView.getVisibleHeight() > mHeaderView.getRealityHeight()) {
                mHeaderView.setState(RecyclerViewHeader.STATE_READY);
            } else {
                mHeaderView.setState(RecyclerViewHeader.STATE_NORMAL);
            }
        }
        smoothScrollBy(0, 0);
        if (dispatchListener != null) {
            if (mHeaderView.getVisibleHeight() < 10) {
                dispatchListener.dispatchListener(computeVerticalScrollOffset());
            }
        }

        LogShow.d("mHeaderView.getVisibleHeight()=update=" + mHeaderView.getVisibleHeight());
    }

    /**
     * Chooses the header's resting height and animates to it. Example: with the header at 150 px
     * and 100 px of content, it settles at 100 when refreshing and otherwise at 0 via
     * startScroll(0, 150, 0, -150). While refreshing at or below 100 px, the header is left as it
     * is.
     */
    private void resetHeaderHeight() {
        int height = mHeaderView.getVisibleHeight();
        if (height == 0) {
            return;
        }
        LogShow.d("mHeaderView.getVisibleHeight()=reset=" + height + "  " + mHeaderView.getRealityHeight());
        // refreshing and header isn't shown fully. do nothing.
        if (mPullRefreshing && height <= mHeaderView.getRealityHeight()) {
            return;
        }
        int finalHeight = 0; // default: scroll back to dismiss header.
        if (mPullRefreshing && height > mHeaderView.getRealityHeight()) {
            finalHeight = mHeaderView.getRealityHeight();
        }
        mScrollBack = SCROLLBACK_HEADER;
        // Only Y matters here: computeScroll copies the Scroller's current Y into the header
        // height.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        // trigger computeScroll
        invalidate();
        if (dispatchListener != null) {
            dispatchListener.dispatchListener(computeVerticalScrollOffset());
        }
    }


    /**
     * Has no effect unless a refresh is running; it clears the flag and collapses the header from
     * its current height to 0.
     */
    public void stopRefresh() {
        mScrollBack = SCROLLBACK_HEADER;
        int height = mHeaderView.getVisibleHeight();
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mScroller.startScroll(0, height, 0, -height, SCROLL_DURATION);
            invalidate();
        }
    }

    /**
     * Shows the header in refreshing state without a user gesture. The header is set 20 px taller
     * than its content, so the synthesized release settles it back at content height. Because the
     * flag is already set, that release does not call the listener; only the onRefresh call below
     * does.
     */
    public void autoRefresh() {
        if (mEnablePullRefresh) {
            mPullRefreshing = true;
            mHeaderView.setState(RecyclerViewHeader.STATE_REFRESHING);
            int paddingValue = 20;//偏移量
            int height = mHeaderView.getRealityHeight() + paddingValue;
            mHeaderView.setVisibleHeight(height);
            long time = SystemClock.uptimeMillis();
            // The synthesized DOWN, MOVE and UP events run onTouchEvent through one full gesture
            // cycle, ending in resetHeaderHeight.
            MotionEvent motionEventDown = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 0, 0);
            MotionEvent motionEventMove = MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 0, height / 2, 0);
            MotionEvent motionEventUp = MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, height, 0);
            onTouchEvent(motionEventDown);
            onTouchEvent(motionEventMove);
            onTouchEvent(motionEventUp);
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh();
            }
        }
    }


    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame copies its Y into the header height and requests
        // another frame until the animation finishes.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisibleHeight(mScroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }


    /**
     * 回调接口
     */
    public interface OnRefreshListener {
        /**
         * 刷新时,调用
         */
        void onRefresh();
    }


    public void setOnRefreshListener(OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
    }

    /**
     * 分发时的异常被吞掉，视为已消费
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogShow.d("父view computeVerticalScrollOffset==" + computeVerticalScrollOffset());
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }


    private DispatchListener dispatchListener;

    /**
     * Optional listener that receives the vertical scroll offset when the header nearly closes
     * during a drag and after each header reset.
     */
    public void setNeedDispatchListener(DispatchListener dispatchListener) {
        this.dispatchListener = dispatchListener;
    }

    public interface DispatchListener {
        void dispatchListener(int computeVerticalScrollOffset);
    }

}
