package com.alteno.bus.mchgj.activity;

import unnamed.NewGuideDialog;
import unnamed.y31;

public final class NewGuideCallback implements NewGuideDialog.NewGuideListener {
   public final y31.h<NewGuideDialog> dialogRef;

   public NewGuideCallback(y31.h<NewGuideDialog> dialogRef) {
      super();
      this.dialogRef = dialogRef;
   }

   /**
    * Dismisses through dialogRef, so its element must already hold the dialog.
    */
   @Override
   public void onNext() {
      ((NewGuideDialog)this.dialogRef.element).dismiss();
   }

   @Override
   public void close() {
   }
}
