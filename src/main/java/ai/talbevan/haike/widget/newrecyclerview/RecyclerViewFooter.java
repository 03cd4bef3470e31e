/*
 * Builds a pull-to-load footer in code: a vertical LinearLayout holding one centred horizontal row
 * with a small spinner and a hint text. setState switches the row between three states, changing
 * the hint and showing the spinner only while loading, and setHint puts any text in with no
 * spinner. The row's bottom margin is read and written through getBottomMargin and
 * setBottomMargin, so a caller can grow it while the list is pulled past its end. show and hide
 * toggle only the inner row; the footer view itself stays attached.
 */
package ai.talbevan.haike.widget.newrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 上拉加载的 footer：normal (0) "上拉加载更多", ready (1) "松开加载更多", loading (2) spinner with
 * "正在加载...". Pulling past the end grows its bottom margin.
 */
public class RecyclerViewFooter extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;

    private LinearLayout contentView;
    private ProgressBar progressBar;
    private TextView hintView;
    /**
     * Holds whatever value was last passed to setState, even one that is not among the three
     * constants; setHint does not touch it.
     */
    private int state = STATE_NORMAL;

    public RecyclerViewFooter(Context context) {
        this(context, null);
    }

    public RecyclerViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // The sizes below are dp values turned into pixels and truncated by the int cast, e.g. at
        // density 3 the 12 dp padding becomes 36 px and the 18 dp spinner 54 px square.
        float density = context.getResources().getDisplayMetrics().density;
        contentView = new LinearLayout(context);
        contentView.setOrientation(HORIZONTAL);
        contentView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        contentView.setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = (int) (18 * density);
        contentView.addView(progressBar, new LayoutParams(size, size));
        hintView = new TextView(context);
        hintView.setTextColor(Color.parseColor("#9B9998"));
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hintParams.leftMargin = (int) (8 * density);
        contentView.addView(hintView, hintParams);
        // contentView gets LinearLayout.LayoutParams from this call, which is the type
        // setBottomMargin and getBottomMargin cast its params back to.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Runs the normal state once so the spinner is hidden and a hint is shown before the first
        // display.
        setState(STATE_NORMAL);
    }

    /**
     * A value other than READY or LOADING takes the default branch and looks like the normal
     * state, but it is still stored as given and returned by getState.
     */
    public void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_READY:
                progressBar.setVisibility(View.GONE);
                hintView.setText("松开加载更多");
                break;
            case STATE_LOADING:
                progressBar.setVisibility(View.VISIBLE);
                hintView.setText("正在加载...");
                break;
            default:
                progressBar.setVisibility(View.GONE);
                hintView.setText("上拉加载更多");
                break;
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Shows a fixed text (e.g. "没有更多了") with no spinner.
     */
    public void setHint(String hint) {
        // The state field is left as it was, so getState still reports the previous state while
        // this text is shown.
        progressBar.setVisibility(View.GONE);
        hintView.setText(hint);
    }

    public void setBottomMargin(int height) {
        // A negative height is ignored and the margin keeps its old value; zero resets it.
        if (height < 0) {
            return;
        }
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        // Setting the params again is what makes the changed margin take effect in the next
        // layout.
        contentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        return ((LayoutParams) contentView.getLayoutParams()).bottomMargin;
    }

    public void show() {
        contentView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE hides only the inner row, so calling show brings it back with its last text and
        // margin.
        contentView.setVisibility(View.GONE);
    }
}
