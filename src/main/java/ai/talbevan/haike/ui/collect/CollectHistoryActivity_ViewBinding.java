/*
 * Connects CollectHistoryActivity to its layout. The constructor looks up each required view by id
 * and stores the typed references in the activity's fields. It also sends clicks from five views
 * to the activity's single onViewClicked handler, which receives the clicked view. unbind undoes
 * all of this by nulling the activity's fields and detaching every listener, and it can run only
 * once per binding.
 */
package ai.talbevan.haike.ui.collect;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The click-bound views are also kept here, apart from the activity's fields, so that unbind can
 * clear their listeners. This includes the back and delete views, which have no field in the
 * activity.
 */
public class CollectHistoryActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this and uses it as the already-unbound flag, so a second unbind call throws
   * IllegalStateException.
   */
  private CollectHistoryActivity target;

  private View editTvView;

  private View tvCollectTitleView;

  private View tvHistoryTitleView;

  private View icCollectBackView;

  private View tvCollectDeleteView;

  public CollectHistoryActivity_ViewBinding(CollectHistoryActivity target) {
    // The window's decor view is the lookup root, so this must run after setContentView; otherwise
    // the required lookups throw because the ids are absent.
    this(target, target.getWindow().getDecorView());
  }

  public CollectHistoryActivity_ViewBinding(final CollectHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.tv_collect_edit, "field 'editTv' and method 'onViewClicked'");
    target.editTv = Utils.castView(view, R.id.tv_collect_edit, "field 'editTv'", TextView.class);
    editTvView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh_collect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'refresh_collect'", SmartRefreshLayout.class);
    target.rv_collect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rv_collect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect_title, "field 'tv_collect_title' and method 'onViewClicked'");
    target.tv_collect_title = Utils.castView(view, R.id.tv_collect_title, "field 'tv_collect_title'", TextView.class);
    tvCollectTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'refresh_history'", SmartRefreshLayout.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_history_title, "field 'tv_history_title' and method 'onViewClicked'");
    target.tv_history_title = Utils.castView(view, R.id.tv_history_title, "field 'tv_history_title'", TextView.class);
    tvHistoryTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.fl_delete, "field 'deleteLayout'", FrameLayout.class);
    // The back and delete views are only wired for clicks and have no field in the activity;
    // onViewClicked tells all five views apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.ic_collect_back, "method 'onViewClicked'");
    icCollectBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect_delete, "method 'onViewClicked'");
    tvCollectDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The flag is cleared before the work below, so a repeat call fails at the check above instead
    // of dereferencing views that are already nulled.
    this.target = null;

    target.editTv = null;
    target.refresh_collect = null;
    target.rv_collect = null;
    target.tv_collect_title = null;
    target.refresh_history = null;
    target.rv_history = null;
    target.tv_history_title = null;
    target.deleteLayout = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives the activity does not keep it reachable.
    editTvView.setOnClickListener(null);
    editTvView = null;
    tvCollectTitleView.setOnClickListener(null);
    tvCollectTitleView = null;
    tvHistoryTitleView.setOnClickListener(null);
    tvHistoryTitleView = null;
    icCollectBackView.setOnClickListener(null);
    icCollectBackView = null;
    tvCollectDeleteView.setOnClickListener(null);
    tvCollectDeleteView = null;
  }
}
