/*
 * Screen that lists blacklisted entries, with pull-to-refresh and paged loading. Page numbers go
 * from getBalckName to the presenter, whose success callback adds the results to blackNameBeanList
 * and shows them through the adapter. currentPage then points at the next page to fetch. Tapping
 * remove opens BlackNameFragment; when the fragment reports back, the entry is dropped from the
 * shared list and the empty view is updated.
 */
package ai.talbevan.haike.ui.blackname;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.BlackNameBean;
import ai.talbevan.haike.interfacer.IAdapterListener;
import ai.talbevan.haike.ui.author.BlackNameFragment;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.bar.MyBar;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BlackNameActivity extends BaseActivity<BalckNamePresenter> implements
        BlackNameView, OnRefreshLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private BlackAdapter mAdapter;
    private List<BlackNameBean> blackNameBeanList = new ArrayList<>();
    /**
     * First page number. A successful load of this page replaces the list instead of appending to
     * it.
     */
    private int startPage = 1;
    /**
     * Page to request next. getBalckName sets it to the requested page, and each non-empty result
     * advances it by one.
     */
    private int currentPage = 1;

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected BalckNamePresenter createPresenter() {
        return new BalckNamePresenter();
    }

    @Override
    protected void preLoad() {
        MyBar.setStatusBarLightMode(this, -526345);
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_black_name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
    }


    private void initAdapter() {
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.setReboundDuration(0);
        if (mContext != null) {
            mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setFinishDuration(100));
        }
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Starts with no list. The first successful load hands blackNameBeanList to the adapter
        // through setData, and from then on both share that list.
        mAdapter = new BlackAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnBlackListner(new IAdapterListener() {
            @Override
            public void onClick(Object data, View view) {
                if (data != null && data instanceof BlackNameBean) {
                    BlackNameBean blackNameBean = (BlackNameBean) data;
                    BlackNameFragment.newInstance(0, blackNameBean.getMediaId(), blackNameBean.getPgcId(),
                            blackNameBean.getMediaType()).setBlackNameLisnter(new BlackNameFragment.SendBalckNameLisnter() {
                        @Override
                        public void sendBlackClick(String type) {
                            // The entry is removed locally, without a reload. The adapter shares
                            // this list, so notifyDataSetChanged is enough to redraw it.
                            if (blackNameBeanList.contains(blackNameBean)) {
                                blackNameBeanList.remove(blackNameBean);
                            }
                            mAdapter.notifyDataSetChanged();
                            setIsEmpty();
                        }
                    }).show(getSupportFragmentManager(), "remove_blackname");
                }
            }
        });
    }


    @Override
    protected void setListener() {
        // These lambdas call getBalckName just as onRefresh and onLoadMore below do: refresh
        // starts again from startPage, and load more continues at currentPage.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getBalckName(startPage);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getBalckName(currentPage);
        });
    }

    @Override
    protected void initData() {
        getBalckName(startPage);
    }

    private void getBalckName(int page) {
        // currentPage is overwritten before the request so that the success callback can tell a
        // first-page load from an append.
        currentPage = page;
        mPresenter.getBlackNameList(currentPage + "");
    }

    @Override
    public void loadBalckNameSuccess(List<BlackNameBean> blackNameBeans) {
        // Both animations are stopped, whichever gesture started the request.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();

        // Example: a refresh sets currentPage to 1, so the list is cleared and page 1 refills it;
        // a load more with currentPage 3 keeps the list and appends page 3.
        if (currentPage == startPage) {
            blackNameBeanList.clear();
        }
        if (blackNameBeans != null && blackNameBeans.size() > 0) {
            blackNameBeanList.addAll(blackNameBeans);
            // Only a non-empty page advances the counter, so after an empty reply currentPage
            // stays on the page that was just requested.
            currentPage++;
            // A page with fewer than 10 entries is treated as the last one. For example, 7 results
            // turn load more off, while 10 keep it on.
            if (blackNameBeans.size() < 10) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
        // The same list object is passed every time, which keeps the adapter pointing at
        // blackNameBeanList for the removal callback.
        mAdapter.setData(blackNameBeanList);
        setIsEmpty();
    }

    /**
     * Hides the whole refresh layout and shows the empty text when no entries remain, so the list
     * area cannot be pulled while the list is empty.
     */
    private void setIsEmpty() {
        if (blackNameBeanList != null && blackNameBeanList.size() > 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadBalckNameFile(String info) {
        // On error the entries loaded so far stay. The animations are finished and the empty
        // view and the message are updated.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        setIsEmpty();
        ToastUtil.showShort(info);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getBalckName(currentPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getBalckName(startPage);
    }
}
