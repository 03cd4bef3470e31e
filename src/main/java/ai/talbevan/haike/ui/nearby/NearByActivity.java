/*
 * Shows a pull-to-refresh, paged list of videos for a location given in the launching intent,
 * loaded through LabelArticlePresenter.loadLocationVideo with the intent's city and country codes.
 * onRefresh and onLoadMore set pageNum and start a request. The presenter answers through
 * loadLabelArticleSuccess or loadLabelArticleFail, which update the shared list and stop the
 * refresh indicators. The same list instance backs the adapter and is passed, with the current
 * pageNum, to the video detail screen when an item is clicked.
 */
package ai.talbevan.haike.ui.nearby;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.ui.attention.ScrollAutoPlayListener;
import ai.talbevan.haike.ui.home.HomeVideoListAdapter;
import ai.talbevan.haike.ui.label.LabelArticlePresenter;
import ai.talbevan.haike.ui.label.LabelArticleView;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.widget.MyFontTextView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NearByActivity extends BaseActivity<LabelArticlePresenter> implements LabelArticleView, OnRefreshLoadMoreListener {
    @BindView(R.id.rl_label_video)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_label_title)
    MyFontTextView titleTv;
    @BindView(R.id.rv_label_video)
    RecyclerView mRecyclerView;
    public static final String LABEL_INFO = "label_info";
    public static final String AUTHOR_ID = "author_id";
    public long media_id;
    private HomeVideoListAdapter adapter;
    /**
     * Page of the latest request; it moves before the request is sent and is rolled back on a
     * failed load-more, so it then names the last page that loaded.
     */
    private int pageNum = 1;
    /**
     * Owned by this activity and shared by reference with the adapter and the detail jump, so it
     * is changed in place and never replaced.
     */
    private List<BaseSearchBean> lists = new ArrayList<>();
    private String lng, lat, city,cityCode,countryCode;

    @OnClick({R.id.iv_label_back})
    public void click(View view) {
        if (view.getId() == R.id.iv_label_back) {
            finish();
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_label;
    }

    @Override
    protected LabelArticlePresenter createPresenter() {
        return new LabelArticlePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        media_id = getIntent().getLongExtra(AUTHOR_ID, 0);

        lng = getIntent().getStringExtra("longitude");
        lat = getIntent().getStringExtra("latitude");
        cityCode = getIntent().getStringExtra("city_code");
        countryCode = getIntent().getStringExtra("country_code");
        city = getIntent().getStringExtra("city");
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new HomeVideoListAdapter(this, getSupportFragmentManager(), lists, true);
        // Each click passes the whole list plus pageNum and a nearby tag, so the detail screen
        // knows which page was loaded last.
        adapter.setVideoItemClickListener(position -> JumpUtils.toVideoDetail(NearByActivity.this, lists, position, pageNum, "home_type_nearby"));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new ScrollAutoPlayListener());
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        titleTv.setText("#"+city+"#");
        // autoRefresh shows the header and fires onRefresh, which loads page 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void loadLabelArticleSuccess(List<BaseSearchBean> data) {
        stop();
        // A null or empty result leaves the current items on screen, even after a refresh.
        if (data != null && data.size() > 0) {
            if (pageNum == 1) {
                lists.clear();
                lists.addAll(data);
                adapter.notifyDataSetChanged();
            } else {
                // Appended rows are announced as a range: with 10 items shown and 10 arriving,
                // positions 10 to 19 are inserted.
                int positionStart = lists.size();
                lists.addAll(data);
                adapter.notifyItemRangeInserted(positionStart, data.size());
            }
        }
    }

    @Override
    public void loadLabelArticleFail() {
        // Undoes the increment from onLoadMore: if page 3 fails, pageNum returns to 2 and the next
        // load-more asks for page 3 again. Page 1 is never reduced.
        if (pageNum > 1) {
            pageNum--;
        }
        stop();
    }

    /**
     * Ends whichever indicator is running, so callers need not track whether a refresh or a
     * load-more started the request.
     */
    private void stop() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        mPresenter.loadLocationVideo(cityCode, countryCode,pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, and the success handler then replaces the list instead of
        // appending to it.
        pageNum = 1;
        mPresenter.loadLocationVideo(cityCode, countryCode,pageNum);
    }

    @Override
    public void deleteMyVideoSuccess(BaseSearchBean deleteBeanList) {

    }
}
