/*
 * Shows a grid of recommended topics, paging through TopicPresenter with an empty search keyword.
 * A refresh always asks for page 1, and load-more asks for pageNum, which every success advances.
 * Tapping a topic opens TopicInfoActivity with its numeric id. A single or double tab click
 * scrolls to the top and starts a refresh.
 */
package ai.talbevan.haike.ui.topic;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.ui.topicinfo.TopicInfoActivity;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class TopicFragment extends BaseFragment<TopicPresenter> implements TopicView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private TopicAdapter mAdapter;

    private AppCompatActivity activity;
    private Context mContext;

    private int startPage = 1;
    private int pageNum;
    private Paint paint = new Paint();

    public static TopicFragment newInstance(AppCompatActivity activity) {
        TopicFragment fragment = new TopicFragment();
        fragment.mContext = activity;
        fragment.activity = activity;
        return fragment;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected TopicPresenter createPresenter() {
        return new TopicPresenter();
    }


    @Override
    protected void initView() {
        // A fragment the system recreates has no activity from newInstance; it takes its host.
        if (activity == null) {
            activity = (AppCompatActivity) getActivity();
            mContext = activity;
        }
        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);

        // These are static fields of ClassicsHeader, so they change the text of every header
        // created afterwards in the app. They are set before the header below is created.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以推荐";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "推荐完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "推荐失败";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh(true);
        if (mContext != null) {
            mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setFinishDuration(0));
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new TopicAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> intoTopicInfo(mAdapter.getData().get(position)));
    }

    @Override
    protected void initData() {
        // The first load asks for page 1, which clears the list when it arrives.
        pageNum = startPage;
        loadData(pageNum);
    }

    private void loadData(int pageNum) {
        // The empty keyword asks the presenter for all topics instead of matches for a search
        // word.
        mPresenter.loadSearchTopic("", pageNum);
    }

    private void intoTopicInfo(BaseSearchBean topicBean) {
        Intent intent = new Intent(activity, TopicInfoActivity.class);
        intent.putExtra("topic_info", Long.parseLong(StrUtils.setZeroString(topicBean.getId())));
        startActivity(intent);
    }

    @Override
    public void loadTopicSuccess(List<BaseSearchBean> lables, int oPageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);

        // Page 1 empties the list and sets pageNum to 1, so the increment below makes the next
        // request page 2.
        if (oPageNum == startPage) {
            mAdapter.getData().clear();
            pageNum = oPageNum;
        }

        // Nothing shown and nothing returned gives empty view type 2. An empty page after earlier
        // pages only ends load-more. Otherwise the items are added; for example, 4 items on page 3
        // are added and then load-more ends, since fewer than 10 arrived.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(lables)) {
            mAdapter.loadMoreEnd(true);
            EmptyUtil.setEmpty(getActivity(), 2, mRecyclerView, mAdapter);
        } else if (UIUtils.listIsEmpty(lables)) {
            mAdapter.loadMoreEnd(false);
            mRefreshLayout.setNoMoreData(true);
            mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        } else {
            mAdapter.addData(lables);
            if (lables.size() < 10) {
                mAdapter.loadMoreEnd(false);
                mRefreshLayout.setNoMoreData(true);
                mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        // pageNum advances in all three cases, including an empty page.
        pageNum++;
    }

    @Override
    public void loadTopicFail(boolean isTimeOut) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        if (mAdapter.getData().isEmpty()) {
            // The retry listener reads pageNum only when tapped, after it has been reset to
            // startPage below, so a retry asks for page 1. A time-out shows empty view type 1 and
            // any other error type 2.
            EmptyUtil.setEmpty(mActivity, isTimeOut ? 1 : 2, mRecyclerView, mAdapter).setOnClickListener(view -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void doClickRefresh() {
        // The refresh layout is null before the view is bound and after it is cleared, and the
        // call is skipped in that case.
        if (mRefreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void doDoubleClickRefresh() {
        if (mRefreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Gives outside callers the same scroll-to-top and refresh as a tab click.
     */
    public void updateData() {
        doClickRefresh();
    }
}
