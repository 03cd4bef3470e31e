/*
 * Holds the req_id, alg_group and scene strings together with a list of HomeVideoCBean items, all
 * through plain accessors.
 */
package ai.talbevan.haike.bean;

import java.util.List;

public class HomeVideoResponse {

    private String req_id;

    private String alg_group;

    private String scene;

    /**
     * items is null when absent, and setItems keeps the caller's list instance, so iterate only
     * after a null check.
     */
    private List<HomeVideoCBean> items;

    public String getReq_id() {
        return req_id;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

    public String getAlg_group() {
        return alg_group;
    }

    public void setAlg_group(String alg_group) {
        this.alg_group = alg_group;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public List<HomeVideoCBean> getItems() {
        return items;
    }

    public void setItems(List<HomeVideoCBean> items) {
        this.items = items;
    }
}
