/*
 * Loads and posts replies under one comment of an article and forwards each result to a
 * SecondCommentView. The constructor starts loading at once, so the view must be ready for
 * callbacks before this presenter is built. Both requests use the shared HTTP parameters plus
 * their own entries, and each outcome reaches the view through an anonymous callback.
 */
package ai.talbevan.ttcloud.sdk.presenter;

import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.view.SecondCommentView;

import java.util.List;
import java.util.Map;

public class SecondCommentPresenter {
    private SecondCommentView mView;
    private Comment mComment;
    private Article mArticle;
    private TalbeVanRepository mRepository;

    public SecondCommentPresenter(Article article, Comment comment, SecondCommentView view,
                                  TalbeVanRepository repository) {
        mArticle = article;
        mComment = comment;
        mView = view;
        mRepository = repository;

        start();
    }

    private void start() {
        getCommentList2(0, 0);
    }

    /**
     * Fetches one page of ten replies to mComment. loadType is not sent in the request; it is
     * handed back unchanged with the result so the view can tell which kind of load finished.
     */
    public void getCommentList2(final int loadType, int page) {
        String id = mComment.id;
        Map<String, String> parameters = HttpParamsManager.getParameters();
        parameters.put("id", id);
        parameters.put("page_size", "10");
        parameters.put("page", String.valueOf(page));
        parameters.put("status","1");
        mRepository.getCommentList2(parameters,new TalbeVanDataSource.GetCommentListCallback(){
            @Override
            public void onCommentListLoaded(List<Comment> commentList) {
                mView.loadCommentListSuccess(commentList,loadType);
            }

            @Override
            public void onDataNotAvailable() {
                mView.loadCommentListFail();
            }
        });


    }

    public void postComment(final Comment item, final String content) {
        // Without an article there is no iid to post against, so the call returns before showing
        // loading, and the view gets no callback.
        if (mArticle == null) {
            return;
        }

        mView.showLoading();
        String iid = mArticle.iid;
        Map<String, String> parameters = HttpParamsManager.getParameters();
        parameters.put("iid", iid);
        parameters.put("content", content);
        parameters.put("dt", HttpParamsManager.getValueDt());
        // The new comment always goes under mComment; when item is given, the id of the reply
        // being answered is added.
        parameters.put("parent_id", mComment.id);
        if (item != null) {
            parameters.put("parent_content", String.valueOf(item.id));
        }
        mRepository.postComment(parameters,new TalbeVanDataSource.PostCommentCallback(){

            @Override
            public void onPostCommentSuccess() {
                // The comment shown is built locally from the submitted text, plus the answered
                // reply's nick and content when item was given, because the success callback
                // carries no server copy.
                Comment comment = new Comment();
                if (item != null) {
                    comment.childUserNick = item.userNick;
                    comment.childCommentContent = item.content;
                }
                comment.content = content;
                mView.postCommentSuccess(comment);
                mView.hideLoading();
            }

            @Override
            public void onFail(String message) {
                // String.valueOf turns a null message into the text "null" instead of throwing.
                ToastUtil.showShort(ContextHolder.getContext(), String.valueOf(message));
                mView.loadCommentListFail();
                mView.hideLoading();
            }
        });

    }

}
