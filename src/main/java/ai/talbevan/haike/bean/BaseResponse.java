package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * Envelope of the server's replies: code "200" is success, msg the server's message, data the payload.
 * message and status are sent by some endpoints beside msg and code; paged lists may carry meta
 * with the total count.
 */
public class BaseResponse<T> implements Serializable {

    public String code;
    public String msg;
    public T data;
    private String message;
    private int status;
    private Meta meta;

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

    public Meta getMeta() {
        return meta;
    }

    /**
     * Paging counters of a list reply.
     */
    public static class Meta implements Serializable {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
