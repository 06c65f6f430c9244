/*
 * Keeps the activity currently on top (from BaseApp's lifecycle callbacks) and stops the ad
 * proxy's marker when the app goes to the background.
 */
package unnamed;

import android.app.Activity;

import com.kotlin.core.ProxyApi;

public final class ActivityTracker {
    private static final ActivityTracker instance = new ActivityTracker();

    private Activity current;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public void trackResumed(Activity activity) {
        current = activity;
    }

    public void trackDestroyed(Activity activity) {
        if (current == activity) {
            current = null;
        }
    }

    public void stopMarker() {
        ProxyApi.stopMarker();
    }
}
