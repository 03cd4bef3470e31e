/*
 * Stores user-level values as strings in a private SharedPreferences file named "user", and every
 * setter commits synchronously. A location is saved as Gson JSON of a LocationBean filled from
 * reverse-geocoded names plus raw coordinates. Reading it back parses that JSON, or gives an empty
 * bean when nothing is stored.
 */
package ai.talbevan.haike.utils;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.bean.LocationBean;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.gson.Gson;

/**
 * 存储键值工具
 */
public class UserPersist {
	
	private static final String USER_STORE_FILE = "user";
	
	private static SharedPreferences getSp() {
		return AppManager.getContext().getSharedPreferences(USER_STORE_FILE, Context.MODE_PRIVATE);
	}

	public static void deleteAllSp() {
		// commit blocks the calling thread until the file is written; clearing removes every key
		// in this file.
		getSp().edit().clear().commit();
	}

	private static void storeTencentLocation(String location) {
		getSp().edit().putString("tencent_location", location).commit();
	}

	/**
	 * Runs up to three geocoder lookups plus a getLocations call on the calling thread; the
	 * address field comes from the device's last known position, not from the location argument.
	 */
	public static void saveTencentLocation(Context context,Location location) {
		if (location != null) {
			Gson gson = new Gson();
			LocationBean nationBean = new LocationBean();
			nationBean.setNation(UNBDLocationUtil.getInstance().getCountryName(context,location.getLatitude(), location.getLongitude()));
			nationBean.setCity(UNBDLocationUtil.getInstance().convertAddress(context,location.getLatitude(), location.getLongitude()));
			nationBean.setCityCode("");
			nationBean.setAddress(UNBDLocationUtil.getInstance().convertAddress(context));
			nationBean.setLat(location.getLatitude());
			nationBean.setLng(location.getLongitude());
			storeTencentLocation(gson.toJson(nationBean));
		} else {
			// Storing "" makes getTencentLocation return a fresh empty bean instead of parsing
			// JSON.
			storeTencentLocation("");
		}
	}

	public static void saveIMToken(String token) {
		getSp().edit().putString("IMToken", token).commit();
	}

	public static String getIMToken(){
		return getSp().getString("IMToken", "");
	}

    private static String getLocation() {
		return getSp().getString("tencent_location", "");
	}

	public static LocationBean getTencentLocation() {
		String location = getLocation();
		// Only non-empty stored text is parsed; an empty string falls through to a new
		// LocationBean, so callers never get null here.
		if (StrUtils.isNotNull(location)) {
			return new Gson().fromJson(location, LocationBean.class);
		}
		return new LocationBean();
	}

	public static void setMediaId(String third_media_id) {
		getSp().edit().putString("third_media_id", third_media_id).commit();
	}

	public static String getMediaId() {
		// Returns "0" when no media id has been saved.
		return getSp().getString("third_media_id", "0");
	}

	public static void setBaseUrl(String url) {
		getSp().edit().putString("baseUrl", url).commit();
	}

	public static String getbaseUrl() {
		return getSp().getString("baseUrl", "");
	}
}
