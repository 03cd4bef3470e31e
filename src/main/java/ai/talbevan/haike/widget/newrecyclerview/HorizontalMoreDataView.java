/*
 * Draws the end-of-list indicator for a horizontal drag: a chevron whose tip moves left as the
 * drag grows, and a label stacked one character per line. setSlipDistance turns a drag distance
 * into the chevron depth, picks title or jumpTitle and widens the view, and getCanJump tells the
 * caller whether the threshold was passed. release resets the label and animates the width back to
 * the first measured width from a background thread that posts each step to a Handler. shrinkId
 * counts drags and releases so the Handler drops steps from an older animation.
 */
package ai.talbevan.haike.widget.newrecyclerview;

import ai.talbevan.haike.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * @Description: 编辑管理显示数据提示
 */
public class HorizontalMoreDataView extends View {

    /**
     * When true, the first measure forces width 0 and clears the flag; because viewWidth records
     * that first width, the resting width becomes 0.
     */
    private boolean hideMode;
    private int diverWidth;
    int x = 0;
    int fontSize = 35;
    float fontHeight = 0;
    String title = "左划加载";
    String jumpTitle = "松开跳转";
    String content = "";
    /**
     * x is the drag divided by dampingNum, and the jump label appears once x exceeds changeNum: a
     * drag of 479 gives x 5 and keeps title, while 480 gives 6 and switches to jumpTitle.
     */
    private int dampingNum = 80;
    private int changeNum = 5;
    private Paint paint;
    private Paint fontPaint;
    private int mCenterX;
    private int mCenterY;
    /**
     * -1 means not yet measured; the first onMeasure stores its width here as the width that
     * release shrinks back to.
     */
    private int viewWidth = -1;
    private int mWidth;

    public HorizontalMoreDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public HorizontalMoreDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalMoreDataView, defStyleAttr, 0);
        // The numbers are positions in the R.styleable.HorizontalMoreDataView array; without the
        // text size attribute fontSize becomes -1, not 35.
        fontSize = ta.getLayoutDimension(4, -1);
        title = ta.hasValue(3) ? ta.getString(3) : title;
        jumpTitle = ta.hasValue(2) ? ta.getString(2) : jumpTitle;
        diverWidth = ta.getLayoutDimension(0, 5);
        hideMode = ta.getBoolean(1, false);
        content = title;
        fontHeight = (float) fontSize / 1.94f;
        ta.recycle();
        //画笔设置
        paint = new Paint();
        paint.setStrokeWidth(diverWidth);
        paint.setColor(Color.parseColor("#333333"));
        paint.setStyle(Paint.Style.STROKE); // 去中间和边界颜色，
        paint.setAntiAlias(true);
        paint.setDither(true);
        //字体画笔
        fontPaint = new Paint();
        fontPaint.setStrokeWidth(7);
        fontPaint.setColor(Color.parseColor("#333333"));
        fontPaint.setTextSize(fontSize);
        fontPaint.setAntiAlias(true);//抗锯齿
        fontPaint.setDither(true);//抗抖动
        // Midpoint of the font's top and bottom metrics; subtracting it from a y puts the glyph's
        // vertical middle on that y.
        offset = (fontPaint.getFontMetrics().top + fontPaint.getFontMetrics().bottom) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are used whatever the mode, so wrap_content takes all the space offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (hideMode) {
            hideMode = false;
            width = 0;
        }
        if (viewWidth == -1) {
            viewWidth = width;
        }
        setMeasuredDimension(width, height);
    }

    private char[] chars;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCenterY = getHeight() / 2;
        mCenterX = getWidth() / 2;
        //绘制箭头
        Path p = new Path();
        // The chevron runs from a third of the half-height above centre to a tip x pixels further
        // left and back down; with x 0 it is a straight vertical line, and a height of 300 gives
        // arm ends at y 100 and 200.
        p.moveTo(mCenterX / 1.6f, mCenterY - mCenterY / 3);// 此点为多边形的起点
        p.lineTo(mCenterX / 1.6f - x, mCenterY);
        p.lineTo(mCenterX / 1.6f, mCenterY + mCenterY / 3);
        canvas.drawPath(p, paint);

        // 文字逐字竖排，以视图中心为基准上下排开
        chars = content.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars.length % 2 == 0) {
                if (i == chars.length / 2 - 1) {//判断是否为中中心位置
                    canvas.drawText("" + chars[i], mCenterX, mCenterY - fontSize * 1.4f / 2 - offset, fontPaint);
                }
                if (i == chars.length / 2) {//判断是否为中中心位置
                    canvas.drawText("" + chars[i], mCenterX, mCenterY + fontSize * 1.4f / 2 - offset, fontPaint);
                }
                if (i < chars.length / 2 - 1) {
                    int distance = Math.abs(chars.length / 2 - 1 - i);
                    canvas.drawText("" + chars[i], mCenterX, mCenterY - (distance * (fontSize * 1.4f) + fontSize * 1.4f / 2) - offset, fontPaint);
                }
                if (i > chars.length / 2) {
                    int distance = Math.abs(i - chars.length / 2);
                    canvas.drawText("" + chars[i], mCenterX, mCenterY + (distance * (fontSize * 1.4f) + fontSize * 1.4f / 2) - offset, fontPaint);
                }
            } else {
                if (i == (chars.length - 1) / 2) {//判断是否为中中心位置
                    canvas.drawText("" + chars[i], mCenterX, mCenterY - offset, fontPaint);
                }
                if (i < (chars.length - 1) / 2) {
                    int distance = Math.abs(i - chars.length / 2);
                    canvas.drawText("" + chars[i], mCenterX, mCenterY - distance * (fontSize * 1.4f) - offset, fontPaint);
                }
                if (i > (chars.length - 1) / 2) {
                    int distance = Math.abs(i - chars.length / 2);
                    canvas.drawText("" + chars[i], mCenterX, mCenterY + distance * (fontSize * 1.4f) - offset, fontPaint);
                }
            }
        }
    }

    private float offset;

    public void setSlipDistance(int width) {
        // Makes any running shrink stale, so the handler drops its pending steps.
        shrinkId++;
        x = width / dampingNum;
        if (x > changeNum) {
            content = jumpTitle;
        } else {
            content = title;
        }
        invalidate();

        // Width grows by a fifth of the drag beyond 50: a drag of 300 adds 50, while a drag under
        // 50 makes the view narrower than viewWidth. Layout params must already be set.
        mWidth = viewWidth + (width - 50) / 5;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = mWidth;
        setLayoutParams(layoutParams);
    }

    public boolean getCanJump() {
        return x > changeNum;
    }

    private int shrinkId;

    public void release() {
        x = 0;
        content = title;
        // The new id marks this shrink as current. Steps start from the last width set by
        // setSlipDistance, e.g. 560 to 500 takes ten steps, and if that width is not above
        // viewWidth nothing is posted.
        final int id = ++shrinkId;
        final int startWidth = mWidth;
        final int target = viewWidth;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Shrinks by 6 about every millisecond and stops at viewWidth. The handler
                // applies each step to the layout.
                int w = startWidth;
                while (w > target) {
                    try {
                        Thread.sleep(1);
                        w = Math.max(w - 6, target);
                        // Width and id travel as arg1 and arg2 so the layout change happens on the
                        // thread that created the view and its Handler.
                        handler.obtainMessage(1, w, id).sendToTarget();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        invalidate();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Steps from an older release, or any step after a new drag, are ignored, though their
            // thread still runs to its end.
            if (msg.arg2 != shrinkId) {
                return;
            }
            mWidth = msg.arg1;
            try {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = mWidth;
                setLayoutParams(layoutParams);
            } catch (Exception e) {

            }
        }
    };
}
