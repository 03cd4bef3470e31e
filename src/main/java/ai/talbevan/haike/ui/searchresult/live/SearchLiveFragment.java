/*
 * Shows the live results for a search term as a paged list with pull-to-refresh and load-more. A
 * new or refreshed search resets the page to startPage and asks SearchLivePresenter for it.
 * searchLiveSuccess or searchLiveFail then update the list, the footer state and pageNum.
 * RefreshSearchEvent posts from the surrounding search screen restart the search with a new term.
 * A search tracking event is sent once per first-page result, the next time the tab becomes
 * visible.
 */
package ai.talbevan.haike.ui.searchresult.live;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.event.RefreshSearchEvent;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchLiveFragment extends BaseFragment<SearchLivePresenter> implements SearchLiveView {
    private static final String TAG = "SearchLiveFragment";

    @BindView(R.id.rl_search_live)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_search_live)
    RecyclerView mRecyclerView;

    private String searchName;
    private Context mContext;
    private FragmentActivity mActivity;
    private SearchLiveAdapter mAdapter;
    /**
     * The next page to request. It is advanced after every successful response, so load-more
     * always asks for the page after the last one received.
     */
    private int pageNum;
    private int startPage = 1;
    /**
     * Set when a first page arrives and cleared once setUserVisibleHint has sent the search event,
     * so each search is reported at most once.
     */
    private boolean sendStatistics = false;
    private boolean isHistoryWordUsed;
    private boolean isRecommendWordUsed;


    /**
     * The values are set on the fields and also copied into the arguments Bundle, so onCreate can
     * restore them when the system recreates the fragment without this factory.
     */
    public static SearchLiveFragment newInstance(FragmentActivity context, String searchName, boolean isHistoryWordUsed, boolean isRecommendWordUsed) {
        SearchLiveFragment fragment = new SearchLiveFragment();
        fragment.mContext = context;
        fragment.mActivity = context;
        fragment.searchName = searchName;
        fragment.isHistoryWordUsed = isHistoryWordUsed;
        fragment.isRecommendWordUsed = isRecommendWordUsed;
        Bundle args = new Bundle();
        args.putString("searchName", searchName);
        args.putBoolean("isHistoryWordUsed", isHistoryWordUsed);
        args.putBoolean("isRecommendWordUsed", isRecommendWordUsed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mContext = mActivity;
        // Saved state wins over the arguments, so a term changed later by a RefreshSearchEvent
        // survives recreation instead of falling back to the original term.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        if (args != null) {
            searchName = args.getString("searchName");
            isHistoryWordUsed = args.getBoolean("isHistoryWordUsed");
            isRecommendWordUsed = args.getBoolean("isRecommendWordUsed");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("searchName", searchName);
        outState.putBoolean("isHistoryWordUsed", isHistoryWordUsed);
        outState.putBoolean("isRecommendWordUsed", isRecommendWordUsed);
    }

    @Override
    protected SearchLivePresenter createPresenter() {
        return new SearchLivePresenter();
    }

    @Override
    protected void initView() {
        // The guard is needed because greenrobot EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // BaseQuickAdapter swaps a null list for an empty one, so getData() is never null
        // afterwards.
        mAdapter = new SearchLiveAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // A refresh always loads startPage, and searchLiveSuccess replaces the list when that page
        // comes back.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        // Load-more uses the current pageNum, which already points past the last loaded page.
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.iv_avatar) {
                intoAuthor(mAdapter.getData().get(i));
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Tracking gets the tab name, the term, the tapped position and that item's id and
            // title before the live room opens.
            SCStatistics.searchResultTrack("直播",searchName,i,mAdapter.getData().get(i).getId(),mAdapter.getData().get(i).getTitle());
            intoLive(mAdapter.getData().get(i));
        });
    }

    private void intoAuthor(BaseSearchBean article) {
        JumpUtils.intoPersonPage(mContext,article,String.valueOf(article.getMediaId()),String.valueOf(article.getPgcId()),StrUtils.setString(article.getMediaType()));
    }

    private void intoLive(BaseSearchBean article){
        Intent intent = new Intent(mContext, LiveRoomActivity.class);
        intent.putExtra("contentCode", article.getId());
        intent.putExtra("contentType", article.getContentType());
        mContext.startActivity(intent);
    }

    @Override
    protected void initData() {
        showLoading();
        // The first load takes the same path as a later search event, so page and scroll resets
        // happen in one place.
        refreshSearch(new RefreshSearchEvent(searchName,isHistoryWordUsed,isRecommendWordUsed));
    }

    @Subscribe
    public void refreshSearch(RefreshSearchEvent event) {
        this.searchName = event.newSearchName;
        this.isHistoryWordUsed = event.isHistoryWordUsed;
        this.isRecommendWordUsed = event.isRecommendWordUsed;
        pageNum = startPage;
        loadData(pageNum);
        mRecyclerView.scrollToPosition(0);
    }

    private void loadData(int pageNum) {
        mPresenter.searchLive(searchName, pageNum);
    }

    @Override
    public void onDestroyView() {
        // This unregister balances the register in initView. Without it the detached fragment
        // would keep receiving search events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isCreated comes from BaseFragment. The event records whether any results are loaded and
        // whether a history or recommended word started the search.
        if (isCreated && isVisibleToUser && sendStatistics){
            SCStatistics.searchTrack("直播", searchName, !UIUtils.listIsEmpty(mAdapter.getData()),isHistoryWordUsed,isRecommendWordUsed);
            sendStatistics = false;
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_search_live;
    }

    @Override
    public void searchLiveSuccess(List<BaseSearchBean> data, int oPageNum) {
        dismissLoading();
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A first page replaces the list and resets pageNum, so after page 1 arrives the increment
        // below leaves pageNum at 2.
        if (oPageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            pageNum = oPageNum;
        }
        if (data != null && data.size() > 0) {
            mAdapter.addData(data);
            // A page with fewer than 10 items is treated as the last one. For example, 7 items end
            // load-more, while exactly 10 allow one more request, and an empty next page then ends
            // it.
            if (data.size() < 10) {
                mRefreshLayout.setNoMoreData(true);
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            mAdapter.loadMoreEnd(false);
            mRefreshLayout.setNoMoreData(true);
        }
        // If the list is still empty after merging, the footer end state gets the true flag and
        // the adapter shows EmptyUtil's empty view.
        if (UIUtils.listIsEmpty(mAdapter.getData())){
            mAdapter.loadMoreEnd(true);
            mRefreshLayout.setNoMoreData(true);
            EmptyUtil.setEmpty(mActivity,3,mRecyclerView,mAdapter);
        }
        // pageNum advances even after an empty page.
        pageNum++;
        if (oPageNum == startPage){
            sendStatistics = true;
        }
    }

    @Override
    public void searchLiveFail(boolean isTimeOut) {
        dismissLoading();
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With nothing loaded, the failure shows an empty view whose code depends on whether the
        // request timed out. Tapping it retries the load.
        if (mAdapter.getData().isEmpty()) {
            View empty = EmptyUtil.setEmpty(getActivity(), isTimeOut ? 1 : 3, mRecyclerView, mAdapter);
            // The lambda reads pageNum when it is clicked, so the retry asks for startPage, which
            // is set just below.
            empty.setOnClickListener(view -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            pageNum = startPage;
        } else {
            // With rows already shown, only the load-more footer shows the failure. pageNum is
            // unchanged, so tapping the footer requests the same page again.
            mAdapter.loadMoreFail();
        }
    }
}
