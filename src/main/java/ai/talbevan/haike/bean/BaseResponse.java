package ai.talbevan.haike.bean;

public class BaseResponse<T> {
    public String code;
    public String msg;
    public T data;
}
