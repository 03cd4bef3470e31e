/*
 * Shows two tabs, saved collections loaded through CollectPresenter and locally stored browsing
 * history read from MyInfoManager, each with its own refresh layout and list. initView builds both
 * adapters, setListener wires paging and item taps, and initData loads page 1 of each tab.
 * Collection pages arrive through the loadCollectSuccess and loadCollectFail callbacks. History
 * pages are sliced locally in loadHistoryData and then passed to setData. One isEdit flag drives
 * multi-select on both tabs, and isCollect decides which selection list the delete dialog acts on.
 */
package ai.talbevan.haike.ui.collect;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.event.TransitIntent;
import ai.talbevan.haike.ui.common.SelectDialog;
import ai.talbevan.haike.ui.history.HistoryAdapter;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.bar.MyBar;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏和历史界面
 */
public class CollectHistoryActivity extends BaseActivity<CollectPresenter> implements CollectView{


    @BindView(R.id.tv_collect_title)
    TextView tv_collect_title;
    @BindView(R.id.tv_history_title)
    TextView tv_history_title;

    @BindView(R.id.rv_collect)
    RecyclerView rv_collect;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.rl_collect)
    SmartRefreshLayout refresh_collect;
    @BindView(R.id.rl_history)
    SmartRefreshLayout refresh_history;
    @BindView(R.id.tv_collect_edit)
    TextView editTv;
    @BindView(R.id.fl_delete)
    FrameLayout deleteLayout;

    private CollectAdapter mCollectAdapter;
    private HistoryAdapter mHistoryAdapter;

    /**
     * The page counters hold the next page to request. A result handler resets a counter to
     * startPage on a first-page load, then advances it by one.
     */
    private int startPage = 1;
    private int pageCollectNum;
    private int pageHistoryNum;

    private boolean isEdit = false;
    /**
     * Mirrors the history items loaded so far. It is cleared on a first-page load and passed to
     * MyInfoManager when history items are deleted.
     */
    private List<BaseSearchBean> list = new ArrayList<>();
    /**
     * The selection lists hold the same bean objects as the adapters' data, so remove and
     * removeAll can take selected items straight out of the adapter lists.
     */
    private List<BaseSearchBean> deleteCollectList = new ArrayList<>();
    private List<BaseSearchBean> deleteHistoryList = new ArrayList<>();

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void preLoad() {
        MyBar.setStatusBarLightMode(this, Color.parseColor("#F7F7F7"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initCollectAapter();
        initHistoryAdapter();
    }

    @Override
    protected void setListener() {

        initCollectListener();

        initHistortListener();
    }

    @Override
    protected void initData() {
        pageCollectNum = startPage;
        pageHistoryNum = startPage;
        loadCollectData(pageCollectNum);
        loadHistoryData(pageHistoryNum);
    }

    /**
     * This is true while the collection tab is visible. showDialog uses it to choose which
     * selection list to delete.
     */
    private boolean isCollect = true;

    @OnClick({R.id.ic_collect_back, R.id.tv_collect_delete, R.id.tv_collect_edit,
            R.id.tv_collect_title, R.id.tv_history_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_collect_back:
                finish();
                break;
            case R.id.tv_collect_delete:
                showDialog();
                break;
            case R.id.tv_collect_edit:
                // Edit mode is shared, so toggling it updates both adapters. The mode stays the
                // same when the user switches tabs.
                if(isEdit) {
                    isEdit = false;
                    editTv.setText("编辑");
                    deleteLayout.setVisibility(View.GONE);
                } else {
                    isEdit = true;
                    editTv.setText("取消");
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                mCollectAdapter.setEdit(isEdit);
                mCollectAdapter.notifyDataSetChanged();

                mHistoryAdapter.setEdit(isEdit);
                mHistoryAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_collect_title:
                isCollect = true;
                refresh_collect.setVisibility(View.VISIBLE);
                refresh_history.setVisibility(View.GONE);
                tv_collect_title.setTextColor(getResources().getColor(R.color.a111010));
                tv_collect_title.setTextSize(18);
                tv_history_title.setTextColor(getResources().getColor(R.color.a666666));
                tv_history_title.setTextSize(16);
                // Switching to the collection tab drops its pending selection and reloads page 1
                // asynchronously. Once that page arrives, loadCollectSuccess replaces the adapter
                // data.
                deleteCollectList.clear();
                loadCollectData(startPage);
                mCollectAdapter.setEdit(isEdit);
                mCollectAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_history_title:
                isCollect = false;
                refresh_collect.setVisibility(View.GONE);
                refresh_history.setVisibility(View.VISIBLE);
                tv_collect_title.setTextColor(getResources().getColor(R.color.a666666));
                tv_collect_title.setTextSize(16);
                tv_history_title.setTextColor(getResources().getColor(R.color.a111010));
                tv_history_title.setTextSize(18);
                deleteHistoryList.clear();
                loadHistoryData(startPage);
                mHistoryAdapter.setEdit(isEdit);
                mHistoryAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * 展示dialog提示删除功能
     */
    private void showDialog() {
        // The confirm dialog opens only when the current tab has a selection. For collections,
        // confirming goes to the presenter. For history, confirming deletes locally through
        // setDelete.
        if(isCollect) {
            if(!UIUtils.listIsEmpty(deleteCollectList)) {
                SelectDialog.newInstance("确定删除已选内容？", "取消", "确认", null,
                        () -> mPresenter.deleteCollect(deleteCollectList))
                        .show(getSupportFragmentManager(), "my_follow");
            }
        } else {
            if(!UIUtils.listIsEmpty(deleteHistoryList)) {
                SelectDialog.newInstance("确定删除已选内容？", "取消", "确认", null,
                        () -> setDelete(deleteHistoryList))
                        .show(getSupportFragmentManager(), "my_history");
            }
        }

    }

    /**
     * 删除操作
     * @param deleteHistoryList
     */
    private void setDelete(List<BaseSearchBean> deleteHistoryList) {
        // Joins the text of each selected id with commas and skips the comma after the last one.
        // For example, three items give "a,b,c". It then removes the items locally through
        // deleteSuccess.
        if(deleteHistoryList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for(int i = 0; i < deleteHistoryList.size(); i++) {
                stringBuffer.append(StrUtils.setStrText(deleteHistoryList.get(i).getId()));
                if(i != deleteHistoryList.size() - 1) {
                    stringBuffer.append(",");
                }
            }

            deleteSuccess(deleteHistoryList);
        }
    }

    /**
     * 删除成功
     * @param deleteHistoryList
     */
    private void deleteSuccess(List<BaseSearchBean> deleteHistoryList) {
        // Clears every selection flag so rows re-rendered after the reload show no checked state.
        for(BaseSearchBean bean : mHistoryAdapter.getData()) {
            bean.setSelected(false);
        }
        List<String> deleteId = new ArrayList<>();
        for(int i = 0; i < deleteHistoryList.size(); i++) {
            deleteId.add(StrUtils.setZeroString(deleteHistoryList.get(i).getId()));
        }

        // Each selected bean is passed to MyInfoManager together with list. The beans are then
        // removed from the adapter, and page 1 is re-read from the store.
        for (BaseSearchBean bean : deleteHistoryList) {
            MyInfoManager.deleteMyHistoryList(list, bean);
        }
        mHistoryAdapter.getData().removeAll(deleteHistoryList);
        loadHistoryData(startPage);
        isEdit = false;
        // This parameter is the deleteHistoryList field passed in from showDialog, so clearing it
        // empties the activity's selection.
        deleteHistoryList.clear();
        editTv.setText("编辑");
        deleteLayout.setVisibility(View.GONE);
        mHistoryAdapter.setEdit(isEdit);
        mHistoryAdapter.notifyDataSetChanged();
        UIUtils.showToast("删除成功");
    }

    // 收藏
    private void initCollectAapter() {
        // Pull-to-refresh is switched off and the header takes no height, so new data comes only
        // from load-more and the explicit reloads.
        refresh_collect.setEnableRefresh(false);
        refresh_collect.setHeaderHeight(0);
        rv_collect.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // Created with null data. The adapter then starts empty and receives rows through addData.
        mCollectAdapter = new CollectAdapter(null);
        mCollectAdapter.setLoadMoreView(new MyLoadMoreView());
        rv_collect.setAdapter(mCollectAdapter);
    }

    // 历史
    private void initHistoryAdapter() {
        refresh_history.setEnableRefresh(false);
        refresh_history.setHeaderHeight(0);
        rv_history.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mHistoryAdapter = new HistoryAdapter(null);
        mHistoryAdapter.setLoadMoreView(new MyLoadMoreView());
        rv_history.setAdapter(mHistoryAdapter);
    }

    // 监听
    private void initHistortListener() {
        refresh_history.setOnRefreshListener(refreshLayout -> {
            loadHistoryData(startPage);
        });
        // Load-more asks for pageHistoryNum, which setData has already advanced past the last page
        // shown.
        mHistoryAdapter.setOnLoadMoreListener(() -> loadHistoryData(pageHistoryNum), rv_history);
        mHistoryAdapter.setOnItemClickListener((adapter, view, i) -> {
            // In edit mode, a tap toggles the bean's flag and its membership in the selection list
            // together. Outside edit mode, the tap opens the item's detail page.
            if(isEdit) {
                if(mHistoryAdapter.getData().get(i).isSelected()) {
                    mHistoryAdapter.getData().get(i).setSelected(false);
                    deleteHistoryList.remove(mHistoryAdapter.getData().get(i));
                } else {
                    deleteHistoryList.add(mHistoryAdapter.getData().get(i));
                    mHistoryAdapter.getData().get(i).setSelected(true);
                }
                mHistoryAdapter.notifyDataSetChanged();
            } else {
                TransitIntent.intoDetailPage(this, mHistoryAdapter.getData().get(i));
            }
        });
    }

    private void initCollectListener() {
        refresh_collect.setOnRefreshListener(refreshLayout -> {
            loadCollectData(startPage);
        });
        mCollectAdapter.setOnLoadMoreListener(() -> loadCollectData(pageCollectNum), rv_collect);
        mCollectAdapter.setOnItemClickListener((adapter, view, i) -> {
            if(isEdit) {
                if(mCollectAdapter.getData().get(i).isSelected()) {
                    mCollectAdapter.getData().get(i).setSelected(false);
                    deleteCollectList.remove(mCollectAdapter.getData().get(i));
                } else {
                    deleteCollectList.add(mCollectAdapter.getData().get(i));
                    mCollectAdapter.getData().get(i).setSelected(true);
                }
                mCollectAdapter.notifyDataSetChanged();
            } else {
                TransitIntent.intoDetailPage(this, mCollectAdapter.getData().get(i));
            }
        });
    }

    private void loadCollectData(int pageCollectNum) {
        // The parameter shadows the field, and the field is left unchanged here. The result comes
        // back later through loadCollectSuccess or loadCollectFail.
        mPresenter.getCollect(pageCollectNum);
    }

    // 历史记录按每页10条从本地分页读取
    private void loadHistoryData(int pageNum) {
        List<BaseSearchBean> history = MyInfoManager.getMyHistoryList();
        if (history != null && history.size() > 0) {
            // The page that contains the end of the list is cut at history.size(). For example,
            // with 25 items, 25/10+1 = 3, so page 3 takes subList(20, 25) and page 2 takes
            // subList(10, 20). With empty history, setData is never called.
            if (history.size() / 10 + 1 == pageNum) {
                setData(MyInfoManager.getMyHistoryList().subList((pageNum - 1) * 10, history.size()), pageNum);
            } else {
                setData(MyInfoManager.getMyHistoryList().subList((pageNum - 1) * 10, pageNum * 10), pageNum);
            }
        }
    }

    private void setData(List<BaseSearchBean> retList, int pageNum) {
        // Both spinners stop immediately because the data is local.
        refresh_history.finishRefresh(0);
        refresh_history.finishLoadMore(0);
        // A first-page load replaces the adapter data and the mirror list instead of appending to
        // them, and restarts the counter.
        if (pageNum == startPage) {
            mHistoryAdapter.getData().clear();
            pageHistoryNum = pageNum;
            this.list.clear();
        }
        // No rows at all shows empty view type 2 and ends paging. A page with fewer than 10 rows
        // also ends paging, while a full page of 10 leaves load-more open. For example, 25 items
        // load as 10, 10 and 5, and the third page ends paging.
        if (UIUtils.listIsEmpty(mHistoryAdapter.getData()) && UIUtils.listIsEmpty(retList)) {
            mHistoryAdapter.loadMoreEnd(true);
            EmptyUtil.setEmpty(this, 2, rv_history, mHistoryAdapter);
        }else if (UIUtils.listIsEmpty(retList)) {
            mHistoryAdapter.loadMoreEnd(false);
        } else {
            mHistoryAdapter.addData(retList);
            if (retList.size() < 10) {
                mHistoryAdapter.loadMoreEnd(false);
            } else {
                mHistoryAdapter.loadMoreComplete();
            }
        }
        this.list.addAll(retList);
        // The counter advances even when the page was empty.
        pageHistoryNum += 1;
    }

    @Override
    public void loadCollectSuccess(List<BaseSearchBean> taskBeans, int pageNum) {
        refresh_collect.finishRefresh(0);
        refresh_collect.finishLoadMore(0);
        if (pageNum == startPage) {
            mCollectAdapter.getData().clear();
            pageCollectNum = pageNum;
        }
        if (UIUtils.listIsEmpty(mCollectAdapter.getData()) && UIUtils.listIsEmpty(taskBeans)) {
            mCollectAdapter.loadMoreEnd(true);
            EmptyUtil.setEmpty(this, 2, rv_collect, mCollectAdapter);
        }else if (UIUtils.listIsEmpty(taskBeans)) {
            mCollectAdapter.loadMoreEnd(false);
        } else {
            mCollectAdapter.addData(taskBeans);
            if (taskBeans.size() < 10) {
                mCollectAdapter.loadMoreEnd(false);
            } else {
                mCollectAdapter.loadMoreComplete();
            }
        }
        pageCollectNum += 1;
    }

    @Override
    public void loadCollectFail(boolean isNetError) {
        refresh_collect.finishRefresh(0);
        refresh_collect.finishLoadMore(0);
        // A failure with nothing shown puts up an empty view: type 1 for a network error,
        // otherwise type 2. The retry reads pageCollectNum when it is tapped, and by then the
        // counter has been reset to startPage below, so the retry loads page 1.
        if (mCollectAdapter.getData().isEmpty()) {
            EmptyUtil.setEmpty(this, isNetError ? 1 : 2, rv_collect, mCollectAdapter)
                    .setOnClickListener(v -> {
                        loadCollectData(pageCollectNum);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
            pageCollectNum = startPage;
        } else {
            // When rows are already shown, the failure is reported on the load-more footer
            // instead, and the rows stay on screen.
            mCollectAdapter.loadMoreFail();
        }
    }

    @Override
    public void deleteCollectSuccess(List<BaseSearchBean> deleteBeanList) {
        for(BaseSearchBean bean : mCollectAdapter.getData()) {
            bean.setSelected(false);
        }

        mCollectAdapter.getData().removeAll(deleteBeanList);
        isEdit = false;
        deleteCollectList.clear();
        editTv.setText("编辑");
        deleteLayout.setVisibility(View.GONE);
        mCollectAdapter.setEdit(isEdit);
        mCollectAdapter.notifyDataSetChanged();
        UIUtils.showToast("删除成功");
    }

    @Override
    public void deleteCollectFail() {
        // Edit mode and the current selection are kept, so the user can try the delete again.
        UIUtils.showToast("删除失败");
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_collect;
    }
}
