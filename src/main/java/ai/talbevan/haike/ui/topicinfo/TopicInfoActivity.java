/*
 * Shows one topic: a header with cover, title, participant count, description and an optional vote
 * button, a banner of PGC items, and a paged list of UGC posts that can be ordered by time or by
 * views. initData asks the presenter for the topic, the first UGC page and the PGC banner, and the
 * TopicInfoView callbacks below take the results. The two orders share one adapter but keep
 * separate page counters, and orderTime decides which counter and which presenter call loadData
 * uses. Video rows report play end through shared fields set by the adapter's play listener and by
 * the detach listeners. EventBus is registered in initView and unregistered in onDestroy.
 */
package ai.talbevan.haike.ui.topicinfo;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.CategoryListBean;
import ai.talbevan.haike.bean.HuatiBean;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.bean.TopicBaseSearchBean;
import ai.talbevan.haike.event.RefreshArticleLikeEvent;
import ai.talbevan.haike.event.TopicPublishEvent;
import ai.talbevan.haike.ui.article.ArticleInfoActivity;
import ai.talbevan.haike.ui.common.SelectDialog;
import ai.talbevan.haike.ui.common.Selector3Fragment;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.more.MoreFragment;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.publish.imgtxt.PublishImgTxtActivity;
import ai.talbevan.haike.ui.publish.video.PublishManager;
import ai.talbevan.haike.ui.report.ReportFragment;
import ai.talbevan.haike.ui.vote.VoteActivity;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.ExpandableTextView;
import ai.talbevan.haike.widget.ListJzvdStd;
import ai.talbevan.haike.widget.MaxHeightSmartRefreshLayout;
import ai.talbevan.haike.widget.MyFontTextView;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;
import ai.talbevan.haike.widget.banner.BannerPagerAdapter;
import ai.talbevan.haike.widget.banner.BannerViewPager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.aliyun.apsara.alivclittlevideo.constants.LittleVideoParamConfig;
import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view: every result of TopicInfoPresenter comes back through the
 * overridden TopicInfoView methods, always applied to the widgets bound here.
 */
public class TopicInfoActivity extends BaseActivity<TopicInfoPresenter> implements TopicInfoView {
    /**
     * When true, leaving by the back icon or the back key starts MainActivity before finishing.
     */
    private boolean fromSplash;
    public static final String FROM_SPLASH="fromSplash";
    /**
     * Intent extra key for the topic id; intoImgTxt reuses it to pass the id to
     * PublishImgTxtActivity.
     */
    public static final String TOPIC_INFO = "topic_info";
    @BindView(R.id.iv_topic_info_back)
    ImageView ivTopicInfoBack;
    @BindView(R.id.rv_topic_article)
    RecyclerView mRecyclerView;
    /**
     * Holds the UGC rows of whichever order is active; a callback for the first page clears it
     * before adding.
     */
    private TopicUGCAdapter mAdapter;
    /**
     * Runs myThread after a publish event; onDestroy removes the pending callback.
     */
    private Handler mHandler;
    private MyThread myThread;
    /**
     * Null until setTopicInfo runs; share and join return early while it is null, and the publish
     * paths are reached only through join, after that check.
     */
    private HuatiBean mTopicInfo;
    @BindView(R.id.iv_topic_cover)
    ImageView topicCoverImg;
    @BindView(R.id.tv_topic_title)
    MyFontTextView topicTitleTv;
    @BindView(R.id.tv_topic_join_num)
    MyFontTextView topicJoinNumTv;
    @BindView(R.id.tv_topic_info_describe)
    ExpandableTextView topicInfoDescribeTv;
    @BindView(R.id.rl_topic_article)
    MaxHeightSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_topic_vote)
    MyFontTextView topicVote;
    @BindView(R.id.topic_banner_view)
    BannerViewPager bannerViewPager;
    @BindView(R.id.expandable_text)
    TextView expandableText;
    @BindView(R.id.expand_collapse)
    TextView expandCollapse;
    @BindView(R.id.tv_topic_join)
    MyFontTextView topicJoin;
    @BindView(R.id.ll_topic_order)
    LinearLayout orderLayout;
    @BindView(R.id.tv_topic_order_time)
    MyFontTextView orderTimeBtn;
    @BindView(R.id.tv_topic_order_pv)
    MyFontTextView orderPvBtn;
    @BindView(R.id.tv_topic_article_head)
    MyFontTextView topicArticleHead;
    private TopicPGCAdapter pgcAdapter;
    /**
     * Set from the topic; the vote button is made visible only when this is non-empty.
     */
    private String voteUrl;
    /**
     * Page counter of the time order; pageNumHot at the bottom of the field list serves the
     * view-count order.
     */
    private int pageNum;
    /**
     * First page number; the success callbacks compare against it to decide whether to clear the
     * list.
     */
    private int startPage = 1;
    /**
     * True selects the time order, false the view-count order, for paging, retry and loading.
     */
    Boolean orderTime = true;
    /**
     * Read from the intent, 0 when the extra is missing, and sent to the presenter as a string.
     */
    private long topicId;

    @Override
    protected TopicInfoPresenter createPresenter() {
        return new TopicInfoPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Initial button state matches orderTime starting as true.
        orderTimeBtn.setSelected(true);
        orderPvBtn.setSelected(false);
        mHandler = new Handler();
        myThread = new MyThread();
        // EventBus throws when a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        topicId = getIntent().getLongExtra(TOPIC_INFO, 0);
        fromSplash = getIntent().getBooleanExtra(FROM_SPLASH,false);
        // Only load-more paging is offered; the header is collapsed to zero height as well.
        mRefreshLayout.setEnableRefresh(false); //关闭下拉刷新功能
        mRefreshLayout.setHeaderHeight(0);  //头部高度
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics, from API 17, gives the full display height including system bars.
        if (Build.VERSION.SDK_INT >= 17) {
            getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        }
        int selectHeight = outMetrics.heightPixels;

        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Caps the list area below the fixed header; with a 2340 px screen, density 3 and a 90 px
        // status bar this gives 2340 - 348 - 90 + 1 = 1903 px.
        mRefreshLayout.setMaxHeight(selectHeight - (int) (116 * Resources.getSystem().getDisplayMetrics().density) - statusBarHeight + 1);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new TopicUGCAdapter(TopicInfoActivity.this,null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(mAdapter);
        // Ends play statistics for a row that scrolls off; setListener adds a second listener, so
        // both run on each detach.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                videoEnd(view);
            }
        });
        // mAdapter was assigned just above, so this check always passes.
        if (null!=mAdapter){
            // The adapter calls this when a row starts playing: the previous play is reported
            // first, then this player, item and play time become the current play.
            mAdapter.setPlayListner(new TopicUGCAdapter.PlayListner() {
                @Override
                public void startPlay(JzvdStd jzvdStd, TopicBaseSearchBean item, int playTime) {
                    videoEnd(item);
                    // Cleared so the next videoEnd(item) call reports this play if a different
                    // item starts later.
                    isLast = false;
                    playJzvdStd = jzvdStd;
                    playItem = item;
                    playTimes = playTime;
                }
            });
        }
    }

    /**
     * Acts only when the detached row's player holds the URL of the global current player and that
     * player is playing; the row's item goes to the adapter, all videos are released unless the
     * current screen mode is 1, and the play is marked as ended by scrolling. Any exception
     * inside, such as no current player, is caught and printed.
     */
    private void videoEnd(View view){
        Jzvd jzvd = view.findViewById(R.id.ugc_player);
        if (jzvd != null) {
            try {
                if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                        && Jzvd.CURRENT_JZVD.mediaInterface.isPlaying()) {
                    TopicBaseSearchBean item = mAdapter.getItem(mRecyclerView.getChildAdapterPosition(view));
                    mAdapter.videoEnd(item,jzvd);
                    mAdapter.setPlayTime(0);
                    if (Jzvd.CURRENT_JZVD != null &&
                            Jzvd.CURRENT_JZVD.screen != 1) {
                        //释放所有
                        Jzvd.releaseAllVideos();
                    }
                    //记录当前播放参数
                    playJzvdStd = (ListJzvdStd) jzvd;
                    playItem = item;
                    playTimes = 0;
                    //当前播放完毕
                    isLast = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * State of the current play, written by the adapter's play listener and by videoEnd(View),
     * read by videoEnd(item).
     */
    private JzvdStd playJzvdStd;
    private TopicBaseSearchBean playItem;
    /**
     * Id of the item about to play, compared with playItem's id.
     */
    private String itemId;
    private int playTimes=0;
    private boolean isLast = false;//是否因划出列表而结束播放
    /**
     * Reports the end of the current play when a different item starts: with playItem "a" and a
     * new item "b", the length parsed from the player's time text and playTimes go to SCStatistics
     * and the adapter's play time is reset. When the ids match, nothing is reported; a null item
     * leaves the last itemId in place.
     */
    public void videoEnd(TopicBaseSearchBean item){
        if (isLast){
            return;
        }
        if (item!=null) {
            itemId = item.getId();
        }
        if (playJzvdStd!=null&&playItem!=null) {
            try {
                if (!StrUtils.setString(playItem.getId()).equals(StrUtils.setString(itemId))) {
                    SCStatistics.videoEndTrack(playItem, UIUtils.getPlayLength(playJzvdStd.currentTimeTextView.getText().toString()),playTimes);
                    mAdapter.setPlayTime(0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setListener() {
        // Releases all videos when the detached row's URL equals the current player's URL; both
        // URLs are null-checked first, other failures are caught.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                ListJzvdStd jzvd = view.findViewById(R.id.ugc_player);
                if (jzvd != null) {
                    try {
                        if (jzvd.jzDataSource.getCurrentUrl() != null && Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl() != null
                                && jzvd.jzDataSource.getCurrentUrl().equals(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                            ListJzvdStd.releaseAllVideos();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        // Restarts the active order from the first page; the success callback then clears the
        // list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (orderTime) {
                    pageNum = startPage;
                } else {
                    pageNumHot = startPage;
                }
                loadData();
            }
        });
        // Advances the active order's counter; loadUGCTopicFail steps it back when the page fails.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (orderTime) {
                    pageNum += 1;
                } else {
                    pageNumHot += 1;
                }
                loadData();
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only content types CT008 and CT003 open the article screen on a row tap; other
                // types ignore it.
                if (mAdapter.getData().get(position) != null&&
                        mAdapter.getData().get(position).getContentType()!=null) {
                    if (mAdapter.getData().get(position).getContentType().equals("CT008")
                            ||mAdapter.getData().get(position).getContentType().equals("CT003")) {
                        intoArticleInfo(mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getContentType());
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns when UIUtils.isFastClick() reports true, so such taps do nothing.
                if (UIUtils.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    // Avatar and name open the same author page.
                    case R.id.iv_ugc_avatar:
                    case R.id.tv_ugc_name:
                        if (mAdapter.getData().get(position) != null) {
                            BaseSearchBean baseSearchBean = mAdapter.getData().get(position);
                            intoAuthor(baseSearchBean,baseSearchBean.getMediaId(), baseSearchBean.getPgcId(),baseSearchBean.getMediaType());
                        }
                        break;
                    // Reporting needs a logged-in user; otherwise the login screen opens instead.
                    case R.id.iv_ugc_report:
                        if (MyInfoManager.getUserInfo() == null) {
                            goActivity(LoginActivity.class);
                        } else {
                            ReportFragment.newInstance(mAdapter.getData().get(position).getContentType(),
                                    StrUtils.setString(mAdapter.getData().get(position).getId()),
                                    mAdapter.getData().get(position).getMediaId(),
                                    mAdapter.getData().get(position).getPgcId(),
                                    mAdapter.getData().get(position).getMediaType())
                                    .show(getSupportFragmentManager(), "article_report");
                        }
                        break;
                    // The presenter sends the like; the result returns through articleLikeSuccess
                    // or articleLikeFail.
                    case R.id.tv_ugc_like_num:
                        if (MyInfoManager.getUserInfo() == null) {
                            goActivity(LoginActivity.class);
                        } else {
                            BaseSearchBean item = mAdapter.getData().get(position);
                            mPresenter.articleLike(item);
                        }
                        break;
                }
            }
        });

    }

    private void intoAuthor(BaseSearchBean baseSearchBean,String mediaId, String pgcId,String mediaType) {
        JumpUtils.intoPersonPage(mContext,baseSearchBean,mediaId,pgcId,mediaType,null);
    }

    /**
     * Shared by list taps and banner taps; the target reads "article_id" and "contentType".
     */
    private void intoArticleInfo(String id, String contentType) {
        Intent intent = new Intent(this, ArticleInfoActivity.class);
        intent.putExtra("article_id", id);
        intent.putExtra("contentType", contentType);
        startActivity(intent);
    }

    /**
     * Cases that open another screen or reload the list pause the player, each inside its own try.
     */
    @OnClick({R.id.iv_topic_info_back, R.id.tv_topic_vote, R.id.tv_topic_join, R.id.lins_pv, R.id.lins_time,R.id.iv_live_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topic_info_back:
                // Same exit as onBackPressed.
                if (fromSplash){
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
            case R.id.tv_topic_vote:
                Intent intent = new Intent(this, VoteActivity.class);
                intent.putExtra("vote_url", voteUrl);
                startActivity(intent);
                try {
                    Jzvd.goOnPlayOnPause();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.iv_live_share:
                // Sharing waits until the topic has loaded.
                if (null==mTopicInfo)return;
                MoreFragment.newInstance(new ShareBean(true, 7, mTopicInfo.getTopicId(),
                        mTopicInfo.getTitle(),
                        mTopicInfo.getCover(),mTopicInfo.getDescription(),mTopicInfo.getShareUrl(),null,"CT006",
                        mTopicInfo.getMediaId(),mTopicInfo.getPgcId(),mTopicInfo.getMediaType()))
                        .setOnlyShare(true).show(getSupportFragmentManager(), "topic_share");
                break;
            case R.id.tv_topic_join:
                if (null==mTopicInfo)return;
                // A partake status of "0" after StrUtils.setZeroString blocks joining with a
                // toast; otherwise a logged-out user goes to login and a logged-in one picks a
                // publish method.
                if (StrUtils.setZeroString(mTopicInfo.getPartakeStatus()).equals("0")) {
                    UIUtils.showToastLong("当前话题暂时不可参与");
                } else if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                    try {
                        Jzvd.goOnPlayOnPause();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    showSelectMethod();
                }
                break;
            // Switches to the time order and loads its first page; the success callback clears the
            // rows of the other order.
            case R.id.lins_time:
                pageNum = startPage;
                orderTime = true;
                orderTimeBtn.setSelected(true);
                orderPvBtn.setSelected(false);
                loadDataTime();
                try {
                    Jzvd.goOnPlayOnPause();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Same switch for the view-count order, with its own counter.
            case R.id.lins_pv:
                pageNumHot = startPage;
                orderTime = false;
                orderTimeBtn.setSelected(false);
                orderPvBtn.setSelected(true);
                loadDataHot();
                try {
                    Jzvd.goOnPlayOnPause();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Offers three choices; the second and third both call intoRecord.
     */
    private void showSelectMethod() {
        Selector3Fragment.newInstance("图文", "拍摄", "本地视频",
                () -> intoImgTxt(),
                () -> intoRecord(),
                () -> intoRecord()
        ).show(getSupportFragmentManager(), "selector_record");
    }

    /**
     * Passes the topic id under TOPIC_INFO and the title to the image-text editor.
     */
    private void intoImgTxt() {
        Intent intent = new Intent(this, PublishImgTxtActivity.class);
        intent.putExtra(TOPIC_INFO, mTopicInfo.getTopicId());
        intent.putExtra("topic_title", mTopicInfo.getTitle());
        startActivity(intent);
        try {
            Jzvd.goOnPlayOnPause();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void intoChooseVideo() {
    }

    /**
     * Stores the topic as the publish label before the recorder opens; recording needs API 18 or
     * higher, lower versions get a toast.
     */
    private void intoRecord() {
        CategoryListBean topicBean = new CategoryListBean();
        topicBean.setId(StrUtils.setZeroString(mTopicInfo.getTopicId()));
        topicBean.setName(mTopicInfo.getTitle());
        PublishManager.setLabel(topicBean);

        if (Build.VERSION.SDK_INT >= 18) {
            jumpToRecorder();
        } else {
            ToastUtils.show(TopicInfoActivity.this, "手机版本过低，暂不支持录制");
        }
        try {
            Jzvd.goOnPlayOnPause();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pauses playback whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    /**
     * Recording is limited to between 2 and 60 seconds (2000 and 60000 ms).
     */
    private void jumpToRecorder() {
        AlivcSvideoRecordActivity.startRecord(this,
                new AlivcRecordInputParam.Builder()
                        .setResolutionMode(3)
                        .setRatioMode(2)
                        .setMaxDuration(60 * 1000)
                        .setMinDuration(2 * 1000)
                        .setVideoQuality(LittleVideoParamConfig.Recorder.VIDEO_QUALITY)
                        .setGop(5)
                        .setVideoCodec(LittleVideoParamConfig.Recorder.VIDEO_CODEC)
                        .build());
        try {
            Jzvd.goOnPlayOnPause();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only API 23 and up asks at runtime: a missing storage-write grant is requested with code 303
     * and the method returns false; otherwise it returns true.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测存储写入权限
            List<String> deniedPermissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (deniedPermissions.size() != 0) {
                PermissionUtils.requestPermissions(this, deniedPermissions.toArray(new String[0]), 303);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    /**
     * Page counter of the view-count order, set to startPage when that order is chosen.
     */
    private int pageNumHot;

    @Override
    protected void initData() {
        // Topic details, the first time-ordered UGC page and page 1 of the PGC banner are
        // requested in turn.
        mPresenter.getTopicInfo(topicId);
        pageNum = startPage;
        loadData();
        mPresenter.loadPGCTopic(String.valueOf(topicId), true, 1);
        topicArticleHead.setTypeface(AppManager.typeface85);
    }

    /**
     * Every list load goes through here, so refresh, load-more and retry follow the active order.
     */
    private void loadData() {
        if (orderTime) {
            loadDataTime();
        } else {
            loadDataHot();
        }
    }

    private void loadDataHot() {
        mPresenter.loadUGCTopicHot(String.valueOf(topicId), pageNumHot);
    }

    private void loadDataTime() {
        mPresenter.loadUGCTopic(String.valueOf(topicId), false, pageNum);
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches this activity after its views
        // are gone, and a publish notice still pending is dropped with the screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mHandler.removeCallbacks(myThread);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicPublishSuccess(TopicPublishEvent event) {
        if (event.isSuccess) {
            // The confirmation dialog appears 2000 ms after a successful publish, on the main
            // thread, unless the screen is destroyed first.
            mHandler.postDelayed(myThread, 2000);
        }
    }

    /**
     * A like changed elsewhere updates the matching row the same way as a local like, toast
     * included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLike(RefreshArticleLikeEvent event) {
        articleLikeSuccess(event.isLike,event.articleId);
    }


    @Override
    public void loadPGCTopicSuccess(List<BaseSearchBean> articleListBean, int pageNum) {
        if (articleListBean==null||articleListBean.isEmpty()){
            bannerViewPager.setVisibility(View.GONE);
        }else {
            bannerViewPager.setVisibility(View.VISIBLE);
            bannerViewPager.setPageTransformer(true, new BannerViewPager.CardTransformer());
            pgcAdapter = new TopicPGCAdapter(this, articleListBean);
            pgcAdapter.setOnItemClickListener(new BannerPagerAdapter.onItemClickListener() {
                @Override
                public void onClick(int position) {
                    if (pgcAdapter.getData(position)!=null&&pgcAdapter.getData(position).getId()!=null){
                        intoArticleInfo(pgcAdapter.getData(position).getId(),
                                pgcAdapter.getData(position).getContentType());
                    }
                }
            });
            bannerViewPager.setAdapter(pgcAdapter);
            bannerViewPager.setCurrentItem(0);
            // Shows the first item and starts automatic paging.
            bannerViewPager.startAutoPlay();
        }
    }

    @Override
    public void loadPGCTopicFail() {
        bannerViewPager.setVisibility(View.GONE);
    }

    /**
     * Ends both indicators, then handles three cases: no rows at all shows the topic empty view;
     * an empty page ends paging; otherwise rows are added, and fewer than 10 (say 7) ends paging
     * while 10 or more allows the next page.
     */
    @Override
    public void loadUGCTopicSuccess(List<TopicBaseSearchBean> mList, int pageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // The first page replaces the list and resets the counter.
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            this.pageNum = pageNum;
        }
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(mList)) {
            // Passing true hides the load-more footer, leaving only the empty view.
            mAdapter.loadMoreEnd(true);
            View emptyView = getLayoutInflater().inflate(R.layout.layout_topic_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        } else if (UIUtils.listIsEmpty(mList)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(mList);
            if (mList.size() < 10) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }


    @Override
    public void loadUGCTopicHotSuccess(List<TopicBaseSearchBean> mList, int PageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        if (PageNum == startPage) {
            mAdapter.getData().clear();
            pageNum = PageNum;
        }
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(mList)) {
            mAdapter.loadMoreEnd(true);
            EmptyUtil.setEmpty(this, 2, mRecyclerView, mAdapter);
        } else if (UIUtils.listIsEmpty(mList)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(mList);
            if (mList.size() < 10) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void loadUGCTopicFail(boolean dataEmpty) {
        // With nothing loaded, the empty view offers a retry from the first page of the active
        // order. Otherwise the load-more footer switches to its failed state, and the counter of
        // the active order steps back so that a retry asks for the failed page again.
        mRefreshLayout.finishLoadMore(0);
        if (mAdapter.getData().isEmpty()) {
            // dataEmpty selects EmptyUtil type 1, otherwise type 2; the returned view retries on
            // click.
            EmptyUtil.setEmpty(this, dataEmpty ? 1 : 2, mRecyclerView, mAdapter)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (orderTime) {
                                pageNum = startPage;
                            } else {
                                pageNumHot = startPage;
                            }
                            loadData();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
        } else {
            if (orderTime) {
                if (pageNum > startPage) {
                    pageNum--;
                }
            } else if (pageNumHot > startPage) {
                pageNumHot--;
            }
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void articleLikeSuccess(boolean isLike, String articleId) {
        UIUtils.showToast(isLike ? "点赞成功" : "已取消点赞");
        int position = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getId().equals(articleId)) {
                position = i;
                final BaseSearchBean item = mAdapter.getData().get(position);
                item.setUp(isLike);
                if (item.getUp()) {
                    item.setUpCount(Integer.parseInt(StrUtils.setZeroString(item.upCount)) + 1 + "");
                } else {
                    item.setUpCount(Integer.parseInt(StrUtils.setZeroString(item.upCount)) - 1 + "");
                }
                if (Integer.parseInt(StrUtils.setZeroString(item.upCount)) < 0) {
                    item.setUpCount("0");
                }
                // The "update" payload lets the adapter rebind the row partly instead of fully.
                mAdapter.notifyItemChanged(position, "update");
                break;
            }
        }
    }


    @Override
    public void articleLikeFail(boolean isLike) {
        UIUtils.showToast(isLike?"点赞失败，请重试":"取消点赞失败，请重试");
    }

    @Override
    public void setTopicInfo(HuatiBean huatiBean) {
        mTopicInfo = huatiBean;
        voteUrl = huatiBean.getVoteUrl();
        if(!TextUtils.isEmpty(voteUrl)){
            topicVote.setVisibility(View.VISIBLE);
        }
        GlideUtils.loadCover(mContext, mTopicInfo.getCover(), topicCoverImg, 4);
        topicTitleTv.setText(StrUtils.setString(mTopicInfo.getTitle()));
        topicJoinNumTv.setText(UIUtils.getPvNum(mTopicInfo.getContentCount()) + "人参与");
        topicInfoDescribeTv.setText(StrUtils.setString(mTopicInfo.getDescription()));
        SCStatistics.topicDetailsVeiwTrack(""+StrUtils.setString(mTopicInfo.getTopicId()),mTopicInfo.getTitle(),
                StrUtils.setString(mTopicInfo.getContentType()), ""+mTopicInfo.getContentCount());
    }

    /**
     * A Runnable, not a thread: mHandler runs it on the main thread, and it shows the
     * publish-success dialog.
     */
    private class MyThread implements Runnable {
        @Override
        public void run() {
            SelectDialog.newInstance("发布成功\n请等待审核", "知道了", null)
                    .show(getSupportFragmentManager(), "topic_publish");
        }
    }


    @Override
    public void onBackPressed() {
        if (fromSplash){
            startActivity(new Intent(this,MainActivity.class));
        }
        finish();
    }


}
