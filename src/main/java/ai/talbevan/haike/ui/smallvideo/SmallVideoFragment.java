/*
 * Shows paged small-video content in a two-column staggered grid with pull-to-refresh and
 * load-more. Refresh resets currentPage to 1 and load-more increments it before asking the
 * presenter, which answers through setData or fail; both stop the spinners and update the empty or
 * no-network view. The lists instance is handed to the adapter and to the video detail screen, so
 * it is changed in place, with range notifications. A RefreshHomeCEvent swaps in an updated item
 * by id. initView must run before setListener, since it creates the adapter.
 */
package ai.talbevan.haike.ui.smallvideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.event.RefreshHomeCEvent;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.widget.UnNetOrDataView;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmallVideoFragment extends BaseFragment<SmallVideoPresenter> implements SmallVideoView, OnRefreshLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.unNetData)
    UnNetOrDataView unNetData;

    private SmallVideoAdapter adapter;
    private List<BaseSearchBean> lists = new ArrayList<>();
    /**
     * Page last requested; fail rolls it back so a failed load-more is retried with the same page.
     */
    private int currentPage = 1;
    private Activity activity;

    /**
     * The activity becomes the adapter's context; if the fragment is created another way it stays
     * null and the adapter uses the parent's context.
     */
    public static Fragment newInstance(AppCompatActivity activity) {
        SmallVideoFragment fragment = new SmallVideoFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected SmallVideoPresenter createPresenter() {
        return new SmallVideoPresenter();
    }

    @Override
    protected void initView() {
        // The check keeps a repeated initView from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        //防止第一行和第二行Item错位。就设置下面一句。
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SmallVideoAdapter(activity, lists);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        // Only Integer positions open the detail screen, which receives the shared list, the
        // tapped position and the current page.
        adapter.setOnItemClick((o, v) -> {
            if (o instanceof Integer) {
                JumpUtils.toVideoDetail(getActivity(), lists, (int) o, currentPage, "home_type_small");
            }
        });
    }


    @Override
    protected void initData() {
        // autoRefresh triggers onRefresh, so the first load takes the same path as a pull-down.
        smartRefreshLayout.autoRefresh();
    }

    public void updateData() {
        doClickRefresh();
    }

    @Override
    public void fail(boolean timeOut) {
        stopRefreshAndLoadMore();
        // If load-more raised the page to 3 and failed, it drops back to 2 so the next load-more
        // asks for 3 again; page 1 is never lowered.
        if (currentPage > 1) {
            currentPage--;
        }

        EmptyUtil.setEmpty(timeOut, unNetData, lists);
    }

    @Override
    public void setData(List<BaseSearchBean> lists) {
        stopRefreshAndLoadMore();

        // A null or empty page only stops the spinners; the list and the empty view stay as they
        // were.
        if (lists == null || lists.size() <= 0) {
            return;
        }
        // The old size is taken before clearing so the removal notification covers every row that
        // was shown.
        int raw = this.lists.size();
        if (currentPage == 1) {
            this.lists.clear();
        }
        this.lists.addAll(lists);

        if (currentPage == 1 && raw != 0) {
            adapter.notifyItemRangeRemoved(0, raw);
        }

        // Here lists is the incoming page. With 20 shown and a 10-item refresh, rows 0–19 are
        // removed, then 10 are inserted at 10 − 10 = 0; with a 10-item load-more onto 20, they are
        // inserted at 30 − 10 = 20.
        adapter.notifyItemRangeInserted(adapter.getItemCount() - lists.size(), lists.size());
        EmptyUtil.setEmpty(false, unNetData, this.lists);
    }

    private void stopRefreshAndLoadMore() {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(RefreshHomeCEvent event) {
        if (event.baseSearchBean == null) {
            return;
        }
        int postion = -1;
        for (int i = 0; i < lists.size(); i++) {
            BaseSearchBean baseSearchBean = lists.get(i);
            // The first item with the same id is replaced in place and only that row is rebound.
            if (baseSearchBean.getId().equals(event.baseSearchBean.getId())) {
                postion = i;
                break;
            }
        }
        if (postion >= 0) {
            lists.remove(postion);
            lists.add(postion, event.baseSearchBean);
            adapter.notifyItemChanged(postion);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        currentPage++;
        mPresenter.getSmallVideoContent(currentPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        mPresenter.getSmallVideoContent(currentPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doClickRefresh() {
        // The null check skips calls made before the view is bound; scrolling to the top first
        // keeps the refreshing list in view.
        if (smartRefreshLayout != null) {
            recyclerView.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void doDoubleClickRefresh() {
        if (smartRefreshLayout != null) {
            recyclerView.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
    }
}
