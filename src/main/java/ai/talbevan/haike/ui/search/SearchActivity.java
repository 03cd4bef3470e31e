/*
 * Runs the search screen, where a query comes from typed text, a hot-word tag or a stored history
 * row, and every path goes through intoSearch, which saves the word with SearchHistoryManager and
 * opens the results screen for a result. initData asks SearchPresenter for hot words, which come
 * back through the MySearchView callbacks to fill the tag layout and the hint. The history list is
 * rebuilt from storage on each onResume, so a word saved before leaving is shown on return. When
 * the results screen answers with SEARCH_RESULT_CODE, its returned name is put back into the
 * search box.
 */
package ai.talbevan.haike.ui.search;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.SearchHistoryBean;
import ai.talbevan.haike.ui.common.SelectDialog;
import ai.talbevan.haike.ui.searchresult.SearchResultActivity;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements MySearchView {
    /**
     * Intent extra keys shared with the results screen; SEARCH_NAME is also read back from the
     * returned result.
     */
    public static final String SEARCH_NAME = "searchName";
    public static final String SEARCH_HISTORY = "isHistoryWordUsed";
    public static final String SEARCH_RECOMMEND = "isRecommendWordUsed";
    /**
     * Only the result code is checked on return; the request code is passed out but never
     * compared.
     */
    public static final int SEARCH_REQUEST_CODE = 2201;
    public static final int SEARCH_RESULT_CODE = 2202;
    @BindView(R.id.et_search_key)
    EditText searchEditText;
    @BindView(R.id.ll_search_hot)
    LinearLayout searchHotLayout;
    @BindView(R.id.fl_search_tag)
    TagFlowLayout tagLayout;
    @BindView(R.id.ll_search_history)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.rv_search_history)
    RecyclerView historyRecyclerView;
    /**
     * History rows as last loaded; row click positions index into this list, and the delete icon
     * removes from it.
     */
    private List<SearchHistoryBean> searchHistoryBeans;
    /**
     * Copy of the hot words last shown; tag click positions index into it, and it stays null until
     * the first successful load, before which no tags exist to click.
     */
    private List<String> mHot;

    /**
     * The cancel text closes the screen, and the delete-all icon asks for confirmation before
     * clearing anything.
     */
    @OnClick({R.id.tv_search_cancel, R.id.iv_search_history_delete_all})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_search_cancel:
                finish();
                break;
            case R.id.iv_search_history_delete_all:
                showDelete();
                break;
        }
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        searchEditText.setTypeface(AppManager.typeface35);
        // Vertical history list with a drawable divider between rows.
        historyRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider));
        historyRecyclerView.addItemDecoration(divider);
    }

    @Override
    protected void setListener() {

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reapplies the typeface after every change, including the setText done in
                // onActivityResult.
                searchEditText.setTypeface(AppManager.typeface35);
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a search, and text that is empty after
                // trimming is ignored; the trimmed text becomes the history entry, with both
                // source flags false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        intoSearch(new SearchHistoryBean(v.getText().toString().trim()), false, false);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cursor is shown only while the box has focus.
                if (hasFocus) {
                    searchEditText.setCursorVisible(true);
                }else {
                    searchEditText.setCursorVisible(false);
                }
            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag position matches the index in mHot because the adapter was built from
                // that list; the search is flagged as coming from a recommended word.
                intoSearch(new SearchHistoryBean(mHot.get(position)), false, true);
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Hot words are requested once, here; the reply arrives later through
        // loadSearchHotTagSuccess.
        mPresenter.getHotTag();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes a word saved by intoSearch before opening the results
        // appear first when the user comes back.
        updateSearchHistory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only SEARCH_RESULT_CODE is handled; the returned name goes into the box with the cursor
        // moved to its end.
        if (resultCode == SEARCH_RESULT_CODE) {
            String name = data.getStringExtra(SEARCH_NAME);
            searchEditText.setText(name);
            searchEditText.setSelection(searchEditText.getText().length());
        }
    }

    /**
     * Only the right button's callback clears storage and hides the history section; the in-memory
     * list is left as is until the next onResume reload.
     */
    private void showDelete() {
        SelectDialog.newInstance("确定要清空搜索历史？", "取消", "确认",
                null, new SelectDialog.DialogRightOnClickListener() {
                    @Override
                    public void rightClick() {
                        SearchHistoryManager.deleteAll();
                        searchHistoryLayout.setVisibility(View.GONE);
                    }
                }).show(getSupportFragmentManager(), "search_delete");
    }


    @Override
    public void loadSearchHotTagSuccess(String hintWords, List<String> hotTags) {
        // The hint is the first hot word as received, while the tags show the words after the
        // presenter's StrUtils processing.
        searchEditText.setHint(hintWords);
        searchHotLayout.setVisibility(View.VISIBLE);
        // A fresh list on each load, so a later load replaces the tags instead of appending to
        // them.
        mHot = new ArrayList<>();
        mHot.addAll(hotTags);
        MyTagAdapter adapter = new MyTagAdapter(mHot);
        tagLayout.setAdapter(adapter);
    }

    @Override
    public void loadSearchHotTagFail() {
        searchHotLayout.setVisibility(View.GONE);
    }

    private void updateSearchHistory() {
        searchHistoryBeans = SearchHistoryManager.getAll();
        // getAll gives null when nothing is stored, and deleting the last rows can leave an empty
        // list, so either case hides the section.
        if (searchHistoryBeans == null || searchHistoryBeans.isEmpty()) {
            searchHistoryLayout.setVisibility(View.GONE);
            return;
        }
        searchHistoryLayout.setVisibility(View.VISIBLE);
        // A new adapter is built on each reload, given this same list, so its click handler and
        // the rows read from searchHistoryBeans.
        HistorySearchAdapter historySearchAdapter = new HistorySearchAdapter(searchHistoryBeans);
        historySearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_search_history:
                        // Reuses the stored bean, so intoSearch moves it to the front of history
                        // and flags the search as history-sourced.
                        intoSearch(searchHistoryBeans.get(position), true, false);
                        break;
                    case R.id.iv_search_history_delete:
                        // Removes the entry from storage by name, then from the list the adapter
                        // was given; when none remain the whole section is hidden rather than
                        // shown empty.
                        SearchHistoryManager.delete(searchHistoryBeans.get(position));
                        searchHistoryBeans.remove(searchHistoryBeans.get(position));
                        if (searchHistoryBeans.isEmpty()) {
                            searchHistoryLayout.setVisibility(View.GONE);
                        } else {
                            historySearchAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });

        historyRecyclerView.setAdapter(historySearchAdapter);
    }

    /**
     * Saves the word before leaving so the onResume reload lists it first; the two flags tell the
     * results screen where the word came from, and both false means typed text.
     */
    private void intoSearch(SearchHistoryBean bean, boolean isHistoryWordUsed, boolean isRecommendWordUsed) {
        SearchHistoryManager.add(bean);
        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
        intent.putExtra(SEARCH_NAME, bean.historyName);
        intent.putExtra(SEARCH_HISTORY, isHistoryWordUsed);
        intent.putExtra(SEARCH_RECOMMEND, isRecommendWordUsed);
        startActivityForResult(intent, SEARCH_REQUEST_CODE);
    }


    /**
     * Multi-type adapter with only the history row type registered.
     */
    public static class HistorySearchAdapter extends BaseMultiItemQuickAdapter<SearchHistoryBean, BaseViewHolder> {

        HistorySearchAdapter(List<SearchHistoryBean> data) {
            super(data);
            addItemType(BaseDataBean.TYPE_SEARCH_HISTORY, R.layout.item_search_history);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
            // Only TYPE_SEARCH_HISTORY rows are bound; registering the text and the delete icon as
            // child clicks routes both to onItemChildClick in updateSearchHistory.
            switch (helper.getItemViewType()) {
                case BaseDataBean.TYPE_SEARCH_HISTORY:
                    helper.setText(R.id.tv_search_history, item.historyName);
                    helper.addOnClickListener(R.id.tv_search_history);
                    helper.addOnClickListener(R.id.iv_search_history_delete);
                    break;
            }

        }

    }

    /**
     * Inner class because inflating needs the activity as context; each tag is a TextView inflated
     * without attaching, since the flow layout adds it itself.
     */
    public class MyTagAdapter extends TagAdapter<String> {

        MyTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String o) {
            TextView view = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_video_keyword, parent, false);
            view.setText(o);
            return view;
        }
    }
}
