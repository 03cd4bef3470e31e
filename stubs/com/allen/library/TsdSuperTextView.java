// Stand-in for the TsdSuperTextView fork of allen SuperTextView: a settings row with a label on
// the left (the layout's android:text, in android:textColor) and a value on the right
// (setRightString).
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TsdSuperTextView extends RelativeLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public TsdSuperTextView(Context context) {
        this(context, null);
    }

    public TsdSuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TsdSuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight((int) (48 * density));
        setGravity(Gravity.CENTER_VERTICAL);

        CharSequence leftText = null;
        int textColor = Color.parseColor("#373737");
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, android.R.attr.text});
            textColor = a.getColor(0, textColor);
            leftText = a.getText(1);
            a.recycle();
        }

        mLeftView = new TextView(context);
        mLeftView.setText(leftText);
        mLeftView.setTextColor(textColor);
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftView, leftParams);

        mRightView = new TextView(context);
        mRightView.setTextColor(Color.parseColor("#999999"));
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightView, rightParams);
    }

    public TsdSuperTextView setRightString(String rightString) {
        mRightView.setText(rightString);
        return this;
    }
}
