/*
 * Shows search results for one query as six tabbed pages in a ViewPager linked to a
 * SlidingTabLayout. The query and two flags saying whether it came from a history word or a
 * recommended word arrive as intent extras, and each page fragment receives them when it is
 * created. A new search typed in the box is saved to search history and broadcast on the default
 * EventBus as a RefreshSearchEvent. Pages that subscribe to that event reload, and the fragments
 * are not rebuilt. On back, the current box text is returned to the caller as the "searchName"
 * extra with SearchActivity.SEARCH_RESULT_CODE.
 */
package ai.talbevan.haike.ui.searchresult;

import ai.talbevan.haike.ui.search.SearchActivity;
import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.SearchHistoryBean;
import ai.talbevan.haike.event.RefreshSearchEvent;
import ai.talbevan.haike.ui.search.SearchHistoryManager;
import ai.talbevan.haike.ui.searchresult.author.SearchAuthorFragment;
import ai.talbevan.haike.ui.searchresult.circle.SearchCircleFragment;
import ai.talbevan.haike.ui.searchresult.live.SearchLiveFragment;
import ai.talbevan.haike.ui.searchresult.video.SearchVideoFragment;
import ai.talbevan.haike.ui.subject.SearchSubjectFragment;
import ai.talbevan.haike.ui.topic.SearchTopicFragment;
import ai.talbevan.haike.utils.UIUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.et_search_result)
    EditText searchEditText;
    @BindView(R.id.stl_search_result)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_search_result)
    ViewPager mViewPager;

    /**
     * Tab titles, index-aligned with mFragments. Both lists must keep the same order and size,
     * because the adapter reads title and page by the same position and updateTabText walks the
     * tabs by the title count.
     */
    private final List<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Whether the current query came from search history. It is set from the intent and reset to
     * false when the user submits a new query from the keyboard.
     */
    private boolean isHistoryWordUsed;
    //  搜索词来自推荐词
    private boolean isRecommendWordUsed;

    /**
     * Returns null, so this screen has no presenter of its own; the page fragments do the loading.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Bound to the back arrow. It goes through onBackPressed, so the arrow and the system back key
     * return the same result.
     */
    @OnClick(R.id.iv_search_result_back)
    public void click(View view) {
        if (view.getId() == R.id.iv_search_result_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The edited query text is handed back, which may differ from the one received, so the
        // caller can show it.
        Intent intent = new Intent();
        intent.putExtra("searchName", searchEditText.getText().toString());
        setResult(SearchActivity.SEARCH_RESULT_CODE, intent);
        finish();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // These ClassicsFooter text fields are static, so the change applies to every footer
        // created afterwards in the app, with the finished text left blank.
        ClassicsFooter.REFRESH_FOOTER_LOADING = "内容加载中";
        ClassicsFooter.REFRESH_FOOTER_NOTHING= "暂无更多数据";
        ClassicsFooter.REFRESH_FOOTER_FINISH= "";

        // searchName is null if the extra is missing; both flags default to false.
        String searchName = getIntent().getStringExtra("searchName");
        isHistoryWordUsed = getIntent().getBooleanExtra("isHistoryWordUsed", false);
        isRecommendWordUsed = getIntent().getBooleanExtra("isRecommendWordUsed", false);


        searchEditText.setTypeface(AppManager.typeface35);
        searchEditText.setText(searchName);
        // Puts the cursor after the last character, then hides it until the box gains focus (see
        // the focus listener).
        searchEditText.setSelection(searchEditText.getText().length());
        searchEditText.setCursorVisible(false);

        // Titles in tab order; the six fragments added below must follow the same order.
        mTitles.add("视频");
        mTitles.add("直播");
        mTitles.add("作者");
        mTitles.add("圈子");
        mTitles.add("话题");
        mTitles.add("专题");

        // Every page gets the same initial query and flags. The video page takes four more
        // arguments, passed as null here.
        mFragments.add(SearchVideoFragment.newInstance(this, searchName, isHistoryWordUsed, isRecommendWordUsed, null,
                null, null, null));
        mFragments.add(SearchLiveFragment.newInstance(this, searchName, isHistoryWordUsed, isRecommendWordUsed));
        mFragments.add(SearchAuthorFragment.newInstance(this, searchName, isHistoryWordUsed, isRecommendWordUsed));
        mFragments.add(SearchCircleFragment.newInstance(searchName, isHistoryWordUsed, isRecommendWordUsed));
        mFragments.add(SearchTopicFragment.newInstance(this, searchName, isHistoryWordUsed, isRecommendWordUsed));
        mFragments.add(SearchSubjectFragment.newInstance(this, searchName, isHistoryWordUsed, isRecommendWordUsed));

        ResultPagerAdapter pagerAdapter = new ResultPagerAdapter(getSupportFragmentManager());
        // Keeps up to three pages on each side of the current one loaded. For example, on page 0
        // pages 1 to 3 stay loaded, and on page 3 all six do.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(mViewPager);
        // Selecting page 0 while the pager is already on page 0 does not fire onPageSelected, so
        // tab 0's typeface is applied directly.
        mViewPager.setCurrentItem(0);
        updateTabText(0);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

        // After every edit the box typeface is set back to typeface35, the same one set in
        // initView.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchEditText.setTypeface(AppManager.typeface35);
            }
        });

        // Only the keyboard search action starts a new search, and blank or whitespace-only text
        // is dropped after the keyboard hides. Returning false lets the editor's default handling
        // continue.
        searchEditText.setOnEditorActionListener(((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEditText.setCursorVisible(false);
                UIUtils.hideKeyboard(searchEditText);

                String text = v.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    // A submitted query is saved to history and counts as typed, so both source
                    // flags are cleared before the event carries them.
                    SearchHistoryManager.add(new SearchHistoryBean(text));
                    isHistoryWordUsed = false;
                    isRecommendWordUsed = false;
                    requestSearch(text);

                }
            }
            return false;
        }));

        // The cursor shows only while the box has focus, matching the hidden cursor set in
        // initView.
        searchEditText.setOnFocusChangeListener(((v, hasFocus) -> searchEditText.setCursorVisible(hasFocus)));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Serves the prebuilt fragments in mFragments by position, so the page count is
     * mFragments.size() and the titles come from mTitles at the same index.
     */
    private class ResultPagerAdapter extends FragmentPagerAdapter {

        ResultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Gives the selected tab typeface55 and every other tab typeface35. It loops over
     * mTitles.size(), which must not exceed the number of tabs in tabLayout. For position 2 with
     * six titles, tab 2 gets typeface55 and tabs 0, 1, 3, 4 and 5 get typeface35.
     */
    private void updateTabText(int position) {
        int tabCount = mTitles.size();
        for (int i = 0; i < tabCount; i++) {
            TextView tabText = tabLayout.getTitleView(i);

            if (i == position) {
                tabText.setTypeface(AppManager.typeface55);
            } else {
                tabText.setTypeface(AppManager.typeface35);
            }
        }
    }

    /**
     * Posts the query and the current flags on the default EventBus. Subscribed pages such as
     * SearchAuthorFragment restart at their first page with this query.
     */
    private void requestSearch(String searchName) {
        EventBus.getDefault().post(new RefreshSearchEvent(searchName, isHistoryWordUsed, isRecommendWordUsed));

    }


}
