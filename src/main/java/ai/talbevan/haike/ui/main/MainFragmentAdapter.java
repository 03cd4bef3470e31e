package ai.talbevan.haike.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the main screen (follow feed, main tabs, author page) in the order of the list.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    /**
     * The caller's list is kept, not copied.
     */
    public MainFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
