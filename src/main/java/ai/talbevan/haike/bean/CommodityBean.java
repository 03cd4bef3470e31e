/*
 * Holds one goods item as read-only data. The fields have getters but no setters, so they are
 * filled only from inside the class or by reflection.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * A goods item of an author (API_COMMODITY_LIST).
 */
public class CommodityBean implements Serializable {

    private String skuNo;
    private String skuName;
    private String imgCover;
    /**
     * The price stays text as given, so any arithmetic or sorting needs parsing first.
     */
    private String salePrice;
    private String videoId;

    public String getSkuNo() {
        return skuNo;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getImgCover() {
        return imgCover;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getVideoId() {
        return videoId;
    }
}
