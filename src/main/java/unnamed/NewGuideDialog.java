/*
 * New-user guide: "下一步" goes to the listener's onNext (which closes it); the close icon closes
 * the dialog and tells the listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.alteno.bus.mchgj.R;

public class NewGuideDialog extends Dialog {
    private NewGuideListener listener;

    public interface NewGuideListener {
        void onNext();

        void close();
    }

    public NewGuideDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_new_guide);
        findViewById(R.id.dlg_new_guide_next).setOnClickListener(view -> {
            if (listener != null) {
                listener.onNext();
            }
        });
        findViewById(R.id.dlg_new_guide_close).setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.close();
            }
        });
    }

    public void setListener(NewGuideListener listener) {
        this.listener = listener;
    }
}
