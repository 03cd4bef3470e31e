/*
 * Wraps the protocol text as the data payload of a BaseResponse, with DataBean as the payload
 * type.
 */
package ai.talbevan.haike.bean;

/**
 * The product's privacy protocol (PRODUCT_PROTOCOL).
 */
public class ProtocolBean extends BaseResponse<ProtocolBean.DataBean> {

    public static class DataBean {

        private String protocol;

        public String getProtocol() {
            return protocol;
        }
    }
}
