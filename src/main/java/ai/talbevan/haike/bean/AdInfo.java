/*
 * Holds the administrative area of a place as six text fields. The class offers one setter for
 * each field and no getters. It is Serializable because AddressBean, which is itself Serializable,
 * keeps one of these in its ad_info field.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * Administrative area of a place ("ad_info" of a place search result).
 */
public class AdInfo implements Serializable {

    private String nation;
    private String nation_code;
    private String province;
    private String city;
    private String district;
    private String adcode;

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNation_code(String nation_code) {
        this.nation_code = nation_code;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }
}
