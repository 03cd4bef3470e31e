/*
 * Holds the fields of one comment or reply request as plain mutable properties. A caller takes a
 * fresh object from getInstance, fills the fields it needs through the setters, and reads them
 * back through the getters. Nothing is checked or defaulted, so any field left unset stays null, 0
 * or 0.0. Unlike most beans beside it, the class is not Serializable, so it cannot be passed where
 * a Serializable is required.
 */
package ai.talbevan.haike.bean;

/**
 * Input of a comment (articleComment) or a reply (commentReply) request.
 * isAuthor 1 when the commenter is the author of the content.
 */
public class CommentRequestBean {

    private String contentType;
    private String content;
    /**
     * This flag is an int, while toMediaIsAuthor is text, so the two author flags must be compared
     * differently. A request that never sets it carries 0.
     */
    private int isAuthor;
    private String address;
    /**
     * Longitude and latitude are primitive doubles. A request whose location was never set
     * therefore carries 0.0, 0.0, which is itself a valid point. Only address or another field can
     * tell the two cases apart.
     */
    private double longitude;
    private double latitude;
    /**
     * The related fields are set one by one. None is derived from another, so a caller must set
     * the id, type, title, cover and owner fields together to keep them consistent.
     */
    private String relatedId;
    private String relatedType;
    private String relatedTitle;
    private String relatedCover;
    private String relatedPgcId;
    private String relatedMediaId;
    private String relatedMediaType;
    /**
     * commentId and parentId are separate strings. Nothing here makes a reply set them or checks
     * how they relate.
     */
    private String commentId;
    private String parentId;
    /**
     * The to fields are independent text values, so each one a caller skips stays null in the
     * request.
     */
    private String toMediaId;
    private String toMediaIcon;
    private String toPgcId;
    private String toMediaType;
    private String toMediaIsAuthor;
    private String toMediaName;
    private String toContent;

    /**
     * Gives a new, empty request each time.
     */
    public static CommentRequestBean getInstance() {
        // Each call builds a new object, so fields filled for one request never carry over into
        // the next.
        return new CommentRequestBean();
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setRelatedType(String relatedType) {
        this.relatedType = relatedType;
    }

    public String getRelatedTitle() {
        return relatedTitle;
    }

    public void setRelatedTitle(String relatedTitle) {
        this.relatedTitle = relatedTitle;
    }

    public String getRelatedCover() {
        return relatedCover;
    }

    public void setRelatedCover(String relatedCover) {
        this.relatedCover = relatedCover;
    }

    public String getRelatedPgcId() {
        return relatedPgcId;
    }

    public void setRelatedPgcId(String relatedPgcId) {
        this.relatedPgcId = relatedPgcId;
    }

    public String getRelatedMediaId() {
        return relatedMediaId;
    }

    public void setRelatedMediaId(String relatedMediaId) {
        this.relatedMediaId = relatedMediaId;
    }

    public String getRelatedMediaType() {
        return relatedMediaType;
    }

    public void setRelatedMediaType(String relatedMediaType) {
        this.relatedMediaType = relatedMediaType;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getToMediaId() {
        return toMediaId;
    }

    public void setToMediaId(String toMediaId) {
        this.toMediaId = toMediaId;
    }

    public String getToMediaIcon() {
        return toMediaIcon;
    }

    public String getToPgcId() {
        return toPgcId;
    }

    public void setToPgcId(String toPgcId) {
        this.toPgcId = toPgcId;
    }

    public String getToMediaType() {
        return toMediaType;
    }

    public void setToMediaType(String toMediaType) {
        this.toMediaType = toMediaType;
    }

    public String getToMediaIsAuthor() {
        return toMediaIsAuthor;
    }

    public String getToMediaName() {
        return toMediaName;
    }

    public void setToMediaName(String toMediaName) {
        this.toMediaName = toMediaName;
    }

    public String getToContent() {
        return toContent;
    }

    public void setToContent(String toContent) {
        this.toContent = toContent;
    }
}
