/*
 * Shows the live list screen: a pull-to-refresh layout around a RecyclerView backed by
 * LiveContentAdapter, topped by a spacer sized to the status bar. A refresh calls
 * loadArticle(false) and paging calls loadArticle(true); the presenter reports back through
 * loadLiveListSuccess or loadLiveListFail with the same flag. initData starts with an automatic
 * refresh, which needs the listener installed in setListener, and setListener needs the adapter
 * built in initView. When no rows remain, the adapter shows an empty view, or after a failure a
 * network-error view whose tap retries a refresh.
 */
package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.LiveContentBean;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.os.Build;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LiveFragment extends BaseFragment<LivePresenter> implements LiveView {

    @BindView(R.id.rl_live)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_top)
    View tv_top;

    private LiveContentAdapter mAdapter;
    private AppCompatActivity activity;

    /**
     * activity is set through this factory, or from the host activity when the view is set up.
     */
    public static LiveFragment newInstance(AppCompatActivity mActivity) {
        LiveFragment fragment = new LiveFragment();
        fragment.activity = mActivity;
        return fragment;
    }

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    protected void initView() {
        // Covers a fragment created without the factory, such as one recreated by the system,
        // which arrives with no activity set.
        if (activity == null && getActivity() instanceof AppCompatActivity) {
            activity = (AppCompatActivity) getActivity();
        }
        // Only on API 19 and above does the spacer take the status bar height; below that it keeps
        // its layout size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            tv_top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(mActivity)));
        }
        // These header strings are static, so they apply to every ClassicsHeader built afterwards,
        // including the one created below.
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉可以推荐";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "推荐完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "推荐失败";
        ClassicsHeader.REFRESH_HEADER_LASTTIME = "上次更新 M-d HH:mm";
        mRefreshLayout.finishRefresh(true);
        // Zero rebound and finish durations make the header snap back without animation.
        mRefreshLayout.setReboundDuration(0);
        // Without an activity the refresh layout keeps its own default header.
        if (activity != null) {
            mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity).setFinishDuration(0));
        }
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        // The adapter starts with no rows; refreshData fills it later.
        mAdapter = new LiveContentAdapter(activity, null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.loadArticle(false));
        mAdapter.setOnLoadMoreListener(() -> mPresenter.loadArticle(true), mRecyclerView);
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener, which starts the first loadArticle(false).
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void loadLiveListSuccess(List<LiveContentBean> listResultBeans, boolean isLoadMore) {
        // Both finish calls run whichever kind of request returned, with no delay.
        mRefreshLayout.finishLoadMore(0);
        mRefreshLayout.finishRefresh(0);
        if (isLoadMore) {
            mAdapter.loadMoreData(listResultBeans);
            // An empty page ends paging and shows the end footer (false keeps it visible); a
            // non-empty page lets the next scroll load again.
            if (listResultBeans.isEmpty()) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            // refreshData also calls loadMoreComplete, so paging resumes after a refresh even if
            // an empty page had ended it.
            mAdapter.refreshData(listResultBeans);
        }
        if (mAdapter.getData().size() == 0) {
            // Lets the empty view show together with any header rows.
            mAdapter.setHeaderAndEmpty(true);
            View view = activity.getLayoutInflater().inflate(R.layout.layout_empty_view,
                    (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(view);
        }
    }

    @Override
    public void loadLiveListFail(boolean isLoadMore) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // Marks paging as failed even after a failed refresh.
        mAdapter.loadMoreFail();
        // Existing rows stay on screen after a failure; the error view appears only when the list
        // is empty, and tapping it retries as a refresh.
        if (mAdapter.getData().size() == 0) {
            View view = activity.getLayoutInflater().inflate(R.layout.layout_net_error,
                    (ViewGroup) mRecyclerView.getParent(), false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    mPresenter.loadArticle(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mAdapter.setEmptyView(view);
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_live;
    }

}
