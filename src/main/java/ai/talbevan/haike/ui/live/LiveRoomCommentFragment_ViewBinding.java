/*
 * Wires LiveRoomCommentFragment's view fields to the inflated layout with ButterKnife and routes
 * taps on the goods panel to the fragment's onClick. unbind reverses all of it and may be called
 * only once.
 */
package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.R;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveRoomCommentFragment_ViewBinding implements Unbinder {
  private LiveRoomCommentFragment target;

  private View viewll_commodity;

  public LiveRoomCommentFragment_ViewBinding(final LiveRoomCommentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent from the layout or has another type, so the
    // layout must carry every one of these ids.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvOriPrice = Utils.findRequiredViewAsType(source, R.id.tv_ori_price, "field 'tvOriPrice'", TextView.class);
    target.llCommodity = Utils.findRequiredViewAsType(source, R.id.ll_commodity, "field 'llCommodity'", RelativeLayout.class);
    // ll_commodity is looked up a second time as the click source, which is kept in
    // viewll_commodity so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_commodity, "method 'onClick'");
    viewll_commodity = view;
    // The debouncing listener ignores a tap that follows another before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveRoomCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ivProduct = null;
    target.tvProductTitle = null;
    target.tvSalePrice = null;
    target.tvOriPrice = null;
    target.llCommodity = null;

    viewll_commodity.setOnClickListener(null);
    viewll_commodity = null;
  }
}
