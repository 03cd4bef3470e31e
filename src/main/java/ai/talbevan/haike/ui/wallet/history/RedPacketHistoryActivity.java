/*
 * Shows a paged list of withdrawal records. initData requests page startPage through the
 * presenter, which calls back either loadRedPacketHistorySuccess or loadRedPacketHistoryFail.
 * Load-more at the end of the list asks for the page held in pageNum. That field holds the next
 * page to request: a first-page reply resets it and every success then increments it, while a
 * failure on an empty list resets it to startPage.
 */
package ai.talbevan.haike.ui.wallet.history;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.RedPacketHistoryBean;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyFontTextView;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 描述:     红包历史
 */
public class RedPacketHistoryActivity extends BaseActivity<RedPacketHistoryPresenter> implements RedPacketHistoryView {

    @BindView(R.id.tv_red_packet_history_title)
    MyFontTextView titleTv;
    @BindView(R.id.rl_red_packet_history)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_red_packet_history)
    RecyclerView mRecyclerView;
    private RedPacketHistoryAdapter mAdapter;

    /**
     * Next page to request; it is advanced after each successful response, even an empty one.
     */
    private int pageNum;
    /**
     * A response for this page replaces the list instead of appending to it.
     */
    private int startPage = 0;

    @Override
    protected RedPacketHistoryPresenter createPresenter() {
        return new RedPacketHistoryPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_red_packet_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTv.setTypeface(AppManager.typeface85);
        // Pull-to-refresh is turned off and its header collapsed, so the list grows only through
        // load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new RedPacketHistoryAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        // The lambda reads the field pageNum when loading is triggered, not when the listener is
        // set.
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
    }

    @Override
    protected void initData() {
        pageNum = startPage;
        loadData(pageNum);
    }

    /**
     * The parameter shadows the field, so this only forwards the given page and never changes the
     * field.
     */
    private void loadData(int pageNum) {
        mPresenter.loadRedPacketHistory(pageNum);
    }

    @OnClick({R.id.ic_red_packet_history_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ic_red_packet_history_back) {
            finish();
        }
    }

    @Override
    public void loadRedPacketHistorySuccess(List<RedPacketHistoryBean> data, int oPageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);

        if (oPageNum == startPage) {
            mAdapter.getData().clear();
            pageNum = oPageNum;
        }

        // Nothing is shown and nothing was received, so loading ends without the footer and the
        // empty view appears.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(true);
            EmptyUtil.setEmpty(RedPacketHistoryActivity.this, 2, mRecyclerView, mAdapter);
        } else if (UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(data);
            // A short page marks the end: 7 rows end loading, while 10 rows let the next page be
            // requested.
            if (data.size() < 10) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        pageNum++;
    }

    @Override
    public void loadRedPacketHistoryFail(boolean timeout) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);

        // With no rows, the empty view becomes a retry target; otherwise the footer shows a load
        // failure and the rows stay.
        if (mAdapter.getData().isEmpty()) {
            EmptyUtil.setEmpty(RedPacketHistoryActivity.this, timeout ? 1 : 2, mRecyclerView, mAdapter)
                    .setOnClickListener(v -> {
                        // Reads the field at click time, and the field is reset to startPage just
                        // below, so a retry reloads the first page.
                        loadData(pageNum);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }
}
