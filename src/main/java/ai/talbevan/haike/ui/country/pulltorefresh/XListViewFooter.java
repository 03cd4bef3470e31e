/*
 * A list footer built from the xlistview_footer layout, with a hint text and a progress view
 * inside a content container. setState chooses the look from three STATE_ values. normal, loading
 * and none set visibility directly, and hide and show collapse or restore the container's height.
 * The margin methods adjust the spacing below the container. Both constructors run initView first,
 * and every other method depends on the views it finds.
 */
package ai.talbevan.haike.ui.country.pulltorefresh;

import ai.talbevan.haike.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @description List View的底部
 */
public class XListViewFooter extends LinearLayout {
	public final static int STATE_NORMAL = 0;//正常状态
	public final static int STATE_READY = 1;//释放准备加载更多
	public final static int STATE_LOADING = 2;//加载中
	
	private Context mContext;
	private View mContentView;//容器view
	private View mProgressBar;//正在加载
	private TextView mHintView; //提示信息
	
	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	/**
	 * Everything is hidden first, then one view is shown. Any value other than 1 or 2 falls
	 * through to the normal "see more" hint.
	 */
	public void setState(int state) {
		mHintView.setVisibility(View.INVISIBLE);
		mProgressBar.setVisibility(View.INVISIBLE);
		mHintView.setVisibility(View.INVISIBLE);
		//显示的状态：0:正常，1：准备加载更多，2：加载中
		if (state == STATE_READY) {
			mHintView.setVisibility(View.VISIBLE);
			mHintView.setText(getResources().getString(R.string.release_to_load));
		} else if (state == STATE_LOADING) {
			mProgressBar.setVisibility(View.VISIBLE); 
		} else {
			mHintView.setVisibility(View.VISIBLE);
			mHintView.setText(getResources().getString(R.string.see_more));
		}
	}
	
	public void setBottomMargin(int height) {
		// A negative height is ignored and the previous margin stays.
		if (height < 0) return ;
		// The cast requires the container's layout params to be LinearLayout params.
		LayoutParams lp = (LayoutParams)mContentView.getLayoutParams();
		lp.bottomMargin = height;
		mContentView.setLayoutParams(lp);
	}
	
	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams)mContentView.getLayoutParams();
		return lp.bottomMargin;
	}
	
	/**
	 * normal status
	 */ 
	public void normal() {
		mHintView.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
	}


	/**
	 * 正在加载
	 */
	public void loading() {
		mHintView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * none data
	 */
	public void none() {
		// none also changes the text colour and background; normal and setState reset neither, so
		// that look stays after later calls.
		mHintView.setText("没有更多了");
		mHintView.setTextColor(getResources().getColor(R.color.gray_more));
		mProgressBar.setVisibility(View.GONE);
		mContentView.setBackgroundResource(R.drawable.bg_none);
	}

	/**
	 * hide footer when disable pull load more
	 */
	public void hide() {
		LayoutParams lp = (LinearLayout.LayoutParams)mContentView.getLayoutParams();
		// A height of 0 keeps the container in the layout while taking no space; show() brings
		// back WRAP_CONTENT.
		lp.height = 0;
		mContentView.setLayoutParams(lp);
	}
	
	/**
	 * show footer
	 */
	public void show() {
		LayoutParams lp = (LinearLayout.LayoutParams)mContentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		mContentView.setLayoutParams(lp);
	}
	
	private void initView(Context context) {
		mContext = context;
		// The view is inflated without a parent, so its layout params are set explicitly after it
		// is added.
		LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.xlistview_footer, null);
		addView(linearLayout);
		linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		mContentView = linearLayout.findViewById(R.id.xlistview_footer_content);
		mProgressBar = linearLayout.findViewById(R.id.xlistview_footer_progressbar);
		mHintView = (TextView)linearLayout.findViewById(R.id.xlistview_footer_hint_textview);
	}
}
