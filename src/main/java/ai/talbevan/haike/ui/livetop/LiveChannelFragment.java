/*
 * Shows one live channel page. The page loads the channel's entries through LiveChannelPresenter,
 * then recommended lives, and merges them. It moves the "LIVE_ALL_KIND" entry to the end and feeds
 * the result to ItemAdapter inside a pull-to-refresh RecyclerView. Scroll distance is summed in
 * totalScrollRange to fade the parent CategoryFragment's background over the first 150 px. The
 * on-screen top of the category item (lastItem) sets the alpha of a sticky tab row whose tabs
 * match that item's ViewPager. ItemAdapter callbacks and tab selection keep the sticky tabs and
 * the embedded pager in step. initStart must reset this scroll and pager state before each reload.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.ChannelBean;
import ai.talbevan.haike.bean.LiveTypeBean;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.ui.category.CategoryFragment;
import ai.talbevan.haike.ui.livetop.ItemAdapter.AllTypeHolder;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.LogShow;
import ai.talbevan.haike.utils.NetCheckUtil;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.UnNetOrDataView;
import ai.talbevan.haike.widget.newrecyclerview.PullRefreshRecyclerView;
import ai.talbevan.haike.widget.newrecyclerview.WrapContentLinearLayoutManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.flyco.tablayout.LivingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveChannelFragment extends BaseFragment<LiveChannelPresenter>
        implements LiveChannelView, OnRefreshLoadMoreListener, ItemAdapter.PagerChangeListener {

    @BindView(R.id.rv_top)
    PullRefreshRecyclerView rv_top;
    private ItemAdapter mAdapter;
    private List<BaseSearchBean> mList;

    private Context mContext;
    private long mFirstClick;
    private CategoryFragment categoryFragment;
    private Activity mActivity;
    private ChannelBean channelBean;
    /**
     * A running sum of the dy values from onScrolled, not a measured position. It is reset to 0 by
     * initStart, by the dispatch listener and after recommendations load.
     */
    private float totalScrollRange = 0;
    /**
     * This is the list instance handed to ItemAdapter; it is always cleared and refilled in place
     * so the adapter's reference stays valid.
     */
    List<BaseSearchBean> liveList = new ArrayList<>();
    /**
     * itemView of the category holder, captured after a layout pass; while it is null the sticky
     * tabs are hidden.
     */
    private View lastItem;
    private AllTypeHolder allTypeHolder;
    @BindView(R.id.stl_tablayout)
    LivingTabLayout stlTablayout;
    private List<LiveTypeBean> typeList;
    private List<Fragment> fragments;
    private Fragment currentFragment;
    /**
     * Recomputed in setFragment and passed to the adapter. onGridClick also uses it to choose how
     * far to scroll back.
     */
    Boolean hasRecommend = false;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.un_net_view)
    UnNetOrDataView unNetOrDataView;
    private AllTypeHolder itemHolder;

    /**
     * State is set on fields, and the channel also in the arguments; an instance the system
     * recreates takes them back in initView.
     */
    public static LiveChannelFragment newInstance(CategoryFragment categoryFragment, Activity activity, ChannelBean channelBean) {
        LiveChannelFragment fragment = new LiveChannelFragment();
        fragment.channelBean = channelBean;
        fragment.mContext = activity;
        fragment.mActivity = activity;
        fragment.categoryFragment = categoryFragment;
        Bundle args = new Bundle();
        args.putSerializable("channelBean", channelBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_live_top;
    }

    @Override
    protected LiveChannelPresenter createPresenter() {
        return new LiveChannelPresenter();
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        if (channelBean == null && getArguments() != null) {
            channelBean = (ChannelBean) getArguments().getSerializable("channelBean");
        }
        // getParentFragment is cast without a check, so a parent of another type throws
        // ClassCastException. A null parent leaves the field null, and every later use is
        // null-guarded.
        if (mActivity == null) {
            mActivity = getActivity();
            mContext = mActivity;
        }
        if (categoryFragment == null) {
            categoryFragment = (CategoryFragment) getParentFragment();
        }
        WrapContentLinearLayoutManager liveChannelManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_top.setLayoutManager(liveChannelManager);
        // Cleared before the adapter is built so a recreated view starts from an empty list.
        liveList.clear();
        initStart();
        rv_top.setNestedScrollingEnabled(true);
        // setListener needs rv_top bound and returns early without it.
        setListener();
        mAdapter = new ItemAdapter(getActivity(), liveList, false);
        rv_top.setAdapter(mAdapter);
        mAdapter.setRefresh(true);//允许刷新
        mAdapter.setPagerChangeListener(this);
        if (mContext != null) {
            if (NetCheckUtil.checkNet(mContext)) {
                // Load chain: loadLiveChannel, then loadLiveChannelSuccess, then
                // getRecommendLive(1), then loadLiveListSuccess, then setFragment.
                mPresenter.loadLiveChannel(channelBean);
            } else {
                UIUtils.unNetDialog(mContext);
                // On a first view creation mList is still null here and is passed to the
                // empty-state view as it is.
                EmptyUtil.setEmpty(1, unNetOrDataView, mList);
            }
        }
    }

    private void initStart() {
        totalScrollRange = 0;
        lastItem =null;
        allTypeHolder = null;
        currentFragment = null;
        fragments =null;
        if (categoryFragment != null)
        categoryFragment.changeLiveChannelBgAlpha(1);   //透明度开始


    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.un_net_view})
    public void click(View view) {
        // Retry from the no-network view; unlike pull-to-refresh, it reloads without checking the
        // network first.
        switch (view.getId()) {
            case R.id.un_net_view:
                initStart();
                mPresenter.loadLiveChannel(channelBean);
                break;
        }
    }

    @Override
    protected void setListener() {
        if (rv_top == null) {
            return;
        }
        rv_top.setOnRefreshListener(new PullRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                initStart();

                if (mContext != null) {
                    if (NetCheckUtil.checkNet(mContext)) {
                        mPresenter.loadLiveChannel(channelBean);
                    } else {
                        ToastUtils.show(mContext, "网络不稳定，请检查网络连接后重试");
                        // Stops the refresh indicator, because no load callback will arrive to
                        // stop it.
                        rv_top.stopRefresh();
                    }
                }
            }
        });
        rv_top.setNeedDispatchListener(new PullRefreshRecyclerView.DispatchListener() {
            @Override
            public void dispatchListener(int state) {

                // Any dispatch state resets the offset and shows the parent background fully
                // opaque.
                totalScrollRange = 0;
                if (categoryFragment != null) categoryFragment.changeLiveChannelBgAlpha(1);   //透明度开始

            }
        });


        rv_top.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: after scrolls of 60 and 30 px the total is 90, so the alpha is 1 -
                // 90/150 = 0.4. Once the total reaches 150 the alpha stays 0, and upward scrolls
                // (negative dy) lower the total again.
                totalScrollRange = totalScrollRange + dy;
                if (totalScrollRange < 150) {
                    float change = 1 - totalScrollRange / 150;
                    if (categoryFragment != null) categoryFragment.changeLiveChannelBgAlpha(change);
                } else {
                    if (categoryFragment != null) categoryFragment.changeLiveChannelBgAlpha(0);
                }
                if(lastItem!=null)
                {
                    if( stlTablayout!=null) {
                        // While the category item's top is above 52dp (T px) from the list top,
                        // the tab alpha is (1 - top/T) * 3. It reaches 1 at top = 2T/3, for
                        // example (1 - 1/3) * 3 = 1. It is forced to 1 once the top is within 10
                        // px, and it is 0 while the top is at or below T.
                        if (lastItem.getTop() < ScreenUtils.dp2px(mActivity, 52)) {
                            float mTop = lastItem.getTop();

                            float all = ScreenUtils.dp2px(mActivity, 52);
                            stlTablayout.setAlpha((1 - mTop / all) * 3);
                            if (lastItem.getTop() <= 10) {
                                stlTablayout.setAlpha(1f);
                            }

                        } else {

                            stlTablayout.setAlpha(0f);
                        }
                    }
                }else{

                    // Without a captured category item the tabs stay invisible; stlTablayout is
                    // not null-checked on this branch.
                    stlTablayout.setAlpha(0f);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Subscribe
    public void refreshRelation(RefreshRelationEvent refreshRelationEvent) {

    }

    /**
     * 加载，直播频道顶部的列表
     * @param liveChannelBeans
     */
    @Override
    public void loadLiveChannelSuccess(List<BaseSearchBean> liveChannelBeans) {
        // The old list object is emptied before being replaced. liveList holds its own copies of
        // the references, so the adapter's data is not emptied with it.
        if (mList != null) {
            mList.clear();
        }
        mList = liveChannelBeans;
        rv_top.stopRefresh();
        // Recommendations are requested only after channel data arrives, so mList is already set
        // when loadLiveListSuccess runs.
        mPresenter.getRecommendLive(1);//获取推荐列表
    }

    /**
     * 加载推荐列表成功
     * @param data
     */
    @Override
    public void loadLiveListSuccess(List<BaseSearchBean> data) {
        // Recommendations are appended only when the first element is non-null. This relies on
        // loadLiveChannelSuccess having set mList to a non-null list first.
        if (data != null && data.size() > 0) {
            if (data.get(0) != null) {
                mList.addAll(data);
            }
        }

        EmptyUtil.setEmpty(2, unNetOrDataView, mList);
        totalScrollRange = 0;
        // Receives the merged list for display and the raw recommendation list, which decides
        // hasRecommend.
        setFragment(mList, data);
    }

    @Override
    public void loadLiveListFail() {

    }


    @Override
    public void loadHaikeBetterFail(boolean success) {
        EmptyUtil.setEmpty(success, unNetOrDataView, mList);
    }

    /**
     * 更新首页列表
     *
     * @param liveChannelBeans
     * @param recommendList
     */
    private void setFragment(List<BaseSearchBean> liveChannelBeans, List<BaseSearchBean> recommendList) {

        List<LiveTypeBean> listTypes = new ArrayList<>();

        // An empty list returns before anything changes, so liveList and the tabs keep their
        // previous content.
        if(liveChannelBeans.size()<=0){
            return;
        }
        BaseSearchBean l = null;
        for (int i = 0; i < liveChannelBeans.size(); i++) {
            BaseSearchBean liveTopBean = liveChannelBeans.get(i);
            // contentType must be non-null. Every LIVE_ALL_KIND entry adds its kinds to the tabs,
            // but only the last one found is kept in l and moved.
            if (liveTopBean.contentType.equals("LIVE_ALL_KIND")) {
                for (LiveTypeBean liveTypeBean : liveTopBean.getAllkind().getContent()) {
                    listTypes.add(liveTypeBean);
                }
                l = liveTopBean;
            }

        }
        if (l != null&&liveChannelBeans.size()>0) {
            // Remove then add moves the category entry to the end; for example [A, K, B] becomes
            // [A, B, K]. onGridClick relies on this when it scrolls to the bottom.
            liveChannelBeans.remove(l);
            liveChannelBeans.add(l);
        }

        // hasRecommend uses the same test as loadLiveListSuccess: the list is non-empty and its
        // first element is non-null.
        if (recommendList != null && recommendList.size() > 0) {
            if (recommendList.get(0) != null) {
                hasRecommend = true;
            } else {
                hasRecommend = false;
            }

        } else {
            hasRecommend = false;
        }

        // Refilled in place, then notifyAdapter redraws the list with the new recommendation
        // padding.
        liveList.clear();
        mAdapter.setHasRecommend(hasRecommend);
        mAdapter.setRefresh(true);
        liveList.addAll(liveChannelBeans);
        rv_top.notifyAdapter();
        //刷新，直播频道的直播分类 栏目
        setAllType(listTypes);

    }


    /**
     * A null or empty kind list leaves the existing tabs and typeList unchanged.
     */
    private void setAllType(List<LiveTypeBean> mList) {
        if (mList != null&&mList.size()>0) {
            allTypeHolder=null;
            typeList = mList;
            String[] titles = new String[mList.size()];
            for (int i = 0; i < mList.size(); i++) {
                titles[i] = StrUtils.setString(mList.get(i).getKindName());

            }
            //直播分类标签

            final ViewPager pager = new ViewPager(mContext);
            // This pager is not added to any layout here; it only gives LivingTabLayout a page
            // count for the titles. Real page switching goes through allTypeHolder.viewpager in
            // onTabSelect.
            pager.setAdapter(new LivePager(titles));
            stlTablayout.setViewPager(pager, titles);
            stlTablayout.setCurrentTab(0);

            stlTablayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if (allTypeHolder != null && allTypeHolder.viewpager != null)
                        allTypeHolder.viewpager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {
                    // Reselecting a tab hands that page the outer list and refreshes its data; it
                    // does nothing until pagerChange has supplied the fragment list.
                    if (fragments != null && fragments.get(position) != null && fragments.get(position) instanceof LiveChannelItemFragment) {
                        ((LiveChannelItemFragment) fragments.get(position)).setRvTop(rv_top);
                        ((LiveChannelItemFragment) fragments.get(position)).refreshData();
                    }
                }
            });

        }

    }

    /**
     * Uses the same 150 px threshold as the background fade in onScrolled.
     */
    public boolean inScrollRange() {
        return totalScrollRange < 150;
    }

    /**
     * 直播分类标签页适配器
     */
    class LivePager extends PagerAdapter {
        /**
         * Only the title count is used; LivePager supplies a page count for the tab layout.
         */
        private String[] strings;

        public LivePager(String[] strings) {
            this.strings = strings;
        }

        @Override
        public int getCount() {
            return strings.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return false;
        }
    }

    @Override
    public void pagerChange(List<Fragment> fragments, int position) {

        // The fragment list is kept so onTabReselect can reach each page. The page at position is
        // cast to LiveChannelItemFragment, so every page must be of that type, and position must
        // be within the list.
        this.fragments = fragments;
        if (stlTablayout != null) {
            stlTablayout.setCurrentTab(position);

        }
        if (fragments != null && fragments.size() > 0) {
            currentFragment = fragments.get(position);

            ((LiveChannelItemFragment) currentFragment).setRvTop(rv_top);

        }

    }

    @Override
    public void getViewHolder(AllTypeHolder holder) {
        allTypeHolder = holder;
        final AllTypeHolder allTypeHolder = holder;


        if (rl_root != null) {
            // The item view is used only after a global layout pass has run. The listener then
            // removes itself, so lastItem is captured once per holder delivered.
            rl_root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {


                    if (allTypeHolder != null) {
                        LogShow.d("lastItem onGlobalLayout ");
                        lastItem = allTypeHolder.itemView;
                        rl_root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }


                }
            });
        }

    }

    @Override
    public void onGridClick(LiveTypeBean typeBean) {

        if (typeBean == null) {
            return;
        }

        int height = ScreenUtils.getImageHeightWidth(mContext, 1.777777778f);
        int margin = ScreenUtils.dp2px(mContext, 14);
        int mHeight = ScreenUtils.dp2px(mContext, 50);
        int dip2px = ScreenUtils.dp2px(mContext, 16) * 2;

        int dp2px = ScreenUtils.dp2px(mContext, 16) * 2;
        if (rv_top != null) {
            // Scrolling by Integer.MAX_VALUE stops at the list's end, which brings up the category
            // entry that setFragment moved last. The list then scrolls back 16dp when
            // recommendations exist and 32dp when they do not.
            rv_top.scrollBy(0, Integer.MAX_VALUE);

            //还得滑动上去16
            if (hasRecommend) {
                rv_top.scrollBy(0, -ScreenUtils.dip2px(mContext, 16));
            } else {
                //加上推荐vpo上去一点
                rv_top.scrollBy(0, -ScreenUtils.dip2px(mContext, 32));
            }

        }

        if (typeList != null&&typeList.size()>0) {
            for (int i = 0; i < typeList.size(); i++) {
                // The tapped kind's id is compared with each tab's kindId. The first match selects
                // that tab and pager page, shows the tabs fully and stops; with no pager holder
                // yet, it stops before selecting anything.
                if (StrUtils.setString(typeBean.getKindId()).equals(typeList.get(i).getKindId())) {
                    if (allTypeHolder == null || allTypeHolder.viewpager == null) {
                        return;
                    }
                    stlTablayout.setCurrentTab(i);
                    allTypeHolder.viewpager.setCurrentItem(i);
                    if( stlTablayout!=null){
                        stlTablayout.setAlpha(1f);
                    }
                    return;
                }
            }
        }





    }

    @Override
    public void doClickRefresh() {

        // Scrolls to the top, resets scroll and pager state, shows the refresh indicator, then
        // reloads the channel.
        rv_top.scrollToPosition(0);



        initStart();
        rv_top.autoRefresh();

        mPresenter.loadLiveChannel(channelBean);

    }

    @Override
    public void doDoubleClickRefresh() {
        // Does the same steps as doClickRefresh.
        rv_top.scrollToPosition(0);
        initStart();
        rv_top.autoRefresh();

        mPresenter.loadLiveChannel(channelBean);

    }

    public void updateData() {
        // External callers trigger the same reset and reload as a single tap.
        doClickRefresh();
    }
}
