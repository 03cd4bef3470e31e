/*
 * Controls a news detail screen that shows an article as a web page, a video or an audio player,
 * with its comments below. It is built either from an Article or from a URL or article id; start
 * copies the article's URL, stream URL, type and cover image into fields and picks the layout by
 * type. When built from a URL there is no article yet, so the web page is rendered and comments
 * wait until getArticleInfo or getArticleInfoFromNet supplies one. Likes, collecting and comment
 * posting act on mArticle, and onCreate and destroy add and remove a theme-change receiver.
 */
package ai.talbevan.ttcloud.sdk.presenter;

import ai.talbevan.ttcloud.api.TtCloudManager;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.data.entity.ArticleEntity;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.domain.ImagePager;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.GsonUtil;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.LogUtil;
import ai.talbevan.ttcloud.sdk.util.PropertiesUtil;
import ai.talbevan.ttcloud.sdk.util.TimeUtil;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.view.TsdNewsDetailView;
import ai.talbevan.ttcloud.sdk.view.activity.SecondCommentActivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class NewsDetailPresenter implements TsdPresenter {

    private TalbeVanRepository mRepository;
    private Article mArticle;
    private String mHtmlUrl; // 普通新闻 web url
    private String mPlayUrl; // 视频, 音频的播放地址
    private String image; // 视频封面图
    private Comment mSubCommentEntity1;  //二级评论被点击的第一组项(被回复的项)
    private Comment mSubCommentEntity2;  //二级评论被点击的第二组项
    private TsdNewsDetailView mView;
    private int mType = 1;  //文章类型 1图文 2视频 3音频
    /**
     * Reply mode set by onClickWriteCommentView2: 3 replies to mSubCommentEntity1, 2 replies to
     * mSubCommentEntity2 under it, and any other value posts a top-level comment.
     */
    private int mClickType;
    private TsdReceiver mTsdReceiver;

    public NewsDetailPresenter(Article article, TalbeVanRepository repository, TsdNewsDetailView view){
        mArticle = article;
        mRepository = repository;
        mView = view;

        start();
    }

    /**
     * 由 url 或文章 id 打开
     */
    public NewsDetailPresenter(String url, TalbeVanRepository repository, TsdNewsDetailView view) {
        mHtmlUrl = url;
        // A value not starting with "http" is taken as an article id: "123" becomes the base +
        // "/view/v2/" + app id + "/article/123". An empty value is kept as it is.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            mHtmlUrl = getUrl(url);
        }

        mRepository = repository;
        mView = view;

        start();
    }

    /**
     * 组装 url
     */
    private String getUrl(String mid) {

        String baseUrlArticleInfo = PropertiesUtil.load("baseUrlArticleInfo");
        // The base comes from the "baseUrlArticleInfo" property, with a fixed host used when it is
        // missing or empty.
        if (TextUtils.isEmpty(baseUrlArticleInfo)) {
            baseUrlArticleInfo = "http://cloud.newsfeed.example";
        }

        return baseUrlArticleInfo + "/view/v2/" + TtCloudManager.getAppId() + "/article/" + mid;
    }

    private void start() {
        // getData must come first because the layout choice reads mType, mPlayUrl and image from
        // it; without an article mType stays 1, the web view gets the constructor URL and the
        // comment request returns at once.
        getData();

        //UI展示
        if (2 == mType) {
            mView.showVideoLayout(mPlayUrl, image);
            mView.showContent(mArticle);
        } else if (3 == mType) {
            mView.showAudioLayout(mPlayUrl, image);
            mView.showContent(mArticle);
        } else { //1 为图文  默认类型也是图文
            mView.renderWebView(mHtmlUrl);
            setWebTextSize();
        }
        //显示评论
        getCommentList1(0,0);
    }

    private void setWebTextSize() {
    }

    private void getData() {
        if (mArticle != null) {
            String iid = mArticle.iid;
            // The repository's record of earlier likes marks the article as liked, so upArticle
            // refuses a second like.
            if (mRepository.isUpArticle(iid)) {
                mArticle.isUp = true;
            }

            // String.valueOf turns a null view_url into the text "null".
            mHtmlUrl = String.valueOf(mArticle.view_url);

            if (!TextUtils.isEmpty(mArticle.mobile_stream_url)) { // 优先使用 mobile_stream_url
                mPlayUrl = mArticle.mobile_stream_url;
            } else {
                mPlayUrl = mArticle.stream_url;
            }

            mType = mArticle.type;

            List<String> images = mArticle.images;
            // The first image, if any, is the cover; otherwise an earlier cover stays.
            if (images != null && images.size() > 0) {
                image = images.get(0);
            }

            mView.showData(mArticle);
        }
    }

    /**
     * 收藏、取消收藏
     */
    public void collectArticle() {
        if (mArticle == null) {
            return;
        }
        mView.showLoading();
        final boolean flag = mArticle.isCollect;
        String iid = mArticle.iid;

        Map<String, String> maps = HttpParamsManager.getParameters();
        maps.put("dt", TimeUtil.getTimestamp());
        maps.put("iid", iid);
        // The state before the call picks the request: "1" removes a collected article, "0"
        // collects it; success stores the opposite and failure keeps the old value.
        if (flag) {
            maps.put("type", "1");  //取消 收藏
        }else {
            maps.put("type", "0");  //收藏
        }

        mRepository.collectArticle(maps, new TalbeVanDataSource.CollectArticleCallback() {
            @Override
            public void onSuccess() {
                mArticle.isCollect = !flag;  //更新文章
                mView.showCollectArticleSuccess(mArticle);
                mView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mView.hideLoading();
            }
        });

    }

    /**
     * 点赞
     */
    public void upArticle() {
        if (mArticle == null) {
            return;
        }
        if (mArticle.isUp) {
            ToastUtil.showShort(ContextHolder.getContext(),"您已赞!");
            return;
        }

        String iid = mArticle.iid;
        // The like is marked and shown before the request, and the empty callback means a failed
        // request does not undo it.
        mArticle.isUp = true;
        mView.upArticleSucce(mArticle);

        Map<String, String> maps = HttpParamsManager.getParameters();
        maps.put("dt", TimeUtil.getTimestamp());
        maps.put("iid", iid);

        mRepository.upArticle(maps, new TalbeVanDataSource.upArticleCallback() {
            @Override
            public void onLikeArticleLoaded(boolean status) {

            }
        });
    }

    /**
     * 分享
     */
    public void share_() {

    }

    /**
     * 提交评论
     */
    public void postComment(final String content) {
        if (mArticle == null) {
            return;
        }
        mView.showLoading();
        String iid = mArticle.iid;

        Map<String, String> maps = HttpParamsManager.getParameters();
        maps.put("iid", iid);
        maps.put("content", content);
        maps.put("dt", HttpParamsManager.getValueDt());
        //二级评论
        if (mClickType == 3) { //点击第一组
            maps.put("parent_id", String.valueOf(mSubCommentEntity1.id));
        }
        if (mClickType == 2) { //点击第二组
            // For type 2, parent_content carries the second item's id while parent_id still points
            // to the first item.
            maps.put("parent_content", String.valueOf(mSubCommentEntity2.id));
            maps.put("parent_id", String.valueOf(mSubCommentEntity1.id));
        }

        mRepository.postComment(maps, new TalbeVanDataSource.PostCommentCallback() {
            @Override
            public void onPostCommentSuccess() {
                Comment comment = new Comment();
                comment.content = String.valueOf(content);
                mView.postCommentSuccess(comment);
            }

            @Override
            public void onFail(String msg) {
                mView.hideKeyBoard();
                mView.hideLoading();
            }
        });

    }

    /**
     * 获取文章内容详情
     */
    public void getArticleInfoFromNet(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return;
        }

        Map<String, String> maps = HttpParamsManager.getParameters();
        maps.put("mid", mid);
        mRepository.getArticleInfo(maps, new TalbeVanDataSource.GetArticleCallback() {
            @Override
            public void onArticleLoaded(Article article, List<ImagePager> images) {
                // The fetched article replaces any current one and start runs again, re-reading
                // fields, re-choosing the layout and reloading page 0 of comments.
                mArticle = article;
                start();
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * mTsdReceiver is created in onCreate, so onCreate must have run before destroy.
     */
    @Override
    public void destroy() {
        //注销广播
        LocalBroadcastManager.getInstance(mView.context()).unregisterReceiver(mTsdReceiver);
    }


    /**
     * 接收 "ttcloudEvent" 广播
     */
    private class TsdReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 切换主题
            int currentThemeMode = TtCloudManager.getCurrentTheme();
            // The broadcast's contents are ignored; the theme is read from TtCloudManager.
            mView.changeTheme(currentThemeMode);
        }
    }

    public void onCreate() {

        mTsdReceiver = new TsdReceiver();
        // Local broadcasts reach only receivers inside this app process, here on the
        // "ttcloudEvent" action.
        LocalBroadcastManager.getInstance(mView.context()).
                registerReceiver(mTsdReceiver, new IntentFilter("ttcloudEvent"));
    }

    //点击二级评论
    public void onItemClick1(Comment commentEntity) {

        //跳转至二级评论
        Intent intent = new Intent();
        intent.setClass(mView.context(), SecondCommentActivity.class);
        // putExtra here needs Article and Comment to be Serializable or Parcelable.
        intent.putExtra("extra_data_article", mArticle);
        intent.putExtra("extra_data_comment", commentEntity);

        // The context must be an Activity, since it is cast to one next to set the slide-in
        // transition.
        mView.context().startActivity(intent);
        ((Activity) mView.context()).overridePendingTransition(R.anim.tsd_comment_bottom_in, 0);
    }

    /**
     * 更多
     */
    public void onClickMore() {
    }

    public void onClickWriteCommentView2(int type) {
        this.mClickType = type;
    }

    public void getArticleInfo(String articleInfo) {
        LogUtil.i("NewsDetailPresenter",String.valueOf(articleInfo));
        // Only the first article is taken: once mArticle is set, later JSON is ignored.
        if (mArticle != null) {
            return;
        }
        if (articleInfo != null) {
            try {
                ArticleEntity articleEntity = GsonUtil.GsonToBean(articleInfo, ArticleEntity.class);
                // mArticle is assigned before the null check, so JSON that parses to null still
                // leaves an empty Article that blocks later calls.
                mArticle = new Article();
                if (articleEntity != null) {
                    mArticle.iid = articleEntity.getArticleId();
                    mArticle.title = articleEntity.getTitle();
                    // The view URL is the one the presenter was built with, not one from the JSON.
                    mArticle.view_url = mHtmlUrl;
                    mArticle.up_count = articleEntity.getUpCount();
                    mView.showData(mArticle);
                    getCommentList1(0,0);
                }
            }catch (Exception e) {
                // If parsing throws, mArticle stays null and a later call can try again.
                e.printStackTrace();
            }
        }
    }

    /**
     *  获取评论列表
     */
    public void getCommentList1(final int loadType, final int page) {

        if (mArticle == null) {
            return;
        }
        String iid = mArticle.iid;

        Map<String, String> maps = HttpParamsManager.getParameters();
        maps.put("page", String.valueOf(page));
        maps.put("page_size", "10");
        maps.put("status", "1");
        maps.put("iid", String.valueOf(iid));

        mRepository.getCommentList1(maps, new TalbeVanDataSource.GetCommentListCallback() {
            @Override
            public void onCommentListLoaded(List<Comment> commentList) {
                mView.loadCommentListSuccess(commentList, loadType);
            }

            @Override
            public void onDataNotAvailable() {
                // Only a failed first load (loadType 0) shows the error view; later pages fail
                // without notice.
                if (loadType == 0) {
                    mView.showErrorView();
                }
            }

        });
    }
}
