/*
 * Shows one live channel's paged list in an LFRecyclerView and loads only once the view is built
 * and the page is visible to the user. refreshData and loadMoreData choose the request by isFixed:
 * "2" asks the presenter for recommended lives, and any other value asks for the list of
 * liveKindId. Results come back through loadLiveListSuccess or loadLiveListFail, which share
 * pageNum with the load methods. Page 1 replaces mList, later pages append to it, and a failed
 * later page is stepped back. An outer list given through setRvTop is scrolled once after the next
 * first-page result.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.widget.newrecyclerview.LFRecyclerView;
import ai.talbevan.haike.widget.newrecyclerview.PullRefreshRecyclerView;
import ai.talbevan.haike.widget.newrecyclerview.WrapContentGridLayoutManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveChannelItemFragment extends BaseFragment<LiveListPresenter> implements LiveListView {
    @BindView(R.id.rv_channel)
    LFRecyclerView mRecyclerView;
    private LiveChannelContentAdapter mAdapter;
    /**
     * Page last requested: refreshData resets it to 1, loadMoreData raises it, and a failure
     * lowers it again.
     */
    private int pageNum = 1;
    private String liveKindId;
    private String isFixed;
    private Context mContext;
    private Boolean hasRecommend;
    /**
     * Backing list handed to the adapter; the success callback clears and fills it in place rather
     * than replacing it.
     */
    List<BaseSearchBean> mList = new ArrayList<>();
    protected boolean mHasLoadedOnce;
    /**
     * Set at the end of initView. Until then isCanLoadData ignores visibility changes, so no
     * request is made before the list and adapter exist.
     */
    protected boolean isInit = false;
    private int height;
    private PullRefreshRecyclerView rv_top;

    /**
     * Arguments are kept in a Bundle and restored in creatView; position is accepted but not stored.
     */
    public static LiveChannelItemFragment newInstance(Activity mContext, String liveKindId, String isFixed, int position, Boolean hasRecommend) {

        LiveChannelItemFragment f = new LiveChannelItemFragment();
        Bundle args = new Bundle();
        args.putString("liveKindId", liveKindId);
        args.putString("isFixed", isFixed);
        args.putSerializable("hasRecommend", hasRecommend);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void creatView(View view) {
        mContext = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            liveKindId = args.getString("liveKindId");
            isFixed = args.getString("isFixed");
            hasRecommend = (Boolean) args.getSerializable("hasRecommend");
        }
        super.creatView(view);
        setMaxHight(view);
    }

    @Override
    protected LiveListPresenter createPresenter() {
        return new LiveListPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Checked first because EventBus throws if the same subscriber registers twice;
        // onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRecyclerView.setMaxY(height);
        GridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(mContext, 1, RecyclerView.VERTICAL, false);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setLoadMore(true);
        mRecyclerView.setNoDateShow();
        mAdapter = new LiveChannelContentAdapter(getActivity(), mList, hasRecommend);
        mRecyclerView.setAdapter(mAdapter);
        isInit = true;
        // Covers the case where the page became visible before the view existed.
        isCanLoadData();
    }

    @Override
    protected void setListener() {
        mRecyclerView.setLFRecyclerViewListener(new LFRecyclerView.LFRecyclerViewListener() {
            @Override
            public void onLoadMore() {
                if (mPresenter == null || pageNum < 0) {
                    return;
                }
                loadMoreData();
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before initView, and isCanLoadData then waits for isInit. Each time
        // the fragment becomes visible again, page 1 is reloaded.
        isCanLoadData();
    }

    /**
     * 视图初始化完成且对用户可见时才加载数据
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            refreshData();
        }
    }


    public void refreshData() {
        pageNum = 1;
        if (mPresenter == null) {
            return;
        }

        if (StrUtils.setString(isFixed).equals("2")) { // 为推荐
            mPresenter.getRecommendLive(pageNum);
        } else {
            mPresenter.loadLiveList(liveKindId, pageNum);
        }
    }


    public void loadMoreData() {
        // pageNum is stepped back in loadLiveListFail when the request fails, so the same page is
        // asked for again.
        pageNum++;
        if (StrUtils.setString(isFixed).equals("2")) {
            mPresenter.getRecommendLive(pageNum);
        } else {
            mPresenter.loadLiveList(liveKindId, pageNum);
        }

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void updateData() {
        mRecyclerView.scrollToPosition(0);
    }


    @Subscribe
    public void refreshRelation(RefreshRelationEvent event) {
    }

    @Override
    public void loadLiveListFail() {
        // Stops the load-more indicator. pageNum is never stepped below 1, so a failed first load
        // leaves it at 1.
        mRecyclerView.stopLoadMore();
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void loadLiveListSuccess(List<BaseSearchBean> list) {
        mRecyclerView.stopLoadMore();
        // Page 1 replaces the whole list and scrolls to the top; later pages append.
        if (pageNum == 1) {
            mList.clear();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
            }
            mRecyclerView.notifyAdapter();
            mRecyclerView.scrollToPosition(0);
            // rv_top is set by setRvTop and used once. It is scrolled as far down as it goes, then
            // back up by 22dp with a recommend section or 32dp without one. It is then cleared so
            // later first pages leave it alone.
            if (rv_top != null) {
                rv_top.scrollBy(0, Integer.MAX_VALUE);
                if (hasRecommend) {
                    rv_top.scrollBy(0, -ScreenUtils.dip2px(mContext, 22));
                } else {
                    rv_top.scrollBy(0, -ScreenUtils.dip2px(mContext, 32));
                }
                rv_top = null;
            }

        } else {
            // The insert position is the adapter's count before the new items are added: a count
            // of 20 with 10 new items notifies 10 insertions starting at 20.
            int start = mAdapter.getItemCount();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                mAdapter.notifyItemRangeInserted(start, list.size());
            }
        }
        // A full page of at least 10 items keeps load-more on, while a shorter, empty or null page
        // turns it off; for example, 7 items ends paging.
        if (list != null && list.size() >= 10) {
            mRecyclerView.setLoadMore(true);
        } else {
            mRecyclerView.setLoadMore(false);
        }
    }

    private void setMaxHight(View view) {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        float density = getActivity().getApplicationContext().getResources().getDisplayMetrics().density;
        // Adds the status bar height to 20dp and 44dp, each rounded to the nearest pixel; density
        // 3 with a 72px status bar gives 72 + 60 + 132 = 264.
        int maxHeight = result + (int) (density * 20 + 0.5f) + (int) (density * 44 + 0.5f);
        height = maxHeight;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_channel_item;
    }

    public void setRvTop(PullRefreshRecyclerView recyclerView) {
        // Stored until the next first-page success, which scrolls this list and clears the field.
        rv_top = recyclerView;
    }

    public void setComputeVerticalScrollOffset(int computeVerticalScrollOffset) {
    }

}
