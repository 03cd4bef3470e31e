/*
 * Shows the live room's introduction text in one bound TextView. Every LiveRoomView callback and
 * lifecycle hook here is empty, so setSummary is the only method that changes what is displayed.
 */
package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.AppointmentBean;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.LiveRoomBean;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

public class LiveRoomIntroductionFragment extends BaseFragment<LiveRoomIntroductionPresenter> implements LiveRoomView {


    @BindView(R.id.tv_intro)
    TextView tvIntro;

    private LiveRoomActivity mActivity;
    private Context mContext;

    public LiveRoomIntroductionFragment() {

    }

    /**
     * The context and host activity are set only through this factory; the no-argument constructor
     * leaves them null.
     */
    public static LiveRoomIntroductionFragment newInstance(LiveRoomActivity mActivity) {
        LiveRoomIntroductionFragment fragment = new LiveRoomIntroductionFragment();
        fragment.mContext = mActivity;
        fragment.mActivity = mActivity;
        return fragment;
    }

    /**
     * tvIntro is bound by ButterKnife, so this must run after the view is bound. For a null or
     * empty summary it shows the placeholder "暂无简介" instead.
     */
    public void setSummary(String summary){
        if(!TextUtils.isEmpty(summary)){
            tvIntro.setText(summary);
        }else{
            tvIntro.setText("暂无简介");
        }
    }

    @Override
    protected LiveRoomIntroductionPresenter createPresenter() {
        return new LiveRoomIntroductionPresenter();
    }

    @Override
    public void loadLiveInfoFail() {

    }

    @Override
    public void followSuccess(AttentionBean body) {

    }

    @Override
    public void appointmentSuccess(AppointmentBean.DataBean dataBean) {

    }

    @Override
    public void setDetailsData(List<LiveRoomBean.DataBean> body, boolean onlyUpdate) {

    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_live_room_introduction;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void preLoad() {

    }

    @Override
    public void upLiveSuccess(String id, boolean b) {

    }

}
