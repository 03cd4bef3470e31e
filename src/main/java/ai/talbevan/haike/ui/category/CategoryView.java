/*
 * Callbacks CategoryPresenter uses to deliver channel tabs, header data, new system messages, the
 * top hot search word and the theme color.
 */
package ai.talbevan.haike.ui.category;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.ChannelBean;
import ai.talbevan.haike.bean.MessageCountBean;
import ai.talbevan.haike.bean.RecommendHeaderResponse;
import ai.talbevan.haike.bean.ThemeColor;

import java.util.List;

public interface CategoryView extends BaseView {

    void loadTabFail();

    void loadTabSuccess(List<ChannelBean> showList);

    void loadHeaderFail();

    void loadHeaderSucc(RecommendHeaderResponse data);

    void getNewSysMsgSuccess(List<MessageCountBean> data);

    /**
     * Receives only the first word of the hot list.
     */
    void loadSearchHotTagSuccess(String word);

    /**
     * May receive null when the response carries no data.
     */
    void setThemeColor(ThemeColor data);

}
