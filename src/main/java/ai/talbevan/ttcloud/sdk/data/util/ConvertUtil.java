package ai.talbevan.ttcloud.sdk.data.util;

/**
 * Lenient number parsing for server fields that arrive as text.
 */
public class ConvertUtil {

    /**
     * "12" gives 12 and "12.7" gives 12; null, empty or non-numeric text gives the default.
     */
    public static int convertToInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return Double.valueOf(text).intValue();
            } catch (NumberFormatException e1) {
                return defaultValue;
            }
        }
    }
}
