/*
 * Shows a full-screen dialog of label tags in a TagFlowLayout and hands the chosen tags back as a
 * set of tag positions. newInstance supplies the labels, an initial selection and the listener;
 * initData builds the adapter from them and applies the initial selection, and setListener keeps
 * the adapter's selection in step with the layout. Tapping OK sends tagLayout's selected positions
 * to the listener and closes the dialog, while cancel just closes it.
 */
package ai.talbevan.haike.ui.publish.video;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.bean.PublishLabelbean;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.widget.MyFontTextView;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class PublishLabelFragment extends BaseDialogFragment<BasePresenter> {

    @BindView(R.id.fl_publish_tag)
    TagFlowLayout tagLayout;

    private List<PublishLabelbean> labelBeans;
    private Set<Integer> selectedSet;
    private MyTagAdapter myTagAdapter;
    /**
     * Tells whether the next tap made while a tag is already selected is the first such tap; while
     * it is true, that tap does not raise the one-tag warning.
     */
    private boolean isFirst = true;
    private SelectedLabelListener selectedLabelListener;
    /**
     * The arguments are stored in fields, not in a Bundle; the same selectedSet goes in as the
     * initial selection. A dialog the system recreates has none of them, so onCreate closes it.
     */
    public static PublishLabelFragment newInstance(List<PublishLabelbean> labelBeans, Set<Integer> selectedSet, SelectedLabelListener selectedLabelListener) {
        PublishLabelFragment fragment = new PublishLabelFragment();
        fragment.labelBeans = labelBeans;
        fragment.selectedSet = selectedSet;
        fragment.selectedLabelListener = selectedLabelListener;
        fragment.isFirst = true;
        return fragment;
    }
    @OnClick({R.id.iv_label_cancel, R.id.tv_label_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_label_cancel:
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state, where plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_label_ok:
                if (selectedLabelListener != null) {
                    // The positions are indices into labelBeans, the list the adapter was built
                    // from.
                    selectedLabelListener.selectedList(tagLayout.getSelectedList());
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the listener a choice would go nowhere.
        if (savedInstanceState != null && selectedLabelListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent window background and -1 (MATCH_PARENT) for width and height let the
        // layout fill the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setLayout(-1, -1);
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        // Android requires requestFeature to run before the window's content is added, and throws
        // otherwise.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_publish_label;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void setListener() {
        tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Copying the layout's selection into the adapter keeps the two sets equal, so a
                // later redraw of the adapter shows the same picks.
                myTagAdapter.setSelectedList(selectPosSet);
            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Trace from a new dialog: isFirst is true; a tap while one tag is selected takes
                // the second branch and sets isFirst to false silently; the next tap with any
                // selection shows the at-most-one toast; a tap with nothing selected resets
                // isFirst to true.
                if (tagLayout.getSelectedList().size() >= 1 && !isFirst) {
                    ToastUtil.showShort("最多只能选择1个");
                } else if(tagLayout.getSelectedList().size() >= 1 && isFirst){
                    isFirst = false;

                }else if(tagLayout.getSelectedList().size() <1){
                    isFirst = true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

        myTagAdapter = new MyTagAdapter(labelBeans);
        tagLayout.setAdapter(myTagAdapter);
        // Without a selection set, every tag starts unselected.
        if (selectedSet != null) {
            myTagAdapter.setSelectedList(selectedSet);
        }
    }
    public class MyTagAdapter extends TagAdapter<PublishLabelbean> {

        MyTagAdapter(List<PublishLabelbean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, PublishLabelbean data) {
            // One view is inflated per label, using the fragment's mActivity as the context.
            MyFontTextView view = (MyFontTextView) View.inflate(mActivity, R.layout.item_publish_tag, null);
            view.setText(data.getTagName());
            return view;
        }
    }

    /**
     * Receives tag positions, not label beans; map them back through the list passed to
     * newInstance.
     */
    public interface SelectedLabelListener {
        void selectedList(Set<Integer> set);
    }
}
