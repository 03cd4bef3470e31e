package ai.talbevan.haike.ui.author.video;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.event.PersonalVideoNumEvent;
import ai.talbevan.haike.ui.myvideo.MyVideoAdapter;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.UIUtils;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Video tab of someone's profile: a grid of their published videos with pull-to-refresh and paged
 * load-more; a tap opens the video pager at that video. Whether the list is empty is posted as
 * PersonalVideoNumEvent, so the profile header stops collapsing over an empty tab.
 */
public class PersonalVideoFragment extends BaseFragment<PersonalVideoPresenter> implements PersonalVideoView {

    private RecyclerView recycler;
    private SmartRefreshLayout smartRefreshLayout;

    private Activity activity;
    private String mediaId;
    private String pgcId;
    private String mediaType;
    /**
     * Columns of the grid.
     */
    private int spanCount = 3;

    private MyVideoAdapter mAdapter;
    private List<BaseSearchBean> videoList = new ArrayList<>();
    private int startPage = 1;
    /**
     * The next page to ask for.
     */
    private int pageNum = startPage;

    /**
     * The author's ids live on this instance (the profile builds a new page for every author).
     */
    public static PersonalVideoFragment newInstance(Activity activity, String mediaId, String pgcId, String mediaType, int spanCount) {
        PersonalVideoFragment fragment = new PersonalVideoFragment();
        fragment.activity = activity;
        fragment.mediaId = mediaId;
        fragment.pgcId = pgcId;
        fragment.mediaType = mediaType;
        if (spanCount > 0) {
            fragment.spanCount = spanCount;
        }
        return fragment;
    }

    @Override
    protected PersonalVideoPresenter createPresenter() {
        return new PersonalVideoPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected void initView() {
        if (activity == null) {
            activity = mActivity;
        }
        recycler = getView().findViewById(R.id.recycler);
        smartRefreshLayout = getView().findViewById(R.id.smart_refresh_layout);
        recycler.setLayoutManager(new GridLayoutManager(activity, spanCount));
        recycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, 5, true));
        recycler.setItemAnimator(null);
        mAdapter = new MyVideoAdapter(null);
        recycler.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), recycler);
        // pageNum - 1 is the last page loaded, which the video pager continues from.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                JumpUtils.toVideoDetail(activity, videoList, position, pageNum - 1, "home_type_personal"));
    }

    @Override
    protected void initData() {
        loadData(startPage);
    }

    private void loadData(int page) {
        // A "ugc" author is known by mediaId, any other by pgcId.
        String authorId = "ugc".equals(mediaType) ? mediaId : pgcId;
        mPresenter.loadVideo(authorId, mediaType, page);
    }

    @Override
    public void loadSuccess(List<BaseSearchBean> list, int page) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (page == startPage) {
            videoList.clear();
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(true);
            EmptyUtil.setEmpty(activity, 2, recycler, mAdapter);
            EventBus.getDefault().post(new PersonalVideoNumEvent(true));
        } else if (UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(false);
        } else {
            EventBus.getDefault().post(new PersonalVideoNumEvent(false));
            videoList.addAll(list);
            mAdapter.addData(list);
            // A page under 10 is the last one.
            if (list.size() < 10) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        pageNum = page + 1;
    }

    @Override
    public void loadFail(boolean isTimeOut) {
        smartRefreshLayout.finishRefresh(0);
        smartRefreshLayout.finishLoadMore(0);
        if (mAdapter.getData().isEmpty()) {
            pageNum = startPage;
            EmptyUtil.setEmpty(activity, isTimeOut ? 1 : 2, recycler, mAdapter)
                    .setOnClickListener(v -> loadData(startPage));
        } else {
            mAdapter.loadMoreFail();
        }
    }
}
