/*
 * Pill-style tag label: the String constructor applies a background drawable, white 12sp text, 10
 * dp by 3 dp padding and a "# " prefix, while the other constructors keep the plain TextView look.
 * setShadow can then swap the background and fill the text with a vertical gradient.
 */
package ai.talbevan.haike.widget;

import ai.talbevan.haike.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aliyun.common.utils.DensityUtil;

public class LableTextView extends TextView {

    public LableTextView(Context context) {
        super(context);
    }

    public LableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LableTextView(Context context, String text) {
        super(context);
        init(text);
    }

    private void init(String text) {

        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_label_shape));
        setTextColor(Color.parseColor("#ffffff"));
        setTextSize(12);
        setPadding(DensityUtil.dip2px(getContext(), 10), DensityUtil.dip2px(getContext(), 3), DensityUtil.dip2px(getContext(), 10), DensityUtil.dip2px(getContext(), 3));
        setText("# " + text);
    }

    public void setShadow(){
        //1 赋予默认样式
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_labellist_bg));
        //2 定义 shader-着色器
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, 20, 0xff000000, 0xff888888,
                Shader.TileMode.CLAMP);//黑色->灰色的过渡
        //3 为画笔设置过渡
        this.getPaint().setShader(linearGradient);
        // The gradient runs from black at y=0 to gray at y=20 px with CLAMP, so text below 20 px
        // stays flat gray; invalidate redraws so the new shader shows at once.
        invalidate();
    }
}
