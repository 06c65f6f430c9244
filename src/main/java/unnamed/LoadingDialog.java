/*
 * Plain loading dialog: a spinner and "加载中...".
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.alteno.bus.mchgj.R;

/**
 * No button or cancel handler is set up here, so the code that shows it must also close it, as the
 * relocation flow does.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_loading);
    }
}
