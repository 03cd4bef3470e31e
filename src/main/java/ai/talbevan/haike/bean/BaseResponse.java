package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * Envelope of the server's replies: code "200" is success, msg the server's message, data the payload.
 * message and status are sent by some endpoints beside msg and code.
 */
public class BaseResponse<T> implements Serializable {

    public String code;
    public String msg;
    public T data;
    private String message;
    private int status;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
