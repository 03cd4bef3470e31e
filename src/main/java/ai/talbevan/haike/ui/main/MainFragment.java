/*
 * Runs the bottom tab bar and swaps four child fragments in one container, showing one at a time.
 * Taps on the bar, EventBus events and the presenter's home-point result all lead into
 * selectorType, which updates each tab's selected state, icon and text color, restyles the bar,
 * then calls switchContent to hide the visible child and show or add the target. currFrag holds
 * the visible child and must always match what the last transaction shows. The presenter also
 * reports circle updates, which drive a bubble over the circle tab. EventBus registration happens
 * in initView and is undone in onDestroy.
 */
package ai.talbevan.haike.ui.main;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.CheckVersionResponse;
import ai.talbevan.haike.bean.CircleBean;
import ai.talbevan.haike.bean.HomeBean;
import ai.talbevan.haike.bean.OSSBean;
import ai.talbevan.haike.bean.ProtocolBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.event.MainRefreshEvent;
import ai.talbevan.haike.event.MyVideoRefreshEvent;
import ai.talbevan.haike.event.RedRefreshEvent;
import ai.talbevan.haike.event.RefreshLoginInfoEvent;
import ai.talbevan.haike.ui.category.CategoryFragment;
import ai.talbevan.haike.ui.circle.HaiCircleFragment;
import ai.talbevan.haike.ui.home.HomeFragment;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.MineFragment;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.publish.video.PublishManager;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.aliyun.apsara.alivclittlevideo.constants.LittleVideoParamConfig;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;

import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter's callbacks arrive through the MainView methods below, while EventBus subscribers
 * handle app-wide events.
 */
public class MainFragment extends BaseFragment<MainPresenter> implements MainView {

    /**
     * All four children are added to this layout, and switchContent hides or shows them here.
     */
    @BindView(R.id.fragment_container)
    RelativeLayout rl_container;

    @BindView(R.id.lin_home)
    LinearLayout linHome;
    @BindView(R.id.menu_img_home)
    ImageView menuImgHome;
    @BindView(R.id.text_home)
    TextView textHome;

    @BindView(R.id.lin_channel)
    LinearLayout linChannel;
    @BindView(R.id.text_channel)
    TextView textChannel;
    @BindView(R.id.menu_img_channel)
    ImageView menuImgChannel;

    @BindView(R.id.iv_upload)
    ImageView ivUpload;

    @BindView(R.id.menu_mine)
    ImageView menu_mine;
    @BindView(R.id.tv_mine)
    TextView tv_mine;

    @BindView(R.id.ll_hai_circle)
    LinearLayout llHaiCircle;
    @BindView(R.id.menu_hai_circle)
    ImageView menuHaiCircle;
    @BindView(R.id.tv_hai_circle)
    TextView tvHaiCircle;

    /**
     * Visible only while the presenter reports a circle with a non-empty id; hidden on failure and
     * whenever the circle tab is tapped.
     */
    @BindView(R.id.rl_circle_bubble)
    ConstraintLayout rlCircleBubble;
    @BindView(R.id.tv_circle_bubble)
    TextView tvCircleBubble;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Hidden only when the channel tab is chosen by a tap; the home, circle and mine taps show it
     * again.
     */
    @BindView(R.id.iv_home_bottom)
    ImageView ivHomeBottom;

    /**
     * The child on screen, starting as categoryFragment; switchContent compares against it to skip
     * transactions when the target is already shown.
     */
    private Fragment currFrag;
    private FragmentManager mFragmentManager;

    private CategoryFragment categoryFragment;
    private HomeFragment homeFragment;
    private HaiCircleFragment circleFragment;
    private MineFragment mineFragment;

    private int position;

    /**
     * The host activity is cast to BaseActivity, so passing any other AppCompatActivity throws
     * ClassCastException.
     */
    public static MainFragment newInstance(AppCompatActivity activity, int position) {
        MainFragment fragment = new MainFragment();
        fragment.mActivity = (BaseActivity) activity;
        fragment.position = position;
        return fragment;
    }


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_main;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // The guard stops a second registration if initView runs again, because EventBus throws
        // when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initFragment();
        setCircleBubbleWidth();
    }

    /**
     * All four children are created up front, but only categoryFragment is added now; the others
     * are added on their first switch.
     */
    private void initFragment() {
        categoryFragment = CategoryFragment.newInstance(mActivity);
        homeFragment = HomeFragment.newInstance(mActivity);
        circleFragment = HaiCircleFragment.newInstance(mActivity);
        mineFragment = MineFragment.newInstance(mActivity);

        mFragmentManager = getChildFragmentManager();

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, categoryFragment).commit();
        // The commit is asynchronous, so currFrag is set by hand rather than read back from the
        // manager.
        currFrag = categoryFragment;

        // A single tap is confirmed only after the double-tap timeout, so a double tap triggers
        // only doubleClickRefresh and not the single-tap refresh as well.
        GestureDetector gestureDetector = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A tap on an unselected home tab switches to child 0, and a tap on the selected
                // one refreshes it instead.
                if (!menuImgHome.isSelected()) {
                    ivHomeBottom.setVisibility(View.VISIBLE);
                    selectorType(true, false, false, false, 0);
                    SCStatistics.tabClickTrack("首页");
                } else {
                    if (categoryFragment != null) {
                        categoryFragment.refresh();
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (categoryFragment != null) {
                    categoryFragment.doubleClickRefresh();
                }
                return true;
            }
        });
        // Consuming every touch event gives the detector the whole down and up sequence; the home
        // tab is therefore not in the OnClick list.
        linHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });

        // Repeats the single-tap logic so the home tab's icon and text are applied at start; since
        // currFrag is already categoryFragment, switchContent commits nothing.
        if (!menuImgHome.isSelected()) {
            selectorType(true, false, false, false, 0);
            SCStatistics.tabClickTrack("首页");
        } else {
            if (categoryFragment != null) {
                categoryFragment.refresh();
            }
        }

        // The answer comes back in getHomePoint, which can move the user to another starting tab.
        mPresenter.getHomePoint();
    }

    /**
     * After REFRESH_MY_VIDEO, waits 800 ms and then selects the mine tab unless it is already
     * selected.
     */
    @Subscribe
    public void switchSelected(MyVideoRefreshEvent event) {
        if (event != null) {
            if (event.id == MyVideoRefreshEvent.REFRESH_MY_VIDEO) {
                // A Handler made with no arguments uses the current thread's Looper, so this event
                // must be posted from a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!menu_mine.isSelected()) {
                            selectorType(false, false, false, true, 3);
                            SCStatistics.tabClickTrack("我的");
                        }
                    }
                }, 800);
            }
        }

    }

    /**
     * The circle tip dialog was tapped: shows the circle tab as a tap on the tab does.
     */
    public void setHaicircleClick() {
        if (llHaiCircle != null) {
            click(llHaiCircle);
        }
    }

    /**
     * The upload and mine buttons open LoginActivity when MyInfoManager has no user; the channel
     * and circle tabs work without login.
     */
    @OnClick({R.id.iv_upload, R.id.lin_channel, R.id.ll_hai_circle, R.id.ll_mine})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_upload:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    showSelectRecord();
                    SCStatistics.tabClickTrack("上传");
                }
                break;
            case R.id.lin_channel:
                if (!menuImgChannel.isSelected()) {
                    ivHomeBottom.setVisibility(View.GONE);
                    selectorType(false, true, false, false, 1);
                    SCStatistics.tabClickTrack("频道");
                } else {
                    if (homeFragment != null) {
                        homeFragment.refresh();
                    }
                }
                break;
            case R.id.ll_hai_circle:
                if (!menuHaiCircle.isSelected()) {
                    ivHomeBottom.setVisibility(View.VISIBLE);
                    selectorType(false, false, true, false, 2);
                    SCStatistics.tabClickTrack("海友圈");
                } else {
                    if (circleFragment != null) {
                        circleFragment.refresh();
                    }
                }
                // The bubble's visibility is read before it is hidden below, so the circle
                // fragment is told to show the followed circle only when the bubble was showing.
                if (rlCircleBubble.getVisibility() == View.VISIBLE) {
                    if (circleFragment != null) {
                        circleFragment.setFollowCurrent(true);
                    }
                }
                rlCircleBubble.setVisibility(View.GONE);
                // Restores the tab icon because getCircleMessage may have loaded a circle cover
                // into this same ImageView.
                menuHaiCircle.setImageResource(R.mipmap.haicircle_select);
                tvHaiCircle.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.ll_mine:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    if (!menu_mine.isSelected()) {
                        ivHomeBottom.setVisibility(View.VISIBLE);
                        selectorType(false, false, false, true, 3);
                        SCStatistics.tabClickTrack("我的");
                    } else {
                        if (mineFragment != null) {
                            mineFragment.refresh();
                        }
                    }
                }
                break;
        }
    }

/**
 * True while the bar uses its black theme; selectorType reads it so the white theme is applied
 * only when leaving black.
 */
private boolean bottomColor = true;


    private void selectorType(boolean tv1, boolean tv2, boolean tv3, boolean tv4, int type) {
        selectorType(tv1, tv2, tv3, tv4, type, null);
    }

    /**
     * tv1 to tv4 select the home, channel, circle and mine tabs, and type is the child index 0 to
     * 3 for switchContent. Example: tapping channel while home is shown passes (false, true,
     * false, false, 1), so the bar turns black if styleSwitch is set, home's icon is unselected,
     * channel becomes selected, and child 1 replaces child 0.
     */
    private void selectorType(boolean tv1, boolean tv2, boolean tv3, boolean tv4, int type, Bundle bundle) {
        if (tv2) {
            if (styleSwitch) switchBottomTheme(true);
            else switchBottomTheme(false);
        } else {
            if (bottomColor) switchBottomTheme(false);
        }

        // Each tab's views are touched only when its selected state actually changes.
        if (menuImgHome.isSelected() != tv1) {

            menuImgHome.setSelected(tv1);
            if (tv1) {
                menuImgHome.setImageResource(R.mipmap.home_select_black);
                textHome.setTextColor(getResources().getColor(R.color.black));
            } else {
                menuImgHome.setImageResource(R.mipmap.home_unselect);
                textHome.setTextColor(getResources().getColor(R.color.c_918E8F));
            }
        }

        // The selected channel icon and text color come from switchBottomTheme above, so here only
        // the unselected look is set.
        if (menuImgChannel.isSelected() != tv2) {
            menuImgChannel.setSelected(tv2);
            if (!tv2) {
                menuImgChannel.setImageResource(R.mipmap.category_unselect);
                textChannel.setTextColor(getResources().getColor(R.color.c_918E8F));
            }

        } else {
            // switchBottomTheme always sets the channel icon to a selected image, so the
            // unselected image is reapplied even when the state did not change.
            if (!tv2) {
                menuImgChannel.setImageResource(R.mipmap.category_unselect);
                textChannel.setTextColor(getResources().getColor(R.color.c_918E8F));
            }
        }

        if (menuHaiCircle.isSelected() != tv3) {
            menuHaiCircle.setSelected(tv3);
            if (tv3) {
                menuHaiCircle.setImageResource(R.mipmap.haicircle_select);
                tvHaiCircle.setTextColor(getResources().getColor(R.color.black));
            } else {
                menuHaiCircle.setImageResource(R.mipmap.haicircle_unselect);
                tvHaiCircle.setTextColor(getResources().getColor(R.color.c_918E8F));
            }
        }

        if (menu_mine.isSelected() != tv4) {
            menu_mine.setSelected(tv4);
            if (tv4) {
                menu_mine.setImageResource(R.mipmap.mine_select);
                tv_mine.setTextColor(getResources().getColor(R.color.black));
            } else {
                menu_mine.setImageResource(R.mipmap.mine_unselect);
                tv_mine.setTextColor(getResources().getColor(R.color.c_918E8F));
            }
        }

        switchContent(currFrag, type, bundle);

        // The listener receives enableScroll false only for the channel tab, together with the
        // child index.
        if (enableScrollListener != null) {
            enableScrollListener.setEnableScroll(!tv2, type);
        }
    }

    /**
     * Picks the black theme over the white one when the channel tab is selected.
     */
    public boolean styleSwitch = true;

    /**
     * Records the theme first, then swaps the bar background, the channel icon and text, and the
     * upload icon; selectorType corrects the channel icon afterward when another tab is active.
     */
    public void switchBottomTheme(boolean isBlack) {
        bottomColor = isBlack;
        if (requireContext() == null) return;
        if (getResources() == null) return;
        if (isBlack) {
            llBottom.setBackground(getResources().getDrawable(R.mipmap.main_tab_black));
            menuImgChannel.setImageResource(R.mipmap.category_select_white);
            ivUpload.setImageResource(R.mipmap.home_publish_write);
            textChannel.setTextColor(getResources().getColor(R.color.white));
        } else {
            llBottom.setBackground(getResources().getDrawable(R.mipmap.main_tab_write));
            menuImgChannel.setImageResource(R.mipmap.category_select);
            ivUpload.setImageResource(R.mipmap.home_publish_blcak);
            textChannel.setTextColor(getResources().getColor(R.color.black));
        }

    }

    /**
     * Maps 0 to 3 onto the four children; the position parameter shadows the field of the same
     * name. Example: the first switch to 3 hides categoryFragment and adds mineFragment, and a
     * later return to 3 only shows it.
     */
    private void switchContent(Fragment from, int position, Bundle bundle) {
        Fragment to = null;
        switch (position) {
            case 0:
                to = categoryFragment;
                break;
            case 1:
                to = homeFragment;
                break;
            case 2:
                to = circleFragment;
                break;
            case 3:
                to = mineFragment;
                break;
        }

        // The bundle becomes the target's arguments before the transaction, so the child can read
        // it when it is shown.
        if (to != null && bundle != null) {
            to.setArguments(bundle);
        }

        if (currFrag != to) {
            currFrag = to;
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // Children are added on first use only, because adding the same fragment twice throws
            // IllegalStateException.
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.fragment_container, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }


    /**
     * Clears any label and circle left in PublishManager so a new recording starts without them;
     * devices below API 18 get a toast instead.
     */
    private void showSelectRecord() {
        PublishManager.setLabel(null);
        PublishManager.setCircle(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            jumpToRecorder();
        } else {
          ToastUtils.show(mActivity,"手机版本过低，暂不支持录制");
        }
    }


    /**
     * Recording is limited to 60 000 ms at most and 2000 ms at least; the remaining settings come
     * from LittleVideoParamConfig or are fixed here.
     */
    private void jumpToRecorder() {
        AlivcRecordInputParam recordInputParam = new AlivcRecordInputParam.Builder()
            .setResolutionMode(3)
            .setRatioMode(2)
            .setMaxDuration(60 * 1000)
            .setMinDuration(2000)
            .setVideoQuality(LittleVideoParamConfig.Recorder.VIDEO_QUALITY)
            .setGop(5)
            .setVideoCodec(LittleVideoParamConfig.Recorder.VIDEO_CODEC)
            .build();
        AlivcSvideoRecordActivity.startRecord(mActivity, recordInputParam);
    }

    @Override
    protected void initData() {
        // The handler is created once and kept across repeated initData calls.
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                    }
                }
            };
        }
        // Circle updates are fetched only for a logged-in user; the result arrives in
        // getCircleMessage or getCircleFail.
        if (MyInfoManager.getUserInfo() != null) {
            if (mPresenter != null) {
                mPresenter.getCircleMessage();
            }
        }
    }

    private Handler handler;
    public static final int UPDATE_RED = 0xBF;

    public static final int UPDATE_RED_DELAY = 1000;
    public static final int UPDATE_RED_TIME = 3 * 60 * 1000;
    private boolean switchRed = true;
    private final float SPEED = 2.0f;

    /**
     * Runs on the timer's thread and only posts UPDATE_RED, so any handling happens on the
     * handler's thread.
     */
    private class WeakTimerTask extends TimerTask {

        @Override
        public void run() {
            MainFragment.this.handler.sendEmptyMessage(UPDATE_RED);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        switchRed = true;
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from initView before the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void setCircleBubbleWidth() {
    }
    public void setMessageCircleVisible() {

    }

    /**
     * A null bean, or an id that StrUtils rejects, hides the bubble. Otherwise the circle's cover
     * replaces the tab icon and the name goes in the bubble, cut to 10 characters. Example: a
     * 12-character name shows its first 10 characters, then an ellipsis and the suffix.
     */
    @Override
    public void getCircleMessage(CircleBean circleBean) {
        if (circleBean == null ||
                !StrUtils.isNotNull(circleBean.getId())) {
            rlCircleBubble.setVisibility(View.GONE);
        } else {
            rlCircleBubble.setVisibility(View.VISIBLE);
            String text = StrUtils.setStrText(circleBean.getCircleName());
            GlideUtils.load(mActivity, circleBean.getCover(), menuHaiCircle, 8);
            if (text.length() > 10) {
                tvCircleBubble.setText(text.substring(0, 10) + "...有新动态");
            } else {
                tvCircleBubble.setText(text + "有新动态");
            }
        }
    }

    @Override
    public void getCircleFail() {
        rlCircleBubble.setVisibility(View.GONE);
    }

    @Override
    public void getNewRedMsgSuccess(int type) {
    }

    /**
     * Reuses refreshRed as if a system-message event with its flag set had arrived.
     */
    @Override

    public void getNewSysMsgSuccess() {
        refreshRed(new RedRefreshEvent(RedRefreshEvent.TYPE_SYS, true));
    }

    private boolean sysMsgFlag = false;
    private boolean commentMsgFlag = false;
    private boolean likeMsgFlag = false;

    /**
     * Each type updates only its own flag, so flags from earlier events stay set until an event of
     * the same type clears them.
     */
    @Subscribe
    public void refreshRed(RedRefreshEvent event) {
        if (event.type == RedRefreshEvent.TYPE_SYS) {
            sysMsgFlag = event.showFlag;
        }
        if (event.type == RedRefreshEvent.TYPE_COMMENT) {
            commentMsgFlag = event.showFlag;
        }
        if (event.type == RedRefreshEvent.TYPE_LIKE) {
            likeMsgFlag = event.showFlag;
        }
        if (sysMsgFlag || commentMsgFlag) {
        } else {
        }
    }

    @Override
    public void getOSSList(List<OSSBean> ossBeanList) {

    }

    /**
     * "2" clicks the channel tab and "3" the circle tab, both through click(); any other value
     * stays on home. A null bean or null home value throws, since switching on a null String
     * raises NullPointerException.
     */
    @Override
    public void getHomePoint(HomeBean homeBean) {
        switch (homeBean.getHome()) {
            case "2":
                linChannel.performClick();
                break;
            case "3":
                llHaiCircle.performClick();
                break;
        }
    }

    /**
     * Delivered on the main thread; 1530 and 1532 both select mine, 1531 selects channel, and
     * other values are ignored. Unlike taps, these switches log no tab statistics and hide or show
     * no tab-bar view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelected(MainRefreshEvent refreshEvent) {
        if (refreshEvent.mainRefreshType == 1530
        ) {
            selectorType(false, false, false, true, 3);
        } else if (refreshEvent.mainRefreshType == 1531) {
            selectorType(false, true, false, false, 1);
        } else if (refreshEvent.mainRefreshType == 1532) {
            selectorType(false, false, false, true, 3);
        }
    }

    /**
     * Fetches circle updates again once a login event carries user info.
     */
    @Subscribe
    public void refreshCircleMessage(RefreshLoginInfoEvent event) {
        if (event.loginInfoBean != null) {
            if (mPresenter != null) {
                mPresenter.getCircleMessage();
            }
        }
    }

    @Override
    public void checkVersionSuccess(CheckVersionResponse.DataBean dataBean) {
    }

    @Override
    public void getMyInfoSuccess(UserBean userBean) {
    }

    @Override
    public void loadFail() {
    }

    @Override
    public void protocolSuccess(ProtocolBean bean) {

    }

    /**
     * Passes home's flags and index 0, so the bundle becomes categoryFragment's arguments, while
     * the statistics label is the one the channel tab uses.
     */
    public void switchChannel(Bundle bundle) {

        selectorType(true, false, false, false, 0, bundle);

        SCStatistics.tabClickTrack("频道");


    }


    /**
     * Implemented by the host, which is told after each switch whether scrolling should be
     * enabled.
     */
    public interface EnableScrollListener {
        void setEnableScroll(Boolean enableScroll, int type);
    }

    public EnableScrollListener enableScrollListener;

    public void setEnableScrollListener(EnableScrollListener enableScrollListener) {
        this.enableScrollListener = enableScrollListener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null checks cover calls made before views are bound or children created.
        if (menuImgChannel != null && homeFragment != null) {
            if (isVisibleToUser) {
                // Playback resumes only when the channel tab, which shows homeFragment, is
                // selected.
                if (menuImgChannel.isSelected()) {
                    homeFragment.startVideoPlay();
                }
            } else {
                // The home child's state is saved first, then Jzvd playback is paused; an
                // exception from the pause is caught and printed, so hiding continues.
                homeFragment.saveCurrentState();
                try {
                    Jzvd.goOnPlayOnPause();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }


    }
}
