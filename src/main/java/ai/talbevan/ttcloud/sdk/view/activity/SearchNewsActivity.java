/*
 * Search screen that stacks three root fragments in fl_container: SearchNewsFragment at FIRST,
 * SearchResultFragment at SECOND and KeyWordListFragment at THREE, with FIRST shown at start. Each
 * edit is passed to TsdNewsSearchPresenter, which calls back view methods to show or hide the
 * clear icon and to enable the search button. The search button, the keyboard's search key and a
 * SearchCallback item tap all end in startSearch, which shows SECOND and refreshes it with the
 * trimmed keyword. A local broadcast on "simple_action" re-themes the live view tree; the receiver
 * is registered in onCreate and unregistered in onDestroy.
 */
package ai.talbevan.ttcloud.sdk.view.activity;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;
import com.jaeger.library.StatusBarUtil;
import ai.talbevan.ttcloud.api.SearchNewsActivityListener;
import ai.talbevan.ttcloud.api.SearchNewsView;
import ai.talbevan.ttcloud.api.TtCloudManager;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.colorUi.util.ColorUiUtil;
import ai.talbevan.ttcloud.sdk.listener.SearchCallback;
import ai.talbevan.ttcloud.sdk.presenter.TsdNewsSearchPresenter;
import ai.talbevan.ttcloud.sdk.util.KeyBoardUtil;
import ai.talbevan.ttcloud.sdk.view.TsdNewsSearchView;
import ai.talbevan.ttcloud.sdk.view.fragment.KeyWordListFragment;
import ai.talbevan.ttcloud.sdk.view.fragment.SearchNewsFragment;
import ai.talbevan.ttcloud.sdk.view.fragment.SearchResultFragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

public class SearchNewsActivity extends SupportActivity implements TsdNewsSearchView,
        SearchNewsView, View.OnClickListener, TextView.OnEditorActionListener, SearchCallback {
    /**
     * Indexes into mFragments, also passed to loadMultipleRootFragment to pick the fragment shown
     * first.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THREE = 2;
    private static final String ACTION = "simple_action";
    private TsdNewsSearchPresenter mSearchPresenter;
    private SearchResultFragment mSearchResultFragment;
    /**
     * Filled in onCreate either with new fragments or by lookup after a restore, so every slot is
     * set once onCreate returns.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];
    private EditText et_keyword;
    private Button btn_search;

    private SearchNewsActivityListener searchNewsActivityListener;
    private MyReceiver mReceiver;

    private ProgressBar progressBar;
    private ImageView iv_x, iv_back;
    private LinearLayout ll_actionbar;
    private int mToolBarNavigationIcon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchResultFragment = new SearchResultFragment();
        // The theme is set before setContentView so that the inflated views pick it up.
        initTheme();
        setContentView(R.layout.tsd_search);
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.tsd_color_da161d)
                , 0);

        mReceiver = new MyReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver
                (mReceiver, new IntentFilter(ACTION));
        initView();
        // Looked up before the saved-state check, but only used in the restore branch.
        SupportFragment firstFragment = findFragment(SearchNewsFragment.class);
        // A null savedInstanceState means a fresh start, so all three fragments are created and
        // loaded, with FIRST visible.
        if (savedInstanceState == null) {
            mFragments[FIRST] = new SearchNewsFragment();
            mFragments[SECOND] = new SearchResultFragment();
            mFragments[THREE] = new KeyWordListFragment();
            loadMultipleRootFragment(R.id.fl_container, FIRST, mFragments[FIRST],
                    mFragments[SECOND], mFragments[THREE]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题
            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = firstFragment;
            // After a restore the library has already re-added the fragments, so they are found by
            // class rather than created again.
            mFragments[SECOND] = findFragment(SearchResultFragment.class);
            mFragments[THREE] = findFragment(KeyWordListFragment.class);
        }
        ((SearchNewsFragment) mFragments[FIRST]).setCallBack(this);
        mSearchPresenter = new TsdNewsSearchPresenter(this);
        if (searchNewsActivityListener != null) {
            searchNewsActivityListener.getSearchNewsView(this, this);
            searchNewsActivityListener.onCreate(this);
        }

    }

    private void initTheme() {
        // A current theme of 0 picks the default theme; any other value picks night.
        int currentTheme = TtCloudManager.getCurrentTheme();
        if (currentTheme == 0) {
            setTheme(R.style.tsd_theme_default);
        } else {
            setTheme(R.style.tsd_theme_night);
        }
    }

    private void initView() {
        ll_actionbar = (LinearLayout) findViewById(R.id.ll_actionbar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        et_keyword = (EditText) findViewById(R.id.et_keyword);
        btn_search = (Button) findViewById(R.id.btn_search);
        iv_x = (ImageView) findViewById(R.id.iv_x);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // An icon passed to setToolBarNavigationIcon before the views existed was stored, and it
        // is applied here.
        if (mToolBarNavigationIcon != 0) {
            iv_back.setImageResource(mToolBarNavigationIcon);
        }
        et_keyword.addTextChangedListener(mTextWatcher);
        et_keyword.setOnClickListener(this);
        et_keyword.setOnEditorActionListener(this);
        iv_x.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_search.setOnClickListener(this);

    }


    @Override
    public void renderEtSearch(String trim) {
        et_keyword.setCursorVisible(false);
        et_keyword.setText(trim);
    }

    @Override
    public void showIvX() {
        iv_x.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideIvX() {
        // INVISIBLE keeps the icon's space in the layout, so the row does not shift when it
        // appears.
        iv_x.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void renderTvSearchColor() {
        // Non-empty input enables the search button; renderTvSearchColorEmpty and
        // onTextChangedEmpty disable it.
        btn_search.setEnabled(true);
    }

    @Override
    public void renderTvSearchColorEmpty() {
        btn_search.setEnabled(false);
    }

    @Override
    public void clearSearInput() {
        et_keyword.setText("");
    }

    @SuppressLint("NewApi")
    @Override
    public boolean isCursorVisible() {
        return et_keyword.isCursorVisible();
    }

    @Override
    public void showError(String errorMessage) {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void Retry() {
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id among the four views that registered this class as their click
        // listener in initView.
        int i = view.getId();
        if (i == R.id.iv_x) {
            mSearchPresenter.onClickIvX();
            // After the presenter clears the input, FIRST is shown and SECOND hidden (the first
            // argument is shown, the second hidden).
            showHideFragment(mFragments[FIRST], mFragments[SECOND]);
        } else if (i == R.id.iv_back) {
            KeyBoardUtil.hide(this);
            this.finish();
        } else if (i == R.id.btn_search) {
            startSearch();

        } else if (i == R.id.et_keyword) {
            // A tap on the field shows the cursor again, which renderEtSearch and
            // onclickItemHistory hide.
            et_keyword.setCursorVisible(true);
            if (TextUtils.isEmpty((et_keyword.getText()))) {

            }

        }
    }

    private void startSearch() {
        // The keyboard is hidden even when the input is blank. Blank or whitespace-only input then
        // returns without switching fragments, while "  news " searches for "news".
        KeyBoardUtil.hide(this);
        String s = et_keyword.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // The cast expects SECOND to hold a SearchResultFragment.
        showHideFragment(mFragments[SECOND]);
        ((SearchResultFragment) mFragments[SECOND]).refresh(s);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change reaches the presenter, including text set by code in renderEtSearch,
            // onclickItemHistory, onItemClick and clearSearInput.
            mSearchPresenter.onTextChanged(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver doesn't outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    class MyReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            View decor = getWindow().getDecorView();
            // A current theme of 1 picks night and any other value picks default. setTheme alone
            // does not restyle views that are already inflated, so ColorUiUtil then recolors the
            // existing decor tree using the new theme.
            if (TtCloudManager.getCurrentTheme() == 1) {
                setTheme(R.style.tsd_theme_night);
            } else {
                setTheme(R.style.tsd_theme_default);
            }

            ColorUiUtil.changeTheme(decor, getTheme());

        }
    }

    @Override
    public void onTextChangedEmpty() {
        btn_search.setEnabled(false);
        iv_x.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onclickItemHistory(String text) {
        // Fills the field and hides the keyboard without starting a search, unlike onItemClick.
        KeyBoardUtil.hide(this);
        et_keyword.setCursorVisible(false);
        et_keyword.setText(text);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        // The search key is always consumed, so the IME does not act on it further. Only
        // non-blank input starts a search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(et_keyword.getText().toString().trim())) {
                startSearch();
            }
            handled = true;

        }

        return handled;
    }

    @Override
    public void loadSuccessNews(List list, int loadType) {
        KeyBoardUtil.hide(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void setToolBarNavigationIcon(int resId) {
        // iv_back is null until initView runs, so an early call stores the id for initView to
        // apply; later calls set the image directly.
        if (iv_back == null) {
            this.mToolBarNavigationIcon = resId;
        } else {
            iv_back.setImageResource(resId);
        }
    }

    @Override
    public void setToolBarBackgroundColor(int color) {
        // Needs ll_actionbar, so it only works once onCreate has run initView.
        ll_actionbar.setBackgroundColor(color);
        StatusBarUtil.setColorForSwipeBack(this, color, 0);
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void onItemClick(String text) {
        et_keyword.setText(text);
        // Puts the cursor after the text, then searches with that text.
        et_keyword.setSelection(text.length());
        startSearch();
    }
}
