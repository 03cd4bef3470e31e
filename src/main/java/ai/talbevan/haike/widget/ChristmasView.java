/*
 * Floats small icons from the bottom centre of this layout to its top along random cubic Bézier
 * paths. Each icon is a new ImageView that is removed when its animation ends. Two message chains
 * on mHandler add the icons 300 ms apart. A Timer fires every 10 seconds and starts a batch of one
 * to five distinct random icons (message 10). setOnClick starts an ordered run through all twelve
 * icons (message 2), which can end with a PlayEndListener callback. The fields idx, isOnclick and
 * threadShut are shared by both chains and decide which one may continue, and only stopTimer,
 * reached from shutdown and ondestroy, stops the Timer and thread that the constructor starts.
 */
package ai.talbevan.haike.widget;

import ai.talbevan.haike.R;
import ai.talbevan.haike.utils.UIUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ChristmasView extends RelativeLayout {

    //贝塞尔资源文件
    private int[] christmas_drawable = {
            R.mipmap.bezier_awk,
            R.mipmap.bezier_xin_green,
            R.mipmap.bezier_xin_huang,
            R.mipmap.bezier_xin_red,
            R.mipmap.bezier_xin_zi,
            R.mipmap.bezier_xiao,
            R.mipmap.bezier_xianqi,
            R.mipmap.bezier_tiaopi,
            R.mipmap.bezier_like,
            R.mipmap.bezier_kuxiaobude,
            R.mipmap.bezier_cool,
            R.mipmap.bezier_xin_blue,
    };

    /**
     * One generator serves the batch size, the shuffle and every path point.
     */
    private Random random = new Random();

    private Context context;

    /**
     * Indices chosen by setRandom for the current timer batch, in display order; it is cleared
     * before each refill, so it holds exactly num entries.
     */
    private List<Integer> intList=new ArrayList<>();

    //贝塞尔取的随机数数组
    int[] x = new int[christmas_drawable.length];

    //贝塞尔执行范围和次数
    private int width, height, num, idx;
    //贝塞尔执行图片的宽高
    private int drawableWidth, drawableHeight;

    // 设置定时器
    private Timer timer;

    //判断贝塞尔是否重复执行
    private boolean isOnclick;
    private BezierTimerTask mProgressTimerTask;


    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that builds the view; all branches below and the timer task's posted block run on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Timer batch, with arg1 as the batch size num: each message adds one icon and
            // re-sends itself after 300 ms, and once idx passes arg1 the message does nothing and
            // the chain ends; e.g. num = 3 gives icons at 0, 300 and 600 ms and an empty final
            // message at 900 ms.
            if (msg.what == 10) {
                int number = msg.arg1;
                idx++;
                if (idx <= number) {
                    addChristmas(context);
                    // A click (isOnclick true) or a shutdown (threadShut false) stops the chain
                    // after the current icon.
                    if (!isOnclick && threadShut) {
                        Message message = Message.obtain();
                        message.what = 10;
                        message.arg1 = msg.arg1;
                        mHandler.sendMessageDelayed(message, 300);
                    }
                }
            } else if (msg.what == 2) {
                // Click run, where idx counts 1..12 and picks the icon in order; addChristmas
                // clears isOnclick at the twelfth icon, so the message re-sent at idx 12 finds
                // isOnclick false at idx 13 and the chain ends.
                idx++;
                if (isOnclick && threadShut) {
                    addChristmas(context);
                    if (idx <= christmas_drawable.length) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.arg1 = msg.arg1;
                        mHandler.sendMessageDelayed(message, 300);
                    }
                    // After the twelfth icon, message 3 calls the end listener one second later,
                    // while that icon is still animating.
                    if (idx == 12 && endListener!=null) {
                        mHandler.sendEmptyMessageDelayed(3, 1000);
                    }

                }
            }else if (msg.what == 1) {
                // The background thread queues a message 1 every 500 ms, each delayed 9500 ms.
                // shutdown() and ondestroy() stop that thread, so their stop lasts.
                if (!threadShut) {
                    threadShut = true;
                }
            }else if (msg.what==3){
                // Sent only when endListener was non-null at the twelfth click icon; ondestroy's
                // removeCallbacksAndMessages drops it if still pending.
                endListener.playEnd(ChristmasView.this);
            }
        }
    };
    private PlayEndListener endListener;
    private boolean threadShut=true;

    /**
     * Runs on its own Thread, not through mHandler; it ends only when an interrupt hits sleep or
     * is already pending when sleep is entered, which returns from the loop.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (true) {
                try {
                    Thread.sleep(500);
                    mHandler.sendEmptyMessageDelayed(1, 9500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    };
    private Thread thread;

    public ChristmasView(Context context) {
        this(context, null);
    }

    public ChristmasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Icon size is read from bezier_xin_blue alone, so every path is laid out as if each icon had
     * that size; setTimer then starts work at once.
     */
    public ChristmasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Drawable stateListAnimator = ContextCompat.getDrawable(context, R.mipmap.bezier_xin_blue);
        drawableWidth = stateListAnimator.getIntrinsicWidth();
        drawableHeight = stateListAnimator.getIntrinsicHeight();

        setTimer();

    }


    /**
     * The first task runs at delay 0, then every 10 s. Each call makes a new Timer and Thread and
     * overwrites the fields; it is called only from the constructor.
     */
    private void setTimer() {

        timer = new Timer();
        mProgressTimerTask = new BezierTimerTask();
        // 每隔10秒运行一次run方法中的内容
        timer.schedule(mProgressTimerTask, 0, 1000 * 10);
        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * run executes on the Timer's own thread, so the work is posted to the view's UI thread before
     * touching idx, intList or mHandler; no batch starts during a click run or after shutdown.
     */
    public class BezierTimerTask extends TimerTask {
        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (threadShut && !isOnclick) {
                        idx = 0;
                        // nextInt(5) yields 0..4, so a batch has 1 to 5 icons.
                        num = random.nextInt(5) + 1;
                        intList.clear();
                        // Must come after num is set and intList is cleared, since setRandom reads
                        // num and appends to intList.
                        setRandom();
                        Message message = new Message();
                        message.what = 10;
                        message.arg1 = num;
                        mHandler.sendMessage(message);
                    }
                }
            });
        }
    }


    /**
     * Cancelling the Timer also drops its scheduled task, and removing queued message 1 keeps
     * earlier heartbeats from setting threadShut back to true. Pending 10, 2 and 3 messages stay
     * queued. Nothing restarts the timer or thread afterwards.
     */
    public void stopTimer() {
        timer.cancel();
        thread.interrupt();
        mHandler.removeMessages(1);
    }

    /**
     * Stops the timer and the background thread as well, so no heartbeat sets threadShut back.
     */
    public void shutdown(){
        // Clearing the flag first makes both chains stop at their next message and makes an
        // already posted timer block skip its batch.
        threadShut=false;
        stopTimer();
    }

    /**
     * Clears queued messages, stops the timer and the thread, and sets threadShut false.
     */
    public void ondestroy(){
        stopTimer();
        if (mHandler.hasMessages(2)) {
            mHandler.removeMessages(2);
        }
        if (mHandler.hasMessages(10)) {
            mHandler.removeMessages(10);
        }
        threadShut=false;
        mHandler.removeCallbacks(runnable);
        // Removes every remaining message and callback, including a pending end message 3, so the
        // listener is not called after this.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // width and height are the raw spec sizes and bound every random path point; both stay 0
        // until the first measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //定义动画的活动范围
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * Picks the icon by mode: a batch uses the shuffled list, and a click run uses idx in array
     * order. The bottom-centre layout params place the icon only until the animator's setX and
     * setY take over.
     */
    private void addChristmas(Context context) {

        //定义一个ImageView来显示动画
        ImageView imageView = new ImageView(context);

        if (isOnclick == false) {
            int i;
            // intList has num entries, so each icon at idx 1..num takes its shuffled index.
            // Any other idx draws a fresh random index.
            if (idx <= intList.size()) {
                i = intList.get(idx - 1);
            } else {
                i = random.nextInt(christmas_drawable.length);
            }
            imageView.setBackgroundResource(christmas_drawable[i]);
            if (idx == num) {
                if (mHandler.hasMessages(10)) {
                    mHandler.removeMessages(10);
                }
            }

        } else {
            if (idx <= christmas_drawable.length) {
                imageView.setBackgroundResource(christmas_drawable[idx - 1]);
                // The twelfth icon leaves click mode, which lets the timer start batches again and
                // ends the message-2 chain.
                if (idx == christmas_drawable.length) {
                    isOnclick = false;
                    if (mHandler.hasMessages(2)) {
                        mHandler.removeMessages(2);
                    }
                }
            }
        }

        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL, TRUE);
        imageView.setLayoutParams(params);
        addView(imageView);

        AnimatorSet animatorSet = getAnimatorSet(imageView);
        // Removing the view when the whole set ends keeps finished icons from piling up in the
        // layout.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(imageView);
            }
        });
        animatorSet.start();
    }

    /**
     * Partial Fisher–Yates shuffle: x is reset to 0..11, then each of the first num slots takes a
     * random entry from the unused tail and records it, so intList gets num distinct indices. E.g.
     * with num = 2, j = 7 puts 7 in x[0] and 0 in x[7]; the next j comes from 1..11, and j = 7
     * records 0, giving [7, 0]. num above twelve would give nextInt a non-positive bound and
     * throw.
     */
    public void setRandom() {
        //初始化x[]数组里面的值=下标值
        for (int i = 0; i < christmas_drawable.length; i++) {
            x[i] = i;
        }
        for (int i = 0; i < num; i++) {
            //随机取值
            int j = random.nextInt(christmas_drawable.length - i) + i;
            int temp = x[i];
            x[i] = x[j];
            x[j] = temp;
            intList.add(x[i]);
        }
    }

    //动画集合
    private AnimatorSet getAnimatorSet(ImageView imageView) {
        //组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        // The first 300 ms pop the icon in, with alpha 0.3 to 1 and scale 0 to 0.3 together. The 2
        // s Bézier flight follows, and its update listener then sets position, scale and alpha
        // itself.
        AnimatorSet animatorSetScale = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.3f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 0.3f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0f, 0.3f);
        animatorSetScale.setDuration(300);
        animatorSetScale.playTogether(alpha, scaleX, scaleY);
        animatorSet.playSequentially(animatorSetScale, getBezierAnimator(imageView));
        return animatorSet;
    }

    //贝塞尔取值动画起点、控制点、终点
    private ValueAnimator getBezierAnimator(final ImageView imageView) {
        // The start is horizontally centred with the icon resting on the bottom edge; e.g. width
        // 1080, height 1800 and a 120x120 icon give (480, 1680).
        PointF pointF0 = new PointF((width - drawableWidth) / 2, height - drawableHeight);
        // The first control point lies in the top half, the second in the bottom half and the end
        // point on the top edge. These nextInt calls need width greater than drawableWidth and
        // height of at least 2.
        PointF pointF1 = new PointF(random.nextInt(width), random.nextInt(height / 2));
        PointF pointF2 = new PointF(random.nextInt(width), height / 2 + random.nextInt(height / 2));
        PointF pointF3 = new PointF(random.nextInt(width - drawableWidth), 0);
        ValueAnimator valueAnimator = ObjectAnimator.ofObject(new BezierEvaluator(pointF1, pointF2),
                pointF0, pointF3);
        valueAnimator.setInterpolator(new LinearInterpolator());
        // The linear interpolator makes t in the evaluator equal elapsed time over 2000 ms.
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取当前点坐标
                PointF value = (PointF) animation.getAnimatedValue();
                float fraction = animation.getAnimatedFraction();
                // In the bottom third, scale is 2 * (height / y - 1): with height 900, y 900 gives
                // 0, y 750 gives 0.4 and y 600 gives 1.0, so icons grow as they rise. Above that
                // line the scale keeps its last value; the y > 0 guard avoids dividing by zero.
                if (value.y > 0) {
                    if (value.y / height >= 2F / 3) {
                        imageView.setScaleX(2 * (height / value.y - 1));
                        imageView.setScaleY(2 * (height / value.y - 1));
                    }
                }
                imageView.setX(value.x);
                imageView.setY(value.y);
                // In the top third, alpha falls linearly to 0 at the top edge, e.g. height 900 and
                // y 150 give 0.5; elsewhere it is 1, overriding the pop-in fade.
                if (value.y <= height * (1F / 3)) {
                    imageView.setAlpha(3 * value.y / height);
                } else {
                    imageView.setAlpha(1F);
                }
            }
        });
        return valueAnimator;
    }


    /**
     * Cancels pending batch and click messages, then restarts the ordered run from idx 0. arg1 is
     * only copied forward, since the message-2 branch compares idx with christmas_drawable.length.
     */
    public void setOnClick() {
        // Runs unless isCanClick finds a click too close to the previous one. It cancels any
        // batch and starts the ordered twelve-icon run.
        if (!UIUtils.isCanClick(this)) {
            if (mHandler.hasMessages(2)) {
                mHandler.removeMessages(2);
            }
            if (mHandler.hasMessages(10)) {
                mHandler.removeMessages(10);
            }
            Message message = Message.obtain();
            message.what = 2;
            message.arg1 = christmas_drawable.length;
            isOnclick = true;
            idx = 0;
            mHandler.sendMessage(message);
        }
    }

    /**
     * 求坐标点动画：自定义估值器
     */
    public class BezierEvaluator implements TypeEvaluator<PointF> {
        /**
         * The control points are fixed per icon; the start and end come from the animator as
         * point0 and point3.
         */
        private PointF point1;
        private PointF point2;


        public BezierEvaluator(PointF point1, PointF point2) {
            this.point1 = point1;
            this.point2 = point2;

        }

        /**
         * 三阶贝塞尔公式   B(t) =  P0 * (1-t)^3 + 3 * PA * t * (1-t)^2 + 3 * PB * t^2 * (1-t) + P3 * t^3  , t ∈ [0,1]
         * P0：代表 开始坐标点位置
         * P3：代表 结束坐标点位置
         * PA，PB：代表 控制点
         *
         * @param t      t ∈ [0,1]
         * @param point0 P0
         * @param point3 P3
         * @return t对应时间的坐标点位置
         */
        @Override
        public PointF evaluate(float t, PointF point0, PointF point3) {


            // A new PointF is made for each frame. At t = 0.5 the four points weigh 0.125, 0.375,
            // 0.375 and 0.125.
            PointF pointF = new PointF();
            pointF.x = point0.x * (1 - t) * (1 - t) * (1 - t)
                    + 3 * point1.x * t * (1 - t) * (1 - t)
                    + 3 * point2.x * t * t * (1 - t)
                    + point3.x * t * t * t;

            pointF.y = point0.y * (1 - t) * (1 - t) * (1 - t)
                    + 3 * point1.y * t * (1 - t) * (1 - t)
                    + 3 * point2.y * t * t * (1 - t)
                    + point3.y * t * t * t;
            return pointF;
        }
    }



    //执行完成监听
    public void setOnPlayEndListener(PlayEndListener endListener){
        // Only one listener is kept: a later call replaces it, and null stops the end message from
        // being sent.
        this.endListener=endListener;
    }
    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface PlayEndListener{
        void playEnd(View view);
    }

}
