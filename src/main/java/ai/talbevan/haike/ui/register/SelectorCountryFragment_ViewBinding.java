/*
 * Finds SelectorCountryFragment's back icon, RecyclerView and SlideBar in the given source view,
 * and sends clicks on the back icon to onViewClicked(). unbind nulls the three fields and removes
 * that listener. Only the back icon has a click handler, so it is the only raw view kept here.
 */
package ai.talbevan.haike.ui.register;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.SlideBar;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectorCountryFragment_ViewBinding implements Unbinder {
  private SelectorCountryFragment target;

  private View ivCountryBackView;

  public SelectorCountryFragment_ViewBinding(final SelectorCountryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_country_back, "field 'ivCountryBack' and method 'onViewClicked'");
    target.ivCountryBack = Utils.castView(view, R.id.iv_country_back, "field 'ivCountryBack'", ImageView.class);
    ivCountryBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType finds the view and checks its class in one call, failing on a missing
    // id or a wrong type instead of leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'mRecyclerView'", RecyclerView.class);
    target.barLetter = Utils.findRequiredViewAsType(source, R.id.bar_letter, "field 'barLetter'", SlideBar.class);
  }

  @Override
  public void unbind() {
    SelectorCountryFragment target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCountryBack = null;
    target.mRecyclerView = null;
    target.barLetter = null;

    ivCountryBackView.setOnClickListener(null);
    ivCountryBackView = null;
  }
}
