/*
 * Stand-in for the data binding runtime's ImageViewBindingAdapter: the setter the generated
 * bindings call for android:src with a Drawable.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
