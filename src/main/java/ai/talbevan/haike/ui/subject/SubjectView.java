/*
 * Receives the outcome of a subject search: a failure with a time-out flag, or one page of results
 * with its page number.
 */
package ai.talbevan.haike.ui.subject;

import ai.talbevan.haike.base.view.DoClickRefreshMvpView;
import ai.talbevan.haike.bean.BaseSearchBean;

import java.util.List;

interface SubjectView extends DoClickRefreshMvpView {
    void loadSubjectFail(boolean isTimeOut);

    void loadSubjectSuccess(List<BaseSearchBean> lists, int pageNum);
}
