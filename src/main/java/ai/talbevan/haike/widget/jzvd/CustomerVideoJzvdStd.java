/*
 * Video player view built on the JzvdStd player that clips its drawing to a rounded rectangle and
 * swaps in its own start-button icons. Corner radii come from XML attributes read in the
 * two-argument constructor or from the setters, each of which stores the value and invalidates so
 * dispatchDraw rebuilds the clip path on the next frame. A single positive radius overrides the
 * four per-corner values. init also sets the image display type through a static Jzvd call, so it
 * is not a per-view setting.
 */
package ai.talbevan.haike.widget.jzvd;

import ai.talbevan.haike.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 自定义JzvdStd
 *
 */

public class CustomerVideoJzvdStd extends JzvdStd {

    /**
     * Uniform corner radius in pixels; when above zero it takes precedence, and the four
     * per-corner fields below are used only when it is zero or negative.
     */
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;

    private Context mContext;

    public CustomerVideoJzvdStd(Context context) {
        super(context);
        this.mContext = context;
    }

    public CustomerVideoJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context,attrs);
        this.mContext = context;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mContext = context;
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
    }

    /**
     * Reads the radii from the JzvdStdRound styleable by hard-coded positions in that array rather
     * than through named index constants. Each missing attribute defaults to 0, a square corner.
     * recycle must follow the reads because the TypedArray returns to a shared pool.
     */
    void initAttrs(Context context,AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JzvdStdRound);
        radius = typedArray.getDimensionPixelSize(2,0);
        leftTopRadius = typedArray.getDimensionPixelSize(1,0);
        rightTopRadius = typedArray.getDimensionPixelSize(4,0);
        rightBottomRadius = typedArray.getDimensionPixelSize(3,0);
        leftBottomRadius = typedArray.getDimensionPixelSize(0,0);
        typedArray.recycle();
    }


    @Override
    public int getLayoutId() {
        return R.layout.jz_video_layout_standard;
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        //播放完成重置
        replayTextView.setVisibility(INVISIBLE);
    }


    /**
     * Lets the parent pick the icon for every state, then replaces it only for playing and paused;
     * other states keep the parent's icon.
     */
    @Override
    public void updateStartImage() {
        super.updateStartImage();
        if (state == STATE_PLAYING){
            startButton.setImageResource(R.mipmap.video_stop_btn);
        }else if(state == STATE_PAUSE){
            startButton.setImageResource(R.mipmap.video_play_btn);
        }
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }


    /**
     * Each setter invalidates so the clip path is rebuilt with the new value on the next draw.
     */
    public void setRadius(int radius){
        this.radius = radius;
        invalidate();
    }


    public void setLeftTopRadius(int leftTopRadius){
        this.leftTopRadius = leftTopRadius;
        invalidate();
    }

    public void setRightTopRadius(int rightTopRadius){
        this.rightTopRadius = rightTopRadius;
        invalidate();
    }
    public void setRightBottomRadius(int rightBottomRadius){
        this.rightBottomRadius = rightBottomRadius;
        invalidate();
    }
    public void setLeftBottomRadius(int leftBottomRadius){
        this.leftBottomRadius = leftBottomRadius;
        invalidate();
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, not a boolean flag.
     */
    public void setPlayVisible(int isPlay){
        startButton.setVisibility(isPlay);
    }

    /**
     * Clips all child drawing to a rounded rectangle covering the measured size; the path is
     * rebuilt each frame, so setter changes need no other bookkeeping.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        if (radius > 0) {
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        } else {
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            // This local array shadows the radius field. Android expects eight values, an x and y
            // radius per corner, clockwise from top-left; e.g. leftTopRadius 12 with the rest 0
            // rounds only the top-left corner by 12 px.
            float[] radius = new float[8];
            radius[0] = leftTopRadius;
            radius[1] = leftTopRadius;
            radius[2] = rightTopRadius;
            radius[3] = rightTopRadius;
            radius[4] = rightBottomRadius;
            radius[5] = rightBottomRadius;
            radius[6] = leftBottomRadius;
            radius[7] = leftBottomRadius;
            path.addRoundRect(rectF, radius, Path.Direction.CW);
            // The anti-alias and bitmap-filter draw filter is set only in this per-corner branch;
            // the uniform-radius branch draws without it.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        }
        // Clipping must come before super.dispatchDraw so the children are drawn inside the path.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }


    @Override
    public void clickBack() {
        super.clickBack();
    }
}
