/*
 * Carries one barrage message record as 37 private String fields, each set and read through its
 * own getter/setter pair, with a no-argument constructor that leaves every field null. The fields
 * form a sender group (the media* fields and isAuthor), a mirrored target group (the toMedia*
 * fields), reply links, audit fields, and status and time values. No setter checks, converts or
 * links fields, so any rule tying them together lives in the callers. toString is the only method
 * with logic: it lists just the non-null fields, in declaration order, inside
 * LiveMessageBean{...}.
 */
package ai.talbevan.haike.bean;

public class LiveMessageBean {

    /**
     * Every field starts as null and stays null until its setter runs; toString relies on null to
     * mean "leave this field out".
     */
    private String  id;
    /**
     * Kept as a String, so no set of allowed values is enforced here; any text, including an empty
     * string, is stored as given.
     */
    private String  barrageType;
    //评论类型
    private String  liveId;
    //直播id
    private String  chatroomId;
    //聊天室id
    private String  productCode;
    private String  sourceType;
    //来源
    private String  mediaId;
    /**
     * The pgcId and mediaType fields pair with toPgcId and toMediaType further down, which follow
     * the same sender/target split.
     */
    private String  pgcId;
    private String  mediaType;
    //用户角色
    private String  mediaName;
    private String  mediaGender;
    private String  mediaIcon;
    private String  mediaSignature;
    /**
     * Flag-like values such as isAuthor and mediaIsIdentification are plain Strings, not booleans,
     * so callers must agree on the text they use; this class never reads them.
     */
    private String  isAuthor;
    private String  mediaIdentificationType;
    //身份认证类型
    private String  mediaIsIdentification;
    //是否实名认证
    private String  barrageContent;
    //评论内容
    private String  toMediaId;
    /**
     * The to* block repeats the sender fields one for one. toString prints each to* field right
     * after the sender group, in the same order.
     */
    private String  toPgcId;
    private String  toMediaType;
    //被评论用户角色
    private String  toMediaName;
    private String  toMediaGender;
    private String  toMediaIcon;
    private String  toMediaSignature;
    private String  toMediaIsAuthor;
    private String  toMediaIdentificationType;
    //身份认证类型
    private String  toMediaIsIdentification;
    //是否实名认证
    private String  toContent;
    //被评论内容(针对的评论内容)
    private String  parentId;
    //非必填,评论评论是需要
    private String  auditor;
    //审核人
    private String  auditMsg;
    //审核信息
    private String  auditStatus;
    //审核状态
    private String  status;
    /**
     * Like the other flag-like fields, onePublish is stored and printed as raw text and never read
     * by any logic here.
     */
    private String  onePublish;
    /**
     * Both time fields are plain Strings; nothing parses or orders them, so their format is up to
     * whoever calls the setters.
     */
    private String  createTime;
    //创建时间
    private String  updateTime;
    /**
     * Declared last, so toString appends liveName at the end even though its accessors are written
     * in setter-then-getter order.
     */
    private String liveName;

    public String getId() {
        return id;
    }

    /**
     * Like every setter here, it stores the reference as given with no null check. Passing null
     * clears the field and drops it from toString output.
     */
    public void setId(String id) {
        this.id = id;
    }


    public String getBarrageType() {
        return barrageType;
    }

    public void setBarrageType(String barrageType) {
        this.barrageType = barrageType;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getPgcId() {
        return pgcId;
    }

    public void setPgcId(String pgcId) {
        this.pgcId = pgcId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaGender() {
        return mediaGender;
    }

    public void setMediaGender(String mediaGender) {
        this.mediaGender = mediaGender;
    }

    public String getMediaIcon() {
        return mediaIcon;
    }

    public void setMediaIcon(String mediaIcon) {
        this.mediaIcon = mediaIcon;
    }

    public String getMediaSignature() {
        return mediaSignature;
    }

    public void setMediaSignature(String mediaSignature) {
        this.mediaSignature = mediaSignature;
    }

    public String getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(String isAuthor) {
        this.isAuthor = isAuthor;
    }

    public String getMediaIdentificationType() {
        return mediaIdentificationType;
    }

    public void setMediaIdentificationType(String mediaIdentificationType) {
        this.mediaIdentificationType = mediaIdentificationType;
    }

    public String getMediaIsIdentification() {
        return mediaIsIdentification;
    }

    public void setMediaIsIdentification(String mediaIsIdentification) {
        this.mediaIsIdentification = mediaIsIdentification;
    }

    public String getBarrageContent() {
        return barrageContent;
    }

    public void setBarrageContent(String barrageContent) {
        this.barrageContent = barrageContent;
    }

    public String getToMediaId() {
        return toMediaId;
    }

    public void setToMediaId(String toMediaId) {
        this.toMediaId = toMediaId;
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

    public String getToMediaName() {
        return toMediaName;
    }

    public void setToMediaName(String toMediaName) {
        this.toMediaName = toMediaName;
    }

    public String getToMediaGender() {
        return toMediaGender;
    }

    public void setToMediaGender(String toMediaGender) {
        this.toMediaGender = toMediaGender;
    }

    public String getToMediaIcon() {
        return toMediaIcon;
    }

    public void setToMediaIcon(String toMediaIcon) {
        this.toMediaIcon = toMediaIcon;
    }

    public String getToMediaSignature() {
        return toMediaSignature;
    }

    public void setToMediaSignature(String toMediaSignature) {
        this.toMediaSignature = toMediaSignature;
    }

    public String getToMediaIsAuthor() {
        return toMediaIsAuthor;
    }

    public void setToMediaIsAuthor(String toMediaIsAuthor) {
        this.toMediaIsAuthor = toMediaIsAuthor;
    }

    public String getToMediaIdentificationType() {
        return toMediaIdentificationType;
    }

    public void setToMediaIdentificationType(String toMediaIdentificationType) {
        this.toMediaIdentificationType = toMediaIdentificationType;
    }

    public String getToMediaIsIdentification() {
        return toMediaIsIdentification;
    }

    public void setToMediaIsIdentification(String toMediaIsIdentification) {
        this.toMediaIsIdentification = toMediaIsIdentification;
    }

    public String getToContent() {
        return toContent;
    }

    public void setToContent(String toContent) {
        this.toContent = toContent;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getAuditMsg() {
        return auditMsg;
    }

    public void setAuditMsg(String auditMsg) {
        this.auditMsg = auditMsg;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOnePublish() {
        return onePublish;
    }

    public void setOnePublish(String onePublish) {
        this.onePublish = onePublish;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    /**
     * Unlike the other pairs, the setter comes before the getter; behaviour is the same plain
     * store-and-return.
     */
    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }
    public String getLiveName() {
        return liveName;
    }
    /**
     * Builds an empty record; callers fill it through the setters afterwards, since no constructor
     * takes field values.
     */
    public LiveMessageBean() {
    }


    @Override
    public String toString() {
        // The prefix is written before any field, and its length is used again at the end to find
        // and remove a stray leading separator.
        StringBuilder stringBuilder = new StringBuilder("LiveMessageBean{");
        // id is the one field appended without a leading ", ", because when present it is always
        // the first entry.
        if(id!=null){
            stringBuilder.append("id='").append(id).append('\'');
        }
        // Every field after id adds its own ", " prefix, since it cannot know whether an earlier
        // field was printed. Any leading separator this leaves is removed after the last field.
        if(barrageType!=null){
            stringBuilder.append(", barrageType='").append(barrageType).append('\'');
        }
        if(liveId!=null){
            stringBuilder.append(", liveId='").append(liveId).append('\'');
        }
        if(chatroomId!=null){
            stringBuilder.append(", chatroomId='").append(chatroomId).append('\'');
        }
        if(productCode!=null){
            stringBuilder.append(", productCode='").append(productCode).append('\'');
        }
        if(sourceType!=null){
            stringBuilder.append(", sourceType='").append(sourceType).append('\'');
        }
        if(mediaId!=null){
            stringBuilder.append(", mediaId='").append(mediaId).append('\'');
        }
        if(pgcId!=null){
            stringBuilder.append(", pgcId='").append(pgcId).append('\'');
        }
        if(mediaType!=null){
            stringBuilder.append(", mediaType='").append(mediaType).append('\'');
        }
        if(mediaName!=null){
            stringBuilder.append(", mediaName='").append(mediaName).append('\'');
        }
        if(mediaGender!=null){
            stringBuilder.append(", mediaGender='").append(mediaGender).append('\'');
        }
        if(mediaIcon!=null){
            stringBuilder.append(", mediaIcon='").append(mediaIcon).append('\'');
        }
        if(mediaSignature!=null){
            stringBuilder.append(", mediaSignature='").append(mediaSignature).append('\'');
        }
        if(isAuthor!=null){
            stringBuilder.append(", isAuthor='").append(isAuthor).append('\'');
        }
        if(mediaIdentificationType!=null){
            stringBuilder.append(", mediaIdentificationType='").append(mediaIdentificationType).append('\'');
        }
        if(mediaIsIdentification!=null){
            stringBuilder.append(", mediaIsIdentification='").append(mediaIsIdentification).append('\'');
        }
        // An empty barrageContent is not null, so it still prints as barrageContent=''. Only null
        // values are skipped here and in every other check.
        if(barrageContent!=null){
            stringBuilder.append(", barrageContent='").append(barrageContent).append('\'');
        }
        // The target-side fields start here and are printed only when set, so a record with no
        // target shows none of them.
        if(toMediaId!=null){
            stringBuilder.append(", toMediaId='").append(toMediaId).append('\'');
        }
        if(toPgcId!=null){
            stringBuilder.append(", toPgcId='").append(toPgcId).append('\'');
        }
        if(toMediaType!=null){
            stringBuilder.append(", toMediaType='").append(toMediaType).append('\'');
        }
        if(toMediaName!=null){
            stringBuilder.append(", toMediaName='").append(toMediaName).append('\'');
        }
        if(toMediaGender!=null){
            stringBuilder.append(", toMediaGender='").append(toMediaGender).append('\'');
        }
        if(toMediaIcon!=null){
            stringBuilder.append(", toMediaIcon='").append(toMediaIcon).append('\'');
        }
        if(toMediaSignature!=null){
            stringBuilder.append(", toMediaSignature='").append(toMediaSignature).append('\'');
        }
        if(toMediaIsAuthor!=null){
            stringBuilder.append(", toMediaIsAuthor='").append(toMediaIsAuthor).append('\'');
        }
        if(toMediaIdentificationType!=null){
            stringBuilder.append(", toMediaIdentificationType='").append(toMediaIdentificationType).append('\'');
        }
        if(toMediaIsIdentification!=null){
            stringBuilder.append(", toMediaIsIdentification='").append(toMediaIsIdentification).append('\'');
        }
        if(toContent!=null){
            stringBuilder.append(", toContent='").append(toContent).append('\'');
        }
        // parentId is printed only when non-null, so a record without it shows no parentId entry
        // at all.
        if(parentId!=null){
            stringBuilder.append(", parentId='").append(parentId).append('\'');
        }
        if(auditor!=null){
            stringBuilder.append(", auditor='").append(auditor).append('\'');
        }
        if(auditMsg!=null){
            stringBuilder.append(", auditMsg='").append(auditMsg).append('\'');
        }
        if(auditStatus!=null){
            stringBuilder.append(", auditStatus='").append(auditStatus).append('\'');
        }
        if(status!=null){
            stringBuilder.append(", status='").append(status).append('\'');
        }
        if(onePublish!=null){
            stringBuilder.append(", onePublish='").append(onePublish).append('\'');
        }
        if(createTime!=null){
            stringBuilder.append(", createTime='").append(createTime).append('\'');
        }
        if(updateTime!=null){
            stringBuilder.append(", updateTime='").append(updateTime).append('\'');
        }
        // After this last check the builder holds the prefix plus zero or more ", name='value'"
        // entries, with id possibly first and without a comma.
        if(liveName!=null){
            stringBuilder.append(", liveName='").append(liveName).append('\'');
        }
        // "LiveMessageBean{" is 16 characters, so start is 16, the index just after the opening
        // brace.
        int start = "LiveMessageBean{".length();
        // Searching from start and comparing the hit to start finds a ", " only when it sits right
        // after the brace. That happens when id is null but some later field is set. If id is
        // printed, position 16 holds 'i' and any later ", " is found past 16, so nothing is
        // removed.
        if(stringBuilder.indexOf(", ", start)==start){
            // Worked example: with only barrageType = "a", the builder holds LiveMessageBean{,
            // barrageType='a'. Deleting indexes 16 and 17 removes ", " and leaves
            // LiveMessageBean{barrageType='a'.
            stringBuilder.delete(start, start + 2);
        }
        // The closing brace is added only after the separator cleanup, so an all-null record
        // yields LiveMessageBean{} (indexOf returns -1 there and nothing is deleted).
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
