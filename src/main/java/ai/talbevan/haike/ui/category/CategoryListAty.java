package ai.talbevan.haike.ui.category;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.ui.my.MineViewPager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.widget.NoScrollViewPager;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods categories as tabs, each tab a two-column list of that category's videos. Opened from a
 * category cell with the extras "commodityId" (the category's id, or "全部") and "position" (the
 * cell's position); the tab of that id is selected, else the tab at that position.
 */
public class CategoryListAty extends BaseActivity<CategoryListPresenter> implements CategoryListView {

    View viewBar;
    SlidingTabLayout stlCategoryList;
    NoScrollViewPager vpCategoryList;

    private String commodityId;
    private int position;

    public void click(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected CategoryListPresenter createPresenter() {
        return new CategoryListPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_category_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        commodityId = getIntent().getStringExtra("commodityId");
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        showLoading();
        mPresenter.getCategoryListChannel();
    }

    @Override
    public void loadTabFail() {
        dismissLoading();
        ToastUtil.showShort("获取分类失败");
    }

    @Override
    public void loadTabSuccess(List<CategoryListChannelBean.DataBean> list) {
        dismissLoading();
        if (list == null || list.isEmpty()) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[list.size()];
        int selected = -1;
        for (int i = 0; i < list.size(); i++) {
            CategoryListChannelBean.DataBean bean = list.get(i);
            titles[i] = StrUtils.setString(bean.getName());
            fragments.add(CategoryListFragment.newInstance(this, bean.getId()));
            if (selected < 0 && String.valueOf(bean.getId()).equals(commodityId)) {
                selected = i;
            }
        }
        if (selected < 0) {
            selected = position >= 0 && position < list.size() ? position : 0;
        }
        vpCategoryList.setAdapter(new MineViewPager(getSupportFragmentManager(), titles, fragments));
        vpCategoryList.setOffscreenPageLimit(1);
        stlCategoryList.setViewPager(vpCategoryList);
        stlCategoryList.setCurrentTab(selected);
    }
}
