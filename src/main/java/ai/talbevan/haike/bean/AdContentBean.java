/*
 * Groups an advert entry's settings with two lists of AdBean materials, advertMaterialList and
 * contentMaterialList, each with its own accessors. Setters store values as given and getters
 * return them without checks or copies. Numeric settings such as advertLimitCount, showHeight,
 * showWidth and duration are ints that read 0 until set.
 */
package ai.talbevan.haike.bean;

import java.util.List;

public class AdContentBean {
    private int id;
    private String advertCode;
    private String advertName;
    private String productCode;
    /**
     * advertOpen and status are kept as strings, and no allowed values are checked here.
     */
    private String advertOpen;
    private String status;
    /**
     * Declared together but independent, and both stay null until set. Iterating either one while
     * it is still null throws NullPointerException.
     */
    private List<AdBean> advertMaterialList, contentMaterialList;
    private String advertDesc;
    private int advertLimitCount;
    /**
     * Unlike AdBean's String width and height, these sizes are ints and need no parsing.
     */
    private int showHeight;
    private int showWidth;
    private String forward;
    private int duration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdvertCode() {
        return advertCode;
    }

    public void setAdvertCode(String advertCode) {
        this.advertCode = advertCode;
    }

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getAdvertOpen() {
        return advertOpen;
    }

    public void setAdvertOpen(String advertOpen) {
        this.advertOpen = advertOpen;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this object's content.
     */
    public List<AdBean> getAdvertMaterialList() {
        return advertMaterialList;
    }

    public void setAdvertMaterialList(List<AdBean> advertMaterialList) {
        this.advertMaterialList = advertMaterialList;
    }

    public String getAdvertDesc() {
        return advertDesc;
    }

    public void setAdvertDesc(String advertDesc) {
        this.advertDesc = advertDesc;
    }

    public int getAdvertLimitCount() {
        return advertLimitCount;
    }

    public void setAdvertLimitCount(int advertLimitCount) {
        this.advertLimitCount = advertLimitCount;
    }

    public int getShowHeight() {
        return showHeight;
    }

    public void setShowHeight(int showHeight) {
        this.showHeight = showHeight;
    }

    public int getShowWidth() {
        return showWidth;
    }

    public void setShowWidth(int showWidth) {
        this.showWidth = showWidth;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<AdBean> getContentMaterialList() {
        return contentMaterialList;
    }

    public void setContentMaterialList(List<AdBean> contentMaterialList) {
        this.contentMaterialList = contentMaterialList;
    }
}
