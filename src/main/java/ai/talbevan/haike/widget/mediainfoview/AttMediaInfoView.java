/*
 * Row view that keeps all of MediaInfoView's binding and click handling but inflates
 * att_media_info_view, so that layout must supply every id initView looks up.
 */
package ai.talbevan.haike.widget.mediainfoview;

import ai.talbevan.haike.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 说明: 我的关注媒体信息
 */
public class AttMediaInfoView extends MediaInfoView {

    public AttMediaInfoView(Context context) {
        super(context);
    }

    public AttMediaInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttMediaInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getCreatView() {
        // Runs from the superclass constructor, so only the context field assigned there is ready
        // at this point.
        return LayoutInflater.from(context).inflate(R.layout.att_media_info_view, this, true);
    }

}
