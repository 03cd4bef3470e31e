/*
 * Cycles a list of titles in a TextSwitcher, so each title slides up out of view while the next
 * slides in from below. scrollTask runs on a main-looper handler. It advances currentIndex and
 * reposts itself every three seconds while there are at least two titles. setTextList,
 * startAutoScroll and onAttachedToWindow remove any pending task before posting a new one, so only
 * one chain runs, and onDetachedFromWindow stops it.
 */
package ai.talbevan.haike.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚动的标题：shows the titles one at a time, scrolling up to the next every three seconds; a
 * tap reports the position of the title shown.
 */
public class AutoScrollTextView extends TextSwitcher {

    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 300;

    private final List<String> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index into textList of the title on screen; it wraps in scrollTask and resets to 0 when new
     * titles are set.
     */
    private int currentIndex;
    private OnItemClickListener onItemClickListener;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 1) {
                // With three titles the index goes 0, 1, 2, 0; the size check above keeps the
                // modulo from dividing by zero.
                currentIndex = (currentIndex + 1) % textList.size();
                setText(textList.get(currentIndex));
                // Reposting from inside run keeps the chain going; an emptied or single-title list
                // ends it because nothing is reposted.
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The switcher calls this factory for both of the children it alternates between, so they
        // share one style.
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            return textView;
        });
        // Offsets are fractions of the view's own height: the new title enters from one height
        // below, and the old one leaves to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(v -> {
            if (onItemClickListener != null && !textList.isEmpty()) {
                onItemClickListener.onItemClick(currentIndex);
            }
        });
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Replaces the titles and starts again from the first one.
     */
    public AutoScrollTextView setTextList(List<String> list) {
        handler.removeCallbacks(scrollTask);
        textList.clear();
        if (list != null) {
            textList.addAll(list);
        }
        currentIndex = 0;
        // setCurrentText swaps without animation, so a new list shows its first title at once; an
        // empty list shows blank.
        setCurrentText(textList.isEmpty() ? "" : textList.get(0));
        // When the view is not yet attached, onAttachedToWindow starts the scrolling instead.
        if (textList.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(scrollTask, INTERVAL);
        }
        return this;
    }

    public AutoScrollTextView setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * (Re)starts the rolling: the next title shows after one interval.
     */
    public void startAutoScroll() {
        handler.removeCallbacks(scrollTask);
        if (textList.size() > 1) {
            handler.postDelayed(scrollTask, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(scrollTask);
        if (textList.size() > 1) {
            handler.postDelayed(scrollTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending task stops the scrolling and drops the handler's reference to this
        // view.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
