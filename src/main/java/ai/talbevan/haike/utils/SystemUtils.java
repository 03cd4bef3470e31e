/*
 * Wraps clipboard access in one shared instance that takes the application context from
 * AppManager, so callers need no context of their own.
 */
package ai.talbevan.haike.utils;

import ai.talbevan.haike.AppManager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 系统功能（单例 INSTANCE）：剪贴板。
 */
public class SystemUtils {

    public static final SystemUtils INSTANCE = new SystemUtils();

    private SystemUtils() {
    }

    /**
     * Puts the text on the clipboard and tells the user.
     */
    public void copy(String text) {
        ClipboardManager cm = (ClipboardManager) AppManager.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // When the service is unavailable, nothing is copied and no toast appears.
        if (cm == null) {
            return;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        ToastUtil.showShort("复制成功");
    }
}
