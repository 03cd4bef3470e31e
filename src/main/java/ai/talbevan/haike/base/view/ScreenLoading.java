package ai.talbevan.haike.base.view;

import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.widget.MyProgressDialog;

import android.app.Activity;

/**
 * The loading dialog of one screen, made on first use on the screen's activity, and the error
 * toasts, which close it first. BaseActivity, BaseFragment and BaseDialogFragment hand their
 * BaseView calls to it.
 */
final class ScreenLoading {

    private MyProgressDialog dialog;

    /** Nothing shows while the activity is missing or finishing. */
    void show(Activity host, String text) {
        if (host == null || host.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new MyProgressDialog(host);
        }
        dialog.setTextInfo(text);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The screen's view is gone: the dialog is closed and a later show makes a new one. */
    void release() {
        dismiss();
        dialog = null;
    }

    void error(String message) {
        dismiss();
        ToastUtil.showShort(message);
    }

    void netError() {
        error("网络连接失败，请检查网络设置");
    }
}
