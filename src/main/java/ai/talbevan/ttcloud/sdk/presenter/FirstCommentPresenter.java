/*
 * Drives the article comment screen. On construction it shows the bottom bar with the article's up
 * count and requests the first comment page; it then handles posting comments, liking and toggling
 * the collected state. Each action builds request parameters from HttpParamsManager, calls the
 * repository, and reports back to FirstCommentView from the callback. The article object is shared
 * state: collecting flips its isCollect flag, while the like state is kept only in isLiked.
 */
package ai.talbevan.ttcloud.sdk.presenter;

import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.TimeUtil;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.view.FirstCommentView;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * 评论页面的  Presenter
 *
 */
public class FirstCommentPresenter {

	private FirstCommentView mView;
	private Article mArticle;
	private TalbeVanRepository mRepository;

	/**
	 * Set only once the like request answers, so taps made before that all pass the guard in
	 * likeArticle.
	 */
	private boolean isLiked = false;

	public FirstCommentPresenter(Article article, FirstCommentView firstCommentView, TalbeVanRepository repository) {
		mArticle = article;
		mView = firstCommentView;
		mRepository = repository;
		start();
	}

	/**
	 * 初始化
	 */
	private void start(){
		//显示文章底部
		int up_count = mArticle.up_count;
		mView.showBottomView(up_count);
		//显示评论列表
		getCommentList1(0,0);
	}

	/**
	 *  获取评论列表
	 */
	public void getCommentList1(final int loadType, final int page) {

		// With no iid nothing is requested and a toast is shown instead.
		String iid = mArticle.iid;
		if (TextUtils.isEmpty(iid)) {
			ToastUtil.showShort(ContextHolder.getContext(),"iid为空");
			return;
		}

		Map<String, String> maps = HttpParamsManager.getParameters();
		maps.put("iid", String.valueOf(iid));
		maps.put("page", String.valueOf(page));
		maps.put("page_size", "10");
		maps.put("status", "1");

		mRepository.getCommentList1(maps, new TalbeVanDataSource.GetCommentListCallback() {
			@Override
			public void onCommentListLoaded(List<Comment> commentList) {
				mView.loadCommentListSuccess(commentList, loadType);
			}

			@Override
			public void onDataNotAvailable() {
				// loadType 0 is the first load from start; for other load types a failure leaves
				// the view untouched.
				if (loadType == 0) {
					mView.showErrorView();
				}
			}
		});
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
		maps.put("dt", TimeUtil.getTimestamp());

		mRepository.postComment(maps, new TalbeVanDataSource.PostCommentCallback() {
			@Override
			public void onPostCommentSuccess() {
				// The view gets a locally built Comment holding only the posted text, not one
				// returned by the server.
				Comment comment = new Comment();
				comment.content = String.valueOf(content);
				mView.postCommentSuccess(comment);
				mView.hideLoading();
			}

			@Override
			public void onFail(String msg) {
				ToastUtil.showShort(ContextHolder.getContext(),String.valueOf(msg));
				mView.hideLoading();
			}
		});
	}

	/**
	 * 点赞
	 */
	public void likeArticle() {
		if (isLiked) {
			ToastUtil.showShort(ContextHolder.getContext(),"已收藏!");
			return;
		}
		String iid = mArticle.iid;

		int up_count = mArticle.up_count;
		// The view is updated before the request, always with the stored count plus one, since
		// up_count itself is never changed.
		mView.collectArticle(up_count + 1);

		Map<String, String> maps = HttpParamsManager.getParameters();
		maps.put("dt", HttpParamsManager.getValueDt());
		maps.put("iid", iid);

		mRepository.upArticle(maps, new TalbeVanDataSource.upArticleCallback() {
			@Override
			public void onLikeArticleLoaded(boolean status) {
				isLiked = true;
			}
		});
	}

	/**
	 * 收藏、取消收藏
	 */
	public void collectArticle() {
		if (mArticle == null) {
			return;
		}
		mView.showLoading();

		// The state is captured before the call, so type "1" asks to remove a collected article
		// and "0" to add one, and success stores the opposite.
		final boolean flag = mArticle.isCollect;

		String iid = mArticle.iid;

		Map<String, String> maps = HttpParamsManager.getParameters();
		maps.put("dt", TimeUtil.getTimestamp());
		maps.put("iid", iid);
		if (flag) { //已收藏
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
				// On failure isCollect keeps its old value.
				mView.hideLoading();
			}
		});

	}

	/**
	 * 分享
	 */
	public void share() {

	}
}
