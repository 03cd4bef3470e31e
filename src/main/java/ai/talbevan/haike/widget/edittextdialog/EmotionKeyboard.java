/*
 * Coordinates an emotion panel with the soft keyboard for one input. A builder-style chain binds
 * the panel, the content view above it, the edit text and a toggle button, and build hides the
 * panel to start with. The button and a tap on the input move between keyboard, panel and neither.
 * Each swap between keyboard and panel freezes the content height, changes the panel, and restores
 * the height 200 ms later. Keyboard height is read from the window's visible frame and cached in
 * lastKeyboardHeight, so the panel can match it even after the keyboard has closed.
 */
package ai.talbevan.haike.widget.edittextdialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 表情面板与软键盘的切换：the emotion button swaps the soft keyboard for the emotion panel (sized to
 * the keyboard last seen) and back; touching the input brings the keyboard back. While swapping,
 * the bound content view keeps its height so the page does not jump.
 */
public class EmotionKeyboard {

    private static final int DEFAULT_PANEL_DP = 240;

    private final Context context;
    private final InputMethodManager inputManager;
    private View emotionView;
    private View contentView;
    private EditText editText;
    /**
     * Last keyboard height in pixels seen by getSoftKeyboardHeight; stays 0 until the keyboard has
     * been seen once.
     */
    private int lastKeyboardHeight;
    private int savedHeight;
    private float savedWeight;
    /**
     * Guards the saved height and weight: a second lock before the unlock would otherwise
     * overwrite them with the frozen values.
     */
    private boolean locked;

    private EmotionKeyboard(Context context) {
        this.context = context;
        this.inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboard with(Context context) {
        return new EmotionKeyboard(context);
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        this.emotionView = emotionView;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public EmotionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        editText.requestFocus();
        editText.setOnTouchListener((v, event) -> {
            // Only a tap while the panel is open is handled; returning false lets the edit text
            // still take the touch, for example to place the cursor.
            if (event.getAction() == MotionEvent.ACTION_UP && isEmotionShown()) {
                lockContentHeight();
                hideEmotionLayout(true);
                editText.postDelayed(this::unlockContentHeight, 200);
            }
            return false;
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(v -> {
            if (isEmotionShown()) {
                lockContentHeight();
                hideEmotionLayout(true);
                v.postDelayed(this::unlockContentHeight, 200);
            } else if (isSoftInputShown()) {
                lockContentHeight();
                showEmotionLayout();
                v.postDelayed(this::unlockContentHeight, 200);
            } else {
                // Neither keyboard nor panel is up, so nothing above moves and no height lock is
                // needed.
                showEmotionLayout();
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        if (emotionView != null) {
            emotionView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Closes the emotion panel if it is open.
     *
     * @return true when the back press was used to close it
     */
    public boolean interceptBackPress() {
        if (isEmotionShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    private boolean isEmotionShown() {
        return emotionView != null && emotionView.isShown();
    }

    private void showEmotionLayout() {
        if (emotionView == null) {
            return;
        }
        // Measured before hideSoftInput, since the reading drops to 0 once the keyboard closes.
        // Fallback example: with density 3.0 and no keyboard ever seen, the panel is 240 × 3 = 720
        // px.
        int height = getSoftKeyboardHeight();
        if (height <= 0) {
            height = lastKeyboardHeight > 0 ? lastKeyboardHeight
                    : (int) (DEFAULT_PANEL_DP * context.getResources().getDisplayMetrics().density);
        }
        hideSoftInput();
        ViewGroup.LayoutParams lp = emotionView.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            emotionView.setLayoutParams(lp);
        }
        emotionView.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        if (emotionView != null && emotionView.isShown()) {
            emotionView.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    private void lockContentHeight() {
        if (contentView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (lp == null || locked) {
            return;
        }
        locked = true;
        savedHeight = lp.height;
        // Pins the current on-screen height and zeroes a LinearLayout weight, since a weight would
        // otherwise resize the view again when the keyboard or panel changes.
        lp.height = contentView.getHeight();
        if (lp instanceof LinearLayout.LayoutParams) {
            savedWeight = ((LinearLayout.LayoutParams) lp).weight;
            ((LinearLayout.LayoutParams) lp).weight = 0f;
        }
        contentView.setLayoutParams(lp);
    }

    private void unlockContentHeight() {
        if (contentView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (lp == null || !locked) {
            return;
        }
        locked = false;
        lp.height = savedHeight;
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).weight = savedWeight;
        }
        contentView.setLayoutParams(lp);
    }

    private void showSoftInput() {
        if (editText == null || inputManager == null) {
            return;
        }
        editText.requestFocus();
        // Posted so the request runs after focus has been taken, on a later pass of the main
        // thread's queue.
        editText.post(() -> inputManager.showSoftInput(editText, 0));
    }

    private void hideSoftInput() {
        if (editText == null || inputManager == null) {
            return;
        }
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private boolean isSoftInputShown() {
        return getSoftKeyboardHeight() > 0;
    }

    /**
     * @return the height the keyboard covers now (0 when closed); remembered for the panel
     */
    private int getSoftKeyboardHeight() {
        if (!(context instanceof Activity)) {
            return 0;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        Rect r = new Rect();
        decor.getWindowVisibleDisplayFrame(r);
        int screenHeight = decor.getRootView().getHeight();
        // The part of the root view below the visible frame. Example: root 2000 px and frame
        // bottom 1200 give 800, above the 400 px cutoff (a fifth), so the keyboard is open; frame
        // bottom 1880 gives 120, read as closed.
        int height = screenHeight - r.bottom;
        if (height < screenHeight / 5) {
            return 0;
        }
        lastKeyboardHeight = height;
        return height;
    }
}
