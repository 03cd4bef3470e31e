package ai.talbevan.haike.ui.im;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.ui.im.bean.ConversationStatusBean;
import ai.talbevan.haike.ui.im.mvp.ConversationPresenter;
import ai.talbevan.haike.ui.im.mvp.ConversationView;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.StrUtils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Private chat with one person, opened by RongIM.startConversation through the data uri
 * rong://<package>/conversation/private?targetId=<mediaType>_<mediaId>&title=<name>. It hosts the
 * conversation fragment and asks the server how this chat stands: how many messages may still be
 * sent before the other side follows back, and whether this user is on their blacklist.
 */
public class ConversationActivity extends BaseActivity<ConversationPresenter> implements ConversationView {

    private static final String FRAGMENT_TAG = "conversation";

    private String mTargetId;
    private String mTitle;
    private MyConversationFragment conversationFragment;

    /**
     * @return the other side, as mediaType + "_" + mediaId (for example "ugc_42")
     */
    public String getMtargetId() {
        return mTargetId;
    }

    @Override
    protected ConversationPresenter createPresenter() {
        return new ConversationPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Uri data = getIntent().getData();
        if (data != null) {
            mTargetId = data.getQueryParameter("targetId");
            mTitle = data.getQueryParameter("title");
        }
        if (TextUtils.isEmpty(mTargetId)) {
            finish();
            return;
        }
        TextView tvTitle = findViewById(R.id.tv_conversation_title);
        tvTitle.setText(StrUtils.setString(mTitle));

        conversationFragment = (MyConversationFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (conversationFragment == null) {
            conversationFragment = new MyConversationFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_conversation, conversationFragment, FRAGMENT_TAG)
                    .commitNow();
        }
    }

    @Override
    protected void setListener() {
        findViewById(R.id.ic_conversation_back).setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void initData() {
        UserBean me = MyInfoManager.getUserInfo();
        if (me == null || TextUtils.isEmpty(mTargetId)) {
            return;
        }
        mPresenter.getConversationStatus(me.getMediaId(), me.getMediaId(),
                StrUtils.getSpliteMediaId(mTargetId), StrUtils.getSpliteType(mTargetId));
    }

    @Override
    public void setSatusSuccess(ConversationStatusBean bean) {
        if (conversationFragment == null) {
            return;
        }
        conversationFragment.setLeftCount(bean.getLeftCount());
        conversationFragment.setBlacked(bean.isBlack());
    }

    /**
     * Not knowing, the chat stays open without a limit.
     */
    @Override
    public void setSatusError() {
    }
}
