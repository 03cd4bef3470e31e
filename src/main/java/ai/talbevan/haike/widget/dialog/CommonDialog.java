/*
 * Shows a centred, full-width dialog with an optional title, subtitle, description and up to two
 * buttons, set up through the nested Builder. Builder collects the texts, a description color and
 * two click listeners, and builder() passes itself to the package-private constructor, which
 * copies every value into the dialog's fields. When the dialog is shown, onCreate inflates the
 * layout and styles the backgrounds. It hides each text view whose text is null or empty and fills
 * the rest. Each visible button dismisses the dialog, calls its listener if one was given, and
 * reports the click to the analytics helper.
 */
package ai.talbevan.haike.widget.dialog;

import ai.talbevan.haike.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.zenderio.android.support.lib.extention.ContextExtentionKt;

public class CommonDialog extends Dialog {

    private Context mContext;
    private String mTitle, mSubTitle, mDesc, mLeftBtnText, mRightBtnText;
    private View.OnClickListener mPositiveClickListener, mNegativeClickListener;
    private int desColor;
    private View mDialogRoot;
    private TextView mTvTitle, mTvSubTitle, mTvDesc, mTvLeftBtn, mTvRightBtn;
    private View mViewDivider;
    private View mBottomBtn;

    /**
     * Values are copied once, so later calls on the same Builder do not reach a dialog that was
     * already built.
     */
    CommonDialog(Context context, Builder builder) {
        super(context, R.style.common_dialog);
        this.mContext = context;
        this.mTitle = builder.mTitle;
        this.mSubTitle = builder.mSubTitle;
        this.mDesc = builder.mDesc;
        this.desColor = builder.desColor;
        this.mLeftBtnText = builder.mLeftBtnText;
        this.mRightBtnText = builder.mRightBtnText;
        this.mPositiveClickListener = builder.mPositiveClickListener;
        this.mNegativeClickListener = builder.mNegativeClickListener;
    }

    /**
     * With this constructor and the next one every text field stays null, so onCreate hides all
     * three text views and both buttons, and desColor stays 0.
     */
    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // This overrides the cancelable value passed to the three-argument constructor, so back
        // and outside touches can always close the dialog.
        setCancelable(true);

        mDialogRoot = findViewById(R.id.dialogRoot);
        mTvTitle = findViewById(R.id.tvDialogTitle);
        mTvSubTitle = findViewById(R.id.tvDialogSubTitle);
        mTvDesc = findViewById(R.id.tvDialogDesc);
        mTvLeftBtn = findViewById(R.id.tvDialogLeftBtn);
        mViewDivider = findViewById(R.id.viewDivider);
        mTvRightBtn = findViewById(R.id.tvDialogRightBtn);
        mBottomBtn = findViewById(R.id.llBottomBtn);

        // The root and the bottom button bar both get a white background, with 2 dp converted to
        // pixels for the rounding.
        Drawable backGroundDrawable = ContextExtentionKt.createShapeDrawable(mContext, ContextExtentionKt.dp2px(mContext, 2), ContextExtentionKt.color(mContext, R.color.white));
        mDialogRoot.setBackground(backGroundDrawable);
        // There are eight values: zero for the first four and 2 dp for the last four. Read as
        // Android's top-left, top-right, bottom-right, bottom-left x/y pairs, this rounds only the
        // bottom corners, matching the root's 2 dp rounding.
        float[] cornersBottom = {0, 0, 0, 0, ContextExtentionKt.dp2px(mContext, 2), ContextExtentionKt.dp2px(mContext, 2), ContextExtentionKt.dp2px(mContext, 2), ContextExtentionKt.dp2px(mContext, 2)};
        Drawable bottomDrawable = ContextExtentionKt.createShapeDrawable(mContext, cornersBottom, ContextExtentionKt.color(mContext, R.color.white));
        mBottomBtn.setBackground(bottomDrawable);


        // TextUtils.isEmpty is true for both null and "", so the Builder's "" defaults and the
        // null fields left by the other constructors both hide the view.
        if (TextUtils.isEmpty(mTitle)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitle);
        }

        if (TextUtils.isEmpty(mSubTitle)) {
            mTvSubTitle.setVisibility(View.GONE);
        } else {
            mTvSubTitle.setVisibility(View.VISIBLE);
            mTvSubTitle.setText(mSubTitle);
        }

        if (TextUtils.isEmpty(mDesc)) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setVisibility(View.VISIBLE);
            mTvDesc.setText(mDesc);
            // The color is applied only when there is a description. By default it is the c_BEBDBD
            // color read in the Builder constructor.
            mTvDesc.setTextColor(desColor);
        }

        //取消左边按钮
        if (TextUtils.isEmpty(mLeftBtnText)) {
            mTvLeftBtn.setVisibility(View.GONE);
        } else {
            mTvLeftBtn.setVisibility(View.VISIBLE);
            mTvLeftBtn.setText(mLeftBtnText);
            // dismiss is called before the caller's listener, so the listener runs with the dialog
            // already closing. With a null listener the button still closes the dialog.
            mTvLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mNegativeClickListener != null) {
                        mNegativeClickListener.onClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        //确定按钮
        if (TextUtils.isEmpty(mRightBtnText)) {
            mViewDivider.setVisibility(View.GONE);
            mTvRightBtn.setVisibility(View.GONE);
        } else {
            mTvRightBtn.setVisibility(View.VISIBLE);
            mTvRightBtn.setText(mRightBtnText);
            mTvRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mPositiveClickListener != null) {
                        mPositiveClickListener.onClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    /**
     * Every text starts as "", so any part that is never set stays hidden, and passing null to a
     * setter has the same effect. A listener for a hidden button is kept but never attached.
     */
    public static class Builder {
        private Context mContext;
        private String mTitle = "", mSubTitle = "", mDesc = "", mLeftBtnText = "", mRightBtnText = "";
        private int desColor;
        private View.OnClickListener mPositiveClickListener, mNegativeClickListener;

        public Builder(Context context) {
            this.mContext = context;
            // The default description color is read with the Resources.getColor overload that
            // takes no theme.
            this.desColor = context.getResources().getColor(R.color.c_BEBDBD);
        }

        public Builder setDesColor(int color) {
            this.desColor = color;
            return this;
        }


        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.mSubTitle = subTitle;
            return this;
        }

        public Builder setDesc(String desc) {
            this.mDesc = desc;
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            this.mLeftBtnText = leftBtnText;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            this.mRightBtnText = rightBtnText;
            return this;
        }

        public Builder setPositiveClickListener(View.OnClickListener listener) {
            this.mPositiveClickListener = listener;
            return this;
        }

        public Builder setNegativeClickListener(View.OnClickListener listener) {
            this.mNegativeClickListener = listener;
            return this;
        }


        /**
         * Each call creates a new dialog from the current values. Nothing appears until the caller
         * calls show(), which triggers onCreate.
         */
        public CommonDialog builder() {
            CommonDialog singleBtnDialog = new CommonDialog(mContext, this);
            return singleBtnDialog;
        }
    }
}
