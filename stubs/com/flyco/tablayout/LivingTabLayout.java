// Stand-in for the app's FlycoTabLayout fork: the live channel's tab row, a SlidingTabLayout.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class LivingTabLayout extends SlidingTabLayout {

    public LivingTabLayout(Context context) {
        super(context);
    }

    public LivingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
