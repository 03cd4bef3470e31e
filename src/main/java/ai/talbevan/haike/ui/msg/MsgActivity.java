/*
 * Shows the message screen with three entries (system, comment, like), each with a red-dot
 * indicator, and opens a dialog fragment for whichever entry is tapped. Dot visibility is first
 * restored from boolean extras on the launching Intent, read under the three key constants.
 * RedRefreshEvent posts received through EventBus then update the dots live. Registration happens
 * in initView and is undone in onDestroy, so events reach the activity only while it is alive.
 * initView relies on the ButterKnife-bound view fields already being set.
 */
package ai.talbevan.haike.ui.msg;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.event.RedRefreshEvent;
import ai.talbevan.haike.ui.msg.comment.MsgCommentFragment;
import ai.talbevan.haike.ui.msg.like.MsgLikeFragment;
import ai.talbevan.haike.ui.msg.system.MsgSysFragment;
import ai.talbevan.haike.utils.bar.MyBar;
import ai.talbevan.haike.widget.MyFontTextView;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 页面----消息页
 */
public class MsgActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.ic_msg_back)
    ImageView icMsgBack;
    @BindView(R.id.tv_msg_title_system)
    MyFontTextView tvMsgTitleSystem;
    @BindView(R.id.tv_msg_content_system)
    MyFontTextView tvMsgContentSystem;
    @BindView(R.id.ll_msg_system)
    LinearLayout llMsgSystem;
    @BindView(R.id.tv_msg_title_comment)
    MyFontTextView tvMsgTitleComment;
    @BindView(R.id.tv_msg_content_comment)
    MyFontTextView tvMsgContentComment;
    @BindView(R.id.ll_msg_comment)
    LinearLayout llMsgComment;
    @BindView(R.id.tv_msg_title_like)
    MyFontTextView tvMsgTitleLike;
    @BindView(R.id.tv_msg_content_like)
    MyFontTextView tvMsgContentLike;
    @BindView(R.id.ll_msg_like)
    LinearLayout llMsgLike;
    @BindView(R.id.iv_msg_tip_system)
    ImageView ivMsgTipSystem;
    @BindView(R.id.iv_msg_tip_like)
    ImageView ivMsgTipLike;
    @BindView(R.id.iv_msg_tip_comment)
    ImageView ivMsgTipComment;

    /**
     * Intent extra keys a caller sets to true to show the matching red dot on arrival; a missing
     * key reads as false, so the dot starts hidden.
     */
    public final static String SYS_MSG_FLAG = "sys_msg_flag";
    public final static String COMMENT_MSG_FLAG = "comment_msg_flag";
    public final static String LIKE_MSG_FLAG = "like_msg_flag";

    @Override
    protected int getRootView() {
        return R.layout.activity_msg;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void preLoad() {
        MyBar.setStatusBarLightMode(this, 0xFFF7F7F7);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be paired with the unregister in onDestroy; EventBus throws if the same object is
        // registered twice, and it keeps the object reachable until it is unregistered.
        EventBus.getDefault().register(this);
        // 红点状态恢复
        ivMsgTipSystem.setVisibility(getIntent().getBooleanExtra(SYS_MSG_FLAG, false) ? View.VISIBLE : View.GONE);
        ivMsgTipComment.setVisibility(getIntent().getBooleanExtra(COMMENT_MSG_FLAG, false) ? View.VISIBLE : View.GONE);
        ivMsgTipLike.setVisibility(getIntent().getBooleanExtra(LIKE_MSG_FLAG, false) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.ic_msg_back, R.id.ll_msg_system, R.id.ll_msg_like, R.id.ll_msg_comment})
    public void onViewClicked(View view) {
        // Each row opens its own dialog fragment on the support fragment manager under a fixed
        // tag, passing this activity to newInstance; the back icon only closes the activity.
        switch (view.getId()) {
            case R.id.ic_msg_back:
                finish();
                break;
            case R.id.ll_msg_system:
                MsgSysFragment.newInstance(this).show(getSupportFragmentManager(), "msg_system");
                break;
            case R.id.ll_msg_comment:
                MsgCommentFragment.newInstance(this).show(getSupportFragmentManager(), "msg_comment");
                break;
            case R.id.ll_msg_like:
                MsgLikeFragment.newInstance(this).show(getSupportFragmentManager(), "msg_like");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops refreshRed from touching views after the
        // activity is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Compares the event type with each of the three constants separately; an event matching none
     * leaves every dot unchanged. showFlag picks VISIBLE or GONE, so a hidden dot takes no layout
     * space. Under EventBus's default delivery mode this runs on the thread that posted the event.
     */
    @Subscribe
    public void refreshRed(RedRefreshEvent event) {
        // 701: system, 702: comment, 703: like
        if (event.type == RedRefreshEvent.TYPE_SYS) {
            ivMsgTipSystem.setVisibility(event.showFlag ? View.VISIBLE : View.GONE);
        }
        if (event.type == RedRefreshEvent.TYPE_COMMENT) {
            ivMsgTipComment.setVisibility(event.showFlag ? View.VISIBLE : View.GONE);
        }
        if (event.type == RedRefreshEvent.TYPE_LIKE) {
            ivMsgTipLike.setVisibility(event.showFlag ? View.VISIBLE : View.GONE);
        }
    }
}
