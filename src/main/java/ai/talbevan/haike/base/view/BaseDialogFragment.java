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
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

/**
 * MVP模式的DialogFragment基类。
 * The presenter is made in onCreate and attached to this view until onDestroy. onCreateView runs
 * preLoad, inflates getRootView and binds the ButterKnife fields; once the view exists initView,
 * setListener and initData run, and they run again each time the view is recreated.
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends DialogFragment implements BaseView {

    /**
     * May be null: fragments without requests return null from createPresenter.
     */
    protected P mPresenter;

    /**
     * The host activity, set on attach (factories may set it earlier).
     */
    protected AppCompatActivity mActivity;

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
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListener();
        initData();
    }

    /**
     * Runs in onCreateView before the layout is inflated, so before the dialog gets its content:
     * window features (getDialog().getWindow().requestFeature) are requested here.
     */
    protected void preLoad() {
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
