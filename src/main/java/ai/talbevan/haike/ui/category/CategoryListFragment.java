/*
 * Shows a paged, two-column staggered grid of search results for one type id. Pull-to-refresh
 * resets currentPage to 1, and load-more increments it; both ask the presenter for that page. The
 * presenter answers through setData or fail. These stop the refresh indicators, merge the results
 * into lists (shared with the adapter), and roll back the page number when a request fails. An
 * EventBus subscriber swaps in an updated item with the same id. setListener dereferences the
 * adapter, so it depends on initView having run first.
 */
package ai.talbevan.haike.ui.category;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.event.RefreshHomeCEvent;
import ai.talbevan.haike.utils.JumpUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

public class CategoryListFragment extends BaseFragment<CategorySmallVideoPresenter> implements CategorySmallVideoView, OnRefreshLoadMoreListener {
    @BindView(R.id.srl_category_list)
    SmartRefreshLayout srlCategoryList;
    @BindView(R.id.rv_category_list)
    RecyclerView rvCategoryList;
    @BindView(R.id.tv_no)
    TextView tvNo;
    private CategoryListAdp adapter;
    private int typeId;
    /**
     * Shared by reference with the adapter and handed to JumpUtils, so it is changed in place and
     * then the adapter is notified.
     */
    private List<BaseSearchBean> lists = new ArrayList<>();
    /**
     * Page last requested, where 1 means a refresh. onLoadMore increments it before the request
     * and fail decrements it again.
     */
    private int currentPage = 1;
    private Activity activity;
    private static final String ARG_TYPE_ID = "type_id";

    /**
     * typeId is kept in the arguments so a fragment recreated by the system keeps it; activity lives
     * only on this instance and falls back to the host activity when null.
     */
    public static Fragment newInstance(AppCompatActivity activity, int typeId) {
        Fragment fragment = new CategoryListFragment();
        ((CategoryListFragment) fragment).activity = activity;
        ((CategoryListFragment) fragment).typeId = typeId;
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_ID, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CategorySmallVideoPresenter createPresenter() {
        return new CategorySmallVideoPresenter();
    }

    @Override
    protected void initView() {
        // The guard avoids registering twice, which EventBus rejects with an exception, when
        // initView runs again on a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            // The argument wins, and the field is only the default, so a fragment recreated by the
            // system still gets its type id.
            typeId = getArguments().getInt(ARG_TYPE_ID, typeId);
        }
        srlCategoryList.setEnableLoadMore(true);
        srlCategoryList.setOnRefreshLoadMoreListener(this);

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two vertical columns, with gap handling off so items are not shifted between columns
        // after they are laid out.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // With no item animator, inserts and the in-place changes from refreshLoginInfo are
        // applied without animation.
        rvCategoryList.setItemAnimator(null);
        rvCategoryList.setLayoutManager(gridLayoutManager);
        adapter = new CategoryListAdp(activity != null ? activity : getActivity(), lists);
        rvCategoryList.setAdapter(adapter);
    }

    public void updateData() {

    }

    @Override
    protected void setListener() {
        // Only an Integer payload (the clicked position) opens the detail screen, which also
        // receives the whole list and the current page; other payloads are ignored.
        adapter.setOnItemClick((o, v) -> {
            if (o instanceof Integer) {
                JumpUtils.toVideoDetailFromLables(getActivity(), String.valueOf(typeId), lists, (Integer) o, currentPage, "category_type_list");
            }
        });
    }

    @Override
    protected void initData() {
        // Through the listener set in initView, this runs onRefresh, which requests page 1.
        srlCategoryList.autoRefresh();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_category_list;
    }


    @Override
    public void fail() {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // page 1 stays at 1.
        if (currentPage > 1) {
            currentPage--;
        }
        stopRefreshAndLoadMore();
    }

    @Override
    public void setData(List<BaseSearchBean> data) {
        stopRefreshAndLoadMore();
        if (data != null) {
            if (data.size() > 0) {
                tvNo.setVisibility(View.GONE);
                rvCategoryList.setVisibility(View.VISIBLE);
                // The size is taken before clearing so the removal covers every row that was on
                // screen.
                int oldSize = lists.size();
                if (currentPage == 1) {
                    lists.clear();
                }
                lists.addAll(data);
                if (currentPage == 1 && oldSize != 0) {
                    adapter.notifyItemRangeRemoved(0, oldSize);
                }
                // Inserts at the end of the list. A refresh replacing 5 rows with 10 removes 0..5
                // and inserts 10 at 10-10=0; a page 2 of 8 after 10 rows inserts 8 at 18-8=10.
                adapter.notifyItemRangeInserted(adapter.getItemCount() - data.size(), data.size());
            } else {
                // An empty later page only means paging has ended, so the rows already shown are
                // kept.
                if (currentPage > 1) {
                    tvNo.setVisibility(View.GONE);
                } else {
                    // On page 1 an empty result clears the grid: the add is a no-op, the old rows
                    // are reported removed, and the insert covers 0 rows.
                    lists.addAll(data);
                    int oldSize = lists.size();
                    if (currentPage == 1 && oldSize != 0) {
                        adapter.notifyItemRangeRemoved(0, oldSize);
                    }
                    lists.clear();
                    adapter.notifyItemRangeInserted(adapter.getItemCount() - data.size(), data.size());
                    tvNo.setVisibility(View.VISIBLE);
                    srlCategoryList.setEnableLoadMore(false);
                }
                srlCategoryList.setNoMoreData(true);
            }
        } else {
            // A null list hides the grid and shows the empty text without touching lists.
            rvCategoryList.setVisibility(View.GONE);
            tvNo.setVisibility(View.VISIBLE);
            srlCategoryList.setNoMoreData(true);
            srlCategoryList.setEnableLoadMore(false);
        }
    }

    /**
     * Runs at the start of both setData and fail, so the indicators stop whatever the outcome.
     */
    private void stopRefreshAndLoadMore() {
        srlCategoryList.finishLoadMore();
        srlCategoryList.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(RefreshHomeCEvent event) {
        // Matches by id and replaces only the first match in place; an item not in this list is
        // ignored.
        if (event.baseSearchBean != null) {
            int index = -1;
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getId().equals(event.baseSearchBean.getId())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                lists.remove(index);
                lists.add(index, event.baseSearchBean);
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        currentPage++;
        mPresenter.getSmallVideoContent(typeId, currentPage);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        // Undoes the no-more-data and load-more flags that an empty or null result set earlier.
        srlCategoryList.setNoMoreData(false);
        srlCategoryList.setEnableLoadMore(true);
        mPresenter.getSmallVideoContent(typeId, currentPage);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings when the view goes, because the fragment instance can outlive
        // it.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
