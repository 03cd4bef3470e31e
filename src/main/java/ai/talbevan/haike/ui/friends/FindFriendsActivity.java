/*
 * Shows a paged list of recommended users or, once a keyword is typed, user search results, and
 * lets the user follow or unfollow rows, open a profile or open the contacts screen. initView
 * builds the adapter, initData asks for the first page, and setListener wires refresh, load-more,
 * row clicks and the search box, all of which request data through loadData and
 * FindFriendsPresenter. The presenter answers through the FindFriendsView callbacks:
 * loadFriendsSuccess merges pages and, with no keyword, puts a contacts entry at index 0.
 * followSuccess updates the row and posts a RefreshRelationEvent, which refreshRelation also
 * receives from other screens. currentPage and keyWord carry state between these steps.
 */
package ai.talbevan.haike.ui.friends;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.ui.common.SelectAttationDialog;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.myfollow.MyFollowAdapter;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 邀请好友
 */
public class FindFriendsActivity extends BaseActivity<FindFriendsPresenter> implements FindFriendsView {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.rl_follow)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_follow)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText et_search;


    /**
     * Created with no data in initView; every list change below goes through its data list.
     */
    protected MyFollowAdapter mAdapter;
    private int startPage = 1;
    /**
     * Page of the pending or next request: loadData sets it and loadFriendsSuccess increments it
     * after merging, so after page 1 arrives it holds 2 and load-more asks for page 2.
     */
    private int currentPage;
    /**
     * Raw, untrimmed search text; when empty the list is in recommendation mode and index 0 holds
     * the contacts entry.
     */
    private String keyWord = "";

    @Override
    protected FindFriendsPresenter createPresenter() {
        return new FindFriendsPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Guards against registering twice, which EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout.setEnableRefresh(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new MyFollowAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setVisibleFollow(10002);
        mRecyclerView.setAdapter(mAdapter);

    }

    @OnClick({R.id.ic_follow_back, R.id.tv_cancle,R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_follow_back:
                finish();
                break;
            case R.id.iv_close:
                // Clearing the text fires afterTextChanged, which hides both icons and reloads
                // page 1 with an empty keyword.
                et_search.setText("");
                break;
            case R.id.tv_cancle:
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected int getRootView() {
        return R.layout.activity_friends;
    }

    @Override
    protected void initData() {
        loadData("", startPage);
    }

    /**
     * Records the page before the request so loadFriendsSuccess can tell a first page from a later
     * one; page size 10 matches the last-page test there.
     */
    protected void loadData(String keyWord, int page) {
        currentPage = page;
        mPresenter.randomCommendList(keyWord, 1, page, 10);
    }

    /**
     * On API 23 and later, asks for READ_CONTACTS with request code 100 when it is missing and
     * returns false, so the contacts screen opens later from onRequestPermissionsResult; on older
     * versions it returns true.
     */
    private boolean hasPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_CONTACTS);
            }
            if (permissions.size() != 0) {
                PermissionUtils.requestPermissions(this,
                        permissions.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, so the screen opens once the contacts permission is
        // granted.
        if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        //申请通讯录
        goActivity(ContacsActivity.class);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(keyWord.trim(),startPage));
        // currentPage already points past the last loaded page, so this fetches the next one with
        // the trimmed keyword.
        mAdapter.setOnLoadMoreListener(() -> loadData(keyWord.trim(), currentPage), mRecyclerView);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rl_jump_contacs:
                    // A user who is not logged in is sent to login first.
                    if (MyInfoManager.getUserInfo() == null) {
                        goActivity(LoginActivity.class);
                    } else if (hasPermission()) {
                        goActivity(ContacsActivity.class);
                    }
                    break;
                case R.id.iv_follow_relation:
                    if (MyInfoManager.getUserInfo() == null) {
                        goActivity(LoginActivity.class);
                    } else if (MyInfoManager.getUserInfo() != null && MyInfoManager.getUserInfo().getMediaId().equals(mAdapter.getData().get(position).getMediaId())) {
                        return;
                    } else {
                        String followType = mAdapter.getData().get(position).getFollowType();
                        // Follow types "1" and "2" count as already followed, so a confirmation
                        // dialog comes before unfollowing; any other value follows at once.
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

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                //搜素
                if (TextUtils.isEmpty(s.toString())) {
                    // The clear and cancel controls show only while the box holds text.
                    iv_close.setVisibility(View.GONE);
                    tv_cancle.setVisibility(View.GONE);
                } else {
                    iv_close.setVisibility(View.VISIBLE);
                    tv_cancle.setVisibility(View.VISIBLE);
                }
                // Stored untrimmed: with only spaces typed, loadData sends an empty keyword so the
                // presenter returns recommendations, yet keyWord is not empty, so no contacts
                // entry is inserted.
                keyWord = s.toString();
                // Each edit starts a fresh first-page request.
                loadData(s.toString().trim(), startPage);
            }
        });
    }

    @Override
    public void loadFriendsSuccess(final List<SearchHaikeHaoBean> datas) {
        mAdapter.setKeyWord(keyWord);
        // Both indicators stop at once because this response ends whichever load started it.
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A first-page response replaces the list instead of appending.
        if (currentPage == startPage) {
            mAdapter.getData().clear();
        }
        // No old rows and no new ones: load-more is closed, the empty view is shown and the
        // keyboard hidden.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(datas)) {
            mAdapter.loadMoreEnd(true);
            EmptyUtil.setEmpty(this, 2, mRecyclerView, mAdapter);
            UIUtils.hideKeyboard(et_search);
        } else if (UIUtils.listIsEmpty(datas)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(datas);
            // A page shorter than the page size of 10 is the last: 7 rows end loading, while 10
            // rows leave load-more open.
            if (datas.size() < 10) {
                mAdapter.loadMoreEnd(false);
            } else if (datas.size() < 10) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        // 无搜索词时在首位插入通讯录入口
        if (TextUtils.isEmpty(keyWord)){
            // The placeholder carries only the friends flag; checking index 0 keeps later pages
            // from inserting a second entry.
            if (!mAdapter.getData().isEmpty() && !mAdapter.getData().get(0).isFriends()){
                SearchHaikeHaoBean friendBean=new SearchHaikeHaoBean();
                friendBean.setFriends(true);
                mAdapter.addData(0,friendBean);
            }
        }
        currentPage++;
    }

    @Override
    public void loadFriendsFail(boolean isNetError) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With nothing shown, the full-screen empty view gets a tap-to-retry; the listener reads
        // currentPage only when tapped, after it has been reset to startPage, so it reloads page
        // 1. With rows shown, load-more shows its failed state instead.
        if(mAdapter.getData().isEmpty()){
            View view = EmptyUtil.setEmpty(this, isNetError ? 1 : 2, mRecyclerView, mAdapter);
            view.setOnClickListener(v -> {
                loadData(keyWord.trim(), currentPage);
            });
            currentPage = startPage;
        }else{
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void followSuccess(SearchHaikeHaoBean searchUserBean, String followType) {
        // 关注成功或者取消关注成功后刷新本页关注状态
        refreshRelation(new RefreshRelationEvent(searchUserBean.getMediaId(), searchUserBean.getMediaId(), searchUserBean.getMediaType(), followType));
        // 关注成功或者取消关注成功通知其他页面刷新
        EventBus.getDefault().post(new RefreshRelationEvent(searchUserBean.getMediaId(), searchUserBean.getMediaId(), searchUserBean.getMediaType(), followType));
        // followType is the server's new relation; "1" or "2" means the user now follows.
        if ("1".equals(followType) || "2".equals(followType)) {
            UIUtils.showToast("关注成功");
        } else {
            UIUtils.showToast("取消关注成功");
        }
    }

    @Override
    public void followFail(String authorId, String oldRelationType) {
        // An old relation of "0" means the row was not followed, so the failed call was a follow.
        if ("0".equals(oldRelationType)) {
            UIUtils.showToast("关注失败");
        } else {
            UIUtils.showToast("取消关注失败");
        }
    }

    private void showFollowDialog(int position) {
        String name = mAdapter.getData().get(position).getName();
        // On confirm the callback reads the row at position again and passes it to followAuthor.
        SelectAttationDialog.newInstance("确定不再关注此人了吗？", "取消", "不再关注", null, () -> mPresenter.followAuthor(mAdapter.getData().get(position))).show(getSupportFragmentManager(), "my_follow");
    }

    /**
     * 跳转到作者详情
     */
    private void intoAuthor(SearchHaikeHaoBean article) {
        JumpUtils.intoPersonPage(this, article.getMediaId(), article.getMediaId(), article.getMediaType());
    }

    /**
     * Called by EventBus and directly from followSuccess. With no keyword the loop reads index i+1
     * to pass over the contacts entry at 0 and stops when i+1 reaches the size: for [entry, A, B],
     * i=0 reads A, i=1 reads B, i=2 stops. The first row matching mediaType and either id gets the
     * new relation type, then the whole list is redrawn.
     */
    @Subscribe
    public void refreshRelation(RefreshRelationEvent event) {
        SearchHaikeHaoBean message=null;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
             // 无搜索词时首项为通讯录入口, 需跳过
             if (TextUtils.isEmpty(keyWord)){
                 if (i + 1 >= mAdapter.getData().size()) {
                     break;
                 }
                 message = mAdapter.getData().get(i+1);
             }else {
                 message = mAdapter.getData().get(i);
             }

            if (event != null && message != null &&
                    event.mediaType.equals(message.getMediaType())
                    && (event.mediaId.equals(message.getMediaId()) || event.pgcId.equals(message.getMediaId()))) {
                message.setFollowType(event.relationType);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
