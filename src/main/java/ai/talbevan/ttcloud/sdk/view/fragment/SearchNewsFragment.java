/*
 * Shows a search screen with hot-search terms as tags in a flow layout and past searches as a
 * vertical list that ends in a clear footer. SearchNewsPresenter is created after the views exist
 * and pushes data back through showHotSearch and showHist. Tapping a hot tag or a history row
 * passes the chosen text to the SearchCallback given to setCallBack, if one is set. History is
 * requested again each time the fragment becomes visible and again after it is cleared.
 */
package ai.talbevan.ttcloud.sdk.view.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import me.yokeyword.fragmentation.SupportFragment;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.listener.SearchCallback;
import ai.talbevan.ttcloud.sdk.presenter.SearchNewsPresenter;
import ai.talbevan.ttcloud.sdk.view.SearchNewsView;
import ai.talbevan.ttcloud.sdk.view.adapter.HistorySearchAdapter;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class SearchNewsFragment extends SupportFragment implements SearchNewsView, TagFlowLayout.OnTagClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Set in onAttach and cleared in onDetach, so it is valid only while the fragment is attached;
     * the layout manager and the tag views both depend on it.
     */
    private Context mContext;
    private TagFlowLayout mFlowLayout;
    private RecyclerView mRecyclerView;
    private SearchNewsPresenter mPresenter;
    private View mClearView;
    /**
     * Hot terms last passed to showHotSearch; onTagClick indexes into this list by tag position,
     * so the tags must come from this same list.
     */
    private List<String> mHot;
    private SearchCallback mCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tsd_fragment_search_news, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(getView());
        mPresenter = new SearchNewsPresenter(TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance()), this);
    }

    private void initView(View view) {
        mFlowLayout = view.findViewById(R.id.flowlayout);
        mRecyclerView = view.findViewById(R.id.recyclerview);

        // The parent is passed only so layout params can be generated; because attachToRoot is
        // false, the footer is not added to it here.
        mClearView = getLayoutInflater().inflate(R.layout.tsd_item_searchnews_clear, (ViewGroup) mRecyclerView.getParent(), false);
        mClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing and then reloading makes the presenter push the now-empty history back
                // through showHist, which redraws the list.
                mPresenter.clearHistory();
                mPresenter.getHistorySearch();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mFlowLayout.setOnTagClickListener(this);
    }

    @Override
    public void showHotSearch(List<String> hotList) {
        mHot = hotList;
        MyTagAdapter adapter = new MyTagAdapter(mHot);
        mFlowLayout.setAdapter(adapter);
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

    /**
     * Builds a new adapter for every history list, so the row click listener and the footer are
     * registered again each time.
     */
    @Override
    public void showHist(List<String> histList) {
        HistorySearchAdapter adapter = new HistorySearchAdapter(histList);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        // A view may have only one parent, so the footer is detached from the container of the
        // previous adapter before it is added at footer index 0 of the new one.
        ViewGroup parent = ((ViewGroup) mClearView.getParent());
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        adapter.addFooterView(mClearView, 0);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // position is the tag's index in the adapter built from mHot, so tapping tag 2 sends
        // mHot.get(2) to the callback.
        String data = mHot.get(position);
        if (mCallback != null) {
            mCallback.onItemClick(data);
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String data = (String) adapter.getItem(position);
        if (mCallback != null) {
            mCallback.onItemClick(data);
        }
    }

    /**
     * Inflates one tsd_item_hottag TextView per hot term, with no parent, and sets its text to
     * that term.
     */
    public class MyTagAdapter extends TagAdapter<String> {
        public MyTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String o) {
            TextView tv = (TextView) View.inflate(mContext, R.layout.tsd_item_hottag,
                    null);
            tv.setText(o);
            return tv;
        }
    }

    /**
     * Runs on every return to visibility, so searches made in the meantime appear in the history
     * list.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        mPresenter.getHistorySearch();
    }

    public void setCallBack(SearchCallback callBack) {
        mCallback = callBack;
    }

}
