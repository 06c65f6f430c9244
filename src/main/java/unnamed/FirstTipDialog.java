/*
 * First-run tip with one "我知道了" button that closes it; the dismiss listener hears every close.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.alteno.bus.mchgj.R;

public class FirstTipDialog extends Dialog {

    public interface DismissListener {
        void onDismiss();
    }

    public FirstTipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_first_tip);
        findViewById(R.id.dlg_first_tip_ok).setOnClickListener(view -> dismiss());
    }

    public void setDismissListener(DismissListener listener) {
        setOnDismissListener(dialog -> listener.onDismiss());
    }
}
