/*
 * Shows a paged list of history entries loaded through HistoryPresenter, with an edit mode in
 * which entries are selected and then deleted after a confirmation dialog. pageNum is the next
 * page to ask for: initData starts it at startPage, the adapter's load-more requests it, and
 * loadSuccess advances it after each answer. Results come back through the HistoryView callbacks.
 * deleteList holds the beans selected in the current edit session and is emptied when edit mode
 * ends or a delete succeeds.
 */
package ai.talbevan.haike.ui.history;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.MyHistoryBean;
import ai.talbevan.haike.ui.article.ArticleInfoActivity;
import ai.talbevan.haike.ui.common.SelectDialog;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.bar.MyBar;
import ai.talbevan.haike.widget.MyFontTextView;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity<HistoryPresenter> implements HistoryView {


    @BindView(R.id.tv_history_edit)
    MyFontTextView editTv;
    @BindView(R.id.rl_history)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_history)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_delete)
    FrameLayout deleteLayout;
    private HistoryAdapter mAdapter;
    /**
     * Index of the first page; a response for this page replaces the list instead of appending to
     * it.
     */
    private int startPage = 0;
    /**
     * Next page to request, advanced by loadSuccess and reset by loadFail when nothing is shown.
     */
    private int pageNum;
    private boolean isEdit = false;
    /**
     * Null until edit mode is first entered, then replaced by a new list each time edit mode turns
     * on.
     */
    private List<MyHistoryBean> deleteList;

    @OnClick({R.id.ic_history_back, R.id.tv_history_edit, R.id.tv_history_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_history_back:
                finish();
                break;
            case R.id.tv_history_edit:
                // Leaving edit mode clears isSelected on each selected bean before emptying the
                // list, so rows don't come back checked the next time edit mode turns on.
                if (isEdit) {
                    isEdit = false;
                    for (MyHistoryBean myHistoryBean : deleteList) {
                        myHistoryBean.isSelected = false;
                    }
                    deleteList.clear();
                    editTv.setText("编辑");
                    deleteLayout.setVisibility(View.GONE);

                } else {
                    isEdit = true;
                    deleteList = new ArrayList<>();
                    editTv.setText("取消");
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                // The adapter gets the new mode and is redrawn in full so every row shows the mode
                // and the cleared flags.
                mAdapter.setEdit(isEdit);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_history_delete:
                // Delete does nothing while nothing is selected; otherwise the choice goes through
                // the confirmation dialog.
                if (!UIUtils.listIsEmpty(deleteList)) {
                    showHistoryDialog();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    @Override
    protected void preLoad() {
        MyBar.setStatusBarLightMode(this, 0xfff7f7f7);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pull-to-refresh is switched off and its header collapsed, so later pages arrive only
        // through the adapter's load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new HistoryAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        // In edit mode a tap flips the bean's isSelected flag and adds it to or removes it from
        // deleteList together, keeping the two in step; outside edit mode the tap opens the
        // article.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isEdit) {
                if (mAdapter.getData().get(position).isSelected) {
                    mAdapter.getData().get(position).isSelected = false;
                    deleteList.remove(mAdapter.getData().get(position));

                } else {
                    deleteList.add(mAdapter.getData().get(position));
                    mAdapter.getData().get(position).isSelected = true;
                }
                mAdapter.notifyDataSetChanged();
            } else {
                intoArticle(mAdapter.getData().get(position));

            }
        });
    }

    @Override
    protected void initData() {
        pageNum = startPage;
        loadData(pageNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showHistoryDialog() {
        // The confirm callback hands over deleteList itself, and the same list object later comes
        // back to deleteHistorySuccess.
        SelectDialog dialog = SelectDialog.newInstance("确定删除已选内容？", "取消", "确认", null, () -> {
            mPresenter.deleteHistory(deleteList);
        });
        dialog.show(getSupportFragmentManager(), "my_history");
    }

    private void intoArticle(MyHistoryBean bean) {
        Intent intent = new Intent(this, ArticleInfoActivity.class);
        intent.putExtra("article_id", bean.articleId);
        startActivity(intent);
    }

    private void loadData(int page) {
        mPresenter.loadHistory(page);
    }

    @Override
    public void loadSuccess(List<MyHistoryBean> myHistoryBeans, int page) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        if (page == startPage) {
            mAdapter.getData().clear();
            pageNum = page;

        }
        // With nothing shown and nothing returned, load-more is ended and the empty view takes the
        // list's place.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(myHistoryBeans)) {
            mAdapter.loadMoreEnd(true);
            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        } else {
            if (UIUtils.listIsEmpty(myHistoryBeans)) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.addData(myHistoryBeans);
                // A page under 10 items counts as the last one: 7 items are added and load-more
                // ends, while exactly 10 keep load-more open for the next page.
                if (myHistoryBeans.size() < 10) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    mAdapter.loadMoreComplete();
                }

            }
        }
        // Runs after every successful answer, including an empty one.
        pageNum++;
    }

    @Override
    public void loadFail() {
        // Both indicators are stopped whichever request failed.
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With nothing shown, an error view offers a retry; its click reads pageNum when clicked,
        // which the reset below has set to startPage. With rows already shown, pageNum is left
        // unchanged, so the next load-more asks for the same page again.
        if (mAdapter.getData().isEmpty()) {
            View errorView = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            errorView.setOnClickListener(v -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mAdapter.setEmptyView(errorView);
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }

    }

    @Override
    public void deleteHistorySuccess(List<MyHistoryBean> deleteBeanList) {
        // Clears every row's flag, removes the deleted beans and leaves edit mode, matching the
        // cancel path in onViewClicked.
        for (MyHistoryBean myHistoryBean : mAdapter.getData()) {
            myHistoryBean.isSelected = false;
        }
        // Must run before deleteList.clear(): deleteBeanList is the same list object as
        // deleteList, so clearing first would leave nothing to remove.
        mAdapter.getData().removeAll(deleteBeanList);
        isEdit = false;
        deleteList.clear();
        editTv.setText("编辑");
        deleteLayout.setVisibility(View.GONE);
        mAdapter.setEdit(isEdit);
        mAdapter.notifyDataSetChanged();
        UIUtils.showToast("删除成功");
    }

    @Override
    public void deleteHistoryFail() {
        UIUtils.showToast("删除失败");
    }


    @Override
    protected int getRootView() {
        return R.layout.activity_history;
    }
}
