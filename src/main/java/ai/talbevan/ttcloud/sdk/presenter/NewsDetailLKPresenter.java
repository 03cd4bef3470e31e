/*
 * Handles the like, comment-list and comment-post actions of a news detail view, using the view
 * and repository held by BasePresenter. It keeps no article of its own; each call receives the
 * Article and reads its iid.
 */
package ai.talbevan.ttcloud.sdk.presenter;

import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.TimeUtil;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.view.activity.NewsDetailLKBaseActivity;
import ai.talbevan.ttcloud.sdk.view.NewsDetailLKView;
import ai.talbevan.ttcloud.sdk.view.base.BasePresenter;

import java.util.List;
import java.util.Map;

/**
 * 新闻详情页的  Presenter
 *
 */
public class NewsDetailLKPresenter extends BasePresenter<NewsDetailLKView>{

    public NewsDetailLKPresenter(NewsDetailLKView view) {
        super(view);
    }

    /**
     * 点赞
     */
    public void clickUp(Article article) {
        if (article.isUp) {
            ToastUtil.showShort(ContextHolder.getContext(), "您已赞!");
            return;
        }
        // The like is shown before the request, and the callback ignores the result, so isUp stays
        // true whatever the server answers.
        article.isUp = true;
        mView.upArticleSucce(article);
        Map<String, String> maps = HttpParamsManager.getParameters();
        maps.put("dt", TimeUtil.getTimestamp());
        maps.put("iid", article.iid);
        mRepository.upArticle(maps, isUp -> {
        });
    }

    /**
     *  获取评论列表
     */
    public void getComment(Article article, final int page, final int loadType) {
        if(article == null) {
            return;
        }

        String iid = article.iid;

        Map<String, String> maps = HttpParamsManager.getParameters();
        maps.put("page", String.valueOf(page));
        maps.put("page_size", "10");
        // Asks for the given page of ten comments; loadType is only handed back to the view with
        // the result.
        maps.put("status", "1");
        maps.put("iid", String.valueOf(iid));

        mRepository.getCommentList1(maps, new TalbeVanDataSource.GetCommentListCallback() {
            @Override
            public void onCommentListLoaded(List<Comment> commentList) {
                mView.loadCommentListSuccess(commentList, loadType);
            }

            @Override
            public void onDataNotAvailable() {
                // Only a failed first load (loadType 0) shows the error view.
                if (loadType == 0) {
                    mView.onError();
                }
            }

        });
    }

    public void post(Article article, String trim) {
        if (article == null) {
            return;
        }
        Map<String, String> maps = HttpParamsManager.getParameters();
        maps.put("iid", article.iid);
        maps.put("content", trim);
        maps.put("dt", TimeUtil.getTimestamp());

        mRepository.postComment(maps, new TalbeVanDataSource.PostCommentCallback() {
            @Override
            public void onPostCommentSuccess() {
                // After a successful post the list is fetched again from page 0 with the REFRESH
                // load type, so the new comment comes from the server rather than being inserted
                // locally.
                getComment(article, 0, NewsDetailLKBaseActivity.REFRESH);
            }

            @Override
            public void onFail(String msg) {
                // String.valueOf turns a null message into the text "null".
                ToastUtil.showShort(ContextHolder.getContext(), String.valueOf(msg));
            }
        });
    }
}
