/*
 * Sets itself up in every constructor as a one-line marquee that repeats without limit (a repeat
 * limit of -1). It reports itself as focused at all times, so the marquee keeps scrolling even
 * while another view holds focus.
 */
package ai.talbevan.haike.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯标题：a single line that scrolls endlessly whether or not it has focus.
 */
public class MrqueeTextview extends AppCompatTextView {

    public MrqueeTextview(Context context) {
        this(context, null);
    }

    public MrqueeTextview(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MrqueeTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
