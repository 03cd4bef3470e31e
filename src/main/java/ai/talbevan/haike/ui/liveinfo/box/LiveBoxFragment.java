/*
 * Shows a live room's box feed in a RecyclerView fed from two sources: history pages requested
 * through LiveBoxPresenter with a minCreateTime cursor, and chat room messages that JMessageClient
 * delivers to onEventMainThread between preLoad's registration and onDestroyView's unregistration.
 * Pushed messages are parsed by dataFiltering and placed at the top, while a type -1 message
 * deletes an existing row instead. Reaching the list end triggers loadData, whose result comes
 * back through loadLiveBoxHistorySuccess or loadLiveBoxHistoryFail; a page fetched with cursor 0
 * first removes matching rows already added from pushes.
 */
package ai.talbevan.haike.ui.liveinfo.box;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.LiveBoxBean;
import ai.talbevan.haike.ui.liveinfo.LiveInfoActivity;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.Message;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveBoxFragment extends BaseFragment<LiveBoxPresenter> implements LiveBoxView{

    @BindView(R.id.rv_live_box)
    RecyclerView mRecyclerView;

    private LiveBoxAdapter mAdapter;
    private LiveInfoActivity mActivity;
    private Context mContext;

    /**
     * Paging cursor sent with each history request; 0 asks for the first page, and each successful
     * response replaces it with the server's minCreateTime, even when the page is empty.
     */
    private long minCreateTime;

    /**
     * Sets the host fields directly; onAttach assigns them again, which also covers instances the
     * system recreates without going through newInstance.
     */
    public static LiveBoxFragment newInstance(LiveInfoActivity context) {
        LiveBoxFragment liveFragment = new LiveBoxFragment();
        liveFragment.mContext = context;
        liveFragment.mActivity = context;
        return liveFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be a LiveInfoActivity or this cast throws; dataFiltering and loadData read
        // its initTime and mLiveInfo.
        mActivity = (LiveInfoActivity) context;
    }

    @Override
    protected void preLoad() {
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    protected LiveBoxPresenter createPresenter() {
        return new LiveBoxPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_live_box;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new LiveBoxAdapter(mActivity, null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // Uses mAdapter, so initView must already have run.
        mAdapter.setOnLoadMoreListener(() -> loadData(), mRecyclerView);
    }

    @Override
    protected void initData() {
        minCreateTime = 0;
    }

    @Override
    public void onDestroyView() {
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroyView();
    }

    public void onEventMainThread(ChatRoomMessageEvent event) {
        List<Message> messages = event.getMessages();
        List<LiveBoxBean> arrayList = new ArrayList<>();
        // Each kept message is inserted at index 0 of the batch, reversing it: messages a, b, c
        // become c, b, a, so the last message of the event ends up on top once the batch is added
        // at position 0.
        for(int i = 0; i < messages.size(); i++){
            LiveBoxBean liveBoxBean = dataFiltering(messages.get(i));
            if (liveBoxBean != null){
                arrayList.add(0, liveBoxBean);
            }
        }
        mAdapter.addData(0, arrayList);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(0);
    }

    public LiveBoxBean dataFiltering(Message message) {
        try {
            //数据解析
            LiveBoxBean liveBoxBean = new LiveBoxBean();
            liveBoxBean.type = message.getContent().getNumberExtra("type").intValue();
            // type -1 removes the already shown message with the given msg_id
            if (liveBoxBean.type == -1){
                liveBoxBean.id = message.getContent().getNumberExtra("msg_id").longValue();
                // Only the first row with a matching id is removed; breaking right after remove
                // keeps the for-each from throwing ConcurrentModificationException.
                for (LiveBoxBean mLiveBoxBean : mAdapter.getData()){
                    if (mLiveBoxBean.id == liveBoxBean.id){
                        mAdapter.getData().remove(mLiveBoxBean);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                return null;
            }
            liveBoxBean.publishTime = message.getContent().getNumberExtra("create_time").longValue();
            // Messages created before the activity's initTime are dropped, for example create_time
            // 999 against initTime 1000.
            if (liveBoxBean.publishTime < mActivity.initTime) {
                return null;
            }
            liveBoxBean.contentTxt = message.getContent().getStringExtra("text");
            liveBoxBean.contentImg = message.getContent().getStringExtra("img_url");

            liveBoxBean.authorId = message.getContent().getNumberExtra("media_id").longValue();
            liveBoxBean.authorAvatar = message.getContent().getStringExtra("icon_url");
            liveBoxBean.authorName = message.getContent().getStringExtra("user_name");
            liveBoxBean.authorType = message.getContent().getNumberExtra("user_type").intValue();

            // The server message id becomes the row id that later type -1 messages and first-page
            // deduplication compare against.
            liveBoxBean.id = message.getServerMessageId();

            return liveBoxBean;
        } catch (Exception e) {
            return null;
        }
    }

    public void loadData() {
        // Without mLiveInfo there is no liveId to request, so nothing is loaded and the load-more
        // state stays as it is.
        if (mActivity.mLiveInfo != null) {
            mPresenter.loadLiveBoxHistory(mActivity.mLiveInfo.liveId, minCreateTime);
        }
    }

    public void loadEmpty() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_live_room_empty_view, (ViewGroup)mRecyclerView.getParent(), false);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void loadLiveBoxHistorySuccess(List<LiveBoxBean> list, long minCreateTime, long oMinCreateTime) {
        // A cursor of 0 means this is the first page, so rows it also contains are removed
        // before appending; pushed rows not in the page stay.
        if (oMinCreateTime == 0){
            if (list != null) {
                for (LiveBoxBean bean : list) {
                    for (LiveBoxBean row : mAdapter.getData()) {
                        if (row.id == bean.id) {
                            mAdapter.getData().remove(row);
                            break;
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        this.minCreateTime = minCreateTime;
        // Nothing shown and nothing returned: paging ends with the footer hidden and the empty
        // layout appears. Rows shown but an empty page: paging ends with the footer visible.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(list)){
            mAdapter.loadMoreEnd(true);
            View emptyView = getLayoutInflater().inflate(R.layout.layout_live_room_empty_view, (ViewGroup)mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        }else if (UIUtils.listIsEmpty(list)){
            mAdapter.loadMoreEnd(false);
        }else {
            mAdapter.addData(list);
            // A page shorter than 10 rows counts as the last one; for example 7 rows are appended
            // and paging ends, while 10 rows leave load-more open.
            if (list.size() < 10){
                mAdapter.loadMoreEnd(false);
            }else {
                mAdapter.loadMoreComplete();
            }
        }

    }

    @Override
    public void loadLiveBoxHistoryFail() {
        // With no rows yet, the error layout replaces the list and a tap retries; the cursor goes
        // back to 0 so the retry asks for the first page. Otherwise the load-more footer shows its
        // failure state.
        if (mAdapter.getData().isEmpty()){
            View errorView = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup)mRecyclerView.getParent(), false);
            errorView.setOnClickListener(view -> {
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            mAdapter.setEmptyView(errorView);
            minCreateTime = 0;
        }else {
            mAdapter.loadMoreFail();
        }
    }
}
