/*
 * Connects the views of the article detail screen to fields of ArticleInfoActivity, routes their
 * clicks to one handler, and undoes both on unbind. The constructor looks up each view by resource
 * id in the given root and stores it on the activity. Fourteen of those views also get a click
 * listener that calls target.onViewClicked, and each of those views is kept in a field of this
 * class. unbind must be called at most once: it nulls the activity's view fields and then detaches
 * each stored listener, so neither the activity nor the views keep the other alive.
 */
package ai.talbevan.haike.ui.article;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MaxHeightSmartRefreshLayout;
import ai.talbevan.haike.widget.MyFontTextView;
import ai.talbevan.haike.widget.MyJzvdStd;
import ai.talbevan.haike.widget.RoundAngleImageView;
import ai.talbevan.haike.widget.UnNetOrDataView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements butterknife's Unbinder, so the activity can hold it as an Unbinder and call unbind
 * when its views are torn down.
 */
public class ArticleInfoActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity from construction until unbind; unbind uses null here to tell that
     * the bindings were already cleared.
     */
    private ArticleInfoActivity target;

    /**
     * Each of these fields holds the same View instance that got a click listener, so unbind can
     * remove the listener without looking the view up again.
     */
    private View unNetOrDataClickView;
    private View backClickView;
    private View likeNumClickView;
    private View shareNumClickView;
    private View commentNumClickView;
    private View collectNumClickView;
    private View reportClickView;
    private View authorInfoClickView;
    private View relationClickView;
    private View commentEditCancelClickView;
    private View commentEditOkClickView;
    private View commentEditClickView;
    private View buyClickView;
    private View circleClickView;

    /**
     * Uses the window's decor view as the root for every lookup, so the activity's layout must
     * already be set; otherwise the first required lookup throws.
     */
    public ArticleInfoActivity_ViewBinding(ArticleInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it; every click they receive
     * calls this one activity instance.
     */
    public ArticleInfoActivity_ViewBinding(final ArticleInfoActivity target, View source) {
        this.target = target;

        View view;
        // The view is first fetched as a plain View and only then cast, because the same instance
        // is needed both for the typed field and for the listener field below. The description
        // string only goes into the exception thrown when the id is missing or the type does not
        // match.
        view = Utils.findRequiredView(source, R.id.empty_view, "field 'unNetOrDataView' and method 'onViewClicked'");
        target.unNetOrDataView = Utils.castView(view, R.id.empty_view, "field 'unNetOrDataView'", UnNetOrDataView.class);
        unNetOrDataClickView = view;
        // A DebouncingOnClickListener ignores a further click that arrives before its previous
        // click has been released, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clickable views call the same onViewClicked with the clicked view, so the
                // activity has to tell them apart, for example by p0.getId().
                target.onViewClicked(p0);
            }
        });
        // Views that need no click handler are looked up and type-checked in one call, and no
        // listener field is kept for them.
        target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvdStd.class);
        view = Utils.findRequiredView(source, R.id.iv_article_back, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.iv_article_back, "field 'backBtn'", ImageView.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.articleInfoTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_article_info_title, "field 'articleInfoTitleTv'", MyFontTextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.articleInfoTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_article_info_time, "field 'articleInfoTimeTv'", MyFontTextView.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.scroll_tag, "field 'tagLayout'", RelativeLayout.class);
        target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
        target.articleInfoDescribeTv = Utils.findRequiredViewAsType(source, R.id.tv_article_info_describe, "field 'articleInfoDescribeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_article_like_num, "field 'articleLikeNumBtn' and method 'onViewClicked'");
        target.articleLikeNumBtn = Utils.castView(view, R.id.tv_article_like_num, "field 'articleLikeNumBtn'", MyFontTextView.class);
        likeNumClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like, share, comment and collect counters are text views, but they are bound as
        // clickable and go through the same shared handler.
        view = Utils.findRequiredView(source, R.id.tv_article_share_num, "field 'articleShareNumBtn' and method 'onViewClicked'");
        target.articleShareNumBtn = Utils.castView(view, R.id.tv_article_share_num, "field 'articleShareNumBtn'", MyFontTextView.class);
        shareNumClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_article_comment_num, "field 'articleCommentNumBtn' and method 'onViewClicked'");
        target.articleCommentNumBtn = Utils.castView(view, R.id.tv_article_comment_num, "field 'articleCommentNumBtn'", MyFontTextView.class);
        commentNumClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_article_collect_num, "field 'articleCollectNumBtn' and method 'onViewClicked'");
        target.articleCollectNumBtn = Utils.castView(view, R.id.tv_article_collect_num, "field 'articleCollectNumBtn'", MyFontTextView.class);
        collectNumClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_article_report, "field 'articleReportBtn' and method 'onViewClicked'");
        target.articleReportBtn = Utils.castView(view, R.id.tv_article_report, "field 'articleReportBtn'", ImageView.class);
        reportClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The whole author row layout is clickable, while the relation image inside it (bound
        // further below) gets its own listener; both send their own view to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_author_info, "field 'authorInfoLayout' and method 'onViewClicked'");
        target.authorInfoLayout = Utils.castView(view, R.id.ll_author_info, "field 'authorInfoLayout'", LinearLayout.class);
        authorInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarImg'", ImageView.class);
        target.avatarTagImg = Utils.findRequiredViewAsType(source, R.id.iv_avatar_tag, "field 'avatarTagImg'", ImageView.class);
        target.authorInfoNameTv = Utils.findRequiredViewAsType(source, R.id.tv_author_info_name, "field 'authorInfoNameTv'", MyFontTextView.class);
        target.authorInfoDescribeTv = Utils.findRequiredViewAsType(source, R.id.tv_author_info_describe, "field 'authorInfoDescribeTv'", MyFontTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_author_info_relation, "field 'authorInfoRelationBtn' and method 'onViewClicked'");
        target.authorInfoRelationBtn = Utils.castView(view, R.id.iv_author_info_relation, "field 'authorInfoRelationBtn'", ImageView.class);
        relationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.articleCommentTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_article_comment_title, "field 'articleCommentTitleLayout'", LinearLayout.class);
        target.commentTotalNumTv = Utils.findRequiredViewAsType(source, R.id.tv_article_comment_total, "field 'commentTotalNumTv'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'mRefreshLayout'", MaxHeightSmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRecyclerView'", RecyclerView.class);
        target.commentEditLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_edit, "field 'commentEditLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_comment_edit_cancel, "field 'commentEditCancelBtn' and method 'onViewClicked'");
        target.commentEditCancelBtn = Utils.castView(view, R.id.iv_comment_edit_cancel, "field 'commentEditCancelBtn'", ImageView.class);
        commentEditCancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.articleCommentTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_article_comment_title, "field 'articleCommentTitleTv'", MyFontTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_comment_edit_ok, "field 'commentEditOkBtn' and method 'onViewClicked'");
        target.commentEditOkBtn = Utils.castView(view, R.id.iv_comment_edit_ok, "field 'commentEditOkBtn'", ImageView.class);
        commentEditOkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The comment EditText also gets a click listener, so a tap on the input field reaches
        // onViewClicked just like the buttons around it.
        view = Utils.findRequiredView(source, R.id.et_article_comment, "field 'commentEdit' and method 'onViewClicked'");
        target.commentEdit = Utils.castView(view, R.id.et_article_comment, "field 'commentEdit'", EditText.class);
        commentEditClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.roundAngleImageView = Utils.findRequiredViewAsType(source, R.id.roundAngleImageView, "field 'roundAngleImageView'", RoundAngleImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        buyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relBuyGoods = Utils.findRequiredViewAsType(source, R.id.rel_buy_goods, "field 'relBuyGoods'", RelativeLayout.class);
        // This field is bound as a plain View, so it needs no cast and any view type with this id
        // is accepted.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.ll_circle, "field 'llCircle' and method 'onViewClicked'");
        target.llCircle = Utils.castView(view, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
        circleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imageCircle = Utils.findRequiredViewAsType(source, R.id.image_circle, "field 'imageCircle'", RoundAngleImageView.class);
        target.tvCirclename = Utils.findRequiredViewAsType(source, R.id.tv_circlename, "field 'tvCirclename'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticleInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the work below, so a second call fails at the check above.
        this.target = null;

        // After this point the activity's view fields read as null, so any code in the activity
        // that runs after unbind must check them before use.
        target.unNetOrDataView = null;
        target.jzVideo = null;
        target.backBtn = null;
        target.articleInfoTitleTv = null;
        target.tvAuthor = null;
        target.articleInfoTimeTv = null;
        target.tagLayout = null;
        target.llTag = null;
        target.articleInfoDescribeTv = null;
        target.articleLikeNumBtn = null;
        target.articleShareNumBtn = null;
        target.articleCommentNumBtn = null;
        target.articleCollectNumBtn = null;
        target.articleReportBtn = null;
        target.authorInfoLayout = null;
        target.avatarImg = null;
        target.avatarTagImg = null;
        target.authorInfoNameTv = null;
        target.authorInfoDescribeTv = null;
        target.authorInfoRelationBtn = null;
        target.articleCommentTitleLayout = null;
        target.commentTotalNumTv = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.commentEditLayout = null;
        target.commentEditCancelBtn = null;
        target.articleCommentTitleTv = null;
        target.commentEditOkBtn = null;
        target.commentEdit = null;
        target.roundAngleImageView = null;
        target.tvGoodsName = null;
        target.tvPrice = null;
        target.tvOriginPrice = null;
        target.tvBuy = null;
        target.relBuyGoods = null;
        target.view = null;
        target.llCircle = null;
        target.imageCircle = null;
        target.tvCirclename = null;

        // Each listener captured the activity, so removing it drops the last reference from these
        // views back to the activity; the field is then nulled so this binding holds no views
        // either.
        unNetOrDataClickView.setOnClickListener(null);
        unNetOrDataClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        likeNumClickView.setOnClickListener(null);
        likeNumClickView = null;
        shareNumClickView.setOnClickListener(null);
        shareNumClickView = null;
        commentNumClickView.setOnClickListener(null);
        commentNumClickView = null;
        collectNumClickView.setOnClickListener(null);
        collectNumClickView = null;
        reportClickView.setOnClickListener(null);
        reportClickView = null;
        authorInfoClickView.setOnClickListener(null);
        authorInfoClickView = null;
        relationClickView.setOnClickListener(null);
        relationClickView = null;
        commentEditCancelClickView.setOnClickListener(null);
        commentEditCancelClickView = null;
        commentEditOkClickView.setOnClickListener(null);
        commentEditOkClickView = null;
        commentEditClickView.setOnClickListener(null);
        commentEditClickView = null;
        buyClickView.setOnClickListener(null);
        buyClickView = null;
        circleClickView.setOnClickListener(null);
        circleClickView = null;
    }
}
