/*
 * Shows a paged list of quick comments in a dialog sized in onStart to full width and half the
 * screen height. initData asks the presenter for page 1, and the presenter answers through
 * getFlashListSucc or getFlashListFail, which end the refresh states and, on success, fold the
 * page into flashList, the very list the SplashItemAdapter was built over. Pull-to-refresh reloads
 * page 1 and load-more asks for the page after currentPage.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.interfacer.IAdapterListener;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.widget.LiveJzvdStd;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the quick comments of a live room, over the room's cover. Picking one hands
 * the FlashBean to the listener set with setOnItemClick and closes the sheet; the room then sends it
 * to the chat.
 */
public class FlashDialogFragment extends BaseDialogFragment<FlashListPresenter> implements FlashListView {

    private RecyclerView rvFlash;
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView ivCover;

    private SplashItemAdapter mAdapter;
    private List<FlashBean> flashList = new ArrayList<>();
    /**
     * Last page loaded successfully; it only moves in getFlashListSucc, so a failed load-more asks
     * for the same page again next time.
     */
    private int currentPage = 1;

    private String coverUrl;
    private String liveId;
    private String flashCommentType;
    /**
     * May stay null; a pick then only closes the sheet.
     */
    private IAdapterListener onItemClick;

    /**
     * The sheet only covers the lower half of the screen: the room's players (horizontal and
     * vertical) are left playing as they are.
     */
    public static FlashDialogFragment newInstance(Context context, String coverUrl, String liveId, String flashCommentType,
                                                  LiveJzvdStd jzVideo, LiveJzvdStd jzVerticalVideo, boolean isVerticalVideo) {
        FlashDialogFragment fragment = new FlashDialogFragment();
        fragment.coverUrl = coverUrl;
        fragment.liveId = liveId;
        fragment.flashCommentType = flashCommentType;
        return fragment;
    }

    /**
     * Returns this so it can be chained onto newInstance before the dialog is shown.
     */
    public FlashDialogFragment setOnItemClick(IAdapterListener listener) {
        this.onItemClick = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in initView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    protected FlashListPresenter createPresenter() {
        return new FlashListPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_flash;
    }

    @Override
    protected void initView() {
        rvFlash = getView().findViewById(R.id.rv_flash);
        smartRefreshLayout = getView().findViewById(R.id.smartRefreshLayout);
        ivCover = getView().findViewById(R.id.iv_flash_cover);
        if (!TextUtils.isEmpty(coverUrl)) {
            GlideUtils.load(mActivity, coverUrl, ivCover);
        }
        rvFlash.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        // The adapter is given flashList itself, the same list getFlashListSucc clears and fills.
        mAdapter = new SplashItemAdapter(mActivity, flashList);
        rvFlash.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new IAdapterListener() {
            @Override
            public void onClick(Object item, View view) {
                if (onItemClick != null) {
                    onItemClick.onClick(item, view);
                }
                // dismissAllowingStateLoss lets a pick close the sheet even after the host's state
                // has been saved, where dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected void setListener() {
        getView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The tap is also reported to the Sensors analytics SDK.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Needs initView to have run first, since smartRefreshLayout is assigned there.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 2 has loaded, currentPage is 2 and this asks for page 3.
                loadData(currentPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1);
            }
        });
    }

    @Override
    protected void initData() {
        loadData(1);
    }

    private void loadData(int page) {
        // Without a room nothing is asked for.
        if (liveId != null) {
            mPresenter.loadFlashList(liveId, flashCommentType, page);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Full width, half the screen height, at the bottom.
        params.width = dm.widthPixels;
        // Example: a 1080 by 2340 screen gives a 1080 by 1170 window.
        params.height = dm.heightPixels / 2;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void getFlashListSucc(List<FlashBean> list, int pageNum) {
        // Both states are ended because this callback does not know whether a refresh or a
        // load-more asked for the page.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        currentPage = pageNum;
        // Page 1 replaces the list, later pages append; a page under 10 is the last.
        if (pageNum == 1) {
            flashList.clear();
        }
        flashList.addAll(list);
        // Example: a second page of 7 items is appended and turns load-more off; an empty page
        // does the same.
        smartRefreshLayout.setEnableLoadMore(list.size() >= 10);
        mAdapter.setData(flashList);
    }

    @Override
    public void getFlashListFail(int pageNum) {
        // The list and currentPage are left as they were, so the items already shown stay.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
