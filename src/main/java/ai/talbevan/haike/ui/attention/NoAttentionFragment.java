/*
 * Shows a list of recommended accounts on the attention tab. It loads page 1 through
 * NoAttentionPresenter and shows the results in a MyFollowAdapter. Tapping a row opens that
 * account's person page. Tapping its follow icon either follows at once or, for follow types "1"
 * and "2", asks for confirmation before calling the presenter, which reports back through the
 * NoAttentionView callbacks. A follow result updates the local row and is also posted as a
 * RefreshRelationEvent on EventBus; this fragment subscribes to that event between initView and
 * onDestroyView. Pull-to-refresh is handed to the parent fragment, and finish stops the spinner.
 */
package ai.talbevan.haike.ui.attention;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.ui.common.SelectAttationDialog;
import ai.talbevan.haike.ui.friends.FindFriendsActivity;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.myfollow.MyFollowAdapter;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NoAttentionFragment extends BaseFragment<NoAttentionPresenter> implements NoAttentionView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {

    @BindView(R.id.rlv_attention)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout smartRefreshLayout;

    private MyFollowAdapter mAdapter;

    @Override
    protected int getRootView() {
        return R.layout.fragment_no_attention;
    }

    /**
     * The host activity is stored directly on the fragment, so mActivity is set only on instances
     * built through this factory.
     */
    public static NoAttentionFragment newInstance(AppCompatActivity activity) {
        NoAttentionFragment fragment = new NoAttentionFragment();
        fragment.mActivity = (BaseActivity) activity;
        return fragment;
    }

    @Override
    protected NoAttentionPresenter createPresenter() {
        return new NoAttentionPresenter();
    }

    @Override
    protected void initView() {
        smartRefreshLayout.setOnRefreshListener(this);
        // The isRegistered guard stops a repeated initView on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView, so posted RefreshRelationEvents stop reaching
        // this fragment once its view is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.iv_find_friend, R.id.tv_find_friend})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_find_friend:
            case R.id.tv_find_friend:
                Intent intent = new Intent(mActivity, FindFriendsActivity.class);

                // The media id extra is added only when a user is signed in; otherwise
                // FindFriendsActivity starts without it.
                if (MyInfoManager.getUserInfo() != null) {
                    intent.putExtra("follow_media_id", MyInfoManager.getUserInfo().getMediaId());
                }
                mActivity.startActivity(intent);
                break;
        }
    }

    @Override
    protected void initData() {
        // Requests only the first page; nothing in this class asks for later pages.
        mPresenter.getRecommendFriend(1);
    }

    @Override
    public void loadFriendsSuccess(List<SearchHaikeHaoBean> myFollowBeanList) {
        // A null or empty result leaves the list as it was. Each non-empty load builds a fresh
        // layout manager and adapter, replacing any earlier ones.
        if (myFollowBeanList != null && myFollowBeanList.size() > 0) {
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
            mAdapter = new MyFollowAdapter(myFollowBeanList);
            mAdapter.setVisibleFollow(10002);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemChildClickListener(this);
            recyclerView.setAdapter(mAdapter);
        }
    }


    @Override
    public void loadFriendsFail() {

    }

    @Override
    public void followFail(String authorId, int oldRelationType) {
        // oldRelationType is the follow type before the request: 0 picks the follow-failed message
        // and any other value picks the unfollow-failed message.
        UIUtils.showToast(oldRelationType== 0?"关注失败":"取消关注失败");
    }

    @Override
    public void followSuccess(String authorId, String mediaType, int followType) {
        // Updates this list directly and also posts the same event. Because this fragment is
        // itself subscribed, the posted event runs refreshRelation here again, which only writes
        // the same value. Follow types 1 and 2 pick the follow-succeeded message and any other
        // type picks the unfollow message.
        refreshRelation(new RefreshRelationEvent(authorId,authorId,mediaType, String.valueOf(followType)));
        EventBus.getDefault().post(new RefreshRelationEvent(authorId,authorId,mediaType, String.valueOf(followType)));
        UIUtils.showToast(followType == 1||followType==2?"关注成功":"取消关注成功");
    }



    @Subscribe
    public void refreshRelation(RefreshRelationEvent event) {
        if (mAdapter == null) {
            return;
        }
        // Finds the first row whose media type equals the event's and whose media id equals either
        // the event's mediaId or pgcId. It sets that row's follow type and stops. The whole list
        // is redrawn even when no row matched.
        for (SearchHaikeHaoBean discoveryItemBean:mAdapter.getData()){
            if (event != null && event.mediaType.equals(discoveryItemBean.getMediaType()) && (event.mediaId.equals(discoveryItemBean.getMediaId()) || event.pgcId.equals(discoveryItemBean.getMediaId()))) {
                discoveryItemBean.setFollowType(event.relationType);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's media id is passed to intoPersonPage in both id positions.
        if (mAdapter.getData().get(position)!=null){
            SearchHaikeHaoBean discoveryItemBean = mAdapter.getData().get(position);
            JumpUtils.intoPersonPage(mActivity, discoveryItemBean.getMediaId(), discoveryItemBean.getMediaId(), discoveryItemBean.getMediaType());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_follow_relation:
                // Signed-out users are sent to login instead of following.
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    // A click on the signed-in user's own row does nothing. Other follow types,
                    // including null, follow at once. Types "1" and "2", the values followSuccess
                    // treats as followed, go through the confirmation dialog instead.
                    if (MyInfoManager.getUserInfo() == null
                            || !MyInfoManager.getUserInfo().getMediaId().equals(mAdapter.getData().get(position).getMediaId())) {
                        String relationType = mAdapter.getData().get(position).getFollowType();
                        if (!TextUtils.equals(relationType, "1") && !TextUtils.equals(relationType, "2")) {
                            mPresenter.followAuthor(mAdapter.getData().get(position));
                        } else {
                            showFollowDialog(position);
                        }
                    }
                }
                break;
        }

    }

    /**
     * The confirm callback reads the row at position when it is pressed, so it acts on whatever
     * bean is at that index then.
     */
    private void showFollowDialog(int position) {
        String name = mAdapter.getData().get(position).getName();
        SelectAttationDialog.newInstance("确定不再关注此人了吗？", "取消",
                "不再关注", null, () -> mPresenter.followAuthor(mAdapter.getData().get(position)))
                .show(getChildFragmentManager(),"my_follow");
    }

    /**
     * Stops the pull-to-refresh animation started by onRefresh.
     */
    public void finish() {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * The parent must be an AttentionProxyFragment; otherwise the cast throws ClassCastException.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((AttentionProxyFragment)getParentFragment()).resetRefresh();
    }
}
