/*
 * Holds an access server string and a list of OSSBean entries; both stay null until set, and the
 * list is returned by reference, not copied.
 */
package ai.talbevan.haike.bean;

import java.util.List;

public class OSSResponse {

    private String accessServer;
    private List<OSSBean> regionList;

    public List<OSSBean> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<OSSBean> regionList) {
        this.regionList = regionList;
    }

    public String getAccessServer() {
        return accessServer;
    }

    public void setAccessServer(String accessServer) {
        this.accessServer = accessServer;
    }

}
