/*
 * Requests one page of search results of kind "CT005" for a keyword and hands the outcome to the
 * attached SubjectView. The view is checked before the request is sent, and again inside each
 * callback, so a response that arrives with no view attached is dropped.
 */
package ai.talbevan.haike.ui.subject;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;

import com.lzy.okgo.model.Response;


class SubjectPresenter extends BasePresenter<SubjectView> {

    public void loadSearchSubject(final String searchName, final int pageNum) {
        if (mView == null){
            return;
        }
        RequestDataManager.queryAllType(pageNum,"CT005",
                null, null, searchName, null, null,
                null, null, null, null,
                null, false, null, false, null,
                null,new BaseSwitch(), new OkGoJsonCallback<BaseSearchResponse>() {
                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {

                        if (mView != null){
                            // A time-out is reported as true and any other error as false, so the
                            // view can show a different failure state for each.
                            if (StrUtils.isTimeOut(response)){
                                mView.loadSubjectFail(true);
                            }else {
                                mView.loadSubjectFail(false);
                            }
                        }



                    }

                    @Override
                    public void dataSuccess(Response<BaseSearchResponse> response) {
                        if (mView != null){
                            // pageNum is the captured argument, so the view can tell which page
                            // these results belong to.
                            mView.loadSubjectSuccess(response.body().data,pageNum);
                        }

                    }
                });
    }
}
