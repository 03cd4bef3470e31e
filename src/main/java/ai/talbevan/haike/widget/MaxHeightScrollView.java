/*
 * A ScrollView that caps its own height at 100dp. Before each measure, if its first child was last
 * laid out taller than that, it sets its layout height to 100dp and then measures as usual.
 */
package ai.talbevan.haike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.aliyun.svideo.common.utils.DensityUtils;

public class MaxHeightScrollView extends ScrollView {

    private Context mContext;

    public MaxHeightScrollView(Context context) {
        super(context);
        mContext = context;
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getHeight returns the child's size from the previous layout. On the first pass it is 0,
        // so the cap applies from a later pass. Example: if 100dp is 300px and the child is 450px,
        // the height becomes 300px. Nothing resets the cap if the child later shrinks.
        if (getChildAt(0).getHeight() > DensityUtils.dip2px(mContext, 100)) {
            ViewGroup.LayoutParams pm = getLayoutParams();
            pm.height = DensityUtils.dip2px(mContext, 100);
            setLayoutParams(pm);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
