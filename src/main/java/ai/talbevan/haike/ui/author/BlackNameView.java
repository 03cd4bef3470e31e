/*
 * Results BlackNamePresenter reports back to the block-list confirmation dialog.
 */
package ai.talbevan.haike.ui.author;

import ai.talbevan.haike.base.view.BaseView;

interface BlackNameView extends BaseView{

    void blackNameSuccess();

    void balckNameFail(String errorMsg);
}
