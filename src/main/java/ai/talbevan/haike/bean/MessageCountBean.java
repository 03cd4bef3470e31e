/*
 * Carries one message record as plain fields with paired getters and setters, and reports its list
 * item type through getItemType. Setters store values as given with no checks, so null and any
 * string pass straight through, and each getter returns exactly what was last set or the Java
 * default. MessageLikeCountBean and MessageSystemCountBean reuse every field and only swap the
 * returned item type, so the runtime class decides that value, not messageType or any other field.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * Extends BaseDataBean, whose getItemType is overridden below; the class holds no logic beyond
 * field access.
 */
public class MessageCountBean extends BaseDataBean implements Serializable {

    /**
     * Type codes here and in sendType, followType and commentType are held as Strings, so compare
     * them with string literals such as "1", not with ints.
     */
    private String messageType;//消息类型1：系统消息，2：圈子消息
    private String title;//标题
    private String content;//消息内容
    /**
     * Explicitly starts at 0, the same as Java's default for a long; a primitive is never null, so
     * an unset send time reads back as 0.
     */
    private long sendTime = 0;//消息时间
    private String materialUrl;//模板的图片地址
    private String messageId;//消息id
    private String messageTitle;//消息标题
    private String materialType;//模板消息样式
    private String sendType;//备用字段2：咨询，3：推广，4：数据消息
    /**
     * Primitive int, so an absent status reads as 0 and cannot be told apart from an explicit 0;
     * the same holds for unread, templateId, fromIsIdentification and isUp.
     */
    private int status;
    private String contentType;//资讯uicode：2c
    private int unread;
    private String followType;// 关注的类型，1、关注了我，2、关注的内容换新了3、评论，4、赞。
    private String commentContent;// 这个是评论信息类型的文章信息，评论本身
    private String sourceContent;//源资讯内容
    private String sourceTitle;//源资讯标题
    private String sourceCover;//源资讯封面
    private String sourceContentType;//源资讯类型
    /**
     * location and linkUrl are two separate jump targets stored independently; nothing in this
     * class picks between them.
     */
    private String location;// 消息跳转内容
    private String linkUrl;// 消息链接
    private String isH5;// 0:不显示详情入口，1 显示
    /**
     * Numeric companion to the String templateCode; the two are separate fields and nothing here
     * keeps them in step.
     */
    private int templateId;
    private String templateCode;//消息模板ID
    private String templateContent;//模板的内容
    private String templateName;//模板名称,如果不为空，标题显示此标题，否则显示messageTitle
    private String agentId;//代理ID
    private String fromPgcAvatar;//pgc头像，文章是从pgc发布的，显示此信息
    private String fromPgcName;//pgc名称
    private int fromIsIdentification;//是否为pgc，1是，跳转到pgc首页，0不是，跳转网红首页
    /**
     * Fields starting with from, to, comment and source form parallel groups of ids, pgc ids,
     * types and, for some, names and avatars; setting one group never touches another.
     */
    private String fromMediaId;// 这个是评论,点赞这个用户的资讯id
    private String fromUserId;// 媒体方用户id
    private String fromPgcId; //pgc
    private String fromMediaType;//用户类型
    private String fromUserAvatar;// 头像
    private String fromUserName;// 用户名
    private String commentType;// 评论的类型，1、文章评论。2、圈子评论。3、 文章回复。4、圈子回复
    private String contentCode;// 资讯UICODE
    private String replyContent;// 回复的文章内容
    private String replyCode;// 回复的ID
    /**
     * Public as well as exposed through getIsUp and setIsUp; both routes reach the same field
     * because the accessors add no logic.
     */
    public int isUp;// 是否点赞,1是0否
    private String productCode;// 产品ID
    private String toUserId;// 接收方用户id
    private String toMediaId;// 资讯id
    private String toPgcId;//pgc
    private String commentCode;//评论id
    private String toMediaType;// 用户类型
    private String isRead;// 是否已读，0、未阅读，1、已阅读
    private String toParty;// 目标党
    private String replyParentId;// 父类的评论id
    private String toTag;// 目标标签
    /**
     * Lives only in this object; isSelect() and setSelect work on it, and the setter can assign
     * without this. because its parameter is named select, so nothing shadows the field.
     */
    private boolean isSelect;// 是否选择状态
    private String commentMediaId;// 评论的用户id
    private String commentPgcId;//评论的pgc
    private String commentMediaType;// 评论的用户类型
    private String commentMediaIcon;// 评论的用户头像
    private String commentMediaName;// 评论的用户名
    private String sourceMediaId;//发文用户id
    private String sourcePgcId;//发文pgc
    private String sourceMediaType;//发文媒体类型
    private String sourceMediaName;//发文媒体名称
    private String sourceMediaIcon;//发文媒体头像
    private String sourceVideoLength;//源视频的时间
    private String sourceContentCode;




    /**
     * isH5 is a String flag, so it is compared as text, and it reads as null when never set.
     */
    public String getIsH5() {
        return isH5;
    }

    public void setIsH5(String isH5) {
        this.isH5 = isH5;
    }

    public String getFromPgcAvatar() {
        return fromPgcAvatar;
    }

    public void setFromPgcAvatar(String fromPgcAvatar) {
        this.fromPgcAvatar = fromPgcAvatar;
    }

    public String getFromPgcName() {
        return fromPgcName;
    }

    public void setFromPgcName(String fromPgcName) {
        this.fromPgcName = fromPgcName;
    }

    /**
     * Returns the raw int; 0 is both the unset default and the value the field comment gives for
     * not a pgc, so an absent value reads as not a pgc.
     */
    public int getFromIsIdentification() {
        return fromIsIdentification;
    }

    public void setFromIsIdentification(int fromIsIdentification) {
        this.fromIsIdentification = fromIsIdentification;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * Plain int count with no bound enforced; setUnread stores negative values as given.
     */
    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getMessageType() {
        return messageType;
    }

    /**
     * Stores the code without checking it against the listed values, so any string, including
     * null, is accepted.
     */
    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * title, messageTitle and templateName are three independent fields; setting one leaves the
     * others unchanged.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendTime() {
        return sendTime;
    }

    /**
     * Accepts any long, including negative values; no unit conversion happens here.
     */
    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getFromMediaId() {
        return fromMediaId;
    }

    public void setFromMediaId(String fromMediaId) {
        this.fromMediaId = fromMediaId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromPgcId() {
        return fromPgcId;
    }

    public void setFromPgcId(String fromPgcId) {
        this.fromPgcId = fromPgcId;
    }

    public String getFromMediaType() {
        return fromMediaType;
    }

    public void setFromMediaType(String fromMediaType) {
        this.fromMediaType = fromMediaType;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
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

    public String getToParty() {
        return toParty;
    }

    public void setToParty(String toParty) {
        this.toParty = toParty;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getToTag() {
        return toTag;
    }

    public void setToTag(String toTag) {
        this.toTag = toTag;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    /**
     * Declared here rather than with the other fields; Java lets methods use a field declared
     * later, so its placement changes neither its null default nor how getShowType and setShowType
     * reach it.
     */
    private String showType;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getSourceContent() {
        return sourceContent;
    }

    public void setSourceContent(String sourceContent) {
        this.sourceContent = sourceContent;
    }

    public String getSourceContentCode() {
        return sourceContentCode;
    }

    /**
     * The parameter is named code rather than after the field, so this. is not needed to avoid
     * shadowing here, unlike the other setters.
     */
    public void setSourceContentCode(String code){
        this.sourceContentCode = code;
    }

    public String getSourceContentType() {
        return sourceContentType;
    }

    public void setSourceContentType(String sourceContentType) {
        this.sourceContentType = sourceContentType;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getSourceCover() {
        return sourceCover;
    }

    public void setSourceCover(String sourceCover) {
        this.sourceCover = sourceCover;
    }

    /**
     * Returns the read flag as a String, unlike unread, which is an int; the two fields are
     * separate and setting one does not update the other.
     */
    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Returns the public isUp field directly, so a write made through bean.isUp = 1 is seen here.
     */
    public int getIsUp() {
        return isUp;
    }

    public void setIsUp(int isUp) {
        this.isUp = isUp;
    }

    public String getReplyContent() {
        return replyContent;
    }

    /**
     * replyContent, commentContent and content each hold their own text; none is derived from
     * another.
     */
    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyCode() {
        return replyCode;
    }

    public void setReplyCode(String replyCode) {
        this.replyCode = replyCode;
    }

    /**
     * commentCode, replyCode and replyParentId are three separate String ids with no link kept
     * between them here.
     */
    public String getCommentCode() {
        return commentCode;
    }

    public void setCommentCode(String commentCode) {
        this.commentCode = commentCode;
    }

    public String getReplyParentId() {
        return replyParentId;
    }

    public void setReplyParentId(String replyParentId) {
        this.replyParentId = replyParentId;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * Returns BaseDataBean.TYPE_MSG_COMMENT for every instance of this exact class, whatever
     * messageType, followType or commentType hold; subclasses override it, so a
     * MessageLikeCountBean with identical fields returns TYPE_MSG_LIKE instead.
     */
    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_MSG_COMMENT;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns the stored String code untouched; values outside those listed in the field comment
     * pass through unchecked.
     */
    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getCommentMediaId() {
        return commentMediaId;
    }

    public void setCommentMediaId(String commentMediaId) {
        this.commentMediaId = commentMediaId;
    }

    public String getCommentPgcId() {
        return commentPgcId;
    }

    public void setCommentPgcId(String commentPgcId) {
        this.commentPgcId = commentPgcId;
    }

    public String getCommentMediaType() {
        return commentMediaType;
    }

    public void setCommentMediaType(String commentMediaType) {
        this.commentMediaType = commentMediaType;
    }

    public String getCommentMediaIcon() {
        return commentMediaIcon;
    }

    public void setCommentMediaIcon(String commentMediaIcon) {
        this.commentMediaIcon = commentMediaIcon;
    }

    public String getCommentMediaName() {
        return commentMediaName;
    }

    public void setCommentMediaName(String commentMediaName) {
        this.commentMediaName = commentMediaName;
    }

    /**
     * The source group, like the comment group, keeps ids as Strings, so an empty string and null
     * are both possible and distinct.
     */
    public String getSourceMediaId() {
        return sourceMediaId;
    }

    public void setSourceMediaId(String sourceMediaId) {
        this.sourceMediaId = sourceMediaId;
    }

    public String getSourcePgcId() {
        return sourcePgcId;
    }

    public void setSourcePgcId(String sourcePgcId) {
        this.sourcePgcId = sourcePgcId;
    }

    public String getSourceMediaType() {
        return sourceMediaType;
    }

    public void setSourceMediaType(String sourceMediaType) {
        this.sourceMediaType = sourceMediaType;
    }

    public String getSourceMediaName() {
        return sourceMediaName;
    }

    public void setSourceMediaName(String sourceMediaName) {
        this.sourceMediaName = sourceMediaName;
    }

    public String getSourceMediaIcon() {
        return sourceMediaIcon;
    }

    public void setSourceMediaIcon(String sourceMediaIcon) {
        this.sourceMediaIcon = sourceMediaIcon;
    }

    public String getSourceVideoLength() {
        return sourceVideoLength;
    }

    /**
     * Length is stored as text, so any duration format the caller passes is kept unparsed.
     */
    public void setSourceVideoLength(String sourceVideoLength) {
        this.sourceVideoLength = sourceVideoLength;
    }
}
