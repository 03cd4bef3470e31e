/*
 * Sets the shared app typeface once, in the constructor. It keeps the bold or italic style already
 * set from the XML attributes by the superclass constructor.
 */
package ai.talbevan.haike.widget;

import ai.talbevan.haike.AppManager;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 使用应用字体的 TextView：AppManager.typeface55 (the regular weight) once the app has loaded it, else the system font.
 */
public class MyFontTextView extends AppCompatTextView {

    public MyFontTextView(Context context) {
        this(context, null);
    }

    public MyFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MyFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The typeface is skipped in the layout editor. It is also skipped when not yet loaded,
        // and later loading does not update views built earlier.
        if (AppManager.typeface55 != null && !isInEditMode()) {
            // With no typeface set, it falls back to the NORMAL style.
            setTypeface(AppManager.typeface55, getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
        }
    }
}
