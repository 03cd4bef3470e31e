/*
 * Declares the two callbacks through which list results or load failures reach the screen.
 */
package ai.talbevan.haike.ui.home;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BaseSearchBean;

import java.util.List;

public interface VideoDetailsView extends BaseView {
    void setData(List<BaseSearchBean> cList, int action);
    void dataError(int action);
}
