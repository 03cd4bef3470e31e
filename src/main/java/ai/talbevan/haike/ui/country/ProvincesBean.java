package ai.talbevan.haike.ui.country;

import java.io.Serializable;

/**
 * A province or city of a country (URL_PROVINCE, URL_CITY).
 */
public class ProvincesBean implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
