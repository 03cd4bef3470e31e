package ai.talbevan.ttcloud.sdk.colorUi.util;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Applies a newly set day/night theme to views that already exist: the root takes the theme's
 * window background, and the whole tree is redrawn.
 */
public class ColorUiUtil {

    public static void changeTheme(View rootView, Resources.Theme theme) {
        if (rootView == null || theme == null) {
            return;
        }
        TypedArray array = theme.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        try {
            Drawable background = array.getDrawable(0);
            if (background != null) {
                rootView.setBackground(background);
            }
        } finally {
            array.recycle();
        }
        invalidateTree(rootView);
    }

    private static void invalidateTree(View view) {
        view.invalidate();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                invalidateTree(group.getChildAt(i));
            }
        }
    }
}
