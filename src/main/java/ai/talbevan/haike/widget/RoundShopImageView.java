package ai.talbevan.haike.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 推荐商品/视频封面：a rounded-corner image (see RoundAngleImageView) that crops its picture to fill.
 */
public class RoundShopImageView extends RoundAngleImageView {

    public RoundShopImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public RoundShopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public RoundShopImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
