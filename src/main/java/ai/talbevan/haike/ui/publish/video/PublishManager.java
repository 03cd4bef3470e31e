/*
 * Saves and restores the user's last chosen label and circle as JSON strings, each in its own
 * SPUtils preferences file under a key of the same name. Label reads and writes only happen once
 * PrefManager.getFirstProtocol returns true; before that, getLabel returns null and setLabel does
 * nothing. The circle has no such check.
 */
package ai.talbevan.haike.ui.publish.video;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.bean.CategoryListBean;
import ai.talbevan.haike.bean.CircleBean;
import ai.talbevan.haike.utils.GsonUtils;
import ai.talbevan.haike.utils.PrefManager;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

public class PublishManager {

    private static final String LABEL_INFO = "label_info";
    private static final String CIRCLE_INFO = "circle_info";

    public static CategoryListBean getLabel() {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()){
            return null;
        }
        String str = SPUtils.getInstance(LABEL_INFO).getString(LABEL_INFO);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return GsonUtils.parse(str, CategoryListBean.class);
    }

    public static void setLabel(CategoryListBean labelBean) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()){
            return ;
        }
        if (labelBean == null) {
            // Null is stored as an empty string, which getLabel turns back into null through its
            // isEmpty check.
            SPUtils.getInstance(LABEL_INFO).put(LABEL_INFO, "");
        } else {
            SPUtils.getInstance(LABEL_INFO).put(LABEL_INFO, GsonUtils.parseString(labelBean));
        }
    }


    /**
     * Returns null both when nothing was saved and after setCircle(null), since both leave an
     * empty string.
     */
    public static CircleBean getCircle() {
        String str = SPUtils.getInstance(CIRCLE_INFO).getString(CIRCLE_INFO);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return GsonUtils.parse(str, CircleBean.class);
    }

    public static void setCircle(CircleBean circleBean) {
        if (circleBean == null) {
            SPUtils.getInstance(CIRCLE_INFO).put(CIRCLE_INFO, "");
        } else {
            SPUtils.getInstance(CIRCLE_INFO).put(CIRCLE_INFO, GsonUtils.parseString(circleBean));
        }
    }

}
