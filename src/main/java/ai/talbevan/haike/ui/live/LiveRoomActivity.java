/*
 * Shows a single live or replay room: it reads the content ids from the launching intent, asks
 * LiveRoomPresenter for the room data, and lays out the player, tabs and overlays from the
 * callbacks. The presenter answers through setDetailsData, which runs playVideo. The first full
 * load builds the tabs and joins the chat room, and later loads only refresh the views.
 * loadLiveState then switches the screen by status: 3 preview, 4 live, 5 resting, 6 ended, 8
 * replay. Clicks go to the presenter for follow, like and appointment, and the success callbacks
 * update the views and post typed messages through the comment fragment. The shared fields
 * liveDetailBean, isVerticalVideo, isLive, isPlay and isInit carry state between these steps, and
 * a handler drives both the shop-icon animation and delayed reloads.
 */
package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.AppointmentBean;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.bean.LiveRoomBean;
import ai.talbevan.haike.bean.LiveStateBean;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.event.RefreshLoginInfoEvent;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.interfacer.IAdapterListener;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.livetop.FlashBean;
import ai.talbevan.haike.ui.livetop.FlashDialogFragment;
import ai.talbevan.haike.ui.livetop.ShopListDialogFragment;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.more.MoreShareFragment;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.BlurTransformation;
import ai.talbevan.haike.utils.DataFilteringUtils;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.NetCheckUtil;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.utils.StatusBarUtil;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.ChristmasView;
import ai.talbevan.haike.widget.CircleImageView;
import ai.talbevan.haike.widget.LiveJzvdStd;
import ai.talbevan.haike.widget.MyFontTextView;
import ai.talbevan.haike.widget.customlive.JZMediaIjk;
import ai.talbevan.haike.widget.customlive.Jzvd;
import ai.talbevan.haike.widget.edittextdialog.EditTextDialog;
import ai.talbevan.haike.widget.textview.MrqueeTextview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the LiveRoomView callbacks (setDetailsData, followSuccess, upLiveSuccess,
 * appointmentSuccess, loadLiveInfoFail) that LiveRoomPresenter uses to push results back into this
 * screen.
 */
public class LiveRoomActivity extends BaseActivity<LiveRoomPresenter> implements LiveRoomView {
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Taken from the "contentCode" intent extra and passed unchanged to every getLiveInfo and
     * appointment request.
     */
    private String contentId;
    /**
     * Taken from the "contentType" intent extra; it travels with contentId on each presenter
     * request.
     */
    private String contentType;
    @BindView(R.id.tv_title)
    MrqueeTextview tvTitle;
    @BindView(R.id.tv_visible)
    TextView tvVisible;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.vp_live)
    ViewPager mViewPager;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_attation)
    TextView tvAttation;
    @BindView(R.id.like_lottie)
    LottieAnimationView likeLottie;
    @BindView(R.id.tv_up_num)
    TextView tvUpNum;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.rl_up_num)
    RelativeLayout rlUpNum;
    @BindView(R.id.iv_flash_comment)
    ImageView ivFlashComment;
    @BindView(R.id.iv_shop_red_point)
    ImageView ivShopRedPoint;
    /**
     * Boxed flag written by playVideo (true only for status 4) and by setPersonCountVisible.
     * setDetailsData calls playVideo before personNum, so it is set before the viewer count reads
     * it.
     */
    private Boolean isLiving;

    public int pageNum;
    public int startPage = 1;

    /**
     * First element of the latest data list, replaced on each playVideo call. Most click handlers
     * return early while it is still null, that is, before the first successful load.
     */
    private LiveRoomBean.DataBean liveDetailBean;

    /**
     * mTitles and mFragments are parallel lists: index i of each describes the same pager tab.
     * Only the horizontal branch of initLiveData fills them.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * False only when the live status is "8" (replay). Like isVerticalVideo it is set once in
     * initLiveData, and it tells the players whether to behave as a live stream.
     */
    public boolean isLive;
    /**
     * True when screenType is "2". It picks jzVerticaVideo and the full-screen overlays over
     * jzVideo and the tabbed layout for the rest of the activity's life.
     */
    public boolean isVerticalVideo;

    @BindView(R.id.ll_appointment)
    LinearLayout llAppointment;
    @BindView(R.id.ll_full_appointment)
    LinearLayout llFullAppointment;
    //标签布局
    @BindView(R.id.stl_live)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;
    @BindView(R.id.tv_full_appointment)
    TextView tvFullAppointment;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.tv_full_appointment_time)
    TextView tvFullAppointmentTime;
    @BindView(R.id.jz_video)
    LiveJzvdStd jzVideo;
    @BindView(R.id.jz_vertica_video)
    LiveJzvdStd jzVerticaVideo;
    @BindView(R.id.christmasView)
    ChristmasView christmasView;
    @BindView(R.id.tv_full_live_state)
    MyFontTextView tvFullLiveState;
    @BindView(R.id.tv_live_state)
    MyFontTextView liveStateTv;
    @BindView(R.id.iv_live_state_bg)
    ImageView liveStateImg;
    @BindView(R.id.fram_video)
    FrameLayout framVideo;
    @BindView(R.id.rel_tab_layout)
    RelativeLayout relTabLayout;
    @BindView(R.id.fram_vertica_video)
    FrameLayout framVerticaVideo;
    /**
     * Built in initView with every flag set to true, and reused unchanged for each getLiveInfo
     * call, including retries and login refreshes.
     */
    private BaseSwitch baseSwitch;
    @BindView(R.id.img_appointment_bg)
    ImageView imgAppointmentBg;

    //预约状态 1:未预约 2:已预约
    private String appointmentStatus;
    //直播状态 3:预告 4:直播中 5:休息中 6:结束 8:回放
    private LiveStateBean liveStateBean;

    /**
     * Created in initView before any data arrives, so sendMessage calls from clicks, onResume and
     * presenter callbacks have a target. It is hosted either as the first pager tab or directly in
     * the R.id.fragment container.
     */
    private LiveRoomCommentFragment liveRoomCommentFragment;
    /**
     * Exists only in the horizontal layout; playVideo null-checks it before setting the summary.
     */
    private LiveRoomIntroductionFragment liveRoomIntroductionFragment;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.view_appointment_mask_bg)
    View viewAppointmentMaskBg;

    /**
     * Guards startVideo in loadLiveState so statuses 4 and 8 start playback only once.
     * setLiveState clears it so that a later switch back to status 4 starts the player again.
     */
    private boolean isPlay;
    /**
     * Set by the first loadLiveState call. After that, playVideo forces status 4 on every full
     * reload.
     */
    private boolean isInit;
    /**
     * Guards the one-time setup in playVideo (tabs, fragments, chat-room join).
     */
    private boolean isDataInit;
    @BindView(R.id.live_full_screen_loading)
    LottieAnimationView liveFullScreenLoading;
    private boolean isPause;

    @BindView(R.id.ll_live_net_error)
    LinearLayout netErrorLayout;// 断网情况下布局

    @BindView(R.id.shop_lottie)
    LottieAnimationView shopLottie;

    /**
     * Set by setHasGoods. When it is not empty, addShare appends it to the share link.
     */
    private String skuNo;
    /**
     * Gates the shop icon click. playVideo sets it from the goods count and setHasGoods can turn
     * it on.
     */
    private boolean hasGoods = false;

    /**
     * initView replaces this with a plain Handler before anything is posted to it. onDestroy sets
     * it to null, which startLive checks before scheduling.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };
    /**
     * Number of completed replay plays. It is bumped when a player reports -2 and is sent with
     * every replay statistics call.
     */
    private int playTimes;
    public long initTime;
    /**
     * Reset on each setDetailsData. videoEnd measures the live watch span from it.
     */
    private long intoTime;

    @OnClick({R.id.tv_send_comment, R.id.iv_share, R.id.iv_close, R.id.tv_attation, R.id.iv_flash_comment,
            R.id.like_lottie, R.id.shop_lottie, R.id.lin_avatar, R.id.tv_full_appointment, R.id.tv_appointment,
            R.id.ll_live_net_error})
    public void onViewClicked(View view) {
        // Follow, flash comment and like first require a logged-in user; without one they open
        // LoginActivity and return without acting.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_share:
                addShare();
                break;
            case R.id.tv_attation:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                    return;
                }
                // The result comes back through followSuccess, which hides the follow button.
                mPresenter.followAuthor(liveDetailBean);
                break;
            case R.id.iv_flash_comment:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                    return;
                }
                sendFlashComment();
                break;
            case R.id.like_lottie:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                    return;
                }
                // The result comes back through upLiveSuccess, which updates the like state and
                // count.
                upLive();
                break;
            case R.id.lin_avatar:
                if (liveDetailBean != null) {
                    JumpUtils.intoPersonPage(mContext, StrUtils.setString(liveDetailBean.getMediaId()),
                            StrUtils.setString(liveDetailBean.getPgcId()),
                            StrUtils.setString(liveDetailBean.getMediaType()));
                }
                break;
            case R.id.tv_send_comment:
                sendComment();
                break;
            case R.id.shop_lottie:
                // hasGoods comes from the room's goods count or from setHasGoods; without goods
                // the icon ignores clicks.
                if (hasGoods) {
                    showShopList();
                }
                break;
            case R.id.tv_appointment:
            case R.id.tv_full_appointment: //预约
                // The network check runs before the login check, so an offline user sees the toast
                // even when logged out.
                if (!NetCheckUtil.checkNet(this)) {
                    Toast.makeText(this, "无网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                    return;
                }
                // Sends the current appointmentStatus ("1" not booked, "2" booked, as set in
                // loadLiveState) along with fixed message codes. The reply arrives in
                // appointmentSuccess.
                mPresenter.getMessageSubrecords(contentId, contentType, "sysMsg",
                        "R_sub_CT017", appointmentStatus);
                break;
            case R.id.ll_live_net_error:// 网络不可用监听
                // Retry from the error layout. A successful load reaches setDetailsData, which
                // hides the layout again.
                if (NetCheckUtil.checkNet(this)) {
                    mPresenter.getLiveInfo(contentId, contentType, baseSwitch, false);
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the flash comment picker. It hands the dialog both players and the orientation, plus
     * the first non-empty cover URL or null, and the picked FlashBean's text is posted to the
     * comment fragment as message type "2".
     */
    private void sendFlashComment() {
        if (liveDetailBean == null)
            return;
        String url = (liveDetailBean.getCover() != null && liveDetailBean.getCover().size() > 0
                && !TextUtils.isEmpty(liveDetailBean.getCover().get(0))
                ? liveDetailBean
                .getCover().get(0) : null);
        // A commentSwitch of "0" blocks commenting; any other value, including null (read through
        // StrUtils.setString), lets the dialog open.
        if (StrUtils.setString(liveDetailBean.getCommentSwitch()).equals("0")) {
            UIUtils.showToast("当前内容不支持评论");
        } else {
            FlashDialogFragment
                    .newInstance(this, url, liveDetailBean.getId(), liveDetailBean.getFlashCommentType(), jzVideo,
                            jzVerticaVideo, isVerticalVideo)
                    .setOnItemClick(new IAdapterListener() {
                        @Override
                        public void onClick(Object o, View v) {
                            if (o instanceof FlashBean) {
                                FlashBean bean = (FlashBean) o;
                                if (bean != null) {
                                    liveRoomCommentFragment
                                            .sendMessage("2", StrUtils.setString(bean.getFlashCommentContent()));
                                }
                            }
                        }
                    }).show(getSupportFragmentManager(), "shop_list");
        }
    }

    /**
     * Passes the current isUp value so the presenter knows whether this tap likes or unlikes, with
     * "icon" as the source tag.
     */
    private void upLive() {
        if (liveDetailBean != null) {
            mPresenter.upLive(liveDetailBean, liveDetailBean.getContentType(), liveDetailBean.getId(),
                    liveDetailBean.getMediaId(), liveDetailBean.getMediaType(), liveDetailBean.getPgcId(),
                    liveDetailBean.isUp, "icon");
        }
    }

    /**
     * Reads mFragments and mTitles on each call instead of copying them. The adapter is set only
     * after both lists hold their two entries.
     */
    private class LivePagerAdapter extends FragmentPagerAdapter {
        public LivePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Two pages in the horizontal layout: comments, then the introduction.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Extra share-dialog entries; setListener adds "report".
     */
    List<String> mShareList = new ArrayList<>();

    /***
     * 点击 【分享】 之后
     */
    private void addShare() {
        // The share link is API_SHARE_LIVE plus the content id, with "&skuNo=" plus skuNo appended
        // when a SKU is set. For example, id "abc" and skuNo "S1" give the base followed by
        // "abc&skuNo=S1".
        if (liveDetailBean == null)
            return;
        List<String> list = liveDetailBean.getCover();
        ShareBean bean = null;
        List<String> pictures = new ArrayList<>();

        // pictures stays null when the cover list is null; otherwise it is the same list object,
        // not a copy.
        if (list == null) {
            pictures = null;
        } else if (list instanceof java.util.List<?>) {
            pictures = list;
        }
        String url = null;
        if (!TextUtils.isEmpty(skuNo)) {
            url = RequestDataManager.API_SHARE_LIVE + liveDetailBean.getId() + "&skuNo=" + skuNo;
        } else {
            url = RequestDataManager.API_SHARE_LIVE + liveDetailBean.getId();
        }
        // The share image is the first cover entry, or a fixed logo image when there are no
        // covers. The content type is passed both as an int through str2int and as the raw string.
        bean = new ShareBean(true,
                DataFilteringUtils.str2int(liveDetailBean.getContentType()),
                liveDetailBean.getId(), liveDetailBean.getTitle(),
                pictures != null && pictures.size() > 0 ? pictures.get(0)
                        : "http://media.example/video/images/hklogo.png",
                liveDetailBean.getSummary(), url,
                "HKBBTVSSK", liveDetailBean.getContentType(), liveDetailBean.getMediaId(),
                liveDetailBean.getPgcId(), liveDetailBean.getMediaType());
        MoreShareFragment.newInstance(bean)
                .setOnlyShare(false)
                .setShareList(mShareList)
                .setLiveDetailBean(liveDetailBean)
                .show(getSupportFragmentManager(), "live_share");
    }

    private void showShopList() {
        if (liveDetailBean == null)
            return;
        // Lists the goods for this room id in a dialog; the click handler opens it only when
        // hasGoods is true.
        ShopListDialogFragment.newInstance(this, liveDetailBean.getId())
                .show(getSupportFragmentManager(), "shop_list");
    }

    /**
     * Opens the person page for the given ids, the same target the avatar click uses.
     */
    public void intoAuthor(String mediaId, String pgcId, String mediaType) {
        JumpUtils.intoPersonPage(mContext, mediaId, pgcId, mediaType);
    }

    @Override
    protected LiveRoomPresenter createPresenter() {
        return new LiveRoomPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_live_room;
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent; initView then pads linTop by the status bar height so
        // the top bar sits below it.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }


    @Override
    protected void setListener() {
        // Adds the "report" entry that addShare passes to the share dialog on every share.
        mShareList.add("report");
        // Both players get the same listener. It acts only for replay content (live status "8"):
        // -1 reports a play-exit event with playTimes, and -2 counts one more completed play and
        // then reports the end through videoEnd.
        jzVideo.setStatusVideoListener(new LiveJzvdStd.StatusVideoListener() {
            @Override
            public void videoStatusListener(long exitStatus) {
                if (liveDetailBean != null && StrUtils.setString(liveDetailBean.getLiveStatus()).equals("8")) {
                    if (exitStatus == -1) {
                        //视频播放打点退出
                        if (liveDetailBean != null) {
                            SCStatistics.videoPlayLiveTrack(liveDetailBean, playTimes);
                        }
                    } else if (exitStatus == -2) {
                        //视频播放完成退出
                        playTimes = playTimes + 1;
                        videoEnd();
                    }
                }
            }
        });

        jzVerticaVideo.setStatusVideoListener(new LiveJzvdStd.StatusVideoListener() {
            @Override
            public void videoStatusListener(long exitStatus) {
                if (liveDetailBean != null && StrUtils.setString(liveDetailBean.getLiveStatus()).equals("8")) {
                    if (exitStatus == -1) {
                        //视频播放打点退出
                        if (liveDetailBean != null) {
                            SCStatistics.videoPlayLiveTrack(liveDetailBean, playTimes);
                        }
                    } else if (exitStatus == -2) {
                        //视频播放完成退出
                        playTimes = playTimes + 1;
                        videoEnd();
                    }
                }
            }
        });
    }

    /**
     * Shop icon countdown. Each run lowers count first, plays the animation while count stays
     * above 0, and reschedules itself 2000 ms later. Starting from 4, the runs see 3, 2 and 1
     * (three plays), and the fourth run reaches 0 and freezes the last frame.
     */
    private Runnable mHanlderCallBack = new Runnable() {
        @Override
        public void run() {
            count--;
            if (count > 0) {
                shopLottie.playAnimation();
                setShopLottie(2000);
            } else {
                shopLottie.setProgress(1.0f);//动画停留在最后一帧
            }
        }
    };
    /**
     * Start value of the countdown above; setHasGoods resets it to 4 before restarting the chain.
     */
    private int count = 4;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration is needed for refreshLoginInfo. The check avoids registering twice, and
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTime = System.currentTimeMillis();
        // The looping loading animation stays visible until setDetailsData hides it after the
        // first successful load.
        liveFullScreenLoading.setVisibility(View.VISIBLE);
        liveFullScreenLoading.setAlpha(0.8f);
        liveFullScreenLoading.playAnimation();
        liveFullScreenLoading.loop(true);
        // Replaces the field's handler before setShopLottie posts the first shop animation run 500
        // ms later.
        mHandler = new Handler();
        setShopLottie(500);
        likeLottie.setImageAssetsFolder("liveimages");

        int height = StatusBarUtil.getStatusBarHeight(
                this);//获取状态栏高度
        int top = ScreenUtils.dip2px(mContext, 16);
        int bottom = ScreenUtils.dip2px(mContext, 12);
        // Left and right padding are 16 dp, the top is the status bar height, and the bottom is 12
        // dp.
        linTop.setPadding(top, height, top, bottom);

        Intent intent = getIntent();
        contentId = intent.getStringExtra("contentCode");
        contentType = intent.getStringExtra("contentType");
        // Every switch is turned on for this screen; the same object goes with each getLiveInfo
        // call.
        baseSwitch = new BaseSwitch();
        baseSwitch.replySwitch = true;
        baseSwitch.commentSwitch = true;
        baseSwitch.collectSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.breakingSwitch = true;
        baseSwitch.isFollowSwitch = true;
        baseSwitch.countSwitch = true;
        baseSwitch.remindSwitch = true;

        // Created before the request below so the callbacks can always reach it.
        liveRoomCommentFragment = LiveRoomCommentFragment.newInstance(this);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Without a network, no request is made and the error layout waits for a tap to retry.
        if (NetCheckUtil.checkNet(this)) {
            mPresenter.getLiveInfo(contentId, contentType, baseSwitch, false);
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only posts the shop callback. Callers that restart the countdown must remove the pending run
     * first, as setHasGoods does, or two chains would run.
     */
    private void setShopLottie(int delay) {
        mHandler.postDelayed(mHanlderCallBack, delay);
    }


    @Override
    protected void initData() {

    }

    /***
     * 获取LiveRoomPresenter
     */
    public LiveRoomPresenter getPresenter() {
        // Gives other classes access to this screen's presenter.
        return mPresenter;
    }

    /**
     * One-time layout setup, called from playVideo only while isDataInit is false. It fixes
     * orientation and live or replay mode from the first data, then builds the tabs or the
     * vertical layout. Running it again would add duplicate tabs and fragments.
     */
    public void initLiveData(LiveRoomBean.DataBean videoDataBean) {
        isVerticalVideo = StrUtils.setString(videoDataBean.getScreenType()).equals("2");
        //是否直播视频
        if (StrUtils.setString(videoDataBean.getLiveStatus()).equals("8")) {
            isLive = false;
        } else {
            isLive = true;
        }
        // The comment fragment gets the raw status string before it is placed in either layout.
        liveRoomCommentFragment.setLiveStatus(videoDataBean.getLiveStatus());
        if (!isVerticalVideo) {
            mTitles.add("评论");
            mTitles.add("直播简介");
            mFragments.add(liveRoomCommentFragment);
            liveRoomIntroductionFragment = LiveRoomIntroductionFragment.newInstance(this);
            mFragments.add(liveRoomIntroductionFragment);
            // The adapter is attached only after both lists are filled, and the tab layout is
            // bound to the pager after that.
            mViewPager.setAdapter(new LivePagerAdapter(getSupportFragmentManager()));
            tabLayout.setViewPager(mViewPager);
            mViewPager.setCurrentItem(0);

            jzVideo.setIsLive(isLive, isVerticalVideo);
        } else {
            // Vertical layout: the horizontal frame and tab bar are hidden, and the comment
            // fragment goes straight into the R.id.fragment container without a pager.
            framVideo.setVisibility(View.GONE);
            framVerticaVideo.setVisibility(View.VISIBLE);
            relTabLayout.setVisibility(View.GONE);
            jzVerticaVideo.setIsLive(isLive, isVerticalVideo);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, liveRoomCommentFragment).commit();
        }
    }

    /**
     * 点击发送评论
     */
    private void sendComment() {
        // Commenting requires login; without one it opens LoginActivity.
        if (MyInfoManager.getUserInfo() == null) {
            goActivity(LoginActivity.class);
            return;
        }

        // Blocks only when data is loaded and commentSwitch is "0". Before data arrives the dialog
        // still opens.
        if (liveDetailBean != null && StrUtils.setString(liveDetailBean.getCommentSwitch()).equals("0")) {
            UIUtils.showToast("当前内容不支持评论");
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            EditTextDialog dialog = EditTextDialog.getEditTextDialogInstance().initView(this, tvSendComment, "");
            dialog.show(fragmentManager, "custom");
            // Typed text is posted to the comment fragment as message type "1".
            dialog.setMyOnClickListener(content -> {
                if (liveRoomCommentFragment != null) {
                    liveRoomCommentFragment.sendMessage("1", content);
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared flag is cleared before the message is sent, so a successful share posts
        // message "6" only once.
        if (AppManager.shareSuccess) {
            AppManager.shareSuccess = false;
            liveRoomCommentFragment.sendMessage("6", "分享");
        }
        // When the shared player state is 0, the player matching the orientation is started before
        // goOnPlayOnResume resumes playback.
        if (Jzvd.state == 0) {
            if (isVerticalVideo) {
                jzVerticaVideo.startVideo();
            } else {
                jzVideo.startVideo();
            }
        }
        Jzvd.goOnPlayOnResume();
    }

    /**
     * Only a true hasGoods changes the UI: it shows the red dot, and when entry is true it
     * restarts the shop countdown (cancel the pending run, reset count to 4, first run after 500
     * ms). A false value only records the fields.
     */
    public void setHasGoods(boolean hasGoods, String skuNo, Boolean entry) {
        this.hasGoods = hasGoods;
        this.skuNo = skuNo;
        if (hasGoods) {
            if (ivShopRedPoint != null) {
                ivShopRedPoint.setVisibility(View.VISIBLE);
            }
            if (entry) {
                mHandler.removeCallbacks(mHanlderCallBack);
                count = 4;
                setShopLottie(500);
            }
        }
    }

    /**
     * The viewer count and its label show only while living, and then only when the list or its
     * first element is null or getIsOnlineCount() is 1. setDetailsData always passes a list with a
     * non-null first element.
     */
    public void setPersonCountVisible(List<LiveRoomBean.DataBean> bean, Boolean isLiving) {
        this.isLiving = isLiving;
        if (isLiving) {
            if (bean != null && bean.get(0) != null && bean.get(0).getIsOnlineCount() != 1) {
                tvPersonNum.setVisibility(View.GONE);
                tvVisible.setVisibility(View.GONE);
            } else {
                tvPersonNum.setVisibility(View.VISIBLE);
                tvVisible.setVisibility(View.VISIBLE);
            }
        } else {
            tvPersonNum.setVisibility(View.GONE);
            tvVisible.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        // Runs first so the end statistics can still read the player's current time before the
        // players are released.
        videoEnd();
        Jzvd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        // Clears every pending handler run, including the shop countdown and a scheduled startLive
        // reload. Setting the handler to null then makes startLive return early.
        mHandler.removeMessages(10);
        mHandler.removeCallbacksAndMessages(null);
        christmasView.ondestroy();
        if (mHandler != null) {
            mHandler.removeCallbacks(mHanlderCallBack);
            mHandler = null;
        }
        // Dropping the player references makes later videoEnd calls skip their statistics through
        // the null checks.
        if (jzVideo != null) {
            jzVideo = null;
        }
        if (jzVerticaVideo != null) {
            jzVerticaVideo = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback while the screen is hidden; onResume resumes it.
        Jzvd.goOnPlayOnPause();// 在此方法调用
    }

    /**
     * Sends end-of-view statistics. For replay it reports the play length parsed from the active
     * player's current-time text, plus playTimes. For live content it reports the time since
     * intoTime, so intoTime 10000 and a current time of 70000 give a span of 60000 ms.
     */
    private void videoEnd() {
        if (liveDetailBean != null && StrUtils.setString(liveDetailBean.getLiveStatus()).equals("8")) {
            if (!isVerticalVideo) {
                if (jzVideo != null) {
                    SCStatistics.videoEndLiveTrack(liveDetailBean, UIUtils.getPlayLength(jzVideo.currentTimeTextView.getText().toString()), playTimes);
                }
            } else {
                if (jzVerticaVideo != null) {
                    SCStatistics.videoEndLiveTrack(liveDetailBean, UIUtils.getPlayLength(jzVerticaVideo.currentTimeTextView.getText().toString()), playTimes);
                }
            }
        } else if (liveDetailBean != null) {
            long span = System.currentTimeMillis() - intoTime;
            SCStatistics.exitLiveTrack(liveDetailBean, span);
        }
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * 播放直播视频
     */
    private void playVideo(List<LiveRoomBean.DataBean> videoDataBean, boolean isUpData) {


        if (videoDataBean == null) {
            return;
        }
        LiveRoomBean.DataBean data = videoDataBean.size() > 0 ? videoDataBean.get(0) : null;

        if (data == null) {
            return;
        }

        // Stored before the isUpData branch, so even a partial refresh replaces the bean that the
        // click handlers read.
        liveDetailBean = data;
        // isUpData is true for the login refresh; it updates only the follow and like views and
        // leaves the player alone.
        if (isUpData) {
            updateUpAndAttation(data);
            return;
        }

        // initLiveData appends tabs and fragments, and joining the chat room should happen once.
        // Both are skipped once the first full load has run.
        if (!isDataInit) {
            isDataInit = true;
            initLiveData(data);
            liveRoomCommentFragment
                    .joinChartRoom(data.getId(), data.getLiveNotice(), data.getLiveNoticeSwitch(),
                            data.getCommentSwitch(), data.getTitle());
        }
        // Only the horizontal layout has the introduction tab.
        if (!isVerticalVideo) {
            if (liveRoomIntroductionFragment != null) {
                liveRoomIntroductionFragment.setSummary(data.getSummary());
            }
        }


        tvTitle.setText(StrUtils.setString(data.getTitle()));
        GlideUtils.loadRound(this, data.getMediaIcon(), ivAvatar);
        tvName.setText(StrUtils.setStrText(data.getMediaName()));
        // Flash comment type "FCT03" hides the flash comment icon and its divider; any other value
        // shows both.
        if (StrUtils.setString(data.getFlashCommentType()).equals("FCT03")) {
            viewLine.setVisibility(View.GONE);
            ivFlashComment.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
            ivFlashComment.setVisibility(View.VISIBLE);
        }

        // A null or zero goods count clears hasGoods, so shop clicks do nothing until setHasGoods
        // turns it back on.
        if (data.getGoodsCount() != null && data.getGoodsCount() > 0) {
            ivShopRedPoint.setVisibility(View.VISIBLE);
            hasGoods = true;
        } else {
            hasGoods = false;
            ivShopRedPoint.setVisibility(View.GONE);
        }
        updateUpAndAttation(data);

        //模糊背景
        if (data.getCover() != null && data.getCover().size() > 0 && !TextUtils.isEmpty(data.getCover().get(0))) {
            String coverUrl = data.getCover().get(0);
            Glide.with(this)
                    .load(coverUrl)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 15)))
                    .into(imgBg);
        }
        // A fresh state object on each load. setLiveState later changes this same object.
        liveStateBean = new LiveStateBean();
        if (!TextUtils.isEmpty(data.getLiveStatus())) {
            liveStateBean.liveStatus = Integer.valueOf(data.getLiveStatus());
        }

        // Once loadLiveState has run, every later full load is treated as status 4 whatever the
        // server reports.
        if (isInit) {
            liveStateBean.liveStatus = 4;
            isLiving = true;
        }
        //播放地址
        String url = null;
        // Replay (8) plays the first video URL and shows the replay label. Every other status uses
        // the first live URL and hides the label.
        if (liveStateBean.liveStatus == 8) {
            if (data.getVideo() != null && data.getVideo().size() > 0 && data.getVideo().get(0) != null
                    && data.getVideo().get(0).getUrl() != null) {
                url = data.getVideo().get(0).getUrl();
            }
            tvVideo.setVisibility(View.VISIBLE);
        } else {
            if (data.getLive() != null && data.getLive().size() > 0 && data.getLive().get(0) != null
                    && data.getLive().get(0).getUrl() != null) {
                url = data.getLive().get(0).getUrl();
            }
            tvVideo.setVisibility(View.GONE);
        }

        if (liveStateBean.liveStatus == 4) {
            isLiving = true;
        } else {
            isLiving = false;
        }
        // With no playable URL, the player is not set up, loadLiveState is skipped and no join
        // event is tracked.
        if (url != null) {
            if (isVerticalVideo) {
                jzVerticaVideo.setVisibility(View.VISIBLE);
                // The player matching the orientation is shown and set up with the JZMediaIjk
                // engine. isLive tells it whether this is a live stream.
                JZMediaIjk.setJZMediaIjk(jzVerticaVideo, isVerticalVideo);
                jzVerticaVideo.setUp(url, "", 0, JZMediaIjk.class, isVerticalVideo, isLive);
            } else {
                jzVideo.setVisibility(View.VISIBLE);
                JZMediaIjk.setJZMediaIjk(jzVideo, isVerticalVideo);
                jzVideo.setUp(url, "", 0, JZMediaIjk.class, isVerticalVideo, isLive);
            }
            loadLiveState(liveStateBean);
            // Join tracking is skipped for replays; videoEnd handles replay statistics on exit.
            if (!StrUtils.setString(data.getLiveStatus()).equals("8")) {
                SCStatistics.joinLiveTrack(data);
            }
        }
    }


    /**
     * The follow button shows when followType is empty, "0" or "3", and is hidden otherwise. A
     * liked state jumps the like animation to its last frame and shows the count; an unliked state
     * resets it and hides the count.
     */
    private void updateUpAndAttation(LiveRoomBean.DataBean videoDataBean) {
        if (TextUtils.isEmpty(videoDataBean.getFollowType())) {
            tvAttation.setVisibility(View.VISIBLE);
        } else {
            tvAttation.setVisibility(("0".equals(videoDataBean.getFollowType()) ||
                    "3".equals(videoDataBean.getFollowType())) ? View.VISIBLE : View.GONE);
        }
        if (videoDataBean.isUp) {
            likeLottie.setProgress(1.0f);
            tvUpNum.setVisibility(View.VISIBLE);
            rlUpNum.setVisibility(View.VISIBLE);
        } else {
            likeLottie.setProgress(0.0f);
            tvUpNum.setVisibility(View.GONE);
            rlUpNum.setVisibility(View.GONE);
        }
        // A null up count shows as "0".
        tvUpNum.setText(videoDataBean.getUpCount() != null ? videoDataBean.getUpCount() + "" : "0");
    }

    /**
     * 切换直播状态并暂停播放
     */

    public void setLiveState(int state) {
        liveStateBean.liveStatus = state;
        loadLiveState(liveStateBean);

        Jzvd.goOnPlayOnPause();
        isPlay = false;
    }

    /**
     * 根据直播状态更新界面
     */
    private void loadLiveState(LiveStateBean liveStateBean) {

        isInit = true;
        switch (liveStateBean.liveStatus) {
            case 4://直播中
                liveStateImg.setVisibility(View.GONE);
                liveStateTv.setVisibility(View.GONE);
                // The rest of the live case runs only when the bean has a non-null first cover
                // entry; that entry may still be empty.
                if (liveDetailBean == null || liveDetailBean.getCover() == null || liveDetailBean.getCover().size() <= 0
                        || liveDetailBean.getCover().get(0) == null) {
                    return;
                }
                if (isVerticalVideo) {
                    if (isInit) {
                        llFullAppointment.setVisibility(View.GONE);
                        jzVerticaVideo.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(liveDetailBean.getCover().get(0))) {
                        String url = liveDetailBean.getCover().get(0);
                        jzVerticaVideo.setCover(url);
                    }
                    // The bottom progress bar shows only for non-live (replay) content.
                    jzVerticaVideo.setBottomProgressVisibility(!isLive);
                    jzVerticaVideo.fullscreenButton.setClickable(true);
                } else {

                    if (isInit) {
                        imgAppointmentBg.setVisibility(View.GONE);
                        viewAppointmentMaskBg.setVisibility(View.GONE);
                        llAppointment.setVisibility(View.GONE);
                        jzVideo.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(liveDetailBean.getCover().get(0))) {
                        String url = liveDetailBean.getCover().get(0);
                        jzVideo.setCover(url);
                    }
                    jzVideo.setBottomProgressVisibility(!isLive);
                    jzVideo.fullscreenButton.setClickable(true);
                }
                // Starts the matching player once; isPlay blocks repeat starts until setLiveState
                // clears it.
                if (!isPlay) {
                    if (isVerticalVideo) {
                        jzVerticaVideo.startVideo();
                    } else {
                        jzVideo.startVideo();
                    }
                    isPlay = true;
                }
                break;
            case 3://预告
                // Preview: the cover is blurred into the background and the start time comes from
                // beginTimeStamp. isRemind "true" shows the booked state, and "false" marks it as
                // not booked.
                String isRemind1 = liveDetailBean.getIsRemind();
                if (isVerticalVideo) {
                    jzVerticaVideo.setVisibility(View.GONE);// 控制全屏播放器的显示和隐藏
                    if (liveDetailBean.getCover() != null && !TextUtils.isEmpty(liveDetailBean.getCover().get(0))) {
                        String coverUrl = liveDetailBean.getCover().get(0);
                        Glide.with(this)
                                .load(coverUrl)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 4)))
                                .into(imgBg);
                    }
                    tvFullAppointmentTime.setText(String.format("开播时间: %1$s", UIUtils.getLiveStartTime(
                            Long.parseLong(StrUtils.setZeroString(liveDetailBean.getBeginTimeStamp())))));

                    llFullAppointment.setVisibility(View.VISIBLE);

                    // In the vertical layout the booked state is applied only for a logged-in
                    // user. Other isRemind values leave appointmentStatus unchanged.
                    if (!TextUtils.isEmpty(isRemind1) && isRemind1.equals("true")) {
                        if (MyInfoManager.getUserInfo() != null) {
                            appointmentStatus = "2";
                            tvFullAppointment.setSelected(true);
                            tvFullAppointment.setText("已预约");
                        }
                    } else if (!TextUtils.isEmpty(isRemind1) && isRemind1.equals("false")) {
                        appointmentStatus = "1";
                    }
                } else {
                    if (liveDetailBean.getCover() != null && !TextUtils.isEmpty(liveDetailBean.getCover().get(0))) {
                        String coverUrl = liveDetailBean.getCover().get(0);
                        Glide.with(this)
                                .load(coverUrl)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 4)))
                                .into(imgAppointmentBg);
                    }
                    viewAppointmentMaskBg.setVisibility(View.VISIBLE);
                    tvAppointmentTime.setText(String.format("开播时间: %1$s", UIUtils.getLiveStartTime(
                            Long.parseLong(StrUtils.setZeroString(liveDetailBean.getBeginTimeStamp())))));
                    llAppointment.setVisibility(View.VISIBLE);
                    jzVideo.setVisibility(View.GONE);
                    // The horizontal layout applies the booked state without checking login.
                    if (!TextUtils.isEmpty(isRemind1) && isRemind1.equals("true")) {
                        appointmentStatus = "2";
                        tvAppointment.setSelected(true);
                        tvAppointment.setText("已预约");
                    } else if (!TextUtils.isEmpty(isRemind1) && isRemind1.equals("false")) {
                        appointmentStatus = "1";
                    }
                }
                // This runs for both orientations, so the horizontal player is disabled and paused
                // even in the vertical layout.
                jzVideo.fullscreenButton.setClickable(false);// 禁用全屏按钮
                jzVideo.onStatePause(); // 此处调用JzView控制视频播放的暂停
                break;
            case 5://休息中
                // Resting: the state text is shown over a blurred cover and the player is hidden.
                liveStateImg.setVisibility(View.VISIBLE);
                if (isVerticalVideo) {

                    tvFullLiveState.setVisibility(View.VISIBLE);
                    tvFullLiveState.setText("休息一会儿，马上回来");
                    jzVerticaVideo.setVisibility(View.GONE);
                    if (liveDetailBean.getCover() != null && !TextUtils.isEmpty(liveDetailBean.getCover().get(0))) {
                        String coverUrl = liveDetailBean.getCover().get(0);
                        Glide.with(this)
                                .load(coverUrl)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 4)))
                                .into(imgBg);
                    }

                } else {

                    liveStateTv.setVisibility(View.VISIBLE);
                    liveStateTv.setText("休息一会儿，马上回来");
                    if (liveDetailBean.getCover() != null && !TextUtils.isEmpty(liveDetailBean.getCover().get(0))) {
                        String coverUrl = liveDetailBean.getCover().get(0);
                        Glide.with(this)
                                .load(coverUrl)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 4)))
                                .into(imgAppointmentBg);
                    }
                    viewAppointmentMaskBg.setVisibility(View.VISIBLE);
                    jzVideo.setVisibility(View.GONE);
                }

                jzVideo.fullscreenButton.setClickable(false);// 禁用全屏按钮
                jzVideo.onStatePause();
                break;
            case 6://结束
                // Ended: same layout as resting, with the ended text.
                liveStateImg.setVisibility(View.VISIBLE);
                if (isVerticalVideo) {

                    tvFullLiveState.setVisibility(View.VISIBLE);
                    tvFullLiveState.setText("很遗憾，该直播已结束");
                    jzVerticaVideo.setVisibility(View.GONE);
                    if (liveDetailBean.getCover() != null && !TextUtils.isEmpty(liveDetailBean.getCover().get(0))) {
                        String coverUrl = liveDetailBean.getCover().get(0);
                        Glide.with(this)
                                .load(coverUrl)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 4)))
                                .into(imgBg);
                    }
                } else {
                    liveStateTv.setVisibility(View.VISIBLE);
                    liveStateTv.setText("很遗憾，该直播已结束");
                    if (liveDetailBean.getCover() != null && !TextUtils.isEmpty(liveDetailBean.getCover().get(0))) {
                        String coverUrl = liveDetailBean.getCover().get(0);
                        Glide.with(this)
                                .load(coverUrl)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 4)))
                                .into(imgAppointmentBg);
                    }
                    viewAppointmentMaskBg.setVisibility(View.VISIBLE);
                    jzVideo.setVisibility(View.GONE);
                }
                jzVideo.fullscreenButton.setClickable(false);// 禁用全屏按钮
                jzVideo.onStatePause();
                break;
            case 8://直播回放
                // Replay: the fullscreen button is enabled and playback starts once, guarded by
                // isPlay.
                jzVideo.fullscreenButton.setClickable(true);// 启用全屏按钮
                if (!isPlay) {
                    if (isVerticalVideo) {
                        jzVerticaVideo.startVideo();
                    } else {
                        jzVideo.startVideo();
                    }
                    isPlay = true;
                }
                break;
            default:
                break;
        }
    }


    @Subscribe
    public void refreshRelation(RefreshRelationEvent event) {
        if (liveDetailBean == null) {
        }
    }

    /**
     * 获取数据
     *
     * @param data
     */
    @Override
    public void setDetailsData(List<LiveRoomBean.DataBean> data, boolean isUpData) {
        // Any answer hides the error layout. A missing or null first item ends the screen with a
        // toast.
        netErrorLayout.setVisibility(View.GONE);
        if (data == null || data.size() <= 0 || data.get(0) == null) {
            Toast.makeText(this, "该直播已不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        liveFullScreenLoading.setVisibility(View.GONE);
        // Restarts the live watch timer that videoEnd reads.
        intoTime = System.currentTimeMillis();
        // playVideo runs before personNum because the viewer count visibility reads isLiving,
        // which playVideo sets.
        playVideo(data, isUpData);
        // A null viewer count is read through StrUtils.setZeroString before it is parsed as a
        // Long.
        personNum(data, Long.valueOf(StrUtils.setZeroString(data.get(0).getViewPersonBeautify())));
    }

    @Override
    public void loadLiveInfoFail() {
    }

    /**
     * 关注
     */
    @Override
    public void followSuccess(AttentionBean data) {
        // Hides the follow button and announces the follow in the chat as message type "5".
        tvAttation.setVisibility(View.GONE);
        ToastUtil.showShort("关注成功");
        if (liveRoomCommentFragment != null) {
            liveRoomCommentFragment.sendMessage("5", "关注");
        }
    }

    /**
     * 点赞，取消点赞
     */
    @Override
    public void upLiveSuccess(String relatedId, boolean isUp) {
        // The chat message depends on the like state before this update: previously liked sends
        // "11" (unlike), otherwise "4".
        if (liveRoomCommentFragment != null) {
            if (this.liveDetailBean.isUp) {
                liveRoomCommentFragment.sendMessage("11", "取消点赞");
            } else {
                liveRoomCommentFragment.sendMessage("4", "赞了你");
            }
        }
        if (liveDetailBean != null) {
            // Updates the stored count by one in the reported direction. A null count is treated
            // as 0, so 7 becomes 8 on a like, and null becomes 1.
            if (isUp) {
                this.liveDetailBean.isUp = true;
                // A like also triggers the ChristmasView effect and plays the like animation
                // forward.
                christmasView.setOnClick();
                likeLottie.playAnimation();
                tvUpNum.setVisibility(View.VISIBLE);
                rlUpNum.setVisibility(View.VISIBLE);
                this.liveDetailBean.setUpCount((this.liveDetailBean.getUpCount() != null ? this.liveDetailBean.getUpCount() : 0) + 1);
                ToastUtil.showShort("点赞成功");
            } else {
                this.liveDetailBean.isUp = false;
                likeLottie.setProgress(0.0f);
                tvUpNum.setVisibility(View.GONE);
                rlUpNum.setVisibility(View.GONE);
                this.liveDetailBean.setUpCount((this.liveDetailBean.getUpCount() != null ? this.liveDetailBean.getUpCount() : 0) - 1);
                ToastUtil.showShort("已取消点赞");
            }
            setUpNum(this.liveDetailBean.getUpCount());
        }
    }

    //直播中点赞
    public void setUpNum(int upCount) {
        // Shows the raw number without formatting.
        tvUpNum.setText(upCount + "");
    }

    //直播中在线人数
    public void personNum(List<LiveRoomBean.DataBean> bean, Long person_num) {
        if (tvPersonNum != null) {
            // Formatted through StrUtils.setNumChinaString before display; the visibility rules
            // then follow from setPersonCountVisible.
            tvPersonNum.setText(StrUtils.setNumChinaString(person_num + ""));
        }
        setPersonCountVisible(bean, isLiving);
    }

    @Override
    public void appointmentSuccess(AppointmentBean.DataBean dataBean) {
        // Status "1" marks the room as booked ("2"); any other value marks it as not booked ("1").
        // Only the button for the current orientation is updated.
        if (dataBean.getStatus().equals("1")) {
            appointmentStatus = "2";
            if (isVerticalVideo) {
                tvFullAppointment.setSelected(true);
                tvFullAppointment.setText("已预约");
                ToastUtil.showShort("预约成功");
            } else {
                tvAppointment.setSelected(true);
                tvAppointment.setText("已预约");
                ToastUtil.showShort("预约成功");
            }
        } else {
            appointmentStatus = "1";
            if (isVerticalVideo) {
                tvFullAppointment.setSelected(false);
                tvFullAppointment.setText("预约");
                ToastUtil.showShort("取消预约成功");
            } else {
                tvAppointment.setSelected(false);
                tvAppointment.setText("预约");
                ToastUtil.showShort("取消预约成功");
            }
        }
    }

    /***
     * 3秒后重新加载直播信息
     */
    public void startLive() {
        // Reloads 3 s later on the activity's handler. Without a network it
        // shows the error layout instead.
        if (mHandler == null) {
            // onDestroy sets mHandler to null, so no reload is scheduled once the activity is
            // gone.
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetCheckUtil.checkNet(LiveRoomActivity.this)) {
                    // A full reload (isUpData false). Because isInit is already set by then,
                    // playVideo treats the room as live.
                    mPresenter.getLiveInfo(contentId, contentType, baseSwitch, false);
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        }, 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows started from the share dialog can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(RefreshLoginInfoEvent event) {
        // Ignores events without login info; otherwise it reloads with isUpData true, so playVideo
        // refreshes only the follow and like views for the newly logged-in user.
        if (event.loginInfoBean == null)
            return;

        else {
            mPresenter.getLiveInfo(contentId, contentType, baseSwitch, true);
        }
    }
}
