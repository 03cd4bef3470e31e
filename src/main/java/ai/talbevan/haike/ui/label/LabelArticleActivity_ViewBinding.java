/*
 * ButterKnife-style binder that links the activity's annotated fields and its back-button click to
 * views in the layout. The constructors look up each required view and register a debounced click
 * listener that forwards to click. unbind clears those fields and the listener, and a second
 * unbind call throws.
 */
package ai.talbevan.haike.ui.label;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LabelArticleActivity_ViewBinding implements Unbinder {
  private LabelArticleActivity target;

  private View ivLabelBackView;

  public LabelArticleActivity_ViewBinding(LabelArticleActivity target) {
    // With no explicit source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LabelArticleActivity_ViewBinding(final LabelArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if an id is absent or has the wrong type; the quoted string
    // names the field in that failure.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_label_title, "field 'titleTv'", MyFontTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_label_video, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_label_video, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_label_back, "method 'click'");
    // The back view is kept so that unbind can detach its listener.
    ivLabelBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LabelArticleActivity target = this.target;
    // Nulling target first makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    ivLabelBackView.setOnClickListener(null);
    ivLabelBackView = null;
  }
}
