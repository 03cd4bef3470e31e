/*
 * Shows an article's comment list above a write, like and collect bar, building every view in code
 * rather than from a layout. User actions go to the FirstCommentPresenter created in
 * onActivityCreated. Results come back through the FirstCommentView callbacks, which update the
 * adapter, the labels, the progress HUD and the empty view. Paging state is the mPage counter: it
 * rises on each successful load and is sent with each load-more request. onCreateView must run
 * before the presenter is built, because the presenter calls back into these views while it is
 * being constructed.
 */
package ai.talbevan.ttcloud.sdk.view.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.presenter.FirstCommentPresenter;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.view.FirstCommentView;
import ai.talbevan.ttcloud.sdk.view.activity.SecondCommentActivity;
import ai.talbevan.ttcloud.sdk.view.adapter.ContentListAdapter;
import ai.talbevan.ttcloud.sdk.view.widget.EditDialog;
import ai.talbevan.ttcloud.sdk.view.widget.InputDailog;
import ai.talbevan.ttcloud.sdk.view.widget.kprogresshud.KProgressHUD;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * All comments of one article, ten a page, with a bottom bar to write a comment, like the
 * article and collect it. Tapping a comment opens its replies.
 */
public class FirstCommentFragment extends Fragment implements FirstCommentView,
        InputDailog.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bundle key under which newInstance stores the article and onCreateView reads it back.
     */
    private static final String ARG_ARTICLE = "arg_article";
    /**
     * Load-type codes. loadCommentListSuccess compares only against FIRST_LOAD, so any other
     * value, such as LOAD_MORE, appends rows instead of replacing them.
     */
    private static final int FIRST_LOAD = 0;
    private static final int LOAD_MORE = 2;

    private Article mArticle;
    private FirstCommentPresenter mPresenter;
    private ContentListAdapter mAdapter;
    private TextView mEmptyView;
    private TextView mUpView;
    private TextView mCollectView;
    private EditDialog mEditDialog;
    private KProgressHUD mHud;
    /**
     * Count of successful list loads, starting at 0. onLoadMoreRequested sends it as the page to
     * fetch, so after the first page it asks for page 1.
     */
    private int mPage;

    /**
     * The article goes in as a Serializable argument, so a fragment the system recreates gets the
     * same article back.
     */
    public static FirstCommentFragment newInstance(Article article) {
        FirstCommentFragment fragment = new FirstCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ARTICLE, article);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            mArticle = (Article) getArguments().getSerializable(ARG_ARTICLE);
        }
        // Falls back to an empty Article when no argument was given, so later reads such as
        // mArticle.isCollect do not hit null.
        if (mArticle == null) {
            mArticle = new Article();
        }
        // Built once and reused by showLoading and hideLoading; its dialog is only created on the
        // first show.
        mHud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中...");

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ContentListAdapter();
        // Registers this fragment as the load-more listener, so scrolling near the end of the list
        // calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the reply screen with the article and the tapped comment under two extra
                // keys, which the receiving activity must read by the same names.
                Intent intent = new Intent(getActivity(), SecondCommentActivity.class);
                intent.putExtra("extra_data_article", mArticle);
                intent.putExtra("extra_data_comment", (Comment) adapter.getItem(position));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Height 0 with weight 1 lets the list take all the space left above the fixed 48dp bottom
        // bar.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Kept as a field and not added to root: the adapter shows it as its empty view when a
        // load yields no rows or fails.
        mEmptyView = text("暂无评论，点击抢沙发");
        mEmptyView.setPadding(0, dp(40), 0, dp(40));
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startComment();
            }
        });

        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#f5f5f5"));
        TextView write = text("写评论...");
        write.setGravity(Gravity.CENTER_VERTICAL);
        write.setPadding(dp(12), 0, dp(12), 0);
        write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startComment();
            }
        });
        bar.addView(write, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        mUpView = text("赞");
        mUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.likeArticle();
            }
        });
        bar.addView(mUpView, new LinearLayout.LayoutParams(dp(72), ViewGroup.LayoutParams.MATCH_PARENT));
        // The first collect label comes from the article passed in; later changes arrive through
        // showCollectArticleSuccess.
        mCollectView = text(mArticle.isCollect ? "已收藏" : "收藏");
        mCollectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.collectArticle();
            }
        });
        bar.addView(mCollectView, new LinearLayout.LayoutParams(dp(72), ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter shows the bottom bar and loads the first page as soon as it is built.
        mPresenter = new FirstCommentPresenter(mArticle, this, TalbeVanRepository.getInstance(
                TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance()));
    }

    private TextView text(String value) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    /**
     * Converts dp to pixels, rounding to nearest: 48dp at density 2.75 is 132.0, plus 0.5,
     * truncated to 132; 72dp at density 1.5 is 108.5, truncated to 108.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Makes a new EditDialog on every call; setting this fragment as listener routes the typed
     * text to onPublishClick.
     */
    private void startComment() {
        mEditDialog = EditDialog.newInstance(null);
        mEditDialog.show(getChildFragmentManager());
        mEditDialog.setOnClickListener(this);
    }

    @Override
    public void onPublishClick(Comment comment, String content) {
        // Null, empty or whitespace-only text is rejected with a toast. Other text is posted
        // untrimmed, so "  hi " is sent with its spaces.
        if (TextUtils.isEmpty(content == null ? null : content.trim())) {
            ToastUtil.showShort(getContext(), "评论内容不能为空!");
            return;
        }
        mPresenter.postComment(content);
    }

    @Override
    public void onLoadMoreRequested() {
        // Always uses the LOAD_MORE type, so the returned page is appended.
        mPresenter.getCommentList1(LOAD_MORE, mPage);
    }

    @Override
    public void showBottomView(int upCount) {
        // Zero or negative counts show the bare label; 5 shows "赞 5".
        mUpView.setText(upCount > 0 ? "赞 " + upCount : "赞");
    }

    @Override
    public void loadCommentListSuccess(List<Comment> comments, int loadType) {
        // Raised on every success callback, even when comments is null.
        mPage++;
        int size = comments == null ? 0 : comments.size();
        if (comments != null) {
            if (loadType == FIRST_LOAD) {
                mAdapter.refreshData(comments);
            } else {
                mAdapter.loadMoreData(comments);
            }
        }
        // Picks the footer state from this page's size, not the total. An empty adapter shows the
        // empty view. A page under ten rows, such as 7, ends paging. A full page of 10 keeps
        // load-more enabled for the next scroll.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(mEmptyView);
        } else if (size < 10) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showErrorView() {
        // Only the text changes; tapping the view still opens the comment editor through the
        // listener set in onCreateView.
        mEmptyView.setText("加载失败，点击写评论");
        mAdapter.setEmptyView(mEmptyView);
    }

    @Override
    public void showLoading() {
        // Skips showing while the host activity is missing or finishing, so no dialog is put on a
        // closing window.
        if (getActivity() != null && !getActivity().isFinishing()) {
            mHud.show();
        }
    }

    @Override
    public void hideLoading() {
        mHud.dismiss();
    }

    @Override
    public void postCommentSuccess(Comment comment) {
        // Closes the HUD and the editor before handing the new comment to the adapter's
        // refreshTopData.
        hideLoading();
        if (mEditDialog != null) {
            mEditDialog.dismiss();
        }
        mAdapter.refreshTopData(comment);
    }

    @Override
    public void collectArticle(int upCount) {
        // Unlike showBottomView, this always appends the count, so 0 gives "赞 0".
        mUpView.setText("赞 " + upCount);
    }

    @Override
    public void showCollectArticleSuccess(Article article) {
        // The label and the toast both follow the returned article's isCollect flag, not the state
        // before the tap.
        mCollectView.setText(article.isCollect ? "已收藏" : "收藏");
        ToastUtil.showShort(getContext(), article.isCollect ? "已收藏" : "已取消收藏");
    }
}
