/*
 * Base activity that wires an XListView's pull gestures to one abstract request(). It keeps
 * currentPage and isRefreshing as shared paging state that subclasses read and reset.
 */
package ai.talbevan.haike.ui.country;

import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.ui.country.pulltorefresh.XListView;

public abstract class ListViewActivity extends BaseActivity<CountryPresenter> implements XListView.IXListViewListener{

    protected int currentPage = 1;
    protected boolean isRefreshing = false;

    public void initListView(XListView listView) {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        // The first load starts as soon as the list is wired, with no pull from the user.
        request();
    }

    public abstract void request();

    @Override
    public void onRefresh() {
        // Ignored while a request is in flight; subclasses set isRefreshing in request() and clear
        // it when a result or failure arrives.
        if (!isRefreshing) {
            currentPage = 1;
            request();
        }
    }

    @Override
    public void onLoadMore() {
        if (!isRefreshing) {
            request();
        }

    }
}
