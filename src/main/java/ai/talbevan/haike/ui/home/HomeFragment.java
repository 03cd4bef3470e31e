/*
 * Shows the home video feed in one of two layouts: a vertically paged full-screen player, or a
 * scrolling list that auto-plays. Both adapters read one shared list of BaseSearchBean items.
 * initData asks the server which layout to open first, and showFullPage or showListPage then
 * builds the matching adapter on first use and requests data through the presenter.
 * loadHomeVideoSuccess replaces or appends items and notifies whichever adapters exist. It also
 * carries the paging cursor (currentVideoPage, lastTime) from the first returned item's
 * RecommendInfo into the next request. Playback is paused through saveCurrentState and Jzvd when
 * the fragment hides, pauses or switches layout, and resumed later through delayed handler
 * messages.
 */
package ai.talbevan.haike.ui.home;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.AdBean;
import ai.talbevan.haike.bean.AdContentBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.ChannelBean;
import ai.talbevan.haike.bean.HomeDisplayBean;
import ai.talbevan.haike.bean.RecommendInfo;
import ai.talbevan.haike.bean.ThemeColor;
import ai.talbevan.haike.bean.ThemeConfig;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.attention.AttentionActivity;
import ai.talbevan.haike.ui.attention.ScrollAutoPlayListener;
import ai.talbevan.haike.ui.homevideo.PagerVideoAdapter;
import ai.talbevan.haike.ui.main.CurrentPageMediaIdEvent;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.main.MainFragment;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.search.SearchActivity;
import ai.talbevan.haike.ui.topicinfo.TopicInfoActivity;
import ai.talbevan.haike.ui.vote.VoteActivity;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StatusBarUtil;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.BallPulseView;
import ai.talbevan.haike.widget.OnPagerListener;
import ai.talbevan.haike.widget.PagerLayoutManager;
import ai.talbevan.haike.widget.SwipeRefreshLayoutHome;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.aliyun.svideo.common.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the HomeView that HomePresenter reports results to, and as the refresh and load-more
 * listener of the list layout's SmartRefreshLayout.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView, OnRefreshLoadMoreListener {

    @BindView(R.id.recycler_view) RecyclerView fullRecyclerView;
    @BindView(R.id.ball_view) BallPulseView ballView;
    @BindView(R.id.iv_ad) ImageView ivAd;
    @BindView(R.id.ll_list_page) RelativeLayout llListPage;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayoutHome swipeRefreshLayout;
    @BindView(2131297829) RecyclerView listRecyclerView;
    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_search) ImageView ivSearch;
    @BindView(R.id.iv_change) ImageView ivChange;
    @BindView(R.id.rl_par) RelativeLayout rl_par;
    @BindView(R.id.tv_attention) TextView tvAttention;
    @BindView(R.id.tv_live) TextView tvLive;
    @BindView(R.id.view_bar)
    View viewBar;
    /**
     * These two values are also compared against showPage, passed as itemChanged's fromMode, and
     * written as the literals 0 and 1 in refresh.
     */
    public final static int FULL_MODE = 0;
    public final static int LIST_MODE = 1;
    /**
     * Starts as FULL_MODE until initData's callback picks a layout. Every pager callback checks
     * it, so a full-screen holder is never toggled while the list is showing.
     */
    private int currentMode = FULL_MODE;
    private PagerVideoAdapter fullAdapter;//全屏
    private HomeVideoListAdapter listAdapter;//列表
    /**
     * The same instance is handed to both adapters. It is only ever cleared and refilled, never
     * reassigned, so both views stay bound to the current data.
     */
    private List<BaseSearchBean> homeVideoBeanList = new ArrayList<>();
    PagerVideoAdapter.PagerVideoHolder holder;
    private PagerLayoutManager pagerLayoutManager;
    private AdBean materialListBean;//广告对象
    private MainFragment mainFragment;
    /**
     * Holds the last selected pager position. onPageSelected compares the new position against it
     * to tell a forward swipe from a backward one.
     */
    private Integer viewpagerIndex = 0;//viewpagerIndex的索引
    /**
     * Taken from RecommendInfo.getCurrent on each successful load. It is reset to 1 when the
     * returned lastTime is "0".
     */
    private int currentVideoPage = 1;
    /**
     * Shared by both layouts, so switching between them scrolls the new view to the same item.
     */
    private int currentPosition;//滑动的位置
    /**
     * Starts true so that the first switch to the list auto-plays. saveCurrentState overwrites it
     * with whether a list video was actually playing or preparing.
     */
    private boolean lastListPlayState = true;
    //偏好 0 全屏 1 列表
    private int showPage;
    /**
     * 首页视频的加载更多
     */
    private boolean homeLoadMoreDoing;
    /**
     * Mirrors the last onHiddenChanged value. The scroll-permission decisions and onResume read
     * it.
     */
    private boolean hidden = false;
    private AppCompatActivity activity;

    /**
     * activity is set through this factory; an instance that the framework recreates takes it
     * from its host in initView.
     */
    public static HomeFragment newInstance(AppCompatActivity activity) {
        HomeFragment fragment = new HomeFragment();
        fragment.activity = activity;
        return fragment;
    }

    public int getViewpagerIndex() {
        return viewpagerIndex;
    }

    /**
     * A single handler serves all five buttons and switches on the clicked view's id.
     */
    @OnClick({R.id.iv_ad, R.id.ll_attention, R.id.tv_live, R.id.iv_change, R.id.iv_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                // Does nothing until setAd has stored a material. Each supported content type also
                // needs its own field to be non-empty, and any other content type is ignored.
                if (materialListBean != null) {
                    String contentType = materialListBean.getContentType();
                    String accessUrl = materialListBean.getAccessUrl();
                    String fileCode = materialListBean.getFileCode();
                    if ("CT006".equals(contentType) && !TextUtils.isEmpty(fileCode)) {
                        Intent intent = new Intent(mActivity, TopicInfoActivity.class);
                        // fileCode is parsed as a long and passed as the topic id.
                        intent.putExtra("topic_info", Long.parseLong(fileCode));
                        startActivity(intent);
                    } else if ("CT014".equals(contentType) && !TextUtils.isEmpty(accessUrl)) {
                        Intent intent = new Intent(mActivity, VoteActivity.class);
                        intent.putExtra("vote_url", accessUrl);
                        startActivity(intent);
                    } else if ("CT004".equals(contentType) && !TextUtils.isEmpty(accessUrl)) {
                        try {
                            // Wrapped in try because startActivity throws when no installed app
                            // can handle the parsed URI.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(accessUrl)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.iv_change:
                // Must run while currentMode still names the layout being left. That way the list
                // play state is captured, or the full-screen page is marked invisible, before the
                // mode changes.
                saveCurrentState();
                if (currentMode == FULL_MODE) {
                    showListPage();
                } else {
                    showFullPage();
                }
                // Runs after the switch, so it resumes playback in the newly shown layout.
                startVideoPlay();
                break;
            case R.id.iv_search:
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
            case R.id.ll_attention:
                startActivity(new Intent(mActivity, AttentionActivity.class));
                break;
            case R.id.tv_live:
                Intent intent = new Intent(mActivity, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("toChannelType", "toLive");
                intent.putExtras(bundle);
                // With SINGLE_TOP, a MainActivity already on top receives this bundle through
                // onNewIntent instead of a new instance being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
        }
    }

    /**
     * 切换全屏布局
     */
    private void showFullPage() {
        if (mActivity instanceof MainActivity) {
            // The first argument is true only while this fragment is not hidden. The full layout
            // otherwise always passes false as the second argument, whereas the list layout passes
            // true.
            if (hidden) {
                ((MainActivity) mActivity).setCanScroll(false, false);
            } else {
                ((MainActivity) mActivity).setCanScroll(true, false);
            }
        }
        if (ivAd.getVisibility() != View.VISIBLE) {
            ivAd.setVisibility(View.VISIBLE);
        }
        currentMode = FULL_MODE;
        tvAttention.setVisibility(View.VISIBLE);
        fullRecyclerView.setVisibility(View.VISIBLE);
        ivSearch.setImageResource(R.drawable.icon_sousuo_w);
        ivChange.setImageResource(R.drawable.icon_qianhuan_g);
        smartRefreshLayout.setVisibility(View.GONE);
        // A transparent background lets the full-screen video show behind the header row.
        llListPage.setBackgroundColor(Color.parseColor("#00ffffff"));
        // Relies on mainFragment having been set in initView, so this method must not run before
        // initView.
        mainFragment.styleSwitch=true;
        mainFragment.switchBottomTheme(true);
        if (activity != null) {
            StatusBarUtil.setDarkMode(activity);
        }
        if (fullAdapter == null) {
            initFullAdapter();
        }
        // The listener exists only once the list has been built. Its position comes from list
        // scrolling, so returning to full screen lands on the item last seen in the list.
        if (scrollAutoPlayListener != null) {
            //滑动回到滑动条处
            currentPosition = scrollAutoPlayListener.getPosition();
        }
        fullRecyclerView.scrollToPosition(currentPosition);
    }

    /**
     * 全屏list
     */
    private void initFullAdapter() {
        // Fetches the first page only when the server preference is full mode. Under the list
        // preference the list's autoRefresh has already fetched into the shared list. The first
        // argument is 0 on full-screen paths and 1 on list paths. The last argument is 0 on
        // refresh paths and 1 on load-more paths, which matches how loadHomeVideoSuccess treats
        // its action.
        if (showPage == 0) {
            mPresenter.getHomeVideo(0, currentVideoPage, lastTime, 0);
        }
        fullAdapter = new PagerVideoAdapter(activity, homeVideoBeanList, getChildFragmentManager(), this);
        pagerLayoutManager = new PagerLayoutManager(activity, OrientationHelper.VERTICAL);
        pagerLayoutManager.setOnViewPagerListener(new OnPagerListener() {
            @Override
            public void onInitComplete(View view) {
                // The first page to be laid out becomes visible, which starts its playback state.
                if (currentMode == FULL_MODE) {
                    PagerVideoAdapter.PagerVideoHolder pagerVideoHolder = (PagerVideoAdapter.PagerVideoHolder) fullRecyclerView.getChildViewHolder(view);
                    pagerVideoHolder.setUserVisible(true);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                // A page scrolled away is marked invisible before the next page is selected.
                if (currentMode == FULL_MODE) {
                    PagerVideoAdapter.PagerVideoHolder pagerVideoHolder = (PagerVideoAdapter.PagerVideoHolder) fullRecyclerView.getChildViewHolder(view);
                    pagerVideoHolder.setUserVisible(false);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {
                if (currentMode == FULL_MODE) {
                    // Repeated selection callbacks for the same page are ignored, so history,
                    // events and load-more fire once per page.
                    if (prevSelectedPosition != position) {
                        PagerVideoAdapter.PagerVideoHolder pagerVideoHolder = (PagerVideoAdapter.PagerVideoHolder) fullRecyclerView.getChildViewHolder(view);
                        pagerVideoHolder.setUserVisible(true);
                        currentPosition = position;
                        if (homeVideoBeanList != null && homeVideoBeanList.size() > 0) {
                            setJumpPersonalActivity(position);
                        }
                        // 上滑加载
                        if (position > viewpagerIndex && homeVideoBeanList != null) {
                            if (position == homeVideoBeanList.size() - 3) {
                                if (!homeLoadMoreDoing) {
                                    loadMore();
                                }
                            }
                        }
                        // Covers short lists where size - 3 can never be reached. For example,
                        // with 2 items the target is -1, so only the bottom check can trigger a
                        // load.
                        if (isBottom) {
                            if (!homeLoadMoreDoing) {
                                loadMore();
                            }
                        }
                        // Both positions are recorded only after the checks, so the next callback
                        // compares against this page.
                        viewpagerIndex = position;
                        prevSelectedPosition = position;
                    }
                }
            }
        });
        fullRecyclerView.setLayoutManager(pagerLayoutManager);
        fullRecyclerView.setAdapter(fullAdapter);
    }

    /**
     * -1 makes the very first selection of position 0 count as a change.
     */
    private int prevSelectedPosition = -1;
    /**
     * Pauses whatever Jzvd player is current, then schedules a resume 500 ms later for the active
     * layout. Message 200 marks the current pager page visible. Message 100 replays an idle scroll
     * state so the list's auto-play listener picks a video. The list is resumed only if it was
     * playing when last saved.
     */
    public void startVideoPlay() {
        try {
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currentMode == FULL_MODE) {
            if (fullAdapter != null) {
                handler.sendEmptyMessageDelayed(200, 500);
            }
        } else if (lastListPlayState && scrollAutoPlayListener != null) {
            handler.sendEmptyMessageDelayed(100, 500);
        }
    }

    /**
     * 切换列表布局
     */
    private void showListPage() {
        // The list layout always passes (false, true), whatever the hidden state.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setCanScroll(false, true);
        }
        // The ad image is hidden in the list layout and shown again by showFullPage.
        if (ivAd.getVisibility() != View.GONE) {
            ivAd.setVisibility(View.GONE);
        }
        currentMode = LIST_MODE;
        tvAttention.setVisibility(View.GONE);
        fullRecyclerView.setVisibility(View.GONE);
        ivSearch.setImageResource(R.drawable.icon_sousuo_c);
        ivChange.setImageResource(R.drawable.icon_qianhuan_c);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        llListPage.setBackgroundColor(Color.parseColor("#ffffffff"));
        mainFragment.styleSwitch=false;
        mainFragment.switchBottomTheme(false);
        // The list adapter and its listeners are built only on the first switch to this layout.
        if (listAdapter == null) {
            initListAdapter();
        }
        if (activity != null) {
            StatusBarUtil.setLightMode(activity);
        }
        // Uses the position last selected in the pager, so the list opens at the same item.
        listRecyclerView.scrollToPosition(currentPosition);
    }

    /**
     * 初始化list
     */
    private void initListAdapter() {
        // Both adapters receive the same homeVideoBeanList instance.
        listAdapter = new HomeVideoListAdapter(getActivity(), getFragmentManager(), homeVideoBeanList, this);
        // A tap opens the detail screen with the whole shared list, the tapped index and the
        // current page number.
        listAdapter.setVideoItemClickListener(i -> JumpUtils.toVideoDetail(mActivity, homeVideoBeanList, i, currentVideoPage, "home_type_list"));
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        listRecyclerView.setLayoutManager(layoutManager);
        listRecyclerView.setAdapter(listAdapter);
        listRecyclerView.setItemAnimator(null);
        // Reuses an existing listener, so the position that showFullPage reads is not lost.
        if (scrollAutoPlayListener == null)//防止覆盖
            scrollAutoPlayListener = new ScrollAutoPlayListener();

        listRecyclerView.addOnScrollListener(scrollAutoPlayListener);

        listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // When a list item starts playing, videoEnd must run before playItem is overwritten. It
        // compares the new item against the previous one to decide whether to record the previous
        // play.
        listAdapter.setPlayListner((jzvdStd,item,playTimes) -> {
            videoEnd(item);
            playJzvdStd = jzvdStd;
            playItem = item;
            this.playTimes = playTimes;
        });

        // Under the list preference, autoRefresh triggers onRefresh, which performs the first
        // fetch.
        if (showPage == 1) {
            //上拉加载 下拉刷新
            smartRefreshLayout.autoRefresh();
        }
    }

    private BaseSearchBean playItem;
    private JzvdStd playJzvdStd;
    /**
     * Records an end-of-play statistic for the previously playing item only when a different item
     * starts. For example, if A was playing and B starts, A is reported with the length parsed
     * from its player's current-time text and the stored playTimes. If A restarts, nothing is
     * reported. The list adapter's play count is reset either way.
     */
    public void videoEnd(BaseSearchBean item) {
       String id = item.getId();
        if (playItem != null && playJzvdStd != null && !StrUtils.setString(playItem.getId()).equals(StrUtils.setString(id))) {
            SCStatistics.videoEndTrack(playItem, UIUtils.getPlayLength(playJzvdStd.currentTimeTextView.getText().toString()),playTimes);
        }
        if (listAdapter != null) {
            listAdapter.setPlayTimes(0);
        }
    }
    /**
     * Play count reported by the list adapter's play listener, sent along with the end-of-play
     * statistic.
     */
    private int playTimes = 0;

    /**
     * 关注关系变化后更新对应的数据
     */
    @Subscribe
    public void eventMessage(RefreshRelationEvent event) {
        // Nothing to update until the list has items.
        if (homeVideoBeanList == null || homeVideoBeanList.size() == 0) {
            return;
        }
        for (int i = 0; i < homeVideoBeanList.size(); i++) {
            BaseSearchBean bean = homeVideoBeanList.get(i);
            // Every matching item is updated, since several entries can match the same event.
            if (StrUtils.isSame(bean, event)) {
                bean.setFollowType(event.relationType + "");
                Bundle bundle = new Bundle();
                bundle.putString("follow_type", bean.followType);
                // The position that raised the event is skipped because it already shows the new
                // state. Other matches receive a partial payload carrying only follow_type. Only
                // the full-screen adapter is notified here.
                if (i != event.position && fullAdapter != null) {
                    fullAdapter.notifyItemChanged(i, bundle);
                }
            }
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView() {
        // The guard avoids EventBus rejecting a second registration when initView runs again for a
        // recreated view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pads the header by the status bar height so it starts below the status bar.
            rl_par.setPadding(0, StatusBarUtil.getStatusBarHeight(mActivity),
                    0, 0);
        }
        // Assumes the parent fragment is a MainFragment. The layout switches write to its
        // styleSwitch and bottom theme.
        mainFragment = (MainFragment) getParentFragment();
        if (activity == null) {
            // Covers instances created by the framework rather than by newInstance.
            activity = (AppCompatActivity) getActivity();
        }
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Pull-to-refresh in full-screen mode re-requests the first page with action 0, which
        // replaces the list.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mPresenter.getHomeVideo(0, currentVideoPage, lastTime, 0);
        });
        swipeRefreshLayout.setHomeFragment(this);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Flips on every pulse tick of the ad image, alternating between shrinking and restoring.
     */
    private boolean scale = true;

    /**
     * Bound to the main looper, so delayed play messages touch views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {//列表自动播放
                scrollAutoPlayListener.onScrollStateChanged(listRecyclerView, RecyclerView.SCROLL_STATE_IDLE);
            } else if (msg.what == 200) {//分页
                // The first attached child of the pager layout manager is treated as the current
                // page.
                View itemView = pagerLayoutManager.getChildAt(0);
                if (itemView != null)
                    try {
                        PagerVideoAdapter.PagerVideoHolder holder = (PagerVideoAdapter.PagerVideoHolder) fullRecyclerView.getChildViewHolder(itemView);
                        holder.setUserVisible(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    };
    @Override
    protected void initData() {
        // Horizontal scrolling stays locked and the loading balls animate until the layout is
        // chosen and the first load returns.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setCanScroll(false, true);
        }
        if (ballView != null) {
            ballView.setVisibility(View.VISIBLE);
            ballView.startAnim();
        }
        RequestDataManager.getHomeDisplay(new OkGoJsonCallback<BaseResponse<HomeDisplayBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<HomeDisplayBean>> response) {
                // A display value of 0 opens the full-screen layout and any other value opens the
                // list. A failed request falls back to full screen.
                if (response.body().data.getDisplay() == 0) {
                    showPage = FULL_MODE;
                    showFullPage();
                } else {
                    showPage = LIST_MODE;
                    showListPage();
                }
            }

            @Override
            public void dataError(Response<BaseResponse<HomeDisplayBean>> response) {
                showPage = FULL_MODE;
                showFullPage();
            }
        });
        // Requests an ad sized to the screen's aspect ratio. For example, a 1080 x 2340 screen
        // sends about 0.4615.
        mPresenter.getAd((ScreenUtils.getRealWidth(mActivity) * 1.0f) / ScreenUtils.getRealHeight(mActivity));
    }

    @Override
    public void loadTabFail() {
        dismissLoading();
    }

    @Override
    public void loadTabSuccess(List<ChannelBean> configs) {
    }

    @Override
    public void loadHomeVideoFail(int widen, int action) {
        if (ballView != null) {
            ballView.stopAnim();
            ballView.setVisibility(View.GONE);
        }
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setCanScroll(false, true);
        }
        // A non-zero widen finishes the list's refresh and load indicators. Otherwise a failed
        // load-more clears homeLoadMoreDoing so paging can retry, and the full-screen swipe
        // spinner stops.
        if (widen != 0) {
            finishRefreshOrLoad();
        } else {
            if (action == 1) {
                homeLoadMoreDoing = false;
            }
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    private void finishRefreshOrLoad() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    private String lastTime = "0";

    @Override
    public void loadHomeVideoSuccess(List<BaseSearchBean> homeVideoBeanList, int action) {
        if (ballView != null) {
            ballView.stopAnim();
            ballView.setVisibility(View.GONE);
        }
        // Both list indicators are finished on every success, whichever layout made the request.
        finishRefreshOrLoad();
        if (action == 1) {
            homeLoadMoreDoing = false;
        }
        dismissLoading();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // The paging cursor is read only from the first returned item. A lastTime of "0" empties
        // the shared list and resets the page to 1 before the new items are handled, so even an
        // append then starts from an empty list.
        if (homeVideoBeanList != null && homeVideoBeanList.size() > 0 && homeVideoBeanList.get(0) != null) {
            RecommendInfo recommendInfo = homeVideoBeanList.get(0).getRecommendInfo();
            if (recommendInfo != null) {
                currentVideoPage = recommendInfo.getCurrent();
                lastTime = StrUtils.setZeroString(recommendInfo.getLastTime());
                if ("0".equals(lastTime)) {
                    this.homeVideoBeanList.clear();
                    if (listAdapter != null) listAdapter.notifyDataSetChanged();
                    if (fullAdapter != null) fullAdapter.notifyDataSetChanged();
                    currentVideoPage = 1;
                }
            }
        }
        if (homeVideoBeanList != null && homeVideoBeanList.size() > 0) {
            // Action 0 replaces the list, returns the pager to the top and records the first item
            // as the current page.
            if (action == 0) {//刷新
                this.homeVideoBeanList.clear();
                this.homeVideoBeanList.addAll(homeVideoBeanList);
                if (listAdapter != null) listAdapter.notifyDataSetChanged();
                if (fullAdapter != null) fullAdapter.notifyDataSetChanged();
                if (fullRecyclerView != null) {
                    fullRecyclerView.scrollToPosition(0);
                }
                setJumpPersonalActivity(0);
            } else {
                // Appends after the old end. For example, with 10 items present and 5 returned,
                // the adapters are told that 5 items were inserted starting at index 10.
                int size = this.homeVideoBeanList.size();
                this.homeVideoBeanList.addAll(homeVideoBeanList);
                if (listAdapter != null) listAdapter.notifyItemRangeInserted(size,homeVideoBeanList.size());
                if (fullAdapter != null) fullAdapter.notifyItemRangeInserted(size,homeVideoBeanList.size());
            }
        } else {
            // Shown whenever the response is null or empty, on both refresh and load-more.
            Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setAd(AdContentBean data) {
        // Only the first material is used. Its vertical image is preferred over the horizontal
        // one, and with neither present the image is not loaded.
        if (data == null || data.getAdvertMaterialList() == null || data.getAdvertMaterialList().size() <= 0) {
            return;
        }
        if (ivAd.getVisibility() != View.VISIBLE) {
            ivAd.setVisibility(View.VISIBLE);
        }
        List<AdBean> advertMaterialList = data.getAdvertMaterialList();
        if (advertMaterialList != null && advertMaterialList.size() > 0) {
            materialListBean = advertMaterialList.get(0);
            String vertical = materialListBean.getVertical();
            String horizontal = materialListBean.getHorizontal();
            String url = null;
            if (!TextUtils.isEmpty(vertical)) {
                url = vertical;
            } else if (!TextUtils.isEmpty(horizontal)) {
                url = horizontal;
            }
            if (url != null) {
                // The executor is created once and never cleared, so later setAd calls neither
                // reload the image nor restart the pulse.
                if (scheduledExecutorService == null) {
                    Glide.with(mActivity).load(url).into(ivAd);
                    scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
                    // After a 1000 ms delay, each 500 ms tick posts a 500 ms scale animation to
                    // the UI thread.
                    scheduledExecutorService.scheduleAtFixedRate(() -> {
                        mActivity.runOnUiThread(() -> {
                            // Ticks alternate shrinking to 0.9 and restoring to 1. The 10th tick
                            // is a restore, so the image ends at full size when the executor shuts
                            // down.
                            scaleCount++;
                            if (scale) {
                                ivAd.animate().scaleX(0.9f).scaleY(0.9f).setDuration(500).start();
                            } else {
                                ivAd.animate().scaleX(1f).scaleY(1f).setDuration(500).start();
                            }
                            if (scaleCount == 10 && !scheduledExecutorService.isShutdown()) {
                                scheduledExecutorService.shutdownNow();//关闭
                            }
                            scale = !scale;
                        });
                    }, 1000, 500, TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    private int scaleCount;
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * 移除
     */
    @Override
    public void removeItemVideo(int position) {
        // Removes from the shared list and then rebinds every later row so their positions stay
        // correct. For example, removing index 3 from 10 items leaves 9 and rebinds 6 rows,
        // indices 3 to 8.
        homeVideoBeanList.remove(position);
        fullAdapter.notifyItemRemoved(position);
        fullAdapter.notifyItemRangeChanged(position, (homeVideoBeanList.size() - position));
        if (listAdapter != null) {
            listAdapter.notifyItemRemoved(position);
            listAdapter.notifyItemRangeChanged(position, (homeVideoBeanList.size() - position));
        }
    }

    @Override
    public void itemChanged(int position, int fromMode) {
        if (fromMode == LIST_MODE) {
            if (fullAdapter != null) {
                fullAdapter.notifyItemChanged(position);
            }
        } else if (fromMode == FULL_MODE) {
            if (listAdapter != null) {
                listAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        // On becoming visible, playback resumes, the status bar follows the current layout and the
        // theme colour is re-requested. On hiding, the current page is stopped, state is saved,
        // playback pauses and the status bar follows the global mainTheme.
        if (!hidden) {
            startVideoPlay();
            if (currentMode == FULL_MODE) {
                StatusBarUtil.setDarkMode(activity);
            } else {
                StatusBarUtil.setLightMode(activity);
            }
            mPresenter.themeColor();
        } else {
            if (currentMode == FULL_MODE) {
                if (pagerLayoutManager != null && fullRecyclerView != null) {
                    View itemView = pagerLayoutManager.getChildAt(0);
                    if (itemView != null) {
                        PagerVideoAdapter.PagerVideoHolder holder1 = (PagerVideoAdapter.PagerVideoHolder) fullRecyclerView.getChildViewHolder(itemView);
                        holder1.setUserVisible(false);
                    }
                }
            }

            saveCurrentState();
            try {
                Jzvd.goOnPlayOnPause();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if ("1".equals(ThemeConfig.getInstance().mainTheme)) {
                StatusBarUtil.setDarkMode(activity);
            } else {
                StatusBarUtil.setLightMode(activity);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        saveCurrentState();
        try {
            // Playback is paused only when the parent MainFragment reports itself visible to the
            // user.
            if (mainFragment.getUserVisibleHint()) {
                Jzvd.goOnPlayOnPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {//隐藏的不允许播放视频

            // Resumes only while the fragment is not hidden, so a hidden home tab stays silent
            // after the app returns.
            startVideoPlay();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //下一次
        mPresenter.getHomeVideo(1, currentVideoPage, lastTime, 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新
        mPresenter.getHomeVideo(1, currentVideoPage, lastTime, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and stops both executors, ending any remaining ad pulse and
        // any history writes still pending.
        EventBus.getDefault().unregister(this);
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdownNow();//关闭
        }
        if (!executorService.isShutdown())
            executorService.shutdownNow();//关闭
    }

    /**
     * Must be called while currentMode still names the layout being left. In list mode it records
     * whether a video was playing. In full mode it marks the current page invisible.
     */
    public void saveCurrentState() {
        if (currentMode == LIST_MODE) {
            if (Jzvd.CURRENT_JZVD != null) {
                // 5: 播放中, 1: 准备中
                lastListPlayState = Jzvd.CURRENT_JZVD.state == 5 || Jzvd.CURRENT_JZVD.state == 1;
            } else {
                lastListPlayState = false;
            }
        } else if (currentMode == FULL_MODE) {
            if (pagerLayoutManager != null) {
                View itemView = pagerLayoutManager.getChildAt(0);
                if (itemView != null)
                    try {
                        PagerVideoAdapter.PagerVideoHolder holder1 = (PagerVideoAdapter.PagerVideoHolder) fullRecyclerView.getChildViewHolder(itemView);
                        holder1.setUserVisible(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    /**
     * A single thread keeps history writes in submission order and off the main thread.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Runs each time a page becomes current. It queues a history write, posts a sticky event
     * naming the current media, and then decides whether the host may scroll sideways. Author
     * items lock scrolling at once. Otherwise a blacklist request decides asynchronously.
     */
    private void setJumpPersonalActivity(final int position) {
        BaseSearchBean baseSearchBean = homeVideoBeanList.get(position);
        executorService.execute(() -> MyInfoManager.putMyHistory(baseSearchBean));
        if (baseSearchBean == null) return;
        EventBus.getDefault().postSticky(new CurrentPageMediaIdEvent(baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.getMediaType()));
        if (UIUtils.isAuthor(baseSearchBean)) {
            if (mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).setCanScroll(false, false);
            }
        } else {
            RequestDataManager.getIsBlack(baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.getMediaType(), this, new OkGoJsonCallback<BaseResponse>() {
                @Override
                public void dataSuccess(Response<BaseResponse> response) {
                    // A positive numeric result locks sideways scrolling.
                    if (response.body().data != null && (double) response.body().data > 0) {//不允许滑动
                        if (mActivity instanceof MainActivity) {
                            ((MainActivity) mActivity).setCanScroll(false, false);
                        }
                    } else {//黑名单无用户,设置成可左右滑动
                        // The item captured when the request was made is checked when the
                        // response arrives.
                        if (!StrUtils.isUser(baseSearchBean)) {
                            if (mActivity instanceof MainActivity) {
                                if (hidden) {
                                    ((MainActivity) mActivity).setCanScroll(false, false);
                                } else {
                                    if (StrUtils.isOriginUnInderfy(baseSearchBean)) {
                                        ((MainActivity) mActivity).setCanScroll(false, false);
                                    } else {
                                        ((MainActivity) mActivity).setCanScroll(true, false);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void dataError(Response<BaseResponse> response) {
                    // On error the message is shown, and the same hidden and origin checks apply
                    // as on success, but without the isUser check.
                    ToastUtil.showShort(response.body() == null ? "" : StrUtils.setString(response.body().msg));
                    if (mActivity instanceof MainActivity) {
                        if (hidden) {
                            ((MainActivity) mActivity).setCanScroll(false, false);
                        } else {
                            if (StrUtils.isOriginUnInderfy(baseSearchBean)) {
                                ((MainActivity) mActivity).setCanScroll(false, false);
                            } else {
                                ((MainActivity) mActivity).setCanScroll(true, false);
                            }
                        }
                    }
                }
            });
        }
    }

    private ScrollAutoPlayListener scrollAutoPlayListener;

    /**
     * Called from outside the fragment. In full mode it shows the swipe spinner and requests a
     * replacement. In list mode it scrolls to the top and lets autoRefresh trigger onRefresh. Both
     * paths re-request the theme colour.
     */
    public void refresh() {
        if (currentMode == 0 && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            mPresenter.getHomeVideo(0, currentVideoPage, lastTime, 0);
        } else if (currentMode == 1 && smartRefreshLayout != null) {
            listRecyclerView.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
        mPresenter.themeColor();
    }


    @Override
    public void setThemeColor(ThemeColor themeColor) {
        if (themeColor == null) return;
        // Does nothing when the style matches the stored mainTheme, so repeated calls with the
        // same theme do no work.
        if (!themeColor.getStyle().equals(ThemeConfig.getInstance().mainTheme)) {
            ThemeConfig.getInstance().setTheme(themeColor);
            Paint paint = new Paint();
            ColorMatrix matrix = new ColorMatrix();
            // Style "2" sets saturation to 0, which renders the whole window in grayscale. Styles
            // "1" and any other value keep saturation at 1, which leaves colours normal.
            if ("2".equals(themeColor.getStyle())) {
                AppManager.THEME_STYLE = 2;
                ScreenUtils.THEME_STYLE = 2;
                matrix.setSaturation(0);
            } else if ("1".equals(themeColor.getStyle())) {
                AppManager.THEME_STYLE = 1;
                ScreenUtils.THEME_STYLE = 1;
                matrix.setSaturation(1);
            } else {
                AppManager.THEME_STYLE = 0;
                ScreenUtils.THEME_STYLE = 0;
                matrix.setSaturation(1);
            }
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            // The filter is applied as a hardware-layer paint on the decor view, so it affects
            // every view in the activity window.
            requireActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    private void loadMore() {
        // The flag is set before the request so that pager callbacks arriving meanwhile do not
        // request the same page again.
        homeLoadMoreDoing = true;
        mPresenter.getHomeVideo(0, currentVideoPage, lastTime, 1);
    }

}
