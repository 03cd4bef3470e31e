/*
 * Bottom dialog for picking a two-level area. The left list shows the given first-level AreaBeans,
 * and the right list shows the second-level names of the selected left entry. initView preselects
 * the first item of each list. The click handlers keep at most one item selected per list and
 * rebuild the right list when the left choice changes, while area0Str and area1Str track the
 * current names. Confirming hands both names to the SelectorAreaListener as one string; cancelling
 * closes the dialog without a callback.
 */
package ai.talbevan.haike.ui.myinfo;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.bean.AreaBean;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择页
 */
public class AreaFragment extends BaseDialogFragment<BasePresenter> {
    @BindView(R.id.rv_area_0)
    RecyclerView area0RecyclerView;
    @BindView(R.id.rv_area_1)
    RecyclerView area1RecyclerView;

    /**
     * areaBeanList is the caller's list and is changed in place through isSelected; area1BeanList
     * is rebuilt for each left-hand selection.
     */
    private List<AreaBean> areaBeanList, area1BeanList;
    private AreaAdapter area0Adapter, area1Adapter;
    private SelectorAreaListener selectorAreaListener;

    private String area0Str, area1Str;

    /**
     * setCancelable(false) means the back key and outside touches do not close the dialog, so only
     * the two buttons do.
     */
    public static AreaFragment newInstance(List<AreaBean> areaBeanList, SelectorAreaListener selectorAreaListener) {
        AreaFragment fragment = new AreaFragment();
        fragment.areaBeanList = areaBeanList;
        fragment.selectorAreaListener = selectorAreaListener;
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_area;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature has to come before super.onActivityCreated, where the dialog gets its
        // content, because Android rejects feature requests once content is added. The calls after
        // super make the dialog transparent, bottom-anchored and sized to its content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initView() {
        area0RecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        area1RecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        // Needs a non-empty list whose first entry has at least one second-level name, because
        // get(0) throws otherwise. Clearing every flag first drops selections left on the caller's
        // beans by an earlier use.
        for (AreaBean areaBean : areaBeanList) {
            areaBean.isSelected = false;
        }
        areaBeanList.get(0).isSelected = true;
        area0Str = areaBeanList.get(0).first_level_name;
        area0Adapter = new AreaAdapter(areaBeanList);
        area0RecyclerView.setAdapter(area0Adapter);
        area1BeanList = new ArrayList<>();
        // Right-column beans are shown and read through first_level_name, the same field the left
        // column uses.
        for (int i = 0; i < areaBeanList.get(0).second_level_names.size(); i++) {
            area1BeanList.add(new AreaBean(areaBeanList.get(0).second_level_names.get(i)));
        }
        area1BeanList.get(0).isSelected = true;
        area1Str = area1BeanList.get(0).first_level_name;
        area1Adapter = new AreaAdapter(area1BeanList);
        area1RecyclerView.setAdapter(area1Adapter);
    }

    @Override
    protected void setListener() {
        // Tapping left position p clears all flags and marks p. It rebuilds the right list from
        // p's second-level names and preselects its first item; for example, names [a, b] make
        // area1Str "a". When p has no second-level names, the right list is empty and area1Str
        // becomes "".
        area0Adapter.setOnItemClickListener((adapter, view, position) -> {
            for (AreaBean areaBean : areaBeanList) {
                areaBean.isSelected = false;
            }
            areaBeanList.get(position).isSelected = true;
            area0Str = areaBeanList.get(position).first_level_name;
            area0Adapter.notifyDataSetChanged();
            area1BeanList = new ArrayList<>();
            for (int i = 0; i < areaBeanList.get(position).second_level_names.size(); i++) {
                area1BeanList.add(new AreaBean(areaBeanList.get(position).second_level_names.get(i)));
            }
            if (area1BeanList.isEmpty()) {
                area1Str = "";
            } else {
                area1BeanList.get(0).isSelected = true;
                area1Str = area1BeanList.get(0).first_level_name;
            }
            // updateData empties the adapter's old list and installs the new area1BeanList, so the
            // right-hand click positions index the same list the adapter shows.
            area1Adapter.updateData(area1BeanList);
            area1RecyclerView.setAdapter(area1Adapter);
        });

        area1Adapter.setOnItemClickListener((adapter, view, position) -> {
            for (AreaBean areaBean : area1BeanList) {
                areaBean.isSelected = false;
            }
            area1BeanList.get(position).isSelected = true;
            area1Str = area1BeanList.get(position).first_level_name;
            area1Adapter.notifyDataSetChanged();
        });
    }

    @OnClick({R.id.tv_area_cancel, R.id.tv_area_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_area_ok:
                if (selectorAreaListener != null) {
                    // With area0Str "A" and area1Str "B", the listener receives "A | B"; an empty
                    // right list gives "A | ".
                    selectorAreaListener.area(area0Str + " | " + area1Str);
                }
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    public interface SelectorAreaListener {
        void area(String areaStr);
    }

    /**
     * Used by both columns: each item is drawn with item_area, its text comes from
     * first_level_name, and isSelected drives the text view's selected state.
     */
    static class AreaAdapter extends BaseMultiItemQuickAdapter<AreaBean, BaseViewHolder> {

        AreaAdapter(List<AreaBean> areaBeans) {
            super(areaBeans);
            addItemType(BaseDataBean.TYPE_AREA, R.layout.item_area);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaBean item) {
            switch (helper.getItemViewType()) {
                case BaseDataBean.TYPE_AREA:
                    helper.setText(R.id.tv_area_name, item.first_level_name);
                    helper.getView(R.id.tv_area_name).setSelected(item.isSelected);
                    break;
                default:
                    break;
            }
        }

        private void updateData(List<AreaBean> areaBeans) {
            getData().clear();
            setNewData(areaBeans);
        }
    }
}
