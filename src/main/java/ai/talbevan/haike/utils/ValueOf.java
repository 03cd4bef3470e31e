/*
 * Converts any object to a string or primitive by parsing its trimmed toString text, and returns a
 * default instead of throwing on null or unparsable input.
 */
package ai.talbevan.haike.utils;

/**
 * 类型转换工具类
 */
public class ValueOf {

	public static String toString(Object str) {
		String strValue = "";
		try {
			// A null argument throws here and is caught, so null gives "".
			strValue = str.toString();
		} catch (Exception e) {}
		return strValue;
	}

	public static double toDouble(Object d) {
		return toDouble(d, 0);
	}

	public static double toDouble(Object dStr, int d) {
		if (dStr == null) {
			return d;
		}
		double dValue = d;
		try {
			// For example " 3.5 " parses to 3.5, while "abc" throws and keeps the int default d.
			dValue = Double.valueOf(dStr.toString().trim());
		} catch (Exception e) {}
		return dValue;
	}
	public static long toLong(Object l, long defaultValue) {
		if(l == null)return defaultValue;
		try { 
			String lStr = l.toString().trim();
			// Drops the fraction by cutting at the last dot: "12.9" becomes 12 and "-3.7" becomes
			// -3, but "1.2.3" leaves "1.2", which fails and returns the default.
			if(lStr.contains(".")){
				return Long.valueOf(lStr.substring(0, lStr.lastIndexOf("."))); 
			}
			return Long.valueOf(lStr);
        } catch (Exception e){
        	
        }
		return defaultValue;
	}
	public static long toLong(Object l) {
		return toLong(l, 0);
	}
	public static float toFloat(Object f, long defaultValue) {
		if(f == null)return defaultValue;
		try { 
			return Float.valueOf(f.toString().trim());
        } catch (Exception e) {}
		return defaultValue;
	}
	public static float toFloat(Object f) {
		return toFloat(f, 0);
	}
	public static int toInt(Object i, int defaultValue) {
		if(i == null)return defaultValue;
		try { 
			String iStr = i.toString().trim();
			if(iStr.contains(".")){
				return Integer.valueOf(iStr.substring(0, iStr.lastIndexOf("."))); 
			}
			return Integer.valueOf(iStr);
        } catch (Exception e) {}
		return defaultValue;
	}
	public static int toInt(Object i) {
		return toInt(i, 0);
	}
	public static boolean toBoolean(Object i) {
		return toBoolean(i, false);
	}
	public static boolean toBoolean(Object b, boolean defaultValue) {
		if(b == null)return false;
		try { 
			String bStr = b.toString().trim().trim();
			// Any non-null value except the exact text "false" is true, so "0" or "no" give true.
			defaultValue= !"false".equals(bStr);
        } catch (Exception e) {
        	
        }
		return defaultValue;
	}
	public static <T> T to(Object value,T defaultValue) {
		if(value == null)return defaultValue;
		// The cast is unchecked, so a wrong type fails with ClassCastException where the caller
		// uses the result, not here.
		return (T)value;
	}
}
