package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.base.view.BaseView;

import java.util.List;

interface FlashListView extends BaseView {

    /**
     * pageNum is the page that was asked for; the list is never null.
     */
    void getFlashListSucc(List<FlashBean> list, int pageNum);

    void getFlashListFail(int pageNum);
}
