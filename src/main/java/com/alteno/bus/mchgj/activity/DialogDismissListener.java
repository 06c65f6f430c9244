/*
 * Dismisses a guide dialog when its next callback fires, reading the dialog from a shared holder
 * when the callback runs rather than at construction.
 */
package com.alteno.bus.mchgj.activity;

import unnamed.NewGuideDialog;

/**
 * 对话框关闭监听器
 */
public final class DialogDismissListener implements NewGuideDialog.NewGuideListener {
    public final kotlin.jvm.internal.Ref.ObjectRef<NewGuideDialog> dialogHolder;
    
    public DialogDismissListener(kotlin.jvm.internal.Ref.ObjectRef<NewGuideDialog> dialogHolder) {
        super();
        this.dialogHolder = dialogHolder;
    }
    
    @java.lang.Override()
    public void onNext() {
        // The holder's element must be set before onNext runs, or this throws
        // NullPointerException.
        dialogHolder.element.dismiss();
    }
    
    @java.lang.Override()
    public void close() {
    }
}
