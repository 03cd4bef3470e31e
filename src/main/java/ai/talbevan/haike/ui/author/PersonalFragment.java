/*
 * Shows an author's profile page, either inside its own host activity or as a page of the main
 * activity, with avatar, name, gender, counts, follow and private-message buttons, and a
 * video/goods tab pager. The ids come from the host activity in initView, and setData loads the
 * profile: a logged-in viewer first gets the block status, and that callback then loads the
 * author. Once loaded, mAuthorInfo drives every button, and the header views and tabs are filled
 * from it. EventBus events keep it in step afterwards: they switch authors, adjust follow and fan
 * counts, re-read login info, track blocking, and fix the header when there are no videos.
 */
package ai.talbevan.haike.ui.author;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.event.PersonalVideoNumEvent;
import ai.talbevan.haike.event.RefreshArticleNumEvent;
import ai.talbevan.haike.event.RefreshLoginInfoEvent;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.event.SendBalckEvent;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.author.video.PersonalVideoFragment;
import ai.talbevan.haike.ui.common.SelectAttationDialog;
import ai.talbevan.haike.ui.fans.FansActivity;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.main.CurrentPageMediaIdEvent;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.more.MoreShareFragment;
import ai.talbevan.haike.ui.my.MineViewPager;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.my.mycommodity.MyCommodityFragment;
import ai.talbevan.haike.ui.myfollow.MyFollowActivity;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StatusBarUtil;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.NoScrollViewPager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.DensityUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:作者信息
 */
public class PersonalFragment extends BaseFragment<AuthorPresenter> implements AuthorView {

    /**
     * Header views bound from fragment_mine; the same layout carries "mine" widgets, so initView
     * hides the collect and message rows and shows the IM and share rows this author page uses.
     */
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rl_age)
    RelativeLayout rl_age;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.tv_play_count)
    TextView tv_play_count;
    @BindView(R.id.tv_attention_count)
    TextView tv_attention_count;
    @BindView(R.id.tv_fans_count)
    TextView tv_fans_count;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpage)
    NoScrollViewPager viewpage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lins_view)
    LinearLayout lins_view;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.rl_mine_collect)
    RelativeLayout rl_mine_collect;
    @BindView(R.id.rl_mine_msg)
    RelativeLayout rl_mine_msg;
    @BindView(R.id.rl_person_IM)
    RelativeLayout rl_person_IM;
    @BindView(R.id.rl_person_share)
    RelativeLayout rl_person_share;

    /**
     * Collapsed-toolbar copies of the avatar, nickname and follow button; lins_toolbar is shown
     * only once the app bar has scrolled more than 70% of its range.
     */
    @BindView(R.id.lins_toolbar)
    RelativeLayout lins_toolbar;
    @BindView(R.id.iv_avatar_bar)
    ImageView iv_avatar_bar;
    @BindView(R.id.tv_nickname_bar)
    TextView tv_nickname_bar;
    @BindView(R.id.rl_attation)
    RelativeLayout rl_attation;
    @BindView(R.id.rl_attation_bar)
    RelativeLayout rl_attation_bar;
    @BindView(R.id.tv_attention_bar)
    TextView tv_attention_bar;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.rl_IM)
    RelativeLayout rlIm;
    @BindView(R.id.tv_IM)
    TextView tv_IM;
    @BindView(R.id.tv_white)
    TextView tv_white;
    @BindView(R.id.lins_bar)
    LinearLayout lins_bar;
    @BindView(R.id.tv_top)
    View tv_top;
    @BindView(R.id.mAppBar)
    AppBarLayout mAppBar;
    @BindView(R.id.view_lines)
    View view_lines;
    /**
     * Second reference to the loaded author, set together with mAuthorInfo and read only for the
     * play, follow and fan counts in loadAuthorInfoSuccess.
     */
    private UserBean mAuthorInfoBean;


    /**
     * Host activity, given by newInstance or taken from getActivity in initView; back handling and
     * id loading branch on whether it is a PersonActivity or a MainActivity.
     */
    private Activity activity;
    private MineViewPager haikeViewPager;
    /**
     * Defaults used until the host or a CurrentPageMediaIdEvent supplies real ids; a "pgc"
     * mediaType makes the profile load by pgcId instead of mediaId.
     */
    private String mediaId = "0";
    private String pgcId = "0";
    private String mediaType = "ugc";
    private String lastMediaId = "0";
    private String lastMediaType = "ugc";
    /**
     * Copied from PersonActivity; the value "toCommodity" opens the goods tab first for a pgc
     * author.
     */
    private String toVideoOrCommodity;

    public static final String AUTHOR_ID = "author_id";
    /**
     * Extra actions offered in the share sheet, refilled by addShare.
     */
    List<String> mShareList = new ArrayList<>();
    private AppBarLayout.LayoutParams mAppBarParams;
    /**
     * Whether the viewer has blocked this author; while true the share icon is hidden and follow
     * clicks are refused with a toast.
     */
    private boolean isBlackName = false;

    /**
     * Stores the activity before the fragment is attached, so branches on activity work even
     * before getActivity returns it.
     */
    public static PersonalFragment newInstance(AppCompatActivity activity) {
        PersonalFragment mPersonalFragment = new PersonalFragment();
        mPersonalFragment.activity = activity;
        return mPersonalFragment;
    }

    /**
     * One handler for back, share, follow, fan-list, follow-list and message clicks; every branch
     * that needs author data returns early while mAuthorInfo is still null.
     */
    @OnClick({R.id.iv_share, R.id.iv_back, R.id.rl_attation, R.id.rl_attation_bar, R.id.rl_IM, R.id.tv_fans_count, R.id.tv_attention_count, R.id.tv_attention_, R.id.tv_fans_})
    public void click(View view) {
        switch (view.getId()) {
            // Back closes a standalone PersonActivity, but inside MainActivity it switches to page
            // 1 instead of finishing.
            case R.id.iv_back:
                if (activity instanceof PersonActivity) {
                    getActivity().finish();
                } else if (activity instanceof MainActivity) {
                    ((MainActivity) activity).switchPage(1);
                }
                break;
            case R.id.iv_share:
                if (mAuthorInfo == null) {
                    return;
                }
                // The share link is the share-user API plus the author's media id and
                // "&mediaType=", and the author's media id is passed as both ids.
                MoreShareFragment.newInstance(new ShareBean(mAuthorInfo.getMediaId(),
                        mAuthorInfo.getMediaId(),
                        mAuthorInfo.getMediaType(), mAuthorInfo.getName(), mAuthorInfo.getIcon(),
                        mAuthorInfo.getSignature(),
                        RequestDataManager.API_SHARE_USER + mAuthorInfo.getMediaId() + "&mediaType=" + mAuthorInfo.getMediaType()))
                        .setOnlyShare(false)
                        .setShareClickListener(new MoreShareFragment.ShareClickListener() {
                            @Override
                            public void shareClick(String blackName) {
                                // The callback reports block results: "1001" marks the author as
                                // blocked and hides the share icon, and any other value clears the
                                // block and shows it again.
                                if ("1001".equals(blackName)) {
                                    isBlackName = true;
                                    iv_share.setVisibility(View.GONE);
                                    // A block of a followed author also broadcasts relation "0",
                                    // so subscribers treat the author as unfollowed.
                                    if (mAuthorInfo != null && !mAuthorInfo.getFollowType().equals("0") && !mAuthorInfo.getFollowType().equals("3")) {
                                        EventBus.getDefault().post(new RefreshRelationEvent(mAuthorInfo.getMediaId(), mAuthorInfo.getMediaId(), mAuthorInfo.getMediaType(), "0"));
                                    }
                                    // Posted sticky and also received by sendBlackName here, which
                                    // shows the block toast and sets isBlackName again.
                                    EventBus.getDefault().postSticky(new SendBalckEvent(true));
                                } else {
                                    EventBus.getDefault().postSticky(new SendBalckEvent(false));
                                    iv_share.setVisibility(View.VISIBLE);
                                    isBlackName = false;
                                }
                            }
                        })
                        .setShareList(mShareList)
                        .setBlackName(isBlackName)
                        .show(getChildFragmentManager(), "author_share");
                break;

            // Both follow buttons share this path: a logged-out viewer goes to login, and a
            // blocked author only gets a toast.
            case R.id.rl_attation_bar:
            case R.id.rl_attation:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    if (mAuthorInfo == null) {
                        return;
                    }
                    if (isBlackName) {
                        ToastUtil.showShort("黑名单用户无法操作");
                        return;
                    }
                    // Follow types "0" and "3" follow at once; any other type asks for
                    // confirmation first, and the same followAuthor call then unfollows.
                    if (mAuthorInfo.getFollowType().equals("0") || mAuthorInfo.getFollowType().equals("3")) {
                        mPresenter.followAuthor(mAuthorInfo);
                    } else {
                        SelectAttationDialog.newInstance("确定不再关注此人了吗？", "取消", "不再关注", null,
                                () -> mPresenter.followAuthor(mAuthorInfo)).show(getChildFragmentManager(), "my_follow");
                    }
                }
                break;
            // Opens the author's fan list, passing media id, type and name as extras.
            case R.id.tv_fans_:
            case R.id.tv_fans_count:
                if (mAuthorInfo == null) {
                    return;
                }
                Intent intent = new Intent(activity, FansActivity.class);
                intent.putExtra("fans_media_id", mAuthorInfo.getMediaId());
                intent.putExtra("fans_media_type", mAuthorInfo.getMediaType());
                intent.putExtra("follow_media_name", StrUtils.setString(mAuthorInfo.getName()));
                startActivity(intent);
                break;
            // Opens the list of accounts the author follows; id and type go through setZeroString
            // before being passed.
            case R.id.tv_attention_:
            case R.id.tv_attention_count:
                if (mAuthorInfo == null) {
                    return;
                }
                Intent intent1 = new Intent(getActivity(), MyFollowActivity.class);
                intent1.putExtra("follow_media_id", StrUtils.setZeroString(mAuthorInfo.getMediaId()));
                intent1.putExtra("follow_media_type", StrUtils.setZeroString(mAuthorInfo.getMediaType()));
                intent1.putExtra("follow_media_name", StrUtils.setString(mAuthorInfo.getName()));
                startActivity(intent1);
                break;
            // Private messages need follow type "1" or "2"; the conversation target id is the
            // media type, an underscore and the media id, e.g. "ugc_42".
            case R.id.rl_IM:
                if (mAuthorInfo != null && (mAuthorInfo.getFollowType().equals("1") || mAuthorInfo.getFollowType().equals("2"))) {
                    if (mAuthorInfo != null && !TextUtils.isEmpty(mAuthorInfo.getMediaId()))
                        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, StrUtils.
                                setString(mAuthorInfo.getMediaType()) + "_" + StrUtils.setString(mAuthorInfo.getMediaId()), mAuthorInfo.getName());
                } else {
                    ToastUtil.showShort("只有关注对方，才能发起私信");
                }
                break;
        }
    }

    /**
     * Supplies the presenter that BaseFragment stores in mPresenter, which loads data and calls
     * back into the AuthorView methods below.
     */
    @Override
    protected AuthorPresenter createPresenter() {
        return new AuthorPresenter();
    }

    /**
     * Author shown now; null until loadAuthorInfoSuccess and again after a
     * CurrentPageMediaIdEvent, so handlers test it before use.
     */
    private UserBean mAuthorInfo;

    /**
     * Registers for events only once, since initView may run again on the same instance, then
     * takes ids from a PersonActivity host or, inside MainActivity, sizes tv_top to the status bar
     * height.
     */
    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (activity == null) {
            activity = getActivity();
        }
        if (activity instanceof PersonActivity) {
            mediaId = ((PersonActivity) activity).mediaId;
            pgcId = ((PersonActivity) activity).pgcId;
            mediaType = ((PersonActivity) activity).mediaType;
            toVideoOrCommodity = ((PersonActivity) activity).toVideoOrCommodity;
        } else if (activity instanceof MainActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int statusBarHeight1 = StatusBarUtil.getStatusBarHeight(mActivity);
                tv_top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight1));
            }
        }
        rl_mine_collect.setVisibility(View.GONE);
        rl_mine_msg.setVisibility(View.GONE);
        rl_person_IM.setVisibility(View.VISIBLE);
        rl_person_share.setVisibility(View.VISIBLE);
        rl_attation_bar.setVisibility(View.VISIBLE);
        // Pins the bar row to the parent's left edge on this author page.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lins_bar.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lins_bar.setLayoutParams(layoutParams);
        addShare();
    }

    /**
     * Clears first so repeated initView calls do not add duplicate "blackName" and "report"
     * entries.
     */
    private void addShare() {
        mShareList.clear();
        mShareList.add("blackName");
        mShareList.add("report");
    }

    /**
     * Builds two pages, videos and goods, titled by the given array; the goods page gets pgcId,
     * and the video page gets the current ids and type.
     */
    private void initViewPager(String[] title) {
        List<Fragment> viewList = new ArrayList<>();
        viewList.add(PersonalVideoFragment.newInstance(mActivity, mediaId, pgcId, mediaType, 2));
        viewList.add(MyCommodityFragment.newInstance(mActivity, pgcId + ""));
        haikeViewPager = new MineViewPager(getChildFragmentManager(), title, viewList);
        // Keeps one page on each side alive, so with two tabs both fragments stay alive once
        // created.
        viewpage.setOffscreenPageLimit(1);
        viewpage.setAdapter(haikeViewPager);
        tabLayout.setViewPager(viewpage);
        tabLayout.setCurrentTab(0);
        tabLayout.setTextSelectColor(mActivity.getResources().getColor(R.color.a111010));//设置颜色
    }

    /**
     * lins_view is made focusable so it can take key events, and its key listener handles back the
     * same way as the back icon.
     */
    @Override
    protected void setListener() {
        lins_view.setFocusable(true);
        lins_view.setFocusableInTouchMode(true);
        lins_view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of BACK is consumed; other keys, and hosts that are neither
                // activity type, return false so the event passes on.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {

                        if (activity instanceof PersonActivity) {
                            getActivity().finish();
                            return true;
                        } else if (activity instanceof MainActivity) {
                            ((MainActivity) activity).switchPage(1);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // Shows the compact toolbar once the bar has scrolled past 70% of its range, e.g. offset
        // -240 of a 300 range gives 0.8, so it shows.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int abs = Math.abs(verticalOffset);
                if (abs / (float) appBarLayout.getTotalScrollRange() > 0.7) {
                    rl_person_share.setVisibility(View.VISIBLE);
                    lins_toolbar.setVisibility(View.VISIBLE);
                } else {
                    rl_person_share.setVisibility(View.VISIBLE);
                    lins_toolbar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs the first load; setData is called again later for MainActivity visibility and after a
     * login refresh.
     */
    @Override
    protected void initData() {
        setData();

    }

    /**
     * A logged-out viewer cannot have blocked anyone, so the block state is reset and the profile
     * loads at once; otherwise getIsBlack runs first and getIsBlackSuccess starts the load.
     */
    private void setData() {
        if (MyInfoManager.getUserInfo() == null) {
            isBlackName = false;
            iv_share.setVisibility(View.VISIBLE);
            // A null mediaType skips the load completely, leaving the current views as they are.
            if (mediaType != null) {
                if ("pgc".equals(mediaType)) {
                    mPresenter.loadAuthorInfo(pgcId, mediaType);
                } else {
                    mPresenter.loadAuthorInfo(mediaId, mediaType);
                }
            }
        } else {
            mPresenter.getIsBlack(mediaId, pgcId, mediaType);
        }
    }

    /**
     * mAuthorInfo is set before the null check, so a null result also clears the previously shown
     * author.
     */
    @Override
    public void loadAuthorInfoSuccess(UserBean userBean) {
        mAuthorInfo = userBean;
        if (userBean == null) {
            return;
        }
        mAuthorInfoBean = userBean;

        GlideUtils.loadRound(Utils.getApp(), mAuthorInfo.getIcon(), iv_avatar);
        GlideUtils.loadRound(Utils.getApp(), mAuthorInfo.getIcon(), iv_avatar_bar);
        if (TextUtils.isEmpty(mAuthorInfo.getName())) {
            tv_nick_name.setText("昵称");
        } else {
            tv_nick_name.setText(mAuthorInfo.getName());
        }
        tv_nickname_bar.setText(mAuthorInfo.getName());
        // Gender text: "f" shows 女 with the girl icon, "m" and "n" show 男 with the boy icon, other
        // non-empty text is shown as is with the girl icon only for "女", and empty shows 男.
        if (!TextUtils.isEmpty(userBean.getGender())) {
            if ("f".equals(userBean.getGender())) {
                tv_sex.setText("女");
                Drawable mRightDrawable = getActivity().getResources().getDrawable(R.drawable.icon_girl);
                UIUtils.setViewDrawable(tv_sex, mRightDrawable, 0);
            } else if ("m".equals(userBean.getGender())) {
                tv_sex.setText("男");
                Drawable mRightDrawable = getActivity().getResources().getDrawable(R.drawable.icon_boy);
                UIUtils.setViewDrawable(tv_sex, mRightDrawable, 0);
            } else if ("n".equals(userBean.getGender())) {
                tv_sex.setText("男");
                Drawable mRightDrawable = getActivity().getResources().getDrawable(R.drawable.icon_boy);
                UIUtils.setViewDrawable(tv_sex, mRightDrawable, 0);
            } else {
                tv_sex.setText(userBean.getGender());
                if ("女".equals(userBean.getGender())) {
                    Drawable mRightDrawable = getActivity().getResources().getDrawable(R.drawable.icon_girl);
                    UIUtils.setViewDrawable(tv_sex, mRightDrawable, 0);
                } else {
                    Drawable mRightDrawable = getActivity().getResources().getDrawable(R.drawable.icon_boy);
                    UIUtils.setViewDrawable(tv_sex, mRightDrawable, 0);
                }
            }
        } else {
            tv_sex.setText("男");
            Drawable mRightDrawable = getActivity().getResources().getDrawable(R.drawable.icon_boy);
            UIUtils.setViewDrawable(tv_sex, mRightDrawable, 0);
        }
        // Follow and message buttons are drawn from the follow type read as an integer;
        // setZeroString runs before parseInt, so a non-numeric type would throw here.
        tv_attention.setText(UIUtils.getAttation(mActivity, rl_attation, tv_attention, Integer.parseInt(StrUtils.setZeroString(mAuthorInfo.getFollowType())), mAuthorInfo.getMediaId(), mAuthorInfo.getMediaId(), mAuthorInfo.getMediaType()));
        UIUtils.getIm(mActivity, rlIm, tv_IM, Integer.parseInt(StrUtils.setZeroString(mAuthorInfo.getFollowType())), mAuthorInfo.getMediaId(), mAuthorInfo.getMediaType());
        tv_attention_bar.setText(UIUtils.getAttation(mActivity, rl_attation_bar, tv_attention_bar, Integer.parseInt(StrUtils.setZeroString(mAuthorInfo.getFollowType())), mAuthorInfo.getMediaId(), mAuthorInfo.getMediaId(), mAuthorInfo.getMediaType()));
        if (TextUtils.isEmpty(userBean.getAddress())) {
            rl_address.setVisibility(View.GONE);
        } else {
            rl_address.setVisibility(View.VISIBLE);
            tv_address.setText(userBean.getAddress());
        }
        if (TextUtils.isEmpty(userBean.getAge())) {
            rl_age.setVisibility(View.GONE);
        } else {
            rl_age.setVisibility(View.VISIBLE);
            tv_age.setText(userBean.getAge() + "岁");
        }
        if (TextUtils.isEmpty(userBean.getSignature())) {
            tv_describe.setText(getActivity().getString(R.string.much_content));
        } else {
            tv_describe.setText(userBean.getSignature());
        }
        tv_play_count.setText(StrUtils.setSumString(mAuthorInfoBean.getVideoPlayCount(), mAuthorInfoBean.getSmallvideoPlayCount()));
        tv_attention_count.setText(StrUtils.setNumString(mAuthorInfoBean.getFollowCount()));
        tv_fans_count.setText(StrUtils.setNumString(mAuthorInfoBean.getBeFollowedCount()));
        // Video tab title adds small-video and video counts, e.g. "3" and "5" give "视频  8"; the
        // goods title uses the sku count as given.
        initViewPager(new String[]{"视频  " + (Integer.parseInt(StrUtils.setZeroString(userBean.getSmallvideoCount())) + Integer.parseInt(StrUtils.setZeroString(userBean.getVideoCount()))), "商品  " + userBean.getSkuCount()});
        // Only pgc authors get a visible 54dp tab bar, the divider and swiping; others get a
        // zero-height tab bar and a locked pager, so only the video page is reachable.
        if ("pgc".equals(userBean.getMediaType())) {
            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(mActivity, 54);
            tabLayout.setLayoutParams(layoutParams);
            view_lines.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(toVideoOrCommodity) && toVideoOrCommodity.equals("toCommodity")) {
                tabLayout.setCurrentTab(1);
            }
            viewpage.setNoScroll(false);
        } else {
            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
            layoutParams.height = 0;
            tabLayout.setLayoutParams(layoutParams);
            view_lines.setVisibility(View.GONE);
            viewpage.setNoScroll(true);

        }
    }

    /**
     * Leaves counts and other fields as they were and only resets the avatar and name.
     */
    @Override
    public void loadAuthorFail() {
        iv_avatar.setImageResource(R.drawable.ic_my_avatar);
        tv_nick_name.setText("昵称");
    }

    /**
     * Posts the new relation for this author; this fragment receives it too, and refreshRelation
     * then redraws the buttons and changes the fan count.
     */
    @Override
    public void followSuccess(String mediaId, String relationType) {
        EventBus.getDefault().post(new RefreshRelationEvent(mAuthorInfo.getMediaId(), mAuthorInfo.getMediaId(), mAuthorInfo.getMediaType(), relationType));
        // Relation "1" or "2" counts as followed, anything else as unfollowed.
        UIUtils.showToast(relationType.equals("1") || relationType.equals("2") ? "关注成功" : "取消关注成功");
    }

    @Override
    public void followFail(String mediaId, String oldRelationType) {
        UIUtils.showToast("0".equals(oldRelationType) ? "关注失败" : "取消关注失败");
    }

    @Override
    public void getMyInfoSuccess() {
        setData();
    }

    /**
     * A non-null result is cast to Double and any positive value marks the author as blocked; null
     * counts as not blocked. The author load then follows either way.
     */
    @Override
    public void getIsBlackSuccess(Object obj) {
        if (obj != null) {
            Double a = (Double) obj;
            if (a > 0) {
                isBlackName = true;
                iv_share.setVisibility(View.GONE);
            } else {
                isBlackName = false;
                iv_share.setVisibility(View.VISIBLE);
            }
        } else {
            isBlackName = false;
            iv_share.setVisibility(View.VISIBLE);
        }
        if (mediaType != null) {
            if ("pgc".equals(mediaType)) {
                mPresenter.loadAuthorInfo(pgcId, mediaType);
            } else {
                mPresenter.loadAuthorInfo(mediaId, mediaType);
            }
        }
    }

    /**
     * A page change in the host sends new ids: the old author is cleared at once, and the next
     * setData loads the new one; a null event resets to the default ids.
     */
    @Subscribe
    public void currentPageMediaId(CurrentPageMediaIdEvent event) {
        setEmptyView();
        mAuthorInfo = null;
        if (event == null) {
            mediaId = "0";
            pgcId = "0";
            mediaType = "ugc";
        } else {
            mediaId = event.mediaId;
            pgcId = event.pgcId;
            mediaType = event.mediaType;
        }
    }

    /**
     * Reacts only when the event's media type matches and either of its ids equals the author's
     * media id, e.g. fans "12" become "13" when the type turns to "1".
     */
    @Subscribe
    public void refreshRelation(RefreshRelationEvent event) {
        if (mAuthorInfo == null) {
            return;
        }
        if (event != null && event.mediaType.equals(mAuthorInfo.getMediaType()) && (event.mediaId.equals(mAuthorInfo.getMediaId()) || event.pgcId.equals(mAuthorInfo.getMediaId()))) {
            mAuthorInfo.setFollowType(event.relationType);
            tv_attention.setText(UIUtils.getAttation(mActivity, rl_attation, tv_attention, Integer.parseInt(StrUtils.setZeroString(mAuthorInfo.getFollowType())), mAuthorInfo.getMediaId(), mAuthorInfo.getMediaId(), mAuthorInfo.getMediaType()));
            UIUtils.getIm(mActivity, rlIm, tv_IM, Integer.parseInt(StrUtils.setZeroString(mAuthorInfo.getFollowType())), mAuthorInfo.getMediaId(), mAuthorInfo.getMediaType());
            tv_attention_bar.setText(UIUtils.getAttation(mActivity, rl_attation_bar, tv_attention_bar, Integer.parseInt(StrUtils.setZeroString(mAuthorInfo.getFollowType())), mAuthorInfo.getMediaId(), mAuthorInfo.getMediaId(), mAuthorInfo.getMediaType()));
            // "0" and "3" mean not following: the fan count drops, otherwise it grows
            if (mAuthorInfo != null && (mAuthorInfo.getFollowType().equals("0") || mAuthorInfo.getFollowType().equals("3"))) {
                mAuthorInfo.setBeFollowedCount(String.valueOf(Integer.parseInt(StrUtils.setZeroString(mAuthorInfo.getBeFollowedCount())) - 1));
            } else {
                mAuthorInfo.setBeFollowedCount(String.valueOf(Integer.parseInt(StrUtils.setZeroString(mAuthorInfo.getBeFollowedCount())) + 1));
            }
            tv_fans_count.setText(UIUtils.getPvNum(mAuthorInfo.getBeFollowedCount()));
        }
        // This only runs when the displayed author is the logged-in user. The follow count rises
        // by one when the event's relation type is neither "0" nor "3" and falls by one otherwise.
        if (event != null && MyInfoManager.getUserInfo() != null && MyInfoManager.getUserInfo().getMediaType().equals(mAuthorInfo.getMediaType()) && (MyInfoManager.getUserInfo().getMediaId().equals(mAuthorInfo.getMediaId()))) {
            if (!event.relationType.equals("0") && !event.relationType.equals("3")) {
                mAuthorInfo.setFollowCount(String.valueOf(Integer.parseInt(StrUtils.setZeroString(mAuthorInfo.getFollowCount())) + 1));
            } else {
                mAuthorInfo.setFollowCount(String.valueOf(Integer.parseInt(StrUtils.setZeroString(mAuthorInfo.getFollowCount())) - 1));
            }
            tv_attention_count.setText(UIUtils.getPvNum(mAuthorInfo.getFollowCount()));
        }
    }

    /**
     * A changed login re-reads the viewer's info; getMyInfoSuccess then reruns setData, so block
     * status and profile match the new account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(RefreshLoginInfoEvent event) {
        mPresenter.getMyInfo();
    }

    @Subscribe
    public void sendBlackName(SendBalckEvent event) {
        if (event.isSuccess) {
            ToastUtil.showShort("拉黑成功");
            // The relation "0" broadcast for a block is posted by the blocking screen's share
            // callback, and only when the author was followed.
            isBlackName = true;
        } else {
            isBlackName = false;
        }
    }

    /**
     * Layout shared with the viewer's own profile page, which is why initView switches some rows
     * on and off.
     */
    @Override
    protected int getRootView() {
        return R.layout.fragment_mine;
    }

    /**
     * Inside MainActivity each time the page becomes visible reloads from the current ids; hiding
     * stores the last ids and hides the pager, and the null checks cover calls made before the
     * views are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (activity instanceof MainActivity) {
                setData();
            }
            if (viewpage != null)
                viewpage.setVisibility(View.VISIBLE);
        } else {
            lastMediaId = mediaId;
            lastMediaType = mediaType;
            if (viewpage != null)
                viewpage.setVisibility(View.GONE);
        }
    }

    /**
     * Clears every header field to placeholders so the old author is not shown while the next one
     * loads.
     */
    private void setEmptyView() {
        Glide.with(activity).load(R.drawable.ic_my_avatar).into(iv_avatar);
        Glide.with(activity).load(R.drawable.ic_my_avatar).into(iv_avatar_bar);
        tv_nick_name.setText("");
        tv_nickname_bar.setText("");
        tv_sex.setText("");
        rl_address.setVisibility(View.GONE);
        rl_age.setVisibility(View.GONE);
        tv_describe.setText(activity.getString(R.string.much_content));
        tv_play_count.setText("0");
        tv_attention_count.setText("0");
        tv_fans_count.setText("0");
    }

    /**
     * Adds one to the total play count of the shown author when the event's ids match it, and
     * displays it through getPvNum.
     */
    @Subscribe
    public void refreshVideoPVNum(RefreshArticleNumEvent event) {
        if (event != null) {
            if (mAuthorInfo != null && event.mediaType.equals(mAuthorInfo.getMediaType()) && (event.mediaId.equals(mAuthorInfo.getMediaId()) || event.pgcId.equals(mAuthorInfo.getMediaId()))) {
                mAuthorInfo.setTotalVideoPlayCount(String.valueOf(Integer.parseInt(StrUtils.setZeroString(mAuthorInfo.getTotalVideoPlayCount())) + 1));
                tv_play_count.setText(UIUtils.getPvNum(mAuthorInfo.getTotalVideoPlayCount()));
            }
        }
    }

    /**
     * isSuccess true fixes the header by clearing its scroll flags; false lets it scroll and
     * collapse until only the toolbar remains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noVideoDialog(PersonalVideoNumEvent personalVideoNumEvent) {
        if (personalVideoNumEvent.isSuccess) {
            if (mAppBar != null) {
                View childAt = mAppBar.getChildAt(0);
                mAppBarParams = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
                mAppBarParams.setScrollFlags(0);
                childAt.setLayoutParams(mAppBarParams);
            }
        } else {
            if (mAppBar != null) {
                View childAt = mAppBar.getChildAt(0);
                mAppBarParams = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
                mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                childAt.setLayoutParams(mAppBarParams);
            }
        }
    }

    /**
     * Unregisters here rather than in onDestroyView, so events keep arriving for as long as the
     * fragment instance lives.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
