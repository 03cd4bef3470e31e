/*
 * Screen contract for a tabbed news index built on LoadDataView: tabs come from a Config list, and
 * callers can switch or refresh a page by position and set the title or theme.
 */
package ai.talbevan.ttcloud.sdk.view;

import ai.talbevan.ttcloud.sdk.domain.Config;
import ai.talbevan.ttcloud.sdk.view.fragment.NewsFragment;

import androidx.annotation.NonNull;

import java.util.List;

public interface TsdIndexView extends LoadDataView{
    void renderTabLayout(@NonNull List<Config> configs);
    void setViewPagerItem(int position);
    void renderTitle(String title);
    void refreshFragment(int position);
    NewsFragment getFragment();

    void initThemeNight(int type);
}
