/*
 * Article detail screen with like, share and a comment list, driven by NewsDetailLKPresenter,
 * which reports back through the NewsDetailLKView methods. initData reads the Article from
 * "extra_data" and requests the first page of comments. loadCommentListSuccess replaces the list,
 * attaches an "all comments" footer when there are comments, and updates the count label. A tap on
 * the like icon goes to presenter.clickUp, which answers through upArticleSucce, and a published
 * comment goes to presenter.post. Comment rows open SecondCommentActivity and the footer opens
 * FirstCommentActivity, each with the article attached.
 */
package ai.talbevan.ttcloud.sdk.view.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.presenter.NewsDetailLKPresenter;
import ai.talbevan.ttcloud.sdk.util.TsdSPUtils;
import ai.talbevan.ttcloud.sdk.view.NewsDetailLKView;
import ai.talbevan.ttcloud.sdk.view.adapter.LKContentListAdapter;
import ai.talbevan.ttcloud.sdk.view.base.BaseActivity;
import ai.talbevan.ttcloud.sdk.view.widget.GoodView;
import ai.talbevan.ttcloud.sdk.view.widget.InputDailog;
import ai.talbevan.ttcloud.sdk.view.widget.LKEditDialog;
import ai.talbevan.ttcloud.sdk.view.widget.ShareDialog;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class NewsDetailLKBaseActivity extends BaseActivity<NewsDetailLKPresenter> implements NewsDetailLKView {
    /**
     * Load-type codes passed to getComment and returned in loadCommentListSuccess; this class only
     * ever requests FIRST_LOAD.
     */
    public static final int FIRST_LOAD = 1;//首次数据加载
    public static final int REFRESH = 2;//刷新
    public static final int LOAD_MORE = 3;//加载更多

    protected RecyclerView rv_comments;
    protected Article mArticle;
    public ImageView iv_up;
    private TextView tv_up_num,tv_comment_num;
    private LKContentListAdapter mAdapter;
    private View mMoreView;
    private LKEditDialog mEditDialog;
    private GoodView mGoodView;
    protected abstract int getViewContentViewId();

    /**
     * The stored theme is applied before the layout id is returned, so it is in force when that
     * layout is inflated.
     */
    @Override
    protected int provideContentViewId() {
        initTheme();
        return getViewContentViewId();
    }


    /**
     * A new dialog is built for each tap. On publish it is dismissed and the trimmed text is
     * posted for mArticle; the Comment argument the dialog passes is not used.
     */
    private void showInputDialog() {
        mEditDialog = new LKEditDialog();
        mEditDialog.show(getSupportFragmentManager());
        mEditDialog.setOnClickListener(new InputDailog.OnClickListener() {
            @Override
            public void onPublishClick(Comment mComment, String content) {
                mEditDialog.dismiss();
                mPresenter.post(mArticle, content.trim());
            }
        });
    }
    private void initTheme() {
        // A stored "pre_theme" of 0, or no stored value, picks the default theme; any other value
        // picks night.
        int theme = (int) TsdSPUtils.get(NewsDetailLKBaseActivity.this,"pre_theme", 0);
        if (theme == 0){
            setTheme(R.style.tsd_theme_default);
        }else {
            setTheme(R.style.tsd_theme_night);
        }
    }

    @Override
    public void initView() {
        super.initView();
        mGoodView = new GoodView(getCurrentActivity());
        findViewById(R.id.ib_back).setOnClickListener(view->{
            this.finish();
        });
        iv_up = (ImageView)findViewById(R.id.iv_up);
        // Like handling goes through the presenter, which calls back upArticleSucce on this view.
        iv_up.setOnClickListener(view -> mPresenter.clickUp(mArticle));
        tv_up_num = (TextView) findViewById(R.id.tv_up_num);
        tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
        findViewById(R.id.ib_share).setOnClickListener(view -> {
            new ShareDialog()
                    .show(getSupportFragmentManager());
        });
        rv_comments = (RecyclerView) findViewById(R.id.rv_comments);
        rv_comments.setLayoutManager(new LinearLayoutManager(this));
        // The footer is inflated once, using the list's parent for layout params, but is not
        // attached (false); addMoreView attaches it.
        mMoreView = getLayoutInflater().inflate(R.layout.bbn_layout_all_comment, (ViewGroup) rv_comments.getParent(), false);
        mMoreView.findViewById(R.id.ll_all).setOnClickListener(view -> {
            startActivity(new Intent(this, FirstCommentActivity.class).putExtra("extra_data_article", mArticle));
        });
        findViewById(R.id.ll_input).setOnClickListener(view -> {
            showInputDialog();
        });
    }


    @Override
    public void initData() {
        super.initData();
        mAdapter = new LKContentListAdapter();
        Intent intent = getIntent();
        if (intent!=null&&intent.hasExtra("extra_data")){
            mArticle = (Article) intent.getSerializableExtra("extra_data");
        }
        // Comments are requested from offset 0, and the results arrive in loadCommentListSuccess
        // with FIRST_LOAD.
        mPresenter.getComment(mArticle,0,FIRST_LOAD);
        rv_comments.setAdapter(mAdapter);

    }

    private void addMoreView(){
        // An attached view can't take a second parent, so the footer's current parent is emptied
        // first, along with any other children it holds, before addFooterView adds it again.
        ViewGroup parent = (ViewGroup) mMoreView.getParent();
        if (parent!=null){
            parent.removeAllViewsInLayout();
        }
        mAdapter.addFooterView(mMoreView);
    }

    @Override
    public void loadCommentListSuccess(List<Comment> list, int loadType) {
        int data= list!=null?list.size():0;
        // refreshData replaces the shown list with this page. The label then counts the adapter's
        // items, so 3 comments give "评论·3". An empty or null result leaves the footer out.
        mAdapter.refreshData(list);

        if (mAdapter.getData().size() != 0){
            addMoreView();
        }
        tv_comment_num.setText("评论·"+String.valueOf(mAdapter.getData().size()));
    }

    @Override
    public void initListener() {
        super.initListener();
        showData(mArticle);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row opens SecondCommentActivity with the article and the tapped comment
                // through the current activity, sliding in from the bottom; that activity's finish
                // plays the matching slide-out.
                Comment mComment = (Comment) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(BaseActivity.getCurrentActivity(),SecondCommentActivity.class);
                intent.putExtra("extra_data_article",mArticle);
                intent.putExtra("extra_data_comment",mComment);
                BaseActivity.getCurrentActivity().startActivity(intent);
                BaseActivity.getCurrentActivity().overridePendingTransition( R.anim.tsd_comment_bottom_in,0);
            }
        });
    }
    /**
     * The like count: 7 shows "7"; 0 shows "1" once liked, else the word "赞".
     */
    public void showData(Article article){
        tv_up_num.setText(article.up_count > 0 ? String.valueOf(article.up_count) : article.isUp ? "1" : "赞");
        // The icon only switches to the liked image and is never set back here.
        if (article.isUp) {
            iv_up.setImageResource(R.drawable.tsd_read_news_down_16dp);
        }
    }

    @Override
    public void upArticleSucce(Article article) {
        // Shows up_count + 1 without changing the article, so a later showData would show the old
        // count again.
        tv_up_num.setText(String.valueOf(article.up_count + 1));
        iv_up.setImageResource(R.drawable.tsd_read_news_down_16dp);
        mGoodView.setImage(getResources().getDrawable(R.drawable.tsd_read_news_down_16dp));
        mGoodView.show(iv_up);
    }

    @Override
    protected NewsDetailLKPresenter createPresenter() {
        return new NewsDetailLKPresenter(this);
    }

}
