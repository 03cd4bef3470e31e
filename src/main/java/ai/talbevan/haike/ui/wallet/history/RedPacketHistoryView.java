/*
 * Callbacks from the history presenter: a page of records with its page number, or a failure
 * flagged as timeout or not.
 */
package ai.talbevan.haike.ui.wallet.history;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.RedPacketHistoryBean;

import java.util.List;

interface RedPacketHistoryView extends BaseView {

    void loadRedPacketHistorySuccess(List<RedPacketHistoryBean> data, int oPageNum);

    void loadRedPacketHistoryFail(boolean timeout);
}
