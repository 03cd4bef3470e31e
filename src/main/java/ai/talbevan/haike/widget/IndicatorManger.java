/*
 * Shows a row of page-indicator dots inside the inflated indicator_point layout and keeps one dot
 * highlighted as a list scrolls. The constructor reads sizes and drawables from XML attributes and
 * inflates the dot container. Callers then chain setIndicatorGravity and setIndicatorSize, and
 * must call start, start(Boolean) or start2 to build the dots before anything selects one.
 * setCurrentPosition moves the selected drawable and width between neighbouring dots.
 * setScrollListener drives it from a RecyclerView with a LinearLayoutManager, and setViewTitle
 * resets the selection to the first dot and ties a TextView to the LayoutBean list.
 */
package ai.talbevan.haike.widget;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.LayoutBean;
import ai.talbevan.haike.utils.ScreenUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IndicatorManger extends FrameLayout {

    private LinearLayout indicator;//底部指示器布局
    private List<ImageView> indicatorImages;//指示器图片

    private int indicatorSize;

    private DisplayMetrics dm;
    private Context context;
    /**
     * Holds the dot last selected by the scroll listener or setViewTitle, so repeated scroll
     * callbacks for the same page do nothing.
     */
    int currentIndex=0;
    private int count;//个数
    private int currentItem;//当前指示灯
    private int gravity;//indicator gravity
    private int mIndicatorWidth;//save indicator view width
    private int mIndicatorHeight;//save indicator view height
    private int mIndicatorMargin;//save indicator view margin
    private int mIndicatorSelectedResId;//save indicator selected resId
    private int mIndicatorUnselectedResId;//save indicator unselected resId
    private TextView tvDate;
    private List<LayoutBean> mList;
    /**
     * When true, unselected dots get half the configured width, so the selected dot shows as a
     * wider bar; start(Boolean) can change it.
     */
    private Boolean halfWidth=true;
    public IndicatorManger(Context context) {
        this(context, null);
    }

    public IndicatorManger(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IndicatorManger(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        indicatorImages = new ArrayList<>();
        dm = context.getResources().getDisplayMetrics();
        // Fallback dot size of one eightieth of the screen width in pixels, e.g. 1080 px gives 13
        // px by integer division; it must be set before initView because handleTypedArray uses it
        // as the width and height default.
        indicatorSize = dm.widthPixels / 80;
        initView(context, attrs);
    }


    /**
     * 初始化指示器
     */
    private void initView(Context context, AttributeSet attrs) {
        handleTypedArray(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.indicator_point, this, true);
        indicator = findViewById(R.id.circleIndicator);
    }

    /**
     * handle attrs
     */
    private void handleTypedArray(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, the width, height, margin and
        // both drawable ids stay at zero.
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Indicator);
        // Indices are positions in the Indicator styleable array; values come back in pixels, with
        // 5 px as the margin default.
        mIndicatorWidth = typedArray.getDimensionPixelSize(4, indicatorSize);
        mIndicatorHeight = typedArray.getDimensionPixelSize(2, indicatorSize);
        mIndicatorMargin = typedArray.getDimensionPixelSize(3, 5);
        mIndicatorSelectedResId = typedArray.getResourceId(0, R.drawable.gray_radius);
        mIndicatorUnselectedResId = typedArray.getResourceId(1, R.drawable.white_radius);
        typedArray.recycle();
    }

    /**
     * 底部指示器位置
     */
    public IndicatorManger setIndicatorGravity(int type) {
        // Only 5, 6 and 7 are mapped; any other value leaves the previous gravity, initially 0,
        // untouched.
        switch (type) {
            case 5:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 6:
                gravity = Gravity.CENTER;
                break;
            case 7:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
        }
        return this;
    }

    /**
     * 底部指示器个数
     */
    public IndicatorManger setIndicatorSize(int size) {
        // Sets how many dots the next start call builds; changing it later does not rebuild the
        // row, though setCurrentPosition still uses it as the bound for the right neighbour.
        this.count=size;
        return this;
    }

    /**
     * onCreate后调用
     */
    public IndicatorManger start() {
        // The dots are rebuilt from scratch, so calling start again replaces the old row rather
        // than adding to it.
        createIndicator();
        setData();
        return this;
    }
    /**
     * onCreate后调用
     */
    public IndicatorManger start(Boolean halfWidth) {
        // Stored before building so the initial widths and the later resets in setCurrentPosition
        // use the same half or full width.
        this.halfWidth=halfWidth;
        createIndicator();
        setData();
        return this;
    }

    public IndicatorManger start2() {
        // Builds every dot unselected at half width regardless of halfWidth, so no dot is
        // highlighted until setCurrentPosition is called.
        createIndicator2();
        setData();
        return this;
    }

    /**
     * 设置当前项和指示器位置
     */
    private void setData() {
        currentItem =1;
        // Gravity is applied unless it equals -1; if setIndicatorGravity was not called or got an
        // unmapped type, the default 0 is applied.
        if (gravity != -1) indicator.setGravity(gravity);
    }

    private void createIndicator() {
        // Clearing both the list and the container keeps indicatorImages index-aligned with the
        // child views, which setCurrentPosition relies on.
        indicatorImages.clear();
        indicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView ivIndicatorItem = new ImageView(context);
            ivIndicatorItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params ;
            // Dot 0 starts selected at full width; e.g. with width 13 and halfWidth true, every
            // other dot gets 13/2 = 6 px.
            if (i == 0) {
                params=new LinearLayout.LayoutParams(mIndicatorWidth, mIndicatorHeight);
                ivIndicatorItem.setImageResource(mIndicatorSelectedResId);
            } else {
                if(halfWidth){
                    params=new LinearLayout.LayoutParams(mIndicatorWidth/2, mIndicatorHeight);
                }else {
                    params=new LinearLayout.LayoutParams(mIndicatorWidth, mIndicatorHeight);
                }
                ivIndicatorItem.setImageResource(mIndicatorUnselectedResId);
            }
            // Margin goes on both sides, so neighbouring dots sit two margins apart, 10 px with
            // the default.
            params.leftMargin = mIndicatorMargin;
            params.rightMargin = mIndicatorMargin;
            indicatorImages.add(ivIndicatorItem);
            indicator.addView(ivIndicatorItem,params);
        }
    }

    private void createIndicator2() {
        indicatorImages.clear();
        indicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView ivIndicatorItem = new ImageView(context);
            ivIndicatorItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(mIndicatorWidth/2, mIndicatorHeight);
            ivIndicatorItem.setImageResource(mIndicatorUnselectedResId);
            params.leftMargin = mIndicatorMargin;
            params.rightMargin = mIndicatorMargin;
            indicatorImages.add(ivIndicatorItem);
            indicator.addView(ivIndicatorItem,params);
        }
    }

    /**
     * 从左边滑过来：currentPosition->right ,新的一页：right
     * 从右边滑过来:left<-currentPosition ,新的一页：left
     */
    public IndicatorManger setCurrentPosition(int currentPosition) {
        // Only the dots directly left and right of the new position are reset to unselected; after
        // a jump of two or more positions, the earlier selected dot keeps its selected look.
        if (currentPosition-1 >= 0) {
            ImageView imageView = indicatorImages.get(currentPosition - 1);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (halfWidth) {
                layoutParams.width = mIndicatorWidth/2;
            }else {
                layoutParams.width = mIndicatorWidth;
            }
            imageView.setImageResource(mIndicatorUnselectedResId);
            imageView.setLayoutParams(layoutParams);
        }
            // The position itself must lie in 0..count-1 and the dots must already be built, or
            // indicatorImages.get throws IndexOutOfBoundsException.
            if (currentPosition+1 < count) {
            ImageView imageView = indicatorImages.get(currentPosition + 1);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (halfWidth) {
                layoutParams.width = mIndicatorWidth/2;
            } else {
                layoutParams.width = mIndicatorWidth;
            }
            imageView.setImageResource(mIndicatorUnselectedResId);
            imageView.setLayoutParams(layoutParams);
        }

        if (indicatorImages!=null) {
            if (indicatorImages.get(currentPosition) != null) {
                ImageView imageView = indicatorImages.get(currentPosition);
                //给新的一页圆点长宽赋值
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // The selected dot always takes the full configured width, whatever halfWidth
                // says.
                params.width = mIndicatorWidth;
                imageView.setImageResource(mIndicatorSelectedResId);
                imageView.setLayoutParams(params);
            }  else {
                if (indicatorImages.get(0) != null) {
                    ImageView imageView = indicatorImages.get(currentPosition);
                    //给新的一页圆点长宽赋值
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    params.width = mIndicatorWidth;
                    imageView.setImageResource(mIndicatorSelectedResId);
                    imageView.setLayoutParams(params);
                }
            }
            }
        if (tvDate!=null) {
            if (mList!=null) {
                // The title changes only after setViewTitle has supplied both values and the list
                // holds at least two items; the list also needs an entry at currentPosition.
                if (mList.size() >= 2) {
                    tvDate.setText(mList.get(currentPosition).getPeriodNum());
                }
            }
        }

        return this;
    }

    public IndicatorManger setScrollListener(RecyclerView recyclerView , final Context mContext){
        // Screen width is read once, when the listener is added, and the ratio below treats it as
        // the width of one page.
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
                int index=layoutManager.findFirstVisibleItemPosition();
                View firstVisibleItem=layoutManager.findViewByPosition(index);
                // A zero width would make the ratio below divide by zero, and a null view means
                // nothing is laid out at that position yet.
                if(screenWidth==0||firstVisibleItem==null){
                    return;
                }
                // Share of the first visible item still on screen: on a 1080 px screen, a right
                // edge at 900 gives 0.83, so that item becomes current; a right edge at 150 gives
                // 0.14, so index + 1 becomes current; between 0.2 and 0.8 the selection is left
                // alone.
                float rate=(float)firstVisibleItem.getRight()/screenWidth;//偏移比例
                double de = (double)rate;
                if(de>0.8){//前一个页面
                    // Comparing with currentIndex means each page change updates the dots once,
                    // even though onScrolled fires on every scroll step.
                    if (currentIndex!=index) {
                        currentIndex = index;
                        setCurrentPosition(currentIndex);
                    }
                }else if(de<0.2){//后一个页面
                    index=index+1;
                    if (currentIndex!=index){
                        currentIndex=index;
                        setCurrentPosition(currentIndex);
                    }

                }
            }
        });
        return this;
    }

    public void setViewTitle(TextView tvDate, List<LayoutBean> mList) {
        this.tvDate=tvDate;
        this.mList=mList;
        // Deselects the tracked dot first, because setCurrentPosition(0) only clears dot 1; index
        // 0 is skipped since it gets selected again below.
        if (currentIndex > 0 && currentIndex < indicatorImages.size()) {
            ImageView imageView = indicatorImages.get(currentIndex);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = halfWidth ? mIndicatorWidth / 2 : mIndicatorWidth;
            imageView.setImageResource(mIndicatorUnselectedResId);
            imageView.setLayoutParams(layoutParams);
        }
        currentIndex=0;
        // Needs the dots built by start first; it also sets the title from item 0 when the list
        // has two or more entries.
        setCurrentPosition(currentIndex);
    }
}
