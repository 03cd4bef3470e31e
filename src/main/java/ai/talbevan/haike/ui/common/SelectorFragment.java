/*
 * Shows a full-width bottom sheet with two option rows and a cancel row. newInstance keeps both
 * labels and both optional callbacks in fields only. initView puts the labels on the rows, and
 * onViewClicked, bound through @OnClick, runs the tapped row's callback and closes the sheet.
 */
package ai.talbevan.haike.ui.common;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.widget.MyFontTextView;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

public class SelectorFragment extends BaseDialogFragment<BasePresenter> {

    private String text1;
    private String text2;

    /**
     * Either callback may be null; its row then only closes the sheet.
     */
    private Selector1Listener selector1Listener;
    private Selector2Listener selector2Listener;

    @BindView(R.id.tv_select_1)
    MyFontTextView select1Tv;
    @BindView(R.id.tv_select_2)
    MyFontTextView select2Tv;

    /**
     * Nothing goes into the arguments bundle, which is why onActivityCreated closes any recreated
     * copy.
     */
    public static SelectorFragment newInstance(String text1, String text2, Selector1Listener selector1Listener, Selector2Listener selector2Listener){
        SelectorFragment dialogFragment = new SelectorFragment();
        dialogFragment.text1 = text1;
        dialogFragment.text2 = text2;
        dialogFragment.selector1Listener = selector1Listener;
        dialogFragment.selector2Listener = selector2Listener;
        return dialogFragment;
    }

    /**
     * Example: tapping tv_select_1 calls selector1 if set, then dismisses; the cancel row only
     * dismisses. The callback runs before dismissAllowingStateLoss, which does not throw once the
     * host has saved its state.
     */
    @OnClick({R.id.tv_select_1, R.id.tv_select_2, R.id.tv_select_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_select_1:
                if (selector1Listener != null) {
                    selector1Listener.selector1();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_select_2:
                if (selector2Listener != null) {
                    selector2Listener.selector2();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_select_cancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Texts and listeners are held only in fields and are gone after the system recreates
        // the dialog, so a recreated sheet is closed instead of shown with empty, inert rows.
        if (savedInstanceState != null) {
            // The return skips the window setup for a dialog that is already being closed.
            dismissAllowingStateLoss();
            return;
        }
        // Transparent background, bottom gravity and full width with content height give the
        // bottom-sheet shape.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        // requestFeature is only allowed before the window has content, so the title bar must be
        // dropped at this early hook.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initView() {
        select1Tv.setText(text1);
        select2Tv.setText(text2);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_selector;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void setListener() {

    }


    public interface Selector1Listener{
        void selector1();
    }

    public interface Selector2Listener{
        void selector2();
    }

}
