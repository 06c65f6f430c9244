/*
 * Listener for NewGuideDialog that reads the dialog from a shared Ref.ObjectRef only when it is
 * called. onNext dismisses whatever dialog the holder then contains, and close does nothing.
 */
package com.alteno.bus.mchgj.activity;

import unnamed.NewGuideDialog;
import kotlin.jvm.internal.Ref;

public final class NewGuideCallback implements NewGuideDialog.NewGuideListener {
   public final Ref.ObjectRef<NewGuideDialog> dialogRef;

   public NewGuideCallback(Ref.ObjectRef<NewGuideDialog> dialogRef) {
      super();
      this.dialogRef = dialogRef;
   }

   @Override
   public void onNext() {
      this.dialogRef.element.dismiss();
   }

   @Override
   public void close() {
   }
}
