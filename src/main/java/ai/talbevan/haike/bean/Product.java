/*
 * Holds a goods item as read-only data with only getters. Prices are text, while likeCount is an
 * int that reads 0 when absent.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods item related to a content ("relatedGoods") or shown in a live room.
 */
public class Product implements Serializable {

    private String skuNo;
    private String title;
    private String cover;
    /**
     * Both prices are strings, so any comparison of sale price and original price needs parsing
     * first. Either may be null.
     */
    private String salePrice;
    private String originPrice;
    private String categoryId;
    private int likeCount;
    /**
     * getUpMediaIcon returns the stored list itself, so a change made by the caller also changes
     * this bean. The list is null when absent.
     */
    private List<String> upMediaIcon;

    public String getSkuNo() {
        return skuNo;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public List<String> getUpMediaIcon() {
        return upMediaIcon;
    }
}
