/*
 * Reads the app's version name from the package manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alteno.bus.mchgj.base.BaseApp;

public final class AppInfoHelper {

    public static String getVersionName() {
        // Takes BaseApp's stored context, so no caller needs to pass one.
        Context context = BaseApp.companion.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the result is an empty string rather than an exception.
            return "";
        }
    }
}
