/*
 * Replaces TextView drawing whenever a layout exists: each line of that layout is drawn by hand at
 * the left padding, on the layout's baseline moved down by the top padding. Lines that end a
 * paragraph, and lines of at most one char, are drawn as one string. Every other line is drawn one
 * code point at a time with an equal extra gap after each character, so the line fills the width
 * between the paddings.
 */
package ai.talbevan.haike.widget.textalign;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐的 TextView：every full line is spread to the whole width (the spare space is shared
 * between its characters); the last line of a paragraph stays left aligned.
 */
public class JustTextView extends AppCompatTextView {

    public JustTextView(Context context) {
        super(context);
    }

    public JustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before the first layout there are no lines to place, so the default drawing is used.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // Drawing bypasses super.onDraw, so the paint takes the current text colour and drawable
        // state here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            // A line counts as a paragraph end when it ends in a newline or is the last line; such
            // lines are not stretched.
            boolean paragraphEnd = line.endsWith("\n") || i == layout.getLineCount() - 1;
            String drawn = line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
            float baseline = layout.getLineBaseline(i) + getPaddingTop();
            float x = getPaddingLeft();
            if (paragraphEnd || drawn.length() <= 1) {
                canvas.drawText(drawn, x, baseline, paint);
                continue;
            }
            float lineWidth = paint.measureText(drawn);
            // The spare width is shared between the gaps between code points, e.g. width 300,
            // measured 270 and 4 code points give 3 gaps of 10 px.
            float gap = (width - lineWidth) / (drawn.codePointCount(0, drawn.length()) - 1);
            for (int c = 0; c < drawn.length(); ) {
                // Stepping by code point keeps a surrogate pair together as one drawn character.
                int next = drawn.offsetByCodePoints(c, 1);
                String ch = drawn.substring(c, next);
                canvas.drawText(ch, x, baseline, paint);
                x += paint.measureText(ch) + gap;
                c = next;
            }
        }
    }
}
