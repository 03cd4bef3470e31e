/*
 * Holds one serializable batch of home videos: a req_id, scene and alg_group string together with
 * a list of HomeVideoCBean items. Each of these is read and written through plain getters and
 * setters.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.bean.HomeVideoCBean;

import java.io.Serializable;
import java.util.List;

public class HomeVideosBean implements Serializable {
    private String req_id;
    private String scene;
    private String alg_group;
    /**
     * Null until setItems is called; getItems returns this same list object.
     */
    private List<HomeVideoCBean> items;

    public String getAlg_group() {
        return alg_group;
    }

    public void setAlg_group(String alg_group) {
        this.alg_group = alg_group;
    }

    public String getReq_id() {
        return req_id;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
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
