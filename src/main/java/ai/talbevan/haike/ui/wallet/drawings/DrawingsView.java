/*
 * Outcome callbacks from DrawingsPresenter, each given the requested amount.
 */
package ai.talbevan.haike.ui.wallet.drawings;

import ai.talbevan.haike.base.view.BaseView;

interface DrawingsView extends BaseView {
    void drawingsMoneySuccess(long money);

    void drawingsMoneyFail(long money);
}
