/*
 * Centered, wrap-content confirmation dialog with a transparent background and no title, dismissed
 * through its OK text. The window is set up in the same two stages as the about dialog: the title
 * feature in the pre-load hook, then background, gravity and size after the activity is created.
 */
package ai.talbevan.haike.ui.setting;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.widget.MyFontTextView;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @description: 版本检测  已是最新
 */
public class CheckVersionFragment extends BaseDialogFragment {

    @BindView(R.id.tv_check_ok)
    MyFontTextView tvCheckOk;

    public static CheckVersionFragment newInstance() {
        CheckVersionFragment fragment = new CheckVersionFragment();
        // Not cancelable, so back presses and outside touches leave it open and the OK click is
        // the way out.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_check_version;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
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

    @OnClick(R.id.tv_check_ok)
    public void onViewClicked() {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state, instead of throwing.
        dismissAllowingStateLoss();
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
