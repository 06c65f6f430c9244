/*
 * Short toasts on the application context.
 */
package unnamed;

import android.widget.Toast;

import com.alteno.bus.mchgj.base.BaseApp;

public final class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(BaseApp.companion.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
