/*
 * View callbacks for system messages: success passes the loaded beans and page number; failure
 * says whether a load-more failed.
 */
package ai.talbevan.haike.ui.msg.system;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.MessageSystemCountBean;

import java.util.List;

interface MsgSysView extends BaseView {
    void loadSysMsgSuccess(List<MessageSystemCountBean> datas,int currentPage);

    void loadSysMsgFail(boolean isLoadMore);
}
