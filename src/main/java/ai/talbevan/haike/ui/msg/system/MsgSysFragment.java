/*
 * Shows a full-screen dialog listing system messages page by page. initData records a timestamp
 * when getFirstProtocol is true, posts a RedRefreshEvent and requests the first page through
 * MsgSysPresenter. Load-more requests pageNum, and the results return through loadSysMsgSuccess or
 * loadSysMsgFail, which keep pageNum pointing at the next page. Tapping the content of a
 * "T_binding_001" message opens AuthorizedInviteActivity with the sender details, and tapping an
 * "R_sub_CT017" message opens LiveRoomActivity.
 */
package ai.talbevan.haike.ui.msg.system;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.bean.MessageSystemCountBean;
import ai.talbevan.haike.event.RedRefreshEvent;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.ui.my.AuthorizedInviteActivity;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.PrefManager;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgSysFragment extends BaseDialogFragment<MsgSysPresenter> implements MsgSysView {

    @BindView(R.id.ic_msg_sys_back)
    ImageView icFeedbackBack;
    @BindView(R.id.rl_msg_system)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_msg_system)
    RecyclerView mRecyclerView;

    private MsgSysAdapter mAdapter;
    /**
     * Next page to request; it is advanced after each successful load and reset to startPage when
     * a load fails on an empty list.
     */
    private int pageNum;
    private int startPage = 1;
    /**
     * Context supplied by newInstance; initView falls back to the host activity when it is null.
     */
    private Context mContext;

    public static MsgSysFragment newInstance(FragmentActivity mContext) {
        MsgSysFragment fragment = new MsgSysFragment();
        fragment.mContext = mContext;
        return fragment;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_msg_sys;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected MsgSysPresenter createPresenter() {
        return new MsgSysPresenter();
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is turned off and the header has zero height, so the user's scrolling
        // only triggers load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        if (mContext == null) {
            mContext = getActivity();
        }
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new MsgSysAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        // Load-more asks for pageNum, which the previous success has already moved past the last
        // page received.
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MessageSystemCountBean bean = mAdapter.getData().get(position);
            if (bean == null){
                return;
            }
            if (view.getId() == R.id.tv_msg_sys_content) {
                // Calling equals on getTemplateCode() requires a non-null template code; messages
                // matching neither code do nothing on tap.
                if (bean.getTemplateCode().equals("T_binding_001")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fromUserName",bean.getFromUserName());
                    bundle.putString("fromPgcName",bean.getFromPgcName());
                    bundle.putLong("sendTime",bean.getSendTime());
                    bundle.putString("fromPgcId",bean.getFromPgcId());
                    Intent intent = new Intent(getActivity(), AuthorizedInviteActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else if (bean.getTemplateCode().equals("R_sub_CT017")){  // 进入直播间
                    Intent intent = new Intent(mContext, LiveRoomActivity.class);
                    intent.putExtra("contentCode", bean.getSourceContentCode());
                    intent.putExtra("contentType", bean.getSourceContentType());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.ic_msg_sys_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_msg_sys_back:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // The current time is stored under "last_time" only when getFirstProtocol returns true;
        // the event is posted either way.
        if (new PrefManager(AppManager.getContext()).getFirstProtocol()){
            SPUtils.getInstance("last_time").put("last_time",System.currentTimeMillis());
        }
        EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_SYS,false));

        pageNum = startPage;
        loadData(pageNum);
    }

    private void loadData(int pageNum) {
        mPresenter.loadSysMsg(pageNum);
    }

    @Override
    public void loadSysMsgSuccess(List<MessageSystemCountBean> data, int oPageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A result for the first page clears the list first, so reloading replaces the rows
        // instead of appending to them.
        if (oPageNum == startPage) {
            mAdapter.getData().clear();
            pageNum = oPageNum;
        }
        // When there are no rows and the page brought none, load-more is ended with its footer
        // hidden and the empty view of type 2 is shown.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(true);
            EmptyUtil.setEmpty(getActivity(), 2, mRecyclerView, mAdapter);
        } else {
            if (UIUtils.listIsEmpty(data)){
                mAdapter.loadMoreEnd(false);
            }else {
                mAdapter.addData(data);
                // A page shorter than 10 items is taken as the last one. Example: page 3 returning
                // 7 items ends load-more, while a full page of 10 keeps it enabled.
                if (data.size() < 10) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }
        // Runs after every success, including an empty page. Example: page 1 with 10 items leaves
        // pageNum at 2 for the next load-more.
        pageNum++;
    }

    @Override
    public void loadSysMsgFail(boolean isTimeOut) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        if (mAdapter.getData().isEmpty()) {
            // The empty view is type 1 on timeout and type 2 otherwise. Its click handler reads
            // pageNum when clicked, and since pageNum is reset to startPage right after, a retry
            // reloads the first page.
            EmptyUtil.setEmpty(getActivity(), isTimeOut ? 1 : 2, mRecyclerView, mAdapter).setOnClickListener(view -> {
                loadData(pageNum);
            });
            pageNum = startPage;
        } else {
            // When rows are already shown, only the load-more footer switches to its failed state
            // and pageNum is left alone, so a retry asks for the same page.
            mAdapter.loadMoreFail();
        }

    }

}
