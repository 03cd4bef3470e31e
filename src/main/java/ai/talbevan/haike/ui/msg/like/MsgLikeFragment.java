/*
 * Shows like notifications page by page in a full-screen dialog. initData asks the presenter for
 * page 1, and results come back through loadLikeMsgSuccess or loadLikeMsgFail. Those handlers
 * reset or append the adapter data and advance the shared pageNum, which the load-more listener
 * reads for the next request. Clicking part of a row opens the liked content, topic, live room or
 * commodity, chosen by the row's source content type, or the liker's profile.
 */
package ai.talbevan.haike.ui.msg.like;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.bean.MessageCountBean;
import ai.talbevan.haike.bean.MessageLikeCountBean;
import ai.talbevan.haike.event.RedRefreshEvent;
import ai.talbevan.haike.ui.article.ArticleInfoActivity;
import ai.talbevan.haike.ui.commodity.CommodityActivity;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.ui.topicinfo.TopicInfoActivity;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public class MsgLikeFragment extends BaseDialogFragment<MsgLikePresenter> implements MsgLikeView {

    @BindView(R.id.ic_msg_like_back)
    ImageView icMsgLikeBack;
    @BindView(R.id.rl_msg_like)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_msg_like)
    RecyclerView mRecyclerView;

    private Context mContext;
    private MsgLikeAdapter mAdapter;
    /**
     * First page number; a result for this page replaces the list instead of appending to it.
     */
    private int startPage = 1;
    /**
     * Next page to request: it advances after each successful load and is reset to startPage after
     * a failure while the list is empty.
     */
    private int pageNum;

    /**
     * The activity is kept as the context for the layout manager, and it is set only through this
     * factory.
     */
    public static MsgLikeFragment newInstance(FragmentActivity activity) {
        MsgLikeFragment msgLikeFragment = new MsgLikeFragment();
        msgLikeFragment.mContext = activity;
        return msgLikeFragment;
    }

    @OnClick({R.id.ic_msg_like_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ic_msg_like_back) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent background and MATCH_PARENT size make the dialog cover the whole screen
        // without the default frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        // Window.requestFeature only takes effect before the window's content is set, which is why
        // this call sits in preLoad rather than initView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected MsgLikePresenter createPresenter() {
        return new MsgLikePresenter();
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is turned off and its header hidden, so paging relies on the adapter's
        // load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // The adapter starts with no data; rows arrive through addData in loadLikeMsgSuccess.
        mAdapter = new MsgLikeAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        // When the list scrolls to its end, the page held in pageNum is requested, for example
        // page 2 after the first page has loaded.
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MessageLikeCountBean bean = mAdapter.getData().get(position);
            if (bean == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.ll_msg_like_article:
                case R.id.ll_msg_like_comment:
                    // isNotNull guards the getSourceContentType() calls below, which would throw
                    // on a null type.
                    if (!isNotNull(position)) {
                        return;
                    }
                    // CT003, CT008 and CT012 go through intoArticleInfo, CT017 opens the live room
                    // and CT006 opens the topic screen; other types do nothing.
                    if (bean.getSourceContentType().equals("CT003") || bean.getSourceContentType().equals("CT008") || bean.getSourceContentType().equals("CT012")) {
                        intoArticleInfo(bean);
                    } else if (bean.getSourceContentType().equals("CT017")) {
                        intoLiveInfo(bean);
                    } else if (bean.getSourceContentType().equals("CT006")) {
                        intoTopicInfo(bean);
                    }
                    break;
                case R.id.ll_msg_like_img_txt:
                    if (!isNotNull(position)) {
                        return;
                    }
                    if (bean.getSourceContentType().equals("CT006")) {
                        Intent intent = new Intent(mActivity, TopicInfoActivity.class);
                        // The source content code must be a numeric string, because the topic
                        // screen receives it as a long.
                        intent.putExtra("topic_info", Long.parseLong(bean.getSourceContentCode()));
                        startActivity(intent);
                    }
                    break;
                case R.id.iv_msg_like_avatar_1:
                case R.id.tv_msg_like_name_1:
                    MessageLikeCountBean icountBean = mAdapter.getData().get(position);
                    if (icountBean == null) {
                        return;
                    }
                    // The media id, pgc id and media type are all passed on, and JumpUtils
                    // receives all three to open the profile.
                    intoAuthor(bean.getFromMediaId(), bean.getFromPgcId(), bean.getFromMediaType());
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * sourceContentType不为null
     */
    private boolean isNotNull(int position) {
        // Returns true only for a non-empty list whose item at this position has a content type;
        // callers return early when it is false.
        return mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0 && mAdapter.getData().get(position).getSourceContentType() != null;
    }

    /**
     * Sets pageNum to startPage before requesting it, so the pageNum++ in the success handler
     * makes the first load-more ask for page 2.
     */
    @Override
    protected void initData() {
        mPresenter.getNewLikeMsg();
        pageNum = startPage;
        loadData(pageNum);
    }

    private void loadData(int pageNum) {
        mPresenter.loadLikeMsg(pageNum);
    }

    /**
     * 进入作者主页
     */
    private void intoAuthor(String fromMediaId, String fromPgcId, String fromMediaType) {
        JumpUtils.intoPersonPage(mActivity, fromMediaId, fromPgcId, fromMediaType);
    }

    /**
     * CT012 opens the commodity screen with the content code as skuNo; every other type opens the
     * article screen with its type and code.
     */
    private void intoArticleInfo(MessageCountBean article) {
        if (article != null) {
            if (article.getSourceContentType().equals("CT012")) {
                Intent intent = new Intent(mActivity, CommodityActivity.class);
                intent.putExtra("skuNo", StrUtils.setStrText(article.getSourceContentCode()));
                startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, ArticleInfoActivity.class);
                intent.putExtra("contentType", article.getSourceContentType());
                intent.putExtra("article_id", article.getSourceContentCode());
                startActivity(intent);
            }
        }
    }

    private void intoLiveInfo(MessageCountBean article) {
        Intent intent = new Intent(mActivity, LiveRoomActivity.class);
        intent.putExtra("contentCode", article.getSourceContentCode());
        intent.putExtra("contentType", article.getSourceContentType());
        startActivity(intent);
    }

    private void intoTopicInfo(MessageCountBean article) {
        Intent intent = new Intent(mActivity, TopicInfoActivity.class);
        intent.putExtra("topic_info", Long.parseLong(article.getSourceContentCode()));
        startActivity(intent);
    }

    @Override
    public void getNewLikeMsgSuccess() {
        // Posts a RedRefreshEvent of type TYPE_LIKE with false to the default EventBus for its
        // subscribers.
        EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_LIKE, false));
    }

    @Override
    public void loadLikeMsgSuccess(List<MessageLikeCountBean> list, int oPageNum) {
        // A zero delay stops both the refresh and the load-more indicators at once, whichever one
        // started the request.
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A first-page result clears the old rows, so reloading page 1 does not duplicate them.
        if (oPageNum == startPage) {
            mAdapter.getData().clear();
            pageNum = oPageNum;
        }
        // If nothing was loaded before and nothing new arrives, the empty view is shown and
        // load-more ends with its footer hidden; an empty page after earlier rows ends load-more
        // with the end footer shown.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(true);
            EmptyUtil.setEmpty(getActivity(), 2, mRecyclerView, mAdapter);
        } else if (UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(list);
            // A page of fewer than 10 items is treated as the last one: 7 rows end paging, while
            // exactly 10 allow another request.
            if (list.size() < 10) {
                mAdapter.loadMoreEnd(false);
            } else
                mAdapter.loadMoreComplete();
        }
        // Worked example: when page 1 arrives, pageNum is set to 1 and then becomes 2, so the next
        // load-more asks for page 2 and leaves pageNum at 3.
        pageNum++;
    }

    @Override
    public void loadLikeMsgFail(boolean timeOut) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With no rows on screen, the failure shows an empty view (type 1 for a timeout, 2
        // otherwise); when rows are present, only the load-more footer reports the failure.
        if (mAdapter.getData().isEmpty()) {
            EmptyUtil.setEmpty(getActivity(), timeOut ? 1 : 2, mRecyclerView, mAdapter).setOnClickListener(view -> {
                // Runs on click, after pageNum has been reset to startPage below, so the retry
                // requests page 1.
                loadData(pageNum);
                // Records the click with the Sensors Data analytics SDK.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void loadSkuNoSucc(String skuNo) {
        Intent intent = new Intent(mActivity, CommodityActivity.class);
        intent.putExtra("skuNo", skuNo);
        startActivity(intent);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_msg_like;
    }
}
