package ai.talbevan.haike.utils;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏文字颜色切换。
 */
public class StatusBarUtil2 {

    /**
     * @param dark true for dark text and icons (light status bar), false for light ones
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
