/*
 * Shows a message dialog the user cannot cancel, in one of two forms chosen by whether a middle
 * text was supplied: a single middle button, or a row with left and right buttons. The static
 * newInstance methods store texts and callbacks directly in fields. initView later reads those
 * fields to set texts and visibility, so they must be set before the views are created. Each
 * button click first calls its callback if one was given, then dismisses the dialog allowing state
 * loss, then reports the click to the analytics click tracker. show adds the fragment through its
 * own transaction instead of the inherited show path.
 */
package ai.talbevan.haike.ui.common;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class SendFailDialog extends BaseDialogFragment {

    @BindView(R.id.tv_dialog_title)
    TextView titleTextView;
    @BindView(R.id.tv_dialog_middle)
    TextView middleTextView;
    @BindView(R.id.tv_google)
    TextView tv_google;
    @BindView(R.id.ll_dialog_select)
    LinearLayout selectLayout;
    @BindView(R.id.tv_dialog_left)
    TextView leftTextView;
    @BindView(R.id.tv_dialog_right)
    TextView rightTextView;

    /**
     * Any of these callbacks may be null; each click handler checks for null before calling it.
     */
    private DialogLeftOnClickListener dialogLeftOnClickListener;
    private DialogRightOnClickListener dialogRightOnClickListener;
    private DialogMiddleOnClickListener dialogMiddleOnClickListener;

    /**
     * Filled only by the newInstance methods and held in plain fields, not in the fragment's
     * arguments bundle.
     */
    private String titleStr, middleStr, leftStr, rightStr, titleGoole;

    /**
     * Builds the two-button form: middleStr stays null, so initView hides the middle view and
     * shows the left and right row.
     */
    public static SendFailDialog newInstance(String title, String leftStr, String rightStr, DialogLeftOnClickListener dialogLeftOnClickListener,
                                             DialogRightOnClickListener dialogRightOnClickListener) {
        SendFailDialog sendFailDialog = new SendFailDialog();
        sendFailDialog.setCancelable(false);
        sendFailDialog.titleStr = title;
        sendFailDialog.leftStr = leftStr;
        sendFailDialog.rightStr = rightStr;
        sendFailDialog.dialogLeftOnClickListener = dialogLeftOnClickListener;
        sendFailDialog.dialogRightOnClickListener = dialogRightOnClickListener;

        return sendFailDialog;
    }


    /**
     * Builds the single-button form, in which a non-empty middle shows only the middle view; a
     * null or empty middle falls back to the two-button row with null left and right texts.
     */
    public static SendFailDialog newInstance(String title, String middle, DialogMiddleOnClickListener dialogMiddleOnClickListener) {
        SendFailDialog sendFailDialog = new SendFailDialog();
        sendFailDialog.setCancelable(false);
        sendFailDialog.titleStr = title;
        sendFailDialog.middleStr = middle;
        sendFailDialog.dialogMiddleOnClickListener = dialogMiddleOnClickListener;

        return sendFailDialog;
    }
    /**
     * Same as the three-argument form, but also stores titleGoole, which initView puts into
     * tv_google only when middle is exactly "确定".
     */
    public static SendFailDialog newInstance(String title,String title_google,String middle, DialogMiddleOnClickListener dialogMiddleOnClickListener) {
        SendFailDialog sendFailDialog = new SendFailDialog();
        sendFailDialog.setCancelable(false);
        sendFailDialog.titleStr = title;
        sendFailDialog.titleGoole = title_google;
        sendFailDialog.middleStr = middle;
        sendFailDialog.dialogMiddleOnClickListener = dialogMiddleOnClickListener;

        return sendFailDialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window changes are made here because the dialog and its window exist by now;
        // wrap-content sizing with centre gravity keeps the dialog at its content size in the
        // middle of the screen.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        // Android requires requestFeature to be called before the window's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_message_fail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, since the dialog only shows the texts it was given and forwards
        // clicks.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        titleTextView.setText(titleStr);

        // Null or empty middleStr selects the two-button layout; for example, the five-argument
        // newInstance leaves middleStr null, so the left and right texts show and tv_google is
        // hidden.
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
            // tv_google is shown only for the exact middle text "确定". Its text is replaced only
            // when titleGoole is non-empty; otherwise the layout's own text stays.
            if("确定".equals(middleStr)){
                tv_google.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(titleGoole)){
                    tv_google.setText(titleGoole);
                }
            }else{
                tv_google.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void setListener() {
        // All three handlers use dismissAllowingStateLoss, so a click that arrives after the host
        // has saved its state still dismisses without an exception.
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogLeftOnClickListener != null) {
                    dialogLeftOnClickListener.leftClick();
                }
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

    @Override
    public void show(FragmentManager manager, String tag) {
        // Uses reflection to reset DialogFragment's private mDismissed and mShownByMe flags on
        // this instance to false before adding it. Any failure, such as a field that cannot be
        // found, is only printed, and the transaction below still runs.
        try {
            Class<?> cls = Class.forName("androidx.fragment.app.DialogFragment");
            Constructor constructor = cls.getConstructor();
            Object dialogFragment = constructor.newInstance();

            Field mDismissedField = cls.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);

            Field mShownByMeField = cls.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fragment is added without a container, as a dialog fragment is.
        // commitAllowingStateLoss lets this succeed even after the host's state is saved, where a
        // plain commit would throw.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public interface DialogLeftOnClickListener {
        void leftClick();

    }

    public interface DialogMiddleOnClickListener {
        void middleClick();
    }

    public interface DialogRightOnClickListener {
        void rightClick();
    }

}
