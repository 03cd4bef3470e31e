/*
 * Shows a paged list of fans for one media account, passed in through intent extras, and lets the
 * user follow or unfollow each entry. initData requests the first page through the presenter.
 * loadFansSuccess and loadFansFail then update the adapter and the shared pageNum counter, which
 * the load-more listener and the retry view reuse. Follow taps go to the presenter, and
 * followSuccess updates this list and posts a RefreshRelationEvent on EventBus. The activity
 * registers with EventBus in initView and unregisters in onDestroy.
 */
package ai.talbevan.haike.ui.fans;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.ui.common.SelectAttationDialog;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.bar.MyBar;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FansActivity extends BaseActivity<FansPresenter> implements FansView {

    @BindView(R.id.rl_fans)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_fans)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private FansAdapter mAdapter;
    /**
     * First page index; a response for this page replaces the list instead of appending to it.
     */
    private int startPage = 1;

    private String mediaId;
    private String mediaType;
    private String mediaName;
    /**
     * Next page to request, advanced by one after each successful load and reset to startPage when
     * a load fails with nothing shown.
     */
    private int pageNum;

    public static final String FANS_MEDIA_ID = "fans_media_id";
    public static final String FANS_MEDIA_TYPE = "fans_media_type";
    public static final String FOLLOW_MEDIA_NAME = "follow_media_name";

    @Override
    protected FansPresenter createPresenter() {
        return new FansPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_fans;
    }

    @Override
    protected void preLoad() {
        MyBar.setStatusBarLightMode(this, 0xfff7f7f7);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mediaId = getIntent().getStringExtra(FANS_MEDIA_ID);
        mediaType = getIntent().getStringExtra(FANS_MEDIA_TYPE);
        mediaName = getIntent().getStringExtra(FOLLOW_MEDIA_NAME);
        // A non-empty name means another account's fans are listed, so the title text is replaced.
        if(!TextUtils.isEmpty(mediaName)){
            tv_title.setText("ta的粉丝");
        }
        // Pull-to-refresh is off and its header has no height, so new pages come only from the
        // adapter's load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // Starts with no data; rows arrive through addData in loadFansSuccess.
        mAdapter = new FansAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {
        // A refresh reloads from the first page, which clears the list on success.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(startPage);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // Passes the field, which loadFansSuccess has already advanced past the last loaded
            // page.
            loadData(pageNum);
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_follow_relation) {
                // Following needs a signed-in user, so without one the login screen opens instead.
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    SearchHaikeHaoBean bean = mAdapter.getData().get(position);
                    if (bean == null) {
                        return;
                    }
                    // Tapping the follow button on one's own row does nothing.
                    if (StrUtils.setString(bean.getMediaType()).equals(MyInfoManager.getUserInfo().getMediaType()) &&
                            bean.getMediaId().equals(MyInfoManager.getUserInfo().getMediaId())) {
                        return;
                    } else if ("1".equals(StrUtils.setString(bean.getFollowType())) ||
                            "2".equals(StrUtils.setString(bean.getFollowType()))) {
                        // Follow types "1" and "2" count as followed, the same values
                        // followSuccess treats as a follow, so a confirmation dialog comes before
                        // unfollowing; any other value follows at once.
                        showFollowDialog(position);
                    } else {
                        mPresenter.followAuthor(bean);
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            intoAuthor(mAdapter.getData().get(position));
        });
    }

    @Override
    protected void initData() {
        // Sets pageNum to the first page before the initial request.
        pageNum = startPage;
        loadData(pageNum);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.ic_perr_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * The parameter hides the field, so callers choose which page to send.
     */
    private void loadData(int pageNum) {
        mPresenter.loadFans(mediaId, mediaType, pageNum);
    }

    /**
     * 显示关注弹框
     */
    private void showFollowDialog(int position) {
        SearchHaikeHaoBean bean = mAdapter.getData().get(position);
        String hint = "确定不再关注此人了吗？";
        String name = bean.getName();
        // The confirm action reads the row again by position when pressed and passes it to
        // followAuthor.
        SelectAttationDialog.newInstance(hint, "取消", "不再关注", null, () -> {
            mPresenter.followAuthor(mAdapter.getData().get(position));
        }).show(getSupportFragmentManager(), "my_follow");
    }

    private void intoAuthor(SearchHaikeHaoBean article) {
        JumpUtils.intoPersonPage(this,article.getMediaId(),article.getMediaId(),article.getMediaType());
    }


    @Subscribe
    public void refreshRelation(RefreshRelationEvent event) {
        // Updates only the first row whose media type matches and whose media id equals the
        // event's mediaId or pgcId, then redraws the whole list.
        for (SearchHaikeHaoBean bean : mAdapter.getData()) {
            if (event == null) {
                break;
            }
            if (event.mediaType.equals(bean.getMediaType()) &&
                    (event.mediaId.equals(bean.getMediaId()) || event.pgcId.equals(bean.getMediaId()))) {
                bean.setFollowType(event.relationType);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFansSuccess(List<SearchHaikeHaoBean> data, int requestPageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A first-page response replaces the rows, so the old ones are cleared before the checks
        // below.
        if (requestPageNum == startPage) {
            mAdapter.getData().clear();
            pageNum = requestPageNum;
        }
        // No rows and no data: show empty view type 2. Data empty but rows present: end of list.
        // Otherwise append; fewer than 10 rows marks the last page, so 7 rows on page 3 ends
        // loading while 10 rows keeps load-more open.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(true);
            EmptyUtil.setEmpty(this, 2, mRecyclerView, mAdapter);
        } else if (UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(data);
            if (data.size() < 10) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        // Advanced even after an empty page, so the next request asks for the page after it.
        pageNum++;
    }

    @Override
    public void loadFansFail(boolean noNetwork) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With nothing shown, the empty view uses type 1 for no network and 2 otherwise, and
        // tapping it retries; with rows shown, the adapter shows its load-more failure instead.
        if (mAdapter.getData().isEmpty()) {
            EmptyUtil.setEmpty(this, noNetwork ? 1 : 2, mRecyclerView, mAdapter)
                    .setOnClickListener(v -> {
                        loadData(pageNum);
                    });
            // The retry listener reads the field only when tapped, so after this reset it requests
            // the first page.
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void followSuccess(SearchHaikeHaoBean userBean, String followType) {
        // Applies the change to this list at once, then posts the same event so other subscribed
        // screens update their rows too.
        refreshRelation(new RefreshRelationEvent(userBean.getMediaId(), userBean.getMediaId(),
                userBean.getMediaType(), followType));
        EventBus.getDefault().post(new RefreshRelationEvent(userBean.getMediaId(), userBean.getMediaId(),
                userBean.getMediaType(), followType));
        UIUtils.showToast("1".equals(followType) || "2".equals(followType) ? "关注成功" : "取消关注成功");
    }

    @Override
    public void followFail(String authorId, int oldRelationType) {
        // An old relation type of 0 means the failed call was a follow; any other value means an
        // unfollow.
        UIUtils.showToast(oldRelationType == 0 ? "关注失败" : "取消关注失败");
    }
}
