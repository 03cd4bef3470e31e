/*
 * Wires seven views of CircleDetailActivity to its single click(View) handler and detaches them
 * again on unbind. Every listener forwards the tapped view, so click must tell the views apart by
 * id. Each found view is kept in its own field so that unbind can remove exactly the listeners it
 * set. unbind throws if it runs a second time.
 */
package ai.talbevan.haike.ui.circle.circledetail;

import ai.talbevan.haike.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  private View view7f0902f8;

  private View view7f0903a9;

  private View view7f0903ac;

  private View view7f090821;

  private View view7f0908d2;

  private View view7f090394;

  private View view7f0902f5;

  /**
   * With no explicit root, the activity window's decor view is searched, so the layout must
   * already be set when this runs.
   */
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it and calls click on it.
   */
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout, so binding fails at once
    // instead of leaving a view without its handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view7f0902f8 = view;
    // The debouncing listener drops a tap that follows too closely after another, so a quick
    // double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'click'");
    view7f0903a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_status_top, "method 'click'");
    view7f0903ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, io.rong.imkit.R.id.tv_content, "method 'click'");
    view7f090821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These ids are integer literals rather than R fields, so they keep pointing at the same views
    // only while the resource ids stay unchanged.
    view = Utils.findRequiredView(source, 2131298514, "method 'click'");
    view7f0908d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297172, "method 'click'");
    view7f090394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297013, "method 'click'");
    view7f0902f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener drops the listener's reference to the activity. Nulling the field
    // then releases the view itself.
    this.view7f0902f8.setOnClickListener(null);
    this.view7f0902f8 = null;
    this.view7f0903a9.setOnClickListener(null);
    this.view7f0903a9 = null;
    this.view7f0903ac.setOnClickListener(null);
    this.view7f0903ac = null;
    this.view7f090821.setOnClickListener(null);
    this.view7f090821 = null;
    this.view7f0908d2.setOnClickListener(null);
    this.view7f0908d2 = null;
    this.view7f090394.setOnClickListener(null);
    this.view7f090394 = null;
    this.view7f0902f5.setOnClickListener(null);
    this.view7f0902f5 = null;
  }
}
