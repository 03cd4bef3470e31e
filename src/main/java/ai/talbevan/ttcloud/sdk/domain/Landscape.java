package ai.talbevan.ttcloud.sdk.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An item of the horizontal picture strip; its item type picks the row layout.
 */
public class Landscape implements MultiItemEntity {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
