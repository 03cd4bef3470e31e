/*
 * Container for the follow tab that chooses between the follow list and an empty state. It asks
 * its presenter for the first page of followed accounts in initData and again each later time it
 * becomes visible. A non-empty answer places an AttentionFragment in the frame layout, while an
 * empty answer or a failure places NoAttentionFragment there, removing whichever child was shown.
 * Visibility changes are passed down to the list child, and the back and add buttons leave or
 * switch pages depending on the host activity, or open the find-friends screen.
 */
package ai.talbevan.haike.ui.attention;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.ui.friends.FindFriendsActivity;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.StatusBarUtil;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

public class AttentionProxyFragment extends BaseFragment<AttentionPresenter> implements AttentionView {

    @BindView(R.id.view_bar)
    View viewBar;
    /**
     * Both children are created on first use and kept, so switching back and forth re-adds the
     * same instances.
     */
    private NoAttentionFragment noAttentionFragment;
    private AttentionFragment attentionFragment;
    /**
     * True until the first visible hint, which is skipped so it does not repeat the request
     * initData already makes.
     */
    private boolean initData = true;
    private boolean firstAutoPlay;
    public  static AttentionProxyFragment getInstance(boolean autoPlay){
        AttentionProxyFragment attentionProxyFragment = new AttentionProxyFragment();
        attentionProxyFragment.firstAutoPlay = autoPlay;
        return attentionProxyFragment;
    }

    @Override
    protected AttentionPresenter createPresenter() {
        return new AttentionPresenter();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // On KitKat and later the spacer takes the status bar height, filling the area under the
        // transparent status bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            viewBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarUtil.getStatusBarHeight(mActivity)
            ));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwarded only while the list child is attached, so its auto-play check sees the same
        // visibility.
        if (this.attentionFragment!=null&&this.attentionFragment.isAdded()){
            attentionFragment.setUserVisibleHint(isVisibleToUser);
        }
        if (getUserVisibleHint()){
            if (initData){
                initData =false;
            }else {
                resetRefresh();
            }
        }
    }

    @Override
    protected void initData() {
        resetRefresh();
    }

    @Override
    public void followFail() {
        showNoAttentionFragment();
    }

    @Override
    public void setFollow(List<SearchHaikeHaoBean> response) {
        if (response != null && response.size() > 0) {
            showAttentionFragment();
        }else {
            showNoAttentionFragment();
        }
    }

    /**
     * Video results play no part here; only the follow list decides which child is shown.
     */
    @Override
    public void setFollowVideo(List<BaseSearchBean> videoPageResponse) {

    }

    @Override
    public void followVideoFail() {

    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_attention_proxy;
    }

    private void showAttentionFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (attentionFragment==null){
            attentionFragment = AttentionFragment.newInstance(firstAutoPlay);
        }
        if (noAttentionFragment!=null&&noAttentionFragment.isAdded()) {
            fragmentTransaction.remove(noAttentionFragment);
        }
        // The shared transaction is committed only on this branch, so nothing is committed when
        // the list child is already added.
        if (!attentionFragment.isAdded()){
            fragmentTransaction.add(R.id.frameLayout,attentionFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Public because AttentionFragment calls it through getParentFragment on an empty follow list;
     * when the empty state is already attached, its finish is called instead of adding it again.
     */
    public void showNoAttentionFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (noAttentionFragment==null){
            noAttentionFragment = new NoAttentionFragment();
        }
        if (attentionFragment!=null&&attentionFragment.isAdded()) {
            fragmentTransaction.remove(attentionFragment);
        }
        if (!noAttentionFragment.isAdded()){
            fragmentTransaction.add(R.id.frameLayout,noAttentionFragment).commitAllowingStateLoss();
        }else {
            noAttentionFragment.finish();
        }
        // Running the commit now makes isAdded reflect this change before the next switch.
        getChildFragmentManager().executePendingTransactions();
    }


    @OnClick({R.id.iv_back, R.id.iv_add})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // AttentionActivity is closed, MainActivity switches to page 1, and any other host
                // ignores the back click.
                if (mActivity instanceof AttentionActivity) {
                    getActivity().finish();
                } else if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).switchPage(1);
                }
                break;
            case R.id.iv_add:
                Intent intent = new Intent(mActivity, FindFriendsActivity.class);
                // The media id extra is added only when user info exists; otherwise the screen
                // opens without it.
                if (MyInfoManager.getUserInfo() != null) {
                    intent.putExtra("follow_media_id", MyInfoManager.getUserInfo().getMediaId());
                }
                mActivity.startActivity(intent);
                break;
        }
    }

    /**
     * Used by initData and by each later visibility; always requests page 1.
     */
    public void resetRefresh(){
        mPresenter.getMyFollow(1);
    }

}
