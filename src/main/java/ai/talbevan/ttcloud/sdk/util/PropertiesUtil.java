package ai.talbevan.ttcloud.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads SDK settings such as the base URLs (baseUrl, baseUrlNewsList, baseUrlPostAvatar,
 * baseUrlArticleInfo). A system property "ttcloud." + key wins; otherwise the value comes from the
 * app's assets file "ttcloud.properties". A missing key gives null, and callers then use their
 * built-in default host.
 */
public class PropertiesUtil {

    private static final String FILE_NAME = "ttcloud.properties";
    private static Properties sProperties;

    public static String load(String key) {
        // The one place where a system property (for example set by a test to a local server)
        // replaces the configured or default value.
        String override = System.getProperty("ttcloud." + key);
        if (!TextUtils.isEmpty(override)) {
            return override;
        }
        Properties properties = getProperties();
        return properties == null ? null : properties.getProperty(key);
    }

    private static synchronized Properties getProperties() {
        if (sProperties != null) {
            return sProperties;
        }
        Context context = ContextHolder.getContext();
        if (context == null) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            properties.load(in);
        } catch (Exception e) {
            // No properties file: every key is unset.
        }
        sProperties = properties;
        return sProperties;
    }
}
