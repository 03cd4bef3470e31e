/*
 * Screen where the user withdraws part of the wallet balance to the account described by the
 * WXInfoBean passed in the intent. initData reads that bean and the balance, caps what the amount
 * field accepts, and fills the header, while the text watcher enables the confirm button only
 * while the field holds text. A click converts the typed amount to hundredths and hands it to
 * DrawingsPresenter. The presenter then calls back drawingsMoneySuccess or drawingsMoneyFail, and
 * each of these shows a DrawingsResultFragment dialog.
 */
package ai.talbevan.haike.ui.wallet.drawings;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.WXInfoBean;
import ai.talbevan.haike.event.RefreshWalletEvent;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.GsonUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.CashierInputFilter;
import ai.talbevan.haike.widget.MyFontTextView;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 红包提现页
 */
public class DrawingsActivity extends BaseActivity<DrawingsPresenter> implements DrawingsView {
    /**
     * Intent extra keys; DrawingsResultFragment reuses them as argument keys for the same data.
     */
    public static final String DRAWINGS_WX_INFO = "drawings_wx_info";
    public static final String DRAWINGS_MONEY = "drawings_money";

    @BindView(R.id.tv_wallet_title)
    MyFontTextView tvWalletTitle;
    @BindView(R.id.iv_drawings_avatar)
    ImageView avatarIv;
    @BindView(R.id.tv_drawings_name)
    MyFontTextView nameTv;
    @BindView(R.id.tv_wallet_money_tip)
    MyFontTextView tipTv;
    @BindView(R.id.et_drawings)
    EditText drawingsEdit;
    @BindView(R.id.tv_wallet_drawings_tip)
    MyFontTextView drawingsTipTv;
    @BindView(R.id.tv_drawings_ok)
    MyFontTextView drawingsBtn;

    /**
     * Parsed from the intent in initData; the click handler and both result callbacks read its
     * open id, name and icon.
     */
    private WXInfoBean wxInfoBean;
    /**
     * Balance from the intent, 0 when the extra is absent; it sets both the input limit and the
     * tip text.
     */
    private long money;
    private long drawingsMoney;

    @OnClick({R.id.ic_wallet_back, R.id.tv_drawings_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_wallet_back:
                finish();
                break;
            case R.id.tv_drawings_ok:
                //提现
                drawingsMoney = Math.round(Double.parseDouble(drawingsEdit.getText().toString()) * 100);
                mPresenter.drawingsMoney(drawingsMoney, wxInfoBean.getOpenId(), wxInfoBean.getMediaName(), wxInfoBean.getIcon());
                break;
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_drawings;
    }

    @Override
    protected DrawingsPresenter createPresenter() {
        return new DrawingsPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvWalletTitle.setTypeface(AppManager.typeface85);
        nameTv.setTypeface(AppManager.typeface55);
        tipTv.setTypeface(AppManager.typeface55);
        drawingsEdit.setTypeface(AppManager.typeface55);
        drawingsTipTv.setTypeface(AppManager.typeface35);
        drawingsBtn.setTypeface(AppManager.typeface55);
        // Starts disabled because the field starts empty; the text watcher below changes it from
        // here on.
        drawingsBtn.setEnabled(false);
    }

    @Override
    protected void setListener() {
        drawingsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field means 16sp text with typeface55 and no submission; any text
                // switches to 36sp with typeface85 and allows a click.
                if (TextUtils.isEmpty(drawingsEdit.getText().toString())) {
                    drawingsEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    drawingsEdit.setTypeface(AppManager.typeface55);
                    drawingsBtn.setEnabled(false);
                } else {
                    drawingsEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                    drawingsEdit.setTypeface(AppManager.typeface85);
                    drawingsBtn.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        wxInfoBean = GsonUtils.parse(getIntent().getStringExtra(DRAWINGS_WX_INFO), WXInfoBean.class);
        money = getIntent().getLongExtra(DRAWINGS_MONEY, 0);
        //输入框金钱限制
        InputFilter[] filters = {new CashierInputFilter(money > 20000 ? 20000 : money)};
        drawingsEdit.setFilters(filters);
        GlideUtils.loadRound(mContext, wxInfoBean.getIcon(), avatarIv);
        nameTv.setText(wxInfoBean.getMediaName());
        drawingsTipTv.setText(String.format("可用金额¥%s元，每笔提现最低1元，上限200元。", UIUtils.getMoney(money)));
    }

    /**
     * The money here is the amount the presenter sent, not a value read from the server response.
     */
    @Override
    public void drawingsMoneySuccess(long money) {
        //更新钱包界面
        EventBus.getDefault().post(new RefreshWalletEvent(true));
        //弹框，提现成功
        DrawingsResultFragment.newInstance(this, wxInfoBean, money, true)
                .show(getSupportFragmentManager(), "drawings_success");
    }

    /**
     * Unlike the success path, this posts no RefreshWalletEvent.
     */
    @Override
    public void drawingsMoneyFail(long money) {
        //弹框，提现失败
        DrawingsResultFragment.newInstance(this, wxInfoBean, money, false)
                .show(getSupportFragmentManager(), "drawings_fail");
    }
}
