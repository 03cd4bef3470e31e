/*
 * Screen listing the videos for one label, with pull-to-refresh and paged load-more. initData
 * reads the label from the intent extra and starts an automatic refresh. The refresh leads to
 * LabelArticlePresenter.loadLabelVideo, which answers through the LabelArticleView callbacks.
 * Those callbacks fill the shared list that the adapter displays, and they move pageNum back after
 * a failed load. In onPause the activity records the current player state and calls the player's
 * goOnPlayOnPause.
 */
package ai.talbevan.haike.ui.label;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.CategoryListBean;
import ai.talbevan.haike.ui.attention.ScrollAutoPlayListener;
import ai.talbevan.haike.ui.home.HomeVideoListAdapter;
import ai.talbevan.haike.utils.GsonUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.widget.MyFontTextView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LabelArticleActivity extends BaseActivity<LabelArticlePresenter> implements LabelArticleView, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_label_title)
    MyFontTextView titleTv;
    @BindView(R.id.rv_label_video)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_label_video)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Intent extra key; its value must be a JSON CategoryListBean, which initData parses.
     */
    public static final String LABEL_INFO = "label_info";

    private String labelName;
    private String labelId;
    /**
     * The page most recently requested, starting at 1. Refresh resets it, load-more advances it
     * before the request, and a failure moves it back.
     */
    private int pageNum = 1;

    private CategoryListBean labelBean;
    private HomeVideoListAdapter adapter;
    /**
     * This list is the same instance the adapter displays, so every change must be followed by an
     * adapter notify call.
     */
    private List<BaseSearchBean> lists = new ArrayList<>();
    private boolean lastPlayStatue;
    private ScrollAutoPlayListener scrollAutoPlayListener;


    @OnClick(value = {R.id.iv_label_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_label_back:
                finish();
                break;
        }
    }


    @Override
    protected int getRootView() {
        return R.layout.activity_label;
    }

    @Override
    protected LabelArticlePresenter createPresenter() {
        return new LabelArticlePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new HomeVideoListAdapter(this, getSupportFragmentManager(), lists, true);
        // A tapped item opens the detail screen with the label id, the whole loaded list, the
        // position and the current page number.
        adapter.setVideoItemClickListener(position -> {
            JumpUtils.toVideoDetailFromLables(this, labelId,lists, position, pageNum,"home_type_lables");
        });
        mRecyclerView.setAdapter(adapter);
        scrollAutoPlayListener = new ScrollAutoPlayListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The intent must carry LABEL_INFO; labelBean is dereferenced right after parsing.
        labelBean = GsonUtils.parse(getIntent().getStringExtra(LABEL_INFO), CategoryListBean.class);
        labelName = labelBean.getTitle();
        labelId = labelBean.getId();
        titleTv.setText("#" + labelName + "#");
        // Triggers onRefresh through the listener registered in initView, which loads page 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadLabelArticleSuccess(List<BaseSearchBean> data) {
        stop();
        // Null or empty data changes nothing in the list, and pageNum keeps whatever value
        // onLoadMore gave it.
        if (data != null && data.size() > 0) {
            // Page 1 replaces the list. Later pages append: with 20 items loaded and 10 arriving,
            // notifyItemRangeInserted(20, 10) is called.
            if (pageNum == 1) {
                lists.clear();
                lists.addAll(data);
                adapter.notifyDataSetChanged();
            } else {
                int size = lists.size();
                lists.addAll(data);
                adapter.notifyItemRangeInserted(size, data.size());
            }
        }
    }

    @Override
    public void deleteMyVideoSuccess(BaseSearchBean deleteBeanList) {

    }

    @Override
    public void loadLabelArticleFail() {
        // Both the refresh and the load-more indicators are closed because one callback serves
        // both actions.
        stop();
        // Undoes the increment from onLoadMore, so a failed page 3 sets pageNum back to 2 and the
        // next load-more asks for page 3 again.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    private void stop() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The increment happens before the request, which is why loadLabelArticleFail has to roll
        // it back.
        pageNum++;
        mPresenter.loadLabelVideo(labelId, pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        if (mPresenter != null){
            mPresenter.loadLabelVideo(labelId, pageNum);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Jzvd.CURRENT_JZVD != null) {
            // remember whether the current player was in state 5 or 1 when pausing
            lastPlayStatue = Jzvd.CURRENT_JZVD != null &&
                    (Jzvd.CURRENT_JZVD.state == 5 ||
                            Jzvd.CURRENT_JZVD.state == 1);
        }
        // Any exception from the player call is printed and swallowed, so onPause always
        // completes.
        try {
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
