/*
 * Exposes the views of the fragment_image_text layout, including two nested bindings for included
 * layouts, and holds one bindable click listener. The subclass implements setClick to store the
 * listener, which its rebind then pushes into both nested bindings; getClick only reads the stored
 * field. The static inflate and bind factories add DataBindingUtil's default component when none
 * is given and delegate to ViewDataBinding with the fragment_image_text layout id.
 */
package ai.talbevan.haike.databinding;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyWebView;
import ai.talbevan.haike.widget.UnNetOrDataView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class FragmentImageTextBinding extends ViewDataBinding {
  /**
   * Nested binding of one included layout. Its lifecycle owner, pending state and rebinding are
   * driven by the outer binding.
   */
  @NonNull
  public final NewsBottomCommentBinding llBottom;

  /**
   * Nested binding of the other included layout, which receives the same click listener as
   * llBottom.
   */
  @NonNull
  public final LayoutNewsCommentTitleBinding registerTitle;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TagFlowLayout tflKeyword;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvWarn;

  @NonNull
  public final UnNetOrDataView unNetData;

  @NonNull
  public final MyWebView wvImageText;

  /**
   * Backing field for the click variable, set through setClick. Reading it through getClick before
   * any set yields null.
   */
  @Bindable
  protected View.OnClickListener mClick;

  protected FragmentImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewsBottomCommentBinding llBottom, LayoutNewsCommentTitleBinding registerTitle,
      RecyclerView rvComment, RecyclerView rvList, NestedScrollView scrollContent,
      TagFlowLayout tflKeyword, TextView tvCommentTitle, TextView tvWarn, UnNetOrDataView unNetData,
      MyWebView wvImageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.registerTitle = registerTitle;
    this.rvComment = rvComment;
    this.rvList = rvList;
    this.scrollContent = scrollContent;
    this.tflKeyword = tflKeyword;
    this.tvCommentTitle = tvCommentTitle;
    this.tvWarn = tvWarn;
    this.unNetData = unNetData;
    this.wvImageText = wvImageText;
  }

  /**
   * The annotation allows null; a null listener is then handed to both nested bindings at the next
   * rebind.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attaching and the non-attaching inflate paths both reach inflateInternal with the
    // fragment_image_text layout id.
    return ViewDataBinding.<FragmentImageTextBinding>inflateInternal(inflater, R.layout.fragment_image_text, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImageTextBinding>inflateInternal(inflater, R.layout.fragment_image_text, null, false, component);
  }

  public static FragmentImageTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the library bind call is cast to this type, using the fragment_image_text
    // layout id passed alongside the view.
    return (FragmentImageTextBinding)bind(component, view, R.layout.fragment_image_text);
  }
}
