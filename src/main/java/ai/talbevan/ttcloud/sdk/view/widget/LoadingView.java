/*
 * Overlay that shows one of three child panels (loading, empty, error) from
 * tsd_widget_loading_view, or hides itself. notifyDataChanged records the state and sets
 * visibility. The whole view is its own click listener, and a tap calls the retry listener only
 * while the state is error. A new view starts hidden in the done state.
 */
package ai.talbevan.ttcloud.sdk.view.widget;

import ai.talbevan.ttcloud.sdk.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 有三种状无加载态：进行中，空，错误三种状态
 */
public class LoadingView extends FrameLayout implements View.OnClickListener {


  /**
   * ing, empty and error each show exactly one child panel; done hides the whole view.
   */
  public enum State {
    ing,
    error,
    done, //完成时不显示该view
    empty //为空时的占位图
  }


  public interface OnRetryListener {
    void onRetry();
  }

  /**
   * 空数据
   */
  private View empty;
  /**
   * 加载中
   */
  private View loading;

  /**
   * 错误信息
   */
  private View error;

  private ImageView iv_error;
  private TextView tv_1, tv_2;
  /**
   * 当前数据加载状态
   */
  private State state;
  /**
   * 点击重试的监听器
   */
  private OnRetryListener listener;

  public LoadingView(Context context) {
    super(context);
    initializeView(context);
  }

  public LoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initializeView(context);

  }

  public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initializeView(context);
  }


  private void initializeView(Context context) {
    // Inflates straight into this FrameLayout, so the three panels become its children and
    // findViewById below can find them.
    LayoutInflater.from(context).inflate(R.layout.tsd_widget_loading_view, this);
    empty = findViewById(R.id.empty);
    loading = findViewById(R.id.loading);
    error = findViewById(R.id.error);
    iv_error = findViewById(R.id.iv_error);
    tv_1 = findViewById(R.id.tv_1);
    tv_2 = findViewById(R.id.tv_2);
    // Taps anywhere on the overlay arrive here, but onClick ignores them unless the state is
    // error.
    setOnClickListener(this);
    // Starting in done keeps a new view hidden until a caller reports loading.
    notifyDataChanged(State.done);
  }


  /**
   * The done case only hides this view and leaves the children as they were. Every visible state
   * sets all three children again, so going from done to empty correctly shows just the empty
   * panel.
   */
  public void notifyDataChanged(final State state) {
    this.state = state;
    switch (state) {
      case ing:
        setVisibility(View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        break;
      case empty:
        setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        break;
      case error:
        setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
        break;
      case done:
        setVisibility(View.GONE);
        break;
    }
  }

  public void setOnRetryListener(OnRetryListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    // Both checks are needed: no listener, or any state other than error, makes the tap do
    // nothing.
    if (listener != null && state == State.error) {
      listener.onRetry();
    }
  }
}
