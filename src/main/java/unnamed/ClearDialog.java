/*
 * Asks before the search history is cleared: 取消 only closes, 确定 tells the listener and closes.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.alteno.bus.mchgj.R;

public class ClearDialog extends Dialog {
    /**
     * Null until setOnConfirmListener is called; without a listener, confirm just closes the
     * dialog.
     */
    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public ClearDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_clear);
        findViewById(R.id.dlg_clear_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.dlg_clear_confirm).setOnClickListener(view -> {
            if (confirmListener != null) {
                // Runs before dismiss, so the listener works while the dialog is still showing.
                confirmListener.onConfirm();
            }
            dismiss();
        });
    }

    public void setOnConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }
}
