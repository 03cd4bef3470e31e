/*
 * Shows the subject list in a pull-to-refresh list with load-more and opens a subject when a row
 * is tapped. Pages are requested through SubjectPresenter with an empty search term. Replies are
 * handled in loadSubjectSuccess and loadSubjectFail, which clear the list on the first page and
 * advance or reset pageNum for the next load-more. doClickRefresh, doDoubleClickRefresh and
 * updateData all scroll to the top and trigger the refresh layout, whose listener reloads from
 * page 1.
 */
package ai.talbevan.haike.ui.subject;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.event.TransitIntent;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SubjectFragment extends BaseFragment<SubjectPresenter> implements SubjectView {

    private Activity mActivity;
    private Context mContext;

    @BindView(R.id.rv_subject)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_subject)
    SmartRefreshLayout mRefreshLayout;

    private SubjectAdapter mAdapter;

    private int pageNum;
    private int startPage = 1;

    /**
     * Nothing goes into the arguments bundle. initView takes the activity from getActivity
     * instead.
     */
    public static SubjectFragment newInstance(Activity activity) {
        SubjectFragment instance = new SubjectFragment();
        instance.mContext = activity;
        instance.mActivity = activity;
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
        mActivity = getActivity();
        mContext = mActivity;
        // These are static ClassicsHeader texts, so they apply to every ClassicsHeader created
        // afterwards in the process, including those on other screens.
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
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new SubjectAdapter(mRecyclerView, null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // A failure while building the divider is printed, and the list still gets its adapter
        // below.
        try {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.shape_divider);
            if (drawable != null) {
                itemDecoration.setDrawable(drawable);
            }
            mRecyclerView.addItemDecoration(itemDecoration);
        } catch (Exception e) {
            e.printStackTrace();
        }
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

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            intoSubjectInfo(mAdapter.getData().get(position));
        });
    }

    @Override
    protected void initData() {
        // The first load asks for startPage. Unlike the search fragment, no loading indicator is
        // shown here.
        pageNum = startPage;
        loadData(pageNum);
    }

    public void updateData() {
        doClickRefresh();
    }

    @Override
    public void doClickRefresh() {
        // The null check skips the call while the views are not bound. autoRefresh runs the
        // refresh listener, which loads startPage.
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

    private void loadData(int pageNum) {
        mPresenter.loadSearchSubject("", pageNum);
    }

    private void intoSubjectInfo(BaseSearchBean baseSearchBean) {
        TransitIntent.intentSubject(baseSearchBean.getShareUrl(), baseSearchBean.getCover(), baseSearchBean.getTitle(),
                baseSearchBean.getSummary(), baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.getMediaType());
    }

    @Override
    public void loadSubjectSuccess(List<BaseSearchBean> data, int oPageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // notifyDataSetChanged after clearing empties the visible list at once, before any new
        // rows are added.
        if (oPageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            pageNum = oPageNum;
        }

        // There are three cases. With no rows at all, the empty view is shown and the footer
        // hidden. An empty later page ends load-more. Otherwise the rows are added and a page
        // under 10 items counts as the last. For example, 10 items on page 1 leaves load-more on,
        // and pageNum becomes 2.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(true);
            EmptyUtil.setEmpty(getActivity(), 2, mRecyclerView, mAdapter);
        } else if (UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(data);
            if (data.size() < 10) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        pageNum++;
    }

    @Override
    public void loadSubjectFail(boolean isTimeOut) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        //首页刷新失败的时候重置成员变量
        if (mAdapter.getData().isEmpty()) {
            // The retry click reloads pageNum, which the following line resets to startPage. The
            // second argument is 1 on timeout and 2 otherwise.
            EmptyUtil.setEmpty(mActivity, isTimeOut?1:2,
                    mRecyclerView, mAdapter).setOnClickListener((View view) -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            pageNum = startPage;
        } else {
            // Shown rows are kept and pageNum is unchanged, so the next load-more retries the same
            // page.
            mAdapter.loadMoreFail();
        }
    }
}
