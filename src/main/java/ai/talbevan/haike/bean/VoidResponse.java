/*
 * Minimal response with only code and msg, which can be converted into a BaseResponse.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class VoidResponse implements Serializable {
    private static final long serialVersionUID = -7668657894270601806L;

    /**
     * "code":"200",
     * "data":"",
     * "msg":"操作成功"
     */

    public String code;

    public String msg;


    /**
     * Copies code and msg into a new BaseResponse; every other BaseResponse field keeps its
     * default.
     */
    public BaseResponse toLzyResponse() {
        BaseResponse response = new BaseResponse();
        response.code = code;
        response.msg = msg;
        return response;
    }
}
