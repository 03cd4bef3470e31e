package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * A place from the place search (API_ADDRESS) or reverse geocoding; passed on as the "addressBean" extra.
 */
public class AddressBean implements Serializable {

    private String type;
    private String title;
    private String address;
    private Ltion location;
    private AdInfo ad_info;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Ltion getLocation() {
        return location;
    }

    public void setLocation(Ltion location) {
        this.location = location;
    }

    public void setAd_info(AdInfo ad_info) {
        this.ad_info = ad_info;
    }

    /**
     * Coordinates of the place, as text.
     */
    public static class Ltion implements Serializable {

        public String lat;
        public String lng;
    }
}
