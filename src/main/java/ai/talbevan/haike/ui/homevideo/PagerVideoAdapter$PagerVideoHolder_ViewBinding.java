/*
 * Connects a PagerVideoHolder to the views of its item layout and later undoes that link. The
 * constructor looks up each required view in the source view by id, casts it to the type of the
 * matching holder field and stores it on the holder. Thirteen of those views also get a click
 * listener that forwards every click to the holder's single click(View) method, and this object
 * keeps those views in its own fields. unbind() may run only once after construction: it clears
 * the holder's view fields, detaches the listeners and drops the kept views.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.RoundAngleImageView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.BoldTextView;

public class PagerVideoAdapter$PagerVideoHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound, set by the constructor and cleared by unbind(); unbind() treats null
     * here as proof that it already ran.
     */
    private PagerVideoAdapter.PagerVideoHolder target;

    /**
     * Each of these fields keeps one view that was given a click listener, so unbind() can remove
     * that listener later; the constructor fills them in the order they are declared, and unbind()
     * clears them in the same order.
     */
    private View view7f0903f6;
    private View view7f0902f1;
    private View view7f090930;
    private View view7f0909c7;
    private View view7f090165;
    private View view7f090436;
    private View view7f0908ca;
    private View view7f0902f2;
    private View view7f090431;
    private View view7f090313;
    private View view7f090403;
    private View view7f090350;
    private View view7f090114;

    @UiThread
    public PagerVideoAdapter$PagerVideoHolder_ViewBinding(final PagerVideoAdapter.PagerVideoHolder target, View source) {
        this.target = target;

        target.constraintlayout = Utils.findRequiredViewAsType(source, R.id.constraintlayout, "field 'constraintlayout'", ConstraintLayout.class);
        target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdstd, "field 'jzvdStd'", HomeJzvdstd.class);
        target.ivBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'ivBlur'", ImageView.class);
        // One local is reused for every view that needs both a field and a listener: the view is
        // looked up untyped, cast into the holder field, kept in a field of this class, and then
        // given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.like_lottie, "field 'likeLottie' and method 'click'");
        target.likeLottie = Utils.castView(view, R.id.like_lottie, "field 'likeLottie'", LottieAnimationView.class);
        view7f0903f6 = view;
        // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before doClick
        // runs. doClick passes the clicked view to the holder's click(), which tells the views
        // apart by id, so one method serves every listener registered here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_attention, "field 'ivAttention' and method 'click'");
        target.ivAttention = Utils.castView(view, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
        view7f0902f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'click'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view7f090930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // attentionLottie only gets a field; no click handler is attached, so it has no kept view
        // and no listener to clear in unbind().
        target.attentionLottie = Utils.findRequiredViewAsType(source, R.id.attention_lottie, "field 'attentionLottie'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.vp_share, "field 'vpShare' and method 'click'");
        target.vpShare = Utils.castView(view, R.id.vp_share, "field 'vpShare'", ShareBanner.class);
        view7f0909c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The layout id differs from the field name: bottom_comment_group fills
        // bottomWriteComment, a ConstraintLayout Group whose visibility is applied to all the
        // views it references.
        target.bottomWriteComment = Utils.findRequiredViewAsType(source, R.id.bottom_comment_group, "field 'bottomWriteComment'", Group.class);
        view = Utils.findRequiredView(source, R.id.cl_location, "field 'cl_location' and method 'click'");
        target.cl_location = Utils.castView(view, R.id.cl_location, "field 'cl_location'", ConstraintLayout.class);
        view7f090165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvComeNum = Utils.findRequiredViewAsType(source, R.id.tv_come_num, "field 'tvComeNum'", TextView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundAngleImageView.class);
        target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_commodity, "field 'llCommodity' and method 'click'");
        target.llCommodity = Utils.castView(view, R.id.ll_commodity, "field 'llCommodity'", RelativeLayout.class);
        view7f090436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'click'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        view7f0908ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // iv_attention_avatar is bound into ivAvatar, so the holder's click() has to match
        // R.id.iv_attention_avatar for avatar taps, not an id spelled like the field.
        view = Utils.findRequiredView(source, R.id.iv_attention_avatar, "field 'ivAvatar' and method 'click'");
        target.ivAvatar = Utils.castView(view, R.id.iv_attention_avatar, "field 'ivAvatar'", ImageView.class);
        view7f0902f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_circle, "field 'llCircle' and method 'click'");
        target.llCircle = Utils.castView(view, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
        view7f090431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.imageCircle = Utils.findRequiredViewAsType(source, R.id.image_circle, "field 'imageCircle'", RoundAngleImageView.class);
        target.tvCirclename = Utils.findRequiredViewAsType(source, R.id.tv_circlename, "field 'tvCirclename'", TextView.class);
        // The id hs_lables fills the field recyclerLables; the two names do not follow each other.
        target.recyclerLables = Utils.findRequiredViewAsType(source, R.id.hs_lables, "field 'recyclerLables'", RecyclerView.class);
        target.lottieDouble = Utils.findRequiredViewAsType(source, R.id.lottie_double, "field 'lottieDouble'", LottieAnimationView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'click'");
        target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        view7f090313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.liveIngOne = Utils.findRequiredViewAsType(source, R.id.live_ing_one, "field 'liveIngOne'", LottieAnimationView.class);
        target.liveStateBg = Utils.findRequiredViewAsType(source, R.id.live_state__bg, "field 'liveStateBg'", LinearLayout.class);
        target.liveIngTwo = Utils.findRequiredViewAsType(source, R.id.live_ing_two, "field 'liveIngTwo'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.line_live, "field 'lineLive' and method 'click'");
        target.lineLive = Utils.castView(view, R.id.line_live, "field 'lineLive'", LinearLayout.class);
        view7f090403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.boldText = Utils.findRequiredViewAsType(source, R.id.bold_text, "field 'boldText'", BoldTextView.class);
        target.liveLoading = Utils.findRequiredViewAsType(source, R.id.live_loading, "field 'liveLoading'", LottieAnimationView.class);
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_into_room, "field 'ivIntoRoom' and method 'click'");
        target.ivIntoRoom = Utils.castView(view, R.id.iv_into_room, "field 'ivIntoRoom'", ImageView.class);
        view7f090350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // bottom_comment has a click binding but no holder field, so only the view kept here
        // refers to it, and unbind() needs that reference to clear its listener.
        view = Utils.findRequiredView(source, R.id.bottom_comment, "method 'click'");
        view7f090114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the holder can still be
        // reached for the cleanup below; a second call finds null and throws.
        PagerVideoAdapter.PagerVideoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The field is cleared before any holder field, so a repeated unbind() fails at the guard
        // above rather than working on a holder that was already cleared.
        this.target = null;

        // Only the holder's view fields are reset here; its other state, such as the bound item,
        // position and play flags, is left untouched.
        target.constraintlayout = null;
        target.jzvdStd = null;
        target.ivBlur = null;
        target.likeLottie = null;
        target.ivAttention = null;
        target.tvTitle = null;
        target.attentionLottie = null;
        target.vpShare = null;
        target.bottomWriteComment = null;
        target.cl_location = null;
        target.tvCity = null;
        target.tvDistance = null;
        target.tvComeNum = null;
        target.tvLikeNum = null;
        target.tvCommentNum = null;
        target.tvShareNum = null;
        target.ivProduct = null;
        target.tvProductTitle = null;
        target.tvProductPrice = null;
        target.llCommodity = null;
        target.tvName = null;
        target.ivAvatar = null;
        target.llCircle = null;
        target.imageCircle = null;
        target.tvCirclename = null;
        target.recyclerLables = null;
        target.lottieDouble = null;
        target.container = null;
        target.ivComment = null;
        target.liveIngOne = null;
        target.liveStateBg = null;
        target.liveIngTwo = null;
        target.lineLive = null;
        target.boldText = null;
        target.liveLoading = null;
        target.flTitle = null;
        target.ivIntoRoom = null;

        // Each kept view loses its listener before being dropped. The anonymous listener captured
        // target, so a view that still held it would keep the holder reachable.
        view7f0903f6.setOnClickListener(null);
        view7f0903f6 = null;
        view7f0902f1.setOnClickListener(null);
        view7f0902f1 = null;
        view7f090930.setOnClickListener(null);
        view7f090930 = null;
        view7f0909c7.setOnClickListener(null);
        view7f0909c7 = null;
        view7f090165.setOnClickListener(null);
        view7f090165 = null;
        view7f090436.setOnClickListener(null);
        view7f090436 = null;
        view7f0908ca.setOnClickListener(null);
        view7f0908ca = null;
        view7f0902f2.setOnClickListener(null);
        view7f0902f2 = null;
        view7f090431.setOnClickListener(null);
        view7f090431 = null;
        view7f090313.setOnClickListener(null);
        view7f090313 = null;
        view7f090403.setOnClickListener(null);
        view7f090403 = null;
        view7f090350.setOnClickListener(null);
        view7f090350 = null;
        view7f090114.setOnClickListener(null);
        view7f090114 = null;
    }
}
