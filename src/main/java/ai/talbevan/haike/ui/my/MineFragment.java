/*
 * Shows the signed-in user's own profile page: a collapsing header with avatar, name, gender, age,
 * address, signature and counts, above a tab pager of a video list and, when signed in, a
 * commodity list. initView builds the pager, hooks the header offset listener and, if a user is
 * stored in MyInfoManager, asks the presenter for the profile and new message counts. Results come
 * back through the MyView callbacks getMyInfoSuccess, getMyInfoFail and getNewSysMsgSuccess, which
 * fill the views. EventBus events from other screens trigger a reload, push new profile data, or
 * show the no-video dialog and pin the header. Taps on most entries redirect to LoginActivity when
 * no user is stored.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.base.view.DoClickRefreshMvpView;
import ai.talbevan.haike.bean.MessageCountBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.event.MyVideoNumEvent;
import ai.talbevan.haike.event.RefreshAuthorInfoEvent;
import ai.talbevan.haike.event.RefreshLoginInfoEvent;
import ai.talbevan.haike.event.TransitIntent;
import ai.talbevan.haike.ui.collect.CollectHistoryActivity;
import ai.talbevan.haike.ui.fans.FansActivity;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.mycommodity.MyCommodityFragment;
import ai.talbevan.haike.ui.myfollow.MyFollowActivity;
import ai.talbevan.haike.ui.myinfo.MyInfoActivity;
import ai.talbevan.haike.ui.myvideo.MyVideoFragment;
import ai.talbevan.haike.ui.setting.SettingActivity;
import ai.talbevan.haike.ui.wallet.WalletActivity;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StatusBarUtil;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.NoScrollViewPager;
import ai.talbevan.haike.widget.NoVideoDialog;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.DensityUtils;
import com.aliyun.svideo.common.utils.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe  我的
 */
public class MineFragment extends BaseFragment<MyPresenter> implements MyView{

    /**
     * Request code passed to the camera permission check before the scanner opens.
     */
    public static final int PERMISSION_REQUEST_CODE = 1002;
    /**
     * Set only through newInstance and used when switching the status bar to light mode.
     */
    private AppCompatActivity activity;
    @BindView(R.id.app_bar) AppBarLayout mAppBar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tab_layout) SlidingTabLayout tabLayout;
    @BindView(R.id.view_page) NoScrollViewPager viewpage;

    @BindView(R.id.iv_avatar) ImageView iv_avatar;//头像
    @BindView(R.id.iv_avatar_bar) ImageView iv_avatar_bar;
    @BindView(R.id.tv_nick_name) TextView tv_nick_name;//名称
    @BindView(R.id.tv_nickname_bar) TextView tv_nickname_bar;//名称
    @BindView(R.id.tv_describe) TextView tv_describe;//简介
    @BindView(R.id.tv_play_count) TextView tv_play_count;//播放量
    @BindView(R.id.tv_attention_count) TextView tv_attention_count;//关注数
    @BindView(R.id.tv_fans_count) TextView tv_fans_count;//粉丝数

    @BindView(R.id.iv_share) ImageView iv_share;//分享
    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.iv_msg) ImageView iv_msg;
    @BindView(R.id.iv_setting) ImageView iv_setting;
    @BindView(R.id.tv_white) TextView tv_white;
    @BindView(R.id.rl_person_share) RelativeLayout rl_person_share;//普通顶部分享布局
    @BindView(R.id.rl_person_IM) RelativeLayout rl_person_IM;//普通顶部消息布局
    @BindView(R.id.rl_mine_msg) RelativeLayout rl_mine_msg;//我的页面消息布局
    @BindView(R.id.rl_mine_collect) RelativeLayout rl_mine_collect;//我的页面收藏布局

    @BindView(R.id.tv_sex) TextView tv_sex;//性别
    @BindView(R.id.tv_age) TextView tv_age;//年龄
    @BindView(R.id.tv_address) TextView tv_address;//地址
    @BindView(R.id.rl_address) RelativeLayout rl_address;
    @BindView(R.id.rl_age) RelativeLayout rl_age;
    @BindView(R.id.rl_attation_bar) RelativeLayout rl_attation_bar;// 自己的就隐藏

    @BindView(R.id.lins_toolbar) RelativeLayout lins_toolbar;//titlebar里边的控件集合
    @BindView(R.id.lins_bar) LinearLayout lins_bar;
    @BindView(R.id.view_lines) View view_lines;
    @BindView(R.id.tv_top) View tv_top;//状态栏占位
    @BindView(R.id.iv_circle_point) ImageView ivCirclePoint;//消息小红点

    /**
     * The page treats these as its own-profile controls, so the other-person share, IM and follow
     * layouts are hidden in initView.
     */
    private boolean sysMsgFlag = false;//是否有新的系统消息
    private boolean commentMsgFlag = false;//是否有新的 评论消息
    private boolean likeMsgFlag = false;//是否有新的 点赞消息

    private NoVideoDialog noVideoDialog;
    /**
     * Remembers that the no-video dialog should be up, so onHiddenChanged can show it again when
     * the fragment returns to view.
     */
    private boolean isShow = false;

    /**
     * Last profile passed to getMyInfoSuccess, stored even when null.
     */
    private UserBean mAuthorInfoBean;
    /**
     * Pager adapter; its titles are replaced later only for the "pgc" media type.
     */
    private MineViewPager haikeViewPager;
    private AppBarLayout.LayoutParams mAppBarParams;
    /**
     * Index of the selected page, kept by onPageSelected and read by refresh; starts at 0 to match
     * setCurrentItem(0).
     */
    private int positi = 0;

    @Override
    protected int getRootView() {
        return R.layout.fragment_mine;
    }

    /**
     * A fragment made by the no-argument constructor instead has a null activity field.
     */
    public static MineFragment newInstance(AppCompatActivity activity){
        MineFragment fragment = new MineFragment();
        fragment.activity = activity;
        return fragment;
    }

    @OnClick({R.id.iv_msg, R.id.img_scan, R.id.iv_setting, R.id.tv_nick_name, R.id.iv_avatar,
        R.id.tv_fans_, R.id.tv_fans_count, R.id.tv_attention_, R.id.tv_attention_count,
            R.id.iv_money, R.id.iv_collect, R.id.rl_edit})
    public void onViewClicked(View view) {
        // Entries that need an account check MyInfoManager.getUserInfo() on each tap and send the
        // user to LoginActivity when it is null.
        switch (view.getId()) {
            case R.id.iv_collect://历史记录
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    goActivity(CollectHistoryActivity.class);
                }
                break;
            case R.id.iv_msg://消息
                // The red dot is hidden as soon as messages are opened, before any new count
                // arrives.
                ivCirclePoint.setVisibility(View.INVISIBLE);
                TransitIntent.intentMessage();
                break;
            case R.id.iv_money://钱包
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    goActivity(WalletActivity.class);
                }
                break;
            case R.id.img_scan://扫描
                checkPermission();
                break;
            case R.id.iv_setting://设置
                goActivity(SettingActivity.class);
                break;
            case R.id.iv_avatar://头像
                goActivity(MyInfoActivity.class);
                break;
            case R.id.rl_edit:
            case R.id.tv_nick_name:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    goActivity(MyInfoActivity.class);
                }
                break;

            case R.id.tv_attention_count://关注
            case R.id.tv_attention_:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    // The follow and fans screens take the same media id and type but under
                    // different extra keys, so each key must match what its activity reads.
                    Intent intent = new Intent(getActivity(), MyFollowActivity.class);
                    intent.putExtra("follow_media_id", MyInfoManager.getUserInfo().getMediaId());
                    intent.putExtra("follow_media_type", MyInfoManager.getUserInfo().getMediaType());
                    startActivity(intent);
                }
                break;
            case R.id.tv_fans_count://粉丝
            case R.id.tv_fans_:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), FansActivity.class);
                    intent.putExtra("fans_media_id", MyInfoManager.getUserInfo().getMediaId());
                    intent.putExtra("fans_media_type", MyInfoManager.getUserInfo().getMediaType());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    protected void initView() {
        // Guarded so a second initView on the same instance does not register twice, which
        // EventBus would reject; onDestroyView unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // On API 19 and above the placeholder view is sized to the status bar height so the header
        // starts below it.
        if (Build.VERSION.SDK_INT >= 19) {//判断手机系统版本号
            tv_top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(mActivity)));
        }

        noVideoDialog = new NoVideoDialog(getActivity());
        rl_mine_collect.setVisibility(View.VISIBLE);
        rl_mine_msg.setVisibility(View.VISIBLE);
        rl_person_IM.setVisibility(View.GONE);
        rl_person_share.setVisibility(View.GONE);
        rl_attation_bar.setVisibility(View.GONE);
        // Centers the bar's contents horizontally within its RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lins_bar.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lins_bar.setLayoutParams(layoutParams);
        initViewPager();
        onListener();
        // Login state is read once here; the presenter fetches the profile by media type and id,
        // plus the new message count, and answers through the MyView callbacks.
        boolean isLogin = MyInfoManager.getUserInfo() != null;
        if(isLogin){
            mPresenter.getMyInfo(StrUtils.setStrText(MyInfoManager.getUserInfo().getMediaType()), StrUtils.setStrText(MyInfoManager.getUserInfo().getMediaId()));
            mPresenter.getNewSysMsg();
        }
        StatusBarUtil.setLightStatusBar(activity, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched again on every resume while signed in, so edits made on other
        // screens show on return; the message count is only fetched in initView.
        boolean isLogin = MyInfoManager.getUserInfo() != null;
        if(isLogin){
            mPresenter.getMyInfo(StrUtils.setStrText(MyInfoManager.getUserInfo().getMediaType()), StrUtils.setStrText(MyInfoManager.getUserInfo().getMediaId()));
        }
    }

    /**
     * Page fragments in tab order; refresh indexes into this list by the selected position.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // Cleared first so a rebuilt view does not append a second set of fragments.
        fragments.clear();
        MyVideoFragment fragment = new MyVideoFragment();
        fragments.add(fragment);
        boolean isLogin = MyInfoManager.getUserInfo() != null;
        // The commodity page exists only when a user is stored at build time, so a logged-out
        // pager has one fragment for two titles.
        if(isLogin){
            Fragment fragment1 = MyCommodityFragment.newInstance(mActivity, MyInfoManager.getUserInfo().getMediaId());
            fragments.add(fragment1);
        }
        String[] titles = { "视频 ", "商品 "};
        haikeViewPager = new MineViewPager(getChildFragmentManager(), titles, fragments);
        // Keeps one page on each side alive, so with two pages both stay in memory.
        viewpage.setOffscreenPageLimit(1);
        viewpage.setAdapter(haikeViewPager);
        tabLayout.setViewPager(viewpage);
        viewpage.setCurrentItem(0);

        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                positi = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onListener() {
        // Called on every header offset change; the message layout stays visible in both branches
        // and only the toolbar controls toggle.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int offset = Math.abs(verticalOffset);
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                float v = Float.intBitsToFloat(offset) / Float.intBitsToFloat(totalScrollRange);

                // 折叠超过70%时显示标题栏控件
                if (v > 0.7){
                    rl_mine_msg.setVisibility(View.VISIBLE);
                    lins_toolbar.setVisibility(View.VISIBLE);
                }else {
                    rl_mine_msg.setVisibility(View.VISIBLE);
                    lins_toolbar.setVisibility(View.GONE);
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView; unregistering here stops events from reaching
        // views that are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 刷新登录信息
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(RefreshLoginInfoEvent event) {
        // A null login bean means the user logged out, so the avatar and name reset; otherwise the
        // profile is reloaded from MyInfoManager rather than read from the event.
        if (event.loginInfoBean == null) {
            iv_avatar.setImageResource(R.drawable.ic_my_avatar);
            tv_nick_name.setText("");
        } else {
            mPresenter.getMyInfo(StrUtils.setStrText(MyInfoManager.getUserInfo().getMediaType()), StrUtils.setStrText(MyInfoManager.getUserInfo().getMediaId()));
        }
    }

    /**
     * Uses the default thread mode, so it runs on whatever thread posted the event, unlike the
     * MAIN subscribers here.
     */
    @Subscribe
    public void refreshAvatar(RefreshAuthorInfoEvent event) {
        if (event != null && event.authorInfoBean != null) {
            // The event's bean is rendered directly, skipping a network round trip.
            getMyInfoSuccess(event.authorInfoBean);
        }
    }

    /**
     * 根据视频数量通知显示或关闭无视频弹窗，并切换顶部折叠
     * @param myVideoNumEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noVideoDialog(MyVideoNumEvent myVideoNumEvent) {
        // Example: isSuccess with status 1 shows the dialog if it is not already up and sets
        // isShow; status values other than 1 skip the dialog but still pin the header.
        if (myVideoNumEvent.isSuccess) {
            if (myVideoNumEvent.status == 1) {
                if (noVideoDialog != null && !noVideoDialog.isShowing()) {
                    noVideoDialog.show();
                    isShow = true;
                }
            }
            if (mAppBar != null) {
                mAppBarParams = (AppBarLayout.LayoutParams) mAppBar.getChildAt(0).getLayoutParams();
                // Clearing all scroll flags stops the header from collapsing while the no-video
                // state holds.
                mAppBarParams.setScrollFlags(0);
            }
        } else {
            // isShow is cleared on any failed result, but the dialog is dismissed only when status
            // is 2.
            isShow = false;
            if (myVideoNumEvent.status == 2) {
                if (noVideoDialog != null && noVideoDialog.isShowing()) {
                    noVideoDialog.dismiss();
                }
            }
            if (mAppBar != null) {
                View appBarLayoutChild = mAppBar.getChildAt(0);
                mAppBarParams = (AppBarLayout.LayoutParams) appBarLayoutChild.getLayoutParams();
                // Restores scroll with exit-until-collapsed so the header can fold up to the
                // toolbar again; the params are set back on the child so the change takes effect.
                mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                appBarLayoutChild.setLayoutParams(mAppBarParams);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again the dialog is re-shown only if isShow still says
        // it was up.
        if (!hidden) {//进入到fragment
            if (noVideoDialog != null && !noVideoDialog.isShowing() && isShow) {
                noVideoDialog.show();
                noVideoDialog.setAnimal();
            }
            StatusBarUtil.setLightStatusBar(activity, true);
        } else {//隐藏到fragment
            // Hiding dismisses the dialog but leaves isShow set, so it comes back on the next
            // show.
            if (noVideoDialog != null && noVideoDialog.isShowing()) {
                noVideoDialog.dismiss();
            }
        }
    }
    @Override
    public void getMyInfoSuccess(UserBean authorInfoBean) {
        this.mAuthorInfoBean = authorInfoBean;
        // A null bean is stored but leaves every view unchanged.
        if (mAuthorInfoBean == null) return;
        GlideUtils.loadRound(Utils.getApp(), mAuthorInfoBean.getIcon(), iv_avatar);
        GlideUtils.loadRound(Utils.getApp(), mAuthorInfoBean.getIcon(), iv_avatar_bar);
        tv_nick_name.setText(mAuthorInfoBean.getName());
        tv_nickname_bar.setText(mAuthorInfoBean.getName());

        // Example: empty, "m" or "n" show 男 with the boy icon and "f" shows 女 with the girl icon;
        // any other value is shown as given, with the girl icon only when it is exactly 女.
        if (TextUtils.isEmpty(mAuthorInfoBean.getGender())) {
            tv_sex.setText("男");
            UIUtils.setViewDrawable(tv_sex,getActivity().getResources().getDrawable(R.drawable.icon_boy),0);
        } else if ("f".equals(mAuthorInfoBean.getGender())) {
            tv_sex.setText("女");
            UIUtils.setViewDrawable(tv_sex,getActivity().getResources().getDrawable(R.drawable.icon_girl),0);
        } else if ("m".equals(mAuthorInfoBean.getGender())) {
            tv_sex.setText("男");
            UIUtils.setViewDrawable(tv_sex,getActivity().getResources().getDrawable(R.drawable.icon_boy),0);
        } else if ("n".equals(mAuthorInfoBean.getGender())) {
            tv_sex.setText("男");
            UIUtils.setViewDrawable(tv_sex,getActivity().getResources().getDrawable(R.drawable.icon_boy),0);
        } else {
            tv_sex.setText(mAuthorInfoBean.getGender());
            if ("女".equals(mAuthorInfoBean.getGender())){
                UIUtils.setViewDrawable(tv_sex,getActivity().getResources().getDrawable(R.drawable.icon_girl),0);
            }else {
                UIUtils.setViewDrawable(tv_sex,getActivity().getResources().getDrawable(R.drawable.icon_boy),0);
            }
        }

        // Address and age rows are collapsed with GONE when empty, so they take no space; age gets
        // the 岁 suffix.
        if (TextUtils.isEmpty(mAuthorInfoBean.getAddress())) {
            rl_address.setVisibility(View.GONE);
        } else {
            rl_address.setVisibility(View.VISIBLE);
            tv_address.setText(mAuthorInfoBean.getAddress());
        }
        if (TextUtils.isEmpty(mAuthorInfoBean.getAge())) {
            rl_age.setVisibility(View.GONE);
        } else {
            rl_age.setVisibility(View.VISIBLE);
            tv_age.setText(mAuthorInfoBean.getAge()+"岁");
        }

        // An empty signature falls back to the much_content string resource.
        if (TextUtils.isEmpty(mAuthorInfoBean.getSignature())) {
            tv_describe.setText(mActivity.getString(R.string.much_content));
        } else {
            tv_describe.setText(mAuthorInfoBean.getSignature());
        }
        // Play count combines the long-video and small-video counts into one string through
        // StrUtils.
        tv_play_count.setText(StrUtils.setSumString(mAuthorInfoBean.getVideoPlayCount(), mAuthorInfoBean.getSmallvideoPlayCount()));
        tv_attention_count.setText(StrUtils.setNumString(mAuthorInfoBean.getFollowCount()));
        tv_fans_count.setText(StrUtils.setNumString(mAuthorInfoBean.getBeFollowedCount()));

        // Tab titles carry the small-video and SKU counts; they are applied only in the "pgc"
        // branch below.
        String[] titles = {"视频  "+ StrUtils.setZeroString(mAuthorInfoBean.getSmallvideoCount()), "商品  "+ StrUtils.setZeroString(mAuthorInfoBean.getSkuCount())};

        // Only the "pgc" media type shows the 54dp tab strip and divider and allows swiping; any
        // other type shrinks the tabs to height 0 and locks the pager on its current page.
        if ("pgc".equals(mAuthorInfoBean.getMediaType())) {
            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(mActivity,54);
            tabLayout.setLayoutParams(layoutParams);
            view_lines.setVisibility(View.VISIBLE);
            haikeViewPager.setTitles(titles);
            // The tab layout must be told to redraw after the adapter titles change, or it keeps
            // the old labels.
            tabLayout.notifyDataSetChanged();
            viewpage.setNoScroll(false);
        } else {
            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
            layoutParams.height = 0;
            tabLayout.setLayoutParams(layoutParams);
            view_lines.setVisibility(View.GONE);
            viewpage.setNoScroll(true);
        }

    }

    @Override
    public void getMyInfoFail() {
        // Only the avatar and name are reset; other profile fields keep their last values.
        iv_avatar.setImageResource(R.drawable.ic_my_avatar);
        tv_nick_name.setText("");
    }

    @Override
    public void getNewSysMsgSuccess(List<MessageCountBean> obj) {
        // A null or empty list hides the dot with INVISIBLE, which keeps its space in the layout;
        // any entries show it.
        if(obj != null && obj.size() != 0){
            ivCirclePoint.setVisibility(View.VISIBLE);
        }else {
            ivCirclePoint.setVisibility(View.INVISIBLE);
        }
    }

    // 刷新数据
    public void refresh() {
        // Delegates to the fragment on the selected page; every page fragment must implement
        // DoClickRefreshMvpView, or the cast throws ClassCastException.
        if (fragments != null && fragments.size() > 0) {
            DoClickRefreshMvpView v = (DoClickRefreshMvpView) fragments.get(positi);
            v.doClickRefresh();
        }
    }

    private void checkPermission() {
        // The scanner opens only when the check returns true; otherwise this method does nothing
        // further.
        boolean havePermissionCamera = PermissionUtils.checkPermissionCamera(getActivity(), PERMISSION_REQUEST_CODE);
        if (havePermissionCamera) {
            Intent intent = new Intent(getActivity(), ScanAty.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
