/*
 * Full-screen dialog that lists comment notifications page by page and routes taps on them.
 * initData first asks the presenter for the new-comment count, then loads the start page; the
 * presenter answers through the MsgCommentView callbacks. These append pages, end load-more when a
 * page has fewer than 10 items, or show an empty view that offers a retry. The pageNum field is
 * the shared cursor: load-more requests it, each successful response advances it, and a failed
 * first load resets it.
 */
package ai.talbevan.haike.ui.msg.comment;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.bean.MessageCountBean;
import ai.talbevan.haike.event.RedRefreshEvent;
import ai.talbevan.haike.ui.article.ArticleInfoActivity;
import ai.talbevan.haike.ui.commodity.CommodityActivity;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.ui.msg.reply.MsgReplyFragment;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class MsgCommentFragment extends BaseDialogFragment<MsgCommentPresenter> implements MsgCommentView{
    @BindView(R.id.ic_msg_comment_back)
    ImageView icMsgLikeBack;
    @BindView(R.id.rl_msg_comment)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_msg_comment)
    RecyclerView mRecyclerView;
    private MsgCommentAdapter mAdapter;
    /**
     * First page number; a response for this page replaces the list instead of appending to it.
     */
    private int startPage = 1;
    /**
     * Next page to request; set to startPage in initData and incremented after every successful
     * response.
     */
    private int pageNum;
    /**
     * The activity given to newInstance; used for the layout manager, the author jump and the
     * live-room intent.
     */
    private Context mContext;

    public static MsgCommentFragment newInstance(FragmentActivity activity){
        MsgCommentFragment fragment = new MsgCommentFragment();
        fragment.mContext = activity;
        return fragment;
    }

    @OnClick(R.id.ic_msg_comment_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ic_msg_comment_back){
            // dismissAllowingStateLoss closes the dialog even after the host's state has been
            // saved, where a plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //去背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Stretches the dialog window to fill the screen on both axes, over the transparent
        // background set above.
        getDialog().getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
    }

    @Override
    protected void preLoad() {
        // The no-title feature must be requested before the window content is added, since
        // Window.requestFeature fails once content exists.
        super.preLoad();
        //去头部
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected MsgCommentPresenter createPresenter() {
        return new MsgCommentPresenter();
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is switched off and its header collapsed, so the list grows only through
        // load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // The adapter starts empty; pages arrive through loadCommentMsgSuccess.
        mAdapter = new MsgCommentAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(startPage);
        });
        // Load-more requests the current pageNum, which the last successful response has already
        // advanced.
        mAdapter.setOnLoadMoreListener(() -> {
            loadData(pageNum);
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_msg_comment_avatar_1:
                case R.id.tv_msg_comment_name_1:
                    if (mAdapter.getData().get(position) != null) {
                        MessageCountBean bean = mAdapter.getData().get(position);
                        intoAuthor(bean.getFromMediaId(), bean.getFromPgcId(), bean.getFromMediaType());
                    }
                    break;
                case R.id.iv_msg_comment_reply:
                    // Opens the reply dialog for the tapped notification under the tag
                    // comment_reply.
                    MsgReplyFragment.newInstance(mAdapter.getData().get(position)).show(mActivity.getSupportFragmentManager(),"comment_reply");
                    break;
                case R.id.ll_msg_comment_article:
                case R.id.ll_msg_comment_comment:
                    // Both lower blocks route by source content type: CT012 opens the commodity
                    // page, CT017 the live room, and anything else the article page.
                    String sourceContentType = mAdapter.getData().get(position).getSourceContentType();
                    if (sourceContentType.equals("CT012")) {
                        intoCommodity(mAdapter.getData().get(position));
                    } else if (sourceContentType.equals("CT017")) {
                        intoLive(mAdapter.getData().get(position));
                    } else {
                        intoArticleInfo(mAdapter.getData().get(position));
                    }
                    break;
                default:
                    break;
            }
        });
    }
    @Override
    protected void initData() {
        mPresenter.getNewCommentMsg();
        // pageNum is reset to startPage before the first load, so the page-1 response clears the
        // list.
        loadData(pageNum = startPage);
    }

    private void loadData(int pageNum) {
        mPresenter.loadCommentMsg(pageNum);
    }
    private void intoAuthor(String mediaId, String pgcId, String mediaType) {
        JumpUtils.intoPersonPage(mContext,mediaId,pgcId,mediaType);
    }
    private void intoLive(MessageCountBean article) {
        // This jump starts the activity through mContext, while the commodity and article jumps
        // use the fragment's startActivity.
        Intent intent = new Intent(mContext, LiveRoomActivity.class);
        intent.putExtra("contentCode", article.getSourceContentCode());
        intent.putExtra("contentType", article.getSourceContentType());
        mContext.startActivity(intent);
    }
    private void intoCommodity(MessageCountBean article) {
        // A null bean is ignored; the source content code is sent as the skuNo extra.
        if (article != null){
            Intent intent = new Intent(mActivity, CommodityActivity.class);
            intent.putExtra("skuNo",article.getSourceContentCode());
            startActivity(intent);
        }
    }
    private void intoArticleInfo(MessageCountBean article) {
        if (article != null) {
            Intent intent2 = new Intent(mActivity, ArticleInfoActivity.class);
            intent2.putExtra("article_id", article.getSourceContentCode());
            intent2.putExtra("contentType", article.getSourceContentType());
            startActivity(intent2);
        }
    }

    @Override
    public void getNewCommentMsgSuccess(int count) {
        // Only a positive count posts a RedRefreshEvent of TYPE_COMMENT with false on the default
        // EventBus; zero or less posts nothing.
        if (count > 0) {
            EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_COMMENT, false));
        }
    }

    @Override
    public void loadCommentMsgSuccess(List<MessageCountBean> data, int oPageNum) {
        // Both the refresh and load-more spinners stop at once, whichever action started the load.
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A start-page response clears the list and re-syncs pageNum, so after the increment below
        // the next request is page 2.
        if (oPageNum == startPage) {
            mAdapter.getData().clear();
            pageNum = oPageNum;
        }
        // With no old and no new items, load-more ends with its end view hidden and the empty view
        // is shown instead.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(true);
            EmptyUtil.setEmpty(getActivity(), 2, mRecyclerView, mAdapter);
        } else {
            if (UIUtils.listIsEmpty(data)) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.addData(data);
                // A page shorter than 10 items is taken as the last. Example: page 1 with 10 items
                // calls loadMoreComplete and pageNum becomes 2; page 2 with 4 items ends load-more
                // with the end view shown, and pageNum becomes 3.
                if (data.size() < 10) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }
        // Runs on every success, including an empty page.
        pageNum++;
    }

    @Override
    public void loadCommentMsgFail(boolean timeout) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        if (mAdapter.getData().isEmpty()) {
            // With nothing shown, the empty view offers a retry; timeout picks variant 1,
            // otherwise 2. pageNum is reset to startPage before any click can happen, so the retry
            // reloads the first page.
            EmptyUtil.setEmpty(getActivity(), timeout ? 1 : 2, mRecyclerView, mAdapter)
                    .setOnClickListener(view -> {
                        loadData(pageNum);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
            pageNum = startPage;
        } else {
            // With items already shown, only the load-more footer reports the failure and pageNum
            // is unchanged, so the next load-more retries the same page.
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void loadSkuNoSucc(String skuNo) {
        // Opens the commodity page for the SKU number the presenter returns.
        Intent intent = new Intent(mActivity, CommodityActivity.class);
        intent.putExtra("skuNo",skuNo);
        startActivity(intent);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_msg_comment;
    }
}
