/*
 * ViewPager whose swiping can be switched off. While noScroll is true, the default, it neither
 * intercepts nor handles touches, so events reach the pages and only setCurrentItem changes the
 * page. setNoScroll toggles this, every setCurrentItem call animates, and setPageChangeAnimatoin
 * adds an optional half-speed parallax to each page's ll_main view.
 */
package ai.talbevan.haike.widget;

import ai.talbevan.haike.R;
import ai.talbevan.haike.utils.LogShow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class HorizontallViewpager extends ViewPager {


	private boolean noScroll = true;
	private int position;
	private Context context;

	public HorizontallViewpager(Context context) {
		super(context);
		this.context = context;
	}

	public HorizontallViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置VIewPage是否禁止滑动
	 * @param nomScroll 为true时禁止滑动
     */
	public void setNoScroll(boolean nomScroll, int position) {
		LogShow.d("noScroll=setNoScroll="+nomScroll);
		this.noScroll = nomScroll;
		this.position = position;
	}

	/**
	 * 触摸事件，禁止滑动时不处理
     */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Any exception from ViewPager's touch handling is swallowed and the event reported as
		// unhandled.
		if (noScroll)
			return false;
		else
			try {
				requestFocus();
				return super.onTouchEvent(ev);
			}
			catch (Exception e) {
				return false;
			}
	}

	/**
	 * 拦截触摸事件，禁止滑动时不拦截
     */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only IllegalArgumentException is caught here, unlike onTouchEvent, which catches any
		// Exception.
		if (noScroll)
			return false;
		else {
			try {

				return super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException e) {
				return false;
			}
		}
	}

	/**
	 * 切换动画
	 * @param animate 是否启用视差平移
     */
	public void setPageChangeAnimatoin(final boolean animate) {

		// true reverses the drawing order of pages; pages without ll_main are left untouched.
		setPageTransformer(true, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				//取得该控件的实例
				View mImageView = page.findViewById(R.id.ll_main);
				if (mImageView == null) {
					return;
				}
				int pageWidth = page.getWidth();
				if (animate) {
					// position is the page's offset from the current one. Shifting ll_main by half
					// of it the other way moves the content at half speed, e.g. width 1080 at
					// position 1 gives -540.
					mImageView.setTranslationX(-position * pageWidth * 0.5F);
				}else {
					mImageView.setTranslationX(0);
				}
			}

		});

	}

	@Override
	public void setCurrentItem(int item) {
		// Every one-argument call animates the change, including while swiping is off.
		super.setCurrentItem(item, true);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v == this && v instanceof ViewPager) {
			return noScroll;
		} else {
			return !noScroll;
		}
	}
}
