package ai.talbevan.ttcloud.sdk.util;

import androidx.core.content.ContextCompat;

/**
 * Resource helpers that use the SDK's application context.
 */
public class UIUtils {

    public static int getColor(int colorId) {
        return ContextCompat.getColor(ContextHolder.getContext(), colorId);
    }
}
