package ai.talbevan.haike.ui.my;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Tab pages of a profile or circle screen: one fragment per title, paired by index. The tab layout
 * reads its labels from getPageTitle.
 * A state adapter is used because the owners build a new adapter with new fragments each time the
 * profile loads; the old pages are then removed instead of being found again by tag.
 */
public class MineViewPager extends FragmentStatePagerAdapter {

    private String[] mTitles;
    private List<Fragment> mFragments;

    public MineViewPager(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * Only as many pages as there are fragments; a title without a fragment is not shown.
     */
    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    /**
     * New labels (for example with fresh counts); the tab layout shows them on its next
     * notifyDataSetChanged.
     */
    public void setTitles(String[] titles) {
        this.mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles == null || position >= mTitles.length) {
            return "";
        }
        return mTitles[position];
    }
}
