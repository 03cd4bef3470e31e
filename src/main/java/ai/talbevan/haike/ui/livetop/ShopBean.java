/*
 * Holds one goods entry as filled from the shop list reply; it has only getters, and both prices
 * are kept as strings, so any formatting or arithmetic is left to the caller.
 */
package ai.talbevan.haike.ui.livetop;

import java.io.Serializable;

/**
 * A goods item of a live room's shop list (API_SHOP_LIST).
 */
public class ShopBean implements Serializable {

    private String skuNo;
    private String skuName;
    private String imgCover;
    private String salePrice;
    private String oriPrice;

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

    public String getOriPrice() {
        return oriPrice;
    }
}
