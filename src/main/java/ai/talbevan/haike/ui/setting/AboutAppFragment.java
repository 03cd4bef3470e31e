/*
 * Full-screen dialog with no title that shows a fixed introduction text and closes through its
 * back icon. The layout comes from the root view id, and its views are bound by annotation. The
 * window is reshaped in two stages: the no-title feature is requested in the pre-load hook, and
 * the transparent background and match-parent size are set once the activity is created.
 */
package ai.talbevan.haike.ui.setting;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.widget.MyFontTextView;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @description: 关于我们
 */
public class AboutAppFragment extends BaseDialogFragment {

    @BindView(R.id.ic_about_app_back)
    ImageView icAboutAppBack;
    @BindView(R.id.tv_app_content)
    MyFontTextView contentTv;

    /**
     * Takes no arguments, so every instance is identical and nothing needs to survive recreation
     * through a Bundle.
     */
    public static AboutAppFragment newInstance() {
        return new AboutAppFragment();
    }

    @Override
    protected int getRootView() {
        return R.layout.fargment_about_app;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because the dialog has no data to load.
        return null;
    }

    @Override
    protected void initView() {
        // The introduction is set in code, so changing it means editing this string, not a layout
        // or resource file.
        contentTv.setText("　　海外网（www.news.example）于2012年11月6日正式上线，是人民日报海外版官方网站和新媒体平台。海外网第一时间向读者提供关于中国热点、国际时政，特别是涉华国际新闻事件的权威解读，致力于发展成为中国在海外具有重要影响力的新媒体。 \n" +
                "　　目前，海外网已构建起拥有网站、移动客户端、“两微”等多种媒体形态的跨平台传播体系，成为BBC等国际主流媒体和海外华文媒体的重要信息源。\n");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }


    @OnClick(R.id.ic_about_app_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_about_app_back:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        // requestFeature only works before the window content is set, which is why it sits here
        // and not in onActivityCreated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A transparent window background lets the layout's own drawing show without the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
