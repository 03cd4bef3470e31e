/*
 * Exposes three views of the item_image_text_list layout, a RoundAngleImageView and two TextViews,
 * and declares no bindable variables. Callers inflate the layout through the static factories,
 * which add DataBindingUtil's default component when none is given, or wrap an existing view with
 * bind. Every path ends in ViewDataBinding with the item_image_text_list layout id.
 */
package ai.talbevan.haike.databinding;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.RoundAngleImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageTextListBinding extends ViewDataBinding {
  @NonNull
  public final RoundAngleImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSource;

  /**
   * Keeps the views the subclass passes in. The fields are final, so they stay fixed for the life
   * of the binding.
   */
  protected ItemImageTextListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundAngleImageView ivCover, TextView tvName, TextView tvSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvSource = tvSource;
  }

  @NonNull
  public static ItemImageTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the item to root at once, while false uses root only for layout
    // parameters and leaves adding to the caller.
    return ViewDataBinding.<ItemImageTextListBinding>inflateInternal(inflater, R.layout.item_image_text_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageTextListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return ViewDataBinding.<ItemImageTextListBinding>inflateInternal(inflater, R.layout.item_image_text_list, null, false, component);
  }

  public static ItemImageTextListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageTextListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the library bind call is cast to this type, with the layout id fixed to
    // item_image_text_list.
    return (ItemImageTextListBinding)bind(component, view, R.layout.item_image_text_list);
  }
}
