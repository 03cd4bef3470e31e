/*
 * Holds one news item placed on a newspaper page, as Gson fills it from the elements of
 * LayoutBean's items array. The paperName and bean fields can refer back to the page the item
 * belongs to. Every member is a plain get/set pair with no validation. Values that look numeric,
 * such as the timestamp and the comment count, stay strings.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LayoutItemBean implements Serializable {
    /**
     * The JSON key "id" is mapped onto myId, so renaming the field does not affect parsing, but
     * changing the annotation does.
     */
    @SerializedName("id")
    private String myId;
    // 储存所属的报纸名称
    private String paperName;

    /**
     * Like every field here without an annotation, these fields are matched to JSON keys of
     * exactly the same name. Renaming one therefore leaves it null after parsing, with no error.
     */
    private String pjCode;
    private String sysCode;
    /**
     * 文章id
     */
    private String articleId;

    /**
     * 时间戳
     */
    private String newsTimestamp;

    private String newsLink;

    /**
     * 发布时间
     */
    private String newsDatetime;
    /**
     * 标题
     */
    private String title;

    /**
     * 所占行数
     */
    private int rowNum;

    /**
     * view类型
     */
    private String viewType;
    /**
     * 分类ID
     */
    private String categoryId;

    /**
     * 图片url
     */
    private ArrayList<String> image;

    /**
     * 期号
     */
    private String periodNum;

    /**
     * 版面信息
     */
    private LayoutBean bean;

    /**
     * 评论数
     */
    private String comment_count;

    private String points;
    private String authors;
    private String contentCode;
    /**
     * Hw 标记
     */
    private String isHw;

    /**
     * The accessors drop the "is" prefix of isHw. Gson still matches the field name "isHw", while
     * bean-style tools derive the property "hw".
     */
    public String getHw() {
        return isHw;
    }

    public void setHw(String hw) {
        isHw = hw;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    /**
     * The accessor keeps the underscore name, which is also the JSON key Gson matches. The count
     * arrives as a string, so parse it before doing arithmetic.
     */
    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    /**
     * Setting this to the LayoutBean whose items list contains this item creates a reference
     * cycle. Java serialization handles such a cycle, but serializing the pair with Gson would
     * recurse without end.
     */
    public LayoutBean getBean() {

        return bean;
    }

    public void setBean(LayoutBean bean) {
        this.bean = bean;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPjCode() {
        return pjCode;
    }

    public void setPjCode(String pjCode) {
        this.pjCode = pjCode;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getNewsTimestamp() {
        return newsTimestamp;
    }

    public void setNewsTimestamp(String newsTimestamp) {
        this.newsTimestamp = newsTimestamp;
    }

    public String getNewsDatetime() {
        return newsDatetime;
    }

    public void setNewsDatetime(String newsDatetime) {
        this.newsDatetime = newsDatetime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Because the field is a primitive int, it holds 0 when the key is missing.
     */
    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getNewsLink() {
        return newsLink;
    }

    public void setNewsLink(String newsLink) {
        this.newsLink = newsLink;
    }

    /**
     * Returns the stored list itself, so any change the caller makes shows up in this item.
     */
    public ArrayList<String> getImage() {
        return image;
    }

    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public String getPeriodNum() {
        return periodNum;
    }

    public void setPeriodNum(String periodNum) {
        this.periodNum = periodNum;
    }
}
