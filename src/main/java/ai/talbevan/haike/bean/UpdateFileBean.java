/*
 * Serializable holder for a single file URL.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class UpdateFileBean implements Serializable {
    private static final long serialVersionUID = -105391815322799248L;

    public String url;

}
