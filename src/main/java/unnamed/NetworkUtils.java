/*
 * Whether the active network is connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alteno.bus.mchgj.base.BaseApp;

public final class NetworkUtils {

    public static boolean isNetworkAvailable() {
        // Uses the application context from BaseApp, so it can be called from code that has no
        // Activity.
        ConnectivityManager manager = (ConnectivityManager) BaseApp.companion.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as unavailable.
        return info != null && info.isConnected();
    }
}
