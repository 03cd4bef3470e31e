/*
 * Shows a paged, pull-to-refresh list of followed accounts: the signed-in user's own, or another
 * account's when the intent carries a media id, type and name. initView reads the extras and
 * builds the list, initData starts the first refresh, and the refresh and load-more listeners call
 * loadData, which hands the request to MyFollowPresenter. The presenter answers through the
 * MyFollowView callbacks, which replace or extend the adapter's rows and move pageNum forward.
 * Tapping a row's relation button follows or unfollows through the presenter, and each success is
 * broadcast on EventBus; a successful SendBalckEvent reloads from the first page.
 */
package ai.talbevan.haike.ui.myfollow;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.event.SendBalckEvent;
import ai.talbevan.haike.ui.common.SelectAttationDialog;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.bar.MyBar;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFollowActivity extends BaseActivity<MyFollowPresenter> implements MyFollowView {

    protected String mediaId;
    protected String mediaType;
    protected String mediaName;

    /**
     * First page number; a response for this page replaces the list instead of extending it.
     */
    protected int startPage = 1;

    /**
     * Next page to request on load more; loadData stores it, and each successful response advances
     * it by one.
     */
    private int pageNum;
    /**
     * Search keyword sent with every request and handed to the adapter for name highlighting.
     */
    protected String keyWord = "";
    @BindView(R.id.rl_follow)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_follow)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    TextView tv_title;


    protected MyFollowAdapter mAdapter;
    public final static String FOLLOW_MEDIA_ID = "follow_media_id";
    public final static String FOLLOW_MEDIA_TYPE = "follow_media_type";
    public final static String FOLLOW_MEDIA_NAME = "follow_media_name";

    @Override
    protected MyFollowPresenter createPresenter() {
        return new MyFollowPresenter();
    }

    @Override
    protected void preLoad() {
        MyBar.setStatusBarLightMode(MyFollowActivity.this, Color.parseColor("#F7F7F7"));
    }


    @OnClick(R.id.ic_follow_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The guard is needed because EventBus rejects registering the same subscriber twice;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These header labels are static fields, so they apply to every ClassicsHeader created
        // later in the process and must be set before the header below is built.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以推荐";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "推荐完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "推荐失败";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";
        // Any extra may be absent and stay null; a null mediaType makes loadData send neither id.
        mediaId = getIntent().getStringExtra(FOLLOW_MEDIA_ID);
        mediaType = getIntent().getStringExtra(FOLLOW_MEDIA_TYPE);
        mediaName = getIntent().getStringExtra(FOLLOW_MEDIA_NAME);
        if (!TextUtils.isEmpty(mediaName)) {
            tv_title.setText("ta的关注");
        }
        mRefreshLayout.finishRefresh(true);
        // Zero rebound and finish durations make the header snap back without animation.
        mRefreshLayout.setReboundDuration(0);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setFinishDuration(0));
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // The adapter starts with no data; rows arrive through loadMyFollowSuccess.
        mAdapter = new MyFollowAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // Runs before any row is bound, since the adapter's visibility mode decides which row
        // views show; a subclass can override it to choose another mode.
        setVisibleFollow();
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void setVisibleFollow() {
        mAdapter.setVisibleFollow(MyFollowAdapter.IS_FOLLOW);
    }


    @Override
    protected void setListener() {
        // Pull-to-refresh always asks for startPage, while load more asks for pageNum, the next
        // page recorded by the last success.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(keyWord, startPage));
        mAdapter.setOnLoadMoreListener(() -> loadData(keyWord, pageNum), mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_follow_relation:
                    // With no logged-in user the tap opens login; a row carrying the user's own
                    // media id does nothing.
                    if (MyInfoManager.getUserInfo() == null) {
                        goActivity(LoginActivity.class);
                    } else if (MyInfoManager.getUserInfo() == null || !MyInfoManager.getUserInfo().getMediaId().equals(mAdapter.getData().get(position).getMediaId())) {
                        // Follow types "1" and "2" need confirmation in a dialog before the
                        // request; any other value sends the follow request at once.
                        String followType = mAdapter.getData().get(position).getFollowType();
                        if ("1".equals(followType) || "2".equals(followType)) {
                            showFollowDialog(position);
                        } else {
                            mPresenter.followAuthor(mAdapter.getData().get(position));
                        }
                    }
                    break;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> intoAuthor(mAdapter.getData().get(position)));

    }


    @Override
    protected void initData() {
        // The first load comes from autoRefresh, which fires the refresh listener registered in
        // setListener.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Maps the viewed account onto the request: a "pgc" type sends mediaId as the presenter's
     * pgcId argument, "ugc" sends it as its mediaId argument, and any other or missing type sends
     * both as null. The arguments are stored first so load more and retries reuse them.
     */
    protected void loadData(String keyWord, int pageNum) {
        this.keyWord = keyWord;
        this.pageNum = pageNum;
        String updateId = null;
        String delMediaId = null;
        if ("pgc".equals(mediaType)) {
            delMediaId = mediaId;
        } else if ("ugc".equals(mediaType)) {
            updateId = mediaId;
        }
        mPresenter.loadMyFollow(updateId, delMediaId, pageNum, keyWord);
    }

    private void showFollowDialog(int position) {
        String name = mAdapter.getData().get(position).getName();
        // Confirming sends the same followAuthor request as a direct tap, looking the item up by
        // position again at confirm time.
        SelectAttationDialog.newInstance("确定不再关注此人了吗？", "取消", "不再关注", null,
                () -> mPresenter.followAuthor(mAdapter.getData().get(position))).show(getSupportFragmentManager(), "my_follow");
    }

    private void intoAuthor(SearchHaikeHaoBean article) {
        JumpUtils.intoPersonPage(this, article.getMediaId(), article.getMediaId(), article.getMediaType());
    }


    @Subscribe
    public void refreshBlackName(SendBalckEvent event) {
        // A failed event leaves the list as it is; a successful one restarts from startPage.
        if (event.isSuccess) {
            pageNum = startPage;
            loadData(keyWord, pageNum);
        }
    }

    /**
     * oPageNum is the page the request asked for; for example a refresh for page 1 clears the old
     * rows here, adds the new ones and leaves pageNum at 2 for the next load more.
     */
    @Override
    public void loadMyFollowSuccess(final List<SearchHaikeHaoBean> data, int oPageNum) {
        mAdapter.setKeyWord(keyWord);
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        if (oPageNum == startPage) {
            mAdapter.getData().clear();
            pageNum = oPageNum;
        }
        // Three outcomes: no rows at all shows the empty view, an empty page ends load more with
        // the footer kept, and a non-empty page is appended.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(true);
            EmptyUtil.setEmpty(this, 2, mRecyclerView, mAdapter);
        } else if (UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(data);
            // Fewer than 10 rows counts as the last page; a final page of exactly 10 keeps load
            // more open, so one more request returning nothing is needed to end it.
            if (data.size() < 10) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        // Runs for every outcome, including empty pages.
        pageNum++;
    }

    @Override
    public void loadMyFollowFail(boolean isTimeOut) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With no rows the empty view shows type 1 for a timeout and 2 otherwise, and a tap
        // retries; pageNum is reset below before any tap can happen, so the retry reads startPage
        // at click time. With rows present, loadMoreFail offers a retry in the footer instead.
        if (mAdapter.getData().isEmpty()) {
            int type = isTimeOut ? 1 : 2;
            EmptyUtil.setEmpty(this, type, mRecyclerView, mAdapter).setOnClickListener(v -> {
                loadData(keyWord, pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void followSuccess(SearchHaikeHaoBean userBean, String followType) {
        // The bean is changed in place and the whole list redrawn so the row's button reflects the
        // server-returned type; the event lets other screens update the same relationship.
        userBean.setFollowType(followType);
        mAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new RefreshRelationEvent(userBean.getMediaId(), userBean.getMediaId(), userBean.getMediaType(), followType));
        // Types "1" and "2" pick the follow-success message, any other type the unfollow-success
        // one.
        UIUtils.showToast("1".equals(followType) || "2".equals(followType) ? "关注成功" : "取消关注成功");
    }

    @Override
    public void followFail(String authorId, int oldRelationType) {
        // oldRelationType is the follow type before the request; 0 picks the follow-failed
        // message, any other value the unfollow-failed one.
        UIUtils.showToast(oldRelationType == 0 ? "关注失败" : "取消关注失败");
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_my_follow;
    }

}
