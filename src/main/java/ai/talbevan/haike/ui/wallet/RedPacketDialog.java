/*
 * Shows a centered, non-cancelable dialog with a title and an amount formatted by
 * UIUtils.getMoney. newInstance stores the title, amount and callback in fields, and initView
 * later writes the title and amount into the bound views. The look button runs the callback and
 * then dismisses the dialog; the cancel icon only dismisses it.
 */
package ai.talbevan.haike.ui.wallet;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyFontTextView;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 红包的dialog
 */
public class RedPacketDialog extends BaseDialogFragment {

    @BindView(R.id.tv_red_packed_title)
    MyFontTextView titleTextView;
    @BindView(R.id.tv_money)
    MyFontTextView moneyTextView;

    private DialogOnClickListener dialogOnClickListener;
    private String titleStr;
    private long money;

    public static RedPacketDialog newInstance(String titleStr, long money, DialogOnClickListener dialogOnClickListener) {
        RedPacketDialog redPacketDialog = new RedPacketDialog();

        // Because the dialog is not cancelable, Back presses and outside touches do not close it;
        // only the two buttons in onViewClicked do.
        redPacketDialog.setCancelable(false);
        redPacketDialog.titleStr = titleStr;
        redPacketDialog.money = money;
        redPacketDialog.dialogOnClickListener = dialogOnClickListener;
        return redPacketDialog;
    }

    @OnClick({R.id.tv_red_packed_look, R.id.iv_red_packet_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_red_packed_look:
                // With no listener, the look button does nothing and the dialog stays open,
                // because the dismiss call sits inside the null check.
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.dialogClick();
                    // dismissAllowingStateLoss avoids an exception when the click arrives after
                    // the host has saved its state.
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.iv_red_packet_cancel:
                this.dismissAllowingStateLoss();
                break;

        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The transparent window background lets the layout's own shape show, and WRAP_CONTENT
        // sizes the window to its content.
        getDialog().getWindow().setBackgroundDrawableResource(
                R.color.transparent);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        // requestFeature only works before the window's content is added, so this call must run in
        // the earlier preLoad hook.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initView() {
        titleTextView.setText(titleStr);
        moneyTextView.setText(UIUtils.getMoney(money));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_red_packet;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }


    /**
     * The host implements this to react to the look button. It is called before the dialog
     * dismisses.
     */
    public interface DialogOnClickListener {
        void dialogClick();
    }


}
