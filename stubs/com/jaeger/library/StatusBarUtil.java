// Stand-in for jaeger StatusBarUtil: colours the status bar of an activity. setColor gives the
// window's status bar the colour (darkened by the alpha); setColorForSwipeBack makes the status bar
// transparent and pads the content view by the status bar height with the colour as its
// background, so the colour shows behind the bar.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
        // The content keeps clear of the bar.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; content != null && i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ViewGroup) {
                child.setFitsSystemWindows(true);
                ((ViewGroup) child).setClipToPadding(true);
            }
        }
    }

    public static void setColorForSwipeBack(Activity activity, int color, int statusBarAlpha) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(0, getStatusBarHeight(activity), 0, 0);
            content.setBackgroundColor(calculateStatusColor(color, statusBarAlpha));
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Alpha 0 keeps the colour; 255 turns it black. */
    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float brightness = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * brightness + 0.5);
        int green = (int) (((color >> 8) & 0xff) * brightness + 0.5);
        int blue = (int) ((color & 0xff) * brightness + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
