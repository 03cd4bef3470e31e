/*
 * Runs a keyword search for articles and shows the results in a paged list that loads more as the
 * user scrolls. refresh starts a new search from page 0, and onLoadMoreRequested asks for the next
 * page using the same keyword. SearchResultPresenter answers through loadSuccess or loadFail,
 * handing back the request type it was given. Both paths share one page counter, which moves
 * forward only on success. Tapping an article opens one of three activities, chosen by the
 * article's type.
 */
package ai.talbevan.ttcloud.sdk.view.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import me.yokeyword.fragmentation.SupportFragment;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.presenter.SearchResultPresenter;
import ai.talbevan.ttcloud.sdk.view.SearchResultView;
import ai.talbevan.ttcloud.sdk.view.activity.ImageInPagerActivity;
import ai.talbevan.ttcloud.sdk.view.activity.ReadNewsActivity;
import ai.talbevan.ttcloud.sdk.view.activity.WebViewActivity;
import ai.talbevan.ttcloud.sdk.view.adapter.NewsAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SearchResultFragment extends SupportFragment implements SearchResultView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Request types passed to the presenter and handed back to loadSuccess, where they decide
     * whether the list is replaced or appended to.
     */
    public static final int FIRST_LOAD = 0;
    public static final int LOAD_MORE = 2;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private NewsAdapter mAdapter;
    private SearchResultPresenter mPresenter;
    /**
     * Next page to request; refresh resets it and each successful load advances it.
     */
    private int mPageNum = 0;
    /**
     * Keyword from the latest refresh, reused for every load-more request.
     */
    private String mCurrKeyWord;
    private View mNoDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tsd_fragment_search, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(getView());
        mPresenter = new SearchResultPresenter(TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance()),
                this);
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerview);
        // Shown as the adapter's empty view when a search returns nothing; the parent only
        // supplies layout params.
        mNoDataView = getLayoutInflater().inflate(R.layout.tsd_fragment_searchnews_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter = new NewsAdapter();
        mAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Binding load-more to the RecyclerView makes the adapter call onLoadMoreRequested when
        // the list scrolls to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    public void refresh(String data) {
        mCurrKeyWord = data;
        mPageNum = 0;
        mPresenter.getSearchNews(data, mPageNum, FIRST_LOAD);
    }


    /**
     * Example: refresh("x") requests page 0; a first result of 10 articles sets mPageNum to 1 and
     * leaves load-more open, so the next scroll asks for page 1, and a later page of 4 ends
     * loading. A null list counts as size 0. A reqType other than the two constants leaves the
     * list untouched but still advances the page.
     */
    @Override
    public void loadSuccess(List<Article> newsList, int reqType) {
        mPageNum++;
        int size = newsList == null ? 0 : newsList.size();
        switch (reqType) {
            case FIRST_LOAD:
                mAdapter.firstLoad(newsList);
                break;
            case LOAD_MORE:
                mAdapter.loadMoreData(newsList);
                break;
        }

        // An empty result shows the no-data view and sets no load-more state, since there is
        // nothing to page through.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(mNoDataView);
        } else {
            // a short page means there is nothing more to load
            if (size < Integer.valueOf("10")) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }

    }

    @Override
    public void loadFail() {
        // Only the load-more footer changes state; the page counter is not advanced, so the next
        // load-more request asks for the same page again.
        mAdapter.loadMoreFail();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Article article = (Article) adapter.getItem(position);
        if (article == null) {
            return;
        }

        // Rebinds every row of the list before the new screen opens.
        mAdapter.notifyDataSetChanged();

        // Concatenating with "" compares type as text, whatever its declared type: 5 opens the
        // image pager, 4 opens the web view, and any other value opens the reader.
        if ("5".equals(""+article.type)) {
            goToPicActivity(article);
        } else if ("4".equals(""+article.type)) {
            goToH5Activity(article);
        } else {
            goToReaderActivity(article);
        }
    }

    private void goToPicActivity(Article item) {
        if (item == null) {
            return;
        }
        // String.valueOf yields the text "null" when source_url is null, so this extra is never
        // null.
        String videoUrl = String.valueOf(item.source_url);
        String view_url = item.view_url;
        Intent intent = new Intent();
        intent.setClass(mContext, ImageInPagerActivity.class);
        intent.putExtra("extra_view_url", view_url);
        intent.putExtra("extra_video_url", videoUrl);
        intent.putExtra("extra_data", item);
        startActivity(intent);
    }

    private void goToH5Activity(Article item) {
        if (item == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(mContext, WebViewActivity.class);
        intent.putExtra("extra_data", item);
        startActivity(intent);
    }

    private void goToReaderActivity(Article item) {
        if (item == null) {
            return;
        }

        String videoUrl = String.valueOf(item.source_url);
        String view_url = item.view_url;
        Intent intent = new Intent();
        intent.setClass(mContext, ReadNewsActivity.class);
        intent.putExtra("extra_view_url", view_url);
        intent.putExtra("extra_video_url", videoUrl);
        intent.putExtra("extra_data", item);
        // Unlike the other two targets, the reader is started for a result, with request code 100.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the keyword and page left by the last refresh and successful load; if no refresh
        // has run yet, the keyword is null.
        mPresenter.getSearchNews(mCurrKeyWord, mPageNum, LOAD_MORE);
    }

}
