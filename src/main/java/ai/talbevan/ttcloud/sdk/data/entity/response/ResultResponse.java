package ai.talbevan.ttcloud.sdk.data.entity.response;

/**
 * Plain result: code 0 on success.
 */
public class ResultResponse {
    public int code;
    public String msg;
}
