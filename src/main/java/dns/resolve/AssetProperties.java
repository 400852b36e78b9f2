/*
 * Reads one value from a properties file bundled in the app's assets, returning "" instead of null
 * when the context is null, the key is missing or blank, or the file can't be read.
 */
package dns.resolve;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class AssetProperties {
    public static String readProperty(Context context, String fileName, String key) {
        if(context == null) {
            return "";
        } else {
            try {
                AssetManager assets = context.getResources().getAssets();
                InputStream stream = assets.open(fileName);
                Properties properties = new Properties();
                properties.load(stream);
                // With "" as the default, getProperty never returns null here; a value such as "
                // host " is trimmed to "host".
                String property = properties.getProperty(key, "");
                if(property != null && property.length() != 0) {
                    property = property.trim();
                    return property;
                } else {
                    return "";
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
