package ai.talbevan.haike.ui.author.video;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BaseSearchBean;

import java.util.List;

interface PersonalVideoView extends BaseView {

    /**
     * pageNum is the page that was asked for; the first page replaces the list.
     */
    void loadSuccess(List<BaseSearchBean> list, int pageNum);

    void loadFail(boolean isTimeOut);
}
