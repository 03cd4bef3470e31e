/*
 * Callbacks WalletPresenter uses to report each request's outcome to the wallet screen, with one
 * Success and one Fail method per request.
 */
package ai.talbevan.haike.ui.wallet;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.RedPacketResponse;
import ai.talbevan.haike.bean.WXInfoBean;
import ai.talbevan.haike.bean.WalletInfoBean;

interface WalletView extends BaseView {

    void getWalletInfoSuccess(WalletInfoBean walletInfoBean);

    void getWalletInfoFail();

    /**
     * pageNum is the page that was requested, not the next one.
     */
    void loadRedPacketSuccess(RedPacketResponse response, int pageNum);

    void loadRedPacketFail();

    void getRedPacketSuccess(String redPacketId);

    void getRedPacketFail();

    void checkDrawingsAbleSuccess(boolean drawingsAble, boolean intoDrawings);

    void checkDrawingsAbleFail();

    void getWXInfoSuccess(WXInfoBean wxInfoBean);

    void getWXInfoFail();
}
