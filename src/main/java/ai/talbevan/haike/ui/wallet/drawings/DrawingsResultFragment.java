/*
 * Full-screen, non-cancelable dialog that reports the outcome of a withdrawal: avatar, name,
 * amount and a success or failure label. newInstance packs the account bean as JSON, the amount
 * and the success flag into the arguments. onCreate unpacks them, and initView and initData style
 * and fill the views. Its single button opens RedPacketHistoryActivity and finishes the host
 * activity, which is the only way out since the dialog cannot be cancelled.
 */
package ai.talbevan.haike.ui.wallet.drawings;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.bean.WXInfoBean;
import ai.talbevan.haike.ui.wallet.history.RedPacketHistoryActivity;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.GsonUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyFontTextView;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 提现成功，或失败弹框
 */
public class DrawingsResultFragment extends BaseDialogFragment {

    @BindView(R.id.tv_wallet_title)
    MyFontTextView titleTv;
    @BindView(R.id.iv_drawings_img)
    ImageView drawingsImgIv;
    @BindView(R.id.tv_drawings_result)
    MyFontTextView drawingsResultTv;
    @BindView(R.id.iv_drawings_avatar)
    ImageView avatarIv;
    @BindView(R.id.tv_drawings_name)
    MyFontTextView nameTv;
    @BindView(R.id.tv_drawings_money)
    MyFontTextView moneyTv;

    /**
     * Used by the button to start the history screen and finish the host; onCreate overwrites the
     * value set in newInstance.
     */
    private AppCompatActivity activity;
    private WXInfoBean wxInfoBean;
    private long money;
    private boolean isSuccess;

    /**
     * The data goes into the arguments bundle, so a dialog the system recreates shows the same
     * result; onCreate reads it back and takes the activity from the host.
     */
    public static DrawingsResultFragment newInstance(AppCompatActivity activity, WXInfoBean wxInfoBean, long money, boolean isSuccess) {

        DrawingsResultFragment fragment = new DrawingsResultFragment();
        // Back presses and outside taps do not dismiss the dialog, so the user must press the
        // confirm button.
        fragment.setCancelable(false);
        fragment.activity = activity;
        Bundle args = new Bundle();
        args.putString(DrawingsActivity.DRAWINGS_WX_INFO, GsonUtils.parseString(wxInfoBean));
        args.putLong(DrawingsActivity.DRAWINGS_MONEY, money);
        // This key has the same text as the success fragment tag used in DrawingsActivity, but
        // argument keys and fragment tags are separate namespaces.
        args.putBoolean("drawings_success", isSuccess);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = mActivity;
        // The keys must match those written in newInstance; getLong and getBoolean return 0 and
        // false if a key is missing.
        wxInfoBean = GsonUtils.parse(getArguments().getString(DrawingsActivity.DRAWINGS_WX_INFO), WXInfoBean.class);
        money = getArguments().getLong(DrawingsActivity.DRAWINGS_MONEY);
        isSuccess = getArguments().getBoolean("drawings_success");
    }

    @OnClick(R.id.tv_drawings_ok)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_drawings_ok) {
            //红包记录
            Intent intent = new Intent(activity, RedPacketHistoryActivity.class);
            activity.startActivity(intent);
            // Finishing the host activity also removes this dialog, leaving the history screen on
            // top.
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent window background and a match-parent size let the layout cover the whole
        // screen with its own background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_drawings_result;
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        // requestFeature only takes effect before the window content is set, so this belongs in
        // the pre-load step rather than in initView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {

        titleTv.setTypeface(AppManager.typeface85);
        drawingsResultTv.setTypeface(AppManager.typeface85);
        nameTv.setTypeface(AppManager.typeface85);
        moneyTv.setTypeface(AppManager.typeface85);
    }

    @Override
    protected void initData() {
        GlideUtils.loadRound(mActivity, wxInfoBean.getIcon(), avatarIv);
        nameTv.setText(wxInfoBean.getMediaName());
        moneyTv.setText(String.format("%s元", UIUtils.getMoney(money)));
        drawingsResultTv.setText(isSuccess ? "提现成功" : "提现失败");
        // The image carries the outcome through its enabled state, which a state-dependent
        // drawable can show as a different picture.
        drawingsImgIv.setEnabled(isSuccess);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because this dialog only displays the values it was given.
        return null;
    }

}
