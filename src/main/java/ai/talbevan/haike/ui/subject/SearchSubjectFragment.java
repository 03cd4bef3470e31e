/*
 * Shows paged subject search results for one term in a pull-to-refresh list and opens a subject
 * when a row is tapped. The term and two flags saying whether a history or recommended word was
 * used come from newInstance, the arguments bundle, or a RefreshSearchEvent on the EventBus, which
 * restarts from page 1. Requests go through SubjectPresenter, and answers arrive in
 * loadSubjectSuccess or loadSubjectFail, which advance or reset pageNum for the next load-more. A
 * search statistics event is sent for each first page once the fragment is created and visible.
 */
package ai.talbevan.haike.ui.subject;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.event.RefreshSearchEvent;
import ai.talbevan.haike.event.TransitIntent;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchSubjectFragment extends BaseFragment<SubjectPresenter> implements SubjectView {

    private static final String TAG = "SearchSubjectFragment";
    private FragmentActivity mActivity;
    private Context mContext;

    @BindView(R.id.rv_subject)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_subject)
    SmartRefreshLayout mRefreshLayout;

    private SubjectAdapter mAdapter;

    /**
     * Page the next load-more asks for. Each success leaves it one past the page shown, so after
     * page 1 arrives it is 2.
     */
    private int pageNum;
    private int startPage = 1;

    private String searchName;

    private boolean isHistoryWordUsed;
    private boolean isRecommendWordUsed;

    /**
     * Armed when a first page arrives and cleared once the event is sent, so each result set is
     * reported at most once.
     */
    private boolean sendStatistics = false;

    /**
     * Search values go into fields for immediate use and also into the arguments bundle. initView
     * restores them from the bundle after the system recreates the fragment.
     */
    public static SearchSubjectFragment newInstance(FragmentActivity activity, String searchName, boolean isHistoryWordUsed, boolean isRecommendWordUsed) {
        SearchSubjectFragment instance = new SearchSubjectFragment();
        instance.mContext = activity;
        instance.mActivity = activity;
        instance.searchName = searchName;
        instance.isHistoryWordUsed = isHistoryWordUsed;
        instance.isRecommendWordUsed = isRecommendWordUsed;
        Bundle args = new Bundle();
        args.putString("searchName", searchName);
        args.putBoolean("isHistoryWordUsed", isHistoryWordUsed);
        args.putBoolean("isRecommendWordUsed", isRecommendWordUsed);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected SubjectPresenter createPresenter() {
        return new SubjectPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_subject;
    }

    @Override
    protected void initView() {
        if (mActivity == null) {
            mActivity = getActivity();
            mContext = mActivity;
        }
        Bundle args = getArguments();
        // A null searchName marks a recreated instance whose fields were not set by newInstance.
        if (searchName == null && args != null) {
            searchName = args.getString("searchName");
            isHistoryWordUsed = args.getBoolean("isHistoryWordUsed");
            isRecommendWordUsed = args.getBoolean("isRecommendWordUsed");
        }
        // EventBus throws if a subscriber registers twice. onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mContext != null) {
            mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setFinishDuration(0));
        }
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new SubjectAdapter(mRecyclerView, null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_divider));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(startPage);
        });

        mAdapter.setOnLoadMoreListener(() -> {

            loadData(pageNum);
        }, mRecyclerView);

        // Records the tab label, term, position, and the item's id and title before the subject
        // opens.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SCStatistics.searchResultTrack("专题", searchName, position, mAdapter.getData().get(position).getId(),
                    mAdapter.getData().get(position).getTitle());
            intoSubjectInfo(mAdapter.getData().get(position));
        });
    }

    @Override
    protected void initData() {
        // Dismissed by whichever of loadSubjectSuccess or loadSubjectFail answers.
        showLoading();
        refreshSearch(new RefreshSearchEvent(searchName, isHistoryWordUsed, isRecommendWordUsed));
    }

    /**
     * Runs for each posted RefreshSearchEvent and once from initData. It replaces the term and
     * flags and requests startPage. Old rows stay until the answer arrives, when
     * loadSubjectSuccess clears them.
     */
    @Subscribe
    public void refreshSearch(RefreshSearchEvent event) {
        searchName = event.newSearchName;
        isHistoryWordUsed = event.isHistoryWordUsed;
        isRecommendWordUsed = event.isRecommendWordUsed;
        pageNum = startPage;
        loadData(pageNum);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void doClickRefresh() {
    }

    @Override
    public void doDoubleClickRefresh() {
    }

    @Override
    public void onDestroyView() {
        // Unregistered together with the view so events stop reaching a fragment without views.
        // initView registers again if the view is recreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports only when a first page is pending and the user can see this tab. isCreated comes
        // from the base class.
        if (isCreated && isVisibleToUser && sendStatistics) {

            SCStatistics.searchTrack("专题", searchName, !UIUtils.listIsEmpty(mAdapter.getData()),
                    isHistoryWordUsed, isRecommendWordUsed);
            sendStatistics = false;
        }
    }

    private void loadData(int pageNum) {
        mPresenter.loadSearchSubject(searchName, pageNum);
    }

    private void intoSubjectInfo(BaseSearchBean baseSearchBean) {
        TransitIntent.intentSubject(baseSearchBean.getShareUrl(), baseSearchBean.getCover(), baseSearchBean.getTitle(),
                baseSearchBean.getSummary(), baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.getMediaType());
    }

    @Override
    public void loadSubjectSuccess(List<BaseSearchBean> data, int oPageNum) {
        dismissLoading();
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // Any first page replaces the list, whether it comes from a new search, pull-to-refresh or
        // the initial load.
        if (oPageNum == startPage) {
            mAdapter.getData().clear();
            pageNum = oPageNum;
        }

        if (data != null && data.size() > 0) {
            mAdapter.addData(data);
            // A page under 10 items is treated as the last one. For example, 7 items on page 2
            // ends paging, while 10 items leaves load-more on for page 3.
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

        // Checked after adding, so only a wholly empty list hides the load-more footer and shows
        // the empty view.
        if (UIUtils.listIsEmpty(mAdapter.getData())) {
            mAdapter.loadMoreEnd(true);
            mRefreshLayout.setNoMoreData(true);
            EmptyUtil.setEmpty(mActivity, 3, mRecyclerView, mAdapter);
        }
        pageNum++;
        // Passing the current visibility sends the statistics at once if the tab is already
        // visible. Otherwise they are sent when it becomes visible.
        if (oPageNum == startPage) {
            sendStatistics = true;
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void loadSubjectFail(boolean isTimeOut) {
        dismissLoading();
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        //首页刷新失败的时候重置成员变量
        if (mAdapter.getData().isEmpty()) {
            // The retry click reloads pageNum, which the next line resets to startPage, so a retry
            // asks for the first page. The second argument is 1 on timeout and 3 otherwise.
            EmptyUtil.setEmpty(mActivity, isTimeOut?1:3,
                    mRecyclerView, mAdapter).setOnClickListener((View view) -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            pageNum = startPage;
        } else {
            // pageNum is kept, so the next load-more retries the same page.
            mAdapter.loadMoreFail();
        }
    }
}
