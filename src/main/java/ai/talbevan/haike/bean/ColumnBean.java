package ai.talbevan.haike.bean;

import android.text.TextUtils;
import com.google.gson.Gson;
import java.io.Serializable;

/**
 * A tab of the circle page (API_HAICIRCLE_CHANNEL).
 * templateType holds a JSON text describing the tab's template.
 */
public class ColumnBean implements Serializable {

    private String columnName;
    private String templateType;

    /**
     * Parses templateType on every call; null when it is empty.
     */
    public TemplateType getTemplateTypeBean() {
        if (!TextUtils.isEmpty(templateType)) {
            return new Gson().fromJson(templateType, TemplateType.class);
        }
        return null;
    }

    public String getColumnName() {
        return columnName;
    }
}
