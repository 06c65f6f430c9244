/*
 * Dismiss listener for FirstTipDialog; onDismiss does nothing, so closing the dialog has no
 * follow-up.
 */
package com.alteno.bus.mchgj.activity;

import unnamed.FirstTipDialog;

public final class DismissCallback implements FirstTipDialog.DismissListener {
   public DismissCallback() {
      super();
   }

   @Override
   public void onDismiss() {
   }
}
