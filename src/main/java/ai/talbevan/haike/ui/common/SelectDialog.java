/*
 * Shows a centered prompt in one of two forms: a title with left and right buttons, or a title
 * with a single middle button. The first newInstance fills the two-button texts and callbacks, the
 * other two fill the middle text and callback, and initView picks the form by whether middleStr is
 * empty. The four-argument factory also sets isWithDraw, which makes initView show a fixed notice
 * in tv_google and restyle the title. Each button runs its callback when one is set, then closes
 * the dialog and reports the click to analytics.
 */
package ai.talbevan.haike.ui.common;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Description: 含有左、中、右三个按钮可选择的提示对话框
 */
public class SelectDialog extends BaseDialogFragment {

    /**
     * 对话框标题
     */
    @BindView(R.id.tv_dialog_title)
    TextView titleTextView;
    @BindView(R.id.tv_google)
    TextView tv_google;
    /**
     * 仅有中间按钮的提示对话框
     */
    @BindView(R.id.tv_dialog_middle)
    TextView middleTextView;
    /**
     * 纯文字双按钮
     */
    @BindView(R.id.ll_dialog_select)
    LinearLayout selectLayout;
    /**
     * 对话框左边按钮
     */
    @BindView(R.id.tv_dialog_left)
    TextView leftTextView;
    /**
     * 对话框右边按钮
     */
    @BindView(R.id.tv_dialog_right)
    TextView rightTextView;

    /**
     * Description: 对话框标题
     */
    private String titleStr;
    /**
     * Description: 对话框左按钮内容
     */
    private String leftStr;
    /**
     * Description: 对话框右按钮内容
     */
    private String rightStr;
    /**
     * Description: 仅有中间按钮的提示对话框 内容
     */
    private String middleStr;

    /**
     * Only the callbacks for the chosen form are set; the others stay null and their buttons'
     * handlers skip the call.
     */
    private DialogLeftOnClickListener dialogLeftOnClickListener;
    private DialogRightOnClickListener dialogRightOnClickListener;
    private DialogMiddleOnClickListener dialogMiddleOnClickListener;

    /**
     * Boxed flag that stays false unless the four-argument newInstance sets it; initView unboxes
     * it, so a null passed there throws NullPointerException.
     */
    private Boolean  isWithDraw =false;

    /**
     * Description: 左按钮点击监听
     */
    public interface DialogLeftOnClickListener {

        /**
         * 对话框左按钮点击事件
         */
        void leftClick();
    }

    /**
     * Description: 右按钮点击监听
     */
    public interface DialogRightOnClickListener {

        /**
         * 对话框右按钮点击事件
         */
        void rightClick();
    }

    /**
     * Description: 中间按钮点击监听
     */
    public interface DialogMiddleOnClickListener {
        /**
         * 对话框中间按钮点击事件
         */
        void middleClick();
    }

    /**
     * Description: 纯文字，只有左右两个按钮的提示对话框新建
     *
     * @param titleStr                 标题
     * @param leftStr                  左边文案
     * @param rightStr                 右边文案
     * @param dialogLeftOnClickListener    左边按钮的点击事件
     * @param dialogRightOnClickListener   右边按钮的点击事件
     */
    public static SelectDialog newInstance(
            String titleStr,
            String leftStr,
            String rightStr,
            DialogLeftOnClickListener dialogLeftOnClickListener,
            DialogRightOnClickListener dialogRightOnClickListener) {

        SelectDialog dialog = new SelectDialog();
        // With cancelling off, back presses and outside touches do not close the dialog; only a
        // button does.
        dialog.setCancelable(false);

        dialog.titleStr = titleStr;
        dialog.leftStr = leftStr;
        dialog.rightStr = rightStr;

        dialog.dialogLeftOnClickListener = dialogLeftOnClickListener;
        dialog.dialogRightOnClickListener = dialogRightOnClickListener;

        return dialog;
    }

    /**
     * Description: 仅有中间按钮的提示对话框
     *
     * @param titleStr                  标题
     * @param middleStr                仅有中间按钮的对话框的中间文案
     * @param dialogMiddleOnClickListener 中间按钮的点击事件
     */
    public static SelectDialog newInstance(
            String titleStr,
            String middleStr,
            DialogMiddleOnClickListener dialogMiddleOnClickListener) {
        // Leaves leftStr, rightStr and both side callbacks null; a non-empty middleStr is what
        // makes initView hide the two-button row, and an empty or null one makes it show that row
        // with empty texts instead.
        SelectDialog dialog = new SelectDialog();
        dialog.setCancelable(false);

        dialog.titleStr = titleStr;
        dialog.middleStr = middleStr;

        dialog.dialogMiddleOnClickListener = dialogMiddleOnClickListener;
        return dialog;
    }

    public static SelectDialog newInstance(
            String titleStr,
            String middleStr,
            Boolean  isWithDraw,
            DialogMiddleOnClickListener dialogMiddleOnClickListener) {
        // Same as the three-argument factory, plus the flag that switches initView into its notice
        // styling.
        SelectDialog dialog = new SelectDialog();
        dialog.setCancelable(false);

        dialog.titleStr = titleStr;
        dialog.middleStr = middleStr;
        dialog.isWithDraw = isWithDraw;

        dialog.dialogMiddleOnClickListener = dialogMiddleOnClickListener;
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Unlike the bottom sheets here, this dialog wraps its content on both axes and sits in
        // the screen center over a transparent window background.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        // requestFeature must come before the window gets content, so the title bar is removed in
        // preLoad rather than later.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_select;
    }

    @Override
    protected void initData() {


    }


    @Override
    protected void initView() {
        titleTextView.setText(titleStr);

        // Example: newInstance("t", "No", "Yes", l, r) leaves middleStr null, so this branch shows
        // the row with "No" and "Yes" and hides the middle button and tv_google; newInstance("t",
        // "OK", m) takes the else branch.
        if (TextUtils.isEmpty(middleStr)) {
            middleTextView.setVisibility(View.GONE);
            selectLayout.setVisibility(View.VISIBLE);
            tv_google.setVisibility(View.GONE);
            leftTextView.setText(leftStr);
            rightTextView.setText(rightStr);
        } else {
            middleTextView.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.GONE);
            middleTextView.setText(middleStr);
            // tv_google is shown only when the middle text is exactly this literal; any other
            // middle text hides it.
            if ("确定".equals(middleStr)){
                tv_google.setVisibility(View.VISIBLE);
            }else {
                tv_google.setVisibility(View.GONE);
            }
        }
        // Runs after the form has been chosen, so it overrides the tv_google visibility set above,
        // for instance showing it in the two-button form too.
        if (isWithDraw){
            tv_google.setVisibility(View.VISIBLE);
            if (tv_google!=null){
                tv_google.setText("账号注销后,将自动清空该账号在包括海客新闻、海客视频、海客号上的所有数据,如已确认要注销账号,请发送邮件至account@support.example,我们会有专人48小时内与您联系,并在一周内完成账号注销.");
                // This title color is replaced a few lines below by the second setTextColor, so
                // the later color is the one shown.
                titleTextView.setTextColor(mActivity.getResources().getColor(R.color.c_292D32));

            }
            if (titleTextView!=null){
                // setTextSize with a plain float uses scaled pixels, so 16 follows the user's
                // font-size setting.
                titleTextView.setTextSize(16);
                titleTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                titleTextView.setTextColor(mActivity.getResources().getColor(R.color.a111010));
            }

        }
    }


    @Override
    protected void setListener() {
        // All three buttons are wired whatever the form; a button set to GONE cannot be tapped.
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogLeftOnClickListener != null) {
                    dialogLeftOnClickListener.leftClick();
                }
                // Callback first, then dismissal; dismissAllowingStateLoss does not throw if the
                // host's state is already saved.
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        middleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogMiddleOnClickListener != null) {
                    dialogMiddleOnClickListener.middleClick();
                }
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogRightOnClickListener != null) {
                    dialogRightOnClickListener.rightClick();
                }
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


}
