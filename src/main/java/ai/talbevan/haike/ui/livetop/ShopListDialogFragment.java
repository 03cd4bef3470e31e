/*
 * Bottom dialog that lists the goods of one live, loaded page by page through ShopListPresenter
 * for liveId. initData loads the first page, and the SmartRefreshLayout refresh and load-more
 * gestures reset or advance currentPage and load again. getShopListSucc merges each page into
 * shops, which the adapter shows. Tapping an item opens CommodityActivity with its skuNo and
 * closes the dialog, and onStart sizes the window to the full screen width and three quarters of
 * its height.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.interfacer.IAdapterListener;
import ai.talbevan.haike.ui.commodity.CommodityActivity;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShopListDialogFragment extends BaseDialogFragment<ShopListPresenter> implements ShopListView {
    @BindView(R.id.rv_shop)
    RecyclerView rvShop;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private ShopItemAdapter mAdapter;
    private String liveId;
    private Context context;
    /**
     * Page last requested; getShopListSucc reads it to decide between replacing and appending.
     */
    private int currentPage = 1;

    /**
     * Shared with the adapter, which is given this same list in initView and in setData.
     */
    private List<ShopBean> shops = new ArrayList<>();

    /**
     * context is kept in a field; liveId is kept in a field and in the arguments Bundle.
     */
    public static ShopListDialogFragment newInstance(Context context,String liveId) {
        ShopListDialogFragment shopListDialogFragment = new ShopListDialogFragment();
        shopListDialogFragment.context = context;
        shopListDialogFragment.liveId = liveId;
        Bundle args = new Bundle();
        args.putString("liveId", liveId);
        shopListDialogFragment.setArguments(args);
        return shopListDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // liveId is read back from the arguments because a fragment recreated by the system is
            // built through its empty constructor, which leaves the fields set in newInstance
            // unset.
            liveId = getArguments().getString("liveId");
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }


    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    @Override
    protected void initView() {
        rvShop.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        mAdapter = new ShopItemAdapter(mActivity, shops);
        rvShop.setAdapter(mAdapter);

        mAdapter.setOnItemClick(new IAdapterListener() {
            @Override
            public void onClick(Object data, View view) {
                // The instanceof check keeps other data types from starting the product screen.
                if (data instanceof ShopBean) {
                    ShopBean shopBean = (ShopBean) data;
                    if (shopBean != null) {
                        Intent intent = new Intent(mActivity, CommodityActivity.class);
                        intent.putExtra("skuNo",shopBean.getSkuNo());
                        startActivity(intent);
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so getShopListSucc treats the result as
                // a later page and appends it.
                currentPage++;
                loadData(currentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the next result replace the list instead of adding to
                // it.
                currentPage = 1;
                loadData(currentPage);
            }
        });
    }

    @Override
    protected void initData() {
        loadData(currentPage);
    }

    private void loadData(int currentPage) {
        if (liveId != null) {
            mPresenter.loadShopList(liveId, currentPage);
        }
    }

    @OnClick({R.id.iv_close})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is sized here, after the dialog has been created, and left as it is if the
        // dialog has no window.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        params.width = width;
        // Integer math multiplies first: on a 1080x2340 screen the dialog is 1080 wide and 2340 *
        // 3 / 4 = 1755 tall, anchored to the bottom.
        params.height = height * 3 / 4;
        params.gravity = Gravity.BOTTOM;

        window.setAttributes(params);
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_shop;
    }

    @Override
    public void getShopListSucc(List<ShopBean> list) {
        // Both indicators are finished, whichever gesture started the load.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (currentPage == 1) {
            shops.clear();
        }
        if (list != null && list.size() > 0) {
            shops.addAll(list);
            // A page under 10 items ends paging, so 6 items disables load-more, while 10 or more
            // keeps it on. An empty or null page changes nothing here, so load-more stays as it
            // was.
            if (list.size() < 10) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
        // The same list goes back to the adapter, which redraws all rows.
        mAdapter.setData(shops);
    }
}
