/*
 * Shows a refreshable list of videos from followed accounts together with a strip of followed
 * people, fed by AttentionPresenter. A pull to refresh or a RefreshRelationEvent resets to page
 * one and requests both the video page and the follow list, while load-more advances the page
 * first. Responses arrive in setFollowVideo and setFollow, which end the refresh indicators and
 * update homeVideoBeanList and the adapter. An empty follow list hands control to the parent
 * AttentionProxyFragment for its empty state. The adapter's play listener tracks the playing video
 * so an end statistic is sent when another one starts, and auto-play is re-triggered by calling
 * the scroll listener with an idle state on visibility or resume.
 */
package ai.talbevan.haike.ui.attention;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.event.UpdateVideoActionEvent;
import ai.talbevan.haike.ui.home.HomeVideoListAdapter;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AttentionFragment extends BaseFragment<AttentionPresenter> implements AttentionView, OnRefreshLoadMoreListener {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rlv_attention)
    RecyclerView recyclerView;
    /**
     * Last video page requested; when a later page fails or comes back empty it is rolled back by
     * one, so the next load-more asks for the same page again (page 3 empty leaves 2, next
     * load-more asks 3).
     */
    private int followVideoPageNo = 1;

    /**
     * Only changed in place (clear, addAll, set) followed by an adapter notification; click
     * handling passes this same list to the video detail screen.
     */
    private List<BaseSearchBean> homeVideoBeanList = new ArrayList<>();
    private List<SearchHaikeHaoBean> followBeans = new ArrayList<>();
    private HomeVideoListAdapter adapter;
    /**
     * Set only through newInstance and read once in initView when the adapter is built.
     */
    private boolean firstAutoPlay;
    private ScrollAutoPlayListener scrollAutoPlayListener;
    /**
     * The player, item and play count of the video now playing, recorded by the play listener so
     * videoEnd can report that video when a different one starts.
     */
    private JzvdStd playJzvdStd;
    private BaseSearchBean playItem;
    private int playTimes = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible an idle scroll state is sent so auto-play can pick a video; the null
        // check covers hints that arrive before initView.
        if (this.getUserVisibleHint()&&scrollAutoPlayListener!=null){
            scrollAutoPlayListener.onScrollStateChanged(recyclerView,RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    public static AttentionFragment newInstance(boolean firstAutoPlay) {
        AttentionFragment fragment = new AttentionFragment();
        fragment.firstAutoPlay = firstAutoPlay;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected AttentionPresenter createPresenter() {
        return new AttentionPresenter();
    }

    @Override
    protected void initView() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        adapter = new HomeVideoListAdapter(mActivity, homeVideoBeanList,followBeans,getFragmentManager(),firstAutoPlay);
        // A click opens video detail with the whole list, the position, the current page number
        // and a fixed source tag.
        adapter.setVideoItemClickListener(position -> JumpUtils.toVideoDetail(mActivity, homeVideoBeanList, position,followVideoPageNo, "attention_type_list"));
        adapter.setPlayListner(new HomeVideoListAdapter.PlayListner() {
            @Override
            public void startPlay(JzvdStd jzvdStd, BaseSearchBean item,int playTime) {
                // The previous video is reported before its player, item and play count are
                // overwritten by the new ones.
                videoEnd(item);
                playJzvdStd=jzvdStd;
                playItem=item;
                playTimes=playTime;
            }
        });
        recyclerView.setAdapter(adapter);
        // With no item animator, notifyItemChanged rebinds a row without the default change
        // animation.
        recyclerView.setItemAnimator(null);
        if (scrollAutoPlayListener==null){
            scrollAutoPlayListener = new ScrollAutoPlayListener();
        }
        recyclerView.addOnScrollListener(scrollAutoPlayListener);
    }

    /**
     * currentId is the first content entry's content code when contentList has a non-null first
     * entry, the item's own id otherwise, and null when item is null.
     */
    public void videoEnd(BaseSearchBean item){
        String currentId=null;
        if (item!=null){
            if (item.contentList!=null&&item.contentList.size()>0&&item.contentList.get(0)!=null){
                currentId=item.contentList.get(0).getContentCode();
            }else {
                currentId=item.getId();
            }
        }
        // The end statistic is sent only when a video was recorded and its id differs from
        // currentId; for example playing A and starting A again sends nothing, starting B reports
        // A with the length parsed from the player's current-time text and the stored play count.
        if (playItem!=null&&playJzvdStd!=null&&!StrUtils.setString(playItem.getId()).equals(StrUtils.setString(currentId))){
            SCStatistics.videoEndTrack(playItem,
                    UIUtils.getPlayLength(playJzvdStd.currentTimeTextView.getText().toString()),playTimes);
        }
        // The adapter's play count is reset on every call, whether or not a report was sent.
        adapter.setPlayTimes(0);
    }


    @Subscribe
    public void eventMessage(RefreshRelationEvent event) {
        // A relation change reloads from page one, both the videos and the followed accounts.
        followVideoPageNo = 1;
        mPresenter.getFollowVideo(followVideoPageNo);
        mPresenter.getMyFollow(1);
    }

    @Override
    protected void initData() {
        // autoRefresh reaches onRefresh through the listener attached in initView.
        smartRefreshLayout.autoRefresh();
    }

    private boolean lastPlayStatue;

    @Override
    public void onPause() {
        super.onPause();
        if (Jzvd.CURRENT_JZVD != null) {
            // Records whether the global player's state was 5 or 1; with no player the previous
            // value is kept, and onResume re-triggers auto-play only when it is true.
            lastPlayStatue = Jzvd.CURRENT_JZVD.state == 5 || Jzvd.CURRENT_JZVD.state == 1;
        }
        try {
            // An exception from the player library is printed instead of escaping onPause.
            Jzvd.goOnPlayOnPause();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.getUserVisibleHint()&&scrollAutoPlayListener!=null&& lastPlayStatue){
            scrollAutoPlayListener.onScrollStateChanged(recyclerView,RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    @Subscribe
    public void actionEventMessage(UpdateVideoActionEvent event) {
        // A currentItem of -1 means there is no position. Otherwise that row, if this list has it,
        // is replaced in place.
        if(event != null &&
                adapter != null &&
                homeVideoBeanList != null &&
        event.homeVideoCBean != null && event.currentItem >= 0 && event.currentItem < homeVideoBeanList.size()){
            homeVideoBeanList.set(event.currentItem, event.homeVideoCBean);
            adapter.notifyItemChanged(event.currentItem);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void followFail() {
        // Only the indicators stop; the list keeps its current contents.
        finish();
    }

    @Override
    public void setFollow(List<SearchHaikeHaoBean> response) {
        finish();
        if (response != null && response.size() > 0) {
            // A null or empty list switches the parent to the empty state, which requires this
            // fragment to be a child of AttentionProxyFragment or the cast fails.
            adapter.refreshPersonList(response);
        }else {
            ((AttentionProxyFragment) getParentFragment()).showNoAttentionFragment();
        }
    }

    @Override
    public void setFollowVideo(List<BaseSearchBean> videoPageResponse) {
        finish();
        if (videoPageResponse != null && videoPageResponse.size() > 0) {
            // Page one replaces the list; later pages append and notify only the new range, e.g.
            // 10 items held and 8 arriving gives notifyItemRangeInserted(10, 8).
            if (followVideoPageNo == 1) {
                homeVideoBeanList.clear();
                homeVideoBeanList.addAll(videoPageResponse);
                adapter.notifyDataSetChanged();
            } else {
                int lastVideoPosition = homeVideoBeanList.size();
                homeVideoBeanList.addAll(videoPageResponse);
                adapter.notifyItemRangeInserted(lastVideoPosition, videoPageResponse.size());
            }
        } else if (followVideoPageNo > 1) {
            followVideoPageNo--;
        }
    }
    @Override
    public void followVideoFail() {
        finish();
        if (followVideoPageNo > 1) {
            followVideoPageNo--;
        }
    }

    /**
     * Both indicators are ended because a response does not tell whether a refresh or a load-more
     * started it.
     */
    private void finish() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request; setFollowVideo or followVideoFail lowers it again
        // if nothing comes back.
        followVideoPageNo++;
        mPresenter.getFollowVideo(followVideoPageNo);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both requests go out together and each response calls finish on its own.
        followVideoPageNo = 1;
        mPresenter.getFollowVideo(followVideoPageNo);
        mPresenter.getMyFollow(1);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_attention;
    }

    @Override
    protected void setListener() {

    }
}
