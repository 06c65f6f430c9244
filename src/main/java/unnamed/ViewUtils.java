/*
 * View helper kept for its callers: the ad container goes through ActivityUtils.showLoading.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

public final class ViewUtils {
    /**
     * The int arguments and the marker are the Kotlin default-argument form; they change nothing.
     */
    public static void showInContainer(Activity activity, FrameLayout container, int type, int mask, Object marker) {
        ActivityUtils.showLoading(activity, container);
    }
}
