package ai.talbevan.ttcloud.sdk.data.entity;

/**
 * Answer envelope: code 0 on success, otherwise msg says why.
 */
public class ModifyProfileEntity {
    public int code;
    public String msg;
}
