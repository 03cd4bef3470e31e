/*
 * Shows the video tab of search results. The presenter fetches pages of results, and this fragment
 * appends them to a SearchVideoAdapter with pull-to-refresh and load-more. New searches arrive as
 * RefreshSearchEvent and play-count bumps as RefreshArticleNumEvent over EventBus. It also keeps
 * play statistics: the adapter reports each video start, and the fragment closes the previous
 * play's track when a new one starts, when a playing row scrolls off, or when the tab is hidden.
 * playJzvdStd, playItem, playTimes and itemId remember the last play and the last item already
 * reported, and the search track is sent once per first page while the tab is visible.
 */
package ai.talbevan.haike.ui.searchresult.video;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.event.RefreshArticleNumEvent;
import ai.talbevan.haike.event.RefreshSearchEvent;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.article.ArticleInfoActivity;
import ai.talbevan.haike.ui.more.MoreShareFragment;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchVideoFragment extends BaseFragment<SearchVideoPresenter> implements SearchVideoView {

    private static final String TAG = "SearchVideoFragment";
    @BindView(R.id.rl_search_video)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_search_video)
    RecyclerView mRecyclerView;
    private SearchVideoAdapter mAdapter;

    /**
     * Next page to request; set to startPage on a new search and advanced after each successful
     * page.
     */
    private int pageNum;
    private String searchName;
    /**
     * Set when a first page arrives; the search track is sent, and the flag cleared, once the tab
     * is visible.
     */
    private boolean sendStatistics = false;
    private FragmentActivity mActivity;
    private Context mContext;
    private int playTimes = 0;
    /**
     * Player and item of the play that the adapter last reported as started; used to close its
     * track later.
     */
    private JzvdStd playJzvdStd;
    private BaseSearchBean playItem;
    /**
     * Id or content code of the item whose end was last reported on detach; videoEnd() skips
     * playItem when its content code matches, so one play isn't reported twice.
     */
    private String itemId;
    private List<BaseSearchBean> homeVideoCBeanList = new ArrayList<>();
    private List<String> mShareList = new ArrayList<>();
    private boolean isHistoryWordUsed;
    private boolean isRecommendWordUsed;
    private String lng, lat, cityCode, countryCode;
    private int startPage = 1;

    /**
     * Fields are set directly for immediate use. The query and both flags also go into the
     * arguments, which initView falls back to when the fields are empty; the coordinates and codes
     * are kept only in fields.
     */
    public static SearchVideoFragment newInstance(FragmentActivity mActivity, String searchName, boolean isHistoryWordUsed, boolean isRecommendWordUsed, String longitude, String latitude, String cityCode, String CountryCode) {
        SearchVideoFragment fragment = new SearchVideoFragment();
        fragment.mContext = mActivity;
        fragment.mActivity = mActivity;
        fragment.searchName = searchName;
        fragment.lng = longitude;
        fragment.lat = latitude;
        fragment.cityCode = cityCode;
        fragment.countryCode = CountryCode;
        fragment.isHistoryWordUsed = isHistoryWordUsed;
        fragment.isRecommendWordUsed = isRecommendWordUsed;
        Bundle args = new Bundle();
        args.putString("searchName", searchName);
        args.putBoolean("isHistoryWordUsed", isHistoryWordUsed);
        args.putBoolean("isRecommendWordUsed", isRecommendWordUsed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_search_video;
    }

    @Override
    protected SearchVideoPresenter createPresenter() {
        return new SearchVideoPresenter();
    }

    @Override
    protected void initView() {
        // mActivity is null when the fragment wasn't built through newInstance, as when the system
        // recreates it with its default constructor.
        if (mActivity == null) {
            mActivity = getActivity();
            mContext = mActivity;
        }
        Bundle args = getArguments();
        if (searchName == null && args != null) {
            searchName = args.getString("searchName");
            isHistoryWordUsed = args.getBoolean("isHistoryWordUsed");
            isRecommendWordUsed = args.getBoolean("isRecommendWordUsed");
        }
        // initView can run again for a new view after onDestroyView has unregistered, and EventBus
        // throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new SearchVideoAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        addShare();
    }

    @Override
    protected void setListener() {
        // Pull-to-refresh always restarts at startPage; load-more asks for pageNum, which
        // searchArticleSuccess has already advanced.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(startPage);
        });
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_avatar:
                    intoAuthor(mAdapter.getData().get(position));
                    break;
                case R.id.iv_article_more:
                    // Rebuilt on every tap: the last entry is delete when the signed-in user's
                    // media id equals the item's media or pgc id, and report otherwise.
                    mShareList.clear();
                    mShareList.add("like");
                    mShareList.add("collect");
                    mShareList.add("comment");
                    final BaseSearchBean baseSearchBean = mAdapter.getData().get(position);
                    if (MyInfoManager.getUserInfo() != null && MyInfoManager.getUserInfo().getMediaId().equals(UIUtils.getMediaOrPgcId(baseSearchBean))) {
                        mShareList.add("delete");
                    } else {
                        mShareList.add("report");
                    }
                    moreClick(baseSearchBean);
                    break;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tracked before navigating, with the tapped position and the item's id and title.
            SCStatistics.searchResultTrack("视频", searchName, position, mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getTitle());
            intoArticleInfo(mAdapter.getData().get(position));
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row scrolled out of view may hold the playing video, so its track is closed
                // here.
                videoEnd(view);
            }
        });
        mAdapter.setPlayListner(new SearchVideoAdapter.PlayListner() {
            @Override
            public void startPlay(JzvdStd jzvdStd, BaseSearchBean baseSearchBean, int playTimes) {
                // Closes the previous play's track before the new player, item and count replace
                // it.
                videoEnd();
                playJzvdStd = jzvdStd;
                playItem = baseSearchBean;
                SearchVideoFragment.this.playTimes = playTimes;
            }
        });
    }

    /**
     * Acts only when the detached row's player holds the URL of the global current player and that
     * player is playing; any exception, such as a null current player, is printed and ignored.
     */
    private void videoEnd(View view) {
        Jzvd jzvd = view.findViewById(R.id.article_player);
        if (jzvd != null) {
            try {
                if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD.mediaInterface.isPlaying()) {
                        BaseSearchBean baseSearchBean = mAdapter.getItem(mRecyclerView.getChildAdapterPosition(view));
                        // For a row with a non-empty contentList, the first entry is reported
                        // instead of the row itself, and itemId records whichever was reported.
                        if (baseSearchBean.contentList != null && baseSearchBean.contentList.size() > 0 && baseSearchBean.contentList.get(0) != null) {
                            BaseSearchBean item = baseSearchBean.contentList.get(0);
                            itemId = item.getContentCode();
                            mAdapter.videoEnd(item, jzvd);
                            mAdapter.setPlayTime(0);
                        } else {
                            itemId = baseSearchBean.getId();
                            mAdapter.videoEnd(baseSearchBean, jzvd);
                            mAdapter.setPlayTime(0);
                        }
                        // The video is paused unless it is fullscreen, so fullscreen playback
                        // continues after its row scrolls off.
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.goOnPlayOnPause();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the stored play's track with the elapsed time shown on its player, unless that item
     * was already reported on detach, matched by content code against itemId.
     */
    public void videoEnd() {
        if (playJzvdStd != null && playItem != null) {
            try {
                if (!StrUtils.setString(playItem.getContentCode()).equals(StrUtils.setString(itemId))) {
                    SCStatistics.videoEndTrack(playItem, UIUtils.getPlayLength(playJzvdStd.currentTimeTextView.getText().toString()), playTimes);
                    mAdapter.setPlayTime(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void intoAuthor(BaseSearchBean baseSearchBean) {
        JumpUtils.intoPersonPage(mContext, baseSearchBean, baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.getMediaType());
    }

    private void intoArticleInfo(BaseSearchBean baseSearchBean) {
        Intent intent = new Intent(mActivity, ArticleInfoActivity.class);
        intent.putExtra("article_id", baseSearchBean.getId());
        intent.putExtra("contentType", baseSearchBean.getContentType());
        startActivity(intent);
    }

    /**
     * Builds the share data from the content type parsed as an integer, the first cover or a fixed
     * logo image, a link made from API_SHARE_VIDEO plus the id, and the first channel id or an
     * empty string. The dialog shows mShareList as filled by the tap handler, and only its delete
     * choice is handled here, through the presenter.
     */
    private void moreClick(final BaseSearchBean baseSearchBean) {
        List<String> cover = baseSearchBean.getCover();
        List<BaseSearchBean.Channel> channel = baseSearchBean.getChannel();
        ShareBean shareBean = new ShareBean(true, Integer.parseInt(StrUtils.setZeroString(baseSearchBean.getContentType())),
                baseSearchBean.getId(), baseSearchBean.getTitle(),
                cover != null && cover.size() > 0 ? cover.get(0) : "http://mk.haiwainet.cn/video/images/hklogo.png", baseSearchBean.getSummary(),
                RequestDataManager.API_SHARE_VIDEO + baseSearchBean.getId(), channel != null && channel.size() > 0 ? channel.get(0).getId() : "",
                baseSearchBean.getContentType(), baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.getMediaType());
        MoreShareFragment.newInstance(shareBean).setOnlyShare(false).setBaseSearchBean(baseSearchBean).setShareList(mShareList).setShareClickListener(s -> {
            if ("delete".equals(s)) {
                mPresenter.deleteMyVideo(baseSearchBean);
            }
        }).show(mActivity.getSupportFragmentManager(), "search_more");
    }

    @Override
    protected void initData() {
        // Calls the event handler directly to run the first search with the query from newInstance
        // or the arguments.
        showLoading();
        refreshSearch(new RefreshSearchEvent(searchName, isHistoryWordUsed, isRecommendWordUsed));
    }

    private void loadData(int pageNum) {
        mAdapter.notifyDataSetChanged();
        mPresenter.searchVideo(searchName, pageNum);
    }

    private void addShare() {
    }

    @Subscribe
    public void refreshSearch(RefreshSearchEvent refreshSearchEvent) {
        searchName = refreshSearchEvent.newSearchName;
        isHistoryWordUsed = refreshSearchEvent.isHistoryWordUsed;
        isRecommendWordUsed = refreshSearchEvent.isRecommendWordUsed;
        pageNum = startPage;
        loadData(pageNum);
        mRecyclerView.scrollToPosition(0);
    }

    @Subscribe
    public void refreshArticlePVNum(RefreshArticleNumEvent baseSearchBean) {
        int size = mAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (mAdapter.getData().get(i).getId().equals(baseSearchBean.articleId)) {
                long l = Long.parseLong(StrUtils.setZeroString(mAdapter.getData().get(i).getPlayCount()));
                mAdapter.getData().get(i).setPlayCount(String.valueOf(l + 1));
                mAdapter.notifyItemChanged(i, SearchVideoAdapter.UPDATE_PV);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view so that events stop reaching a fragment without views;
        // initView registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On leaving the tab, a play still running in the stored player has its end tracked and
        // the adapter's counter reset.
        if (!isVisibleToUser) {
            if (playJzvdStd != null && playItem != null && playJzvdStd != null) {
                try {
                    if (playJzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD.mediaInterface.isPlaying()) {
                            SCStatistics.videoEndTrack(playItem, UIUtils.getPlayLength(playJzvdStd.currentTimeTextView.getText().toString()), playTimes);
                            mAdapter.setPlayTime(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Sent once per first page and only while visible; a result that arrives while the tab is
        // hidden waits until the tab is next shown.
        if (isCreated && isVisibleToUser && sendStatistics) {
            SCStatistics.searchTrack("视频", searchName, !UIUtils.listIsEmpty(mAdapter.getData()), isHistoryWordUsed, isRecommendWordUsed);
            sendStatistics = false;
        }
    }

    @Override
    public void searchArticleSuccess(List<BaseSearchBean> videoBeans, int resultPage) {
        dismissLoading();
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A first-page result replaces the list, and later pages append. A new search requests
        // page 1, pageNum is set to 1 and then incremented to 2, so the next load-more asks for
        // page 2.
        if (resultPage == startPage) {
            homeVideoCBeanList.clear();
            mAdapter.getData().clear();
            pageNum = resultPage;
        }
        if (videoBeans != null && videoBeans.size() > 0) {
            mAdapter.addData(videoBeans);
            // Fewer than 10 results are taken as the last page.
            if (videoBeans.size() < 10) {
                mRefreshLayout.setNoMoreData(true);
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            mAdapter.loadMoreEnd(false);
            mRefreshLayout.setNoMoreData(true);
        }
        // An empty list after this page shows the empty view and stops both the load-more and the
        // refresh footers.
        if (UIUtils.listIsEmpty(mAdapter.getData())) {
            mAdapter.loadMoreEnd(true);
            mRefreshLayout.setNoMoreData(true);
            EmptyUtil.setEmpty(mActivity, 3, mRecyclerView, mAdapter);
        }
        pageNum++;
        mAdapter.notifyDataSetChanged();
        // Re-checks visibility now so the search track goes out at once if the tab is already
        // showing.
        if (resultPage == startPage) {
            sendStatistics = true;
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void searchArticleFail(boolean isNetWorkTimeOut) {
        dismissLoading();
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With nothing shown, the empty view's type is 1 for a timeout and 3 otherwise, and
        // tapping it retries. The lambda reads pageNum when tapped, after it has been reset to
        // startPage below, so the retry asks for the first page.
        if (mAdapter.getData().isEmpty()) {
            View view = EmptyUtil.setEmpty(getActivity(), isNetWorkTimeOut ? 1 : 3, mRecyclerView, mAdapter);
            view.setOnClickListener(v -> {
                loadData(pageNum);
            });
            pageNum = startPage;
        } else {
            // With rows already shown, only the load-more footer shows the failure.
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void deleteMyVideoSuccess(BaseSearchBean baseSearchBean) {
        // indexOf matches by equals, so nothing is removed if the list no longer holds the item.
        int index = mAdapter.getData().indexOf(baseSearchBean);
        if (index >= 0) {
            mAdapter.remove(index);
        }
    }
}
