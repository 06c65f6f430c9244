/*
 * Debug logging through android.util.Log.
 */
package unnamed;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "BusApp";

    public static void d(String msg) {
        // Every message is logged at debug level under the tag "BusApp".
        Log.d(TAG, msg);
    }
}
