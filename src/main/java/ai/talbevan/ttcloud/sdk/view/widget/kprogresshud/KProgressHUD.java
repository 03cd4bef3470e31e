/*
 * Builder for a progress dialog: create and the setters only store values and return this. The
 * Dialog and its content are built on the first show and kept for later calls. Because the content
 * is built once, labels or a custom view set after the first show never appear. dismiss only hides
 * the dialog, so a later show opens the same one again.
 */
package ai.talbevan.ttcloud.sdk.view.widget.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress HUD: a dark rounded box in the middle of the screen with a spinner (or a custom view),
 * a label and a details label, shown as a non-cancelable dialog.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    /**
     * Context the dialog is built on; show checks an Activity context for finishing.
     */
    private final Context mContext;
    private Style mStyle = Style.SPIN_INDETERMINATE;
    private View mCustomView;
    private String mLabel;
    private String mDetailsLabel;
    /**
     * Null until the first show, then reused.
     */
    private Dialog mDialog;

    private KProgressHUD(Context context) {
        mContext = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        mStyle = style;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabel = label;
        return this;
    }

    public KProgressHUD setDetailsLabel(String detailsLabel) {
        mDetailsLabel = detailsLabel;
        return this;
    }

    public KProgressHUD setCustomView(View view) {
        mCustomView = view;
        return this;
    }

    public KProgressHUD show() {
        // Returns without building or showing anything while the activity is finishing.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return this;
        }
        if (mDialog == null) {
            mDialog = createDialog();
        }
        // The isShowing check makes repeated show calls do nothing extra.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    public void dismiss() {
        // Does nothing if show never built a dialog or the dialog is already hidden.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press cannot close it, so the caller has to call dismiss.
        dialog.setCancelable(false);
        dialog.setContentView(createContent());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            // Zero dim leaves the screen behind at full brightness; only the dark box stands out.
            window.setDimAmount(0f);
        }
        return dialog;
    }

    private View createContent() {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        box.setPadding(padding, padding, padding, padding);
        // At least 100dp on each side, so a short label still gives a square box.
        box.setMinimumWidth((int) (100 * density));
        box.setMinimumHeight((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC is 204 of 255, so the box is about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * density);
        box.setBackground(background);

        // A custom view takes priority when set. A view can have only one parent, so a custom view
        // still attached elsewhere is removed from it before being added here.
        View indicator = mCustomView;
        if (indicator == null) {
            // SPIN_INDETERMINATE, the only style: an endless spinner.
            indicator = new ProgressBar(mContext);
        } else if (indicator.getParent() instanceof ViewGroup) {
            ((ViewGroup) indicator.getParent()).removeView(indicator);
        }
        box.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Labels go under the indicator in this order: the label at 14sp, then the details label
        // at 12sp.
        addLabel(box, mLabel, 14);
        addLabel(box, mDetailsLabel, 12);
        return box;
    }

    private void addLabel(LinearLayout box, String text, int sizeSp) {
        // Null or empty text adds nothing, so a HUD with no labels shows the indicator alone.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView label = new TextView(mContext);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        label.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 8dp gap above each label, truncated to whole pixels.
        params.topMargin = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        box.addView(label, params);
    }
}
