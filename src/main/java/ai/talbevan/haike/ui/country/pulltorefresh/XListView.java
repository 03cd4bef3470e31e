/*
 * A SmartRefreshLayout that holds a ClassicsHeader, an inner ListView and a ClassicsFooter. It
 * forwards ListView-style methods to the inner list and maps the layout's refresh and load-more
 * callbacks onto IXListViewListener. Callers set a listener, then call stop() when data or an
 * error arrives to end either animation. It also reports scroll distances to an optional
 * ScrollDistanceListener from two sources: raw finger movement while touching, and the change in
 * the first visible child's bounds while the list scrolls on without touch. The isTouch flag keeps
 * those two sources from reporting at the same time.
 */
package ai.talbevan.haike.ui.country.pulltorefresh;

import ai.talbevan.haike.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class XListView extends SmartRefreshLayout implements AbsListView.OnScrollListener {
    /**
     * -1 marks that no previous y is recorded; the touch handler seeds it from the next event.
     */
    private float mLastY = -1; // save event y
    private IXListViewListener mListViewListener;
    private ListView listView;

    // the interface to trigger refresh and load
    public interface IXListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }

    public interface OnXScrollListener extends AbsListView.OnScrollListener {
        public void onXScrolling(View view);
    }

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ClassicsHeader(context));
        // The list is added between the ClassicsHeader and the ClassicsFooter, so it is the
        // scrolling content between the two indicators.
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // The tip is inflated once here but joins the list as a footer only when noMore() runs.
        noMoreTip = LayoutInflater.from(context).inflate(R.layout.layout_no_more_tip,null);
        tvNotice = noMoreTip.findViewById(R.id.tv_notice);
        addView(listView);
        addView(new ClassicsFooter(context));
        initListener();
    }

    private TextView tvNotice;
    private View noMoreTip;
    public int getHeaderViewsCount(){
        return listView.getHeaderViewsCount();
    }

    public void addHeaderView(View headerView){
        listView.addHeaderView(headerView);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean pullRefreshEnable) {
        setEnableRefresh(pullRefreshEnable);
    }

    public void setPullLoadEnable(boolean pullLoadEnable) {
        setEnableLoadMore(pullLoadEnable);
    }

    /**
     * Both wrappers check mListViewListener when they fire, so passing null makes pulls do
     * nothing. Each refresh also resets the tip text to its load-more wording.
     */
    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mListViewListener != null) {
                    tvNotice.setText("加载更多");
                    mListViewListener.onRefresh();
                }
            }
        });
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (mListViewListener != null) {
                    mListViewListener.onLoadMore();
                }
            }
        });
    }

    private boolean isTouch;
    /**
     * The touch listener returns false, so the ListView still scrolls normally while the movement
     * is measured.
     */
    private void initListener() {
        listView.setOnScrollListener(this);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Seeding the first event after a reset makes its delta 0 rather than a jump from
                // -1.
                if (mLastY == -1) {
                    mLastY = event.getRawY();
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isTouch = true;
                        // A negative deltaY means the finger moved up. For example, going from 500
                        // to 480 reports -20. Upward moves are always reported; downward moves
                        // only when the first visible item is position 0.
                        final float deltaY = event.getRawY() - mLastY;
                        if (mScrollDistanceListener != null && isTouch) {
                            if (deltaY < 0) {
                                mScrollDistanceListener.onScrollDistanceChanged((int) deltaY);
                            } else {
                                if (deltaY > 0 && firstItem == 0) {
                                    mScrollDistanceListener.onScrollDistanceChanged((int) deltaY);
                                }
                            }
                        }
                        mLastY = event.getRawY();
                        break;
                    // UP, CANCEL and every other action end the touch, so onScroll may report the
                    // rest of a fling.
                    default:
                        isTouch = false;
                        // reset
                        mLastY = -1;
                        break;
                }
                return false;
            }
        });
    }

    public void setSelectionFromTop(int paramInt1, int paramInt2){
        listView.setSelectionFromTop(paramInt1,paramInt2);
    }

    public void setDividerHeight(int dividerHeight){
        listView.setDividerHeight(dividerHeight);
    }

    public void smoothScrollToPosition(int paramInt){
        listView.smoothScrollToPosition(paramInt);
    }

    public void setSelection(int paramInt){
        listView.setSelection(paramInt);
    }

    public int getFirstVisiblePosition(){
        return listView.getFirstVisiblePosition();
    }

    public void setCacheColorHint(int color){
        listView.setCacheColorHint(color);
    }

    /**
     * This replaces this view as the inner list's scroll listener, so the tracking in onScroll and
     * onScrollStateChanged stops once it is called.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener paramOnScrollListener){
        listView.setOnScrollListener(paramOnScrollListener);
    }

    public int getLastVisiblePosition(){
        return listView.getLastVisiblePosition();
    }

    /**
     * The first visible position from the latest onScroll; the touch handler uses it to detect the
     * top of the list.
     */
    private int firstItem;
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // An empty list has no child to measure.
        if (view.getCount() == 0) {
            return;
        }
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                mListScrollStarted = false;
                break;
            // When a finger starts the scroll, the first visible child's index and bounds are
            // recorded as the baseline for onScroll.
            case SCROLL_STATE_TOUCH_SCROLL:
                View child = view.getChildAt(0);
                mFirstVisibleItem = view.getFirstVisiblePosition();
                mFirstVisibleTop = child.getTop();
                mFirstVisibleBottom = child.getBottom();
                mFirstVisibleHeight = child.getHeight();
                mListScrollStarted = true;
                mTotalScrollDistance = 0;
                break;
            // A fling keeps the baseline and the started flag, so onScroll goes on measuring until
            // the list is idle.
            case SCROLL_STATE_FLING:

                break;
        }

    }


    private boolean mListScrollStarted;
    private int mFirstVisibleItem;
    private int mFirstVisibleTop;
    private int mFirstVisibleBottom;
    private int mTotalScrollDistance;
    private int mFirstVisibleHeight;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstItem = firstVisibleItem;
        if (totalItemCount == 0) {
            return;
        }
        // Measurement runs only between the start of a touch scroll and the next idle state.
        if (mListScrollStarted) {
            View child = view.getChildAt(0);
            int scrollDistance;
            int childTop = child.getTop();
            int childBottom = child.getBottom();
            int childHeight = child.getHeight();
            // When the first child changes, the old baseline is moved by one item height. For
            // example, old top -90 with height 100 gives 10; a new top of -5 then gives -15. With
            // the same child, the bottoms are compared: 300 to 280 gives -20.
            if (firstVisibleItem > mFirstVisibleItem) {
                mFirstVisibleTop += mFirstVisibleHeight;
                scrollDistance = childTop - mFirstVisibleTop;
            } else if (firstVisibleItem < mFirstVisibleItem) {
                scrollDistance = childBottom - (mFirstVisibleBottom - mFirstVisibleHeight);
                mFirstVisibleBottom = mFirstVisibleBottom - mFirstVisibleHeight;
            } else {
                scrollDistance = childBottom - mFirstVisibleBottom;
            }
            mTotalScrollDistance += scrollDistance;
            // Content moving up reports its distance; content moving down only signals
            // arrivalStartPosition when position 0 is first. Neither fires while a finger is down.
            if (scrollDistance < 0) {
                if (mScrollDistanceListener != null && !isTouch) {
                    mScrollDistanceListener.onScrollDistanceChanged(scrollDistance);
                }
            } else if (scrollDistance > 0) {
                if (mScrollDistanceListener != null && !isTouch) {
                    if (firstVisibleItem == 0) {
                        mScrollDistanceListener.arrivalStartPosition();
                    }
                }
            }
            // The baseline moves to the current child, so the next call measures only the new
            // step.
            mFirstVisibleTop = childTop;
            mFirstVisibleBottom = childBottom;
            mFirstVisibleHeight = childHeight;
            mFirstVisibleItem = firstVisibleItem;
        }

    }

    private ScrollDistanceListener mScrollDistanceListener;

    public interface ScrollDistanceListener {
        void onScrollDistanceChanged(int dy);

        void arrivalStartPosition();
    }

    public void setScrollDistanceListener(ScrollDistanceListener listener) {
        mScrollDistanceListener = listener;
    }


    /**
     * Ends both animations, because the caller does not know which gesture started the request.
     */
    public void stop() {
        finishRefresh();
        finishLoadMore();
    }

    /**
     * The tip text is set to the all-shown wording and the tip is added to the list's footers;
     * setGone later hides it but leaves it in the list.
     */
    public void noMore(){
        tvNotice.setText("已显示全部内容");
        noMoreTip.setVisibility(VISIBLE);
        listView.addFooterView(noMoreTip);
    }

    public void setGone(){
        noMoreTip.setVisibility(GONE);
    }

    public void refresh(){
        // autoRefresh plays the header animation and ends in the refresh callback set in
        // setXListViewListener.
        autoRefresh();
    }

    /**
     * Calls the listener directly, with no footer animation and no change to the layout's
     * load-more state.
     */
    public void loadMore(){
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    /**
     * Unlike refresh(), this skips the header animation and does not reset the tip text.
     */
    public void refreshList(){
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }
}
