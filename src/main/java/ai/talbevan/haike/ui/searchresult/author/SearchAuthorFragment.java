/*
 * Lists author search results in pages inside a SmartRefreshLayout. Pull-to-refresh reloads page
 * startPage, and the adapter's load-more requests pageNum. A query comes first from newInstance or
 * the arguments Bundle, and later ones arrive as RefreshSearchEvent on the default EventBus. Each
 * query restarts at the first page and calls SearchAuthorPresenter.searchAuthor, whose result
 * comes back through loadSuccess or loadFail. Follow taps go to the presenter. A successful follow
 * posts a RefreshRelationEvent, which this fragment also receives to update follow state and
 * follower counts.
 */
package ai.talbevan.haike.ui.searchresult.author;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.event.RefreshSearchEvent;
import ai.talbevan.haike.ui.common.SelectAttationDialog;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchAuthorFragment extends BaseFragment<SearchAuthorPresenter> implements SearchAuthorView {

    private static final String TAG = "SearchAuthorFragment";
    @BindView(R.id.rl_search_author)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_search_author)
    RecyclerView mRecyclerView;

    private FragmentActivity mActivity;
    private Context mContext;
    private SearchAuthorAdapter mAdapter;
    private String searchName;
    /**
     * First page number; pull-to-refresh and every new query request this page.
     */
    private int startPage = 1;
    /**
     * Next page to request. It is set to startPage on a new query and incremented after each
     * successful load.
     */
    private int pageNum;
    /**
     * Set after a first-page load and cleared once the search statistic is sent while visible, so
     * each query is reported at most once.
     */
    private boolean sendStatistics = false;
    private boolean isHistoryWordUsed;
    //  搜索词来自推荐词
    private boolean isRecommendWordUsed;

    /**
     * Stores the activity and query directly and also puts the query and flags in arguments. After
     * the system recreates the fragment only the arguments remain, and initView restores from
     * them.
     */
    public static SearchAuthorFragment newInstance(FragmentActivity activity, String searchName, boolean isHistoryWordUsed, boolean isRecommendWordUsed) {
        SearchAuthorFragment fragment = new SearchAuthorFragment();
        fragment.mContext = activity;
        fragment.mActivity = activity;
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
    protected SearchAuthorPresenter createPresenter() {
        return new SearchAuthorPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_search_author;
    }

    @Override
    protected void initView() {
        // A null activity or null searchName means the newInstance fields were lost. In that case
        // the activity comes from getActivity and the query and flags from the arguments.
        if (mActivity == null) {
            mActivity = getActivity();
            mContext = mActivity;
        }
        Bundle args = getArguments();
        if (searchName == null && args != null) {
            searchName = args.getString("searchName");
            isHistoryWordUsed = args.getBoolean("isHistoryWordUsed");
            isRecommendWordUsed = args.getBoolean("isRecommendWordUsed");
        }
        // EventBus throws if the same subscriber registers twice, so this check covers repeated
        // initView calls; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));

        // Starts empty; rows are added by loadSuccess.
        mAdapter = new SearchAuthorAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {
        // Refresh always asks for startPage, while load-more asks for pageNum, the page after the
        // last success.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_author_relation) {
                SearchHaikeHaoBean bean = mAdapter.getData().get(position);
                if (bean == null)
                    return;

                // A logged-out user is sent to login instead of following.
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    // Tapping the icon on one's own account does nothing; the match needs both
                    // media type and media id.
                    if (MyInfoManager.getUserInfo().getMediaType().equals(bean.getMediaType()) && MyInfoManager.getUserInfo().getMediaId().equals(bean.getMediaId())) {
                        return;
                    }

                    // A follow type of "1" asks for confirmation in a dialog before calling
                    // followAuthor; any other type calls it directly.
                    if ("1".equals(mAdapter.getData().get(position).getFollowType())) {
                        showFollowDialog(position);
                    } else {
                        mPresenter.followAuthor(mAdapter.getData().get(position));
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Records the tab name, query, row position, media id and name before opening the
            // author's page.
            SCStatistics.searchResultTrack("作者", searchName, position, mAdapter.getData().get(position).getMediaId(), mAdapter.getData().get(position).getName());
            intoAuthor(mAdapter.getData().get(position));
        });
    }

    /**
     * The row is read again by position when the dialog confirms, so it must still be at that
     * position then.
     */
    private void showFollowDialog(int position) {
        String authorName = mAdapter.getData().get(position).getName();
        SelectAttationDialog.newInstance("确定不再关注此人了吗？",
                "取消","不再关注", null,
                () -> mPresenter.followAuthor(mAdapter.getData().get(position)))
                .show(mActivity.getSupportFragmentManager(), "search_follow");
    }

    private void intoAuthor(SearchHaikeHaoBean authorBean) {
        // The media id is passed as both of the first two id arguments.
        JumpUtils.intoPersonPage(mContext, authorBean.getMediaId(), authorBean.getMediaId(), authorBean.getMediaType());
    }

    @Override
    protected void initData() {
        // The first load reuses the event handler with the values set in newInstance or restored
        // in initView.
        showLoading();
        refreshSearch(new RefreshSearchEvent(searchName, isHistoryWordUsed, isRecommendWordUsed));
    }

    /**
     * Takes the event's query and flags, restarts at startPage and scrolls to the top. The old
     * rows stay until loadSuccess for that page clears them.
     */
    @Subscribe
    public void refreshSearch(RefreshSearchEvent data) {
        searchName = data.newSearchName;
        isHistoryWordUsed = data.isHistoryWordUsed;
        isRecommendWordUsed = data.isRecommendWordUsed;
        pageNum = startPage;
        loadData(pageNum);
        mRecyclerView.scrollToPosition(0);

    }

    private void loadData(int pageNum) {
        mPresenter.searchAuthor(searchName, pageNum);
    }

    /**
     * Matches rows by media type plus either media id or pgcId. Follow types "1" and "2" add one
     * follower, and any other type removes one. For example, a row with 10 followers shows 9 after
     * type "0" and 11 after type "2".
     */
    @Subscribe
    public void refreshRelation(RefreshRelationEvent event) {
        List<SearchHaikeHaoBean> data = mAdapter.getData();
        for (SearchHaikeHaoBean bean : data) {
            if (event != null && event.mediaType.equals(bean.getMediaType())
                    && (event.mediaId.equals(bean.getMediaId())|| event.pgcId.equals(bean.getMediaId()))) {
                bean.setFollowType(event.relationType);
                if (!event.relationType.equals("1") && !event.relationType.equals("2")) {
                    bean.setBeFollowedCount(bean.getBeFollowedCount() - 1);
                } else {
                    bean.setBeFollowedCount(bean.getBeFollowedCount() + 1);
                }
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        // Balances the register in initView; a later initView registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Sends the search statistic only once the view is created, the fragment is visible, and a
     * first-page load has set sendStatistics.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated && isVisibleToUser && sendStatistics) {
            SCStatistics.searchTrack("作者", searchName, !UIUtils.listIsEmpty(mAdapter.getData()), isHistoryWordUsed, isRecommendWordUsed);
            sendStatistics = false;
        }
    }

    @Override
    public void loadSuccess(List<SearchHaikeHaoBean> searchHaikeHaoBeans, int oPageNum) {
        dismissLoading();
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);

        if (oPageNum == startPage) {
            mAdapter.getData().clear();
            pageNum = oPageNum;
        }

        // An empty or null result, or fewer than 10 rows, is treated as the last page. A page of
        // 10 or more rows allows another load-more.
        if (searchHaikeHaoBeans == null || searchHaikeHaoBeans.size() <= 0) {
            mAdapter.loadMoreEnd(false);
            mRefreshLayout.setNoMoreData(true);

        } else {

            mAdapter.addData(searchHaikeHaoBeans);

            if (searchHaikeHaoBeans.size() < 10) {
                mRefreshLayout.setNoMoreData(true);
                //  加载到底了
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }

        // When no rows exist after this load, load-more is ended and EmptyUtil shows its empty
        // view with code 3.
        if (UIUtils.listIsEmpty(mAdapter.getData())) {
            mAdapter.loadMoreEnd(true);
            mRefreshLayout.setNoMoreData(true);
            EmptyUtil.setEmpty(mActivity, 3, mRecyclerView, mAdapter);
        }

        // Advances even when nothing was added. For example, a first page of 10 rows sets pageNum
        // to 1 above and then to 2 here, ready for the next load-more.
        pageNum++;

        // Calling setUserVisibleHint with the current visibility sends the statistic now if the
        // tab is shown; otherwise it waits until the tab becomes visible.
        if (oPageNum == startPage) {
            sendStatistics = true;
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void loadFail(boolean isTimeOut) {
        dismissLoading();
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With no rows, an empty view is shown that retries when tapped, using code 1 for a
        // timeout and 3 otherwise. With rows present, only the load-more footer shows the failure.
        if (mAdapter.getData().isEmpty()) {
            EmptyUtil.setEmpty(getActivity(), isTimeOut ? 1 : 3, mRecyclerView, mAdapter).setOnClickListener(view -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            // The retry reads pageNum when tapped, so it requests startPage.
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void followSuccess(String sourceId, String mediaType, String followType) {
        // Posts to every subscriber, this fragment's refreshRelation included, with sourceId as
        // both media id and pgcId.
        EventBus.getDefault().post(new RefreshRelationEvent(sourceId, sourceId, mediaType, "" + followType));
        // Follow types "1" and "2" count as a follow and anything else as an unfollow, the same
        // split refreshRelation uses.
        UIUtils.showToast(!followType.equals("1") && !followType.equals("2") ? "取消关注成功" : "关注成功");
    }

    @Override
    public void followFail(String sourceId, int followType) {
        // A followType of 0 reports a failed follow; any other value reports a failed unfollow.
        UIUtils.showToast(followType == 0 ? "关注失败" : "取消关注失败");
    }
}
