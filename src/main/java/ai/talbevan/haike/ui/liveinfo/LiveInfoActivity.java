/*
 * Shows one live broadcast: a video player on top, with a pager of an interaction tab (details,
 * author and comments) and a live-room tab below. initView builds the tabs, initData requests the
 * live info, and loadLiveInfoSuccess then fills the player, the detail views and the comment list,
 * and starts state polling and the room lookup. Polling is a shared Handler and Runnable that call
 * the presenter, whose callbacks repost the Runnable through postLiveStatePoll. Only while the
 * activity is resumed is a poll posted. The comment editor is shared by new comments and replies;
 * replyBean chooses between them. Login and follow changes arrive through EventBus.
 */
package ai.talbevan.haike.ui.liveinfo;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.CommentBean;
import ai.talbevan.haike.bean.LiveBoxInfoBean;
import ai.talbevan.haike.bean.LiveInfoBean;
import ai.talbevan.haike.bean.LiveStateBean;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.event.RefreshLoginInfoEvent;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.common.SelectDialog;
import ai.talbevan.haike.ui.liveinfo.box.LiveBoxFragment;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.login.LoginManager;
import ai.talbevan.haike.ui.more.MoreFragment;
import ai.talbevan.haike.utils.DataFilteringUtils;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.JMManager;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.JZExoPlayer;
import ai.talbevan.haike.widget.JZMediaIjkplayer;
import ai.talbevan.haike.widget.MyFontTextView;
import ai.talbevan.haike.widget.MyJzvdStd;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the LiveInfoView callbacks, which the presenter calls with the results of the
 * requests started here.
 */
public class LiveInfoActivity extends BaseActivity<LiveInfoPresenter> implements LiveInfoView {

    @BindView(R.id.jz_video)
    MyJzvdStd jzVideo;

    @BindView(R.id.iv_live_back)
    ImageView backBtn;

    @BindView(R.id.stl_live)
    SlidingTabLayout tabLayout;

    @BindView(R.id.vp_live)
    ViewPager mViewPager;

    @BindView(R.id.ll_comment_edit)
    LinearLayout commentEditLayout;

    @BindView(R.id.tv_live_comment_title)
    MyFontTextView liveCommentTitleTv;

    @BindView(R.id.et_live_comment)
    EditText commentEdit;

    @BindView(R.id.iv_comment_edit_cancel)
    ImageView commentEditCancelBtn;

    @BindView(R.id.iv_comment_edit_ok)
    ImageView commentEditOkBtn;

    @BindView(R.id.iv_live_state_bg)
    ImageView liveStateImg;

    @BindView(R.id.tv_live_state)
    MyFontTextView liveStateTv;

    @BindView(R.id.ll_live_net_error)
    LinearLayout netErrorLayout;

    public static final String LIVE_ID = "live_id";
    /**
     * Comment being replied to; null means the editor posts a top-level comment instead of a
     * reply.
     */
    private CommentBean replyBean;
    /**
     * Latest live info from the presenter; stays null until the first successful load, so most
     * handlers return early while it is null.
     */
    public LiveInfoBean mLiveInfo;
    /**
     * Id read from the launching intent extra LIVE_ID; used for every info, state and room
     * request.
     */
    public String liveId;
    /**
     * First comment page requested after each full load.
     */
    public int startPage = 1;
    /**
     * Page most recently asked for by loadLiveInfoSuccess.
     */
    public int pageNum;
    /**
     * Time initView ran, in epoch milliseconds.
     */
    public long initTime;
    /**
     * Comment total shown in the interaction tab; this class only increments it after a comment or
     * reply is posted.
     */
    public long mCommentNum;
    /**
     * Handler and runnable used for state polling; both are created lazily in onResume or
     * loadLiveInfo, whichever runs first.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Default state poll delay in milliseconds.
     */
    public static final int UPDATE_LIVE_STATE_TIME = 3000;
    /**
     * Tab titles and fragments are matched by index, so both lists must be filled in the same
     * order.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private LivePagerAdapter livePagerAdapter;
    private LiveInteractionFragment liveInteractionFragment;
    private LiveBoxFragment liveBoxFragment;

    @Override
    protected int getRootView() {
        return R.layout.activity_live_info;
    }

    /**
     * One click handler for the editor, author block, back button, comment entry and network-error
     * layout; the switch picks the action by view id.
     */
    @OnClick({2131231314, 2131231159, 2131231132, 2131231133, 2131230982})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_comment_edit_ok:
                // The confirm button does nothing before the live info has loaded.
                if (mLiveInfo == null) {
                    return;
                }
                if (replyBean == null) {
                    // Text is trimmed, so input made only of whitespace is rejected with a toast
                    // the same as empty input.
                    String amount = commentEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(amount)) {
                        UIUtils.showToast("评论内容不能为空");
                        return;
                    }
                    // Disables confirm until commentSuccess or commentFail makes it clickable
                    // again, so a second tap cannot send a duplicate.
                    commentEditOkBtn.setClickable(false);
                    mPresenter.articleComment(7, mLiveInfo.liveId, mLiveInfo.liveChannel, commentEdit.getText().toString().trim());
                } else {
                    String amount = commentEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(amount)) {
                        UIUtils.showToast("回复内容不能为空");
                        return;
                    }
                    // Same guard for replies; replySuccess and replyFail turn the button back on.
                    commentEditOkBtn.setClickable(false);
                    mPresenter.commentReply(replyBean, 7, mLiveInfo.liveId, mLiveInfo.liveChannel, commentEdit.getText().toString().trim());
                }
                break;
            case R.id.iv_comment_edit_cancel:
                // Cancel drops the reply target and resets the editor, so the next open starts as
                // a plain comment.
                replyBean = null;
                commentEditLayout.setVisibility(View.GONE);
                commentEdit.setText("");
                commentEdit.clearFocus();
                UIUtils.hideKeyboard(commentEdit);
                break;
            case R.id.ll_author_info:
                if (mLiveInfo == null) {
                    return;
                }
                // The author id arrives as a string and is converted with
                // DataFilteringUtils.str2long before opening the author's page.
                intoAuthor(DataFilteringUtils.str2long(mLiveInfo.authorInfo.authorId));
                break;
            case R.id.iv_live_back:
                finish();
                break;
            case R.id.tv_live_info_comment:
                initComment();
                break;
            case R.id.ll_live_net_error:
                // Retry after a failed load: hide the error layout, show loading, and request
                // again as a first load (isLogin false).
                netErrorLayout.setVisibility(View.GONE);
                showLoading();
                mPresenter.getLiveInfo(liveId, false);
                break;
            default:
                break;

        }
    }

    /**
     * Opens the person page for the given author id.
     */
    public void intoAuthor(long authorId) {
        JumpUtils.intoPersonPage(mContext, Long.valueOf(authorId));
    }

    @Override
    protected LiveInfoPresenter createPresenter() {
        return new LiveInfoPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        liveId = getIntent().getStringExtra(LIVE_ID);
        // Index 0 is the interaction tab and index 1 is the live-room tab. Both fragments get this
        // activity so they can call back into it.
        mTitles.add("网友互动");
        mTitles.add("直播厅");
        liveInteractionFragment = LiveInteractionFragment.newInstance(LiveInfoActivity.this);
        mFragments.add(liveInteractionFragment);
        liveBoxFragment = LiveBoxFragment.newInstance(LiveInfoActivity.this);
        mFragments.add(liveBoxFragment);
        livePagerAdapter = new LivePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(livePagerAdapter);
        tabLayout.setViewPager(mViewPager);
        // Tab title views exist only after setViewPager, so the first typeface pass runs after it.
        mViewPager.setCurrentItem(0);
        updateTabText(0);
    }

    @Override
    protected void setListener() {
        // Any edit resets the editor to typeface35.
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                commentEdit.setTypeface(AppManager.typeface35);
            }
        });

        // The cursor is shown only while the editor has focus.
        commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                commentEdit.setCursorVisible(hasFocus);
            }
        });

        // A selected voice button means sound is on. A tap flips the state on this player and on
        // the one from getJzvd2 when present, then sets volume to 0,0 (mute) or 1,1.
        jzVideo.videoVoiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    jzVideo.videoVoiceBtn.setSelected(false);
                    if (jzVideo.getJzvd2() != null) {
                        jzVideo.getJzvd2().videoVoiceBtn.setSelected(false);
                    }
                    JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
                } else {
                    jzVideo.videoVoiceBtn.setSelected(true);
                    if (jzVideo.getJzvd2() != null) {
                        jzVideo.getJzvd2().videoVoiceBtn.setSelected(true);
                    }
                    JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
                }
            }
        });

        // Without a login the tap opens the login screen. Otherwise the first argument is 1 when
        // the live is already liked and 0 when not, and the result arrives in liveLikeSuccess or
        // liveLikeFail.
        jzVideo.videoLikeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                } else if (mLiveInfo != null) {
                    mPresenter.articleLike(mLiveInfo.isLike ? 1 : 0, 7, mLiveInfo.liveId, mLiveInfo.liveChannel);
                }
            }
        });

        jzVideo.videoShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });

        // Opens the editor only when it is hidden, so a tap while editing keeps the text and the
        // reply target.
        jzVideo.videoCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentEditLayout.getVisibility() != View.VISIBLE) {
                    initComment();
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Bolds the newly selected tab title.
                updateTabText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // The listener is created here so that onResume can register it for the accelerometer;
        // loadLiveState may later drop it or make a new one.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        // The first info request runs with isLogin false; loadLiveInfoSuccess or loadLiveInfoFail
        // ends the loading state.
        showLoading();
        mPresenter.getLiveInfo(liveId, false);
    }

    /**
     * Gives the fragments access to the presenter.
     */
    public LiveInfoPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * The selected tab gets typeface55 and all the others get typeface35; position 1 of 2 tabs,
     * for example, sets tab 0 to 35 and tab 1 to 55.
     */
    private void updateTabText(int position) {
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            TextView titleTextView = tabLayout.getTitleView(i);
            if (i == position) {
                titleTextView.setTypeface(AppManager.typeface55);
            } else {
                titleTextView.setTypeface(AppManager.typeface35);
            }
        }
    }

    /**
     * Opens the editor for a top-level comment. It needs loaded info, commentType 1 and a login;
     * for any other commentType it shows a dialog.
     */
    public void initComment() {
        if (mLiveInfo == null) {
            return;
        }
        if (mLiveInfo.commentType == 1) {
            if (LoginManager.getLoginInfo() == null) {
                goActivity(LoginActivity.class);
            } else {
                commentEditLayout.setVisibility(View.VISIBLE);
                replyBean = null;
                liveCommentTitleTv.setText("评论");
                commentEdit.setHint("输入您的评论");
                commentEdit.requestFocus();
                commentEdit.findFocus();
                // Moves the cursor to the end of any text left in the editor.
                commentEdit.setSelection(commentEdit.getText().length());
                commentEdit.setCursorVisible(true);
                UIUtils.showKeyboard(commentEdit);
            }
        } else {
            SelectDialog.newInstance("当前内容不支持评论", "知道了", null).show(getSupportFragmentManager(), "select1");
        }
    }

    /**
     * Opens the editor as a reply to the comment at this adapter position; position must be a
     * valid index into the interaction adapter's data.
     */
    public void initReply(int position) {
        if (LoginManager.getLoginInfo() == null) {
            goActivity(LoginActivity.class);
        } else {
            CommentBean commentBean = liveInteractionFragment.mAdapter.getData().get(position);
            // Keeping the target here makes the confirm button call commentReply instead of
            // articleComment.
            replyBean = commentBean;
            commentEditLayout.setVisibility(View.VISIBLE);
            liveCommentTitleTv.setText("@" + commentBean.userName);
            commentEdit.setHint("回复" + commentBean.userName);
            commentEdit.requestFocus();
            commentEdit.findFocus();
            commentEdit.setSelection(commentEdit.getText().length());
            commentEdit.setCursorVisible(true);
            UIUtils.showKeyboard(commentEdit);
        }
    }

    /**
     * Opens the share sheet with sharing only. The share link is API_SHARE_LIVE followed by the
     * live id, and nothing happens before the info loads.
     */
    public void showShare() {
        if (mLiveInfo == null) {
            return;
        }
        MoreFragment.newInstance(new ShareBean(true, 7, mLiveInfo.liveId,
                        mLiveInfo.liveTitle, mLiveInfo.getLiveCover(), mLiveInfo.liveDescribe,
                        RequestDataManager.API_SHARE_LIVE + mLiveInfo.liveId, mLiveInfo.liveChannel)).setOnlyShare(true)
                .show(getSupportFragmentManager(), "live_share");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both this runnable and the one in loadLiveInfo are created only when none exists, so
        // whichever runs first is the one kept.
        if (runnable == null) {
            runnable = () -> {
                if (mPresenter == null || TextUtils.isEmpty(liveId)) {
                    return;
                }
                mPresenter.updateLiveState(liveId);
            };
        }
        if (handler == null) {
            handler = new Handler();
        }
        // Each resume schedules a state check after the default delay, which restarts polling that
        // postLiveStatePoll stopped while the activity was not resumed.
        handler.postDelayed(runnable, UPDATE_LIVE_STATE_TIME);
        // A null listener means loadLiveState turned auto-fullscreen off, so nothing is
        // registered.
        if (mSensorEventListener != null) {
            Sensor sensor = this.mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            this.mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases players and stops the pending poll. Callbacks that arrive while paused do not
        // repost, because postLiveStatePoll checks for RESUMED.
        Jzvd.releaseAllVideos();
        handler.removeCallbacks(runnable);
        if (mSensorEventListener != null) {
            this.mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    @Override
    public void onDestroy() {
        // Leaves the chat room stored in roomID, which keeps its default of 0 when
        // loadLiveBoxInfoSuccess never entered one.
        JMManager.leaveChatRoom(roomID, false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * After a login on the main thread, the info is reloaded with isLogin true so the like state
     * and comment ownership can be refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(RefreshLoginInfoEvent event) {
        if (event.loginInfoBean != null) {
            mPresenter.getLiveInfo(liveId, true);
        }
    }

    @Override
    public void loadLiveInfoSuccess(LiveInfoBean liveInfoBean, boolean isLogin) {
        dismissLoading();
        netErrorLayout.setVisibility(View.GONE);
        // This is a reload only when the request came from a login and info was already shown; a
        // login before the first load still takes the full first-load path.
        boolean reload = isLogin && mLiveInfo != null;
        mLiveInfo = liveInfoBean;
        // On a first load playVideo runs first because it draws the initial state overlay. loadLiveInfo must run
        // before updateLiveState, which posts the runnable it makes sure exists.
        if (reload) {
            jzVideo.videoLikeBtn.setSelected(mLiveInfo.isLike);
        } else {
            playVideo();
        }
        loadLiveInfo();
        // The comment list is shown and loaded only when commentType is 1.
        if (mLiveInfo.commentType == 1) {
            liveInteractionFragment.mRefreshLayout.setVisibility(View.VISIBLE);
            // After a login the loaded comments are only re-marked as the user's own. The method
            // returns here, reload or not, so the comment fetch, the state poll and the room
            // request below are skipped.
            if (isLogin) {
                for (CommentBean commentBean : liveInteractionFragment.mAdapter.getData()) {
                    if (commentBean.userId == LoginManager.getMyMediaId()) {
                        commentBean.myself = true;
                    }
                }
                return;
            }
            // A full load restarts comments from startPage, which is 1.
            pageNum = startPage;
            loadData(pageNum);
        }
        // A reload whose info does not allow comments also stops here, so polling and the room
        // lookup are not started twice.
        if (reload) {
            return;
        }
        updateLiveState();
        mPresenter.getLiveBoxInfo(liveId);
    }

    /**
     * Requests one page of comments; results reach loadCommentSuccess or loadCommentFail.
     */
    public void loadData(int nextPage) {
        mPresenter.loadComments(mLiveInfo.liveId, nextPage);
    }

    private void playVideo() {
        String url;
        // Status 8 plays the URL from liveContent.video, and every other status plays the one from
        // liveContent.live.
        if (mLiveInfo.liveStatus == 8) {
            url = mLiveInfo.liveContent.video.url;
        } else {
            url = mLiveInfo.liveContent.live.url;
        }
        Glide.with(mContext).load(mLiveInfo.getLiveCover()).transition(new DrawableTransitionOptions().crossFade(50)).into(jzVideo.thumbImageView);
        // These orientation settings are static on JzvdStd, so they affect every player made after
        // this. screenType 2 gives fullscreen the same value as normal.
        JzvdStd.NORMAL_ORIENTATION = 1;
        if (mLiveInfo.screenType == 2) {
            JzvdStd.FULLSCREEN_ORIENTATION = 1;
        } else {
            JzvdStd.FULLSCREEN_ORIENTATION = 0;
        }
        // URLs that start with "http" (https included) use JZExoPlayer, and any other or null URL
        // uses JZMediaIjkplayer. The media interface must be set before setUp.
        if (url != null && url.startsWith("http")) {
            MyJzvdStd.setMediaInterface(new JZExoPlayer());
        } else {
            MyJzvdStd.setMediaInterface(new JZMediaIjkplayer());
        }
        jzVideo.setUp(String.valueOf(url), "", 1);
        jzVideo.videoLikeBtn.setSelected(mLiveInfo.isLike);
        // A state bean with the current status draws the overlay before the first poll returns.
        LiveStateBean liveStateBean = new LiveStateBean();
        liveStateBean.content_status = mLiveInfo.liveStatus;
        loadLiveState(liveStateBean);
    }

    /**
     * With status 3 the next poll waits until beginTime, and never less than the default delay.
     * With beginTime 60000 ms from now it waits 60000 ms; with beginTime already past it waits
     * 3000 ms. Status 8 starts no polling; any other status cancels the pending poll and asks now.
     */
    public void updateLiveState() {
        if (mLiveInfo.liveStatus == 3) {
            long offsetTime = mLiveInfo.beginTime - System.currentTimeMillis();
            postLiveStatePoll(offsetTime > UPDATE_LIVE_STATE_TIME ? offsetTime : UPDATE_LIVE_STATE_TIME);
        } else if (mLiveInfo.liveStatus != 8) {
            handler.removeCallbacks(runnable);
            mPresenter.updateLiveState(mLiveInfo.liveId);
        }
    }

    @Override
    public void loadLiveInfoFail() {
        dismissLoading();
        netErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadLiveBoxInfoSuccess(LiveBoxInfoBean liveBoxInfoBean) {
        // A null result, no live room, or roomStatus 0 shows the empty room view and does not
        // enter a chat room.
        if (liveBoxInfoBean == null || !liveBoxInfoBean.hasLiveRoom || liveBoxInfoBean.roomStatus == 0) {
            if (liveBoxFragment != null) {
                liveBoxFragment.loadEmpty();
            }
            return;
        }
        // The room id is kept so that onDestroy can leave the same room.
        roomID = liveBoxInfoBean.roomId;
        JMManager.enterChatRoom(roomID);
        if (liveBoxFragment != null) {
            liveBoxFragment.loadData();
        }
    }

    @Override
    public void loadLiveBoxInfoFail() {
        if (liveBoxFragment != null) {
            liveBoxFragment.loadEmpty();
        }
    }

    @Override
    public void updateLiveStateSuccess(LiveStateBean liveStateBean) {
        if (liveStateBean.content_status == 4) {
            mLiveInfo.joinNum = liveStateBean.online_count;
            loadLiveState(liveStateBean);
        } else if (mLiveInfo.liveStatus != liveStateBean.content_status) {
            loadLiveState(liveStateBean);
        }
        mLiveInfo.liveStatus = liveStateBean.content_status;
        postLiveStatePoll(UPDATE_LIVE_STATE_TIME);
    }

    /**
     * Draws the overlay and player controls for a status code; codes without a case change
     * nothing. Statuses 3, 5 and 6 show the cover with a message and pause playback. They also
     * drop the auto-fullscreen listener, so onResume does not register it again. Statuses 4 and 8
     * hide the overlay and register a new listener if none exists.
     */
    private void loadLiveState(LiveStateBean liveStateBean) {
        switch (liveStateBean.content_status) {
            case 3:
                liveStateImg.setVisibility(View.VISIBLE);
                GlideUtils.load(mContext, mLiveInfo.getLiveCover(), liveStateImg);
                liveStateTv.setVisibility(View.VISIBLE);
                liveStateTv.setText(String.format("本次直播将于%s开始%n敬请期待", UIUtils.getStartTime(mLiveInfo.beginTime)));
                jzVideo.operationLayout.setVisibility(View.GONE);
                jzVideo.liveJoinNumLayout.setVisibility(View.GONE);
                jzVideo.pvNumTextView.setVisibility(View.GONE);
                // Fullscreen cannot be reached while the overlay covers the player.
                jzVideo.fullscreenButton.setClickable(false);
                JZMediaManager.pause();
                jzVideo.onStatePause();
                if (mSensorEventListener != null) {
                    this.mSensorManager.unregisterListener(mSensorEventListener);
                }
                mSensorEventListener = null;
                break;
            case 4:
                liveStateImg.setVisibility(View.GONE);
                liveStateTv.setVisibility(View.GONE);
                jzVideo.liveJoinNumLayout.setVisibility(View.VISIBLE);
                // Shows the join count kept up to date by updateLiveStateSuccess.
                jzVideo.liveJoinNumTextView.setText(UIUtils.getPvNum(mLiveInfo.joinNum) + "人参与");
                jzVideo.bottomProgress.setVisibility(View.INVISIBLE);
                jzVideo.pvNumTextView.setVisibility(View.GONE);
                jzVideo.fullscreenButton.setClickable(true);
                if (mSensorEventListener == null) {
                    mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
                    Sensor sensor = this.mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    this.mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
                break;
            case 5:
                liveStateImg.setVisibility(View.VISIBLE);
                GlideUtils.load(mContext, mLiveInfo.getLiveCover(), liveStateImg);
                liveStateTv.setVisibility(View.VISIBLE);
                liveStateTv.setText("主播离开一小会儿，请耐心等待");
                jzVideo.operationLayout.setVisibility(View.GONE);
                jzVideo.liveJoinNumLayout.setVisibility(View.GONE);
                jzVideo.pvNumTextView.setVisibility(View.GONE);
                jzVideo.fullscreenButton.setClickable(false);
                JZMediaManager.pause();
                jzVideo.onStatePause();
                if (mSensorEventListener != null) {
                    this.mSensorManager.unregisterListener(mSensorEventListener);
                }
                mSensorEventListener = null;
                break;
            case 6:
                liveStateImg.setVisibility(View.VISIBLE);
                GlideUtils.load(mContext, mLiveInfo.getLiveCover(), liveStateImg);
                liveStateTv.setVisibility(View.VISIBLE);
                liveStateTv.setText("直播已结束");
                // Unlike 3 and 5, status 6 keeps the operation layout visible.
                jzVideo.operationLayout.setVisibility(View.VISIBLE);
                jzVideo.liveJoinNumLayout.setVisibility(View.GONE);
                jzVideo.pvNumTextView.setVisibility(View.GONE);
                jzVideo.fullscreenButton.setClickable(false);
                JZMediaManager.pause();
                jzVideo.onStatePause();
                if (mSensorEventListener != null) {
                    this.mSensorManager.unregisterListener(mSensorEventListener);
                }
                mSensorEventListener = null;
                break;
            case 8:
                liveStateImg.setVisibility(View.GONE);
                liveStateTv.setVisibility(View.GONE);
                jzVideo.liveJoinNumLayout.setVisibility(View.GONE);
                jzVideo.pvNumTextView.setVisibility(View.VISIBLE);
                // The shown count is pvNum times multiple, truncated to long; pvNum 1000 and
                // multiple 1.5, for example, show 1500.
                jzVideo.pvNumTextView.setText(UIUtils.getPvNum((long) (mLiveInfo.pvNum * mLiveInfo.multiple)));
                jzVideo.fullscreenButton.setClickable(true);
                if (mSensorEventListener == null) {
                    mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
                    Sensor sensor = this.mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    this.mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateLiveStateFail() {
        postLiveStatePoll(UPDATE_LIVE_STATE_TIME);
    }

    /**
     * The pending poll is always removed first, so at most one is ever queued. A new one is posted
     * only while the lifecycle is at least RESUMED.
     */
    private void postLiveStatePoll(long delay) {
        handler.removeCallbacks(runnable);
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            handler.postDelayed(runnable, delay);
        }
    }

    private void loadLiveInfo() {
        // Pull-to-refresh is off and the header has zero height, so the list is paged only through
        // loadData.
        liveInteractionFragment.mRefreshLayout.setEnableRefresh(false);
        liveInteractionFragment.mRefreshLayout.setHeaderHeight(0);
        liveInteractionFragment.mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        liveInteractionFragment.mRecyclerView.setAdapter(liveInteractionFragment.mAdapter);
        // This makes sure the handler and runnable exist before updateLiveState and
        // postLiveStatePoll use them.
        if (handler == null) {
            handler = new Handler();
        }
        if (runnable == null) {
            runnable = () -> {
                if (mLiveInfo != null) {
                    mPresenter.updateLiveState(mLiveInfo.liveId);
                }
            };
        }
        liveInteractionFragment.liveInfoTitleTv.setText(mLiveInfo.liveTitle);
        liveInteractionFragment.liveInfoTitleTv.setTypeface(AppManager.typeface85);
        liveInteractionFragment.liveInfoTimeTv.setText(UIUtils.getPublishTimeAll(mLiveInfo.publishTime));
        liveInteractionFragment.liveInfoDescribeTv.setText(mLiveInfo.liveDescribe);
        liveInteractionFragment.liveInfoDescribeTv.setTypeface(AppManager.typeface55);
        GlideUtils.loadRound(LiveInfoActivity.this, mLiveInfo.authorInfo.authorAvatar, liveInteractionFragment.avatarImg);
        liveInteractionFragment.avatarTagImg.setImageResource(UIUtils.getAuthorTag(mLiveInfo.authorInfo.authorType));
        liveInteractionFragment.authorInfoNameTv.setText(mLiveInfo.authorInfo.authorName);
        liveInteractionFragment.authorInfoDescribeTv.setText(mLiveInfo.authorInfo.authorDescribe);
        // The follow icon depends on both the author id and the relation type; refreshRelation
        // redraws it the same way.
        liveInteractionFragment.authorInfoRelationBtn.setImageResource(UIUtils.getAuthorFollow(DataFilteringUtils.str2long(mLiveInfo.authorInfo.authorId), mLiveInfo.authorInfo.relationType));
    }

    @Override
    public void loadCommentSuccess(List<CommentBean> commentBeans, long commentCount, int fromPage) {
        // Comment results go to the interaction fragment, which handles paging by fromPage.
        liveInteractionFragment.loadCommentSuccess(commentBeans,commentCount,fromPage);
    }

    @Override
    public void loadCommentFail() {
        liveInteractionFragment.loadCommentFail();
    }

    @Override
    public void followSuccess(long userId, int follow) {
        EventBus.getDefault().post(new RefreshRelationEvent(userId, follow));
        refreshRelation(new RefreshRelationEvent(userId, follow));
        UIUtils.showToast(follow != 1 ? "关注成功" : "取消关注成功");

    }

    @Override
    public void followFail(long userId, int follow) {
        UIUtils.showToast(follow != 1 ? "关注失败" : "取消关注失败");
    }

    @Override
    public void liveLikeSuccess(boolean isLike) {
        UIUtils.showToast(isLike ? "点赞成功" : "取消点赞成功");
        mLiveInfo.isLike = isLike;
        jzVideo.setLikeSelected(mLiveInfo.isLike);
        if (jzVideo.getJzvd2() != null) {
            jzVideo.getJzvd2().videoLikeBtn.setSelected(mLiveInfo.isLike);
            jzVideo.getJzvd2().videoLikeBtn.setClickable(true);
        }
    }

    @Override
    public void liveLikeFail(boolean isLike) {
        // Only the getJzvd2 player's like button is turned back on; the stored like state stays as
        // it was.
        UIUtils.showToast(isLike ? "点赞失败，请重试" : "取消点赞失败，请重试");
        if (jzVideo.getJzvd2() != null) {
            jzVideo.getJzvd2().videoLikeBtn.setClickable(true);
        }
    }

    @Override
    public void commentSuccess(CommentBean commentBean) {
        commentEditOkBtn.setClickable(true);
        liveInteractionFragment.mAdapter.addData(0, commentBean);
        mCommentNum ++;
        liveInteractionFragment.liveCommentTotalTv.setText("(" + UIUtils.getPvNum(mCommentNum) + ")");
        replyBean = null;
        commentEditLayout.setVisibility(View.GONE);
        commentEdit.setText("");
        commentEdit.clearFocus();
        UIUtils.hideKeyboard(commentEdit);
    }

    @Override
    public void commentFail() {
        commentEditOkBtn.setClickable(true);
        UIUtils.showToast("发送失败请重试");
    }

    @Override
    public void replySuccess(CommentBean commentBean) {
        commentEditOkBtn.setClickable(true);
        liveInteractionFragment.mAdapter.addData(0, commentBean);
        mCommentNum ++;
        liveInteractionFragment.liveCommentTotalTv.setText("(" + UIUtils.getPvNum(mCommentNum) + ")");
        replyBean = null;
        commentEditLayout.setVisibility(View.GONE);
        commentEdit.setText("");
        commentEdit.clearFocus();
        UIUtils.hideKeyboard(commentEdit);
    }

    @Override
    public void replyFail() {
        commentEditOkBtn.setClickable(true);
        UIUtils.showToast("发送失败请重试");
    }

    @Override
    public void commentLikeSuccess(long commentId, boolean up) {
        for (CommentBean item : liveInteractionFragment.mAdapter.getData()) {
            if (item.commentId == commentId) {
                item.isUp = up;
                if (up) {
                    item.upCount++;
                } else {
                    item.upCount--;
                }
            }
        }
        liveInteractionFragment.mAdapter.notifyDataSetChanged();
    }

    /**
     * Has no thread mode, so it runs on the posting thread. It changes something only when the
     * event is for this live's author.
     */
    @Subscribe
    public void refreshRelation(RefreshRelationEvent event) {
        if (event != null && mLiveInfo != null && event.authorId == DataFilteringUtils.str2long(mLiveInfo.authorInfo.authorId)) {
            mLiveInfo.authorInfo.relationType = event.relationType;
            liveInteractionFragment.authorInfoRelationBtn.setImageResource(UIUtils.getAuthorFollow(DataFilteringUtils.str2long(mLiveInfo.authorInfo.authorId), mLiveInfo.authorInfo.relationType));
        }
    }

    /**
     * Serves the fixed fragment and title lists by index; each page title comes from mTitles.
     */
    private class LivePagerAdapter extends FragmentPagerAdapter {
        public LivePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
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
     * Null while auto-fullscreen is off; loadLiveState and onResume check it before registering or
     * unregistering.
     */
    private Jzvd.JZAutoFullscreenListener mSensorEventListener;
    private SensorManager mSensorManager;
    public long roomID;
}
