/*
 * Lists the commodities for one pgcId in a two-column staggered grid, fetched page by page through
 * MyCommodityPresenter. initData requests page 1, and each non-empty page that comes back is
 * merged into myVideoList before pageNum moves on, so onLoadMore asks for the next page. onRefresh
 * and the click-refresh hooks reset to page 1, after which loadSuccess replaces the old items
 * instead of appending. Tapping an item's image, title or price opens CommodityActivity with its
 * sku number, and repeat taps within a second are ignored.
 */
package ai.talbevan.haike.ui.my.mycommodity;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.CommodityBean;
import ai.talbevan.haike.ui.commodity.CommodityActivity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.aliyun.common.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the commodities for pgcId. Loading more happens on scroll; manual pull-to-refresh
 * is off, but the refresh hooks still start a reload.
 */
public class MyCommodityFragment extends BaseFragment<MyCommodityPresenter> implements MyCommodityView, OnRefreshLoadMoreListener {

    /**
     * The activity and pgcId are stored in plain fields, not fragment arguments, so they exist
     * only on the instance built here.
     */
    public static Fragment newInstance(AppCompatActivity activity, String pgcId) {
        MyCommodityFragment fragment = new MyCommodityFragment();
        fragment.activity = activity;
        fragment.pgcId = pgcId;
        return fragment;
    }

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Backing list shared with the adapter; this fragment changes it and sends the matching notify
     * calls.
     */
    private List<CommodityBean> myVideoList = new ArrayList<>();
    private MyCommodityAdapter mAdapter;
    /**
     * First page number; pageNum holds the next page to request.
     */
    private int startPage = 1;
    private int pageNum;
    private AppCompatActivity activity;
    private String pgcId;
    private long lastClickTime;
    /**
     * Milliseconds within which a repeated item tap is dropped.
     */
    private final int MIN_DELAY_TIME = 1000;

    @Override
    protected MyCommodityPresenter createPresenter() {
        return new MyCommodityPresenter();
    }

    @Override
    protected void initView() {
        initPre();
        initAdapter();
    }

    private void initAdapter() {
        // Pull-down refresh is disabled and its header collapsed, so only load-more gestures reach
        // the listener.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setHeaderHeight(0);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops items from being moved between columns to fill gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // With no item animator, the inserted and removed ranges appear at once.
        recycler.setItemAnimator(null);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // The left column gets 8 dp on its outer side and half of 4 dp on its inner side,
                // and the right column gets the mirror image. At 3 px per dp that is 24 px outside
                // and 6 px inside, so the gap between the columns totals 12 px.
                int spanIndex = params.getSpanIndex();
                if (spanIndex == 0) {
                    //最左侧item
                    outRect.left = DensityUtil.dip2px(mActivity, 8);
                    outRect.right = DensityUtil.dip2px(mActivity, 4) / 2;
                } else {
                    //最右侧item
                    outRect.right = DensityUtil.dip2px(mActivity, 8);
                    outRect.left = DensityUtil.dip2px(mActivity, 4) / 2;
                }
                // Only layout positions 0 and 1, the first item of each column, get a 6 dp top
                // margin; all others get none.
                if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1) {
                    outRect.top = DensityUtil.dip2px(mActivity, 6);
                } else {
                    outRect.top = 0;
                }
            }
        };
        recycler.setLayoutManager(staggeredGridLayoutManager);
        recycler.addItemDecoration(itemDecoration);
        // The adapter uses the activity from newInstance as its context.
        mAdapter = new MyCommodityAdapter(activity, myVideoList);
        recycler.setAdapter(mAdapter);
    }

    private void loadData(int pageNum) {
        mPresenter.loadMyCommodity(pgcId, pageNum);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_my_video;
    }


    @Override
    protected void setListener() {
        mAdapter.setOnItemClick((item, view) -> {
            if (isFastClick()) {
                return;
            }
            // Only CommodityBean items are acted on; any other type is ignored.
            if (item instanceof CommodityBean) {
                Intent intent = new Intent(mActivity, CommodityActivity.class);
                intent.putExtra("skuNo", ((CommodityBean)item).getSkuNo());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load starts from page 1.
        pageNum = startPage;
        loadData(pageNum);
    }

    @Override
    public void loadSuccess(List<CommodityBean> data) {
        // Both finish calls run on every reply, so whichever indicator is active stops.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // On a null or empty page nothing changes and pageNum stays, so the next load-more asks
        // for the same page again; on a page-1 reload the old items stay on screen.
        if (data == null || data.size() <= 0) {
            return;
        }
        // The size before merging is kept so the removal notice covers every old row.
        int lastSize = myVideoList.size();
        if (pageNum == startPage) {
            myVideoList.clear();
        }
        myVideoList.addAll(data);
        // When page 1 replaces, say, 10 old rows with 8 new ones, rows 0 to 9 are reported
        // removed, then 8 rows are inserted from position 8 - 8 = 0.
        if (pageNum == startPage && lastSize != 0) {
            mAdapter.notifyItemRangeRemoved(0, lastSize);
        }
        // The inserted range is the tail of the list: when page 2 brings 8 rows onto 8 existing
        // ones, the count is 16 and the range starts at 8.
        mAdapter.notifyItemRangeInserted(mAdapter.getItemCount() - data.size(), data.size());
        // Advanced only after a non-empty page.
        pageNum++;
    }


    @Override
    public void loadFail() {
        // A failure leaves the list and pageNum unchanged, so the next load-more requests the same
        // page.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    private boolean isFastClick() {
        // Returns true when this tap comes less than 1000 ms after the previous one. lastClickTime
        // is updated either way, so taps at 0, 800 and 1700 ms leave the second and third ignored
        // (800 and 900 ms gaps).
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = false;
        if (currentTime - lastClickTime < MIN_DELAY_TIME) {
            isAllowClick = true;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }


    private void initPre() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum already points past the last page that loaded.
        mPresenter.loadMyCommodity(pgcId, pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting here makes loadSuccess treat the reply as page 1 and replace the list.
        pageNum = startPage;
        mPresenter.loadMyCommodity(pgcId, pageNum);
    }

    @Override
    public void doClickRefresh() {
        // Scrolls to the top and reloads from page 1, only once the refresh layout is bound.
        if (smartRefreshLayout != null) {
            recycler.scrollToPosition(0);
            onRefresh(smartRefreshLayout);
        }
    }

    @Override
    public void doDoubleClickRefresh() {
        // Does the same as a single click refresh.
        if (smartRefreshLayout != null) {
            recycler.scrollToPosition(0);
            onRefresh(smartRefreshLayout);
        }
    }
}
