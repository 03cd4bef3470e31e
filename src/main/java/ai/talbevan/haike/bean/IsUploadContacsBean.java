/*
 * Holds the alreadyUpload flag and the inviteShortMsg text with plain accessors.
 */
package ai.talbevan.haike.bean;

/**
 * 类说明：邀请好友信息model
 */

public class IsUploadContacsBean extends BaseDataBean {

    /**
     * alreadyUpload : false
     * inviteShortMsg :
     */

    private Boolean alreadyUpload;
    private String inviteShortMsg;

    /**
     * alreadyUpload is a boxed Boolean with three states, and a missing value returns null.
     * Unboxing null in an if statement throws NullPointerException, so test it with
     * Boolean.TRUE.equals instead.
     */
    public Boolean getAlreadyUpload() {
        return alreadyUpload;
    }

    public void setAlreadyUpload(Boolean alreadyUpload) {
        this.alreadyUpload = alreadyUpload;
    }

    public String getInviteShortMsg() {
        return inviteShortMsg;
    }

    public void setInviteShortMsg(String inviteShortMsg) {
        this.inviteShortMsg = inviteShortMsg;
    }
}
