package ai.talbevan.haike.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件命名用的时间串。
 */
public class DateUtils {

    /**
     * @return the prefix followed by the current time, e.g. "IMG_20240105_093012345"
     */
    public static String getCreateFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
    }
}
