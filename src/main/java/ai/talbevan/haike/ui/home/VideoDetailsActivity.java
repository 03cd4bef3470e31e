/*
 * Shows a full-screen vertical pager of videos opened from another screen. The Intent extras
 * supply the starting list, position, page count, type, author, media type and topic. The pager
 * listener marks the page being shown as visible and the released one as hidden, and it calls
 * loadMore when the user moves forward onto the third-from-last item or reaches the bottom.
 * Pull-to-refresh calls refresh. Both send getVideoList to the presenter, with action 1 for more
 * and 0 for refresh, and the presenter answers through setData or dataError, which clear the load
 * flag and the spinner. The commodity type instead requests one video detail, and EventBus
 * follow-relation events update the matching items.
 */
package ai.talbevan.haike.ui.home;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.RecommendInfo;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.ui.homevideo.PagerVideoAdapter;
import ai.talbevan.haike.ui.homevideo.UnInterestedEvent;
import ai.talbevan.haike.ui.main.AwardBusiness;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.StatusBarUtil;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.widget.OnPagerListener;
import ai.talbevan.haike.widget.PagerLayoutManager;
import ai.talbevan.haike.widget.SwipeRefreshLayoutVideoDetial;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoDetailsActivity extends BaseActivity<VideoDetailsPresenter> implements VideoDetailsView {



    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private PagerVideoAdapter adapter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayoutVideoDetial swipeRefreshLayout;


    /**
     * lastTime starts at "0" and is then taken from the RecommendInfo of each response, and is
     * sent back with the next request.
     */
    private String authorId, lastTime = "0";
    /**
     * Last selected position, compared with the next selection to tell forward moves from backward
     * ones.
     */
    public int viewpagerIndex;
    /**
     * Set while a load-more request is in flight, so no second request starts until setData or
     * dataError with action 1 clears it.
     */
    private boolean homeLoadMoreDoing;
    /**
     * recommendCurrent is copied from each response's RecommendInfo and sent with the next
     * request.
     */
    private int currentPage = 1, recommendCurrent = 1,currentPosition;
    private PagerLayoutManager pagerLayoutManager;
    private boolean canLoadMore = true;
    private String home_type, topicId = "";
    private String mediaType;
    private List<BaseSearchBean> homeVideoBeanList;
    private AwardBusiness awardBusiness;
    /**
     * Starts at -1 so the first onPageSelected call, even for position 0, is handled.
     */
    private int prevSelectedPosition = -1;
    private int pageSize;


    @Override
    protected int getRootView() {
        return R.layout.activty_video_detail;
    }

    @Override
    protected VideoDetailsPresenter createPresenter() {
        return new VideoDetailsPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        awardBusiness = new AwardBusiness(this);
        // setStatusBar makes the status bar transparent, so the back button's top padding is set
        // to twice the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            iv_back.setPadding(0, StatusBarUtil.getStatusBarHeight(this) * 2, 0, 0);
        }

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // A missing "home_bean" extra gives an empty list, so later size checks and adapter calls
        // have a non-null list.
        homeVideoBeanList = (List<BaseSearchBean>) (getIntent().getSerializableExtra("home_bean"));
        if (homeVideoBeanList == null) {
            homeVideoBeanList = new ArrayList<BaseSearchBean>();
        }
        currentPosition = getIntent().getIntExtra("home_position", 0);
        pageSize = getIntent().getIntExtra("home_size", 0);
        home_type = getIntent().getStringExtra("home_type");
        authorId = getIntent().getStringExtra("home_author_id");
        mediaType = getIntent().getStringExtra("home_author_type");
        topicId = getIntent().getStringExtra("home_lables");

        adapter = new PagerVideoAdapter(this, homeVideoBeanList, getSupportFragmentManager(), true);
        // orientation 1: vertical paging
        pagerLayoutManager = new PagerLayoutManager(this, 1);
        pagerLayoutManager.setOnViewPagerListener(new OnPagerListener() {
            @Override
            public void onInitComplete(View view) {
                PagerVideoAdapter.PagerVideoHolder pagerVideoHolder = (PagerVideoAdapter.PagerVideoHolder) recyclerView.getChildViewHolder(view);
                pagerVideoHolder.setUserVisible(true);
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                PagerVideoAdapter.PagerVideoHolder pagerVideoHolder = (PagerVideoAdapter.PagerVideoHolder) recyclerView.getChildViewHolder(view);
                pagerVideoHolder.setUserVisible(false);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {
                // Repeated callbacks for the same page are ignored, so one page change starts at
                // most one load.
                if (prevSelectedPosition != position) {
                    PagerVideoAdapter.PagerVideoHolder pagerVideoHolder = (PagerVideoAdapter.PagerVideoHolder) recyclerView.getChildViewHolder(view);
                    pagerVideoHolder.setUserVisible(true);
                    currentPosition = position;
                    if (position > viewpagerIndex) {
                        // Example: with 10 items, moving forward onto position 7 starts a load
                        // before the user reaches the end.
                        if (position == homeVideoBeanList.size() - 3) {//加载下页
                            if (!homeLoadMoreDoing) {
                                loadMore();
                            }
                        }
                    }
                    // isBottom covers a list too short to pass through the size-3 position on a
                    // forward move.
                    if (isBottom) {
                        if (!homeLoadMoreDoing) {
                            loadMore();
                        }
                    }
                    viewpagerIndex = position;
                    prevSelectedPosition = position;
                }
            }
        });

        recyclerView.setLayoutManager(pagerLayoutManager);
        recyclerView.setAdapter(adapter);
        // Starts on the page the user tapped on the previous screen.
        recyclerView.scrollToPosition(currentPosition);
        if (homeVideoBeanList.size() > 0) {
            if (homeVideoBeanList.get(currentPosition) != null) {
                // Adds the opening video to the user's viewing history.
                MyInfoManager.putMyHistory(homeVideoBeanList.get(currentPosition));
            }
        }
        viewpagerIndex = currentPosition;
        // currentPage continues from the caller's page count, so if home_size is 2, the first
        // loadMore asks for page 3.
        currentPage = pageSize;
        swipeRefreshLayout.setOnRefreshListener(() -> refresh());
        swipeRefreshLayout.setVideoDetailsActivity(this);
        String mid = getIntent().getStringExtra("home_mid");
        // For the commodity type, paging is turned off and one detail request for home_mid fills
        // the list.
        if (home_type.equals("home_type_commodity")) {
            mPresenter.getVideoDetail(mid);
            canLoadMore = false;
        }

        if (homeVideoBeanList != null && homeVideoBeanList.size() > 1) {
            // Opening on the last item of a multi-item list never triggers the forward-move check,
            // so the next page is requested at once.
            if (currentPosition == homeVideoBeanList.size() - 1) {
                loadMore();
            }
        }
        if (homeVideoBeanList.size() == 0) {
            // With nothing to show yet, the spinner runs until the first setData or dataError.
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current Jzvd player while the screen is not in front, and again when it is
        // destroyed.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.goOnPlayOnPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the page on screen as visible again after a return, because the pager listener
        // does not fire on resume.
        View contentView = pagerLayoutManager.getChildAt(0);
        if ( contentView != null) {
            PagerVideoAdapter.PagerVideoHolder pagerVideoHolder = (PagerVideoAdapter.PagerVideoHolder) recyclerView.getChildViewHolder(contentView);
            pagerVideoHolder.setUserVisible(true);
        }
        // The shared flag is cleared before the award step begins, so each successful share gives
        // one award run.
        if (AppManager.shareSuccess) {
            AppManager.shareSuccess = false;
            awardBusiness.begin();
        }
    }

    /**
     * The page number is raised before the request, and the first item goes along as the reference
     * bean. With an empty list nothing is sent and the flag stays clear.
     */
    private void loadMore() {
        if (home_type.equals("home_type_commodity")) {
            canLoadMore = false;
        } else {
            if (homeVideoBeanList.size() > 0) {
                currentPage = currentPage + 1;
                homeLoadMoreDoing = true;
                mPresenter.getVideoList(topicId, homeVideoBeanList.get(0), home_type, currentPage, recommendCurrent, lastTime, authorId, mediaType, 1);
            }
        }

    }

    /**
     * Refresh restarts from page 1 with action 0, and setData then replaces the list. The
     * commodity type has no list to refresh, so the spinner is just stopped.
     */
    private void refresh() {
        if (home_type.equals("home_type_commodity")) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            if (homeVideoBeanList.size() > 0) {
                currentPage = 1;
                mPresenter.getVideoList(topicId, homeVideoBeanList.get(0), home_type, currentPage, recommendCurrent, lastTime, authorId, mediaType, 0);
            }

        }
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(VideoDetailsActivity.this, null);
    }

    /**
     * Only a load-more failure (action 1) releases the in-flight guard, and the spinner always
     * stops.
     */
    @Override
    public void dataError(int action) {
        if (action == 1) {
            homeLoadMoreDoing = false;
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setData(List<BaseSearchBean> data, int action) {
        if (data != null && data.size() > 0) {
            if (data.get(0) != null && data.get(0).getRecommendInfo() != null) {
                RecommendInfo recommendInfo = data.get(0).getRecommendInfo();
                // A lastTime of "0" from the server empties the list and resets recommendCurrent
                // to 1 before the new data is applied.
                recommendCurrent = recommendInfo.getCurrent();
                lastTime = StrUtils.setZeroString(recommendInfo.getLastTime());
                if ("0".equals(lastTime)) {
                    homeVideoBeanList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    recommendCurrent=1;
                }
            }

            if (action == 1) {
                homeLoadMoreDoing = false;
            }
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // A page of exactly 10 items is treated as full, so more may follow, and any other
            // size marks the end.
            if (data.size() == 10) {
                canLoadMore = true;
            } else {
                canLoadMore = false;
            }
            // Page 1 replaces the whole list. Later pages append with a ranged insert, so with 10
            // items held and 10 received, items 10 to 19 are inserted without redrawing the
            // others.
            if (currentPage == 1) {
                homeVideoBeanList.clear();
                homeVideoBeanList.addAll(data);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            } else {
                int position = homeVideoBeanList.size();
                homeVideoBeanList.addAll(data);
                adapter.notifyItemRangeInserted(position, data.size());
            }
        } else {
            // An empty or null response means no more pages, and it still clears the guard and the
            // spinner.
            canLoadMore = false;
            if (action == 1) {
                homeLoadMoreDoing = false;
            }
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Subscribe
    public void unInterestEventMessage(UnInterestedEvent event) {
        boolean showBottom = event.showBottom;
    }

    @Subscribe
    public void eventMessage(RefreshRelationEvent event) {

        // Every item that StrUtils.isSame matches to the event gets the new follow type as a
        // string. Other items keep their current value.
        if (homeVideoBeanList == null || homeVideoBeanList.size() == 0) {
            return;
        }
        for (int i = 0; i < homeVideoBeanList.size(); i++) {
            BaseSearchBean bean = homeVideoBeanList.get(i);
            if (StrUtils.isSame(bean, event)) {
                bean.setFollowType(event.relationType + "");
                Bundle bundle = new Bundle();
                bundle.putString("follow_type", bean.followType);
                // The page at event.position is not notified, and other matching pages get a
                // payload bundle with follow_type instead of a full rebind.
                if (i != event.position) {
                    adapter.notifyItemChanged(i, bundle);
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so share flows started from these pages can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
