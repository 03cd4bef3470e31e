package ai.talbevan.haike.base.view;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.net.livedata.BaseViewModel;
import ai.talbevan.haike.net.livedata.ItemViewModel;
import ai.talbevan.haike.utils.ActivitiesManager;
import ai.talbevan.haike.utils.bar.MyBar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;

/**
 * MVP模式的Activity基类。
 * onCreate runs, in order: the status bar (setStatusBar), preLoad, the layout from getRootView,
 * ButterKnife binding, the shared item view model, the presenter from createPresenter attached to
 * this view, then initView, setListener and initData. The activity is kept in ActivitiesManager
 * from onCreate to onDestroy.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * May be null: screens without requests return null from createPresenter.
     */
    protected P mPresenter;

    protected Context mContext;

    /**
     * Ready from the start of onCreate, for subclasses that style the bars with ImmersionBar.
     */
    protected ImmersionBar mImmersionBar;

    /**
     * Shared like / follow state of items, seen by every page (see ItemViewModel).
     */
    protected ItemViewModel viewModel;

    private final ScreenLoading loading = new ScreenLoading();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivitiesManager.addActivity(this);
        // Style 2 draws the whole window in grayscale.
        if (AppManager.THEME_STYLE == 2) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        mImmersionBar = ImmersionBar.with(this);
        setStatusBar();
        preLoad();
        if (getRootView() > 0) {
            setContentView(getRootView());
        }
        ButterKnife.bind(this);
        viewModel = BaseViewModel.getViewModel(getViewModelStore());
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView(savedInstanceState);
        setListener();
        initData();
    }

    /**
     * Runs after setStatusBar and before the layout is set: window features and flags go here
     * (a status bar colour set here is the one that stays).
     */
    protected void preLoad() {
    }

    /**
     * White status bar with dark text above the content.
     */
    protected void setStatusBar() {
        MyBar.setStatusBarLightMode(this, Color.WHITE);
    }

    protected abstract P createPresenter();

    /**
     * @return the layout id of this screen
     */
    protected abstract int getRootView();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void initData();

    public void goActivity(Class<?> act) {
        startActivity(new Intent(this, act));
    }

    public void goActivity(Intent intent) {
        startActivity(intent);
    }

    public void goActivityAndFinish(Class<?> act) {
        startActivity(new Intent(this, act));
        finish();
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String text) {
        loading.show(this, text);
    }

    @Override
    public void dismissLoading() {
        loading.dismiss();
    }

    @Override
    public void showError(String error) {
        loading.error(error);
    }

    @Override
    public void showNetError() {
        loading.netError();
    }

    @Override
    protected void onResume() {
        ActivitiesManager.resetTopActivity(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ActivitiesManager.finishActivity(this);
        super.onDestroy();
    }
}
