/*
 * Tag label variant whose String constructor applies the bg_label_shape_1 background, gray 13sp
 * text, 12 dp by 3 dp padding and a "#" prefix without a space; the other constructors keep
 * default TextView styling.
 */
package ai.talbevan.haike.widget;

import ai.talbevan.haike.R;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aliyun.common.utils.DensityUtil;

public class LableTextView1 extends TextView {

    public LableTextView1(Context context) {
        super(context);
    }

    public LableTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LableTextView1(Context context, String text) {
        super(context);
        init(text);
    }

    private void init(String text) {
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_label_shape_1));
        setTextColor(Color.parseColor("#9B9998"));
        setTextSize(13);
        setPadding(DensityUtil.dip2px(getContext(), 12), DensityUtil.dip2px(getContext(), 3), DensityUtil.dip2px(getContext(), 12), DensityUtil.dip2px(getContext(), 3));
        setText("#" + text);
    }
}
