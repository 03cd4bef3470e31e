/*
 * Binds one feed item's header row (avatar, name, time, follow button) and footer row (like,
 * comment, circle, share) to a BaseSearchBean, and turns taps on them into server calls through
 * ContentServiceBusiness. The constructor finds the views and registers this object as their click
 * listener. setData must run before any tap does real work, because onClick returns early while
 * newsInfo is null. Server results come back through the like, attention, deleteBaseSearch and
 * collectSuccess callbacks. These update newsInfo in place, then redraw the affected views or post
 * EventBus refresh events. Either view may be null: the top-view fields then stay null, and the
 * like and comment redraws return early without a bottom view.
 */
package ai.talbevan.haike.baseadapter;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.event.RefreshCollectEvent;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.event.TransitIntent;
import ai.talbevan.haike.listener.ActionListener;
import ai.talbevan.haike.listener.AttentionListener;
import ai.talbevan.haike.listener.CollectListener;
import ai.talbevan.haike.listener.DeleteListener;
import ai.talbevan.haike.listener.LikeListener;
import ai.talbevan.haike.net.business.ContentServiceBusiness;
import ai.talbevan.haike.ui.circle.NewsInfoAdapter;
import ai.talbevan.haike.ui.circle.circledetail.CircleDetailActivity;
import ai.talbevan.haike.ui.circle.commonfragment.BaseAllCircleAdapter;
import ai.talbevan.haike.ui.circle.commonfragment.BaseCircleAdapter;
import ai.talbevan.haike.ui.more.MoreShareFragment;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.RoundAngleImageView;
import ai.talbevan.haike.widget.edittextdialog.EditTextDialogSameNew;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopAndBottomFunctionBusiness implements View.OnClickListener, LikeListener, DeleteListener, AttentionListener,CollectListener{

    private Context context;
    private BaseViewAdapter adapter;
    private ContentServiceBusiness business;
    private View bottomView;
    private RoundAngleImageView ivMedia;
    private ImageView ivVip;
    private TextView tvMediaName;
    private TextView tvTime;
    private LinearLayout llAttention;
    private ImageView ivAttention;
    private LinearLayout llLike;
    private LinearLayout llComment;
    private LinearLayout llCircle;
    private RoundAngleImageView imageCircle;
    private TextView tvCircleName;
    private LinearLayout llShare;
    private TextView tvLike;
    private LottieAnimationView ivFavorite;
    private ImageView ivLike;
    private TextView tvComment;
    private BaseSearchBean newsInfo;
    private int position;
    private List<String> mShareList = new ArrayList<>();
    private ActionListener actionListener;

    /**
     * When business is null but an adapter is given, the adapter's business is used. Otherwise the
     * passed value is kept, even if it is null.
     */
    public TopAndBottomFunctionBusiness(Context context, View topView, View bottomView, BaseViewAdapter adapter, ContentServiceBusiness business) {
        this.context = context;
        this.adapter = adapter;
        if (business == null && adapter != null) {
            this.business = adapter.getBusiness();
        }else {
            this.business = business;
        }
        this.bottomView = bottomView;
        if (topView != null) {
            ivMedia = topView.findViewById(R.id.iv_media);
            ivVip = topView.findViewById(R.id.iv_vip);
            tvMediaName = topView.findViewById(R.id.tv_media_name);
            tvTime = topView.findViewById(R.id.tv_media_position);
            llAttention = topView.findViewById(R.id.lins_attention);
            ivAttention = topView.findViewById(R.id.iv_attention);

            ivMedia.setOnClickListener(this);
            llAttention.setOnClickListener(this);
            tvMediaName.setOnClickListener(this);
            tvTime.setOnClickListener(this);

            // With a null adapter the follow button is shown. Note that setMediaAndVIP makes it
            // visible again on every setData unless the item belongs to the user, so this choice
            // only holds until data is bound.
            if (adapter != null && !adapter.isShowAttentionButton()) {
                llAttention.setVisibility(View.GONE);
            }else {
                llAttention.setVisibility(View.VISIBLE);
            }
        }
        if (bottomView != null) {
            llLike = bottomView.findViewById(R.id.ll_like);
            llComment = bottomView.findViewById(R.id.ll_comment);
            llCircle = bottomView.findViewById(R.id.ll_circle);
            imageCircle = bottomView.findViewById(R.id.image_circle);
            tvCircleName = bottomView.findViewById(R.id.tv_circle_name);
            llShare = bottomView.findViewById(R.id.ll_share);
            tvLike = bottomView.findViewById(R.id.tv_like);
            ivFavorite = bottomView.findViewById(R.id.iv_favorite);
            ivLike = bottomView.findViewById(R.id.iv_like);
            tvComment = bottomView.findViewById(R.id.tv_comment);

            // The circle row is only forced visible for NewsInfoAdapter; for other adapters it
            // keeps whatever visibility the layout gives it.
            if (adapter != null && adapter instanceof NewsInfoAdapter){
                llCircle.setVisibility(View.VISIBLE);
            }

            if (adapter != null && (adapter instanceof BaseCircleAdapter || adapter instanceof BaseAllCircleAdapter)){
                imageCircle.setRound(1,1);
            }

            llLike.setOnClickListener(this);
            llComment.setOnClickListener(this);
            llShare.setOnClickListener(this);
            llCircle.setOnClickListener(this);
            // The Lottie view plays only while a like is being added. Start notifies the optional
            // likeAnimationListener. End calls updateLikeView to swap back to the static icon and
            // show any count that like() changed while the animation ran.
            ivFavorite.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (likeAnimationListener != null) likeAnimationListener.clickLike();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    updateLikeView();
                }
            });
        }
    }

    public TopAndBottomFunctionBusiness(Context context, View topView, View bottomView,BaseViewAdapter adapter) {
        this(context,topView,bottomView,adapter,null);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * position is handed to every business call and comes back in the callbacks, where it is used
     * for adapter removal and refresh events.
     */
    public void setData(BaseSearchBean newsInfo, int position) {
        this.newsInfo = newsInfo;
        this.position = position;
        updateLikeView();
        updateCommentView();
        // llAttention is non-null only when a top view was given, so header binding is skipped for
        // footer-only rows.
        if (llAttention != null) setMediaAndVIP(newsInfo, ivMedia, tvMediaName, null, ivVip, llAttention);
        setRelateCircle(newsInfo, llCircle,imageCircle, tvCircleName);
        if (llAttention != null) {
            showAttentionStatus();
            setTimeAndAddress(newsInfo);
        }
        if (bottomView == null) return;
    }

    /**
     * Handles a partial rebind. Only the first payload is read and it must be a Bundle holding
     * "follow_type". newsInfo must already be set by the full setData.
     */
    public void setData(List<Object> payloads) {
        Bundle bundle = (Bundle) payloads.get(0);
        if (bundle != null) {
            String type = bundle.getString("follow_type");
            newsInfo.followType = type;
            showAttentionStatus();
        }
    }

    private void setRelateCircle(BaseSearchBean newsInfo, LinearLayout llCircle,ImageView circleImage,TextView circleName) {
        if (newsInfo == null) return;

        // Only news lists show a related circle. The icon is first forced to a 21 dp square, then
        // StrUtils fills the row.
        if (adapter instanceof NewsInfoAdapter) {
            int tims = ScreenUtils.dip2px(context, 21);
            ViewGroup.LayoutParams layoutParams = circleImage.getLayoutParams();
            layoutParams.width = tims;
            layoutParams.height = tims;
            circleImage.setLayoutParams(layoutParams);

            StrUtils.setRelatedCircle(context, newsInfo, llCircle, circleImage, circleName);
        }
    }

    private void setTimeAndAddress(BaseSearchBean newsInfo) {
        if (newsInfo == null) return;
        String stime = newsInfo.getReleaseTime();
        String countryCode = StrUtils.setStrText(newsInfo.getCountryCode());
        String s;
        // For an empty, "CN" or "CHN" country code the city is used, otherwise the country name;
        // for example "US" picks getCountry().
        if (countryCode.equals("") || countryCode.equals("CN") || countryCode.equals("CHN")) {
            s = StrUtils.setStrText(newsInfo.getCity());
        } else {
            s = StrUtils.setStrText(newsInfo.getCountry());
        }

        // only the release time is shown, the location is not appended
        if (!TextUtils.isEmpty(stime) && !TextUtils.isEmpty(s)) {
            tvTime.setText(stime);
        } else if (!TextUtils.isEmpty(stime)) {
            tvTime.setText(stime);
        } else {
            // Clearing the text keeps a time from an earlier bound item from showing when this
            // item has none.
            tvTime.setText("");
        }
    }

    /**
     * 设置头像，关注，认证
     */
    public void setMediaAndVIP(BaseSearchBean newsInfo, ImageView avatar, TextView tvMediaName, TextView tvDecrible, ImageView ivVip, View attention) {
        // Visibility is reset to VISIBLE first, so an earlier hide from another item is undone
        // before the own-content check below.
        attention.setVisibility(View.VISIBLE);
        String identification = StrUtils.setStrText(newsInfo.getMediaIsIdentification());
        // The VIP badge shows only when the identification flag is exactly "1"; null becomes
        // whatever setStrText returns and hides it.
        if ("1".equals(identification)) {
            ivVip.setVisibility(View.VISIBLE);
        }else{
            ivVip.setVisibility(View.GONE);
        }
        // The follow button is hidden when StrUtils.isUser reports this item as the user's own.
        if (StrUtils.isUser(newsInfo)) {
            attention.setVisibility(View.GONE);
        }
        inputAvatar(newsInfo.getMediaIcon(), avatar);
        tvMediaName.setText(StrUtils.setStrText(newsInfo.getMediaName()));
        if (tvDecrible != null) {
            // Only a null signature gets the placeholder text; an empty string is passed through
            // setStrText unchanged.
            if (newsInfo.getMediaSignature() == null){
                tvDecrible.setText("暂无简介");
            }else {
                tvDecrible.setText(StrUtils.setStrText(newsInfo.getMediaSignature()));
            }
        }
    }

    private void inputAvatar(String url, ImageView avatar) {
        GlideUtils.loadDefalut(context, url, avatar, R.drawable.circle_avatar_defalut);
    }

    /**
     * Always restores the static like icon and hides the animation. A count of null, empty or "0"
     * shows the label text; any other string is shown as is. A null isUp is drawn as not liked.
     */
    public void updateLikeView() {
        if (bottomView == null) return;
        ivLike.setVisibility(View.VISIBLE);
        ivFavorite.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(newsInfo.getUpCount())) {
            if ("0".equals(newsInfo.getUpCount())) {
                tvLike.setText("点赞");
            }else {
                tvLike.setText(newsInfo.getUpCount());
            }
        } else {
            tvLike.setText("点赞");
        }
        if (newsInfo.isUp != null && newsInfo.isUp) {
            ivLike.setImageResource(R.mipmap.icon_like);
            tvLike.setTextColor(Color.parseColor("#FF3E35"));
        } else {
            ivLike.setImageResource(R.mipmap.icon_unlike);
            tvLike.setTextColor(Color.parseColor("#797E8B"));
        }
    }

    /**
     *
     * 设置关注按钮状态
     */
    private void showAttentionStatus() {
        StrUtils.setAttentionStatus(context,llAttention,ivAttention,newsInfo.followType);
    }

    /**
     * Returns true only when a top view was supplied and the follow button is currently VISIBLE.
     */
    public Boolean getllAttentionVisible(){
        if(llAttention != null){
            if(llAttention.getVisibility() == View.VISIBLE){
                return  true;
            } else {
                return  false;
            }
        }else {
            return  false;
        }
    }


    @Override
    public void onClick(View v) {
        // Before setData nothing but the analytics tracking runs.
        if (newsInfo == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_like:
                // Only the footer like button is debounced; the like action from the share menu
                // calls sendLike without this check.
                if (!UIUtils.isFastClick()) {
                    sendLike("icon");
                }
                break;
            case R.id.ll_comment:
                sendCommend();
                break;
            case R.id.ll_share:
                shareDialog();
                break;
            case R.id.ll_circle:
                // A circle tap opens the related circle's detail page in news lists. In circle
                // lists it opens the comment input instead. For any other adapter it does nothing.
                if (adapter instanceof NewsInfoAdapter){
                    BaseSearchBean.RelatedCircleBean relatedCircle = StrUtils.getRelatedCircle(newsInfo);
                    // Items without a related circle ignore the tap.
                    if (relatedCircle == null) break;
                    Bundle bundle = new Bundle();
                    bundle.putString(CircleDetailActivity.CIRCLE_ID, relatedCircle.getId());
                    TransitIntent.intentCircleDetail(bundle);
                }else if (adapter instanceof BaseCircleAdapter || adapter instanceof BaseAllCircleAdapter){
                    sendCommend();
                }
                break;
            case R.id.iv_media:
            case R.id.tv_media_name:
            case R.id.tv_media_position:
                JumpUtils.intoPersonPage(context,newsInfo, newsInfo.getMediaId(), newsInfo.getPgcId(),newsInfo.getMediaType());
                break;
            case R.id.lins_attention:
                // Following needs a logged-in user, otherwise the login screen opens. The result
                // returns through attention(position, type) on this object.
                if (MyInfoManager.getUserInfo() != null) {
                    business.attention(newsInfo.getMediaId(), newsInfo.getPgcId(), newsInfo.followType, newsInfo.getMediaType(),position, this);
                } else {
                    TransitIntent.intentLogin();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     *
     * 弹出评论输入框
     */
    private void sendCommend() {
        // On success the local comment count is raised by one and redrawn. For example "12"
        // becomes "13", and an empty count goes through setZeroString before parsing.
        if (MyInfoManager.getUserInfo() != null) {
            EditTextDialogSameNew etdsn =
                    EditTextDialogSameNew.getEditTextDialogInstance().initView(context, llComment, business,newsInfo);
            etdsn.setCommentSuccessListener((bean,isSync,content,position)->{
                newsInfo.setCommentCount(""+(Integer.parseInt(StrUtils.setZeroString(newsInfo.getCommentCount()))+1));
                updateCommentView();
            });
            etdsn.showDialog();
        } else {
            TransitIntent.intentLogin();
        }
    }

    /**
     *
     * 分享对话框
     */
    private void shareDialog() {
        // A FragmentManager is needed to show the sheet, so any context that is not an
        // AppCompatActivity does nothing.
        if (!(context instanceof AppCompatActivity)) {
            return;
        }
        // The list is rebuilt on each open, so entries never pile up. Own items get "delete" and
        // other items get "report".
        mShareList.clear();
        mShareList.add("comment");
        mShareList.add("like");

        mShareList.add("collect");
        if (StrUtils.isUser(newsInfo)) {
            mShareList.add("delete");
        } else {
            mShareList.add("report");
        }

        MoreShareFragment.newInstance(new ShareBean(newsInfo)).setOnlyShare(false).setBaseSearchBean(newsInfo).setShareClickListener((action) -> {
            // Only delete, like, collect and comment are handled here; "report" and any other
            // action string are ignored by this listener.
            switch (action) {
                case "delete":
                    sendDelete();
                    break;
                case "like":
                    sendLike("icon");
                    break;
                case "collect":
                    sendCollect();
                    break;
                case "comment":
                    sendCommend();
                    break;

            }
        })
                .setShareList(mShareList).isLike(newsInfo.getUp()).isCollect(newsInfo.getCollect())
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "video_share");
    }

    /**
     *
     * 删除
     */
    private void sendDelete() {
        // On success the business calls deleteBaseSearch with the same position.
        business.delete(newsInfo, position, this);
    }

    /**
     *
     * 收藏
     */
    private void sendCollect() {
        // Sends 1 to collect when the item is not yet collected and 0 to uncollect; the result
        // arrives in collectSuccess.
        business.collect(StrUtils.setStrText(newsInfo.getId()), newsInfo.getContentType(), !newsInfo.isCollect ? 1 : 0, newsInfo.getMediaId(), newsInfo.getMediaType(), newsInfo.getPgcId(), this);
    }

    /**
     *
     * 点赞
     */
    private void sendLike(String type) {
        if (MyInfoManager.getUserInfo() == null) {
            TransitIntent.intentLogin();
        } else {
            // The animation plays only when moving to the liked state. The request is sent either
            // way, and the server's answer decides the final state in like().
            if (newsInfo.isUp == null || !newsInfo.isUp) {
                //如果点赞，播放动画，取消点赞则不播放
                ivLike.setVisibility(View.GONE);
                ivFavorite.setVisibility(View.VISIBLE);
                ivFavorite.playAnimation();
            }
            business.like(newsInfo, position, this);
        }
    }

    @Override
    public void like(int wasLike, int position) {
        // wasLike 1 means the item is now liked and the count goes up by one, for example "5"
        // becomes "6". Any other value unlikes it and lowers the count, for example "5" becomes
        // "4".
        if (wasLike == 1) {
            newsInfo.isUp = true;
            newsInfo.setUpCount("" + (Integer.parseInt(StrUtils.setZeroString(newsInfo.getUpCount())) + 1));
        } else {
            newsInfo.isUp = false;
            newsInfo.setUpCount("" + (Integer.parseInt(StrUtils.setZeroString(newsInfo.getUpCount())) - 1));
        }
        // While the animation runs the redraw is left to onAnimationEnd, so the static icon does
        // not replace the animation mid-play.
        if (!ivFavorite.isAnimating()) updateLikeView();
    }

    @Override
    public void deleteBaseSearch(int position) {
        if (adapter != null) {
            // position is the one passed to setData and echoed back by the business.
            adapter.remove(position);
        }
    }

    @Override
    public void attention(int position,String follwType) {
        // The new follow type is stored and drawn. The event then carries the media id, pgc id,
        // media type, new follow type and position to other subscribers.
        newsInfo.followType = follwType;
        showAttentionStatus();
        EventBus.getDefault().post(new RefreshRelationEvent(newsInfo.getMediaId(),newsInfo.getPgcId(),newsInfo.getMediaType(),follwType, position));
    }


    /**
     * Same rule as the like count: null, empty or "0" shows the label, and any other string is
     * shown as the count.
     */
    public void updateCommentView() {
        if (bottomView == null) return;
        if (!TextUtils.isEmpty(newsInfo.getCommentCount())) {
            if ("0".equals(newsInfo.getCommentCount())) {
                tvComment.setText("评论");
            }else {
                tvComment.setText(newsInfo.getCommentCount());
            }
        } else {
            tvComment.setText("评论");
        }
    }

    @Override
    public void collectSuccess(int collect) {
        // Any non-zero value means collected. The event carries the item id and getCollect() after
        // this update.
        newsInfo.isCollect = collect != 0;
        EventBus.getDefault().post(new RefreshCollectEvent(newsInfo.getId(), newsInfo.getCollect()));
    }



    /**
     * Notified when the like animation starts, that is, when a not-yet-liked item is liked through
     * sendLike.
     */
    public interface LikeAnimationListener {
        void clickLike();
    }

    private LikeAnimationListener likeAnimationListener;

    public void setLikeAnimationListener(LikeAnimationListener likeAnimationListener) {
        this.likeAnimationListener = likeAnimationListener;
    }

}
