package ai.talbevan.haike.ui.home;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager over a list of fragments that can be swapped or shrunk at runtime.
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;
    private boolean isFrist = true;
    private int changeType = 0;
    /**
     * The caller's list is stored directly, so remove() changes that same list.
     */
    public HomePagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    public void setData(List fragments) {
        this.mFragments = fragments;
        notifyDataSetChanged();
    }

    /**
     * The first call, and every later call with a non-empty list, returns POSITION_NONE, so the
     * pager rebuilds all pages. For example, with three pages at the first notify, all three
     * pages are recreated.
     */
    @Override
    public int getItemPosition(Object object) {
        if (isFrist) {
            isFrist = false;
            return POSITION_NONE;
        } else {
            if (getCount() == 0) {
                return POSITION_UNCHANGED;
            } else {
                return POSITION_NONE;
            }
        }
    }

    /**
     * currentItem must be a valid index, or List.remove throws.
     */
    public void remove(int currentItem) {
        mFragments.remove(currentItem);
        Log.e("TAG","currentItem=="+currentItem);
        notifyDataSetChanged();
    }
}
