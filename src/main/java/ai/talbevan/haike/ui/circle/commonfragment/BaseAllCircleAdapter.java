/*
 * Feeds BaseViewAdapter from a list of BaseSearchBean, giving the base class its count, item type
 * and data per position. It passes null to the base constructor where NewsInfoAdapter passes a
 * position. It keeps its list by reference, so getLists returns the same instance the hooks read.
 */
package ai.talbevan.haike.ui.circle.commonfragment;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.baseadapter.BaseViewAdapter;
import ai.talbevan.haike.baseadapter.WrapContent;
import ai.talbevan.haike.bean.BaseSearchBean;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class BaseAllCircleAdapter extends BaseViewAdapter {

    private List<BaseSearchBean> lists;
    private Context context;
    private ViewPager mViewPager;

    public BaseAllCircleAdapter(Context context, List<BaseSearchBean> searchBeans, ViewPager mViewPager, BaseView BaseView) {
        super(context,null,mViewPager,BaseView);
        this.context = context;
        this.lists = searchBeans;
        this.mViewPager = mViewPager;
    }


    @Override
    protected int getCount() {
        // A missing list counts as zero items.
        return lists == null ? 0 : lists.size();
    }

    @Override
    protected int getItemType(int position) {
        return lists == null ? 0 : lists.get(position) == null ? 0 : lists.get(position).getItemType();
    }

    @Override
    protected WrapContent getData(int position) {
        // A null entry is replaced with a new BaseSearchBean, so the base class receives an object
        // for it instead of null.
        return (lists == null || lists.get(position) != null) ? lists.get(position) : new BaseSearchBean();
    }

    @Override
    protected List<? extends WrapContent> getWrapContent() {
        return lists;
    }

    public List<BaseSearchBean> getLists() {
        return this.lists;
    }

}
