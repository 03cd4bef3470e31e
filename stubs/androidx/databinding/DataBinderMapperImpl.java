/*
 * Stand-in for the mapper the data binding compiler generates: tells which binding class belongs
 * to which layout of the app and creates it for an inflated root.
 */
package androidx.databinding;

import android.view.View;

import ai.talbevan.haike.R;
import ai.talbevan.haike.databinding.ActivityContainerBindingImpl;
import ai.talbevan.haike.databinding.FragmentImageTextBindingImpl;
import ai.talbevan.haike.databinding.ItemImageTextListBindingImpl;
import ai.talbevan.haike.databinding.LayoutNewsCommentTitleBindingImpl;
import ai.talbevan.haike.databinding.NewsBottomCommentBindingImpl;
import ai.talbevan.haike.databinding.TitleBarBindingImpl;

class DataBinderMapperImpl {

    /** The binding for a root inflated from layoutId, or null when that layout has none. */
    ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_container) {
            return new ActivityContainerBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_image_text) {
            return new FragmentImageTextBindingImpl(component, view);
        } else if (layoutId == R.layout.item_image_text_list) {
            return new ItemImageTextListBindingImpl(component, view);
        } else if (layoutId == R.layout.layout_news_comment_title) {
            return new LayoutNewsCommentTitleBindingImpl(component, view);
        } else if (layoutId == R.layout.news_bottom_comment) {
            return new NewsBottomCommentBindingImpl(component, view);
        } else if (layoutId == R.layout.title_bar) {
            return new TitleBarBindingImpl(component, view);
        }
        return null;
    }
}
