/*
 * Fetches conversation status for a media/follow pair and reports the outcome to a
 * ConversationView. The single method passes the view to RequestDataManager with a JSON callback,
 * then routes the result to exactly one of the view's two status methods.
 */
package ai.talbevan.haike.ui.im.mvp;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.im.bean.ConversationStatusBean;

import com.lzy.okgo.model.Response;

/*****************
 * @数据请求
 */
public class ConversationPresenter extends BasePresenter<ConversationView> {
    /**
     * All four ids go unchanged to RequestDataManager, together with mView, which is already set
     * by BasePresenter.
     */
    public void getConversationStatus(String mediaId, String pgcId, String followedMediaId, String followedMediaType) {
        RequestDataManager.getConversationStatus(mediaId, pgcId, followedMediaId, followedMediaType, mView, new OkGoJsonCallback<BaseResponse<ConversationStatusBean>>() {
            @Override
            public void dataError(Response<BaseResponse<ConversationStatusBean>> response) {
                mView.setSatusError();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<ConversationStatusBean>> response) {
                // A response with no data counts as an error, so the view only ever receives a
                // non-null bean in setSatusSuccess.
                if(response.body().data == null){
                    mView.setSatusError();
                }else {
                    mView.setSatusSuccess(response.body().data);
                }
            }
        });
    }
}
