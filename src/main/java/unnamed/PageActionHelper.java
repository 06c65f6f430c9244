/*
 * Runs a page action. The flag does not change what happens; perform$default is the Kotlin
 * default-argument form the Java callers use (mask bit 1 means "flag left at its default, false").
 */
package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageActionHelper {
    public static void perform(Activity activity, boolean flag, Function0<Unit> action) {
        action.invoke();
    }

    public static void perform$default(Activity activity, boolean flag, Function0<Unit> action, int mask, Object marker) {
        perform(activity, (mask & 1) != 0 ? false : flag, action);
    }
}
