/*
 * Caps the measured height by changing the height spec before the layout measures itself.
 * maxHeight 0 or less leaves the spec untouched.
 */
package ai.talbevan.haike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * SmartRefreshLayout whose height never exceeds a maximum (set in pixels; 0 means no limit).
 */
public class MaxHeightSmartRefreshLayout extends SmartRefreshLayout {

    private int maxHeight;

    public MaxHeightSmartRefreshLayout(Context context) {
        super(context);
    }

    public MaxHeightSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // The new cap applies only from the next measure pass, which this asks for.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            // An EXACTLY 1200 spec with maxHeight 800 becomes AT_MOST 800, so the layout may end
            // up shorter than 800. An EXACTLY 600 spec is kept as it is.
            if (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeight) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
