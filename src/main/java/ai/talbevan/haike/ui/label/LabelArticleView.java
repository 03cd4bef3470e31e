/*
 * Callbacks through which LabelArticlePresenter hands loaded pages, failures and a deleted item
 * back to the label screen.
 */
package ai.talbevan.haike.ui.label;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BaseSearchBean;

import java.util.List;

public interface LabelArticleView extends BaseView {
    void loadLabelArticleSuccess(List<BaseSearchBean> data);
    void deleteMyVideoSuccess(BaseSearchBean deleteBeanList);
    void loadLabelArticleFail();
}
