/*
 * Watches an Activity's root view on every global layout and tells one listener when the soft
 * keyboard appears to open or close. The constructor registers the object with the view tree
 * observer, and onGlobalLayout estimates how many pixels the keyboard covers. A stored flag makes
 * each callback fire only when the state changes, not on every layout pass. Only one listener is
 * kept, and adding another replaces it.
 */
package ai.talbevan.haike.widget.edit.bean;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {

    private SoftKeyboardStateListener listener;
    private final View activityRootView;
    private boolean isSoftKeyboardOpened = false;


    /**
     * SoftKeyBroadManager
     *
     * @param activityRootView activity layout view
     */
    public SoftKeyBroadManager(View activityRootView) {
       this(activityRootView, false);
    }

    /**
     * SoftKeyBroadManager
     *
     * @param activityRootView         activity layout view
     * @param isSoftKeyboardOpened     init keyboard is opened
     */
    public SoftKeyBroadManager(final View activityRootView, boolean isSoftKeyboardOpened) {
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;

        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    @Override
    public void onGlobalLayout() {
        int navigationBarHeight = 0;
        // getIdentifier returns 0 when the system dimension does not exist, and the height then
        // stays 0.
        int id = activityRootView.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {// 得到Anroid导航栏的高度
            navigationBarHeight = activityRootView.getResources().getDimensionPixelSize(id);
        }
        int statusBarHeight = 0;
        int rid = activityRootView.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (rid > 0) {// 得到Anroid状态栏的高度
            statusBarHeight = activityRootView.getResources().getDimensionPixelSize(rid);
        }
        Rect r = new Rect();

        activityRootView.getWindowVisibleDisplayFrame(r);
        // This counts the pixels of the root view not covered by the visible frame, status bar or
        // navigation bar. For example, root 2340, status 80, navigation 130 and visible 1300 give
        // 830, which counts as an open keyboard. With a visible height of 2130 the result is 0.
        int heightDiff = activityRootView.getRootView().getHeight() - (statusBarHeight + navigationBarHeight + r.height());

        // Without a listener the flag is not updated, so the first change seen after a listener is
        // added is judged against the flag given to the constructor.
        if (listener != null) {
            // The 500 threshold is in raw pixels, not dp, and the closing test uses <= so the two
            // branches never both apply.
            if (isSoftKeyboardOpened && heightDiff <= 500) {
                isSoftKeyboardOpened = false;
                listener.onHideKeyboard(heightDiff);
            }else if (!isSoftKeyboardOpened && heightDiff > 500) { // if more than 500 pixels, its probably a keyboard...
                isSoftKeyboardOpened = true;
                listener.onOpenKeyboard(heightDiff);
            }


        }
    }


    /**
     * Add biz soft keyboard  state listener.
     *
     * @param listener the listener
     */
    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        this.listener = listener;
    }

    public interface SoftKeyboardStateListener{

        void onOpenKeyboard(int hei);

        void onHideKeyboard(int hei);
    }


}
