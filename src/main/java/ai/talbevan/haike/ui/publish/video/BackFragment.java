/*
 * Bottom-aligned dialog that asks whether to save, abandon or cancel when leaving video
 * publishing. It reports the choice to a caller-supplied SelectorListener and then closes itself.
 * newInstance makes the dialog non-cancelable and stores the listener. preLoad drops the title bar
 * before the layout is set, and onActivityCreated styles the window as a full-width sheet. Button
 * clicks reach onViewClicked through the ButterKnife binding.
 */
package ai.talbevan.haike.ui.publish.video;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.OnClick;

public class BackFragment extends BaseDialogFragment<BasePresenter> {


    /**
     * Set only through newInstance; onViewClicked null-checks it, so without a listener every
     * button just closes the dialog.
     */
    private SelectorListener selectorListener;

    public static BackFragment newInstance(SelectorListener selectorListener) {
        BackFragment backFragment = new BackFragment();
        // The back key and outside taps do not close it, so one of the three buttons must be
        // pressed.
        backFragment.setCancelable(false);
        backFragment.selectorListener = selectorListener;
       return backFragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The dialog has no presenter logic, so none is created.
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_publish_back;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.tv_save, R.id.tv_abandon, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Save and abandon notify the listener before closing; cancel only closes.
        // dismissAllowingStateLoss lets the dismissal go ahead even after the host has saved its
        // state.
        switch (view.getId()) {
            case R.id.tv_save:
                if (selectorListener != null) {
                    selectorListener.selectorSave();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_abandon:
                if (selectorListener != null) {
                    selectorListener.selectorAbandon();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height places the dialog as a
        // full-width strip along the bottom edge of the screen.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        // 隐藏Title栏，此行必须放在setContentView()给布局文件之前
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Callbacks for the two choices that change anything; cancel has no callback.
     */
    public interface SelectorListener {
        void selectorSave();

        void selectorAbandon();
    }
}
