/*
 * Click listener that ignores a click coming within 500 ms of the last accepted one on the same view.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

public final class ViewClickUtils {
    private static final long INTERVAL = 500;

    public interface OnSingleClickListener {
        void onSingleClick();
    }

    public static void setOnSingleClick(View view, OnSingleClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            // Starts one interval back, so the first click is always accepted.
            private long lastClickTime = -INTERVAL;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClickTime < INTERVAL) {
                    return;
                }
                lastClickTime = now;
                listener.onSingleClick();
            }
        });
    }
}
