/*
 * Binds views from a LiveInfoActivity layout to the activity's fields, sends clicks on five of
 * those views to the activity's onViewClicked, and undoes all of this in unbind. Every lookup is
 * required, so a missing id or a view of the wrong type throws while the binding is being built.
 * The views that get click listeners are also kept in this object, so unbind can remove the
 * listeners after it has nulled the activity's fields. unbind may be called only once per binding.
 */
package ai.talbevan.haike.ui.liveinfo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;
import ai.talbevan.haike.widget.MyJzvdStd;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

@SuppressWarnings("InnerClassAccess")
public class LiveInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private LiveInfoActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners, because the matching
   * fields on the target are already null by then.
   */
  private View netErrorLayoutClick;
  private View backBtnClick;
  private View commentEditCancelBtnClick;
  private View commentEditOkBtnClick;
  private View commentEditClick;

  @UiThread
  public LiveInfoActivity_ViewBinding(LiveInfoActivity target) {
    // The decor view is the root of the window, so every id in the content layout can be found
    // from it. The activity's content view must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveInfoActivity_ViewBinding(final LiveInfoActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then used for both the typed field and the listener. The
    // description string appears in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_live_net_error, "field 'netErrorLayout' and method 'onViewClicked'");
    target.netErrorLayout = Utils.castView(view, R.id.ll_live_net_error, "field 'netErrorLayout'", LinearLayout.class);
    netErrorLayoutClick = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onViewClicked with the clicked view, so the activity
        // must tell the views apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need no
    // listener.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvdStd.class);
    view = Utils.findRequiredView(source, R.id.iv_live_back, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.iv_live_back, "field 'backBtn'", ImageView.class);
    backBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liveStateImg = Utils.findRequiredViewAsType(source, R.id.iv_live_state_bg, "field 'liveStateImg'", ImageView.class);
    target.liveStateTv = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'liveStateTv'", MyFontTextView.class);
    target.commentEditLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_edit, "field 'commentEditLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_edit_cancel, "field 'commentEditCancelBtn' and method 'onViewClicked'");
    target.commentEditCancelBtn = Utils.castView(view, R.id.iv_comment_edit_cancel, "field 'commentEditCancelBtn'", ImageView.class);
    commentEditCancelBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liveCommentTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_live_comment_title, "field 'liveCommentTitleTv'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_edit_ok, "field 'commentEditOkBtn' and method 'onViewClicked'");
    target.commentEditOkBtn = Utils.castView(view, R.id.iv_comment_edit_ok, "field 'commentEditOkBtn'", ImageView.class);
    commentEditOkBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The comment input also gets a click listener, so taps on the text field reach onViewClicked
    // as well.
    view = Utils.findRequiredView(source, R.id.et_live_comment, "field 'commentEdit' and method 'onViewClicked'");
    target.commentEdit = Utils.castView(view, R.id.et_live_comment, "field 'commentEdit'", EditText.class);
    commentEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_live, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running again.
    this.target = null;

    target.netErrorLayout = null;
    target.jzVideo = null;
    target.backBtn = null;
    target.liveStateImg = null;
    target.liveStateTv = null;
    target.commentEditLayout = null;
    target.commentEditCancelBtn = null;
    target.liveCommentTitleTv = null;
    target.commentEditOkBtn = null;
    target.commentEdit = null;
    target.tabLayout = null;
    target.mViewPager = null;

    // Each anonymous listener captures target, so clearing them removes the last reference from
    // these views back to the activity.
    netErrorLayoutClick.setOnClickListener(null);
    netErrorLayoutClick = null;
    backBtnClick.setOnClickListener(null);
    backBtnClick = null;
    commentEditCancelBtnClick.setOnClickListener(null);
    commentEditCancelBtnClick = null;
    commentEditOkBtnClick.setOnClickListener(null);
    commentEditOkBtnClick = null;
    commentEditClick.setOnClickListener(null);
    commentEditClick = null;
  }
}
