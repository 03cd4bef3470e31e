/*
 * Serializable wrapper whose public field item carries one ArticleInfoBean.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class ArticleInfoResponse implements Serializable {

    private static final long serialVersionUID = 8970177837998692962L;
    public ArticleInfoBean item;
}
