/*
 * Binds the subject list fragment's recycler view and refresh layout from its root view, and
 * clears both fields in unbind. Unbind may run only once.
 */
package ai.talbevan.haike.ui.subject;

import ai.talbevan.haike.R;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment target;

  public SubjectFragment_ViewBinding(final SubjectFragment target, View source) {
    this.target = target;
    // rv_subject and rl_subject must exist in the inflated layout with these types, or the
    // constructor throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_subject, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
