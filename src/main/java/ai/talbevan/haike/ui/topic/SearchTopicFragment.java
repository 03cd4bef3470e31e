/*
 * Shows topic search results for the current keyword in a two-column grid and pages through
 * TopicPresenter with pull-to-refresh and load-more. A search starts from initData or from a
 * RefreshSearchEvent on the EventBus, and both start again from the first page. pageNum holds the
 * next page to request: every success advances it, a first page clears the old list, and a failure
 * while the list is empty resets it. After a first page loads, one search statistics event is sent
 * once the fragment is visible to the user.
 */
package ai.talbevan.haike.ui.topic;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.event.RefreshSearchEvent;
import ai.talbevan.haike.ui.topicinfo.TopicInfoActivity;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.LogShow;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentGridLayoutManager;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchTopicFragment extends BaseFragment<TopicPresenter> implements TopicView {
    private static final String TAG = "SearchTopicFragment";
    /**
     * Both views are assigned by SearchTopicFragment_ViewBinding.
     */
    @BindView(R.id.rl_topic)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_topic)
    RecyclerView mRecyclerView;

    private TopicAdapter mAdapter;
    private Context mContext;
    private FragmentActivity mActivity;

    private String searchName;
    private boolean isHistoryWordUsed;
    private boolean isRecommendWordUsed;

    /**
     * Pages count from 1; a response for this page replaces the list instead of extending it.
     */
    private int startPage = 1;
    private int pageNum;

    /**
     * Set after a first page loads and cleared once the search event is sent, so each search is
     * reported at most once however often visibility changes.
     */
    private boolean sendStatistics = false;

    /**
     * The values are kept both in fields and in the arguments. When the fields are unset, initView
     * reads the values back from the arguments.
     */
    public static SearchTopicFragment newInstance(FragmentActivity activity, String searchName, boolean isHistory, boolean isRecommend) {
        SearchTopicFragment fragment = new SearchTopicFragment();
        fragment.mContext = activity;
        fragment.mActivity = activity;
        fragment.searchName = searchName;
        fragment.isHistoryWordUsed = isHistory;
        fragment.isRecommendWordUsed = isRecommend;
        Bundle args = new Bundle();
        args.putString("searchName", searchName);
        args.putBoolean("isHistoryWordUsed", isHistory);
        args.putBoolean("isRecommendWordUsed", isRecommend);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_topic;
    }

    @Override
    protected TopicPresenter createPresenter() {
        return new TopicPresenter();
    }




    @Override
    protected void initView() {
        if (mActivity == null) {
            mActivity = getActivity();
            mContext = mActivity;
        }
        Bundle args = getArguments();
        // Arguments are read only when no search name has been set yet, so values already in the
        // fields are not overwritten.
        if (searchName == null && args != null) {
            searchName = args.getString("searchName");
            isHistoryWordUsed = args.getBoolean("isHistoryWordUsed");
            isRecommendWordUsed = args.getBoolean("isRecommendWordUsed");
        }
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // initView runs again.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        if (mContext != null) {
            mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setFinishDuration(0));
        }
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(mContext, 2));
        mAdapter = new TopicAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // The 12dp gap is converted to pixels with the system density; at density 3.0 it is 36 px.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, (int) (12 * Resources.getSystem().getDisplayMetrics().density), false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // A refresh always asks for page 1, and load-more asks for pageNum, the next page not yet
        // loaded.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //搜索结果点击统计
            SCStatistics.searchResultTrack("话题", searchName, position, mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getTitle());
            intoTopicInfo(mAdapter.getData().get(position));
        });
    }

    @Override
    protected void initData() {
        showLoading();
        // The first load goes through the same path as a search event, so both reset paging the
        // same way.
        refreshSearch(new RefreshSearchEvent(searchName,isHistoryWordUsed,isRecommendWordUsed));

    }

    @Subscribe
    public void refreshSearch(RefreshSearchEvent event){
        searchName = event.newSearchName;
        isHistoryWordUsed = event.isHistoryWordUsed;
        isRecommendWordUsed = event.isRecommendWordUsed;
        // The old items are not cleared here; loadTopicSuccess clears them when the page 1
        // response arrives.
        pageNum = startPage;
        loadData(pageNum);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        // This pairs with the registration in initView, which registers again if the view is
        // created again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isCreated comes from BaseFragment. The event records whether the adapter currently holds
        // any results.
        if (isCreated && isVisibleToUser && sendStatistics) {
            SCStatistics.searchTrack("话题", searchName, !UIUtils.listIsEmpty(mAdapter.getData()), isHistoryWordUsed, isRecommendWordUsed);
            sendStatistics = false;
        }
    }

    private void loadData(int pageNum) {
        mPresenter.loadSearchTopic(searchName, pageNum);
    }

    private void intoTopicInfo(BaseSearchBean topicBean) {
        LogShow.d("topic4==" + topicBean.getId());
        Intent intent = new Intent(mActivity, TopicInfoActivity.class);
        // The id passes through StrUtils.setZeroString before Long.parseLong, which throws
        // NumberFormatException on text that is not a decimal long.
        intent.putExtra("topic_info", Long.parseLong(StrUtils.setZeroString(topicBean.getId())));
        startActivity(intent);
    }

    @Override
    public void loadTopicSuccess(List<BaseSearchBean> lables, int oPageNum) {
        dismissLoading();
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);

        // Page 1 empties the list and sets pageNum to 1, so the increment below makes the next
        // request page 2.
        if (oPageNum == startPage) {
            mAdapter.getData().clear();
            pageNum = oPageNum;
        }

        if (lables != null && lables.size() > 0) {
            mAdapter.addData(lables);
            // A page with fewer than 10 items is taken as the last one; for example, 7 items on
            // page 2 end load-more and disable further loading in the refresh layout.
            if (lables.size() < 10) {
                mRefreshLayout.setNoMoreData(true);
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            mAdapter.loadMoreEnd(false);
            mRefreshLayout.setNoMoreData(true);
        }

        // When nothing is shown after merging, the end footer is hidden and empty view type 3 is
        // shown.
        if (UIUtils.listIsEmpty(mAdapter.getData())) {
            mAdapter.loadMoreEnd(true);
            mRefreshLayout.setNoMoreData(true);
            EmptyUtil.setEmpty(mActivity, 3, mRecyclerView, mAdapter);
        }
        // pageNum advances even when the page was empty, and no further page is requested in that
        // case.
        pageNum++;
        if (oPageNum == startPage) {
            sendStatistics = true;
            // The current visibility is passed in, so the event is sent now if the fragment is
            // visible and otherwise waits for the next setUserVisibleHint(true).
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void loadTopicFail(boolean isTimeOut) {
        dismissLoading();
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        if (mAdapter.getData().isEmpty()) {
            // The retry listener reads pageNum only when tapped, after it has been reset to
            // startPage below, so a retry asks for page 1. A time-out shows empty view type 1 and
            // any other error type 3.
            EmptyUtil.setEmpty(getActivity(), isTimeOut?1:3,mRecyclerView, mAdapter).setOnClickListener(view -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            pageNum = startPage;
        } else {
            // With items on screen, only the load-more footer shows failure. pageNum is unchanged,
            // so the next load-more asks for the same page again.
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void doClickRefresh() {

    }

    @Override
    public void doDoubleClickRefresh() {

    }

}
