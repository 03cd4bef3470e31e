/*
 * Template for SDK screens: because onCreate fixes the order, hooks can use both mPresenter and
 * the inflated views. A static weak reference tracks the latest created or resumed screen for code
 * with no Activity at hand.
 */
package ai.talbevan.ttcloud.sdk.view.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;

/**
 * Base screen: creates the presenter, sets the layout of provideContentViewId, then runs
 * initView, initData and initListener in that order. getCurrentActivity is the screen last
 * created or resumed.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Weak so a finished screen can still be garbage collected.
     */
    private static WeakReference<Activity> sCurrentActivity;

    protected P mPresenter;

    public static Activity getCurrentActivity() {
        return sCurrentActivity == null ? null : sCurrentActivity.get();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sCurrentActivity = new WeakReference<Activity>(this);
        mPresenter = createPresenter();
        setContentView(provideContentViewId());
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to a screen makes it current again, after another screen took over.
        sCurrentActivity = new WeakReference<Activity>(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only if this screen is still the tracked one; if another screen resumed since,
        // its reference is kept.
        if (getCurrentActivity() == this) {
            sCurrentActivity = null;
        }
    }

    protected abstract P createPresenter();

    protected abstract int provideContentViewId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    protected void addFragment(int containerId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragment);
        // commit is asynchronous; the fragment is attached on a later pass of the main thread, not
        // before this method returns.
        transaction.commit();
    }
}
