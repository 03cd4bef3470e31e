/*
 * Reads the device's last known position from the best enabled provider that meets
 * coarse-accuracy, low-power criteria, and turns coordinates into place text with the platform
 * Geocoder. Overloads without coordinates first call getLocations and return "" when it gives
 * null. Overloads with coordinates take the first of at most one geocoder match and append fields
 * to a builder, so a failed or empty lookup gives "". One lazily created instance is shared, and
 * it keeps the LocationManager from the latest getLocations call.
 */
package ai.talbevan.haike.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class UNBDLocationUtil {

    /**
     * checkPermission joins each constant's name after "android.permission.", so the names must
     * match the platform permission names exactly.
     */
    private enum permission {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    static UNBDLocationUtil locationUtils;

    public static UNBDLocationUtil getInstance() {
        if (locationUtils == null) {
            locationUtils = new UNBDLocationUtil();
        }
        return locationUtils;
    }

    private LocationManager locationManager;

    public Location getLocations(Context context) {
        Location currentLocation = null;
        DecimalFormat decimalFormat = new DecimalFormat(
                "#####0.0000");
        // Both permissions must be granted; if either is missing, null is returned before the
        // LocationManager is fetched.
        if (checkPermission(context, permission.ACCESS_COARSE_LOCATION)
                && checkPermission(context, permission.ACCESS_FINE_LOCATION)) {
            try {
                locationManager = (LocationManager) context
                        .getSystemService(Context.LOCATION_SERVICE);

                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);  //低精度
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(true);
                criteria.setPowerRequirement(Criteria.POWER_LOW); //低功耗
                // With enabledOnly true, only enabled providers are considered, and the result can
                // be null; getLastKnownLocation then throws, and the generic catch turns that into
                // a null return.
                String providerInfo = locationManager.getBestProvider(criteria, true);
                Log.i("Tobin", "Location Provider is " + providerInfo);

                // Only the cached fix is read and no updates are requested, so a provider that has
                // never had a fix yields null.
                currentLocation = locationManager
                        .getLastKnownLocation(providerInfo);
                if (null != currentLocation) {
                    decimalFormat.format(currentLocation.getLatitude());
                    decimalFormat.format(currentLocation.getLongitude());
                }
                return currentLocation;
            } catch (SecurityException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public String convertAddress(Context context, double lat, double lng) {
        Geocoder gc = new Geocoder(context, Locale.getDefault());
        List<Address> locationList = null;
        StringBuilder sb = new StringBuilder();
        try {
            // A maxResults of 1 gives at most one Address; an IOException, such as no geocoding
            // service, leaves the builder empty and "" is returned.
            locationList = gc.getFromLocation(lat, lng, 1);
            if (locationList != null && !locationList.isEmpty()) {
                Address ad = locationList.get(0);
                sb.append(ad.getLocality());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public String getCountryCode(Context context, Double lat, Double lng) {
        // Boxed parameters allow a null check, so a missing coordinate returns "" before any
        // Geocoder is created.
        if (lat == null || lng == null) return "";
        Geocoder gc = new Geocoder(context, Locale.getDefault());
        List<Address> locationList = null;
        StringBuilder sb = new StringBuilder();
        try {
            locationList = gc.getFromLocation(lat, lng, 1);
            if (locationList != null && !locationList.isEmpty()) {
                Address ad = locationList.get(0);
                sb.append(ad.getCountryCode());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Chains getLocations into the coordinate overload, so it needs the same permissions and
     * returns "" when there is no fix.
     */
    public String getCountryCode(Context context) {
        Location location = getLocations(context);
        if (location != null) {
            return getCountryCode(context, location.getLatitude(), location.getLongitude());
        }
        return "";
    }

    /**
     * Builds "country, admin area, locality" from one lookup, for example "France, Île-de-France,
     * Paris"; with no match or an IOException the result is "".
     */
    public String convertAddress(Context context) {
        Location location = getLocations(context);
        if (location == null) {
            return "";
        }
        Geocoder gc = new Geocoder(context, Locale.getDefault());
        List<Address> locationList = null;
        StringBuilder sb = new StringBuilder();
        try {
            locationList = gc.getFromLocation(location.getLatitude(),
                    location.getLongitude(), 1);
            if (locationList != null && !locationList.isEmpty()) {
                Address ad = locationList.get(0);
                sb.append(ad.getCountryName());
                sb.append(", ");
                sb.append(ad.getAdminArea());
                sb.append(", ");
                sb.append(ad.getLocality());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public String getCountryName(Context context, Double lat, Double lng) {
        if (lat == null || lng == null) return "";
        Geocoder gc = new Geocoder(context, Locale.getDefault());
        List<Address> locationList = null;
        StringBuilder sb = new StringBuilder();
        try {
            locationList = gc.getFromLocation(lat, lng, 1);
            if (locationList != null && !locationList.isEmpty()) {
                Address ad = locationList.get(0);
                sb.append(ad.getCountryName());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Same chain as getCountryCode(Context): no fix means "", otherwise the country name of the
     * first match.
     */
    public String getCountryName(Context context) {
        Location location = getLocations(context);
        if (location != null) {
            return getCountryName(context, location.getLatitude(), location.getLongitude());
        }
        return "";
    }

    /**
     * Only logs provider enable and disable events; location and status callbacks do nothing.
     */
    private final LocationListener locationListener = new LocationListener() {

        @Override
        public void onProviderDisabled(String provider) {
            Log.i("Tobin", "Provider now is disabled..");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.i("Tobin", "Provider now is enabled..");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onLocationChanged(Location newLocation) {

        }

    };

    /**
     * Builds the full permission string, e.g. ACCESS_FINE_LOCATION becomes
     * "android.permission.ACCESS_FINE_LOCATION", and checks whether the calling process or this
     * app holds it.
     */
    private boolean checkPermission(Context context, permission permName) {
        int perm = context.checkCallingOrSelfPermission("android.permission."
                + permName.toString());
        return perm == PackageManager.PERMISSION_GRANTED;

    }

}
