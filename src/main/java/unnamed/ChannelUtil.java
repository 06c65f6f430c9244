/*
 * Reads the install channel from the manifest's <application> meta-data "CHANNEL".
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            // Reads the meta-data from this app's own ApplicationInfo; the GET_META_DATA flag is
            // needed for the metaData bundle to be filled.
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup gives an empty channel.
            return "";
        }
    }
}
