package ai.talbevan.haike.ui.category;

import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.ui.smallvideo.SmallVideoAdapter;

import android.content.Context;

import java.util.List;

/**
 * Two-column video cards of one goods category. The cards are the small-video grid's cards: cover,
 * title, play count and author, and a tap on the cover reports the position (an Integer) to the
 * listener set with setOnItemClick.
 */
public class CategoryListAdp extends SmallVideoAdapter {

    /**
     * The list is shared with the fragment, which changes it and sends the notify calls itself.
     */
    public CategoryListAdp(Context context, List<BaseSearchBean> lists) {
        super(context, lists);
    }
}
