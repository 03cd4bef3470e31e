/*
 * Fetches one picture article through the repository's getArticleInfo, using the id given at
 * construction, and moves the view through loading, images, retry or error. The loaded Article is
 * kept so the comment screen can receive it later.
 */
package ai.talbevan.ttcloud.sdk.presenter;

import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.ImagePager;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.view.ImageInPagerView;
import ai.talbevan.ttcloud.sdk.view.activity.FirstCommentActivity;

import android.content.Intent;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * Loads a picture article by its id and hands its pages to the pager. Loading starts when the
 * presenter is built.
 */
public class ImageInPagerPresenter {

    private final String mIid;
    private final ImageInPagerView mView;
    private final TalbeVanRepository mRepository;
    /**
     * Stays null until onArticleLoaded runs, and stays null after a failure.
     */
    private Article mArticle;

    public ImageInPagerPresenter(String iid, ImageInPagerView view, TalbeVanRepository repository) {
        mIid = iid;
        mView = view;
        mRepository = repository;
        // The request starts inside the constructor, so the view must already accept showLoading
        // or showError before construction returns.
        loadImages();
    }

    private void loadImages() {
        // An empty or null id shows the error right away: no request is sent and no loading state
        // appears.
        if (TextUtils.isEmpty(mIid)) {
            mView.showError(null);
            return;
        }
        mView.showLoading();
        // Starts from the shared base parameters and adds the article id under KEY_MID.
        Map<String, String> params = HttpParamsManager.getParameters();
        params.put(HttpParamsManager.KEY_MID, mIid);
        mRepository.getArticleInfo(params, new TalbeVanDataSource.GetArticleCallback() {
            @Override
            public void onArticleLoaded(Article article, List<ImagePager> images) {
                mArticle = article;
                mView.hideLoading();
                mView.showImage(images);
            }

            @Override
            public void onDataNotAvailable() {
                mView.hideLoading();
                // A failure offers a retry in the view; this presenter has no method to start a
                // new load.
                mView.showRetry();
            }
        });
    }

    /**
     * Opens the comment list of this article. Before the article has loaded, one with only the id
     * is passed.
     */
    public void goToFirstCommentActivity() {
        Article article = mArticle;
        // A tap before loading finishes, or after a failure, still opens the comments, using a
        // bare Article that holds only the id.
        if (article == null) {
            article = new Article();
            article.iid = mIid;
        }
        Intent intent = new Intent(mView.context(), FirstCommentActivity.class);
        // The key "extra_data_article" must match the key the comment screen reads.
        intent.putExtra("extra_data_article", article);
        mView.context().startActivity(intent);
    }
}
