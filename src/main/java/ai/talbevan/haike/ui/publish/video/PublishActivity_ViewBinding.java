/*
 * Looks up the publish screen's views in a source view tree, stores them into PublishActivity's
 * fields, and routes taps on eight of them to the activity's one onViewClicked method, which must
 * tell them apart by view id. The one-argument constructor uses the activity window's decor view
 * as the source, so it has to run after the layout is set. Each clickable view is also kept in a
 * private field here so that unbind can detach its listener. A binding is meant to be unbound
 * once, and a second unbind throws.
 */
package ai.talbevan.haike.ui.publish.video;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.RoundAngleImageView;
import ai.talbevan.haike.widget.switchbutton.SwitchView;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a repeated unbind is detected.
   */
  private PublishActivity target;

  /**
   * This and the next seven fields hold the clickable views only for unbind; four of them (cancel,
   * edit poster, attation, save) have no activity field, so these are their only references.
   */
  private View publishView;

  private View ivPosterView;

  private View huatiView;

  private View circleView;

  private View cancelView;

  private View editPosterView;

  private View attationView;

  private View saveView;

  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the whole window as the search root, so every id looked up below must be somewhere in
    // the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type; the quoted text names the field in that message.
    target.lins_progress = Utils.findRequiredViewAsType(source, R.id.lins_progress, "field 'lins_progress'", LinearLayout.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextView.class);
    // The view is fetched once and then cast, because it serves both as the publish field and as a
    // click source; the description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.tv_publish_publish, "field 'publish' and method 'onViewClicked'");
    target.publish = Utils.castView(view, R.id.tv_publish_publish, "field 'publish'", TextView.class);
    publishView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_poster, "field 'ivPoster' and method 'onViewClicked'");
    target.ivPoster = Utils.castView(view, R.id.iv_poster, "field 'ivPoster'", RoundAngleImageView.class);
    ivPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.et_publish_title, "field 'titleEdit'", EditText.class);
    target.etPublishDes = Utils.findRequiredViewAsType(source, R.id.et_publish_des, "field 'etPublishDes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_huati, "field 'tvPublishHuati' and method 'onViewClicked'");
    target.tvPublishHuati = Utils.castView(view, R.id.tv_publish_huati, "field 'tvPublishHuati'", TextView.class);
    huatiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_circle, "field 'circleText' and method 'onViewClicked'");
    target.circleText = Utils.castView(view, R.id.tv_publish_circle, "field 'circleText'", TextView.class);
    circleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressSwitch = Utils.findRequiredViewAsType(source, R.id.address_switch, "field 'addressSwitch'", SwitchView.class);
    target.touch_outside = Utils.findRequiredView(source, R.id.touch_outside, "field 'touch_outside'");
    target.myCircle = Utils.findRequiredViewAsType(source, R.id.my_circle, "field 'myCircle'", RecyclerView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // The cancel view has no activity field, so only its click is wired; the same holds for the
    // edit poster, attation and save views below.
    view = Utils.findRequiredView(source, R.id.iv_publish_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_poster, "method 'onViewClicked'");
    editPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_attation, "method 'onViewClicked'");
    attationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail fast instead of nulling the
    // fields again.
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object outlives its
    // layout.
    target.lins_progress = null;
    target.mProgressText = null;
    target.publish = null;
    target.ivPoster = null;
    target.titleEdit = null;
    target.etPublishDes = null;
    target.tvPublishHuati = null;
    target.circleText = null;
    target.addressSwitch = null;
    target.touch_outside = null;
    target.myCircle = null;
    target.viewTop = null;

    // Each listener captures target, so it is removed before the view reference is dropped;
    // otherwise a surviving view would still call into the activity.
    publishView.setOnClickListener(null);
    publishView = null;
    ivPosterView.setOnClickListener(null);
    ivPosterView = null;
    huatiView.setOnClickListener(null);
    huatiView = null;
    circleView.setOnClickListener(null);
    circleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    editPosterView.setOnClickListener(null);
    editPosterView = null;
    attationView.setOnClickListener(null);
    attationView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
