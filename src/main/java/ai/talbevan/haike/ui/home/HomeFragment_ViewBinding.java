/*
 * Binds the views of the HomeFragment layout to the fragment's fields and sends clicks from five
 * of them to its click method; unbind reverses this. Views the fragment only reads are looked up
 * and cast in one step. Clickable views are also kept in private View fields, so unbind can remove
 * their listeners after the fragment's fields are nulled. The binding must be unbound at most
 * once.
 */
package ai.talbevan.haike.ui.home;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.BallPulseView;
import ai.talbevan.haike.widget.SwipeRefreshLayoutHome;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is null after unbind, which makes a second unbind throw.
   */
  private HomeFragment target;

  private View view7f090302;

  private View view7f0903a0;

  private View view7f090881;

  private View view7f0902e9;

  private View view7f090426;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another class throws
    // IllegalStateException here, naming the field in the message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayoutHome.class);
    target.fullRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'fullRecyclerView'", RecyclerView.class);
    target.llListPage = Utils.findRequiredViewAsType(source, R.id.ll_list_page, "field 'llListPage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'click'");
    target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
    view7f090302 = view;
    // Debounced, so a rapid second tap is dropped. All five listeners call the same click method
    // with the tapped view, so click must branch on p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'click'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view7f0903a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'tvLive' and method 'click'");
    target.tvLive = Utils.castView(view, R.id.tv_live, "field 'tvLive'", TextView.class);
    view7f090881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler_view, "field 'listRecyclerView'", RecyclerView.class);
    // tvAttention is only bound to a field here and gets no click listener.
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    // viewBar is typed as a plain View, so only its presence is checked, not its class.
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.rl_par = Utils.findRequiredViewAsType(source, R.id.rl_par, "field 'rl_par'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'click'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    view7f0902e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ballView = Utils.findRequiredViewAsType(source, R.id.ball_view, "field 'ballView'", BallPulseView.class);
    // ll_attention is bound only for its click. It has no fragment field for unbind to null, only
    // the listener kept in view7f090426.
    view = Utils.findRequiredView(source, R.id.ll_attention, "method 'click'");
    view7f090426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a repeated unbind; target is cleared before the fields so the guard still
    // holds even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.fullRecyclerView = null;
    target.llListPage = null;
    target.ivChange = null;
    target.ivSearch = null;
    target.tvLive = null;
    target.smartRefreshLayout = null;
    target.listRecyclerView = null;
    target.tvAttention = null;
    target.viewBar = null;
    target.rl_par = null;
    target.ivAd = null;
    target.ballView = null;

    // Removes the five click listeners and drops the views, so the layout no longer leads back to
    // the fragment through them.
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
    view7f0903a0.setOnClickListener(null);
    view7f0903a0 = null;
    view7f090881.setOnClickListener(null);
    view7f090881 = null;
    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
    view7f090426.setOnClickListener(null);
    view7f090426 = null;
  }
}
