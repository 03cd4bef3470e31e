/*
 * Horizontal bar of equal-width tabs, each an icon above a title, built from CustomTabEntity data.
 * setTabData adds the given fragments to a container, all hidden, then builds the tabs and selects
 * tab 0. setCurrentTab recolours the tabs through updateTabs and shows only the matching fragment
 * through showFragment. Tabs and fragments are matched by index, so both lists must be in the same
 * order. A click on a new tab reports a select to the OnTabSelectListener; a click on the current
 * tab reports a reselect.
 */
package ai.talbevan.ttcloud.threeLib;

import ai.talbevan.ttcloud.threeLib.listener.CustomTabEntity;
import ai.talbevan.ttcloud.threeLib.listener.OnTabSelectListener;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Bottom tab bar with an icon and a title per tab, equal widths. With setTabData's fragments it
 * also switches the page: all fragments are added to the container and only the current one is
 * shown.
 */
public class BbnCommonTabLayout extends LinearLayout {

    /**
     * Own list filled from the caller's list, so later additions or removals there do not change
     * the tabs.
     */
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The caller's list itself; null until setTabData, which makes showFragment do nothing.
     */
    private ArrayList<Fragment> mFragments;
    private FragmentManager mFragmentManager;
    private OnTabSelectListener mListener;
    /**
     * Index of the selected tab, which also picks the visible fragment.
     */
    private int mCurrentTab;
    private int mTextSelectColor = Color.parseColor("#187cdc");
    private int mTextUnselectColor = Color.parseColor("#666666");

    public BbnCommonTabLayout(Context context) {
        this(context, null);
    }

    public BbnCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity activity,
                           int containerViewId, ArrayList<Fragment> fragments) {
        // Uses the activity's fragment manager, so containerViewId must be a view in that
        // activity's layout.
        mFragmentManager = activity.getSupportFragmentManager();
        mFragments = fragments;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Every fragment is added and hidden in one transaction, so each stays added while the
        // user switches tabs instead of being recreated.
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment);
            transaction.hide(fragment);
        }
        // Committed before the transaction in showFragment, so it runs first.
        transaction.commit();
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        // Removes earlier tab views so a second call does not leave the old tabs behind.
        removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            // Width 0 with weight 1 gives each tab an equal share: four tabs across 1080px get
            // 270px each.
            addView(createTab(i), new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Every setTabData call resets the selection to the first tab.
        mCurrentTab = 0;
        updateTabs();
        showFragment();
    }

    /**
     * The icon is child 0 and the title child 1; updateTabs relies on this order when it casts
     * them.
     */
    private View createTab(final int position) {
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        tab.addView(icon, new LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setText(mTabEntities.get(position).getTabTitle());
        tab.addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on another tab switches first and then notifies the listener; a tap on the
                // current tab only reports a reselect and changes nothing.
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        return tab;
    }

    /**
     * Also called by the click handler; calling it directly does not notify the listener.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabs();
        showFragment();
    }

    private void updateTabs() {
        // Walks the tab views and reads the entity at the same index, so there must be one child
        // per entity in the same order, as setTabData builds them.
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntities.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
        }
    }

    private void showFragment() {
        // Before setTabData supplies fragments, only the tab colours change.
        if (mFragments == null || mFragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // If mCurrentTab has no matching fragment, every fragment ends up hidden.
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == mCurrentTab) {
                transaction.show(mFragments.get(i));
            } else {
                transaction.hide(mFragments.get(i));
            }
        }
        transaction.commit();
    }
}
