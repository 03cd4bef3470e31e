/*
 * Shows the signed-in user's own videos in a three-column grid with pull-to-refresh and paged
 * load-more. Pages are requested through the presenter, and results come back through loadSuccess
 * and loadFail. pageNum always holds the next page to request: a first-page result resets it, and
 * every success then increments it. myVideoList mirrors the adapter's data and is handed to the
 * detail screen. A tap is routed by audit status, and EventBus events can reload the list or
 * replace a single item in place.
 */
package ai.talbevan.haike.ui.myvideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.AdInfo;
import ai.talbevan.haike.bean.AddressBean;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.PublishLabelbean;
import ai.talbevan.haike.event.MyVideoNumEvent;
import ai.talbevan.haike.event.MyVideoRefreshEvent;
import ai.talbevan.haike.event.RefreshHomeCEvent;
import ai.talbevan.haike.ui.publish.video.PublishActivity;
import ai.talbevan.haike.ui.publish.video.PublishManager;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import um.lugq.socialsdk.GsonUtil;

public class MyVideoFragment extends BaseFragment<MyVideoPresenter> implements MyVideoView {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private long mediaId;
    /**
     * This list is filled and cleared together with the adapter's data, so the two indexes stay
     * aligned for clicks and in-place replacement.
     */
    private List<BaseSearchBean> myVideoList = new ArrayList<>();
    /**
     * The first page number, 1. A result for this page replaces the list instead of appending to
     * it.
     */
    private int startPage = 1;
    /**
     * The next page to request. It is also the value the retry view and load-more read at the
     * moment they fire.
     */
    private int pageNum;
    /**
     * Together with lastClickTime, this debounces item taps in isFastClick.
     */
    private final int MIN_DELAY_TIME = 1000;
    private long lastClickTime;
    private MyVideoAdapter mAdapter;

    private static final int PERMISSION_REQUEST_CODE = 1001;

    public MyVideoFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected MyVideoPresenter createPresenter() {
        return new MyVideoPresenter();
    }

    @Override
    protected void initView() {

        // EventBus throws if an object is registered twice, so the check keeps a repeated initView
        // from failing. onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initPre();

        initAdapter();

    }

    private void initPre() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to 0 when the key is absent.
            mediaId = bundle.getLong("mediaId", 0);
        }
    }

    private void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        recycler.setLayoutManager(gridLayoutManager);
        // Three columns with spacing 5, edges included, matching the three spans above.
        recycler.addItemDecoration(new GridSpacingItemDecoration(3, 5,
            true));
        mAdapter = new MyVideoAdapter(null);
        // Load animation and the item animator are both turned off, so pages and replaced items
        // appear without transitions.
        mAdapter.setDuration(0);
        mAdapter.openLoadAnimation(null);
        recycler.setItemAnimator(null);
        recycler.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // These ClassicsHeader texts are static fields, so they apply to every ClassicsHeader
        // created after this point, not only this screen's. They must be set before the header
        // below is built.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以推荐";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "推荐完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "推荐失败";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setFinishDuration(0));
        // Pull-to-refresh always asks for startPage. pageNum keeps its old value until loadSuccess
        // sees that page and resets it.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));

        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), recycler);

        // The position indexes both the adapter data and myVideoList, because the two are always
        // filled together.
        mAdapter.setOnItemClickListener((adapter, view, position) -> intoVideoDetails((BaseSearchBean) adapter.getData().get(position), position));
    }

    @Override
    protected void initData() {
        // A sticky post, so a subscriber that registers later still gets the latest
        // MyVideoNumEvent. loadSuccess replaces it with (true, 1) for an empty result or (false,
        // 2) once items arrive.
        EventBus.getDefault().postSticky(new MyVideoNumEvent(true, -1));

        pageNum = startPage;
        loadData(pageNum);
    }

    @Override
    public void loadSuccess(List<BaseSearchBean> list, int pagenum) {
        // Both indicators are closed whichever one started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        // A first-page result clears both lists so a refresh replaces the grid. Example: a refresh
        // returns 10 items, so the lists are cleared, 10 are added, load-more stays open, and
        // pageNum ends at 2.
        if (pagenum == startPage) {
            myVideoList.clear();
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            pageNum = pagenum;
        }
        // There are no items at all, so the load-more footer is hidden and empty view type 2 is
        // shown.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(true);
            EmptyUtil.setEmpty(getActivity(), 2, recycler, mAdapter);

            EventBus.getDefault().postSticky(new MyVideoNumEvent(true, 1));
        } else {
            // Items already exist, so an empty page just marks the end and leaves the footer
            // visible.
            if (UIUtils.listIsEmpty(list)) {

                mAdapter.loadMoreEnd(false);
            } else {

                EventBus.getDefault().postSticky(new MyVideoNumEvent(false, 2));

                myVideoList.addAll(list);
                mAdapter.addData(list);

                // A page with fewer than 10 items is treated as the last. If the last page has
                // exactly 10, one more request is made, returns empty, and ends in the branch
                // above.
                if (list.size() < 10) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }

        // This runs after every success, including empty pages, so a later load-more asks for the
        // page after the one just received.
        pageNum++;
    }

    @Override
    public void loadFail(boolean isTimeOut) {
        // A delay of 0 closes both indicators at once.
        smartRefreshLayout.finishRefresh(0);
        smartRefreshLayout.finishLoadMore(0);
        // With nothing shown, the empty view uses type 1 for a timeout and 2 otherwise. The retry
        // lambda reads the pageNum field when tapped; since pageNum is reset below, the retry
        // loads startPage.
        if (mAdapter.getData().isEmpty()) {
            EmptyUtil.setEmpty(getActivity(), isTimeOut ? 1 :
                2, recycler, mAdapter).setOnClickListener(v -> {
                loadData(pageNum);
            });
            pageNum = startPage;
        } else {
            // Items are already shown, so only the load-more footer switches to its failed state.
            mAdapter.loadMoreFail();
        }
    }

    /**
     * 触发刷新
     */

    @Subscribe
    public void refreshSelected(MyVideoRefreshEvent refreshEvent) {
        // Only a negative id reloads the first page; other ids are ignored. This subscriber runs
        // on the posting thread.
        if (refreshEvent != null && refreshEvent.id < 0) {
            loadData(startPage);
        }
    }

    /**
     * 加载数据
     */
    private void loadData(int pageNum) {
        // The parameter shadows the field, so the page requested is whatever the caller passes.
        mPresenter.loadMyVideo(pageNum);
    }

    /**
     * 检测权限
     */
    private void checkPermission(BaseSearchBean homeVideoCBean) {
        // The editor opens only when checkPermissionCamera reports the permission as held.
        // Otherwise this method does nothing further.
        if (PermissionUtils.checkPermissionCamera(getActivity(),
            PERMISSION_REQUEST_CODE)) {
            /* 跳转发布视频 */
            intoEditPublish(homeVideoCBean);
        }
    }

    /**
     * 跳转对应页面
     */
    private void intoVideoDetails(BaseSearchBean homeVideoCBean, int position) {

        // Taps less than 1000 ms after the previous tap are ignored. The time is stored even for
        // ignored taps, so taps at 0, 800 and 1600 ms open only the first.
        if (isFastClick()) {
            return;
        }
        if (homeVideoCBean != null) {
            String isPass = StrUtils.setStrText(homeVideoCBean.getAuditStatus());
            //0待审核（AUDIT-00），1审核通过（AUDIT-01），2审核不通过（AUDIT-02），3草稿（AUDIT-03），
            if (isPass.equals("AUDIT-03")) {
                // 草稿
                // 跳转重新编辑界面
                if (homeVideoCBean.getVideo() == null || homeVideoCBean.getVideo().size() <= 0
                    || homeVideoCBean.getVideo().get(0).getUrl() == null) {
                    ToastUtil.showShort("视频地址为空...");
                } else {
                    checkPermission(homeVideoCBean);
                }
            } else if (StrUtils.isNotNull(homeVideoCBean.getAuditStatus())
                && !StrUtils.setStrText(homeVideoCBean.getAuditStatus()).equals("AUDIT-01")) {
                // 不是审核通过
                if (isPass.equals("AUDIT-02")) {
                    ToastUtil.showShort("该视频审核未通过");
                } else if (isPass.equals("AUDIT-00")) {
                    ToastUtil.showShort("该视频待审核");
                }
            } else {

                // pageNum - 1 is the last page loaded, because pageNum already points to the next
                // one.
                JumpUtils.toVideoDetail(mActivity, myVideoList, position, pageNum - 1, "home_type_mine");
            }
        }

    }

    /**
     * 点击过快
     */
    private boolean isFastClick() {
        long now = System.currentTimeMillis();

        boolean isFast = now - lastClickTime < MIN_DELAY_TIME;

        lastClickTime = now;

        return isFast;
    }

    /**
     * 跳转到发布编辑
     */
    private void intoEditPublish(BaseSearchBean myVideoBean) {

        // PublishManager's label and circle are reset before the editor is started for this item.
        PublishManager.setLabel(null);
        PublishManager.setCircle(null);

        List<BaseSearchBean.VideoBean> video = myVideoBean.getVideo();
        // The caller has already checked that the first video's URL is non-null.
        if (video != null && video.size() > 0) {
            BaseSearchBean.VideoBean data = video.get(0);
            Intent intent = new Intent(getActivity(), PublishActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("path", StrUtils.setString(data.getUrl()));
            intent.putExtra("coverpath", myVideoBean.getCover() != null && myVideoBean.getCover().size() > 0
                ? StrUtils.setStrText(myVideoBean.getCover().get(0)) : "");
            String lengthStr = StrUtils.setZeroString(data.getLength());
            // The duration is cut at the decimal point and converted to milliseconds, so "12.5"
            // becomes "12" and then 12000. Integer.parseInt throws NumberFormatException on text
            // that is not an integer; width and height below are parsed the same way.
            if (lengthStr.contains(".")) {
                lengthStr = lengthStr.substring(0, lengthStr.indexOf("."));
            }
            intent.putExtra("duration", Integer.parseInt(lengthStr) * 1000L);

            intent.putExtra("resolution", -1);
            intent.putExtra("width", Integer.parseInt(StrUtils.setZeroString(data.getWidth())));
            intent.putExtra("height", Integer.parseInt(StrUtils.setZeroString(data.getHeight())));
            intent.putExtra("isReedit", true);

            intent.putExtra("title", StrUtils.setString(myVideoBean.getTitle()));

            intent.putExtra("describe", StrUtils.setString(myVideoBean.getSummary()));

            // Title and summary are sent a second time under these extra keys.
            intent.putExtra("videoName", StrUtils.setString(myVideoBean.getTitle()));
            intent.putExtra("videoDes", StrUtils.setString(myVideoBean.getSummary()));

            // 老的标签需要处理
            List<PublishLabelbean> label_list = new ArrayList<>();
            // Each related topic becomes a PublishLabelbean, with its id as the tag code and its
            // title as the tag name. An empty list is serialized when there are none.
            if (myVideoBean.getRelatedTopic() != null && myVideoBean.getRelatedTopic().size() > 0) {
                // 说明有有标签
                for (int i = 0; i < myVideoBean.getRelatedTopic().size(); i++) {
                    PublishLabelbean publishLabelbean = new PublishLabelbean();
                    publishLabelbean.setTagCode(myVideoBean.getRelatedTopic().get(i).getId());
                    publishLabelbean.setTagName(myVideoBean.getRelatedTopic().get(i).getTitle());
                    label_list.add(publishLabelbean);
                }

            }

            intent.putExtra("old_label_list", GsonUtil.GsonString(label_list));

            intent.putExtra("contentCode", StrUtils.setString(myVideoBean.getId()));
            intent.putExtra("materialCode", StrUtils.setString(data.getMaterialCode()));

            // The item's stored location and region fields are packed into a serializable
            // AddressBean for the editor.
            AddressBean addressbean = new AddressBean();
            AddressBean.Ltion value = new AddressBean.Ltion();
            value.lng = myVideoBean.getLongitude();
            value.lat = myVideoBean.getLatitude();
            addressbean.setLocation(value);
            addressbean.setAddress(myVideoBean.getAddress());
            AdInfo ad_info = new AdInfo();
            ad_info.setNation(myVideoBean.getCountry());
            ad_info.setNation_code(myVideoBean.getCountryCode());
            ad_info.setProvince(myVideoBean.getProvince());
            ad_info.setCity(myVideoBean.getCity());
            ad_info.setDistrict(myVideoBean.getDistrict());
            ad_info.setAdcode(myVideoBean.getDistrictCode());
            addressbean.setAd_info(ad_info);
            Bundle bundle = new Bundle();
            bundle.putSerializable("addressBean", addressbean);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 用更新后的视频替换列表中对应的条目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(RefreshHomeCEvent event) {

        // The item with the same id is swapped into both lists at the same index. With no match,
        // nothing changes. The MAIN thread mode is required because the adapter is updated here.
        if (event.baseSearchBean != null) {
            int pos = -1;
            for (int i = 0; i < myVideoList.size(); i++) {
                if (myVideoList.get(i).getId().equals(event.baseSearchBean.getId())) {
                    pos = i;
                    break;
                }
            }

            if (pos >= 0) {
                myVideoList.remove(pos);
                myVideoList.add(pos, event.baseSearchBean);
                mAdapter.setData(pos, event.baseSearchBean);
            }


        }
    }

    @Override
    public void doClickRefresh() {

        // The null check skips the call before the views are bound. autoRefresh fires the refresh
        // listener, so the first page is reloaded from the top. Double-click does the same.
        if (smartRefreshLayout != null) {
            recycler.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void doDoubleClickRefresh() {

        if (smartRefreshLayout != null) {
            recycler.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
    }


}
