/*
 * A full-screen dialog lists countries under letter headers, with a SlideBar of letters for
 * jumping through the list. Tapping a country passes it to CountrySelectedListener and closes the
 * dialog. The lists and the listener are set only through newInstance. setListener uses the
 * mAdapter that initView creates, so initView must run first. Jumps go through
 * smoothMoveToPosition, which shares mToPosition and mShouldScroll with the scroll listener so a
 * far jump can finish in two passes.
 */
package ai.talbevan.haike.ui.register;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.bean.CountryBean;
import ai.talbevan.haike.widget.SlideBar;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectorCountryFragment extends BaseDialogFragment<BasePresenter> {

    @BindView(R.id.iv_country_back)
    ImageView ivCountryBack;
    @BindView(R.id.rv_country)
    RecyclerView mRecyclerView;
    @BindView(R.id.bar_letter)
    SlideBar barLetter;

    private CountrySelectedListener selectedListener;
    private SelectorCountryAdapter mAdapter;
    /**
     * The empty lists are only defaults: newInstance assigns the caller's own list objects, so the
     * adapter works directly on the caller's list.
     */
    private List<CountryBean> countryBeanList = new ArrayList<>();
    private List<String> letterList = new ArrayList<>();

    public static SelectorCountryFragment newInstance(List<CountryBean> countryBeanList, List<String> letterList, CountrySelectedListener selectedListener) {
        SelectorCountryFragment fragment = new SelectorCountryFragment();
        fragment.selectedListener = selectedListener;
        fragment.countryBeanList = countryBeanList;
        fragment.letterList = letterList;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows, and
        // MATCH_PARENT on both axes makes the dialog fill the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Lists and listener are not restored when the system re-creates the fragment, so close it.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        // Android only accepts Window.requestFeature before the window's content is added, which
        // is why it sits in this early hook.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    protected int getRootView() {
        return R.layout.fragment_selector_country;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        mAdapter = new SelectorCountryAdapter(countryBeanList);
        mRecyclerView.setAdapter(mAdapter);
        // The bar shows exactly the strings in letterList, and showLetter can only jump to a
        // letter that matches some header row's countryLetter.
        barLetter.setLetters(letterList.toArray(new String[0]));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on header rows are ignored. If no listener is set, tapping a country does
                // nothing and the dialog stays open.
                if (mAdapter.getData().get(position).uiType == BaseDataBean.TYPE_CODE) {
                    if (selectedListener != null) {
                        selectedListener.updateCountry(mAdapter.getData().get(position));
                        dismissAllowingStateLoss();
                    }
                }
            }
        });
        barLetter.setOnTouchLetterChangeListener(new SlideBar.OnTouchLetterChangeListenner() {
            @Override
            public void onTouchLetterChange(boolean isTouching, String s) {
                // Only a report with isTouching false causes a jump, so the list does not scroll
                // while the touch is still in progress.
                if (!isTouching) {
                    showLetter(s);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second pass of a far jump: when the first smoothScrollToPosition stops, the
                // target is on screen, and the call now brings it to the top. The flag is cleared
                // first so this pass runs only once per jump.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mRecyclerView, mToPosition);
                }
            }
        });
    }

    /**
     * Target position saved by smoothMoveToPosition when the target was below the last visible
     * row; the scroll listener reads it when scrolling goes idle.
     */
    private int mToPosition;

    /**
     * Set together with mToPosition to ask the idle scroll callback for the second pass, and
     * cleared as soon as that pass starts.
     */
    private boolean mShouldScroll;

    /**
     * Scans for the first header row whose countryLetter equals the letter. If nothing matches, i
     * stays 0 and the list scrolls back to the top.
     */
    private void showLetter(String letter) {
        int i = 0;
        for (int index = 0; index < mAdapter.getData().size(); index++) {
            if (mAdapter.getData().get(index).uiType == BaseDataBean.TYPE_LETTER && mAdapter.getData().get(index).countryLetter.equals(letter)) {
                i = index;
                break;
            }
        }
        smoothMoveToPosition(mRecyclerView, i);
    }


    /**
     * 滑动到指定位置
     *
     * @param mRecyclerView
     * @param position
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Example with rows 5 to 12 visible. A target of 3 scrolls up until row 3 comes into view.
        // A target of 8 gives movePosition 3, and the list scrolls by that child's top so row 8
        // lands at the top. A target of 20 first scrolls until row 20 comes into view, and the
        // idle callback then moves it to the top.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Keeps the index passed to getChildAt within the attached children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // smoothScrollToPosition only brings the row into view, so the position and the flag
            // are saved for the second pass in the scroll listener.
            mToPosition = position;
            mShouldScroll = true;
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Closes without passing any country to the listener.
     */
    @OnClick(R.id.iv_country_back)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    public interface CountrySelectedListener {
        void updateCountry(CountryBean countryBean);
    }
}
