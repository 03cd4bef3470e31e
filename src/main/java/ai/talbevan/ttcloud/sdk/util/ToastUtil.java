package ai.talbevan.ttcloud.sdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the SDK. A null context (for example a detached screen) shows nothing.
 */
public class ToastUtil {

    public static void showShort(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, String.valueOf(message), Toast.LENGTH_SHORT).show();
    }
}
