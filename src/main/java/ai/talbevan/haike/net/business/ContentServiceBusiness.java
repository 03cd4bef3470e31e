/*
 * Wraps each content action (follow, like, delete, comment, collect) in a login check. When
 * MyInfoManager has user info, the call is forwarded unchanged to the ContentServiceRequest built
 * in the constructor; otherwise TransitIntent.intentLogin is called and no request is sent. The
 * BaseView given to the constructor is held only by that request, which uses it for loading
 * indicators. The stored Context is not read by any method here.
 */
package ai.talbevan.haike.net.business;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.CommentRequestBean;
import ai.talbevan.haike.event.TransitIntent;
import ai.talbevan.haike.listener.ActionListener;
import ai.talbevan.haike.listener.CollectListener;
import ai.talbevan.haike.listener.CommentListener;
import ai.talbevan.haike.ui.my.MyInfoManager;

import android.content.Context;

/**
 * 内容的交互请求逻辑   内容关系请求
 * 1.关注
 * 2.点赞
 * 3.收藏
 * 4.删除
 * 5.评论
 */
public class ContentServiceBusiness {

    private Context context;
    private ContentServiceRequest request;

    public ContentServiceBusiness(Context context, BaseView view) {
        this.context = context;
        // The view is passed to the request so its callbacks can show and dismiss loading; the
        // request null-checks it before each use.
        request = new ContentServiceRequest(view);
    }

    /**
     * 关注请求
     *
     * @param followedMediaId
     * @param followType
     * @param followedMediaType
     * @param position
     */
    public void attention(String followedMediaId, String supplierCode, String followType, String followedMediaType, final int position, final ActionListener attentionListener) {
        if (MyInfoManager.getUserInfo() != null) {
            // supplierCode fills the request's rootId slot. The result reaches attentionListener
            // only if it is an AttentionListener.
            request.attention(followedMediaId, supplierCode, followType, followedMediaType, position, attentionListener);
        } else {
            TransitIntent.intentLogin();
        }
    }

    /**
     * 点赞
     */
    public void like(BaseSearchBean baseSearchBean, final int position, final ActionListener actionListener) {
        if (MyInfoManager.getUserInfo() != null) {
            // A null bean is dropped silently: no request is sent and there is no login redirect.
            if (baseSearchBean != null) {
                request.up(baseSearchBean, position, actionListener);
            }
        } else {
            TransitIntent.intentLogin();
        }
    }

    /**
     * 删除
     */
    public void delete(BaseSearchBean baseSearchBean, final int position, final ActionListener actionListener) {
        if (MyInfoManager.getUserInfo() != null) {
            if (baseSearchBean != null) {
                request.delete(baseSearchBean, position, actionListener);
            }
        } else {
            TransitIntent.intentLogin();
        }
    }

    /**
     * 往作品下发送评论
     */
    public void sendComment(CommentRequestBean commentRequestBean, final int position, final CommentListener commentListener) {
        if (MyInfoManager.getUserInfo() != null) {
            // Unlike like and delete, there is no null check on commentRequestBean before it is
            // handed on.
            request.sendComment(commentRequestBean, position, commentListener);
        } else {
            TransitIntent.intentLogin();
        }
    }

    /**
     * 收藏某条数据
     *
     * @param id                 :内容编码
     * @param behaviorType       ：行为类型
     * @param behaviorValue      ：操作值
     * @param collectListener    ：收藏结果回调
     * @param relatedSoruceId：关联Id或视频合集编码
     * @param relatedSoruceType：关联类型或视频合集类型
     * @param relateSupplierCode ：pgc供应商code
     */
    public void collect(String id, String behaviorType, int behaviorValue, String relatedSoruceId, String relatedSoruceType, String relateSupplierCode, final CollectListener collectListener) {
        if (MyInfoManager.getUserInfo() != null) {
            // The request takes the listener before the three relate arguments, so the argument
            // order differs from this method's signature.
            request.collect(id, behaviorType, behaviorValue, collectListener, relatedSoruceId, relatedSoruceType, relateSupplierCode);
        } else {
            TransitIntent.intentLogin();
        }
    }

}
