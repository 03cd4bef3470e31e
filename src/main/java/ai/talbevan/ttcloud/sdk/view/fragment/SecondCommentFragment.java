/*
 * Shows one comment with its replies and lets the user post a new reply. newInstance stores the
 * article and comment as arguments, and onCreate reads them back. onActivityCreated then fills the
 * header from the comment and creates SecondCommentPresenter, which reports loaded replies, posted
 * comments and loading state through the view methods. Tapping the header, the empty view or a
 * reply opens an EditDialog; its publish click goes back to the presenter, and a successful reply
 * is inserted at the top of the list. The reply count is recomputed from the adapter's size after
 * every load or post.
 */
package ai.talbevan.ttcloud.sdk.view.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.presenter.SecondCommentPresenter;
import ai.talbevan.ttcloud.sdk.util.TimeUtil;
import ai.talbevan.ttcloud.sdk.view.SecondCommentView;
import ai.talbevan.ttcloud.sdk.view.adapter.ContentListAdapter;
import ai.talbevan.ttcloud.sdk.view.widget.EditDialog;
import ai.talbevan.ttcloud.sdk.view.widget.InputDailog;
import ai.talbevan.ttcloud.sdk.view.widget.kprogresshud.KProgressHUD;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class SecondCommentFragment extends Fragment implements View.OnClickListener, SecondCommentView, BaseQuickAdapter.OnItemClickListener, InputDailog.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Load types the presenter passes back to loadCommentListSuccess; of the three, only
     * FIRST_LOAD changes the list.
     */
    public static final int FIRST_LOAD = 0;
    public static final int REFRESH = 1;
    public static final int LOAD_MORE = 2;

    private TextView tv_close;
    private TextView tv_user_nick;
    private TextView tv_reply_count;
    private TextView tv_widget_time;
    private TextView tv_widget_count;
    private TextView tv_content;
    private ImageView iv_avatar;
    private ImageButton ib_widget_like;

    private Comment mComment;
    private Article mArticle;
    private ContentListAdapter mAdapter;
    private RecyclerView mRecyclerview;
    private Context mContext;
    private SecondCommentPresenter mPresenter;
    private KProgressHUD mHud;
    private View noDataView;
    /**
     * Advanced on every successful reply load, whatever its type.
     */
    private int mPageNum = 0;

    /**
     * The comment is stored under ARG_PARAM1 and the article under ARG_PARAM2, and onCreate reads
     * them back with the same keys.
     */
    public static SecondCommentFragment newInstance(Article article, Comment comment) {
        SecondCommentFragment fragment = new SecondCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, comment);
        args.putSerializable(ARG_PARAM2, article);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mComment = (Comment) getArguments().getSerializable(ARG_PARAM1);
            mArticle = (Article) getArguments().getSerializable(ARG_PARAM2);
        }
        // Depends on mContext, which onAttach sets before onCreate runs in the fragment lifecycle.
        mHud = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setDetailsLabel("加载中...");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(getView());
        // showData dereferences the comment, so the fragment must be created through newInstance
        // with a non-null comment.
        showData(mComment);
        mPresenter = new SecondCommentPresenter(mArticle, mComment, this, TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance()));
    }

    private void initView(View view) {
        view.findViewById(R.id.ll_right).setVisibility(View.GONE);
        iv_avatar = view.findViewById(R.id.iv_avatar);
        tv_reply_count = view.findViewById(R.id.tv_reply_count);
        tv_user_nick = view.findViewById(R.id.tv_user_nick);
        tv_close = view.findViewById(R.id.tv_close);
        tv_widget_time = view.findViewById(R.id.tv_widget_time);
        RelativeLayout rl_content = view.findViewById(R.id.rl_content1);

        tv_content = view.findViewById(R.id.tv_content);
        mRecyclerview = view.findViewById(R.id.recyclerview);

        // Clicking the empty view opens the editor with no target comment, the same as tapping the
        // header.
        noDataView = LayoutInflater.from(mContext).inflate(R.layout.tsd_include_no_comment, (ViewGroup) mRecyclerview.getParent(),false);
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startComment(null);
            }
        });

        initAdapter();
        ib_widget_like = view.findViewById(R.id.ib_widget_like);
        tv_widget_count = view.findViewById(R.id.tv_widget_count);
        rl_content.setOnClickListener(this);
        tv_close.setOnClickListener(this);

    }


    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerview.setLayoutManager(layoutManager);
        mAdapter = new ContentListAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tsd_fragment_second_comment, container, false);
        return view;
    }

    /**
     * Shared circle-crop options for the avatar; showData adds a default avatar drawable to use if
     * loading fails.
     */
    RequestOptions requestOptions = RequestOptions.circleCropTransform();

    @Override
    public void showData(Comment data) {
        tv_user_nick.setText(data.userNick);
        // This count comes from the comment and stays on screen until the first reply load
        // replaces it with the adapter's size.
        tv_reply_count.setText(data.commentNum + "条回复");
        Glide.with(this).load(data.userIcon).apply(requestOptions.error(R.drawable.tsd_def_avatar)).into(iv_avatar);
        tv_content.setText(data.content);
        // A missing time becomes an empty string before TimeUtil converts it into the relative
        // date shown.
        String strTime = data.commentTime == null ? "" : data.commentTime;
        String niceDate = TimeUtil.getNiceDate(TimeUtil.getStrTime(strTime));
        tv_widget_time.setText(niceDate);
    }

    @Override
    public void loadCommentListSuccess(List<Comment> regionList, int loadType) {
        mPageNum++;
        // Only FIRST_LOAD replaces the adapter data; REFRESH and LOAD_MORE leave the list
        // unchanged but still advance mPageNum.
        switch (loadType) {
            case FIRST_LOAD:
                mAdapter.refreshData(regionList);
                break;
        }

        // With no replies, the empty view invites a first reply; otherwise the load-more footer is
        // reset.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(noDataView);
        } else {
            mAdapter.loadMoreComplete();
        }
        tv_reply_count.setText(mAdapter.getData().size() + "条回复");
    }

    @Override
    public void loadCommentListFail() {
        // On failure the count still reflects whatever the adapter already holds, for example 0
        // before any load has succeeded.
        tv_reply_count.setText(mAdapter.getData().size() + "条回复");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Closing casts mContext to Activity and finishes it, so the host must be an Activity;
        // showLoading and hideLoading rely on the same cast.
        if (i == R.id.tv_close) {
            ((Activity) mContext).finish();

        } else if (i == R.id.rl_content1) {
            startComment(null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mComment = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // Only rows holding a Comment open the editor, addressed to that reply; other item types
        // are ignored.
        if(item instanceof Comment){
            startComment((Comment) item);
        }
    }

    @Override
    public void postCommentSuccess(Comment comment) {
        // mEditDialog is the dialog from the latest startComment call, so a successful post
        // requires that the editor was opened there first.
        mEditDialog.dismiss();
        // The new reply is inserted at the top and the count is recomputed from the adapter, so 3
        // replies become 4.
        mAdapter.refreshTopData(comment);
        tv_reply_count.setText(mAdapter.getData().size() + "条回复");
    }

    EditDialog mEditDialog;

    /**
     * Each call creates a new dialog and replaces the previous reference; the listener routes its
     * publish click to onPublishClick.
     */
    private void startComment(Comment comment) {
        mEditDialog = EditDialog.newInstance(comment);
        mEditDialog.show(getFragmentManager());
        mEditDialog.setOnClickListener(this);
    }

    @Override
    public void onPublishClick(Comment comment, String content) {
        // comment is null when the editor was opened from the header or the empty view; the
        // presenter answers through postCommentSuccess.
        mPresenter.postComment(comment, content);
    }

    private InputDailog mInputDialog;


    @Override
    public void showLoading() {
        // The HUD is shown or dismissed only while the host activity is not finishing, so no
        // window work happens on a closing screen.
        if (!((Activity) mContext).isFinishing()) {
            mHud.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!((Activity) mContext).isFinishing()) {
            mHud.dismiss();
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void Retry() {

    }

    @Override
    public Context context() {
        return null;
    }
}
