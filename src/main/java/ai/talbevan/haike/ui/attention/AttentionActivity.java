/*
 * Hosts the follow screen as its own activity: it uses a transparent status bar, creates no
 * presenter, and in initView places an AttentionProxyFragment with auto-play enabled into the
 * layout's fragment container.
 */
package ai.talbevan.haike.ui.attention;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.NullPresenter;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.base.view.NullView;
import ai.talbevan.haike.utils.StatusBarUtil;

import android.os.Bundle;

public class AttentionActivity extends BaseActivity<NullPresenter> implements NullView{

    @Override
    protected void setStatusBar() {
        // No view is passed for offsetting, because the proxy fragment sizes its own spacer to the
        // status bar height.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    protected NullPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_attention;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_activity_attention, AttentionProxyFragment.getInstance(true))
                .commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
