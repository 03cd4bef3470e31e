/*
 * Shows one channel's feed in a pull-to-refresh list and tracks how long its inline videos play.
 * Each refresh first asks the presenter for recommended items. Whether that succeeds or fails, the
 * callback clears the list and requests article page 1; load-more then requests the following
 * pages, and the view callbacks append the results or show an empty view. Follow, topic and delete
 * actions from the list adapter go to the presenter or open a new screen, and follow results
 * update matching rows through refreshRelation. The playback fields (playJzvdStd, playItem,
 * playTimes, isLast, itemId) are shared by the adapter's play callback, the row-detach listener
 * and the visibility hint, and decide when a video-end statistic is sent.
 */
package ai.talbevan.haike.ui.channel;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.ChannelBean;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.topicinfo.TopicInfoActivity;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.ListJzvdStd;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;
import ai.talbevan.haike.widget.smartrefresh.RecommendSmartRefresh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChannelFragment extends BaseFragment<ChannelPresenter> implements ChannelView {

    @BindView(R.id.rl_channel)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_channel)
    RecyclerView mRecyclerView;
    @BindView(R.id.class_header)
    ClassicsHeader classHeader;

    /**
     * Set by newInstance or, when missing, taken from getActivity in initView; used for empty
     * views and for opening the topic screen.
     */
    protected Activity mActivity;

    private ChannelContentAdapter mAdapter;
    /**
     * Optional outer refresh control; whenever it is non-null, it is finished together with this
     * list's own refresh.
     */
    protected RecommendSmartRefresh recommendSmartRefresh;

    /**
     * Article page last requested. Load-more increments it before the request, a failed page rolls
     * it back, and each recommend callback resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Play count handed over by the adapter's play callback and sent with the video-end statistic;
     * reset to 0 when a detached player is recorded.
     */
    private int playTimes = 0;
    /*ChannelBean中包含了channelName参数*/
    protected ChannelBean channelBean;
    protected Context mContext;
    /**
     * Together with playItem, holds the player and item of the video most recently started, or
     * stopped on detach; the next video-end check reports against them.
     */
    private JzvdStd playJzvdStd;
    private BaseSearchBean playItem;
    /**
     * Set once a detached row's playback has been ended through the adapter. The next
     * videoEnd(BaseSearchBean) then returns before reporting that video a second time, and
     * startPlay clears the flag afterwards.
     */
    private boolean isLast = false;
    /**
     * Key of the item passed to the latest videoEnd(BaseSearchBean): the content code of its first
     * contentList entry when present, otherwise its id.
     */
    private String itemId;


    /**
     * The fields are set directly; channelBean also goes into the arguments, so a fragment the
     * system recreates takes it back in initView, and the activity from its host.
     */
    public static ChannelFragment newInstance(Activity activity, ChannelBean channelBean) {

        ChannelFragment fragment = new ChannelFragment();
        fragment.channelBean = channelBean;
        fragment.mContext = activity;
        fragment.mActivity = activity;
        Bundle args = new Bundle();
        args.putSerializable("channelBean", channelBean);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected ChannelPresenter createPresenter() {
        return new ChannelPresenter();
    }

    @Override
    protected void initView() {
        // Falls back to the arguments only when the field is empty, so an instance made by
        // newInstance keeps the bean that was set directly.
        if (channelBean == null && getArguments() != null) {
            channelBean = (ChannelBean) getArguments().getSerializable("channelBean");
        }
        if (mActivity == null) {
            mActivity = getActivity();
            mContext = mActivity;
        }

        // Guarded so a repeated initView does not register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // These are static fields of ClassicsHeader, so the new labels apply to every header
        // created after this point, including the one built just below.
        ClassicsHeader.REFRESH_HEADER_PULLING="下拉可以推荐";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "推荐完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "推荐失败";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";

        mRefreshLayout.finishRefresh(true);
        if (mContext != null) {
            ClassicsHeader header = new ClassicsHeader(mContext);
            // A zero finish duration closes the header as soon as the refresh ends.
            header.setFinishDuration(0);
            mRefreshLayout.setRefreshHeader(header);
        }

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // With no item animator, item changes and removals redraw at once without animation.
        mRecyclerView.setItemAnimator(null);


        // The adapter is created only when the channel has a name. Otherwise the adapter listeners
        // in setListener are skipped and the list has no adapter.
        if (channelBean != null && channelBean.channelName != null) {
            mAdapter = new ChannelContentAdapter(getActivity(),null,channelBean.channelName );
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setDuration(0);
            mAdapter.openLoadAnimation(null);
        }


    }


    @Override
    protected void setListener() {

        // A pull starts with the recommend request, and its callbacks then load article page 1.
        // Load-more increments pageNum before requesting, so after page 1 the next pull up asks
        // for page 2.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.loadRecommend(channelBean));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.loadArticle(channelBean, ++pageNum));

        if (mAdapter != null) {

            mAdapter.setFollowListener((data, position) -> {
                // Without a logged-in user the tap opens login instead. Otherwise the third
                // argument is "1" when followedType is "1" or "2", and "0" for any other value.
                if (null == data) return;
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    mPresenter.followAuthor(data.getMediaId(), data.getPgcId(), !StrUtils.setString(data.getFollowedType()).equals("1") && !StrUtils.setString(data.getFollowedType()).equals("2") ? "0" : "1", data.getMediaType());
                }
            });

            mAdapter.setTopicInfoListener(this::startTopicInfo);

            mAdapter.setDeleteLisnter(new ChannelContentAdapter.DeleteListner() {
                @Override
                public void deleteVideo(BaseSearchBean deleteList) {
                    mPresenter.deleteMyVideo(deleteList);
                }
            });
        }

        // A row scrolled out of view ends its video through videoEnd(View) before the row is
        // reused.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
               videoEnd(view);
            }
        });

        if (mAdapter != null) {
            mAdapter.setPlayListner(new ChannelContentAdapter.PlayListner() {
                @Override
                public void startPlay(JzvdStd jzvdStd, BaseSearchBean item, int playTime) {
                    // Reports the end of the previously recorded video before the new one replaces
                    // it. isLast is cleared only after this check, so a video already ended on
                    // detach is skipped once.
                    videoEnd(item);

                    isLast = false;

                    playJzvdStd = jzvdStd;
                    playItem = item;
                    playTimes = playTime;
                }
            });
        }

    }

    private void videoEnd(View view) {

        // Rows without the article_player view are ignored.
        Jzvd jzvdStd = view.findViewById(R.id.article_player);
        if (jzvdStd != null) {

            // The lookups below assume a current Jzvd. A null current player or an unexpected
            // player type throws an exception, which is printed rather than passed on.
            try {

                // Acts only when this row's player holds the URL that is now current and that URL
                // is actually playing.
                if (jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD.mediaInterface.isPlaying()) {


                        BaseSearchBean item = mAdapter.getItem(mRecyclerView.getChildAdapterPosition(view));

                        // The adapter receives the row's first contentList entry when there is
                        // one, otherwise the row item itself; its play time is then reset.
                        if (item.contentList != null && item.contentList.size() > 0 && item.contentList.get(0) != null){

                            BaseSearchBean contentBean = item.contentList.get(0);
                            mAdapter.videoEnd(contentBean, jzvdStd);
                            mAdapter.setPlayTime(0);

                        }else {

                            mAdapter.videoEnd(item, jzvdStd);
                            mAdapter.setPlayTime(0);
                        }

                        // 全屏播放时不暂停
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                            Jzvd.goOnPlayOnPause();
                        }

                        // Records this player and row with isLast set, so the next startPlay skips
                        // its report, because the adapter already received this one.
                        playJzvdStd = (ListJzvdStd) jzvdStd;
                        playItem = item;

                        playTimes = 0;
                        isLast = true;

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends the video-end statistic for the recorded playItem unless the incoming item is the same
     * one. Example: with playItem id A and an incoming item id B, A's played length and playTimes
     * are reported and the adapter's play time is reset. With an incoming item id A, nothing is
     * reported.
     */
    public void videoEnd(BaseSearchBean item) {
        if (isLast) {

            return;
        }

        // A null item leaves itemId at its previous value, so the comparison uses the key of the
        // last non-null item.
        if (item != null) {
            if (item.contentList != null && item.contentList.size() > 0 && item.contentList.get(0) != null) {
                itemId = item.contentList.get(0).getContentCode();
            } else {
                itemId = item.getId();
            }

        }

        if (playJzvdStd == null) {

            return;
        }

        if (playItem == null) {

            return;
        }
        if (playItem.contentList != null && playItem.contentList.size() > 0 && playItem.contentList.get(0) != null) {
            BaseSearchBean contentBean = playItem.contentList.get(0);

            if (contentBean == null) return;

            try {
                // Items with a content list are compared by their first entry's content code. The
                // played length is parsed back from the text of the player's current-time label.
                if (!StrUtils.setString(contentBean.getContentCode()).equals(StrUtils.setString(itemId))) {
                    SCStatistics.videoEndTrack(playItem, UIUtils.getPlayLength(playJzvdStd.currentTimeTextView.getText().toString()), playTimes);
                    mAdapter.setPlayTime(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                if (!StrUtils.setString(playItem.getId()).equals(StrUtils.setString(itemId))) {
                    SCStatistics.videoEndTrack(playItem, UIUtils.getPlayLength(playJzvdStd.currentTimeTextView.getText().toString()), playTimes);
                    mAdapter.setPlayTime(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is hidden, a recorded video that is still current and playing is
        // reported: the first contentList entry if there is one, otherwise playItem itself.
        if (!isVisibleToUser) {
            if (playJzvdStd != null && playItem != null) {
                if (playItem.contentList != null && playItem.contentList.size() > 0 && playItem.contentList.get(0) != null) {

                    BaseSearchBean contentBean = playItem.contentList.get(0);
                    try {

                        if (playJzvdStd != null && playJzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                            if (Jzvd.CURRENT_JZVD.mediaInterface.isPlaying()) {

                                SCStatistics.videoEndTrack(contentBean, UIUtils.getPlayLength(playJzvdStd.currentTimeTextView.getText().toString()), playTimes);
                                mAdapter.setPlayTime(0);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {

                        if (playJzvdStd != null && playJzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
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
        }
        // Playback is paused on every call, whether the fragment is becoming visible or hidden.
        Jzvd.goOnPlayOnPause();


    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_channel;
    }

    @Override
    protected void initData() {
        // Starts the first load by triggering the refresh listener, the same path as a pull.
        mRefreshLayout.autoRefresh();



    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration made in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void updateData() {

        doClickRefresh();

    }

    @Override
    public void loadRecommendSuccess(List<BaseSearchBean> channelContentBeanList) {
        // Clearing the backing list directly does not notify the adapter; the page-1 branch of
        // loadArticleListSuccess calls notifyDataSetChanged to catch up. A null or empty result
        // still leads on to article page 1.
        mAdapter.getData().clear();
        if (channelContentBeanList != null && channelContentBeanList.size() > 0) {
            mAdapter.refreshRecommendData(channelContentBeanList);
        }
        pageNum = 1;
        mPresenter.loadArticle(channelBean, pageNum);
    }

    @Override
    public void loadRecommendFail() {
        // A failed recommend request still clears the list and loads article page 1, so the feed
        // falls back to articles alone.
        mAdapter.getData().clear();
        pageNum = 1;
        mPresenter.loadArticle(channelBean, pageNum);
    }

    @Override
    public void loadArticleListSuccess(List<BaseSearchBean> data) {
        // Both are finished, so whichever of refresh or load-more started this request is closed.
        mRefreshLayout.finishLoadMore(0);
        mRefreshLayout.finishRefresh(0);
        if (recommendSmartRefresh != null) {
            recommendSmartRefresh.finishRefresh();
        }

        // Page 1 turns load-more back on, since an earlier short or empty page may have switched
        // it off.
        if (pageNum == 1) {
            mRefreshLayout.setEnableLoadMore(true);
        }
        if (UIUtils.listIsEmpty(data)) {
            mRefreshLayout.setEnableLoadMore(false);

        } else {

            mAdapter.addData(data);

            // A page of fewer than 10 items is treated as the last one: 7 items turn load-more
            // off, while 10 keep it on.
            if (data.size() < 10) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }

        if (pageNum == 1) {
            mAdapter.notifyDataSetChanged();
        }
        // With nothing in the list, empty view kind 2 is shown together with any header.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setHeaderAndEmpty(true);
            EmptyUtil.setEmpty(mActivity, 2, mRecyclerView, mAdapter);
        }
    }

    @Override
    public void loadArticleListFail(boolean isTimeOut) {
        mRefreshLayout.finishLoadMore(0);
        mRefreshLayout.finishRefresh(0);
        if (recommendSmartRefresh != null) {
            recommendSmartRefresh.finishRefresh();
        }

        // Rolling pageNum back makes the next load-more ask for the same page again. A failed page
        // 3 returns pageNum to 2, and the next pull up requests 3; a failed page 1 stays at 1.
        mAdapter.loadMoreFail();
        if (pageNum > 1) {
            pageNum--;
        }

        if (mAdapter.getData().size() == 0) {

            // Kind 1 is used for a timeout and 2 for any other failure. Tapping the empty view
            // reruns the whole sequence from the recommend request.
            EmptyUtil.setEmpty(mActivity, isTimeOut ? 1 : 2, mRecyclerView, mAdapter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.loadRecommend(channelBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public void followSuccess(String mediaId, String pgcId, String mediaType, String followType) {
        // A followType of "1" or "2" counts as a follow for the toast and any other value as an
        // unfollow. The EventBus handler is then called directly to update matching rows.
        UIUtils.showToast(followType.equals("1") || followType.equals("2") ? "关注成功" : "取消关注成功");
        refreshRelation(new RefreshRelationEvent(mediaId, pgcId, mediaType, followType));
    }

    /**
     * Walks only ADVERT_HORIZONTAL rows. Inside each, it picks every content entry whose media
     * type matches and whose media id or pgcId matches, sets its followedType and refreshes that
     * entry of the nested horizontal list. A null event skips every entry.
     */
    @Subscribe
    public void refreshRelation(RefreshRelationEvent event) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            BaseSearchBean bean = mAdapter.getData().get(i);
            if (StrUtils.setString(bean.advertShowType).equals("ADVERT_HORIZONTAL")) {
                for (int j = 0; j < bean.contentList.size(); j++) {
                    BaseSearchBean contentBean = bean.contentList.get(j);
                    if (event != null && event.mediaType.equals(StrUtils.setString(contentBean.getMediaType()))) {
                        if (event.mediaId.equals(StrUtils.setString(contentBean.getMediaId())) || event.pgcId.equals(StrUtils.setString(contentBean.getPgcId()))) {
                            contentBean.setFollowedType(StrUtils.setString(event.relationType));
                            // A row that is on screen is refreshed through its own holder's nested
                            // list.
                            BaseViewHolder viewHolder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                            if (viewHolder != null) {
                                RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.rv_channel_horizontal);
                                if (recyclerView != null) {
                                    if (recyclerView.getAdapter() != null) {
                                        recyclerView.getAdapter().notifyItemChanged(j);
                                    }
                                }
                            } else {
                                // 条目不在屏幕上时，从回收池中取出横向列表条目刷新
                                RecyclerView.RecycledViewPool recycledViewPool = mRecyclerView.getRecycledViewPool();
                                // Borrows a recycled horizontal-row holder and puts it back after
                                // the refresh. When the pool has none, the resulting exception is
                                // swallowed and only the data changes.
                                BaseViewHolder poolHolder = (BaseViewHolder) recycledViewPool.getRecycledView(BaseDataBean.TYPE_HORIZONTAL);
                                try {
                                    RecyclerView recyclerView = (RecyclerView) poolHolder.getView(R.id.rv_channel_horizontal);
                                    if (recyclerView != null && recyclerView.getAdapter() != null) {
                                        recyclerView.getAdapter().notifyItemChanged(j);
                                    }
                                    recycledViewPool.putRecycledView(poolHolder);
                                } catch (Exception ignored) {

                                }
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

    /**
     * A null topicId opens the topic screen without the topic_info extra.
     */
    public void startTopicInfo(Long topicId) {
        Intent intent = new Intent(mActivity, TopicInfoActivity.class);

        if (topicId != null) {
            intent.putExtra("topic_info", topicId);
        }
        startActivity(intent);
    }

    @Override
    public void deleteMyVideoSuccess(BaseSearchBean deleteBeanList) {

        List<BaseSearchBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {

            // Removes only the first row whose id matches the deleted item's id; the loop stops
            // there because removal shifts the later indices.
            if (StrUtils.setString(data.get(i).getId()).equals(StrUtils.setString(deleteBeanList.getId()))) {
                mAdapter.remove(i);
                break;
            }
        }

    }

    /**
     * Scrolls to the top and runs the same refresh as a pull. The null check skips this when the
     * views are not bound.
     */
    @Override
    public void doClickRefresh() {
        if (mRefreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void doDoubleClickRefresh() {
        // Behaves exactly like doClickRefresh.
        if (mRefreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }
}
