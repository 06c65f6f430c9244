/*
 * Activity helpers: runtime permissions with an action to run once they are held, the (absent)
 * sign-in check, the ad container and hiding the soft keyboard.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.kotlin.core.ProxyApi;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityUtils {
    // Actions waiting for a permission result, by request code.
    private static final Map<Integer, Function0<Unit>> pendingActions = new HashMap<>();

    public static String[] getLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
    }

    /**
     * Runs the action at once when every permission is held; otherwise asks for them and runs it
     * from onRequestPermissionsResult when all are granted.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, Function0<Unit> action) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingActions.put(requestCode, action);
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        action.invoke();
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Function0<Unit> action = pendingActions.remove(requestCode);
        // An interrupted request comes back with no results and counts as denied.
        if (action == null || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        action.invoke();
    }

    public static void requestPermission(Activity activity, Function0<Unit> action) {
        requestPermissions(activity, getLocationPermissions(), 1, action);
    }

    /**
     * The app has no sign-in, so the action always runs.
     */
    public static void checkLogin(Activity activity, Function0<Unit> action) {
        action.invoke();
    }

    public static void showLoading(Activity activity, FrameLayout container) {
        ProxyApi.showBanner(activity, container);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
