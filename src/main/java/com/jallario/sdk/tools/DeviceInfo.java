/*
 * Collects device, app, network and locale facts for an Android context. Facts that stay fixed
 * during a run are gathered once into a CachedInfo that is built lazily on the first cached getter
 * or on prefetch, and the public getters read its fields. Changing state (Bluetooth, headset,
 * orientation, network type, Wi-Fi name, last location) is queried on every call, while battery
 * level is reused for two minutes. The locationListening flag gates getMostRecentLocation and,
 * through it, the location step of the country lookup, so it must be set before the cache is built
 * to affect the cached country. Most lookups catch their failures and fall back to an empty
 * string, null, false or zero.
 */
package com.jallario.sdk.tools;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceInfo {
    public static final String OS_NAME = "android";

    public static final String TAG = "com.jallario.DeviceInfo";

    // ---------------------------------------------------------------
    // Member variables
    // ---------------------------------------------------------------
    private Context context;

    /**
     * Defaults to true, so location is consulted unless setLocationListening(false) is called
     * first.
     */
    private boolean locationListening = true;

    // ---------------------------------------------------------------
    // Cache for info that only needs to be loaded once
    // ---------------------------------------------------------------
    private CachedInfo cachedInfo;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * Builds the cache on first use; every cached getter and prefetch go through here, so the
     * first caller pays for all the lookups in the CachedInfo constructor, including the geocoder
     * call behind the country.
     */
    private CachedInfo getCachedInfo() {
        if (cachedInfo == null) {
            cachedInfo = new CachedInfo();
        }
        return cachedInfo;
    }

    /**
     * Forces the one-time cache build up front so that later getters return without doing the
     * lookups.
     */
    public void prefetch() {
        getCachedInfo();
    }

    /**
     * Checks the permission for either the calling process or this one, as
     * checkCallingOrSelfPermission does.
     */
    public static boolean checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }


    public String generateUUID() {
        return UUID.randomUUID().toString();
    }

    public String getOsName() {
        return getCachedInfo().osName;
    }

    public String getOsVersion() {
        return getCachedInfo().osVersion;
    }

    public String getBrand() {
        return getCachedInfo().brand;
    }

    public String getManufacturer() {
        return getCachedInfo().manufacturer;
    }

    public String getModel() {
        return getCachedInfo().model;
    }

    public String getCarrier() {
        return getCachedInfo().carrier;
    }

    public String getImei() {
        return getCachedInfo().imei;
    }

    public String getMac() {
        return getCachedInfo().mac;
    }

    public String getAppName() {
        return getCachedInfo().appName;
    }

    public String getVersionName() {
        return getCachedInfo().versionName;
    }

    public int getVersionCode() {
        return getCachedInfo().versionCode;
    }

    public long getFirstInstallTime() {
        return getCachedInfo().firstInstallTime;
    }

    public long getLastUpdateTime() {
        return getCachedInfo().lastUpdateTime;
    }

    public String getInstaller() {
        return getCachedInfo().installer;
    }

    public String getCountry() {
        return getCachedInfo().country;
    }

    public String getLanguage() {
        return getCachedInfo().language;
    }

    public String getTimezone() {
        return getCachedInfo().timeZone;
    }

    public int getDisplayWidth() {
        return getCachedInfo().width;
    }

    public int getDisplayHeight() {
        return getCachedInfo().height;
    }

    public boolean isLimitAdTrackingEnabled() {
        return getCachedInfo().limitAdTrackingEnabled;
    }

    /**
     * Returns the cache's own array rather than a copy, so its values change in place when the
     * accelerometer listener records its reading.
     */
    public float[] getXYZ() {
        return getCachedInfo().xyz;
    }

    /**
     * Returns false both when the device has no Bluetooth adapter and when reading the adapter
     * throws.
     */
    public boolean getBluetoothState() {
        boolean isEnable = false;
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                return isEnable;
            }
            if (mBluetoothAdapter.isEnabled()) {
                isEnable = true;
            }
        } catch (Throwable t) {
        }
        return isEnable;

    }

    /**
     * Holds the time at which the cached level expires, not the time it was read; zero makes the
     * first call always query.
     */
    private long lastBatteryTime = 0;
    private int lastBattery = 0;

    /**
     * Returns the battery level as a whole percent, reading the sticky battery broadcast at most
     * once per two-minute window.
     */
    public int getElctricity() {
        if (lastBatteryTime < System.currentTimeMillis()) {
            //register an IntentReceiver for ACTION_BATTERY_CHANGED
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Passing a null receiver registers nothing and only returns the last sticky battery
            // intent.
            Intent batteryStatus = context.registerReceiver(null, ifilter);
            //query the current level/scale of the battery.
            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Integer math truncates: level 57 on a scale of 200 gives 5700 / 200 = 28.
            lastBattery = level * 100 / scale;

            // Sets the expiry two minutes (120000 ms) ahead; calls before then return lastBattery
            // unchanged.
            lastBatteryTime = System.currentTimeMillis() + 2 * 60 * 1000;
        }
        return lastBattery;
    }

    public boolean getHeadset() {
        AudioManager mAudioManager;
        boolean isHeadset = false;
        try {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Reports only a wired headset; any failure, including a missing audio service, leaves
            // the result false.
            isHeadset = mAudioManager.isWiredHeadsetOn();
        } catch (Throwable t) {
        }
        return isHeadset;

    }

    public boolean getLandscape() {
        boolean isLandscape = false;
        WindowManager windowManager;
        try {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getRotation();
            // Counts only quarter-turn rotations from the display's natural orientation as
            // landscape; rotations of 0 and 180 give false.
            if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                isLandscape = true;
            }
        } catch (Throwable t) {
        }
        return isLandscape;
    }

    // ---------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------
    public Location getMostRecentLocation() {
        // With listening off, no provider is consulted at all.
        if (!isLocationListening()) return null;

        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) return null;

            // Asks only for enabled providers, so a disabled GPS or network provider adds nothing.
            List<String> providers = locationManager.getProviders(true);
            if (providers == null) return null;

            List<Location> locations = new ArrayList<>();
            for (String provider : providers) {
                Location lastKnownLocation = null;
                try {
                    // A provider that rejects the request is skipped instead of ending the whole
                    // search.
                    lastKnownLocation = locationManager.getLastKnownLocation(provider);
                } catch (IllegalArgumentException e) {
                }
                if (lastKnownLocation != null) {
                    locations.add(lastKnownLocation);
                }
            }

            // Keeps the fix with the newest timestamp; with times 1000 and 5000 the second wins,
            // and on a tie the earlier one in the list is kept.
            long maximumTime = -1;
            Location bestResult = null;
            for (Location location : locations) {
                long time = location.getTime();
                if (time > maximumTime) {
                    maximumTime = time;
                    bestResult = location;
                }
            }
            return bestResult;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Get the current network type.
     *
     * @return "WIFI", the telephony network type as a number for mobile networks, "OTHER",
     * or an empty string if there is no active network
     */
    public String getNetworkType() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null) {
                return "";
            }
            int netType = info.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // The mobile case returns the telephony network-type constant as a decimal string,
                // so LTE (13) yields "13".
                int ntype = manager.getNetworkType();
                return String.valueOf(ntype);
            } else {
                return "OTHER";
            }
        } catch (Exception e) {
            Logy.e("com.jallario.DeviceInfo", "Get network type failed");
            e.printStackTrace();
        }
        return "";
    }



    /**
     * Returns {width, height} in pixels, or null when the window service cannot be reached.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1) // method handles different API levels
    public int[] getResolution() {
        Display display;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            display = windowManager.getDefaultDisplay();
        } catch (NullPointerException e) {
            Logy.e(TAG, "Window service was not available from this context");
            // Failed to get display, cannot calculate resolution
            return null;
        }

        int displayWidth = -1;
        int displayHeight = -1;
        // If possible, get raw display size
        if (Build.VERSION.SDK_INT >= 17) {
            // On API 17 and up the real metrics give the full panel size, including areas taken by
            // system bars.
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);
            displayWidth = realDisplayMetrics.widthPixels;
            displayHeight = realDisplayMetrics.heightPixels;
        } else if (Build.VERSION.SDK_INT >= 14) {
            try {
                // On API 14 to 16 the raw size is read by reflection; if either call fails the
                // values stay -1 and the fallback below runs.
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                displayWidth = (Integer) mGetRawW.invoke(display);
                displayHeight = (Integer) mGetRawH.invoke(display);
            } catch (Exception e) {
                Logy.w(TAG, "Reflection of getRawWidth/getRawHeight failed on API14-16 unexpectedly.");
            }
        }

        // Revert to less accurate methods if raw display size not available
        if (displayWidth == -1 || displayHeight == -1) {
            // Fall back to using DisplayMetrics if access to real metrics not available
            DisplayMetrics displaymetrics = new DisplayMetrics();
            // The fallback metrics cover the area available to the app, which can be smaller than
            // the physical panel.
            display.getMetrics(displaymetrics);
            displayWidth = displaymetrics.widthPixels;
            displayHeight = displaymetrics.heightPixels;
        }

        return new int[]{displayWidth, displayHeight};
    }

    public boolean isLocationListening() {
        return locationListening;
    }

    /**
     * Takes effect at once for getMostRecentLocation, but the country is computed once when the
     * cache is built and is not redone afterwards.
     */
    public void setLocationListening(boolean locationListening) {
        this.locationListening = locationListening;
    }

    /**
     * Returns the SSID as WifiManager reports it, or an empty string when Wi-Fi is not connected
     * or permission is denied.
     */
    public String getWifiName() {
        String connectedNetName = "";

        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.isConnected()) {
                WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                connectedNetName = mWifiManager.getConnectionInfo().getSSID();
                return connectedNetName;
            }

        } catch (SecurityException e) {
            // ACCESS_WIFI_STATE permission required
        }

        return connectedNetName;
    }

    /**
     * Creates a Geocoder that returns results in English.
     */
    protected Geocoder getGeocoder() {
        // Note getFromLocation can throw an IOException in some cases
        return new Geocoder(context, Locale.ENGLISH);
    }

    /**
     * Snapshot of the values that stay fixed for a run, all filled in by the constructor; its
     * private getters shadow the outer public ones of the same name, so the constructor calls
     * these rather than reading the cache it is building.
     */
    private class CachedInfo {
        private String osName;
        private String osVersion;
        private String brand;
        private String manufacturer;
        private String model;
        private String carrier;
        private String imei;
        private String mac;
        private String appName;
        private String versionName;
        private int versionCode;
        private long firstInstallTime;
        private long lastUpdateTime;
        private String installer;
        private String country;
        private String language;
        private String timeZone;
        private int width;
        private int height;
        private boolean limitAdTrackingEnabled;

        /**
         * The array is created once and later filled by the sensor callback, so readers of getXYZ
         * see the update.
         */
        private float[] xyz = new float[3];

        private CachedInfo() {
            // Runs first because the version fields and install times are set only here, not by
            // the assignments below.
            getAppInfo();
            osName = getOsName();
            osVersion = getOsVersion();
            brand = getBrand();
            manufacturer = getManufacturer();
            model = getModel();
            carrier = getCarrier();
            imei = getImei();
            mac = getMac();
            appName = getAppName();
            installer = getInstaller();
            country = getCountry();
            language = getLanguage();
            timeZone = getTimeZone();
            // Uses the outer getResolution, whose array holds width at index 0 and height at index
            // 1.
            int[] res = getResolution();
            width = res[0];
            height = res[1];
            xyz[0] = 0f;
            xyz[1] = 0f;
            xyz[2] = 0f;
            // Registration fills xyz with the first sensor reading, so getXYZ returns this same
            // array, all zero until that reading arrives.
            listenXYZ();
        }

        /**
         * On NameNotFoundException the version and time fields keep their defaults of null and
         * zero.
         */
        private void getAppInfo() {
            try {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);

                versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
                firstInstallTime = packageInfo.firstInstallTime;
                lastUpdateTime = packageInfo.lastUpdateTime;
            } catch (PackageManager.NameNotFoundException e) {
                // Cannot get app info; fail silently
            }
        }

        /**
         * Returns quietly, leaving xyz at zero, when there is no sensor service or no
         * accelerometer.
         */
        private void listenXYZ() {
            try {
                SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                if (sensorManager == null) {
                    return;
                }
                Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (accelerometer == null) {
                    return;
                }
                sensorManager.registerListener(
                        new SensorEventListener() {
                            @Override
                            public void onSensorChanged(SensorEvent event) {
                                // Copies the three axis values into the shared array, so getXYZ
                                // holds this one reading from then on.
                                xyz[0] = event.values[0];
                                xyz[1] = event.values[1];
                                xyz[2] = event.values[2];
                                // The cache keeps one reading, so the sensor is let go after it.
                                sensorManager.unregisterListener(this);
                            }

                            @Override
                            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                            }
                        },
                        accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            } catch (Throwable t) {
            }
        }

        private String getOsName() {
            return OS_NAME;
        }

        private String getOsVersion() {
            return Build.VERSION.RELEASE;
        }

        private String getBrand() {
            return Build.BRAND;
        }

        private String getManufacturer() {
            return Build.MANUFACTURER;
        }

        private String getModel() {
            return Build.MODEL;
        }

        /**
         * Builds "operatorName_simOperator", preferring the SIM operator name and falling back to
         * the network operator name; if both names are empty it returns an empty string, and an
         * empty SIM operator code leaves a trailing underscore.
         */
        private String getCarrier() {
            String ret = "";
            try {
                StringBuilder carrier = new StringBuilder();
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String operatorName = manager.getSimOperatorName();
                if (!TextUtils.isEmpty(operatorName)) {
                    carrier.append(operatorName);
                } else {
                    operatorName = manager.getNetworkOperatorName();
                    if (!TextUtils.isEmpty(operatorName)) {
                        carrier.append(operatorName);
                    } else {
                        return ret;
                    }
                }
                carrier.append("_");
                String simNumeric = manager.getSimOperator();
                if (!TextUtils.isEmpty(simNumeric)) {
                    carrier.append(simNumeric);
                }
                if (carrier.length() <= 1) {
                    return "";
                }
                ret = carrier.toString();
            } catch (Exception e) {
                e.printStackTrace();
                Logy.e("com.jallario.DeviceInfo", "Get operator failed");
            }
            return ret;
        }

        /**
         * Returns whatever getDeviceId gives, which may be null, and an empty string only when the
         * permission is refused.
         */
        private String getImei() {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // returns null in cases when unable to retrieve the IMEI (ex. no permission, or cdma/no sim)
            try {
                return telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                // the Read Phone State permission was not granted
                Logy.w("GET IMEI", "cannot get imei due to permission android.permission.READ_PHONE_STATE");
            }
            return "";
        }

        /**
         * Returns an empty string when the Wi-Fi service or connection info is missing, and null
         * when permission is denied.
         */
        private String getMac() {
            try {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null)
                    return "";

                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null)
                    return "";

                // returns null in cases when unable to retrieve the Mac (ex. no permission)
                return wifiInfo.getMacAddress();
            } catch (SecurityException e) {
                // Do not have ACCESS_WIFI_STATE permission, fail silently
            }
            return null;
        }

        private String getAppName() {
            String appName = "";
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                if (applicationInfo != null) {
                    appName = applicationInfo.loadLabel(context.getPackageManager()).toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logy.e("com.jallario.DeviceInfo", "Error retrieving appName");
            }
            return appName;
        }

        /**
         * Tries three sources in order, location then network then locale, moving on whenever a
         * result is null or empty.
         */
        private String getCountry() {
            String country = getCountryFromLocation();
            if (!TextUtils.isEmpty(country)) {
                return country;
            }

            country = getCountryFromNetwork();
            if (!TextUtils.isEmpty(country)) {
                return country;
            }

            country = getCountryFromLocale();
            return country;
        }

        private String getCountryFromLocation() {
            if (!isLocationListening()) {
                return null;
            }
            try {
                Location location = getMostRecentLocation();
                // Geocoding is attempted only when a last-known fix exists and the platform has a
                // geocoder backend.
                if ((location != null) && Geocoder.isPresent()) {
                    Geocoder geoCoder = getGeocoder();
                    // Asks for a single address and returns the country code of the first non-null
                    // entry in the list.
                    List<Address> addresses = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null) {
                        for (Address address : addresses) {
                            if (address != null) {
                                return address.getCountryCode();
                            }
                        }
                    }
                }
            } catch (IOException | NullPointerException | java.lang.NoSuchMethodError e) {
                // Geocoder lookup failed; country is unknown
            }
            return null;
        }

        private String getCountryFromNetwork() {
            // Attempts to read a country from the phone's network
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // CDMA phones are skipped, falling through to the locale.
                if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    // The network country ISO is not used on CDMA phones
                    String iso = telephonyManager.getNetworkCountryIso();
                    if (iso != null) {
                        // Upper-cases with a fixed locale so the ISO code matches locale country
                        // codes in form; an empty ISO stays empty and falls through to the locale
                        // step.
                        return iso.toUpperCase(Locale.US);
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }

        private String getCountryFromLocale() {
            // The default locale's country may itself be empty, which then becomes the cached
            // country.
            return Locale.getDefault().getCountry();
        }

        private String getLanguage() {
            return Locale.getDefault().getLanguage();
        }

        /**
         * Returns an empty string in place of a null or empty installer name, and also when the
         * lookup throws.
         */
        public String getInstaller() {
            String installer = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                try {
                    installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                } catch (Exception e) {
                    Logy.i("com.jallario.DeviceInfo", "Can't get Installer package");
                }
                if (null == installer || installer.length() == 0) {
                    installer = "";
                    Logy.i("com.jallario.DeviceInfo", "No installer found");
                }
            }
            return installer;
        }

        private String getTimeZone() {
            TimeZone tz = TimeZone.getDefault();
            String sign = "+";
            // Uses only the raw offset, so daylight saving is not reflected in the result.
            if (tz.getRawOffset() < 0) {
                sign = "-";
            }
            // Hours come from the absolute offset: -12600000 ms gives 12600000 / 3600000 = 3.
            int hoursOffset = Math.abs(tz.getRawOffset()) / (60 * 60 * 1000);
            // Minutes drop the hours with modulo: -12600000 / 60000 = -210, absolute 210, and 210
            // % 60 = 30.
            int minutesOffset = Math.abs(tz.getRawOffset() / (60 * 1000)) % 60;
            // Zero-pads both parts, so an offset of -3h30m becomes "T-03:30" and +5h30m becomes
            // "T+05:30".
            return String.format(Locale.getDefault(), "T%s%02d:%02d", sign, hoursOffset, minutesOffset);
        }
    }
}
