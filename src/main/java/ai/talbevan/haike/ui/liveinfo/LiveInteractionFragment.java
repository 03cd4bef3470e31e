/*
 * Shows a live broadcast's author and description area above a paged comment list, and passes the
 * user actions it handles to the host LiveInfoActivity. The activity owns the live info, the
 * presenter and the paging state (startPage, pageNum, mCommentNum). This fragment asks the
 * activity to load a page through loadData, and the activity answers through loadCommentSuccess or
 * loadCommentFail. A first page resets the adapter and the comment total, while later pages are
 * appended. pageNum moves forward after each success, so the next load-more request asks for the
 * following page. Follow, like and report send users without login info to LoginActivity first.
 */
package ai.talbevan.haike.ui.liveinfo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.CommentBean;
import ai.talbevan.haike.ui.common.ArticleCommentAdapter;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.login.LoginManager;
import ai.talbevan.haike.ui.report.ReportFragment;
import ai.talbevan.haike.utils.DataFilteringUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.ExpandableTextView;
import ai.talbevan.haike.widget.MyFontTextView;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 直播的互动fragment
 */
public class LiveInteractionFragment extends BaseFragment {

    /**
     * Refresh is switched off in initView, so this layout mostly supplies the refresh and
     * load-more indicators that the load callbacks close.
     */
    @BindView(R.id.rl_comments)
    SmartRefreshLayout mRefreshLayout;
    //    作者信息布局
    @BindView(R.id.ll_author_info)
    LinearLayout authorInfoLayout;
    //    头像
    @BindView(R.id.iv_avatar)
    ImageView avatarImg;
    //    名人标签
    @BindView(R.id.iv_avatar_tag)
    ImageView avatarTagImg;
    //    作者名
    @BindView(R.id.tv_author_info_name)
    MyFontTextView authorInfoNameTv;
    //    作者描述
    @BindView(R.id.tv_author_info_describe)
    MyFontTextView authorInfoDescribeTv;
    //    关注
    @BindView(R.id.iv_author_info_relation)
    ImageView authorInfoRelationBtn;
    //    标题
    @BindView(R.id.tv_live_info_title)
    MyFontTextView liveInfoTitleTv;
    //    直播时间
    @BindView(R.id.tv_live_info_time)
    MyFontTextView liveInfoTimeTv;
    //    直播描述
    @BindView(R.id.tv_live_info_describe)
    ExpandableTextView liveInfoDescribeTv;
    @BindView(R.id.expandable_text)
    MyFontTextView expandableText;
    @BindView(R.id.expand_collapse)
    MyFontTextView expandCollapse;
    //    评论按钮
    @BindView(R.id.tv_live_info_comment)
    MyFontTextView liveInfoCommentBtn;
    /**
     * Header row holding the comment total: hidden when no comment exists at all, shown again as
     * soon as any page returns data.
     */
    @BindView(R.id.ll_live_comment_title)
    LinearLayout liveCommentTitleLayout;
    //    评论总数
    @BindView(R.id.tv_live_comment_total)
    TextView liveCommentTotalTv;

    @BindView(R.id.rv_comments)
    RecyclerView mRecyclerView;
    /**
     * Created empty in initView; its data list is cleared and appended to by the load callbacks
     * and read by position in the child-click handler.
     */
    public ArticleCommentAdapter mAdapter;
    /**
     * Host that holds the live info, paging counters and presenter every handler here relies on,
     * so it must be set before any click or load callback runs.
     */
    private LiveInfoActivity mActivity;
    private Context mContext;

    /**
     * Stores the activity directly so the fragment has it before attachment; onAttach overwrites
     * both fields when it is attached to a LiveInfoActivity.
     */
    public static LiveInteractionFragment newInstance(LiveInfoActivity activity) {
        LiveInteractionFragment fragment = new LiveInteractionFragment();
        fragment.mContext = activity;
        fragment.mActivity = activity;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // For any other context type, the fields keep whatever newInstance stored.
        if (context instanceof LiveInfoActivity) {
            mContext = context;
            mActivity = (LiveInfoActivity) context;
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_live_interaction;
    }

    /**
     * Returns no presenter of its own; follow and like requests go through the activity's
     * presenter instead.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_author_info_relation, R.id.ll_author_info, R.id.tv_live_info_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_author_info:
                // Both author actions need the loaded live info; until it exists the click is
                // ignored.
                if (mActivity.mLiveInfo == null) return;
                // authorId is held as a string and converted with str2long before opening the
                // author page.
                mActivity.intoAuthor(DataFilteringUtils.str2long(mActivity.mLiveInfo.authorInfo.authorId));
                break;
            case R.id.iv_author_info_relation:
                if (mActivity.mLiveInfo == null) return;
                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    // Sends the toggled relation: relationType 1 sends 0, and any other value
                    // sends 1.
                    mActivity.getPresenter().followAuthor(DataFilteringUtils.str2long(mActivity.mLiveInfo.authorInfo.authorId), mActivity.mLiveInfo.authorInfo.relationType == 1 ? 0 : 1);
                }
                break;
            case R.id.tv_live_info_comment:
                // Opening the comment input is handed to the activity with no live-info or login
                // check here.
                mActivity.initComment();
                break;
        }
    }

    @Override
    protected void initView() {
        // With refresh disabled and a zero-height header, only load-more at the bottom of the list
        // starts paging from this screen.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new ArticleCommentAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(layout -> mActivity.loadData(mActivity.startPage));
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(layout -> mActivity.loadData(mActivity.startPage));
        // 上拉加载更多
        mAdapter.setOnLoadMoreListener(() -> mActivity.loadData(mActivity.pageNum), mRecyclerView);
        // Each handler reads the adapter's data at the given position, so that list must match
        // what is on screen.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The first avatar and name open the commenter's page; the second pair opens
                    // the user in the comment's replyBean.
                    case R.id.iv_comment_avatar_1:
                    case R.id.tv_comment_name_1:
                        mActivity.intoAuthor(mAdapter.getData().get(position).userId);
                        break;
                    case R.id.iv_comment_avatar_2:
                    case R.id.tv_comment_name_2:
                        mActivity.intoAuthor(mAdapter.getData().get(position).replyBean.userId);
                        break;
                    case R.id.tv_comment_like_num:
                        if (LoginManager.getLoginInfo() == null) {
                            goActivity(LoginActivity.class);
                        } else {
                            CommentBean bean = mAdapter.getData().get(position);
                            // Sends 1 when isUp is true and 0 when it is false, together with the
                            // comment id and the live channel.
                            mActivity.getPresenter().commentLike(bean.isUp ? 1 : 0, bean.commentId, mActivity.mLiveInfo.liveChannel);
                        }
                        break;
                    case R.id.iv_comment_reply:
                        mActivity.initReply(position);
                        break;
                    case R.id.iv_comment_report:
                        if (LoginManager.getLoginInfo() == null) {
                            goActivity(LoginActivity.class);
                        } else {
                            // Passes 2 and the comment id as a string, and shows the dialog on the
                            // child fragment manager under the tag live_report.
                            ReportFragment.newInstance(2, mAdapter.getData().get(position).commentId + "").show(getChildFragmentManager(), "live_report");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Receives one page of comments, the total comment count and the page number that was
     * requested.
     */
    public void loadCommentSuccess(List<CommentBean> list, long mCommentNum, int pageNum) {
        // Both indicators are closed at once, whichever of them started the request.
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // For the first page: update the total, drop old comments and set pageNum to startPage, so
        // the increment at the end leaves it at startPage + 1.
        if (pageNum == mActivity.startPage) {
            mActivity.mCommentNum = mCommentNum;
            liveCommentTotalTv.setText("(" + UIUtils.getPvNum(mActivity.mCommentNum) + ")");
            mAdapter.getData().clear();
            mActivity.pageNum = pageNum;
        }
        // If nothing is shown and nothing arrived, the header is hidden, paging ends with its
        // footer hidden (true), and the empty-comment view fills the list.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(list)) {
            liveCommentTitleLayout.setVisibility(View.GONE);
            mAdapter.loadMoreEnd(true);
            View view = getLayoutInflater().inflate(R.layout.layout_comment_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(view);
        } else if (UIUtils.listIsEmpty(list)) {
            liveCommentTitleLayout.setVisibility(View.VISIBLE);
            mAdapter.loadMoreEnd(false);
        } else {
            liveCommentTitleLayout.setVisibility(View.VISIBLE);
            mAdapter.addData(list);
            // Fewer than 10 items is treated as the last page. For example, 7 items end paging,
            // while 10 allow another request.
            if (list.size() < 10) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        // Runs after every success, even for an empty page. Starting from startPage, each
        // successful call raises the page that the next load-more asks for by one.
        mActivity.pageNum++;
    }

    public void loadCommentFail() {
        // Only the load-more indicator is closed here.
        mRefreshLayout.finishLoadMore(0);
        // When no comment is shown, an error view replaces the list. Because pageNum is reset to
        // startPage below, tapping that view retries the first page.
        if (mAdapter.getData().isEmpty()) {
            View view = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            view.setOnClickListener(view12 -> {
                mActivity.loadData(mActivity.pageNum);
                // Reports the tap to the SensorsData analytics SDK as a view click.
                SensorsDataAutoTrackHelper.trackViewOnClick(view12);
            });
            mAdapter.setEmptyView(view);
            mActivity.pageNum = mActivity.startPage;
        } else {
            // With comments already shown, the footer turns to its failed state and pageNum is
            // left unchanged, so a retry asks for the same page.
            mAdapter.loadMoreFail();
        }
    }
}
