package ai.talbevan.haike.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕尺寸与单位换算。
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same conversion as dip2px.
     */
    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * @return the system status bar height in pixels (0 when the system has none)
     */
    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    /**
     * @return the system navigation bar height in pixels (0 when the system has none)
     */
    public static int getNavigationHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    private static int systemDimen(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * @return the height for a full screen width picture of the given width / height ratio
     */
    public static int getImageHeightWidth(Context context, float ratio) {
        return (int) (getScreenWidth(context) / ratio);
    }

    /**
     * Sizes the view to the given width / height ratio: its height follows its width, which is
     * the laid out width, or before layout the screen width less the view's side margins.
     */
    public static void setImageHeightWidth(Context context, View view, float ratio) {
        setImageHeightWidth(context, view, (double) ratio);
    }

    public static void setImageHeightWidth(Context context, View view, double ratio) {
        if (view == null || ratio <= 0) {
            return;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (width <= 0) {
            width = getScreenWidth(context);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                width -= ((ViewGroup.MarginLayoutParams) lp).leftMargin + ((ViewGroup.MarginLayoutParams) lp).rightMargin;
            }
            // Corrected to the real width once the view is laid out.
            view.post(() -> applyHeight(view, view.getWidth(), ratio));
        }
        applyHeight(view, width, ratio);
    }

    private static void applyHeight(View view, int width, double ratio) {
        if (width <= 0) {
            return;
        }
        int height = (int) (width / ratio);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else if (lp.height == height) {
            return;
        }
        lp.height = height;
        view.setLayoutParams(lp);
    }
}
