/*
 * Holds a device location as a mutable bean with a setter for every field. Getters exist for
 * nation, city, lat and lng. The bean is not Serializable.
 */
package ai.talbevan.haike.bean;

/**
 * The last known location of the device, kept as JSON by UserPersist.
 */
public class LocationBean {

    private String nation;
    private String city;
    private String cityCode;
    private String address;
    /**
     * lat and lng are primitive doubles, so a bean never given a position reads 0.0, 0.0 rather
     * than null.
     */
    private double lat;
    private double lng;

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
