/*
 * Hosts the profile-editing screen inside a single fragment container. initView tints the status
 * bar, makes the back button finish the activity, and makes sure exactly one EditInfoFragment sits
 * in the container. No presenter is created for this screen.
 */
package ai.talbevan.haike.view.activity;

import ai.talbevan.haike.R;
import ai.talbevan.haike.view.fragment.EditInfoFragment;
import com.jaeger.library.StatusBarUtil;
import ai.talbevan.ttcloud.sdk.view.base.BaseActivity;
import ai.talbevan.ttcloud.sdk.view.base.BasePresenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

/**
 * Descrbe:海看-个人编辑资料
 */

public class EditInfoActivity extends BaseActivity implements View.OnClickListener {

    public static final int IMAGE_PICKER = 1000;
    private EditInfoFragment mFragment;

      @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.tsd_color_187cdc), 0);
        findViewById(R.id.ib_back).setOnClickListener(this);
        // After a configuration change the fragment manager restores the fragment it already held,
        // so looking it up first keeps a second copy from being stacked on top.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.container);
        if (existing instanceof EditInfoFragment) {
            mFragment = (EditInfoFragment) existing;
        } else {
            mFragment = new EditInfoFragment();
            addFragment(R.id.container, mFragment);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    @Override
    protected void addFragment(int containerId, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A plain add with an asynchronous commit, so the fragment attaches on a later main-thread
        // pass, not before initView returns.
        ft.add(containerId, fragment);
        ft.commit();
    }
}
