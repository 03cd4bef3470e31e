/*
 * Shows one video item in a swipeable feed: a newInstance factory sets the host activity and item
 * bean, initData copies the bean into the bound views, and preLoad starts or gates playback
 * whenever the fragment becomes visible. Like, follow, comment, collect, share-menu, product and
 * location actions either open another screen or go to the presenter. The presenter's callbacks
 * change the shared bean and views, then post EventBus events carrying the bean and currentItem so
 * other screens can sync the same item. preLoad runs from both setUserVisibleHint and
 * onViewCreated because the visibility hint can arrive before the views are bound.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.Product;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.event.MyVideoRefreshEvent;
import ai.talbevan.haike.event.RefreshHomeCEvent;
import ai.talbevan.haike.event.RefreshLoginInfoEvent;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.event.UpdateVideoActionEvent;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.commodity.CommodityActivity;
import ai.talbevan.haike.ui.home.VideoDetailsActivity;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.more.MoreShareFragment;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.nearby.NearByActivity;
import ai.talbevan.haike.utils.DataFilteringUtils;
import ai.talbevan.haike.utils.DistanceUtils;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.LogShow;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.UserPersist;
import ai.talbevan.haike.widget.RoundAngleImageView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;
import ai.talbevan.haike.widget.banner.BannerPagerAdapter;
import ai.talbevan.haike.widget.customlive.JZMediaSystem;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.common.utils.DensityUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoFragment extends BaseFragment<HomeVideoPresenter> implements HomeVideoView {

    /**
     * Player view; preLoad starts it, and its double-tap callbacks are set in setListener.
     */
    @BindView(R.id.jzvdstd)
    HomeJzvdstd jzvdStd;

    @BindView(R.id.iv_attention_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.hs_lables)
    RecyclerView recyclerLables;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.cl_location)
    ConstraintLayout cl_location;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.constraintlayout)
    ConstraintLayout constraintlayout;
    @BindView(R.id.vp_share)
    ShareBanner vpShare;
    @BindView(com.aliyun.svideo.record.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.like_lottie)
    LottieAnimationView likeLottie;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_come_num)
    TextView tvComeNum;
    @BindView(R.id.lottie_double)
    LottieAnimationView lottieDouble;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.ll_commodity)
    RelativeLayout llCommodity;
    @BindView(R.id.iv_product)
    RoundAngleImageView ivProduct;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.attention_lottie)
    LottieAnimationView attentionLottie;
    @BindView(R.id.bottom_comment_group)
    Group bottomWriteComment;
    /**
     * Item shown by this page, set only by the two bean-taking factories; when it is null,
     * initData, videoLike, sendShareDialog and refreshRelation do nothing.
     */
    private BaseSearchBean homeVideoCBean;

    /**
     * Last value passed to setUserVisibleHint; read by preLoad and by the product-card animation
     * listener.
     */
    private boolean isVisible;
    /**
     * When true, the bottom comment group is shown and preLoad skips the grandparent-visibility
     * check; when false, playback also needs the grandparent fragment to be visible.
     */
    private boolean showBottom;

    private LablseAdapter lablseAdapter;

    Unbinder unbinder;
    /**
     * Rebuilt by addShare right before each share menu opens, so entries never pile up across
     * opens.
     */
    List<String> mShareList = new ArrayList<>();
    /**
     * Copies of the bean's collect and like flags, handed to the share menu; articleLikeSuccess
     * compares isLike with the new state to decide whether the count changes.
     */
    private boolean isCollect = false;
    private boolean isLike = false;
    /**
     * Feed position sent in every UpdateVideoActionEvent; stays -1 unless the index-taking factory
     * was used.
     */
    private int currentItem = -1;

    private boolean sendVideoPlayStatistics = false;

    /**
     * Play count sent with the video-end statistic.
     */
    private int playTimes = 0;

    @Override
    protected HomeVideoPresenter createPresenter() {
        return new HomeVideoPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initView() {
        // Points the Lottie views at the "images" asset folder so animations that use bitmap
        // layers can find their frames.
        initViewpager();
        showBottom(showBottom);
        likeLottie.setImageAssetsFolder("images");
        attentionLottie.setImageAssetsFolder("images");

    }

    @Override
    protected void initData() {
        // Every view update below needs the bean, so nothing is filled for a page created without
        // one.
        if (homeVideoCBean != null) {
            // The last cover is used as the poster, e.g. with three covers, index 2 is loaded.
            if (homeVideoCBean.getCover() != null && homeVideoCBean.getCover().size() > 0 && homeVideoCBean.getCover().get(homeVideoCBean.getCover().size() - 1) != null) {
                GlideUtils.loadHome(mActivity, homeVideoCBean.getCover().get(homeVideoCBean.getCover().size() - 1), jzvdStd.posterImageView, 4);
            }
            if (homeVideoCBean.getVideo() != null && homeVideoCBean.getVideo().size() > 0) {
                // Only the first video entry is played, through the JZMediaSystem engine.
                jzvdStd.setUp(String.valueOf(homeVideoCBean.getVideo().get(0).getUrl()), "", 0, JZMediaSystem.class);
            }

            String showType = homeVideoCBean.getShowType();
            // A non-empty title is styled by showType; the "ST002" type still gets an empty styled
            // title shown; otherwise the title is INVISIBLE, so it keeps its layout space.
            if (!TextUtils.isEmpty(homeVideoCBean.getTitle())) {
                tvTitle.setVisibility(View.VISIBLE);
                String title = homeVideoCBean.getTitle();
                UIUtils.setSpannableString(mActivity, tvTitle, title, showType);
            } else if ("ST002".equals(showType)) {
                UIUtils.setSpannableString(mActivity, tvTitle, "", showType);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.INVISIBLE);
            }

            // Country is preferred over city as the place name, and the distance runs from the
            // saved user location to the bean's coordinates after string-to-double parsing; the
            // location cluster ends up INVISIBLE in all three branches.
            if (!TextUtils.isEmpty(homeVideoCBean.getCountry())) {
                tvCity.setText(homeVideoCBean.getCountry());
                cl_location.setVisibility(View.INVISIBLE);
                tvDistance.setText(DistanceUtils.getDistance(UserPersist.getTencentLocation().getLat(), UserPersist.getTencentLocation().getLng(),
                        DataFilteringUtils.str2double(homeVideoCBean.getLatitude()), DataFilteringUtils.str2double(homeVideoCBean.getLongitude())));
            } else if (!TextUtils.isEmpty(homeVideoCBean.getCity())) {
                tvCity.setText(homeVideoCBean.getCity());
                cl_location.setVisibility(View.INVISIBLE);
                tvDistance.setText(DistanceUtils.getDistance(UserPersist.getTencentLocation().getLat(), UserPersist.getTencentLocation().getLng(),
                        DataFilteringUtils.str2double(homeVideoCBean.getLatitude()), DataFilteringUtils.str2double(homeVideoCBean.getLongitude())));
            } else {
                cl_location.setVisibility(View.INVISIBLE);
            }

            String name = homeVideoCBean.getMediaName();
            if (!TextUtils.isEmpty(name)) {
                tvName.setText("@" + name);
                tvName.setVisibility(View.VISIBLE);
            } else {
                tvName.setVisibility(View.INVISIBLE);
            }
            tvLikeNum.setText(StrUtils.setNumString(homeVideoCBean.getUpCount()));
            // Progress 1 holds the like animation on its last frame (liked) and 0 on its first
            // frame, so no animation plays while filling the page.
            if (homeVideoCBean.getUp()) {
                isLike = true;
            } else {
                isLike = false;
            }
            if (homeVideoCBean.getUp()) {
                likeLottie.setProgress(1f);
            } else {
                likeLottie.setProgress(0f);
            }
            tvCommentNum.setText(StrUtils.setNumString(homeVideoCBean.getCommentCount()));
            tvShareNum.setText(StrUtils.setNumString(homeVideoCBean.getShareCount()));
            isCollect = homeVideoCBean.getCollect();
            tvComeNum.setVisibility(View.GONE);
            Glide.with(mActivity).load(homeVideoCBean.getMediaIcon()).into(ivAvatar);

            // The follow button shows for follow types "0" and "3" or an empty type; the author
            // and blacklist checks below run later so that their GONE wins over this.
            if (!TextUtils.isEmpty(homeVideoCBean.getFollowType())) {
                ivAttention.setVisibility("0".equals(homeVideoCBean.getFollowType()) || "3".equals(homeVideoCBean.getFollowType()) ? View.VISIBLE : View.INVISIBLE);
            } else {
                ivAttention.setVisibility(View.VISIBLE);
            }

            if (UIUtils.isAuthor(homeVideoCBean.getMediaType(), homeVideoCBean.getMediaId(), homeVideoCBean.getPgcId())) {
                ivAvatar.setClickable(false);
                ivAttention.setVisibility(View.GONE);
                jzvdStd.canScrollHorizontally(1);
            }

            if (homeVideoCBean.getBlack()) {
                ivAttention.setVisibility(View.GONE);
            }

            List<Product> products = homeVideoCBean.getRelatedGoods();

            // The product card slides 238dp to the right over one second; if the page is hidden
            // when the slide ends, the listener snaps it back to 0 at once.
            if (products != null && products.size() > 0) {
                llCommodity.setVisibility(View.VISIBLE);
                ViewPropertyAnimator animate = llCommodity.animate();
                animate.translationX(ScreenUtils.dp2px(mActivity, 238)).setDuration(1000).start();
                animate.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!isVisible) {
                            animate.translationX(ScreenUtils.dp2px(mActivity, 0)).setDuration(1).start();
                        }

                    }
                });

                // Only the first related product is shown, and a click opens that same product.
                tvProductTitle.setText(products.get(0).getTitle());
                tvProductPrice.setText(("¥ " + products.get(0).getSalePrice()));
                Glide.with(mActivity).load(products.get(0).getCover()).into(ivProduct);
            } else {
                llCommodity.setVisibility(View.GONE);
            }


        }
        // Tags go in a horizontal list with a 10dp MyItemDecoration between items.
        if (homeVideoCBean != null && homeVideoCBean.getCategory() != null && homeVideoCBean.getCategory().size() > 0) {

            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            lablseAdapter = new LablseAdapter(mActivity, this.homeVideoCBean.getCategory());
            recyclerLables.setAdapter(lablseAdapter);
            recyclerLables.setLayoutManager(layoutManager);
            recyclerLables.addItemDecoration(new MyItemDecoration(DensityUtil.dip2px(mActivity, 10)));

        }
    }

    /**
     * Highlights the tag at the given child index with a gradient from opaque to translucent
     * white, and resets the child before it to solid white. getChildAt works on attached child
     * views, not adapter positions, and returns null out of range, so index 0 skips the reset
     * step. Each item must be a LinearLayout whose first child is a LinearLayout holding a
     * TextView at index 1, or the casts throw.
     */
    private void updateShadow(int lastItemPosition) {
        if (lastItemPosition < homeVideoCBean.getRelatedTopic().size()) {
            // 设置当前项样式
            LinearLayout item = (LinearLayout) recyclerLables.getChildAt(lastItemPosition);
            if (item != null) {
                LinearLayout rl = (LinearLayout) item.getChildAt(0);
                rl.setBackgroundResource(R.drawable.shape_labellist_bg);
                TextView textView = (TextView) rl.getChildAt(1);
                LinearGradient linearGradient = new LinearGradient(0, 0, textView.getMeasuredWidth(), 0, Color.parseColor("#ffffffff"),
                        Color.parseColor("#33ffffff"), Shader.TileMode.CLAMP);
                textView.getPaint().setShader(linearGradient);
                textView.invalidate();
            }
            // 恢复上一项样式
            LinearLayout upItem = (LinearLayout) recyclerLables.getChildAt(lastItemPosition - 1);
            if (upItem != null) {
                LinearLayout rl1 = (LinearLayout) upItem.getChildAt(0);
                rl1.setBackgroundResource(R.drawable.bg_label_shape);
                TextView itemTv = (TextView) rl1.getChildAt(1);
                LinearGradient linearGradient1 = new LinearGradient(0, 0, itemTv.getMeasuredWidth(), 0, Color.parseColor("#ffffffff"),
                        Color.parseColor("#ffffffff"), Shader.TileMode.CLAMP);
                itemTv.getPaint().setShader(linearGradient1);
                itemTv.invalidate();
            }
        }
    }

    /**
     * The share banner auto-scrolls with a 1200 ms interval and a 1200 ms scroll; tapping any page
     * opens the share menu, or a toast when there is no bean.
     */
    private void initViewpager() {
        ShareBannerAdapter bannerAdapter = new ShareBannerAdapter(getContext());
        bannerAdapter.setOnItemClickListener(new BannerPagerAdapter.onItemClickListener() {
            @Override
            public void onClick(int position) {
                if (homeVideoCBean == null) {
                    ToastUtil.showShort("无数据");
                } else {
                    sendShareDialog();
                }
            }
        });

        vpShare.setAdapter(bannerAdapter);
        vpShare.setTime(1200);
        vpShare.setScrollDuration(1200);
        vpShare.startAutoPlay();

    }

    /**
     * Handles all clicks bound from the layout; most branches dereference homeVideoCBean directly.
     */
    @OnClick({R.id.iv_comment, R.id.bottom_comment, R.id.cl_location, R.id.tv_title, R.id.iv_attention, R.id.like_lottie, R.id.iv_attention_avatar, R.id.vp_share, R.id.ll_commodity})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.cl_location:
                Intent nearByIntent = new Intent(getActivity(), NearByActivity.class);
                // The author id text goes through StrUtils.setZeroString before Long.parseLong,
                // which throws on non-numeric text.
                nearByIntent.putExtra("author_id", Long.parseLong(StrUtils.setZeroString(UIUtils.getMediaOrPgcId(homeVideoCBean))));
                nearByIntent.putExtra("longitude", homeVideoCBean.getLongitude());
                nearByIntent.putExtra("latitude", homeVideoCBean.getLatitude());
                nearByIntent.putExtra("country_code", homeVideoCBean.getCountryCode());
                nearByIntent.putExtra("city_code", homeVideoCBean.getCityCode());

                if (!TextUtils.isEmpty(homeVideoCBean.getCountry())) {
                    nearByIntent.putExtra("city", homeVideoCBean.getCountry());
                } else {
                    nearByIntent.putExtra("city", homeVideoCBean.getCity());
                }
                startActivity(nearByIntent);
                break;
            case R.id.bottom_comment:
            case R.id.iv_comment:
                // Logged-out users are sent to login first, as in the follow and like branches.
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    // An empty content type is filled with "CT008" on the shared bean before the
                    // dialog gets it; posting the comment notifies the feed entry at currentItem.
                    if (TextUtils.isEmpty(homeVideoCBean.getContentType())) {
                        homeVideoCBean.setContentType("CT008");
                    }
                    CommentDialogFragment.newInstance(getContext(), homeVideoCBean).setCommentListener(() -> {
                        EventBus.getDefault().post(new UpdateVideoActionEvent(homeVideoCBean, currentItem));
                    }).show(getFragmentManager(), "msg_comment");
                }
                break;
            case R.id.iv_attention:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    if (homeVideoCBean.getBlack()) {
                        ToastUtil.showShort("黑名单用户无法操作");
                    } else {
                        // The result comes back through followSuccess or followFail.
                        mPresenter.followAuthor(homeVideoCBean);
                    }
                }
                break;
            case R.id.iv_attention_avatar:
                intoAuthor(homeVideoCBean);
                break;
            case R.id.like_lottie:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    // "icon" tells the presenter that the like came from the button; a double tap
                    // sends "double".
                    videoLike("icon");
                }
                break;
            case R.id.ll_commodity:
                Intent productIntent = new Intent(mActivity, CommodityActivity.class);
                productIntent.putExtra("skuNo", homeVideoCBean.getRelatedGoods().get(0).getSkuNo());
                startActivity(productIntent);
                break;
            case R.id.tv_title:
                // On a follow from the title dialog, this repeats followSuccess's event sequence,
                // but it shows the follow button for type "0" only, then hides it when the item
                // belongs to the logged-in user.
                VideoTitleDetailDialogFragment.newInstance(getContext(), homeVideoCBean).setCommentListener(new VideoTitleDetailDialogFragment.VideoDetailListener() {
                    @Override
                    public void attentionSucess(String s) {
                        EventBus.getDefault().postSticky(new RefreshLoginInfoEvent(null));
                        homeVideoCBean.setFollowType(s);
                        EventBus.getDefault().postSticky(new RefreshHomeCEvent(homeVideoCBean));
                        EventBus.getDefault().post(new UpdateVideoActionEvent(homeVideoCBean, currentItem));
                        EventBus.getDefault().post(new RefreshRelationEvent(homeVideoCBean.getMediaId(), homeVideoCBean.getPgcId(), homeVideoCBean.getMediaType(), homeVideoCBean.getFollowType()));
                        if (!TextUtils.isEmpty(homeVideoCBean.getFollowType())) {
                            ivAttention.setVisibility("0".equals(homeVideoCBean.getFollowType()) ? View.VISIBLE : View.INVISIBLE);
                        } else {
                            ivAttention.setVisibility(View.VISIBLE);
                        }

                        // 判断是否是自己的视频
                        if (MyInfoManager.getUserInfo() != null && UIUtils.getMediaOrPgcId(homeVideoCBean).equals(MyInfoManager.getUserInfo().getMediaId())) {
                            ivAvatar.setClickable(false);
                            ivAttention.setVisibility(View.GONE);
                        }
                    }
                }).show(getFragmentManager(), "video_detail");
                break;
            case R.id.vp_share:
                // Banner taps are handled by the adapter listener set in initViewpager, not here.
                Toast.makeText(getContext(), "分享", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    private void intoAuthor(BaseSearchBean bean) {
        if (bean == null) return;
        JumpUtils.intoPersonPage(mActivity, bean, bean.getMediaId(), bean.getPgcId(), bean.getMediaType(), null);
    }

    @Override
    protected void setListener() {
        // A double tap likes the video only when the user is logged in and the item is not already
        // liked, but the heart animation always plays. Its top-left corner is placed 150dp up and
        // left of the touch point, e.g. at rawX 600 on a 3x screen the left margin is 600 - 450 =
        // 150.
        jzvdStd.setVideoFragmentHelper(new HomeJzvdstd.VideoFragmentHelper() {
            @Override
            public void onCLickPause() {


            }

            @Override
            public void onCLickItem() {
            }

            @Override
            public void onDoubleClick(int rawX, int rawY) {
                if (MyInfoManager.getUserInfo() != null) {
                    if (!homeVideoCBean.getUp()) {
                        videoLike("double");
                    }
                }
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lottieDouble.getLayoutParams();
                params.leftMargin = rawX - DensityUtil.dip2px(getContext(), 150);
                params.topMargin = rawY - DensityUtil.dip2px(getContext(), 150);
                lottieDouble.setLayoutParams(params);
                lottieDouble.playAnimation();
            }

            @Override
            public void onLongClick() {
            }
        });
    }

    /**
     * Lottie view with the double-click animation; an instance added to container removes itself
     * when its animation ends.
     */
    class DoubleClickLottie extends LottieAnimationView {

        public DoubleClickLottie(Context context) {
            super(context);
            initAnimation();

        }

        public DoubleClickLottie(Context context, AttributeSet attrs) {
            super(context, attrs);
            initAnimation();
        }

        private void initAnimation() {
            setAnimation("home_double_click.json");
            setImageAssetsFolder("images");

            addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    container.removeView(DoubleClickLottie.this);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    /**
     * Items whose status is set but not "1" show a toast, as do blacklisted items; an empty status
     * counts as allowed. Only then does the like request go to the presenter, which answers
     * through articleLikeSuccess or articleLikeFail.
     */
    private void videoLike(String likeType) {
        if (homeVideoCBean != null) {
            if (!TextUtils.isEmpty(homeVideoCBean.getStatus()) && !"1".equals(homeVideoCBean.getStatus())) {
                ToastUtil.showShort("审核通过后可进行此操作");
            } else {
                if (homeVideoCBean.getBlack()) {
                    ToastUtil.showShort("黑名单用户无法操作");
                } else {
                    mPresenter.videoLike(homeVideoCBean, likeType);
                }
            }
        }

    }

    /**
     * Each factory sets mActivity directly and casts the activity to BaseActivity, so the activity
     * passed must be one.
     */
    public static VideoFragment newInstance(Activity context) {
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.mActivity = (BaseActivity) context;
        return videoFragment;
    }

    public static VideoFragment newInstance(Activity context, boolean showBottom) {
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.mActivity = (BaseActivity) context;
        videoFragment.showBottom = showBottom;
        return videoFragment;
    }

    /**
     * Only this factory sets currentItem, so events from other instances carry -1.
     */
    public static VideoFragment newInstance(Activity context, boolean showBottom, BaseSearchBean homeVideoBean, int index) {
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.mActivity = (BaseActivity) context;
        videoFragment.showBottom = showBottom;
        videoFragment.homeVideoCBean = homeVideoBean;
        videoFragment.currentItem = index;
        return videoFragment;
    }

    public static VideoFragment newInstance(FragmentActivity context, boolean showBottom, BaseSearchBean homeVideoBean) {
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.mActivity = (BaseActivity) context;
        videoFragment.showBottom = showBottom;
        videoFragment.homeVideoCBean = homeVideoBean;
        return videoFragment;
    }

    /**
     * The stored hint drives preLoad, the end-of-play statistic on hide and the product card's
     * position. When the page becomes visible, the card slides 238dp over 400 ms; when it is
     * hidden, the card snaps back to 0 in 1 ms, ready for the next slide-in.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        preLoad();

        if (!isVisible) {
            if (homeVideoCBean != null && jzvdStd != null) {
                // Play length is parsed from the player's current-time label text.
                SCStatistics.videoEndTrack(homeVideoCBean, UIUtils.getPlayLength(jzvdStd.currentTimeTextView.getText().toString()), playTimes);

            }
        }
        if (llCommodity != null && llCommodity.getVisibility() == View.VISIBLE) {
            if (isVisible) {
                llCommodity.animate().translationX(ScreenUtils.dp2px(mActivity, 238)).setDuration(400).start();
            } else {
                llCommodity.animate().translationX(ScreenUtils.dp2px(mActivity, 0)).setDuration(1).start();
            }
        }



    }

    /**
     * Views may not be bound yet when the hint arrives, hence the null check; onViewCreated calls
     * this again once they are. The Wi-Fi tip is shown instead of playing when the device is off
     * Wi-Fi and JzvdStd's static flag says the tip has not been shown yet.
     */
    @Override
    public void preLoad() {
        if (jzvdStd != null) {
            if (isVisible) {
                if (!showBottom) {
                    // In the nested case, the page plays only if the fragment two levels up is
                    // also visible to the user.
                    if (getParentFragment() != null && getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment().getUserVisibleHint()) {
                        if (!JZUtils.isWifiConnected(mActivity) && !JzvdStd.WIFI_TIP_DIALOG_SHOWED) {
                            LogShow.d("wifi==4=");
                            jzvdStd.showWifiDialog();
                        } else {
                            jzvdStd.startVideo();
                        }
                    }
                } else {
                    if (!JZUtils.isWifiConnected(mActivity) && !JzvdStd.WIFI_TIP_DIALOG_SHOWED) {
                        jzvdStd.showWifiDialog();
                    } else {
                        jzvdStd.startVideo();
                    }
                }

            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preLoad();
    }

    /**
     * Builds the share payload from the bean, using the first cover or a fixed fallback image and
     * a share link made of API_SHARE_VIDEO plus the item id. Then it opens the share menu, whose
     * string keys route back to like, comment, collect, not-interested or delete.
     */
    private void sendShareDialog() {
        if (homeVideoCBean == null) {
            return;
        }
        addShare();
        ShareBean bean;
        bean = new ShareBean(homeVideoCBean.getAuditStatus(), true, DataFilteringUtils.str2int(homeVideoCBean.getContentType()), homeVideoCBean.getId(), homeVideoCBean.getTitle(),
                (homeVideoCBean.getCover() != null && homeVideoCBean.getCover().size() > 0) ? homeVideoCBean.getCover().get(0) : "http://media.example/video/images/logo.png", homeVideoCBean.getSummary(),
                RequestDataManager.API_SHARE_VIDEO + homeVideoCBean.getId(), "HKBBTVSSK", homeVideoCBean.getContentType(), homeVideoCBean.getMediaId()
                , homeVideoCBean.getPgcId(), homeVideoCBean.getMediaType());
        MoreShareFragment.newInstance(bean).setOnlyShare(false).setBaseSearchBean(homeVideoCBean).setShareClickListener(s -> {
            if ("like".equals(s)) {
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    videoLike("icon");
                }
            } else if ("comment".equals(s)) {
                CommentDialogFragment.newInstance(getContext(), homeVideoCBean).show(getFragmentManager(), "msg_comment");
            } else if ("collect".equals(s)) {
                // Collecting uses the same approval-status check as videoLike, but without the
                // login or blacklist checks.
                if (!TextUtils.isEmpty(homeVideoCBean.getStatus()) && !"1".equals(homeVideoCBean.getStatus())) {
                    ToastUtil.showShort("审核通过后可进行此操作");
                } else {
                    mPresenter.articleCollect(homeVideoCBean);
                }
            } else if ("unInterest".equals(s)) {
                mPresenter.unInsterest(homeVideoCBean.getId());
            } else if ("delete".equals(s)) {
                mPresenter.deleteMyVideo(homeVideoCBean);

            }
        }).setShareList(mShareList).isCollect(isCollect).isLike(isLike).show(getChildFragmentManager(), "video_share");
    }

    /**
     * Authors get "delete", others "report" and "unInterest"; all get comment, like and collect.
     * For an author the list is delete, comment, like, collect.
     */
    private void addShare() {
        mShareList.clear();
        if (UIUtils.isAuthor(homeVideoCBean)) {
            mShareList.add("delete");
        } else {
            mShareList.add("report");
            mShareList.add("unInterest");
        }
        mShareList.add("comment");
        mShareList.add("like");
        mShareList.add("collect");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; ButterKnife binds the fields to it here, and
        // onDestroyView releases the binding.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only ever shows the group; false leaves the layout's own visibility.
     */
    public void showBottom(boolean showBottom) {
        if (showBottom) {
            bottomWriteComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The argument is the collect state before the toggle, so the new state is its negation, e.g.
     * false becomes collected, with the success toast. The bean is updated before the events are
     * posted, so listeners see the new flag.
     */
    @Override
    public void articleCollectSuccess(boolean isColle) {
        isCollect = !isColle;
        homeVideoCBean.setCollect(!isColle);
        EventBus.getDefault().postSticky(new RefreshHomeCEvent(homeVideoCBean));
        UIUtils.showToast(isCollect ? "收藏成功" : "取消收藏成功");
        EventBus.getDefault().post(new UpdateVideoActionEvent(homeVideoCBean, currentItem));
    }

    /**
     * Starts playback as if the user tapped the start button; any exception is printed and
     * ignored.
     */
    public void playClick() {
        try {
            jzvdStd.startButton.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True means uncollecting failed, false means collecting failed.
     */
    @Override
    public void articleCollectFail(boolean isCollect) {
        ToastUtil.showShort(isCollect ? "取消收藏失败" : "收藏失败");
    }

    /**
     * The argument is the new like state. The count changes only when it differs from isLike, e.g.
     * unliked with count "12" becomes "13"; an unlike at count "0" stays "0". The flags, label and
     * events are then updated from the bean.
     */
    @Override
    public void articleLikeSuccess(boolean isSuccess) {
        UIUtils.showToast(isSuccess ? "点赞成功" : "已取消点赞");
        if (isSuccess) {
            likeLottie.playAnimation();
            if (isLike != isSuccess) {
                homeVideoCBean.setUpCount("" + (DataFilteringUtils.str2int(homeVideoCBean.getUpCount()) + 1));
            }

        } else {
            if (isLike != isSuccess) {
                likeLottie.setProgress(0f);
                if (DataFilteringUtils.str2int(homeVideoCBean.getUpCount()) > 0) {
                    homeVideoCBean.setUpCount("" + (DataFilteringUtils.str2int(homeVideoCBean.getUpCount()) - 1));
                }
            }

        }
        isLike = isSuccess;
        homeVideoCBean.setUp(isSuccess);
        tvLikeNum.setText(homeVideoCBean.getUpCount());
        EventBus.getDefault().postSticky(new RefreshHomeCEvent(homeVideoCBean));
        EventBus.getDefault().post(new UpdateVideoActionEvent(homeVideoCBean, currentItem));

    }

    @Override
    public void articleLikeFail(boolean isSuccess) {
        UIUtils.showToast(isSuccess ? "点赞失败，请重试" : "取消点赞失败，请重试");
    }

    /**
     * Swaps the follow button for the follow animation and stores the server's follow type on the
     * bean. Then it posts the login-info, home, feed-item and relation events, so every screen
     * showing this author can update.
     */
    @Override
    public void followSuccess(AttentionBean attentionBean) {
        UIUtils.showToast("关注成功");
        attentionLottie.setVisibility(View.VISIBLE);
        ivAttention.setVisibility(View.INVISIBLE);
        attentionLottie.playAnimation();
        EventBus.getDefault().postSticky(new RefreshLoginInfoEvent(null));
        homeVideoCBean.setFollowType(attentionBean.getAttentionType());
        EventBus.getDefault().postSticky(new RefreshHomeCEvent(homeVideoCBean));
        EventBus.getDefault().post(new UpdateVideoActionEvent(homeVideoCBean, currentItem));
        EventBus.getDefault().post(new RefreshRelationEvent(homeVideoCBean.getMediaId(), homeVideoCBean.getPgcId(), homeVideoCBean.getMediaType(), homeVideoCBean.getFollowType()));

    }

    @Override
    public void followFail() {
        UIUtils.showToast("关注失败");

    }

    @Override
    public void unInsterestError() {
        ToastUtil.showShort("不感兴趣失败");
    }

    /**
     * showBottom goes in the event so the receiver can tell which kind of host produced it.
     */
    @Override
    public void unInsterestSuccess(Object o) {
        ToastUtil.showShort("不感兴趣成功");
        EventBus.getDefault().post(new UnInterestedEvent(showBottom));
    }

    @Override
    public void deleteMyVideoFail() {

    }

    /**
     * In the details screen, the list of the user's own videos is told to refresh and the screen
     * closes; elsewhere UnInterestedEvent is reused so the feed drops the item.
     */
    @Override
    public void deleteMyVideoSuccess(BaseSearchBean baseSearchBeans) {
        if (mActivity instanceof VideoDetailsActivity) {
            EventBus.getDefault().post(new MyVideoRefreshEvent(MyVideoRefreshEvent.REFRESH_MY_VIDEO, 1, null, null));
            getActivity().finish();
        } else {
            EventBus.getDefault().post(new UnInterestedEvent(showBottom));
        }
    }

    /**
     * Applies a follow change made elsewhere when the media type matches and either the media id
     * or the pgc id matches. The button rule is the same as in initData.
     */
    public void refreshRelation(RefreshRelationEvent event) {

        if (homeVideoCBean == null) {
            return;
        }
        if (event != null && event.mediaType.equals(homeVideoCBean.getMediaType())) {
            if (event.mediaId.equals(homeVideoCBean.getMediaId()) || event.pgcId.equals(homeVideoCBean.getPgcId())) {
                homeVideoCBean.setFollowType(event.relationType + "");
                if (!TextUtils.isEmpty(homeVideoCBean.getFollowType())) {
                    ivAttention.setVisibility("0".equals(homeVideoCBean.getFollowType()) || "3".equals(homeVideoCBean.getFollowType()) ? View.VISIBLE : View.INVISIBLE);
                } else {
                    ivAttention.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sends the same end-of-play statistic as the hide path in setUserVisibleHint, for callers
     * that end playback another way.
     */
    public void videoEnd() {
        if (homeVideoCBean != null && jzvdStd != null) {
            SCStatistics.videoEndTrack(homeVideoCBean, UIUtils.getPlayLength(jzvdStd.currentTimeTextView.getText().toString()), playTimes);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
