package ai.talbevan.haike.bean;

/**
 * IM token (API_IM_TOKEN): code 200 is success, otherwise errorMessage says why.
 */
public class TokenInfoBean {

    private int code;
    private String token;
    private String errorMessage;

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
