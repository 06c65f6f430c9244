/*
 * Zero-argument action that, when invoked, builds a ClearDialog for the owning activity, attaches
 * a ClearConfirmListener and shows it.
 */
package com.alteno.bus.mchgj.activity;

import kotlin.jvm.functions.Function0;

import unnamed.ClearDialog;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * 显示确认对话框 Action
 */
public final class ClearDialogAction extends Lambda implements Function0 {
    public final SearchListActivity owner;
    
    public ClearDialogAction(SearchListActivity owner) {
        super(0);
        this.owner = owner;
    }
    
    public final void showClearDialog() {// 显示确认对话框
        // A new dialog is built on every invocation.
        ClearDialog dialog = new ClearDialog(owner);
        dialog.setOnConfirmListener(new ClearConfirmListener(owner));
        dialog.show();
    }
    
    // 执行时，调用上面的 showClearDialog() 方法
    @Override
    public Object invoke() {
        showClearDialog();
        return Unit.INSTANCE;
    }
}
