/*
 * Converts strings to long, int or double and returns 0 instead of throwing when the text is null,
 * blank, the word "null" or not a number.
 */
package ai.talbevan.haike.utils;

import android.text.TextUtils;

public class DataFilteringUtils {
    /**
     * Trims first, so " 42 " gives 42, while "abc" or an out-of-range value gives 0; a real 0 and
     * a failed parse look the same to the caller.
     */
    static public long str2long(String str) {
        if (null == str) {
            return 0;
        }
        str = str.trim();
        long i = 0;
        if (!TextUtils.isEmpty(str) && !str.equals("null")) {
            try {
                i = Long.parseLong(str);
            } catch (NumberFormatException e) {

            }
        }
        return i;
    }

    /**
     * For int, "3000000000" is beyond the range and returns 0.
     */
    static public int str2int(String str) {
        if (null == str) {
            return 0;
        }
        str = str.trim();
        int i = 0;
        if (!TextUtils.isEmpty(str) && !str.equals("null")) {
            try {
                i = Integer.parseInt(str);
            } catch (NumberFormatException e) {

            }
        }
        return i;
    }

    /**
     * Double.parseDouble also accepts forms such as "1e3", giving 1000.0, and "NaN", which is
     * returned as is.
     */
    static public double str2double(String str) {
        if (null == str) {
            return 0;
        }
        str = str.trim();
        double d = 0.0d;
        if (!TextUtils.isEmpty(str) && !str.equals("null")) {
            try {
                d = Double.parseDouble(str);
            } catch (NumberFormatException e) {

            }
        }
        return d;
    }
}
