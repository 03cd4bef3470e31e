/*
 * Shows a full-width prompt pinned to the bottom of the screen, with a title and two text buttons.
 * newInstance is the way in: it stores the three texts and two optional callbacks in plain fields.
 * The view overrides put those texts on the bound views, and setListener makes each button run its
 * callback, close the dialog and then report the click to analytics.
 */
package ai.talbevan.haike.ui.common;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Description: 仅有左右两个按钮可选择的提示对话框
 */
public class SelectAttationDialog extends BaseDialogFragment {

    /**
     * 对话框标题
     */
    @BindView(R.id.tv_dialog_title)
    TextView titleTextView;
    /**
     * 选择按钮的包装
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
    private String middleStr;

    /**
     * Either callback may be null; the click handlers check first, so a button with no callback
     * just closes the dialog.
     */
    private DialogLeftOnClickListener dialogLeftOnClickListener;
    private DialogRightOnClickListener dialogRightOnClickListener;
    private DialogMiddleOnClickListener dialogMiddleOnClickListener;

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
    public static SelectAttationDialog newInstance(
            String titleStr,
            String leftStr,
            String rightStr,
            DialogLeftOnClickListener dialogLeftOnClickListener,
            DialogRightOnClickListener dialogRightOnClickListener) {

        SelectAttationDialog dialog = new SelectAttationDialog();
        // Turns off back-key and outside-touch dismissal, so the dialog only closes through one of
        // its two buttons.
        dialog.setCancelable(false);

        // Texts and callbacks live only in fields, not in the arguments bundle, so a copy the
        // system recreates after a configuration change starts with all of them null.
        dialog.titleStr = titleStr;
        dialog.leftStr = leftStr;
        dialog.rightStr = rightStr;

        dialog.dialogLeftOnClickListener = dialogLeftOnClickListener;
        dialog.dialogRightOnClickListener = dialogRightOnClickListener;

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent window background lets the layout's own background show, and MATCH_PARENT
        // by WRAP_CONTENT with BOTTOM gravity makes the dialog a full-width sheet only as tall as
        // its content.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        // Window.requestFeature only takes effect before content is added to the window, so
        // removing the title bar depends on preLoad running before the layout is attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the dialog only shows text and forwards clicks.
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_select_attation;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        // A null text leaves the view empty rather than failing.
        titleTextView.setText(titleStr);
        leftTextView.setText(leftStr);
        rightTextView.setText(rightStr);
    }


    @Override
    protected void setListener() {
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogLeftOnClickListener != null) {
                    dialogLeftOnClickListener.leftClick();
                }
                // The callback runs before the dismiss, and dismissAllowingStateLoss avoids an
                // exception when the click lands after the host has saved its state.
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
