/*
 * Builds its content in code in onCreate: a centred vertical layout on a dark translucent rounded
 * card, holding a 36dp progress bar and a line of text. setTextInfo may be called before or after
 * the dialog is shown. It stores the text, and applyText copies it into the view once onCreate has
 * made that view.
 */
package ai.talbevan.haike.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：a spinner on a dark rounded card, with an optional line of text below it. It cannot
 * be cancelled by a tap outside.
 */
public class MyProgressDialog extends Dialog {

    private TextView textView;
    private CharSequence textInfo;

    public MyProgressDialog(Context context) {
        super(context);
        // Only the outside-touch rule changes, so the dialog stays cancelable in other ways, such
        // as the back key.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Sizes are in dp times density. At density 3, the padding is 60px, the minimum width
        // 300px and the corner radius 24px.
        float density = getContext().getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        // The CC alpha byte makes the card about 80% opaque black.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(getContext());
        layout.addView(progressBar, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));

        textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * density);
        layout.addView(textView, textParams);
        setContentView(layout);
        if (getWindow() != null) {
            // A clear window background leaves only the rounded card visible, with no default
            // dialog frame around it.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Shows any text set before the dialog was created.
        applyText();
    }

    /**
     * Text shown under the spinner; empty hides the line.
     */
    public void setTextInfo(CharSequence text) {
        this.textInfo = text;
        applyText();
    }

    private void applyText() {
        // Before onCreate there is no view yet, so the text is only stored.
        if (textView == null) {
            return;
        }
        textView.setText(textInfo);
        // TextUtils.isEmpty is true for both null and "", and either one hides the line.
        textView.setVisibility(TextUtils.isEmpty(textInfo) ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
