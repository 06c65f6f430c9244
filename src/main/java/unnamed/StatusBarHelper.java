/*
 * Status bar handling, handed on to ImmersionBar: room for the status bar above a title bar, and
 * dark or light status bar text.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

public final class StatusBarHelper {
    public static final StatusBarHelper INSTANCE = new StatusBarHelper();

    private StatusBarHelper() {
    }

    public final void adjustTitleBar(Activity activity, View view) {
        ImmersionBar.setTitleBar(activity, view);
    }

    public final void setStatusBarStyle(Activity activity, boolean dark) {
        ImmersionBar.with(activity).statusBarDarkFont(dark).init();
    }
}
