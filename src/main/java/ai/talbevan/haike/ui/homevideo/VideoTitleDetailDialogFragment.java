/*
 * Bottom-sheet dialog that shows the details of one video item (a BaseSearchBean): title, summary,
 * location and distance, author, follow button, category labels, related circle, release time and
 * the first related product. newInstance stores the bean and a context in fields, and
 * setCommentListener optionally attaches a callback. The base-class hooks then fill the views from
 * the bean (initData) and wire the follow button (setListener). ButterKnife binds the views in
 * onCreateView and unbinds them in onDestroyView. A follow request's result flows through
 * followSuccess, which updates the bean, restyles the button and tells the listener.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.CategoryListBean;
import ai.talbevan.haike.bean.Product;
import ai.talbevan.haike.event.TransitIntent;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.circle.circledetail.CircleDetailActivity;
import ai.talbevan.haike.ui.commodity.CommodityActivity;
import ai.talbevan.haike.ui.label.LabelArticleActivity;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.nearby.NearByActivity;
import ai.talbevan.haike.utils.DataFilteringUtils;
import ai.talbevan.haike.utils.DistanceUtils;
import ai.talbevan.haike.utils.GsonUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.SpannableStringObject;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.UserPersist;
import ai.talbevan.haike.widget.LableTextView;
import ai.talbevan.haike.widget.RoundAngleImageView;
import ai.talbevan.haike.widget.TextViewTouchListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.common.utils.DensityUtil;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class VideoTitleDetailDialogFragment extends BaseDialogFragment {


    Unbinder unbinder;
    @BindView(R.id.name)
    TextView tvName;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(io.rong.imkit.R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_come_num)
    TextView tvComeNum;
    @BindView(R.id.hs_lables)
    HorizontalScrollView hsLables;
    @BindView(R.id.cl_lables)
    ConstraintLayout clLables;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.iv_meng)
    ImageView ivMeng;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R.id.cl_location)
    ConstraintLayout clLocation;
    @BindView(R.id.tv_pubtime)
    TextView tv_pubtime;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.image_circle)
    RoundAngleImageView imageCircle;
    @BindView(R.id.tv_circlename)
    TextView tvCirclename;
    @BindView(R.id.iv_product)
    RoundAngleImageView ivProduct;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_product_like)
    TextView tvProductLike;
    @BindView(R.id.iv_product_media1)
    RoundAngleImageView ivProductMedia1;
    @BindView(R.id.iv_product_media2)
    RoundAngleImageView ivProductMedia2;
    @BindView(R.id.ll_commodity)
    LinearLayout llCommodity;
    @BindView(R.id.rl_image_photo)
    RelativeLayout rlImagePhoto;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    private Context context;
    /**
     * Optional; it is only notified from followSuccess, so a null value simply skips that
     * notification.
     */
    private VideoDetailListener videoDetailListener;
    /**
     * Item being displayed; nearly every view and click handler reads from it, and followSuccess
     * writes the new follow type back into it.
     */
    private BaseSearchBean homeVideoCBean;


    /**
     * Sets the fields directly rather than through fragment arguments; chain setCommentListener on
     * the result to receive follow-state changes.
     */
    public static VideoTitleDetailDialogFragment newInstance(Context context, BaseSearchBean homeVideoCBean) {
        VideoTitleDetailDialogFragment fragment =
                new VideoTitleDetailDialogFragment();
        fragment.context = context;
        fragment.homeVideoCBean = homeVideoCBean;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置对话框样式,也可以在style里设置
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new HomeVideoPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        // Branches in order: with no logged-in user, open the login screen; with a non-blacklisted
        // bean, send the follow request; with a blacklisted bean, only show a toast. If a user is
        // logged in but the bean is null, nothing happens. The analytics tracking call runs on
        // every branch.
        tvAttention.setOnClickListener(v -> {
            if (MyInfoManager.getUserInfo() == null) {
                goActivity(LoginActivity.class);
            } else if (homeVideoCBean != null && !homeVideoCBean.getBlack()) {
                RequestDataManager.followAuthor(homeVideoCBean.getMediaId(), homeVideoCBean.getPgcId(),
                        homeVideoCBean.getFollowType(), homeVideoCBean.getMediaType(), new OkGoJsonCallback<BaseResponse<AttentionBean>>() {
                            @Override
                            public void dataError(Response<BaseResponse<AttentionBean>> response) {
                                // The error toast appears only when the response carries a body;
                                // otherwise the failure is silent.
                                if (response.body() != null) {
                                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
                                }
                            }

                            @Override
                            public void dataSuccess(Response<BaseResponse<AttentionBean>> response) {
                                // The returned AttentionBean's attention type becomes the new
                                // follow state.
                                followSuccess(response.body().data);
                            }
                        });
            } else if (homeVideoCBean != null) {
                ToastUtil.showShort("黑名单用户无法操作");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * Writes the new type into the bean before the view check, so the bean stays current even
     * after the views have been unbound (ButterKnife's unbind clears bound fields to null). That
     * early return also skips the listener. Type "0" means unfollowed (white text on the follow
     * drawable), "1" means followed and "2" means mutual follow (both gray). Any other value
     * leaves the button as it was, but the listener is still called.
     */
    final void followSuccess(AttentionBean data) {
        homeVideoCBean.setFollowType(data.getAttentionType());
        if (tvAttention == null) {
            return;
        }
        switch (data.getAttentionType()){
            case "0": {
                UIUtils.showToast("取消关注成功");
                tvAttention.setText("+关注");
                tvAttention.setBackgroundResource(R.drawable.button_liebiao_gz);
                tvAttention.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            }
            case "1": {
                UIUtils.showToast("关注成功");
                tvAttention.setText("已关注");
                tvAttention.setBackgroundResource(R.drawable.bg_attention_gray_tip);
                tvAttention.setTextColor(Color.parseColor("#B0B0B0"));
                break;
            }
            case "2": {
                UIUtils.showToast("关注成功");
                tvAttention.setText("互相关注");
                tvAttention.setBackgroundResource(R.drawable.bg_attention_gray_tip);
                tvAttention.setTextColor(Color.parseColor("#B0B0B0"));
                break;
            }
        }
        if (videoDetailListener != null) {
            videoDetailListener.attentionSucess(homeVideoCBean.getFollowType());
        }

    }


    @Override
    protected void initData() {
        // With a null bean the dialog keeps the layout's default content.
        if (homeVideoCBean != null) {
            tvTitle.setText(homeVideoCBean.getTitle());
            // Distance is computed only when a city is present. It runs from the persisted Tencent
            // location to the item's latitude and longitude, which are parsed from strings.
            // Without a city, the location row and its icon are hidden.
            if (!TextUtils.isEmpty(homeVideoCBean.getCity())) {
                tvCity.setText(homeVideoCBean.getCity());
                tvDistance.setText(DistanceUtils.getDistance(UserPersist.getTencentLocation().getLat(), UserPersist.getTencentLocation().getLng(),
                        DataFilteringUtils.str2double(homeVideoCBean.getLatitude()),
                        DataFilteringUtils.str2double(homeVideoCBean.getLongitude())));
            } else {
                clLocation.setVisibility(View.GONE);
                ivLocation.setVisibility(View.GONE);
            }
            // The formatted play count gets a "people have been here" suffix appended.
            tvComeNum.setText(StrUtils.setNumString(homeVideoCBean.getPlayCount()) + "人来过");
            if (!TextUtils.isEmpty(homeVideoCBean.getSummary())) {
                // The listener receives the same spannable instance that is shown, so touches are
                // matched against those exact spans.
                SpannableStringBuilder spannableString = SpannableStringObject.INSTANCE.getSpannableString(homeVideoCBean.getSummary());
                tvContent.setText(spannableString);
                tvContent.setOnTouchListener(new TextViewTouchListener(spannableString));
            } else {
                tvContent.setVisibility(View.GONE);
            }

            StrUtils.setMediaAndVIP(context, homeVideoCBean, tvName, ivAvatar);
            // Same three styles as in followSuccess, but without toasts. Any other follow type
            // keeps the layout's default button.
            if ("1".equals(homeVideoCBean.getFollowType())) {
                tvAttention.setText("已关注");
                tvAttention.setTextColor(Color.parseColor("#B0B0B0"));
                tvAttention.setBackgroundResource(R.drawable.bg_attention_gray_tip);
            } else if ("0".equals(homeVideoCBean.getFollowType())) {
                tvAttention.setText("+关注");
                tvAttention.setBackgroundResource(R.drawable.button_liebiao_gz);
                tvAttention.setTextColor(Color.parseColor("#FFFFFF"));
            } else if ("2".equals(homeVideoCBean.getFollowType())) {
                tvAttention.setText("互相关注");
                tvAttention.setBackgroundResource(R.drawable.bg_attention_gray_tip);
                tvAttention.setTextColor(Color.parseColor("#B0B0B0"));
            }


            // A null or empty category list hides both the label scroller and the ivMeng view.
            if (homeVideoCBean.getCategory() != null && homeVideoCBean.getCategory().size() > 0) {
                addLables(homeVideoCBean.getCategory());
            } else {
                hsLables.setVisibility(View.GONE);
                ivMeng.setVisibility(View.GONE);
            }
            StrUtils.setRelatedCircle(mActivity, homeVideoCBean, llCircle, imageCircle, tvCirclename);
            if (!TextUtils.isEmpty(homeVideoCBean.getReleaseTime())) {
                tv_pubtime.setVisibility(View.VISIBLE);
                tv_pubtime.setText(homeVideoCBean.getReleaseTime());
            } else {
                tv_pubtime.setVisibility(View.GONE);
            }

            // When the author is the logged-in user, the avatar is made non-clickable and the
            // follow button is hidden. The author id comes from getMediaOrPgcId and is compared
            // with the user's media id.
            if (MyInfoManager.getUserInfo() != null) {
                if (UIUtils.getMediaOrPgcId(homeVideoCBean).equals(MyInfoManager.getUserInfo().getMediaId())) {
                    ivAvatar.setClickable(false);
                    tvAttention.setVisibility(View.GONE);
                }
            }

            // These later checks can only hide the button, so any one of them overrides the
            // styling set above.
            if(homeVideoCBean.getBlack()){
                tvAttention.setVisibility(View.GONE);
            }

            if (StrUtils.isOriginUnInderfy(homeVideoCBean)) {
                tvAttention.setVisibility(View.GONE);
            }

            // Only the first related product is shown.
            List<Product> relatedGoods = homeVideoCBean.getRelatedGoods();
            if (relatedGoods != null && relatedGoods.size() > 0) {
                llCommodity.setVisibility(View.VISIBLE);
                tvProductTitle.setText(relatedGoods.get(0).getTitle());
                tvProductPrice.setText("¥ " + relatedGoods.get(0).getSalePrice());
                tvProductLike.setText(relatedGoods.get(0).getLikeCount() + "人喜欢");
                // With zero likes, the area under rlImagePhoto is hidden.
                if (relatedGoods.get(0).getLikeCount() == 0) {
                    rlImagePhoto.setVisibility(View.GONE);
                }
                // At most two supporter icons are shown; entries after the second are ignored. An
                // empty URL leaves its image view visible but loads nothing into it.
                List<String> upMediaIcon = relatedGoods.get(0).getUpMediaIcon();
                if (upMediaIcon != null && upMediaIcon.size() > 0) {
                    ivProductMedia1.setVisibility(View.VISIBLE);
                    String mediaIcon = upMediaIcon.get(0);
                    if (!TextUtils.isEmpty(mediaIcon)) {
                        Glide.with(context).load(mediaIcon).into(ivProductMedia1);
                    }
                    if (upMediaIcon.size() > 1) {
                        ivProductMedia2.setVisibility(View.VISIBLE);
                        String mediaIcon2 = upMediaIcon.get(1);
                        if (!TextUtils.isEmpty(mediaIcon2)) {
                            Glide.with(context).load(mediaIcon2).into(ivProductMedia2);
                        }
                    } else {
                        ivProductMedia2.setVisibility(View.GONE);
                    }
                } else {
                    ivProductMedia2.setVisibility(View.GONE);
                    ivProductMedia1.setVisibility(View.GONE);
                }
                // Cover loads with mActivity as the Glide context, while the icons above use the
                // stored context field.
                Glide.with(mActivity).load(relatedGoods.get(0).getCover()).into(ivProduct);
            } else {
                llCommodity.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.cl_location, R.id.iv_avatar, R.id.iv_close, R.id.ll_circle, R.id.ll_commodity})
    public void click(View view) {
        // ButterKnife routes clicks from the five ids listed in the annotation here.
        switch (view.getId()) {
            case R.id.cl_location:
                // The cl_location branch reads the bean without a null check, unlike ll_circle.
                Intent intent = new Intent(getActivity(), NearByActivity.class);
                // The id string returned by setZeroString must be numeric; otherwise
                // Long.parseLong throws NumberFormatException.
                intent.putExtra("author_id", Long.parseLong(
                        StrUtils.setZeroString(UIUtils.getMediaOrPgcId(homeVideoCBean))));
                intent.putExtra("longitude", homeVideoCBean.getLongitude());
                intent.putExtra("latitude", homeVideoCBean.getLatitude());
                intent.putExtra("country_code", homeVideoCBean.getCountryCode());
                intent.putExtra("city_code", homeVideoCBean.getCityCode());
                // The "city" extra takes the country name when it is non-empty and falls back to
                // the city name otherwise.
                if (!TextUtils.isEmpty(homeVideoCBean.getCountry())) {
                    intent.putExtra("city", homeVideoCBean.getCountry());
                } else {
                    intent.putExtra("city", homeVideoCBean.getCity());
                }
                startActivity(intent);
                break;
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.ll_circle:
                if (homeVideoCBean == null) {
                    return;
                }

                // The circle detail screen opens only when StrUtils finds a related circle.
                BaseSearchBean.RelatedCircleBean relatedCircle = StrUtils.getRelatedCircle(homeVideoCBean);
                if (relatedCircle != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(CircleDetailActivity.CIRCLE_ID, relatedCircle.getId());
                    TransitIntent.intentCircleDetail(bundle);
                }
                break;
            case R.id.ll_commodity:
                List<Product> relatedGoods = homeVideoCBean.getRelatedGoods();
                if (relatedGoods != null && relatedGoods.size() > 0) {
                    // The commodity screen needs the first product's SKU number; a missing one
                    // produces a toast instead.
                    if (!TextUtils.isEmpty(relatedGoods.get(0).getSkuNo())) {
                        Intent goodsintent = new Intent(mActivity, CommodityActivity.class);
                        goodsintent.putExtra("skuNo", relatedGoods.get(0).getSkuNo());
                        startActivity(goodsintent);
                    } else {
                        ToastUtil.showShort("商品编号不能为空");
                    }

                }
                break;
            case R.id.iv_avatar:
                // The bean is passed along with its media id, PGC id and media type, so the helper
                // can choose the right profile page.
                JumpUtils.intoPersonPage(mActivity, homeVideoCBean, homeVideoCBean.getMediaId(),
                        homeVideoCBean.getPgcId(), homeVideoCBean.getMediaType());
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Resizing is skipped when the window is null.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        // 设置宽度为屏宽、靠近屏幕底部。
        WindowManager.LayoutParams wlp = window.getAttributes();

        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width fills the screen and the height is 3/5 of the screen height. The
        // multiplication happens before the integer division: with 1920 px, 1920*3/5 = 1152; with
        // 1001 px, 3003/5 = 600.
        int width = metrics.widthPixels;
        int height= metrics.heightPixels;
        wlp.width = width;
        wlp.height=height*3/5;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
    }

    /**
     * Chains the labels left to right inside clLables. The first label is pinned to the parent's
     * left edge, and each later one sits 10 dp to the right of child i - 1. This relies on
     * clLables holding only the labels added here, in order.
     */
    private void addLables(List<CategoryListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            LableTextView lableTextView = new LableTextView(getContext(),
                    list.get(i).getTitle());
            lableTextView.setBackgroundResource(R.drawable.bg_video_tag);
            lableTextView.setTextColor(Color.parseColor("#9B9998"));
            // A generated id is required because ConstraintSet constraints refer to views by id.
            lableTextView.setId(View.generateViewId());
            // Captures the index as a final copy so the click handler can look up its own
            // category.
            final int position = i;
            lableTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoLabel(list.get(position));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            clLables.addView(lableTextView);
            // The ConstraintSet is cloned from the current layout on every pass, so applying it
            // keeps the constraints of the labels placed earlier.
            ConstraintSet set = new ConstraintSet();
            set.clone(clLables);
            if (i == 0) {
                set.connect(lableTextView.getId(), ConstraintSet.LEFT, clLables.getId(),
                        ConstraintSet.LEFT);
            } else {
                set.connect(lableTextView.getId(), ConstraintSet.LEFT,
                        clLables.getChildAt(i - 1).getId(), ConstraintSet.RIGHT,
                        DensityUtil.dip2px(getContext(), 10));
            }
            set.applyTo(clLables);

        }
    }

    /**
     * 传入选中的标签，以便直接到达所选择的标签
     *
     * @param select_cate_id 所选中的标签
     */
    private void intoLabel(CategoryListBean select_cate_id) {
        // The selected category is sent as a JSON string in the "label_info" extra rather than as
        // a serialized object.
        Intent intent = new Intent(getContext(), LabelArticleActivity.class);
        String jsonString = GsonUtils.parseString(select_cate_id);
        intent.putExtra("label_info", jsonString);
        startActivity(intent);
    }


    @Override
    protected int getRootView() {
        // This layout is the one bound by ButterKnife in onCreateView.
        return R.layout.dialog_video_title_detail;
    }

    /**
     * Returns this so the call can be chained on newInstance.
     */
    public VideoTitleDetailDialogFragment setCommentListener(VideoDetailListener videoDetailListener) {
        this.videoDetailListener = videoDetailListener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has created the view, and the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which is why followSuccess checks
        // tvAttention before touching it.
        unbinder.unbind();
    }

    /**
     * Callback for the host, notified after a follow request succeeds.
     */
    public interface VideoDetailListener {
        /**
         * Receives the follow type now stored in the bean ("0", "1" or "2" in the cases styled
         * here).
         */
        void attentionSucess(String followType);
    }
}
