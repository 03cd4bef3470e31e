package ai.talbevan.haike.base.view;

import ai.talbevan.haike.base.presenter.BasePresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP模式的Fragment基类。
 * The presenter is made in onCreate and attached to this view until onDestroy. onCreateView runs
 * preLoad, inflates getRootView, binds the ButterKnife fields and runs creatView; once the view exists initView,
 * setListener and initData run, and they run again each time the view is recreated.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * May be null: fragments without requests return null from createPresenter.
     */
    protected P mPresenter;

    /**
     * The host activity, set on attach (factories may set it earlier).
     */
    protected AppCompatActivity mActivity;

    /**
     * True from the moment the view exists until it is destroyed.
     */
    protected boolean isCreated;

    /**
     * The ButterKnife binding of the current view; subclasses unbind it when they need to.
     */
    protected Unbinder unbinder;

    private final ScreenLoading loading = new ScreenLoading();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        preLoad();
        View rootView = inflater.inflate(getRootView(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        creatView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreated = true;
        initView();
        setListener();
        initData();
    }

    /**
     * Runs in onCreateView before the layout is inflated.
     */
    protected void preLoad() {
    }

    /**
     * Runs in onCreateView once the layout is inflated and bound, before initView.
     */
    protected void creatView(View view) {
    }

    protected abstract P createPresenter();

    /**
     * @return the layout id of this fragment
     */
    protected abstract int getRootView();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void initData();

    /**
     * Opens the page of the given activity class.
     */
    public void goActivity(Class<?> act) {
        Context context = getActivity() != null ? getActivity() : mActivity;
        if (context != null) {
            startActivity(new Intent(context, act));
        }
    }

    @Override
    public void showLoading() {
        loading.show(getActivity(), "");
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
    public void onDestroyView() {
        isCreated = false;
        loading.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
