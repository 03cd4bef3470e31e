package ai.talbevan.haike.ui.category;

import ai.talbevan.haike.bean.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Goods categories shown as tabs of the category list screen (API_CATEGORY_LIST).
 */
public class CategoryListChannelBean extends BaseResponse<List<CategoryListChannelBean.DataBean>> {

    /**
     * A goods category: its id selects the category's videos.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
