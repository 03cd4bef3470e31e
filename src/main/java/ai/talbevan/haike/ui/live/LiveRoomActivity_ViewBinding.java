/*
 * Connects LiveRoomActivity's fields to views in its layout and routes taps on eleven of those
 * views to the activity's onViewClicked, then undoes both in unbind. The constructor looks up each
 * id under the given root; the required lookups fail with an exception naming the field when an id
 * is absent or has the wrong type, so the layout must contain every id listed. Each clickable view
 * is also kept in a private field so unbind can detach its listener. The intended order is
 * construct once, then unbind once; a second unbind throws.
 */
package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.ChristmasView;
import ai.talbevan.haike.widget.CircleImageView;
import ai.talbevan.haike.widget.LiveJzvdStd;
import ai.talbevan.haike.widget.MyFontTextView;
import ai.talbevan.haike.widget.textview.MrqueeTextview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingTabLayout;

public class LiveRoomActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private LiveRoomActivity target;

    /**
     * These eleven fields hold exactly the views that received click listeners, in the order they
     * were bound, and exist so unbind can remove those listeners.
     */
    private View view7f09044c;
    private View view7f09030e;
    private View view7f0907d8;
    private View view7f090917;
    private View view7f0906ff;
    private View view7f0903f6;
    private View view7f090334;
    private View view7f0907c5;
    private View view7f090858;
    private View view7f0903a9;
    private View view7f0903f7;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
     * view tree; the content view must already be set or the required lookups fail.
     */
    public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; target is final because each anonymous click
     * listener below captures it.
     */
    public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
        this.target = target;

        View view;
        // The description string ends up in the exception message if the lookup fails, which is
        // why it names both the field and the handler.
        view = Utils.findRequiredView(source, R.id.ll_live_net_error, "field 'netErrorLayout' and method 'onViewClicked'");
        // castView then checks the found view against LinearLayout and fails with the field name
        // on a mismatch.
        target.netErrorLayout = Utils.castView(view, R.id.ll_live_net_error, "field 'netErrorLayout'", LinearLayout.class);
        view7f09044c = view;
        // ButterKnife's debouncing listener shares one enabled flag among all such listeners, so
        // after one tap, further taps on any bound view are dropped until the main thread
        // re-enables it on its next pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls this same method, so onViewClicked has to tell them
                // apart by p0, the tapped view.
                target.onViewClicked(p0);
            }
        });
        // Views without a handler use findRequiredViewAsType, which does the lookup and the type
        // check in one call and keeps no extra reference here.
        target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MrqueeTextview.class);
        target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
        target.tvVisible = Utils.findRequiredViewAsType(source, R.id.tv_visible, "field 'tvVisible'", TextView.class);
        // Follows the same pattern as the error layout: look up with the handler named in the
        // message, cast, store in a private field, then attach a listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view7f09030e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_attation, "field 'tvAttation' and method 'onViewClicked'");
        target.tvAttation = Utils.castView(view, R.id.tv_attation, "field 'tvAttation'", TextView.class);
        view7f0907d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onViewClicked'");
        target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
        view7f090917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivShopRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_shop_red_point, "field 'ivShopRedPoint'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.shop_lottie, "field 'shopLottie' and method 'onViewClicked'");
        target.shopLottie = Utils.castView(view, R.id.shop_lottie, "field 'shopLottie'", LottieAnimationView.class);
        view7f0906ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.like_lottie, "field 'likeLottie' and method 'onViewClicked'");
        target.likeLottie = Utils.castView(view, R.id.like_lottie, "field 'likeLottie'", LottieAnimationView.class);
        view7f0903f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUpNum = Utils.findRequiredViewAsType(source, R.id.tv_up_num, "field 'tvUpNum'", TextView.class);
        target.rlUpNum = Utils.findRequiredViewAsType(source, R.id.rl_up_num, "field 'rlUpNum'", RelativeLayout.class);
        // viewLine is bound as a plain View, so no cast is performed and any view type with that
        // id is accepted.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        view = Utils.findRequiredView(source, R.id.iv_flash_comment, "field 'ivFlashComment' and method 'onViewClicked'");
        target.ivFlashComment = Utils.castView(view, R.id.iv_flash_comment, "field 'ivFlashComment'", ImageView.class);
        view7f090334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // jzVideo and jzVerticaVideo are two distinct LiveJzvdStd views bound from separate ids.
        target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", LiveJzvdStd.class);
        target.liveStateImg = Utils.findRequiredViewAsType(source, R.id.iv_live_state_bg, "field 'liveStateImg'", ImageView.class);
        target.liveStateTv = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'liveStateTv'", MyFontTextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_live, "field 'tabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mViewPager'", ViewPager.class);
        // viewAppointmentMaskBg, like viewLine, is bound as a plain View with no type check.
        target.viewAppointmentMaskBg = Utils.findRequiredView(source, R.id.view_appointment_mask_bg, "field 'viewAppointmentMaskBg'");
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
        target.jzVerticaVideo = Utils.findRequiredViewAsType(source, R.id.jz_vertica_video, "field 'jzVerticaVideo'", LiveJzvdStd.class);
        target.framVerticaVideo = Utils.findRequiredViewAsType(source, R.id.fram_vertica_video, "field 'framVerticaVideo'", FrameLayout.class);
        target.framVideo = Utils.findRequiredViewAsType(source, R.id.fram_video, "field 'framVideo'", FrameLayout.class);
        target.relTabLayout = Utils.findRequiredViewAsType(source, R.id.rel_tab_layout, "field 'relTabLayout'", RelativeLayout.class);
        // liveFullScreenLoading is a third LottieAnimationView, bound without a click handler,
        // unlike shopLottie and likeLottie.
        target.liveFullScreenLoading = Utils.findRequiredViewAsType(source, R.id.live_full_screen_loading, "field 'liveFullScreenLoading'", LottieAnimationView.class);
        // tvAppointment and tvFullAppointment each keep their own listener field, view7f0907c5 and
        // view7f090858, which unbind clears separately.
        view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment' and method 'onViewClicked'");
        target.tvAppointment = Utils.castView(view, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
        view7f0907c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAppointment = Utils.findRequiredViewAsType(source, R.id.ll_appointment, "field 'llAppointment'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_full_appointment, "field 'tvFullAppointment' and method 'onViewClicked'");
        target.tvFullAppointment = Utils.castView(view, R.id.tv_full_appointment, "field 'tvFullAppointment'", TextView.class);
        view7f090858 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFullAppointment = Utils.findRequiredViewAsType(source, R.id.ll_full_appointment, "field 'llFullAppointment'", LinearLayout.class);
        target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
        target.tvFullAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_full_appointment_time, "field 'tvFullAppointmentTime'", TextView.class);
        target.imgAppointmentBg = Utils.findRequiredViewAsType(source, R.id.img_appointment_bg, "field 'imgAppointmentBg'", ImageView.class);
        target.tvFullLiveState = Utils.findRequiredViewAsType(source, R.id.tv_full_live_state, "field 'tvFullLiveState'", MyFontTextView.class);
        target.christmasView = Utils.findRequiredViewAsType(source, R.id.christmasView, "field 'christmasView'", ChristmasView.class);
        // iv_share is bound only for its click; the activity gets no field for it, so the private
        // field is its sole reference in this class.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        view7f0903a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // lin_avatar is likewise click-only and is a separate view from ivAvatar, so p0 for its
        // taps is this layout.
        view = Utils.findRequiredView(source, R.id.lin_avatar, "method 'onViewClicked'");
        view7f0903f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases everything the constructor set up: first the activity's view fields, then the click
     * listeners.
     */
    @Override
    public void unbind() {
        LiveRoomActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields so the binding counts as released from this point on; the
        // local copy is used for the rest of the method.
        this.target = null;

        // Nulling these lets the activity drop its references to the view tree; any use of these
        // fields after unbind will see null.
        target.netErrorLayout = null;
        target.linTop = null;
        target.tvTitle = null;
        target.tvPersonNum = null;
        target.tvVisible = null;
        target.ivClose = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvAttation = null;
        target.tvVideo = null;
        target.tvSendComment = null;
        target.ivShopRedPoint = null;
        target.shopLottie = null;
        target.likeLottie = null;
        target.tvUpNum = null;
        target.rlUpNum = null;
        target.viewLine = null;
        target.ivFlashComment = null;
        target.jzVideo = null;
        target.liveStateImg = null;
        target.liveStateTv = null;
        target.tabLayout = null;
        target.mViewPager = null;
        target.viewAppointmentMaskBg = null;
        target.imgBg = null;
        target.jzVerticaVideo = null;
        target.framVerticaVideo = null;
        target.framVideo = null;
        target.relTabLayout = null;
        target.liveFullScreenLoading = null;
        target.tvAppointment = null;
        target.llAppointment = null;
        target.tvFullAppointment = null;
        target.llFullAppointment = null;
        target.tvAppointmentTime = null;
        target.tvFullAppointmentTime = null;
        target.imgAppointmentBg = null;
        target.tvFullLiveState = null;
        target.christmasView = null;

        // Each listener captures the activity, so removing them keeps a view that outlives the
        // binding from holding the activity; clearing the field then drops this class's own
        // reference.
        view7f09044c.setOnClickListener(null);
        view7f09044c = null;
        view7f09030e.setOnClickListener(null);
        view7f09030e = null;
        view7f0907d8.setOnClickListener(null);
        view7f0907d8 = null;
        view7f090917.setOnClickListener(null);
        view7f090917 = null;
        view7f0906ff.setOnClickListener(null);
        view7f0906ff = null;
        view7f0903f6.setOnClickListener(null);
        view7f0903f6 = null;
        view7f090334.setOnClickListener(null);
        view7f090334 = null;
        view7f0907c5.setOnClickListener(null);
        view7f0907c5 = null;
        view7f090858.setOnClickListener(null);
        view7f090858 = null;
        // The share and avatar views are released only here, because no target field points at
        // them.
        view7f0903a9.setOnClickListener(null);
        view7f0903a9 = null;
        view7f0903f7.setOnClickListener(null);
        view7f0903f7 = null;
    }
}
