/*
 * Supplies RecyclerView pages that each show one BaseSearchBean as a full-page video player, with
 * author, title, location, labels, related product and circle, plus like, comment, follow and
 * share controls; an item whose content type is CT017 gets the live layout instead and opens
 * LiveRoomActivity. A full bind hands the item and its position to PagerVideoHolder.setData, which
 * fills the views, sets the player source and auto-plays only on the adapter's very first bind. A
 * bind with payloads goes to the payload setData, which only refreshes the follow button. Clicks
 * reach click(), which opens activities and dialogs or sends requests through RequestDataManager;
 * their callbacks update the holder's flags and the shared bean, post EventBus events and notify
 * the optional HomeView. setUserVisible is the outside entry that plays or pauses a page as it
 * becomes visible or hidden.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.Product;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.event.MyVideoRefreshEvent;
import ai.talbevan.haike.event.RefreshCollectEvent;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.event.TransitIntent;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.net.livedata.BaseViewModel;
import ai.talbevan.haike.ui.circle.circledetail.CircleDetailActivity;
import ai.talbevan.haike.ui.commodity.CommodityActivity;
import ai.talbevan.haike.ui.home.HomeView;
import ai.talbevan.haike.ui.home.VideoDetailsActivity;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.more.MoreShareFragment;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.nearby.NearByActivity;
import ai.talbevan.haike.utils.BlurTransformation;
import ai.talbevan.haike.utils.DataFilteringUtils;
import ai.talbevan.haike.utils.DistanceUtils;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.JumpUtils;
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
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.BoldTextView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PagerVideoAdapter extends RecyclerView.Adapter<PagerVideoAdapter.PagerVideoHolder> {
    /**
     * The caller's list is kept by reference; getItemCount and every bind read it directly, so the
     * caller must notify the adapter after changing it.
     */
    private List<BaseSearchBean> homeVideoBeanList;
    private FragmentManager fragmentManager;
    /**
     * Used as the context for inflation, image loads and intents, as the host whose ViewModelStore
     * the like path uses, and as the screen the delete path finishes; onCreateViewHolder returns
     * null when it is null.
     */
    private AppCompatActivity mActivty;
    /**
     * Belongs to the adapter, not to each holder: only the first setData call across all holders
     * starts playback by itself, and the flag stays false after that.
     */
    private boolean firstAutoPlay = true;
    /**
     * Only the first constructor sets this; every use is null-checked, so with the second
     * constructor the item refresh and removal calls are skipped.
     */
    private HomeView homeView;
    /**
     * Only the second constructor sets this (it stays false otherwise). It is read once when each
     * holder is created, to show the bottom comment group, and it is sent inside every
     * UnInterestedEvent.
     */
    private boolean showBottom;

    public PagerVideoAdapter(AppCompatActivity mActivty, List<BaseSearchBean> homeVideoBeanList, FragmentManager fragviewpager, HomeView homeView) {
        this.mActivty = mActivty;
        this.homeVideoBeanList = homeVideoBeanList;
        this.fragmentManager = fragviewpager;
        this.homeView = homeView;
    }

    public PagerVideoAdapter(AppCompatActivity mActivty, List<BaseSearchBean> homeVideoBeanList, FragmentManager fragviewpager, boolean isShowBottom) {
        this.mActivty = mActivty;
        this.homeVideoBeanList = homeVideoBeanList;
        this.fragmentManager = fragviewpager;
        this.showBottom = isShowBottom;
    }


    @NonNull
    @Override
    public PagerVideoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (mActivty != null) {
            View inflate = LayoutInflater.from(mActivty).inflate(R.layout.fragment_test, viewGroup, false);
            return new PagerVideoHolder(inflate);
        }
        return null;

    }

    /**
     * An empty payload list falls back to the super call, which runs the two-argument bind below.
     * Otherwise only the first payload is read, as a Bundle carrying a follow_type string.
     */
    @Override
    public void onBindViewHolder(@NonNull PagerVideoHolder viewHolder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads);
        } else {
            viewHolder.setData(payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PagerVideoHolder viewHolder, int position) {
        // The position is stored on the holder and later tells HomeView which item to refresh or
        // remove.
        viewHolder.setData(homeVideoBeanList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return homeVideoBeanList.size();
    }

    /**
     * Holds the bound views plus state for the item it currently shows. When the holder is reused,
     * setData overwrites homeVideoBean, position, isLike and isCollect, but playState, playTimes
     * and sendVideoPlayStatistics keep their values from earlier items.
     */
    public class PagerVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.constraintlayout)
        ConstraintLayout constraintlayout;
        @BindView(R.id.jzvdstd)
        HomeJzvdstd jzvdStd;
        @BindView(R.id.iv_blur)
        ImageView ivBlur;
        @BindView(R.id.like_lottie)
        LottieAnimationView likeLottie;
        @BindView(R.id.iv_attention)
        ImageView ivAttention;
        @BindView(io.rong.imkit.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.attention_lottie)
        LottieAnimationView attentionLottie;
        @BindView(R.id.vp_share)
        ShareBanner vpShare;
        @BindView(R.id.bottom_comment_group)
        Group bottomWriteComment;
        @BindView(R.id.cl_location)
        ConstraintLayout cl_location;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_come_num)
        TextView tvComeNum;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_share_num)
        TextView tvShareNum;
        @BindView(R.id.iv_product)
        RoundAngleImageView ivProduct;
        @BindView(R.id.tv_product_title)
        TextView tvProductTitle;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;
        @BindView(R.id.ll_commodity)
        RelativeLayout llCommodity;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_attention_avatar)
        ImageView ivAvatar;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.image_circle)
        RoundAngleImageView imageCircle;
        @BindView(R.id.tv_circlename)
        TextView tvCirclename;
        @BindView(R.id.container)
        FrameLayout container;
        @BindView(R.id.lottie_double)
        LottieAnimationView lottieDouble;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.hs_lables)
        RecyclerView recyclerLables;
        @BindView(R.id.live_ing_one)
        LottieAnimationView liveIngOne;
        @BindView(R.id.live_state__bg)
        LinearLayout liveStateBg;
        @BindView(R.id.live_ing_two)
        LottieAnimationView liveIngTwo;
        @BindView(R.id.line_live)
        LinearLayout lineLive;
        @BindView(R.id.bold_text)
        BoldTextView boldText;
        @BindView(R.id.live_loading)
        LottieAnimationView liveLoading;
        @BindView(R.id.fl_title)
        FrameLayout flTitle;
        @BindView(R.id.iv_into_room)
        ImageView ivIntoRoom;
        Unbinder unbinder;
        /**
         * Rebuilt by addShare() before each share sheet opens; this same list instance is then
         * handed to the sheet.
         */
        List<String> mShareList = new ArrayList<>();
        private BaseSearchBean homeVideoBean;
        /**
         * Copies of the bean's collect and up flags, loaded in setData and passed to the share
         * sheet. articleLikeSuccess compares isLike with the new state to decide whether the like
         * count changes.
         */
        private boolean isCollect = false;
        private boolean isLike = false;
        private int currentItem = -1;
        private LablseAdapter lablseAdapter;
        /**
         * Whether this holder last switched the player on. playClick clicks the start button only
         * when the requested state differs from this, because that button toggles.
         */
        private boolean playState;
        private int position;
        /**
         * Makes the detail-view statistic go out only once per holder, on the first play-start
         * event.
         */
        private boolean sendVideoPlayStatistics = false;
        /**
         * Counts completed plays reported by the player's -2 status; it is sent with the play and
         * end statistics.
         */
        private int playTimes = 0;
        private boolean isVisible;

        /**
         * ButterKnife.bind must run first, because every later call uses the bound fields.
         * showBottom reads the adapter's field here, so the bottom group is set once per holder at
         * creation, not on each bind.
         */
        private PagerVideoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            boldText.setmTextboldwidth(2);
            initViewpager();
            showBottom(showBottom);
            // Lottie looks up the images used by these animations in the images asset folder.
            likeLottie.setImageAssetsFolder("images");
            attentionLottie.setImageAssetsFolder("images");
            setListener();
        }


        /**
         * Only payloads.get(0) is used, and it must be a Bundle or the cast fails. A missing
         * follow_type key yields null, which the String overload of setFollowType ignores.
         */
        private void setData(List<Object> payloads) {
            Bundle bundle = (Bundle) payloads.get(0);
            if (bundle != null) {
                String followType = bundle.getString("follow_type");
                setFollowType(followType);
            }
        }

        /**
         * Fills every view for one item, in this order: live or normal layout and player source,
         * cover, location, author, counts, follow state, product, labels, circle, and finally the
         * one-time auto play. With a null item only the labels, circle and auto-play steps run,
         * and the labels are cleared.
         */
        private void setData(BaseSearchBean baseSearchBean, int position) {
            this.homeVideoBean = baseSearchBean;
            this.position = position;
            if (baseSearchBean != null) {
                if (StrUtils.setString(baseSearchBean.getContentType()).equals("CT017")) {
                    setLiveVisible(true, baseSearchBean);
                    //设置视频源
                    if (homeVideoBean.getLiveChannel() != null && homeVideoBean.getLiveChannel().size() > 0) {
                        // Only the first live channel URL is used; with no channels setUp is
                        // skipped and no new source is set for this item.
                        jzvdStd.setUp(String.valueOf(homeVideoBean.getLiveChannel().get(0).getUrl()), "", 0, JZMediaSystem.class);
                    }
                } else {
                    setLiveVisible(false, baseSearchBean);
                    if (homeVideoBean.getVideo() != null && homeVideoBean.getVideo().size() > 0) {
                        jzvdStd.setUp(String.valueOf(homeVideoBean.getVideo().get(0).getUrl()), "", 0, JZMediaSystem.class);
                    }
                }
                //设置图片
                if (StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                    ivBlur.setVisibility(View.VISIBLE);
                    // The last element of the cover list is used: with covers [a, b, c] the
                    // blurred background loads c.
                    if (homeVideoBean.getCover() != null && homeVideoBean.getCover().size() > 0 && (homeVideoBean.getCover().get(homeVideoBean.getCover().size() - 1)) != null) {
                        Glide.with(mActivty).load((homeVideoBean.getCover().get(homeVideoBean.getCover().size() - 1)))
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 4)))
                                .into(ivBlur);
                    }
                    //播放直播加载动画
                    if (liveLoading != null) {
                        // The loading animation loops until the player reports playback start
                        // (status -1), where it is hidden and handed to the player.
                        liveLoading.setVisibility(View.VISIBLE);
                        liveLoading.setAlpha(0.8f);
                        liveLoading.playAnimation();
                        liveLoading.loop(true);
                    }
                } else {
                    ivBlur.setVisibility(View.GONE);
                    if (homeVideoBean.getCover() != null && homeVideoBean.getCover().size() > 0 && (homeVideoBean.getCover().get(homeVideoBean.getCover().size() - 1)) != null) {
                        // Non-live items load the last cover into the player's poster image
                        // instead of the blurred background, which is hidden.
                        GlideUtils.loadHome(mActivty, homeVideoBean.getCover().get(homeVideoBean.getCover().size() - 1), jzvdStd.posterImageView, 4);
                    }
                    if (liveLoading != null) {
                        liveLoading.setVisibility(View.GONE);
                    }
                }
                //位置
                if (!TextUtils.isEmpty(homeVideoBean.getCountry())) {
                    tvCity.setText(homeVideoBean.getCountry());
                    // Every branch sets the location block INVISIBLE; the city and distance texts
                    // are still filled, with country taking priority over city, the same order the
                    // location click uses.
                    cl_location.setVisibility(View.INVISIBLE);
                    // The distance is computed from the location stored in UserPersist and the
                    // item's latitude and longitude, which are parsed from strings.
                    tvDistance.setText(DistanceUtils.getDistance(UserPersist.getTencentLocation().getLat(), UserPersist.getTencentLocation().getLng(), DataFilteringUtils.str2double(homeVideoBean.getLatitude()), DataFilteringUtils.str2double(homeVideoBean.getLongitude())));
                } else if (!TextUtils.isEmpty(homeVideoBean.getCity())) {
                    tvCity.setText(homeVideoBean.getCity());
                    cl_location.setVisibility(View.INVISIBLE);
                    tvDistance.setText(DistanceUtils.getDistance(UserPersist.getTencentLocation().getLat(), UserPersist.getTencentLocation().getLng(), DataFilteringUtils.str2double(homeVideoBean.getLatitude()), DataFilteringUtils.str2double(homeVideoBean.getLongitude())));
                } else {
                    cl_location.setVisibility(View.INVISIBLE);
                }
                //头像
                if (!StrUtils.isOriginUnInderfy(homeVideoBean)) {
                    // When StrUtils.isOriginUnInderfy is false the item's own icon and name are
                    // shown; when it is true the origin's are shown, falling back to the item's
                    // own if there is no origin.
                    GlideUtils.loadRound(mActivty, homeVideoBean.getMediaIcon(), ivAvatar);
                    setMediaName(tvName, homeVideoBean.getMediaName());
                } else {
                    BaseSearchBean.Origin origin = baseSearchBean.getOrigin();
                    if (baseSearchBean.getOrigin() != null) {
                        setMediaName(tvName, origin.getMediaName());
                        GlideUtils.loadRound(mActivty, origin.getMediaIcon(), ivAvatar);
                    } else {
                        GlideUtils.loadRound(mActivty, homeVideoBean.getMediaIcon(), ivAvatar);
                        setMediaName(tvName, homeVideoBean.getMediaName());
                    }
                }
                tvLikeNum.setText(StrUtils.setNumString(homeVideoBean.getUpCount()));
                // setProgress jumps to the last frame (liked) or the first frame (not liked)
                // without playing the animation.
                isLike = homeVideoBean.getUp();
                if (homeVideoBean.getUp()) {
                    likeLottie.setProgress(1f);
                } else {
                    likeLottie.setProgress(0f);
                }
                tvCommentNum.setText(StrUtils.setNumString(homeVideoBean.getCommentCount()));
                tvShareNum.setText(StrUtils.setNumString(homeVideoBean.getShareCount()));

                isCollect = homeVideoBean.getCollect();
                //这个数据没有
                tvComeNum.setVisibility(View.GONE);
                //关注状态
                setFollowType(homeVideoBean);
                //商品
                List<Product> products = homeVideoBean.getRelatedGoods();
                // Only the first related product is shown, and the commodity click later opens
                // that same product's skuNo.
                if (products != null && products.size() > 0) {
                    llCommodity.setVisibility(View.VISIBLE);
                    tvProductTitle.setText(products.get(0).getTitle());
                    tvProductPrice.setText("¥ " + products.get(0).getSalePrice());
                    Glide.with(mActivty).load(products.get(0).getCover()).into(ivProduct);
                } else {
                    llCommodity.setVisibility(View.GONE);
                }
            }


            //标签
            if (homeVideoBean != null && homeVideoBean.getCategory() != null && homeVideoBean.getCategory().size() > 0) {
                // A new adapter and layout manager are created on every bind. The item decoration
                // is added only when none exists, because decorations pile up on a reused
                // RecyclerView and would widen the 10 dp spacing on every bind.
                WrapContentLinearLayoutManager layoutManager1 = new WrapContentLinearLayoutManager(mActivty);
                layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                lablseAdapter = new LablseAdapter(mActivty, homeVideoBean.getCategory());
                recyclerLables.setAdapter(lablseAdapter);
                recyclerLables.setLayoutManager(layoutManager1);
                if (recyclerLables.getItemDecorationCount() == 0) {
                    recyclerLables.addItemDecoration(new MyItemDecoration(DensityUtil.dip2px(mActivty, 10)));
                }

            } else {
                // Clearing the adapter stops a reused holder from showing the previous item's
                // labels.
                recyclerLables.setAdapter(null);
            }
            //话题
            StrUtils.setRelatedCircle(mActivty, homeVideoBean, llCircle, imageCircle, tvCirclename);
            if (firstAutoPlay) {
                firstAutoPlay = false;
                playClick(true);
            }

        }

        /**
         * Switches the page between the live and normal layouts by setting the same views in
         * opposite directions, then sets the title container's bottom margin to 16 dp for live and
         * 12 dp otherwise. Both branches must keep covering the same views, since a reused holder
         * can move from one mode to the other.
         */
        private void setLiveVisible(boolean isLive, BaseSearchBean homeVideoBean) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flTitle.getLayoutParams();

            if (isLive) {
                ivIntoRoom.setVisibility(View.VISIBLE);
                lineLive.setVisibility(View.VISIBLE);
                liveStateBg.setVisibility(View.VISIBLE);
                recyclerLables.setVisibility(View.INVISIBLE);
                vpShare.setVisibility(View.INVISIBLE);
                ivComment.setVisibility(View.INVISIBLE);
                likeLottie.setVisibility(View.INVISIBLE);
                ivAvatar.setVisibility(View.INVISIBLE);
                ivAttention.setVisibility(View.INVISIBLE);
                String title = homeVideoBean.getTitle();
                tvTitle.setVisibility(View.VISIBLE);
                // Live titles are rendered with setSpannableJson; normal titles use
                // setSpannableString together with the show type.
                UIUtils.setSpannableJson(mActivty, tvTitle, title);
                jzvdStd.setIsLive(true);
                //最大宽度限制
                tvTitle.setMaxWidth(ScreenUtils.getScreenWidth(mActivty) - ScreenUtils.dip2px(mActivty, 16));
                jzvdStd.bottomProgressBar.setVisibility(View.INVISIBLE);
                jzvdStd.loadingView.setVisibility(View.INVISIBLE);
                layoutParams.bottomMargin = ScreenUtils.dip2px(mActivty, 16);
            } else {

                ivIntoRoom.setVisibility(View.GONE);
                lineLive.setVisibility(View.GONE);
                liveStateBg.setVisibility(View.GONE);
                recyclerLables.setVisibility(View.VISIBLE);
                vpShare.setVisibility(View.VISIBLE);
                ivComment.setVisibility(View.VISIBLE);
                likeLottie.setVisibility(View.VISIBLE);
                ivAvatar.setVisibility(View.VISIBLE);
                ivAttention.setVisibility(View.VISIBLE);
                jzvdStd.bottomProgressBar.setVisibility(View.VISIBLE);
                jzvdStd.loadingView.setVisibility(View.VISIBLE);

                String showType = homeVideoBean.getShowType();
                if (!TextUtils.isEmpty(homeVideoBean.getTitle())) {
                    tvTitle.setVisibility(View.VISIBLE);
                    String title = homeVideoBean.getTitle();
                    UIUtils.setSpannableString(mActivty, tvTitle, title, showType);

                } else {
                    //图标
                    if ("ST002".equals(showType)) {
                        UIUtils.setSpannableString(mActivty, tvTitle, "", showType);
                        tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setVisibility(View.INVISIBLE);
                    }

                }
                tvTitle.setMaxWidth(ScreenUtils.dip2px(mActivty, 275));
                jzvdStd.setIsLive(false);
                layoutParams.bottomMargin = ScreenUtils.dip2px(mActivty, 12);
            }
            // Assigning the params back is what makes the margin change take effect.
            flTitle.setLayoutParams(layoutParams);
        }

        /**
         * 更新标签阴影
         */

        private void updateShadow(int last) {
            // Styles two children of recyclerLables, counting only the views currently attached,
            // not adapter positions. The child at index last gets the list background and a text
            // gradient from opaque to translucent white; the child before it gets the normal
            // background and a solid white shader. Nothing happens unless last is below the
            // related-topic count, and for last = 0 the lookup of the previous child returns null
            // and is skipped.
            if (last < homeVideoBean.getRelatedTopic().size()) {
                LinearLayout childAt = (LinearLayout) recyclerLables.getChildAt(last);

                if (childAt != null) {
                    LinearLayout child = (LinearLayout) childAt.getChildAt(0);
                    child.setBackgroundResource(R.drawable.shape_labellist_bg);
                    TextView childAt1 = (TextView) child.getChildAt(1);
                    LinearGradient linearGradient = new LinearGradient(0, 0, childAt1.getMeasuredWidth(), 0,
                            Color.parseColor("#ffffffff"), Color.parseColor("#33ffffff"), Shader.TileMode.CLAMP);
                    childAt1.getPaint().setShader(linearGradient);
                    childAt1.invalidate();
                }

                LinearLayout childAt2 = (LinearLayout) recyclerLables.getChildAt(last - 1);

                if (childAt2 != null) {
                    LinearLayout child = (LinearLayout) childAt2.getChildAt(0);
                    child.setBackgroundResource(R.drawable.bg_label_shape);
                    TextView childAt1 = (TextView) child.getChildAt(1);
                    LinearGradient linearGradient = new LinearGradient(0, 0, childAt1.getMeasuredWidth(), 0,
                            Color.parseColor("#ffffffff"), Color.parseColor("#ffffffff"), Shader.TileMode.CLAMP);
                    childAt1.getPaint().setShader(linearGradient);
                    childAt1.invalidate();
                }

            }
        }

        /**
         * Sets up the auto-scrolling share banner, with both the switch interval and the scroll
         * duration set to 1200. The constructor calls this before any setData, so a banner tap can
         * arrive while homeVideoBean is still null; that case shows a toast, and live items never
         * open the share sheet.
         */
        private void initViewpager() {
            ShareBannerAdapter bannerAdapter = new ShareBannerAdapter(mActivty);
            bannerAdapter.setOnItemClickListener(new BannerPagerAdapter.onItemClickListener() {
                @Override
                public void onClick(int position) {
                    if (homeVideoBean == null) {
                        ToastUtil.showShort("无数据");
                    } else {
                        if (!StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                            sendShareDialog();
                        }
                    }
                }
            });
            vpShare.setAdapter(bannerAdapter);
            vpShare.setTime(1200);
            vpShare.setScrollDuration(1200);
            vpShare.startAutoPlay();
        }

        /**
         * Decides the follow button's visibility through a chain of rules, where a later rule can
         * override an earlier one. A follow type of 0 or 3, or none, shows it and any other value
         * hides it; then UIUtils.isAuthor (which also makes the avatar unclickable), the black
         * flag, live content and the isOriginUnInderfy case each hide it. Example: follow type 0
         * on a CT017 item starts VISIBLE and ends INVISIBLE.
         */
        public void setFollowType(BaseSearchBean homeVideoBean) {
            if (ivAttention == null)
                return;
            if (!TextUtils.isEmpty(homeVideoBean.getFollowType())) {
                ivAttention.setVisibility("0".equals(homeVideoBean.getFollowType()) ||
                        "3".equals(homeVideoBean.getFollowType()) ?
                        View.VISIBLE : View.INVISIBLE);
            } else {
                ivAttention.setVisibility(View.VISIBLE);
            }
            if ((UIUtils.isAuthor(homeVideoBean.getMediaType(), homeVideoBean.getMediaId(), homeVideoBean.getPgcId()))) {
                ivAvatar.setClickable(false);
                ivAttention.setVisibility(View.GONE);
                jzvdStd.canScrollHorizontally(1);
            }
            if (homeVideoBean.getBlack()) {
                ivAttention.setVisibility(View.GONE);
            }
            //直播间屏蔽
            if (ivAttention.getVisibility() == View.VISIBLE && StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                ivAttention.setVisibility(View.INVISIBLE);
            }

            if (StrUtils.isOriginUnInderfy(homeVideoBean)) {
                ivAttention.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Used on the payload path. A null or empty follow type leaves the button as it is, and
         * unlike the bean overload this applies no author, black, live or origin checks, only 0 or
         * 3 against any other value.
         */
        public void setFollowType(String followType) {
            if (ivAttention == null)
                return;

            if (followType == null) {
                return;
            }

            if (!TextUtils.isEmpty(followType)) {
                ivAttention.setVisibility("0".equals(followType) ||
                        "3".equals(followType) ?
                        View.VISIBLE : View.INVISIBLE);
            }
        }
        /**
         * The one handler for all thirteen clickable views, dispatched by id. Every branch except
         * ll_circle calls homeVideoBean.getContentType() or reads the bean without checking it
         * first, so an item must be bound before a click. Some targets act only for non-live items
         * and others only for live ones; for example, tv_name opens the author only for live
         * items, and the avatar only for non-live ones.
         */
        @OnClick({R.id.bottom_comment, R.id.cl_location, R.id.iv_attention, R.id.tv_title, R.id.vp_share, R.id.ll_commodity, R.id.tv_name, R.id.ll_circle, R.id.iv_attention_avatar, R.id.like_lottie, R.id.iv_comment, R.id.line_live, R.id.iv_into_room})
        public void click(View view) {
            switch (view.getId()) {
                case R.id.cl_location:
                    if (!StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                        Intent intent = new Intent(mActivty, NearByActivity.class);
                        // The author id is parsed as a long after StrUtils.setZeroString; a value
                        // that is still not numeric makes parseLong throw.
                        intent.putExtra("author_id", Long.parseLong(StrUtils.setZeroString(UIUtils.getMediaOrPgcId(homeVideoBean))));
                        intent.putExtra("longitude", homeVideoBean.getLongitude());
                        intent.putExtra("latitude", homeVideoBean.getLatitude());
                        intent.putExtra("country_code", homeVideoBean.getCountryCode());
                        intent.putExtra("city_code", homeVideoBean.getCityCode());
                        if (!TextUtils.isEmpty(homeVideoBean.getCountry())) {
                            intent.putExtra("city", homeVideoBean.getCountry());
                        } else {
                            intent.putExtra("city", homeVideoBean.getCity());
                        }
                        mActivty.startActivity(intent);
                    }
                    break;

                case R.id.iv_attention:
                    if (!StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                        // A user who is not logged in is sent to login instead of following.
                        if (MyInfoManager.getUserInfo() == null) {
                            goActivity(LoginActivity.class);
                        } else {
                            if (!homeVideoBean.getBlack()) {
                                followAuthor(homeVideoBean);
                            } else {
                                ToastUtil.showShort("黑名单用户无法操作");
                            }
                        }
                    }
                    break;

                case R.id.bottom_comment:
                case R.id.iv_comment:
                    if (!StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                        // An empty content type is replaced by CT008 on the shared bean itself
                        // before comments open, so every later read of this bean sees CT008.
                        if (TextUtils.isEmpty(homeVideoBean.getContentType())) {
                            //内容没有类型的时候，设置默认类型
                            homeVideoBean.setContentType("CT008");
                        }

                        // When the comment dialog reports a change, HomeView is asked to refresh
                        // this position with the argument 0.
                        CommentDialogFragment.newInstance(mActivty, homeVideoBean).setCommentListener(() -> {
                            if (homeView != null) {
                                homeView.itemChanged(position, 0);
                            }
                        }).show(fragmentManager, "msg_comment");
                    }
                    break;

                case R.id.vp_share:
                    // A tap on the banner view itself only shows a toast; the share sheet is
                    // opened by the banner adapter's item listener set up in initViewpager.
                    Toast.makeText(mActivty, "分享", Toast.LENGTH_SHORT).show();
                    break;

                case R.id.iv_attention_avatar:
                    if (!StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                        intoAuthor(homeVideoBean);
                    }
                    break;

                case R.id.tv_name:
                    if (StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                        intoAuthor(homeVideoBean);
                    }
                    break;

                case R.id.tv_title:
                    BaseSearchBean titleBean = homeVideoBean;
                    if (null == titleBean) {
                        return;
                    }
                    // A live title opens the room directly; any other title opens the detail
                    // dialog, whose follow callback updates this page.
                    if (StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                        initLiveRoom(homeVideoBean);
                    } else {
                        VideoTitleDetailDialogFragment.newInstance(mActivty, homeVideoBean).setCommentListener(new VideoTitleDetailDialogFragment.VideoDetailListener() {
                            @Override
                            public void attentionSucess(String s) {
                                // The bean is updated first, so the HomeView refresh and the
                                // RefreshRelationEvent both read the new follow type.
                                homeVideoBean.setFollowType(s);
                                if (homeView != null) {
                                    homeView.itemChanged(position, 0);
                                }

                                EventBus.getDefault().post(new
                                        RefreshRelationEvent(homeVideoBean.getMediaId(),
                                        homeVideoBean.getPgcId(),
                                        homeVideoBean.getMediaType(),
                                        homeVideoBean.getFollowType(),
                                        position));

                                if (!TextUtils.isEmpty(homeVideoBean.getFollowType())) {
                                    // Here only follow type 0 shows the button, whereas
                                    // setFollowType shows it for 0 or 3.
                                    ivAttention.setVisibility("0".equals(homeVideoBean.getFollowType()) ?
                                            View.VISIBLE : View.INVISIBLE);
                                } else {
                                    ivAttention.setVisibility(View.VISIBLE);
                                }

                                if (MyInfoManager.getUserInfo() != null) {
                                    // The button is hidden and the avatar made unclickable when
                                    // the item's media or pgc id equals the logged-in user's media
                                    // id.
                                    if (UIUtils.getMediaOrPgcId(homeVideoBean).equals(MyInfoManager.getUserInfo().getMediaId())) {
                                        ivAvatar.setClickable(false);
                                        ivAttention.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }).show(fragmentManager, "video_detail");
                    }
                    break;

                case R.id.like_lottie:
                    if (MyInfoManager.getUserInfo() == null) {
                        goActivity(LoginActivity.class);
                    } else {
                        videoLike("icon");
                    }
                    break;

                case R.id.ll_commodity:
                    if (!StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                        Intent intent = new Intent(mActivty, CommodityActivity.class);
                        // Uses the first related product, the same one setData displayed; the card
                        // is only VISIBLE when that list is non-empty.
                        intent.putExtra("skuNo", homeVideoBean.getRelatedGoods().get(0).getSkuNo());
                        mActivty.startActivity(intent);
                    }
                    break;

                case R.id.ll_circle:
                    BaseSearchBean.RelatedCircleBean relatedCircle = StrUtils.getRelatedCircle(homeVideoBean);
                    if (relatedCircle != null) {
                        Bundle params = new Bundle();
                        params.putString(CircleDetailActivity.CIRCLE_ID, relatedCircle.getId());
                        TransitIntent.intentCircleDetail(params);
                    }
                    break;

                case R.id.line_live:
                case R.id.iv_into_room:
                    if (StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                        initLiveRoom(homeVideoBean);
                    }
                    break;

            }

        }

        private void goActivity(Class<?> clazz) {
            Intent intent = new Intent(mActivty, clazz);
            mActivty.startActivity(intent);
        }

        /**
         * Does nothing for a null bean; otherwise passes the bean's media id, pgc id and media
         * type to JumpUtils, with null as the last argument.
         */
        private void intoAuthor(BaseSearchBean baseSearchBean) {
            if (baseSearchBean == null) return;
            JumpUtils.intoPersonPage(mActivty, baseSearchBean, baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.getMediaType(), null);
        }

        /**
         * Runs once at holder creation: starts both live indicator animations and registers the
         * player callbacks. The callbacks read homeVideoBean when each event fires, so they always
         * act on the item bound at that moment.
         */
        private void setListener() {
            //打开动画
            liveIngOne.setVisibility(View.VISIBLE);
            liveIngOne.setImageAssetsFolder("images");
            liveIngOne.playAnimation();
            liveIngTwo.setVisibility(View.VISIBLE);
            liveIngTwo.setImageAssetsFolder("images");
            liveIngTwo.playAnimation();

            jzvdStd.setVideoFragmentHelper(new HomeJzvdstd.VideoFragmentHelper() {
                @Override
                public void onDoubleClick(int rawX, int rawY) {
                    // For non-live items a double tap likes only when the user is logged in and
                    // the item is not already liked, so it never unlikes. The heart animation
                    // plays either way, placed with margins of the touch point minus 150 dp; at
                    // density 3, a tap at raw (500, 800) gives margins (50, 350).
                    if (!StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                        if (MyInfoManager.getUserInfo() != null && !homeVideoBean.getUp()) {
                            videoLike("double");
                        }

                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lottieDouble.getLayoutParams();
                        params.leftMargin = rawX - DensityUtil.dip2px(mActivty, 150);
                        params.topMargin = rawY - DensityUtil.dip2px(mActivty, 150);
                        lottieDouble.setLayoutParams(params);
                        lottieDouble.playAnimation();
                    }
                }

                @Override
                public void onCLickPause() {

                    // Pausing is handled here only for non-live items: the media is paused and the
                    // player's state updated.
                    if (homeVideoBean != null && !StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                        jzvdStd.mediaInterface.pause();
                        jzvdStd.onStatePause();
                    }
                }

                @Override
                public void onCLickItem() {
                    // initLiveRoom ignores null and non-live items, so this callback only
                    // navigates for live content.
                    initLiveRoom(homeVideoBean);
                }

                @Override
                public void onLongClick() {

                }
            });
            jzvdStd.setStatusVideoListener(new HomeJzvdstd.StatusVideoListener() {
                @Override
                public void videoStatusListener(long time) {
                    //视频开始播放的时候，统计
                    if (time == -1) {
                        // Status -1 marks playback start: the blurred cover is hidden, a play
                        // statistic carrying playTimes goes out for non-live items, the
                        // detail-view statistic goes out once, and the loading animation is hidden
                        // and handed to the player.
                        ivBlur.setVisibility(View.GONE);
                        if (!"CT017".equals(StrUtils.setString(homeVideoBean.getContentType()))) {
                            SCStatistics.videoPlayTrack(homeVideoBean, playTimes);
                        }
                        if (!sendVideoPlayStatistics) {
                            SCStatistics.videoDetailViewTrack(homeVideoBean);
                            sendVideoPlayStatistics = true;
                        }
                        if (liveLoading != null) {
                            liveLoading.setVisibility(View.GONE);
                        }
                        jzvdStd.setLottieAnimationView(liveLoading);
                    } else if (time == -2) {
                        //视频播放完成统计playtimes++
                        playTimes++;
                        if (!"CT017".equals(StrUtils.setString(homeVideoBean.getContentType()))) {
                            // On status -2, playTimes is increased before videoEnd runs, so a
                            // first completion reports 1.
                            videoEnd();
                        }
                    }
                }
            });
        }

        /**
         * Checks before the like request: the status must be empty or 1, and the bean must not be
         * blacklisted; otherwise a toast explains why. The argument, icon or double, is passed on
         * as the like type.
         */
        private void videoLike(String icon) {
            if (homeVideoBean != null) {
                if (TextUtils.isEmpty(homeVideoBean.getStatus()) || "1".equals(homeVideoBean.getStatus())) {
                    if (!homeVideoBean.getBlack()) {
                        videoLike(homeVideoBean, icon);
                    } else {
                        ToastUtil.showShort("黑名单用户无法操作");
                    }
                } else {
                    ToastUtil.showShort("审核通过后可进行此操作");
                }

            }
        }


        /**
         * Called from outside when the page's visibility changes. If the commodity card is
         * VISIBLE, a visible page slides it 238 dp to the right over 400 ms and a hidden page
         * resets it almost at once. Then playClick plays or pauses to match.
         */
        public void setUserVisible(boolean isVisibleToUser) {
            isVisible=isVisibleToUser;
            if (llCommodity != null && llCommodity.getVisibility() == View.VISIBLE) {
                if (isVisible) {
                    llCommodity.animate().translationX(ScreenUtils.dp2px(mActivty, 238)).setDuration(400).start();
                } else {
                    llCommodity.animate().translationX(ScreenUtils.dp2px(mActivty, 0)).setDuration(1).start();
                }
            }
            playClick(isVisibleToUser);
        }

        /**
         * Rebuilds mShareList, builds a ShareBean from the item (its first cover, or a fixed logo
         * URL when there are no covers) and shows the share sheet. The sheet's text callback
         * routes like, comment, collect, unInterest and delete back into this holder's request
         * methods.
         */
        private void sendShareDialog() {
            if (homeVideoBean == null) return;
            addShare();

            ShareBean bean = new ShareBean(
                    homeVideoBean.getAuditStatus(),
                    true,
                    DataFilteringUtils.str2int(homeVideoBean.getContentType()),
                    homeVideoBean.getId(),
                    homeVideoBean.getTitle(),
                    homeVideoBean.getCover() != null && homeVideoBean.getCover().size() > 0 ?
                            homeVideoBean.getCover().get(0) : "http://media.example/video/images/logo.png",
                    homeVideoBean.getSummary(),
                    RequestDataManager.API_SHARE_VIDEO + homeVideoBean.getId(),
                    "HKBBTVSSK",
                    homeVideoBean.getContentType(),
                    homeVideoBean.getMediaId(),
                    homeVideoBean.getPgcId(),
                    homeVideoBean.getMediaType()
            );

            MoreShareFragment.newInstance(bean)
                    .setBaseSearchBean(homeVideoBean).setOnlyShare(false)
                    .setShareClickListener((text) -> {
                        if ("like".equals(text)) {
                            if (MyInfoManager.getUserInfo() == null) {
                                goActivity(LoginActivity.class);
                                return;
                            }
                            videoLike("icon");
                        } else if ("comment".equals(text)) {
                            CommentDialogFragment.newInstance(mActivty, homeVideoBean).show(fragmentManager, "msg_comment");
                        } else if ("collect".equals(text)) {
                            // Collecting is allowed only when the status is empty or 1, the same
                            // rule videoLike(String) applies to likes.
                            if (!TextUtils.isEmpty(homeVideoBean.getStatus()) && !"1".equals(homeVideoBean.getStatus())) {
                                ToastUtil.showShort("审核通过后可进行此操作");
                            } else {
                                articleCollect(homeVideoBean);
                            }
                        } else if ("unInterest".equals(text)) {
                            unInsterest(homeVideoBean.getId());
                        } else if ("delete".equals(text)) {
                            deleteMyVideo(homeVideoBean);
                        }
                    }).setShareList(mShareList)
                    .isCollect(isCollect).isLike(isLike).show(fragmentManager, "video_share");
        }

        /**
         * UIUtils.isAuthor picks delete; otherwise report and unInterest are added. Comment, like
         * and collect follow for everyone, so a non-author gets [report, unInterest, comment,
         * like, collect].
         */
        private void addShare() {
            mShareList.clear();
            if (UIUtils.isAuthor(homeVideoBean)) {
                mShareList.add("delete");
            } else {
                mShareList.add("report");
                mShareList.add("unInterest");
            }
            mShareList.add("comment");
            mShareList.add("like");
            mShareList.add("collect");
        }

        /**
         * Only ever shows the group; with false the layout's own visibility is left as it is.
         */
        private void showBottom(boolean showBottom) {
            if (showBottom) {
                bottomWriteComment.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Inside VideoDetailsActivity a delete posts an event to refresh the user's video list and
         * closes the screen; anywhere else it posts UnInterestedEvent and asks HomeView to remove
         * this position.
         */
        private void deleteMyVideoSuccess(BaseSearchBean deleteBeanList) {
            if (mActivty instanceof VideoDetailsActivity) {
                EventBus.getDefault().post(new MyVideoRefreshEvent(MyVideoRefreshEvent.REFRESH_MY_VIDEO, 1, null, null));
                mActivty.finish();
            } else {
                EventBus.getDefault().post(new UnInterestedEvent(showBottom));
                if (null != homeView) {
                    homeView.removeItemVideo(position);
                }
            }
        }

        private void deleteMyVideoFail() {

        }

        /**
         * The argument is the collect state from before the request: articleCollect passes
         * bean.getCollect(), which does not change until here. So true means the item was just
         * uncollected and false means just collected; both branches then show a toast, post
         * RefreshCollectEvent and refresh the item.
         */
        private void articleCollectSuccess(boolean isLike) {
            if (isLike) {
                isCollect = false;
                homeVideoBean.setCollect(false);
                UIUtils.showToast(isCollect ? "收藏成功" : "取消收藏成功");
                EventBus.getDefault().post(new RefreshCollectEvent(homeVideoBean.getId(), homeVideoBean.getCollect()));
            } else {
                isCollect = true;
                homeVideoBean.setCollect(true);
                UIUtils.showToast(isCollect ? "收藏成功" : "取消收藏成功");
                EventBus.getDefault().post(new RefreshCollectEvent(homeVideoBean.getId(), homeVideoBean.getCollect()));
            }
            if (homeView != null) {
                homeView.itemChanged(position, 0);
            }
        }

        /**
         * Follows the same before-request convention: true means the uncollect failed.
         */
        private void articleCollectFail(boolean isLike) {
            ToastUtil.showShort(isLike ? "取消收藏失败" : "收藏失败");
        }

        /**
         * isLike is the new state, computed by the request callback as the opposite of bean.isUp.
         * The count changes only when the new state differs from this.isLike and never drops below
         * 0: with upCount 5, going from liked to unliked gives 4, while an upCount of 0 stays 0.
         * Then the flag, bean, label, view model and HomeView are all updated.
         */
        private void articleLikeSuccess(boolean isLike) {
            UIUtils.showToast(isLike ? "点赞成功" : "已取消点赞");

            if (isLike) {//当返回为点赞时，进行动画
                likeLottie.playAnimation();
                if (this.isLike != isLike) {
                    homeVideoBean.setUpCount((DataFilteringUtils.str2int(homeVideoBean.getUpCount()) + 1) + "");
                }

            } else {
                if (this.isLike != isLike) {
                    likeLottie.setProgress(0f);
                    if (DataFilteringUtils.str2int(homeVideoBean.getUpCount()) > 0) {
                        homeVideoBean.setUpCount((DataFilteringUtils.str2int(homeVideoBean.getUpCount()) - 1) + "");

                    }
                }

            }
            this.isLike = isLike;
            homeVideoBean.setUp(isLike);
            tvLikeNum.setText(StrUtils.setNumString(homeVideoBean.getUpCount()));

            // The changed bean is added to the BaseViewModel obtained from the host activity's
            // ViewModelStore.
            BaseViewModel.getViewModel(mActivty.getViewModelStore()).addItem(homeVideoBean);

            if (homeView != null) {
                homeView.itemChanged(position, 0);
            }
        }

        private void articleLikeFail(boolean isLike) {
            UIUtils.showToast(isLike ? "点赞失败，请重试" : "取消点赞失败，请重试");
        }

        /**
         * Nothing happens when data is null. The follow animation plays at once; the bean and
         * position are captured before the one-second delay, so the update and the
         * RefreshRelationEvent go to the item that was followed even if the holder is rebound
         * during the delay.
         */
        private void followSuccess(AttentionBean data) {
            if (data != null) {
                UIUtils.showToast("关注成功");
                attentionLottie.setVisibility(View.VISIBLE);
                ivAttention.setVisibility(View.INVISIBLE);
                attentionLottie.playAnimation();
                final BaseSearchBean followBean = homeVideoBean;
                final int followPosition = position;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        followBean.setFollowType(String.valueOf(data.getAttentionType()));
                        if (homeView != null) {
                            homeView.itemChanged(followPosition, 0);
                        }
                        EventBus.getDefault().post(new RefreshRelationEvent(
                                followBean.getMediaId(),
                                followBean.getPgcId(),
                                followBean.getMediaType(),
                                followBean.getFollowType(),
                                followPosition));
                    }
                }, 1000);
            }
        }

        private void followFail() {
            UIUtils.showToast("关注失败");
        }

        /**
         * Handled the same way as a delete outside the detail screen: post UnInterestedEvent and
         * remove this position through HomeView.
         */
        private void unInsterestSuccess(Object data) {
            ToastUtil.showShort("不感兴趣成功");
            EventBus.getDefault().post(new UnInterestedEvent(showBottom));
            if (null != homeView) {
                homeView.removeItemVideo(position);
            }
        }


        private void unInsterestError() {
            ToastUtil.showShort("不感兴趣失败");
        }

        /**
         * Sends the end statistic for non-live items, with the play length read from the player's
         * current-time text and the playTimes count.
         */
        public void videoEnd() {
            if (homeVideoBean != null && jzvdStd != null && !"CT017".equals(StrUtils.setString(homeVideoBean.getContentType()))) {
                SCStatistics.videoEndTrack(homeVideoBean, UIUtils.getPlayLength(jzvdStd.currentTimeTextView.getText().toString()), playTimes);
            }
        }

        /**
         * 点赞
         */
        private void videoLike(BaseSearchBean bean, String likeType) {
            // The holder is passed to the request, and on success the new like state is computed
            // as !bean.isUp at response time. An error only shows the server's message, when there
            // is one.
            RequestDataManager.articleLike(bean, likeType, this, new OkGoJsonCallback<BaseResponse>() {
                @Override
                public void dataError(Response<BaseResponse> response) {
                    if (null != response.body()) {
                        ToastUtil.showShort(StrUtils.setString(response.body().msg));
                    }
                }

                @Override
                public void dataSuccess(Response<BaseResponse> response) {
                    articleLikeSuccess(!bean.isUp);
                }
            });
        }

        /**
         * 关注
         */
        private void followAuthor(BaseSearchBean baseSearchBean) {
            // Sends the bean's current follow type along with its ids. On error the server
            // message, if any, is shown, followed by the generic failure toast.
            RequestDataManager.followAuthor(baseSearchBean.getMediaId(),
                    baseSearchBean.getPgcId(),
                    baseSearchBean.getFollowType(),
                    baseSearchBean.getMediaType(),
                    new OkGoJsonCallback<BaseResponse<AttentionBean>>() {
                        @Override
                        public void dataError(Response<BaseResponse<AttentionBean>> response) {
                            if (null != response.body()) {
                                ToastUtil.showShort(StrUtils.setString(response.body().msg));
                            }
                            followFail();
                        }

                        @Override
                        public void dataSuccess(Response<BaseResponse<AttentionBean>> response) {
                            followSuccess(response.body().data);
                        }
                    });
        }

        /**
         * 不感兴趣
         */
        private void unInsterest(String iid) {
            // Only the item id is sent; success shows a toast and removes the page, and error
            // shows a failure toast.
            RequestDataManager.unInsterest(iid, new OkGoJsonCallback<BaseResponse>() {
                @Override
                public void dataError(Response<BaseResponse> response) {
                    unInsterestError();
                }

                @Override
                public void dataSuccess(Response<BaseResponse> response) {
                    unInsterestSuccess(response.body().data);
                }
            });
        }

        /**
         * 删除我的视频
         */
        private void deleteMyVideo(BaseSearchBean deleteBeanList) {
            // The holder is passed to the request; on error the server message is shown only when
            // it is non-null.
            RequestDataManager.deleteMineVideo(deleteBeanList, this, new OkGoJsonCallback<BaseResponse>() {
                @Override
                public void dataError(Response<BaseResponse> response) {
                    if (null != response.body() && StrUtils.isNotNull(response.body().msg)) {
                        ToastUtil.showShort(response.body().msg);
                    }
                    deleteMyVideoFail();
                }

                @Override
                public void dataSuccess(Response<BaseResponse> response) {
                    deleteMyVideoSuccess(deleteBeanList);
                }
            });
        }

        /**
         * 文章收藏
         */
        private void articleCollect(BaseSearchBean bean) {
            // The favorite statistic is recorded before the request. The request sends 0 when the
            // item is already collected and 1 otherwise, so it toggles; both callbacks read
            // bean.getCollect() again, which still holds the value from before the request.
            SCStatistics.favoriteTrack(bean);
            RequestDataManager.articleCollect(bean.getId(),
                    bean.getContentType(),
                    bean.getCollect() ? 0 : 1,
                    bean.getMediaId(),
                    bean.getMediaType(),
                    bean.getPgcId(),
                    new OkGoJsonCallback<BaseResponse>() {
                        @Override
                        public void dataError(Response<BaseResponse> response) {
                            ToastUtil.showShort(response.body() == null ? "" : response.body().msg);
                            articleCollectFail(bean.getCollect());
                        }

                        @Override
                        public void dataSuccess(Response<BaseResponse> response) {
                            articleCollectSuccess(bean.getCollect());
                        }
                    });
        }

        /**
         * Null and non-live items are ignored; the room is opened with the item id as contentCode.
         */
        private void initLiveRoom(BaseSearchBean homeVideoBean) {
            if (homeVideoBean == null) {
                return;
            }
            if (StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                Intent intent1 = new Intent(mActivty, LiveRoomActivity.class);
                intent1.putExtra("contentCode", homeVideoBean.getId());
                intent1.putExtra("contentType", homeVideoBean.getContentType());
                mActivty.startActivity(intent1);
            }
        }

        /**
         * The start button toggles between play and pause, so it is clicked only when playState
         * shows the player is in the other state. Without Wi-Fi, and if the library's Wi-Fi tip
         * has not been shown yet, the tip dialog appears instead and playState stays unchanged. A
         * pause also sends the end statistic for non-live items; any exception is caught and
         * printed.
         */
        private void playClick(boolean wantPlay) {
            if (null == jzvdStd) return;
            try {
                if (wantPlay) {
                    if (!JZUtils.isWifiConnected(mActivty) && !JzvdStd.WIFI_TIP_DIALOG_SHOWED) {
                        jzvdStd.showWifiDialog();
                    } else if (!playState) {
                        jzvdStd.startButton.performClick();
                        playState = wantPlay;
                    }
                } else {
                    if (playState) {
                        //pauseClick
                        jzvdStd.startButton.performClick();
                        playState = wantPlay;

                        if (homeVideoBean != null && jzvdStd != null && !"CT017".equals(StrUtils.setString(homeVideoBean.getContentType()))) {
                            SCStatistics.videoEndTrack(homeVideoBean, UIUtils.getPlayLength(jzvdStd.currentTimeTextView.getText().toString()), playTimes);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Applies a relation change when the media type matches and either the media id or the pgc
         * id matches. The button then follows the 0-or-3 rule and is hidden again for live items.
         */
        private void refreshRelation(RefreshRelationEvent event) {
            if (homeVideoBean == null) {
                return;
            }
            if (event != null && event.mediaType.equals(homeVideoBean.getMediaType())) {
                if ((event.mediaId.equals(homeVideoBean.getMediaId()) || event.pgcId.equals(homeVideoBean.getPgcId()))) {
                    homeVideoBean.setFollowType(event.relationType + "");

                    if (!TextUtils.isEmpty(homeVideoBean.getFollowType())) {
                        ivAttention.setVisibility("0".equals(homeVideoBean.getFollowType()) ||
                                "3".equals(homeVideoBean.getFollowType()) ?
                                View.VISIBLE : View.INVISIBLE);
                    } else {
                        ivAttention.setVisibility(View.VISIBLE);
                    }
                    //直播间屏蔽
                    if (ivAttention.getVisibility() == View.VISIBLE && StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                        ivAttention.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        /**
         * A Lottie view that loads home_double_click.json and removes itself from container when
         * its animation ends, so an instance added to container disappears after one playback.
         */
        private class DoubleClickLottie extends LottieAnimationView {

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

    }

    private void setMediaName(TextView tvName, String autorName) {
        if (!TextUtils.isEmpty(autorName)) {
            tvName.setText("@" + autorName);
            tvName.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.INVISIBLE);
        }
    }
}
