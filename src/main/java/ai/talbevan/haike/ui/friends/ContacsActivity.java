package ai.talbevan.haike.ui.friends;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.BookNameBean;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.ui.common.SelectAttationDialog;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.myfollow.MyFollowAdapter;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Friends from the phone's address book. The first time, the address book (name and number of
 * each contact) is sent to the server; then the contacts are listed page by page: members with a
 * follow button, others (follow type "17") with an invite button that writes them a text message.
 * Opened only after the contacts permission is granted.
 */
public class ContacsActivity extends BaseActivity<ContacsPresenter> implements ContacsView {

    /**
     * Follow type of a contact who is not a member.
     */
    private static final String NOT_MEMBER = "17";

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private MyFollowAdapter mAdapter;
    private final int startPage = 1;
    /**
     * The next page to ask for.
     */
    private int pageNum = startPage;
    private String inviteShortMsg = "";

    @Override
    protected ContacsPresenter createPresenter() {
        return new ContacsPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_contacs;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout = findViewById(R.id.rl_contacs);
        mRecyclerView = findViewById(R.id.rv_contacs);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new MyFollowAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setVisibleFollow(MyFollowAdapter.IS_CONTACS);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.ic_contacs_back).setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchHaikeHaoBean bean = mAdapter.getData().get(position);
            if (bean != null && !NOT_MEMBER.equals(bean.getFollowType())) {
                JumpUtils.intoPersonPage(this, bean.getMediaId(), bean.getMediaId(), bean.getMediaType());
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SearchHaikeHaoBean bean = mAdapter.getData().get(position);
            if (bean == null) {
                return;
            }
            if (view.getId() == R.id.tv_invit) {
                invite(bean);
            } else if (view.getId() == R.id.iv_follow_relation) {
                // Your own row does nothing.
                if (MyInfoManager.getUserInfo() != null && StrUtils.setString(bean.getMediaId()).equals(MyInfoManager.getUserInfo().getMediaId())) {
                    return;
                }
                if ("1".equals(bean.getFollowType()) || "2".equals(bean.getFollowType())) {
                    SelectAttationDialog.newInstance("确定不再关注此人了吗？", "取消", "不再关注", null,
                            () -> mPresenter.followAuthor(bean)).show(getSupportFragmentManager(), "contacs_follow");
                } else {
                    mPresenter.followAuthor(bean);
                }
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        mPresenter.didUploadMobile();
    }

    private void loadData(int page) {
        mPresenter.loadContacs(page);
    }

    /**
     * Opens the phone's messaging app with the invitation text, addressed to the contact.
     */
    private void invite(SearchHaikeHaoBean bean) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + StrUtils.setString(bean.getMobile())));
        intent.putExtra("sms_body", inviteShortMsg);
        try {
            startActivity(intent);
        } catch (Exception e) {
            UIUtils.showToast("无法发送短信");
        }
    }

    @Override
    public void uploadState(boolean alreadyUpload, String inviteShortMsg) {
        this.inviteShortMsg = inviteShortMsg;
        if (alreadyUpload) {
            dismissLoading();
            loadData(startPage);
        } else {
            new ReadContactsTask().execute();
        }
    }

    @Override
    public void uploadSuccess() {
        dismissLoading();
        loadData(startPage);
    }

    @Override
    public void uploadFail() {
        dismissLoading();
        // What the server already knows is still listed.
        loadData(startPage);
    }

    @Override
    public void loadContacsSuccess(List<SearchHaikeHaoBean> list, int page) {
        mRefreshLayout.finishRefresh(0);
        if (page == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(true);
            EmptyUtil.setEmpty(this, 2, mRecyclerView, mAdapter);
        } else if (UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(list);
            if (list.size() < 10) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        pageNum = page + 1;
    }

    @Override
    public void loadContacsFail(boolean isTimeOut) {
        mRefreshLayout.finishRefresh(0);
        if (mAdapter.getData().isEmpty()) {
            pageNum = startPage;
            EmptyUtil.setEmpty(this, isTimeOut ? 1 : 2, mRecyclerView, mAdapter)
                    .setOnClickListener(v -> loadData(startPage));
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void followSuccess(SearchHaikeHaoBean bean, String followType) {
        RefreshRelationEvent event = new RefreshRelationEvent(bean.getMediaId(), bean.getMediaId(), bean.getMediaType(), followType);
        refreshRelation(event);
        EventBus.getDefault().post(event);
        UIUtils.showToast("1".equals(followType) || "2".equals(followType) ? "关注成功" : "取消关注成功");
    }

    @Override
    public void followFail(String mediaId, String oldFollowType) {
        UIUtils.showToast("0".equals(oldFollowType) || "3".equals(oldFollowType) ? "关注失败" : "取消关注失败");
    }

    /**
     * Keeps the follow buttons in step with follow changes made here or on other screens.
     */
    @Subscribe
    public void refreshRelation(RefreshRelationEvent event) {
        if (event == null) {
            return;
        }
        for (SearchHaikeHaoBean bean : mAdapter.getData()) {
            if (StrUtils.setString(event.mediaType).equals(bean.getMediaType())
                    && (StrUtils.setString(event.mediaId).equals(bean.getMediaId()) || StrUtils.setString(event.pgcId).equals(bean.getMediaId()))) {
                bean.setFollowType(event.relationType);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reads name and number of every contact off the main thread, then sends them. A number is sent
     * once, with the first name it was found under; spaces and dashes are dropped.
     */
    private class ReadContactsTask extends AsyncTask<Void, Void, List<BookNameBean>> {
        @Override
        protected List<BookNameBean> doInBackground(Void... voids) {
            Map<String, String> contacts = new LinkedHashMap<>();
            ContentResolver resolver = getContentResolver();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            Cursor cursor = null;
            try {
                cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String number = cursor.getString(1);
                    if (TextUtils.isEmpty(number)) {
                        continue;
                    }
                    number = number.replace(" ", "").replace("-", "");
                    if (!contacts.containsKey(number)) {
                        contacts.put(number, StrUtils.setString(name));
                    }
                }
            } catch (SecurityException e) {
                // Without the permission there is nothing to read.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            List<BookNameBean> list = new ArrayList<>();
            for (Map.Entry<String, String> entry : contacts.entrySet()) {
                BookNameBean bean = new BookNameBean();
                bean.setBook_name(entry.getValue());
                bean.setMobile(entry.getKey());
                list.add(bean);
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<BookNameBean> list) {
            if (isFinishing()) {
                return;
            }
            if (list.isEmpty()) {
                dismissLoading();
                loadData(startPage);
            } else {
                mPresenter.uploadContacs(list);
            }
        }
    }
}
