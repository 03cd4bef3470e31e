/*
 * Shows the wallet balance and a paged list of red packets, lets the user claim packets, and
 * starts the withdrawal flow. initData asks WalletPresenter for the wallet info and for page 0 of
 * packets, and the results come back through the WalletView callbacks. Those callbacks update the
 * views and the shared pageNum and mWalletInfoBean fields. Tapping withdraw runs a server check,
 * then WeChat authorization, whose code arrives as a WXCodeEvent on the EventBus, then a WeChat
 * info request, and only then opens DrawingsActivity. Claiming a packet marks it in the list and
 * adds its money to the cached balance.
 */
package ai.talbevan.haike.ui.wallet;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.RedPacketBean;
import ai.talbevan.haike.bean.RedPacketResponse;
import ai.talbevan.haike.bean.WXInfoBean;
import ai.talbevan.haike.bean.WalletInfoBean;
import ai.talbevan.haike.event.RefreshWalletEvent;
import ai.talbevan.haike.event.WXCodeEvent;
import ai.talbevan.haike.ui.wallet.drawings.DrawingsActivity;
import ai.talbevan.haike.ui.wallet.history.RedPacketHistoryActivity;
import ai.talbevan.haike.utils.GsonUtils;
import ai.talbevan.haike.utils.PhoneUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.WxManager;
import ai.talbevan.haike.widget.MyFontTextView;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletView {

    @BindView(R.id.tv_wallet_title)
    MyFontTextView titleTv;
    @BindView(R.id.tv_wallet_history)
    MyFontTextView historyBtn;
    @BindView(R.id.tv_wallet_money)
    MyFontTextView moneyTv;
    @BindView(R.id.tv_wallet_money_tip)
    MyFontTextView moneyTipTv;
    @BindView(R.id.tv_wallet_drawings)
    MyFontTextView drawingsBtn;
    @BindView(R.id.tv_wallet_drawings_tip)
    MyFontTextView drawingsTipTv;
    @BindView(R.id.tv_wallet_red_packet_num)
    MyFontTextView redPacketNumTv;
    @BindView(R.id.rv_wallet_red_packet)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_wallet_empty)
    MyFontTextView emptyView;

    private RedPacketAdapter mAdapter;

    /**
     * Last wallet info from the server. It is null until the first successful fetch, and its money
     * is updated in place when a packet is claimed.
     */
    private WalletInfoBean mWalletInfoBean;

    /**
     * 第一页的数据
     */
    private int startPage = 0;
    /**
     * Page requested by load-more. It is set to startPage when the first page arrives and
     * incremented after every successful page, so after page 0 it holds 1.
     */
    private int pageNum;

    @Override
    protected int getRootView() {
        return R.layout.activity_wallet;
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The check is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleTv.setTypeface(AppManager.typeface85);
        historyBtn.setTypeface(AppManager.typeface55);
        moneyTv.setTypeface(AppManager.typeface85);
        moneyTipTv.setTypeface(AppManager.typeface55);
        drawingsBtn.setTypeface(AppManager.typeface55);
        drawingsTipTv.setTypeface(AppManager.typeface55);
        redPacketNumTv.setTypeface(AppManager.typeface85);

        // Withdraw stays disabled until wallet info arrives and checkDrawingsAbleSuccess sets it
        // from the balance.
        drawingsBtn.setEnabled(false);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // The adapter starts with no data; pages are added in loadRedPacketSuccess.
        mAdapter = new RedPacketAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // This uses mAdapter, so initView must already have created it. Load-more requests
        // whatever page pageNum holds at that moment.
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.tv_red_packet_get) {
                // Status 1 marks a packet as already claimed, so only packets with another status
                // send a claim request.
                if (mAdapter.getData().get(i).status != 1)
                    mPresenter.getRedPacket(mAdapter.getData().get(i).id);
            }
        });
    }

    @Override
    protected void initData() {
        // Balance and first packet page are separate requests, and either may answer first.
        mPresenter.getWalletInfo();
        loadData(startPage);
    }

    private void loadData(int pageNum) {
        mPresenter.loadRedPacket(pageNum);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void getWXCode(WXCodeEvent event) {
        // An empty code means authorization gave no code. The loading dialog opened in
        // intoWXAuthorization is closed and a retry toast is shown; otherwise the code is
        // exchanged for WeChat info.
        if (TextUtils.isEmpty(event.code)) {
            dismissLoading();
            UIUtils.showToast("微信授权失败，请重试");
        } else {
            mPresenter.getWXInfo(event.code);
        }
    }

    @Subscribe
    public void updateWalletInfo(RefreshWalletEvent event) {
        // Events with isRefresh false are ignored.
        if (event.isRefresh) {
            mPresenter.getWalletInfo();
        }
    }

    @OnClick({R.id.ic_wallet_back, R.id.tv_wallet_drawings, R.id.tv_wallet_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_wallet_back:
                finish();
                break;
            case R.id.tv_wallet_drawings:
                // Passing true makes a positive check go on into WeChat authorization.
                mPresenter.checkDrawingsAble(true);
                break;
            case R.id.tv_wallet_history:
                showHistory();
                break;

        }
    }

    @Override
    public void getWalletInfoSuccess(WalletInfoBean walletInfoBean) {
        // A null bean leaves the balance text and the button as they were.
        if (walletInfoBean != null) {
            this.mWalletInfoBean = walletInfoBean;
            moneyTv.setText(UIUtils.getMoney(walletInfoBean.getMoney()));
            // Passing false only refreshes the withdraw button, without entering the withdrawal
            // flow.
            mPresenter.checkDrawingsAble(false);
        }
    }

    @Override
    public void getWalletInfoFail() {
        drawingsBtn.setEnabled(false);
    }

    @Override
    public void loadRedPacketSuccess(RedPacketResponse response, int oPageNum) {
        // A null body is treated as an empty result: load-more ends, the empty view shows, and
        // pageNum is not advanced.
        if (response == null) {
            mAdapter.loadMoreEnd(true);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        List<RedPacketBean> redPacketBeanList = response.redPacketBeanList;
        // The first page replaces whatever the list held and refreshes the received-count header
        // from redCount.
        if (oPageNum == startPage) {
            mAdapter.getData().clear();
            pageNum = oPageNum;
            redPacketNumTv.setText(String.format("已收到%d个红包", response.redCount));
        }
        if (UIUtils.listIsEmpty(mAdapter.getData()) &&
                UIUtils.listIsEmpty(redPacketBeanList)) {
            //当前数据列表为空时并服务器无数据，显示空界面
            //当服务器有数据返回时，空界面消失
            mAdapter.loadMoreEnd(true);
            emptyView.setVisibility(View.VISIBLE);
        } else if (UIUtils.listIsEmpty(redPacketBeanList)) {
            emptyView.setVisibility(View.GONE);
            mAdapter.loadMoreEnd(false);
        } else {
            emptyView.setVisibility(View.GONE);
            mAdapter.addData(redPacketBeanList);
            // Fewer than 10 items is taken as the last page. For example, page 0 returns 10 items,
            // so loading stays open and pageNum becomes 1. Page 1 then returns 4 items, so loading
            // ends and pageNum becomes 2.
            if (redPacketBeanList.size() < 10) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        pageNum += 1;
    }

    @Override
    public void loadRedPacketFail() {
        // With nothing shown, the empty view appears and paging restarts from the first page.
        // Otherwise the load-more footer is put into its failed state.
        if (mAdapter.getData().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            pageNum = startPage;
        } else {
            emptyView.setVisibility(View.GONE);
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void getRedPacketSuccess(String redPacketId) {
        // The loop stops at the first packet whose id matches; if no packet matches, nothing
        // changes.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).id.equals(redPacketId)) {
                mAdapter.getData().get(i).status = 1;
                mAdapter.notifyDataSetChanged();
                // When the wallet info is known, the balance is updated locally by adding the
                // packet's money, without fetching the wallet again. Otherwise it is fetched.
                if (mWalletInfoBean != null) {
                    mWalletInfoBean.setMoney(mWalletInfoBean.getMoney() + mAdapter.getData().get(i).money);
                    moneyTv.setText(UIUtils.getMoney(mWalletInfoBean.getMoney()));
                    // Withdrawal opens at a balance of 1 or more. For example, 0.5 plus a 0.7
                    // packet gives 1.2 and enables the button.
                    drawingsBtn.setEnabled(mWalletInfoBean.getMoney() >= 1);
                } else {
                    mPresenter.getWalletInfo();
                }
                showPacket(mAdapter.getData().get(i));
                break;
            }
        }
    }

    @Override
    public void getRedPacketFail() {
        UIUtils.showToast("红包领取失败，请重试");
    }

    @Override
    public void checkDrawingsAbleSuccess(boolean drawingsAble, boolean intoDrawings) {
        // The button follows the cached balance from getWalletInfoSuccess, not the server flag.
        // The flag, together with intoDrawings, only decides whether authorization starts.
        drawingsBtn.setEnabled(mWalletInfoBean.getMoney() >= 1);
        if (drawingsAble && intoDrawings) {
            intoWXAuthorization();
        }
    }

    @Override
    public void checkDrawingsAbleFail() {
        UIUtils.showToast("请求失败，请重试");
    }

    @Override
    public void getWXInfoSuccess(WXInfoBean wxInfoBean) {
        // This closes the loading dialog opened in intoWXAuthorization, then passes the WeChat
        // info as a JSON string and the cached balance to DrawingsActivity.
        dismissLoading();
        Intent intent = new Intent(this, DrawingsActivity.class);
        intent.putExtra("drawings_wx_info", GsonUtils.parseString(wxInfoBean));
        intent.putExtra("drawings_money", mWalletInfoBean.getMoney());
        startActivity(intent);
    }

    @Override
    public void getWXInfoFail() {
        dismissLoading();
        UIUtils.showToast("微信授权失败，请重试");
    }

    public void showPacket(RedPacketBean redPacketBean) {
        // The dialog shows the packet's title and money; its dismiss callback does nothing.
        RedPacketDialog.newInstance(redPacketBean.title, redPacketBean.money, () -> {
            //dialog dismiss 之后的回调
        }).show(getSupportFragmentManager(), "red_packet");
    }

    public void showHistory() {
        goActivity(RedPacketHistoryActivity.class);
    }

    private void intoWXAuthorization() {
        if (PhoneUtils.isWeChatAvailable(this)) {
            // Loading stays visible until getWXCode or one of the getWXInfo callbacks closes it.
            showLoading("授权中...");
            WxManager.newInstance().regToWx(this);
            WxManager.newInstance().sendResp();
        } else {
            UIUtils.showToast("您的设备没有安装微信，请先安装");
        }
    }

}
