/*
 * RecyclerView that, by default, keeps an enclosing ViewPager from intercepting its touch
 * gestures, so page swipes do not take over the list's own scrolling. setTouch switches this on or
 * off at run time.
 */
package ai.talbevan.haike.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class HoScrollRecyclerView extends RecyclerView {
	/**
	 * Must not be set to null, since dispatchTouchEvent unboxes it.
	 */
	private Boolean interceptTouch = true;

	public HoScrollRecyclerView(Context context) {
		super(context);
	}

	public HoScrollRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HoScrollRecyclerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}


	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On every event, not only ACTION_DOWN, the nearest ViewPager ancestor is told not to
		// intercept, and views between it and this list are passed over. With no ViewPager above,
		// nothing changes.
		if(interceptTouch){
			ViewParent parent = getParent();
			while (parent != null && !(parent instanceof ViewPager)) {
				parent = parent.getParent();
			}
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 设置是否禁止外层ViewPager拦截触摸事件
	 * @param interceptTouch 为true时禁止拦截
     */
	public void setTouch(Boolean interceptTouch){
		this.interceptTouch = interceptTouch;
	}
}
