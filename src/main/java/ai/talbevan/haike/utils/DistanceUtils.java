/*
 * Returns the great-circle distance between two coordinates from Location.distanceBetween, in
 * kilometres to two decimals, e.g. 1234.5 m gives "1.23km".
 */
package ai.talbevan.haike.utils;

import android.location.Location;

import java.text.DecimalFormat;

public class DistanceUtils {

    public static String getDistance(double latitude, double longitude, double latitude2, double longitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude, longitude, latitude2, longitude2, results);
        String format = new DecimalFormat("0.00").format(results[0] / 1000.0F);
        return format + "km";
    }
}
