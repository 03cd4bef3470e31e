package ai.talbevan.haike.ui.commodity;

import ai.talbevan.haike.R;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommodityActivity_ViewBinding implements Unbinder {
  private CommodityActivity target;

  private View viewll_like;
  private View viewrl_comment;
  private View viewtv_outlink;

  public CommodityActivity_ViewBinding(final CommodityActivity target, View source) {
    this.target = target;

    View view;
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onViewClicked'");
    viewll_like = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onViewClicked'");
    viewrl_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outlink, "method 'onViewClicked'");
    viewtv_outlink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommodityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLike = null;
    target.tvCommentNum = null;
    target.tvLikeNum = null;
    target.webView = null;

    viewll_like.setOnClickListener(null);
    viewll_like = null;

    viewrl_comment.setOnClickListener(null);
    viewrl_comment = null;

    viewtv_outlink.setOnClickListener(null);
    viewtv_outlink = null;
  }
}
