/*
 * Sends each content action through RequestDataManager and turns the OkGo callback into UI
 * feedback. On error, the server message is toasted. On success, a toast is shown and the listener
 * is called: the ActionListener is downcast to the sub-interface each action expects
 * (AttentionListener, LikeListener, DeleteListener), and CommentListener and CollectListener are
 * called directly. The BaseView from the constructor is shared by all calls. attention,
 * sendComment and collect dismiss its loading indicator in both callbacks, and sendComment and
 * collect also show it before sending; up and delete only hand it to RequestDataManager. Every
 * direct use of view is null-checked.
 */
package ai.talbevan.haike.net.business;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.CommentRequestBean;
import ai.talbevan.haike.bean.PublishCommentBean;
import ai.talbevan.haike.listener.ActionListener;
import ai.talbevan.haike.listener.AttentionListener;
import ai.talbevan.haike.listener.CollectListener;
import ai.talbevan.haike.listener.CommentListener;
import ai.talbevan.haike.listener.DeleteListener;
import ai.talbevan.haike.listener.LikeListener;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

/**
 * 关注
 * 点赞
 * 删除
 * 评论（内容的操作）
 */

public class ContentServiceRequest {

    private BaseView view;
    private Gson gson = new Gson();


    public ContentServiceRequest(BaseView view) {
        this.view = view;
    }

    /**
     * 关注请求
     *
     * @param relatedId
     * @param rootId
     * @param followType
     * @param followedMediaType
     */
    public void attention(String relatedId, String rootId, String followType, String followedMediaType, final int position, final ActionListener actionListener) {
        RequestDataManager.followAuthor(relatedId, rootId, followType, followedMediaType, new OkGoJsonCallback<BaseResponse<AttentionBean>>() {
            @Override
            public void dataError(Response<BaseResponse<AttentionBean>> response) {
                if (view != null)
                    view.dismissLoading();
                // body() can be null on a failed call, so the msg is toasted through
                // StrUtils.setStrText only when a body exists.
                if (response.body() != null) {
                    ToastUtil.showShort(StrUtils.setStrText(response.body().msg));
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<AttentionBean>> response) {
                if (view != null)
                    view.dismissLoading();
                // Listeners that are not an AttentionListener, and responses whose data is null,
                // get neither the toast nor the callback.
                if (actionListener instanceof AttentionListener && response.body().data != null) {
                    String attentionType = response.body().data.getAttentionType();
                    // A null, "0" or "3" attention type counts as not followed and gets one fixed
                    // toast. Any other value, for example "1", gets the other toast. The listener
                    // receives the type run through StrUtils.setZeroString.
                    if ((attentionType == null || "0".equals(attentionType)) || "3".equals(attentionType)) {
                        ToastUtil.showShort("\u5df2\u53d6\u6d88\u5173\u6ce8");
                    } else {
                        ToastUtil.showShort("\u5173\u6ce8\u6210\u529f");
                    }
                    ((AttentionListener) actionListener).attention(position, StrUtils.setZeroString(response.body().data.getAttentionType()));
                }
            }
        });
    }

    /**
     * 点赞
     */
    public void up(BaseSearchBean baseSearchBean, final int position, final ActionListener actionListener) {
        RequestDataManager.articleLike(baseSearchBean, "icon", view, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                if (response.body() != null) {
                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // The listener gets 0 when baseSearchBean.isUp is true and 1 otherwise, and the
                // toast is chosen from the same flag as it stands when the response arrives.
                // Non-LikeListener listeners get neither the callback nor the toast.
                if (actionListener instanceof LikeListener) {
                    ((LikeListener) actionListener).like(baseSearchBean.isUp ? 0 : 1, position);
                    UIUtils.showToast(baseSearchBean.isUp ? "\u70b9\u8d5e\u6210\u529f" : "\u5df2\u53d6\u6d88\u70b9\u8d5e");
                }
            }
        });
    }

    /**
     * 删除
     */
    public void delete(BaseSearchBean baseSearchBean, final int position, final ActionListener actionListener) {
        RequestDataManager.deleteMineVideo(baseSearchBean, view, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                if (response.body() != null) {
                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // Only a DeleteListener is told of success, with the list position. Any other
                // ActionListener gets no success signal.
                if (actionListener instanceof DeleteListener) {
                    ((DeleteListener) actionListener).deleteBaseSearch(position);
                }
            }
        });
    }

    /**
     * 往作品下发送评论
     */
    public void sendComment(CommentRequestBean commentRequestBean, final int position, final CommentListener commentListener) {
        // Loading is raised before the request and lowered in both callbacks, so each callback
        // path must keep its dismiss.
        if (view != null)
            view.showLoading();

        RequestDataManager.articleComment(commentRequestBean, view, new OkGoJsonCallback<BaseResponse<PublishCommentBean>>() {
            @Override
            public void dataError(Response<BaseResponse<PublishCommentBean>> response) {
                if (view != null)
                    view.dismissLoading();
                if (response.body() != null) {
                    ToastUtil.showShort(StrUtils.setString(response.body().getMessage()));
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<PublishCommentBean>> response) {
                if (view != null)
                    view.dismissLoading();

                // The fixed success toast is shown even when commentListener is null.
                ToastUtil.showShort("\u8bc4\u8bba\u6210\u529f\uff0c\u7b49\u5f85\u5ba1\u6838\u4e2d");

                if (commentListener != null) {
                    // The PublishCommentBean from the response is passed on with the position,
                    // without a null check on it.
                    PublishCommentBean data = response.body().getData();
                    commentListener.comment(data, position);
                }
            }
        });
    }

    /**
     * 点击收藏或者删除收藏的按钮
     *
     * @param id                 内容id号或者合集id号
     * @param behaviorType       类型
     * @param behaviorValue      操作值
     * @param relateId           如果是合集编码
     * @param relateType         合集类型
     * @param relateSupplierCode pgc合集的供应商code
     */
    public void collect(String id, String behaviorType, int behaviorValue, final CollectListener collectListener,
                        String relateId, String relateType, String relateSupplierCode) {
        if (view != null)
            view.showLoading();
        RequestDataManager.articleCollect(id, behaviorType, behaviorValue, relateId, relateType, relateSupplierCode
                , new OkGoJsonCallback<BaseResponse>() {
                    @Override
                    public void dataError(Response<BaseResponse> response) {
                        if (view != null)
                            view.dismissLoading();
                        // Unlike the other error paths, a null body still produces a toast, with
                        // an empty string.
                        ToastUtil.showShort(response.body() == null ? "" : response.body().msg);
                    }

                    @Override
                    public void dataSuccess(Response<BaseResponse> response) {
                        if (view != null)
                            view.dismissLoading();
                        CollectListener listener = collectListener;
                        // Since the declared type is already CollectListener, this instanceof only
                        // filters out null.
                        if (listener instanceof CollectListener) {
                            // Any behaviorValue other than 1 is reported as 0; for example, 2
                            // gives 0.
                            listener.collectSuccess(behaviorValue == 1 ? 1 : 0);
                        }
                    }
                });
    }


}
