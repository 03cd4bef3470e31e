/*
 * Holds a topic label with an id, a name and a selection flag, and serves as an item for
 * multi-type list adapters.
 */
package ai.talbevan.haike.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArticleLabelBean implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = -3568996559153265768L;
    @SerializedName(alternate = "id", value = "labelId")
    public long labelId;
    @SerializedName(alternate = "topic_name", value = "name")
    public String labelName;
    public boolean isSelected = false;

    @Override
    public int getItemType() {
        // Every label reports item type 1, so all labels share one layout in a multi-type adapter.
        return 1;
    }
}
