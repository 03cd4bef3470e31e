package ai.talbevan.haike.ui.home;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.CircleImageView;
import android.view.View;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalAdapter$PersonalViewHolder_ViewBinding implements Unbinder {
  private PersonalAdapter.PersonalViewHolder target;

  private View viewframelayout_top;

  public PersonalAdapter$PersonalViewHolder_ViewBinding(final PersonalAdapter.PersonalViewHolder target, View source) {
    this.target = target;

    View view;
    target.viewTip = Utils.findRequiredView(source, R.id.view_tip, "field 'viewTip'");
    target.ciPhoto = Utils.findRequiredViewAsType(source, R.id.ci_photo, "field 'ciPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.framelayout_top, "method 'onClickView'");
    viewframelayout_top = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalAdapter.PersonalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTip = null;
    target.ciPhoto = null;
    target.tvName = null;

    viewframelayout_top.setOnClickListener(null);
    viewframelayout_top = null;
  }
}
