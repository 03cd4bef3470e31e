/*
 * Shows a full-width bottom sheet with three option rows and a cancel row. newInstance stores the
 * three labels both in fields and in the arguments bundle, and one optional callback per row in
 * fields only. initView reads the labels back from the arguments, and onViewClicked, bound through
 * @OnClick, runs the tapped row's callback and closes the sheet.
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

public class Selector3Fragment extends BaseDialogFragment<BasePresenter> {

    private String text1;
    private String text2;
    private String text3;

    /**
     * Callbacks cannot go into the bundle, so they exist only on the instance built by
     * newInstance.
     */
    private Selector1Listener selector1Listener;
    private Selector2Listener selector2Listener;
    private Selector3Listener selector3Listener;


    @BindView(R.id.tv_select_3_1)
    MyFontTextView select1Tv;
    @BindView(R.id.tv_select_3_2)
    MyFontTextView select2Tv;
    @BindView(R.id.tv_select_3_3)
    MyFontTextView select3Tv;


    public static Selector3Fragment newInstance(String text1, String text2, String text3, Selector1Listener selector1Listener, Selector2Listener selector2Listener, Selector3Listener selector3Listener){
        Selector3Fragment dialogFragment = new Selector3Fragment();
        dialogFragment.text1 = text1;
        dialogFragment.text2 = text2;
        dialogFragment.text3 = text3;
        dialogFragment.selector1Listener = selector1Listener;
        dialogFragment.selector2Listener = selector2Listener;
        dialogFragment.selector3Listener = selector3Listener;
        // The labels also go into the arguments because the fragment framework restores arguments
        // on recreation, while plain fields are lost.
        Bundle args = new Bundle();
        args.putString("text1", text1);
        args.putString("text2", text2);
        args.putString("text3", text3);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }


    /**
     * Example: tapping tv_select_3_2 calls selector2 if set and then dismisses; the cancel row
     * only dismisses. The callback runs before dismissAllowingStateLoss, which does not throw
     * after the host has saved state.
     */
    @OnClick({R.id.tv_select_3_1, R.id.tv_select_3_2, R.id.tv_select_3_3,R.id.tv_select_3_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_select_3_1:
                if (selector1Listener != null) {
                    selector1Listener.selector1();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_select_3_2:
                if (selector2Listener != null) {
                    selector2Listener.selector2();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_select_3_3:
                if (selector3Listener != null) {
                    selector3Listener.selector3();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_select_3_cancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners cannot be restored after recreation, so a restored sheet without them is closed.
        if (savedInstanceState != null && selector1Listener == null && selector2Listener == null && selector3Listener == null) {
            // Example: after a rotation the framework builds a new instance with all three
            // callbacks null and a non-null savedInstanceState, so the sheet closes here; the
            // return skips the window setup for it.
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
        // Must run before content is added to the window, as requestFeature fails after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initView() {
        // Arguments take precedence over the fields, so labels survive recreation; a missing key
        // gives null and an empty row.
        Bundle args = getArguments();
        if (args != null) {
            text1 = args.getString("text1");
            text2 = args.getString("text2");
            text3 = args.getString("text3");
        }
        select1Tv.setText(text1);
        select2Tv.setText(text2);
        select3Tv.setText(text3);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_selector_3;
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
    public interface Selector3Listener{
        void selector3();
    }


}
