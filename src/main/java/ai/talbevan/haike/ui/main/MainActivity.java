/*
 * Hosts the app's main screen: a three-page horizontal pager that is built only once the protocol
 * preference is set, or after the user confirms the protocol dialog fetched by the presenter.
 * After the pages exist, launch extras or deep-link query parameters are routed to a person, topic
 * or live page. After a 500 ms delay, location, the version check, the OSS domain list and the
 * listeners are started. Presenter results come back through the MainView callbacks; the version
 * and OSS callbacks and the protocol callback act on them. Rong IM listeners flag private messages
 * through mHandler, forward chatroom messages on EventBus, and turn a kicked-offline status into a
 * logout that restarts this activity.
 */
package ai.talbevan.haike.ui.main;

import ai.talbevan.haike.ui.my.MineFragment;
import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.CheckVersionResponse;
import ai.talbevan.haike.bean.CircleBean;
import ai.talbevan.haike.bean.HomeBean;
import ai.talbevan.haike.bean.OSSBean;
import ai.talbevan.haike.bean.PingNetEntity;
import ai.talbevan.haike.bean.ProtocolBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.interfacer.IAdapterListener;
import ai.talbevan.haike.ui.attention.AttentionProxyFragment;
import ai.talbevan.haike.ui.author.PersonalFragment;
import ai.talbevan.haike.ui.common.SecretDailog;
import ai.talbevan.haike.ui.common.SendFailDialog;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.ui.login.LoginManager;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.my.ScanAty;
import ai.talbevan.haike.ui.topicinfo.TopicInfoActivity;
import ai.talbevan.haike.utils.ActivitiesManager;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.LogShow;
import ai.talbevan.haike.utils.PingNet;
import ai.talbevan.haike.utils.PrefManager;
import ai.talbevan.haike.utils.StatusBarUtil;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UNBDLocationUtil;
import ai.talbevan.haike.utils.UserPersist;
import ai.talbevan.haike.widget.HaiCircleFloatWindowDialog;
import ai.talbevan.haike.widget.HorizontallViewpager;
import ai.talbevan.haike.widget.MyScroller;
import ai.talbevan.haike.widget.VersionUpDateDialog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.lzy.okgo.https.FirstIpManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.UMShareAPI;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    /**
     * Bound by ButterKnife from activity_main; this custom pager adds setNoScroll and
     * setPageChangeAnimatoin, which the scroll and page listeners below drive.
     */
    @BindView(R.id.viewpager)
    HorizontallViewpager mViewPager;

    private String MAIN_TAG = "mainFragmentTag";
    private String ATTENTION_TAG = "attentionFragmentTag";
    private String PERSONAL_TAG = "personalFragmentTag";

    private ArrayList<Fragment> fragmentArrayList;
    private FragmentManager mFragmentManager;
    /**
     * Starts at -1000 so that none of the 0/1/2 checks in the page listener match until
     * onPageScrollStateChanged first records the real current item.
     */
    private int mViewPagerIndex = -1000;
    private MainFragment mainFragment;
    //点击返回键
    private long onBackPressedTime;
    private PrefManager prefManager;
    private boolean canUpdate = false;
    private AwardBusiness awardBusiness;
    private Boolean isList = false; //是否是列表
    private VersionUpDateDialog versionUpDateDialog;
    private static final int PERMISSION_REQUEST_CODE = 0X1001;//定位权限请求码
    private static final int PERMISSION_REQUEST_CODE_DOWNLOAD = 0X1002;//下载权限请求码
    private boolean isUpdate = false;//是否更新
    private CheckVersionResponse.DataBean versionBean;//版本信息


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        prefManager = new PrefManager(this);
        // With the preference set, the pages are built at once; otherwise the protocol is
        // requested and beginMainData waits for the confirm click in protocolSuccess.
        if (prefManager != null && prefManager.getFirstProtocol()) {
            beginMainData();
        } else {
            mPresenter.getProductProtocol();
        }
    }

    /**
     * Reached either from initView or from the protocol dialog's confirm callback, so everything
     * that needs the fragments, presenter calls or IM listeners starts from here.
     */
    private void beginMainData() {
        awardBusiness = new AwardBusiness(this);

        fragmentArrayList = new ArrayList<>();
        // Page order is fixed: 0 attention, 1 main feed, 2 personal. setCurrentItem(1), the
        // page-change listener and switchPage callers all rely on these indexes.
        fragmentArrayList.add(AttentionProxyFragment.getInstance(false));
        mainFragment = MainFragment.newInstance(this, 3);
        fragmentArrayList.add(mainFragment);
        fragmentArrayList.add(PersonalFragment.newInstance(this));

        // The custom scroller is installed before the adapter is set, so page switches use its
        // scroll timing.
        new MyScroller(this).initViewPagerScroll(mViewPager);

        mFragmentManager = getSupportFragmentManager();
        MainFragmentAdapter mainFragmentAdapter = new MainFragmentAdapter(mFragmentManager, fragmentArrayList);
        mViewPager.setAdapter(mainFragmentAdapter);
        mViewPager.setCurrentItem(1);
        // With only three pages, a limit of 3 keeps every fragment alive whichever page is shown,
        // so side pages are never torn down while swiping.
        mViewPager.setOffscreenPageLimit(3);
        // Routing runs after mainFragment is assigned, because the deep-link targets may be opened
        // on top of a ready pager.
        intentAppointDetail();
        // The follow-up work is posted 500 ms later on the thread's looper, so the listeners from
        // setListener are only in place after this delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new FirstIpManager(mContext).saveFirstProtocol();
                startLocation();//权限授权
                mPresenter.checkVersion();//版本升级
                mPresenter.getOSSList();
                setListener();
            }
        }, 500);
    }

    @Override
    protected void initData() {
    }

    /**
     * Extras take precedence over the URI: mediaType, then topicId, then mid. Only without extras
     * is the data URI read, dispatched on categoryType. Example: a URI with
     * categoryType=topic&topicId=42 builds a bundle with topicId "42" and opens TopicInfoActivity
     * with 42L.
     */
    private void intentAppointDetail() {
        Bundle bundle = getIntent().getExtras();
        //直接进入视频详情、话题详情页面
        if (bundle != null) {
            String mediaType = bundle.getString("mediaType");
            String topicId = bundle.getString("topicId");
            String mid = bundle.getString("mid");//直播id
            if (StrUtils.isNotNull(mediaType)) {
                intoPersonPage(bundle);
            } else if (StrUtils.isNotNull(topicId)) {
                intentTopic(bundle);
            } else if (StrUtils.isNotNull(mid)) {
                intentLive(bundle);
            }
        } else {
            Uri data = getIntent().getData();
            if (data != null) {
                String categoryType = data.getQueryParameter("categoryType");
                Bundle bundleSkip = new Bundle();
                if (StrUtils.isNotNull(categoryType)) {
                    if ("userInfo".equals(categoryType)) {
                        String mediaType1 = data.getQueryParameter("mediaType");
                        String mediaId = data.getQueryParameter("mediaId");
                        String pgcId = data.getQueryParameter("pgcId");
                        // The userInfo branch passes values through StrUtils.setString, while the
                        // topic and live branches pass raw query values that may be null;
                        // intentTopic and intentLive check for null.
                        bundleSkip.putString("mediaType", StrUtils.setString(mediaType1));
                        bundleSkip.putString("mediaId", StrUtils.setString(mediaId));
                        bundleSkip.putString("pgcId", StrUtils.setString(pgcId));
                        intoPersonPage(bundleSkip);
                    } else if ("topic".equals(categoryType)) {
                        String topicId1 = data.getQueryParameter("topicId");
                        bundleSkip.putString("topicId", topicId1);
                        intentTopic(bundleSkip);
                    } else if ("liveInfo".equals(categoryType)) {
                        String mediaId = data.getQueryParameter("mid");
                        String contentType = data.getQueryParameter("contentType");
                        bundleSkip.putString("mid", mediaId);
                        bundleSkip.putString("contentType", contentType);
                        intentLive(bundleSkip);
                    }
                }
            }
        }
    }

    /**
     * Unlike the launch path, a new intent reads only extras and never the data URI. It has no
     * live-room branch, and toChannelType switches a channel inside the main fragment instead of
     * opening a page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        //直接进入视频详情、话题详情页面
        if (bundle != null && StrUtils.isNotNull(bundle.getString("mediaType"))) {
            intoPersonPage(bundle);
        } else if (bundle != null && StrUtils.isNotNull(bundle.getString("topicId"))) {
            intentTopic(bundle);
        } else if (bundle != null && StrUtils.isNotNull(bundle.getString("toChannelType"))) {//跳转到某个频道
            // mainFragment is null until beginMainData has run, such as while the protocol dialog
            // is still waiting.
            if (mainFragment != null)
                mainFragment.switchChannel(bundle);
        }
    }

    private void intoPersonPage(Bundle bundle) {
        String mediaType = bundle.getString("mediaType");
        String mediaId = bundle.getString("mediaId");
        String pgcId = bundle.getString("pgcId");
        JumpUtils.intoPersonPage(this, mediaId, pgcId, mediaType);
    }

    /**
     * Topic ids reach TopicInfoActivity as a long under "topic_info", after
     * StrUtils.setZeroString. With no topicId, the activity still starts, without that extra.
     */
    private void intentTopic(Bundle bundle) {
        String topicId = bundle.getString("topicId");
        Intent intent = new Intent(this, TopicInfoActivity.class);
        if (topicId != null) {
            intent.putExtra("topic_info", Long.parseLong(StrUtils.setZeroString(topicId)));
        }
        startActivity(intent);
    }

    /**
     * contentType is attached only together with a non-null mid; otherwise LiveRoomActivity starts
     * with no extras.
     */
    private void intentLive(Bundle bundle) {
        String mid = bundle.getString("mid");
        String contentType = bundle.getString("contentType");
        Intent intent = new Intent(this, LiveRoomActivity.class);
        if (mid != null) {
            intent.putExtra("contentCode", mid);
            intent.putExtra("contentType", contentType);
        }
        startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    protected void setListener() {
        if (mainFragment != null) {
            // The callback's own isList shadows the field, so MainActivity.this.isList is used.
            // While setCanScroll has set the field true, the fragment's scroll requests are
            // ignored.
            mainFragment.setEnableScrollListener(new MainFragment.EnableScrollListener() {
                @Override
                public void setEnableScroll(Boolean isList, int typePos) {
                    //isList为false的时候允许横向滚动，
                    if (!MainActivity.this.isList)
                        mViewPager.setNoScroll(isList, typePos);
                }
            });
        }
        // mViewPagerIndex is refreshed only on scroll-state changes, so during a drag it still
        // holds the page the drag started from.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // From page 1, ViewPager reports the left visible page: position 1 while moving
                // toward personal (2), position 0 while moving toward attention (0). So the
                // animation is on toward 2 and off toward 0.
                if (mViewPagerIndex == 1) {
                    if (mViewPagerIndex == position) {
                        mViewPager.setPageChangeAnimatoin(true);
                    } else {
                        mViewPager.setPageChangeAnimatoin(false);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Leaving attention (0) turns the animation off; leaving personal (2) turns it on;
                // selections starting from 1 leave it as onPageScrolled set it.
                if (mViewPagerIndex == 0) {
                    mViewPager.setPageChangeAnimatoin(false);
                } else if (mViewPagerIndex == 2) {
                    mViewPager.setPageChangeAnimatoin(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Called for dragging, settling and idle alike, so the index follows the page as
                // soon as any scroll phase begins or ends.
                mViewPagerIndex = mViewPager.getCurrentItem();
            }
        });

        // IM listeners are installed only with the protocol preference set. intoNull uses the same
        // check before logging out of IM and analytics.
        if (prefManager != null && prefManager.getFirstProtocol()) {
            RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
                @Override
                public boolean onReceived(io.rong.imlib.model.Message message, int i, boolean b, boolean b1) {
                    if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                        // The fragment update goes through mHandler, which was created with the
                        // activity and so runs on the main thread's looper.
                        mHandler.sendEmptyMessage(0);
                    } else if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {//通知房间内存消息
                        EventBus.getDefault().post(message);
                    }
                    return true;
                }
            });
            RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
                @Override
                public void onChanged(ConnectionStatus connectionStatus) {
                    switch (connectionStatus) {
                        // Only this status is handled. Confirming the dialog clears all login
                        // state through intoNull.
                        case KICKED_OFFLINE_BY_OTHER_CLIENT://在其他设备登陆
                            LogShow.d("该账号在其他设备登录1");
                            SendFailDialog.newInstance("提示", "该账号在其他设备登录，此设备将被强制下线", "确定", () -> {
                                intoNull();
                            }).show(MainActivity.this.getSupportFragmentManager(), "output");
                            break;
                    }
                }
            });
        }
    }

    public void switchPage(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * The pager takes the inverse flag, so canScroll true allows swiping. isShortVideoList is
     * stored to block the main fragment's scroll callback.
     */
    public void setCanScroll(Boolean canScroll, Boolean isShortVideoList) {
        mViewPager.setNoScroll(!canScroll, 0);
        isList = isShortVideoList;
    }

    /**
     * On first launch, if checkPermissionLocation returns true, the circle dialog is shown and the
     * location read here. Otherwise the PERMISSION_REQUEST_CODE branch of
     * onRequestPermissionsResult does it. The flag is saved either way, so later launches only try
     * the circle dialog.
     */
    private void startLocation() {
        final PrefManager prefManager = new PrefManager(AppManager.getContext());
        if (prefManager.getFirstLocation()) {
            if (PermissionUtils.checkPermissionLocation(this, PERMISSION_REQUEST_CODE)) {
                showHaiCircle();
                startLoaction2();//测试---拿到位置
            }
            prefManager.saveFirstLocation();
        } else {
            showHaiCircle();

        }
    }

    /**
     * The float-window dialog appears only while getFirstCircle is set and the flag is saved right
     * after, so it shows at most once. A click on it is forwarded to the main fragment.
     */
    private void showHaiCircle() {
        PrefManager prefManager = new PrefManager(MainActivity.this);
        if (prefManager.getFirstCircle()) {
            HaiCircleFloatWindowDialog haiCircleFloatWindowDialog = HaiCircleFloatWindowDialog.Companion.getInstance(this);
            haiCircleFloatWindowDialog.show();
            haiCircleFloatWindowDialog.setHaiCircleDialog(new IAdapterListener() {
                @Override
                public void onClick(Object o, View v) {
                    if (mainFragment != null) {
                        mainFragment.setHaicircleClick();
                    }
                }
            });
            prefManager.saveFirstCircle();
        }
    }

    //调用api
    private void startLoaction2() {
        // The location from UNBDLocationUtil is persisted through UserPersist for later use.
        Location locations = UNBDLocationUtil.getInstance().getLocations(MainActivity.this);
        Log.d("test", "获取位置成功");
        UserPersist.saveTencentLocation(MainActivity.this, locations);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The static share flag is cleared before the award starts, so one successful share
        // triggers awardBusiness once.
        if (AppManager.shareSuccess) {
            AppManager.shareSuccess = false;
            awardBusiness.begin();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Jzvd.goOnPlayOnPause pauses the active video player when the activity leaves the
        // foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void loadFail() {
    }

    @Override
    public void getHomePoint(HomeBean homeBean) {
    }

    @Override
    public void getNewSysMsgSuccess() {
    }

    @Override
    public void getNewRedMsgSuccess(int messageInteger) {

    }

    @Override
    public void getMyInfoSuccess(UserBean userBean) {
    }

    @Override
    public void getCircleMessage(CircleBean circleBean) {
    }

    @Override
    public void getCircleFail() {
    }

    @Override
    public void checkVersionSuccess(CheckVersionResponse.DataBean dataBean) {
        // Stored in a field so intoMarket and the download permission path can read it later.
        this.versionBean = dataBean;
        intoMarket();
    }

    @Override
    public void getOSSList(List<OSSBean> ossBeanList) {
        // Pinging runs in doInBackground, off the main thread; onPostExecute returns to the main
        // thread to store the chosen entry.
        new AsyncTask<Void, String, List<Float>>() {
            @Override
            protected List<Float> doInBackground(Void... voids) {
                List<Float> mList = new ArrayList<>();
                for (int i = 0; i < ossBeanList.size(); i++) {
                    OSSBean ossBean = ossBeanList.get(i);
                    if (ossBean != null) {
                        PingNetEntity pingNetEntity = new PingNetEntity(ossBean.getDomain(), 3, 5, new StringBuffer());
                        pingNetEntity = PingNet.ping(pingNetEntity);
                        // A reply like "23.5 ms" splits to "23.5" and becomes 23.5f. A missing or
                        // unparseable time adds 100000f so that domain ranks last.
                        if (!TextUtils.isEmpty(pingNetEntity.getPingTime()) && pingNetEntity.getPingTime().contains("ms")) {
                            String[] pingTimeAarry = pingNetEntity.getPingTime().split("ms");
                            float pingTime = Float.parseFloat(StrUtils.setZeroString(pingTimeAarry[0].trim()));
                            mList.add(pingTime);
                        } else {
                            mList.add(100000f);
                        }
                    }
                }
                return mList;
            }

            @Override
            protected void onPostExecute(List<Float> mList) {
                if (mList != null && mList.size() > 0) {
                    // The smallest time wins; with equal times indexOf returns the first. The
                    // entry at that same index in ossBeanList is stored through LoginManager.
                    LoginManager.setOSSInfo(ossBeanList.get(mList.indexOf(Collections.min(mList))));
                }
            }
        }.execute();
    }

    /**
     * 注册协议
     */
    @Override
    public void protocolSuccess(ProtocolBean protocolBean) {
        // Without the protocol text (failed request or empty reply) the dialog shows without it.
        String protocol = protocolBean != null && protocolBean.getData() != null ? protocolBean.getData().getProtocol() : null;
        // Confirming the dialog is the only path here to beginMainData, so the pager stays empty
        // until the user agrees.
        SecretDailog secretDailog = new SecretDailog(MainActivity.this, protocol);
        secretDailog.show();
        secretDailog.setICallback(new IAdapterListener() {
            @Override
            public void onClick(Object o, View view) {//点击确认并隐私政策
                beginMainData();
            }
        });
    }

    /**
     * Clears every cached login and token field. IM and analytics logout happen only under the
     * protocol preference, matching where the listeners were set up. Then all activities finish
     * and a fresh MainActivity starts.
     */
    private void intoNull() {
        LoginManager.setLoginInfo(null);
        MyInfoManager.setMyInfo(null);
        MyInfoManager.setNowToken(null);
        MyInfoManager.setUserInfo(null);
        MyInfoManager.setUgcToken(null);
        MyInfoManager.setUgcLoginInfo(null);
        if (prefManager != null && prefManager.getFirstProtocol()) {
            RongIM.getInstance().logout();
            SensorsDataAPI.sharedInstance().logout();
        }
        UserPersist.saveIMToken("");
        ActivitiesManager.finishAllActivity();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * 版本更新，进入启用/下载界面
     */
    private void intoMarket() {
        // Nothing happens without version data or when haveUpdated is set.
        if (versionBean == null) return;
        //当前版本是否已更新
        if (versionBean.haveUpdated) {
            return;
        }
        versionUpDateDialog = new VersionUpDateDialog(this, R.style.MyDialog);
        String channelFlag = StrUtils.getChannelName(this);
        //更新版本
        if (channelFlag != null && channelFlag.contains("Google")) {
            try {
                versionUpDateDialog.showNoticeDialog("-1", false, true, versionBean.changeLog, versionBean.appUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles results for every request code. Installation tracking runs on each result once
        // the protocol preference is set.
        PermissonDialog.releaseInstance();
        if (prefManager != null && prefManager.getFirstProtocol()) {
            trackInstallation();
        }
        boolean isAllGranted = true;

        // The download dialog opens only when the first result is granted, a storage or media
        // permission is among those requested, and isUpdate is set; isUpdate is then reset.
        if (null != grantResults && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            for (String strPermission : permissions) {
                if (strPermission.contains("WRITE_EXTERNAL_STORAGE") || strPermission.contains("READ_MEDIA_IMAGES")) {
                    if (isUpdate) {
                        if (versionUpDateDialog != null) {
                            versionUpDateDialog.showDownloadDialog();
                        }
                        isUpdate = false;
                    }
                }
            }
        }
        //判断是否所有的权限都已经授予了
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        // The location path shows the circle dialog whether or not permission was granted; only
        // the location read depends on the grant.
        if (requestCode == PERMISSION_REQUEST_CODE) {//获取地理位置权限
            showHaiCircle();
            if (isAllGranted) {
                startLoaction2();//测试---拿到位置
            } else {
                ToastUtil.showToast(this, "获取权限失败");
            }
        } else if (requestCode == MineFragment.PERMISSION_REQUEST_CODE) {//扫码所需权限
            if (isAllGranted) {
                startActivity(new Intent(MainActivity.this, ScanAty.class));
            }
        }
    }

    /**
     * Sends an "AppInstall" event with the channel name as DownloadChannel. JSON or SDK exceptions
     * are printed and ignored.
     */
    private void trackInstallation() {
        try {
            String mDownloadChannel = StrUtils.getChannelName(this);
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", mDownloadChannel);
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The time is recorded on every press. Example: the first press against 0 gives a huge gap
        // and shows the toast; a press 1500 ms later gives 1500 ≤ 2000 and exits.
        long t2 = System.currentTimeMillis() - onBackPressedTime;
        onBackPressedTime = System.currentTimeMillis();
        if (t2 > 2000) {//大于2s重新计时
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK so its share and login callbacks can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * msg.what is not checked, so any message, not just the 0 sent for private IM messages, shows
     * the message indicator in the main fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mainFragment != null) {
                mainFragment.setMessageCircleVisible();
            }
        }
    };
}
