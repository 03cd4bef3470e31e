/*
 * Shows one channel's feed as a pull-to-refresh list. A refresh asks the presenter for
 * recommendations; when they arrive, the adapter is cleared, the recommendations are shown and the
 * first page of hot content is requested, and load-more then fetches further hot pages. The
 * presenter answers through the view callbacks, each of which first calls finishAll to end the
 * running animation and re-enable both gestures. Scrolling fades the parent CategoryFragment's
 * channel background over the first 150 pixels. Follow changes, whether made here or posted on the
 * EventBus, update the follow state of entries inside horizontal items.
 */
package ai.talbevan.haike.ui.haikebetter;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.ChannelBean;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.ui.category.CategoryFragment;
import ai.talbevan.haike.ui.topicinfo.TopicInfoActivity;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HaikeBetterFragment extends BaseFragment<HaikeBetterPresenter> implements HaikeBetterView, OnRefreshLoadMoreListener {

    @BindView(R.id.rv_channel)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_channel)
    SmartRefreshLayout mRefreshLayout;

    private HaikeBetterContentAdapter mAdapter;
    private ChannelBean channelBean;

    private Context mContext;
    private Activity mActivity;

    /**
     * Page number of the latest hot content request. It is reset to 1 after each recommendation
     * load and stepped back on failure, so a retry asks for the same page.
     */
    private int hotPageNo = 1;

    /**
     * Sum of every dy seen by the scroll listener since initView; it serves as the list's scroll
     * offset for the background fade and for inScrollRange.
     */
    private float totalScrollRange = 0;

    private CategoryFragment categoryFragment;

    /**
     * The parent fragment and activity are kept in plain fields, and the channel also in the
     * arguments; a fragment the system recreates takes them back in initView. categoryFragment
     * must not be null, because onScrolled calls it on every scroll.
     */
    public static HaikeBetterFragment newInstance(CategoryFragment categoryFragment, Activity activity, ChannelBean channelBean) {
        HaikeBetterFragment channelFragment = new HaikeBetterFragment();
        channelFragment.channelBean = channelBean;
        channelFragment.mContext = activity;
        channelFragment.mActivity = activity;
        channelFragment.categoryFragment = categoryFragment;
        Bundle args = new Bundle();
        args.putSerializable("channelBean", channelBean);
        channelFragment.setArguments(args);
        return channelFragment;
    }

    @Override
    protected HaikeBetterPresenter createPresenter() {
        return new HaikeBetterPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_channel;
    }

    @Override
    protected void initView() {
        if (channelBean == null && getArguments() != null) {
            channelBean = (ChannelBean) getArguments().getSerializable("channelBean");
        }
        if (mActivity == null) {
            mActivity = getActivity();
            mContext = mActivity;
        }
        if (categoryFragment == null) {
            categoryFragment = (CategoryFragment) getParentFragment();
        }

        // A newly laid-out list starts at offset zero, so the fade must start again from full
        // opacity.
        totalScrollRange = 0;

        // initView can run again for a recreated view while the fragment object lives on, and
        // EventBus throws when the same subscriber registers twice; onDestroyView undoes this
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These are static fields of ClassicsHeader, so the labels apply to every classic header
        // in the process, not just this fragment's.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以推荐";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "推荐完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "推荐失败";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";
        // This fragment handles both gestures: onRefresh reloads the recommendations and
        // onLoadMore fetches the next hot page.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            public void onChildViewAttachedToWindow(View view) {

            }

            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.article_player);
                if (jzvd != null) {
                    // Any exception while comparing the player's source is printed and ignored, so
                    // a detach never interrupts scrolling.
                    try {
                        // pause the playing video when its item scrolls away, unless it is in full screen
                        if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()) && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                            Jzvd.goOnPlayOnPause();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        //取消动画，防止item闪烁
        mRecyclerView.setItemAnimator(null);
        // The adapter is created only when the channel has a name; without it,
        // loadHaikeBetterSuccess keeps load-more off.
        if (channelBean != null && channelBean.channelName != null) {
            mAdapter = new HaikeBetterContentAdapter(getActivity(), null, channelBean.channelName);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setDuration(0);
            mAdapter.openLoadAnimation(null);
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: after scrolls of 50 and 25 pixels the total is 75, so alpha is 1 -
                // 75/150 = 0.5; at 150 or more the background is fully transparent.
                totalScrollRange += dy;
                if (totalScrollRange < 150) {
                    float alpha = 1 - (totalScrollRange / 150);
                    categoryFragment.changeChannelBgAlpha(alpha);
                } else {
                    categoryFragment.changeChannelBgAlpha(0);
                }

            }
        });
    }

    /**
     * True while the accumulated scroll is below the same 150-pixel threshold at which the fade
     * reaches zero.
     */
    public boolean inScrollRange() {
        return totalScrollRange < 150;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // autoRefresh plays the header animation and fires onRefresh, which starts the first load.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void updateData() {
        doClickRefresh();
    }

    /**
     * Ends whichever animation is running and re-enables both gestures, undoing what onRefresh and
     * onLoadMore switched off; callers may turn load-more off again afterwards.
     */
    private void finishAll() {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void loadHaikeBetterSuccess(List<BaseSearchBean> mList) {
        finishAll();
        // Without an adapter there is nothing to show or to page through, so load-more stays off.
        if (mAdapter == null) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // Old items are dropped before the recommendations go in, and the hot content is then
        // fetched from page 1 so that it follows them.
        mAdapter.getData().clear();
        mAdapter.refreshRecommendData(mList);
        hotPageNo = 1;
        mPresenter.getHotContent(hotPageNo);
        // Load-more stays off until the first hot page arrives and finishAll turns it back on.
        mRefreshLayout.setEnableLoadMore(false);
    }


    @Override
    public void loadBetterHotSuccess(List<BaseSearchBean> mList, int pageNo) {
        finishAll();
        if (mList != null && mList.size() > 0) {
            // The adapter receives the page number together with a mode of 1 for the first page
            // and 2 for later pages.
            if (pageNo == 1) {
                mAdapter.setHotContent(mList, 1, pageNo);
            } else {
                mAdapter.setHotContent(mList, 2, pageNo);
            }

            // A page with fewer than 10 items is treated as the last one: 7 items sets
            // no-more-data, while 10 leaves load-more open.
            if (mList.size() < 10) {
                mRefreshLayout.setNoMoreData(true);
                mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);

            } else {
                mRefreshLayout.setNoMoreData(false);

            }
        } else {

            mRefreshLayout.setNoMoreData(true);
            mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        }

        // If the list is still empty after the load, the adapter is set to show headers together
        // with the empty view, and empty view code 2 is used.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setHeaderAndEmpty(true);
            EmptyUtil.setEmpty(mActivity, 2, mRecyclerView, mAdapter);
        }

    }


    @Override
    public void loadBetterHotFail(int pageNo, boolean timeOutException) {
        finishAll();
        // The counter steps back one page, so the next onLoadMore, which increments first,
        // requests the failed page again: a failed page 3 leaves it at 2, and a failed page 1
        // leaves it at 0.
        if (pageNo == 1) {
            hotPageNo = 0;
        } else {
            hotPageNo = pageNo - 1;
        }
        if (mAdapter.getData().size() == 0) {
            // The empty view code is 1 for a timeout and 2 for any other failure.
            EmptyUtil.setEmpty(mActivity, timeOutException ? 1 : 2, mRecyclerView, mAdapter);
        }
    }

    @Override
    public void loadHaikeBetterFail() {
        finishAll();
    }

    @Override
    public void followSuccess(String authorId, String pgcId, String mediaType, String followType) {

        // A followType of "1" or "2" counts as a follow; any other value counts as an unfollow.
        UIUtils.showToast(followType.equals("1") || followType.equals("2") ? "关注成功" : "取消关注成功");

        // The local change goes through the same path as follow events received from the EventBus.
        refreshRelation(new RefreshRelationEvent(authorId, pgcId, mediaType, followType));
    }

    /**
     * Walks every ADVERT_HORIZONTAL item and each entry of its contentList, and sets the new
     * follow type on every entry whose media type matches and whose media id or pgc id matches;
     * all matches are updated, not only the first.
     */
    @Subscribe
    public void refreshRelation(RefreshRelationEvent event) {

        for (int i = 0; i < mAdapter.getData().size(); i++) {
            BaseSearchBean bean = mAdapter.getData().get(i);
            if (StrUtils.setString(bean.advertShowType).equals("ADVERT_HORIZONTAL")) {
                for (int j = 0; j < bean.contentList.size(); j++) {
                    BaseSearchBean searchBean = bean.contentList.get(j);
                    if (event != null && event.mediaType.equals(StrUtils.setString(searchBean.getMediaType())) &&
                            (event.mediaId.equals(StrUtils.setString(searchBean.getMediaId())) ||
                                    event.pgcId.equals(StrUtils.setString(searchBean.getPgcId()))
                            )) {
                        searchBean.setFollowedType(StrUtils.setString(event.relationType));
                        // For a row that is on screen, its nested list is refreshed in place at
                        // the matching position.
                        BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            RecyclerView recyclerView = holder.getView(R.id.rv_channel_horizontal);
                            if (recyclerView != null && recyclerView.getAdapter() != null) {
                                recyclerView.getAdapter().notifyItemChanged(j);
                            }
                        } else {
                            // the item is off screen: update the cached horizontal list holder instead
                            RecyclerView.RecycledViewPool pool = mRecyclerView.getRecycledViewPool();
                            // getRecycledView takes the holder out of the pool, so it is put back
                            // after its nested adapter is notified; if the pool holds no such
                            // holder, the exception is caught and nothing changes.
                            BaseViewHolder viewHolder = (BaseViewHolder) pool.getRecycledView(BaseDataBean.TYPE_HORIZONTAL);
                            try {
                                RecyclerView recyclerView = viewHolder.getView(R.id.rv_channel_horizontal);
                                if (recyclerView != null && recyclerView.getAdapter() != null) {
                                    recyclerView.getAdapter().notifyItemChanged(j);
                                }
                                pool.putRecycledView(viewHolder);
                            } catch (Exception e) {

                            }

                        }
                    }
                }
            }
        }
    }

    @Override
    public void followFail(String mediaId, String followType) {
        UIUtils.showToast(followType.equals("1") || followType.equals("2") ? "关注失败" : "取消关注失败");
    }

    public void startTopicInfo(Long topicId) {

        Intent intent = new Intent(mActivity, TopicInfoActivity.class);
        // The extra is added only when the id is not null.
        if (topicId != null) {
            intent.putExtra("topic_info", topicId);
        }
        startActivity(intent);

    }

    @Override
    public void deleteMyVideoSuccess(BaseSearchBean deleteBeanList) {

        List<BaseSearchBean> itemList = mAdapter.getData();
        for (int i = 0; i < itemList.size(); i++) {
            // Ids are compared through StrUtils.setString, and only the first matching item is
            // removed.
            if (StrUtils.setString(itemList.get(i).getId()).equals(StrUtils.setString(deleteBeanList.getId()))) {
                mAdapter.remove(i);
                break;
            }
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

        // Refresh is disabled while a page loads so the two requests cannot overlap; finishAll
        // enables it again when the presenter answers.
        mRefreshLayout.setEnableRefresh(false);
        hotPageNo++;
        mPresenter.getHotContent(hotPageNo);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clears any earlier end-of-list state and blocks load-more until the recommendations and
        // the first hot page have arrived.
        mRefreshLayout.setNoMoreData(false);
        mRefreshLayout.setEnableLoadMore(false);
        mPresenter.loadHaikeBetter();

    }

    @Override
    public void doClickRefresh() {
        // The refresh layout is null before the views are bound, so an early call does nothing;
        // scrolling to the top first makes the refresh header visible.
        if (mRefreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void doDoubleClickRefresh() {
        // Does exactly what doClickRefresh does.
        if (mRefreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }
}
