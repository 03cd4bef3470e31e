/*
 * Loads a page of live entries and reshapes it into display rows before handing the list to
 * LiveView. Each entry is tagged with a uiType, and a synthetic title row is inserted where a run
 * of pinned entries ends, tracked by isPriorBig.
 */
package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.LiveBean;
import ai.talbevan.haike.bean.LiveContentBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

class LivePresenter extends BasePresenter<LiveView> {

    /**
     * Kept as a field, so it carries over between pages: if page 1 ends on a pinned entry, the
     * title row goes before the first unpinned entry of page 2.
     */
    private boolean isPriorBig = false;

    private LiveBean.TimeParamBean timeParamBean;


    public void loadArticle(int pageNo) {
        if (mView == null)
            return;
        RequestDataManager.loadLive(pageNo, "", mView, new OkGoJsonCallback<BaseResponse<List<LiveContentBean>>>() {

            @Override
            public void dataError(Response<BaseResponse<List<LiveContentBean>>> response) {
                mView.loadLiveListFail(true);
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<LiveContentBean>>> response) {
                // A reply without data is reported as a failure rather than as an empty list.
                if (response.body().data == null) {
                    mView.loadLiveListFail(true);
                } else {
                    List<LiveContentBean> result = new ArrayList<>();

                    List<LiveContentBean> data = response.body().data;

                    // Pinned items get the big layout; a separator item follows the last pinned one
                    for (int i = 0; i < data.size(); i++) {
                        if (StrUtils.setString(data.get(i).getIsTop()).equals("1")) {
                            data.get(i).uiType = 6121;
                            result.add(data.get(i));
                            isPriorBig = true;
                        } else {
                            // Example: isTop values 1, 1, 0, 0 become rows pinned, pinned, title,
                            // small, small; the title row is a fresh empty bean, and a page with
                            // no pinned entries gets no title row.
                            if (isPriorBig) {
                                LiveContentBean liveContentBean = new LiveContentBean();
                                liveContentBean.uiType = BaseDataBean.TYPE_LIVE_TITLE;
                                result.add(liveContentBean);
                                isPriorBig = false;
                            }
                            // The response beans are tagged in place, and the same objects are
                            // added to result.
                            data.get(i).uiType = BaseDataBean.TYPE_LIVE_SMALL;
                            result.add(data.get(i));
                        }
                    }
                    mView.loadLiveListSuccess(result);
                }
            }
        });
    }

}
