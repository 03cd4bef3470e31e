/*
 * ImageView clipped to a circle in onDraw, reusing one clip path across draws.
 */
package ai.talbevan.ttcloud.sdk.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn inside a circle (avatars).
 */
public class TsdCircleImageView extends AppCompatImageView {

    private final Path mClip = new Path();

    public TsdCircleImageView(Context context) {
        super(context);
    }

    public TsdCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TsdCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // addCircle appends to the path, so without this reset the old circles would pile up.
        mClip.reset();
        // The radius uses the shorter side: a 120x80 view gets radius 40 centred at (60, 40),
        // which cuts off the sides of a wide image.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore keep the clip from applying to anything drawn afterwards.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
