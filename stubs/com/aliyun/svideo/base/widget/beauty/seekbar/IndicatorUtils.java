// Stand-in for the Aliyun short video beauty seek bar utils: dp to pixel conversion.
package com.aliyun.svideo.base.widget.beauty.seekbar;

import android.content.Context;

public class IndicatorUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
