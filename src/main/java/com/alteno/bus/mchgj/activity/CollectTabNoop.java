/*
 * Shared do-nothing callback: invoke runs the empty execute and returns Unit.INSTANCE.
 * MainActivity hands INSTANCE to PageActionHelper on a collect tab switch.
 */
package com.alteno.bus.mchgj.activity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CollectTabNoop extends Lambda implements Function0 {
   public static final CollectTabNoop INSTANCE = new CollectTabNoop();

   public CollectTabNoop() {
      super(0);
   }

   public final void execute() {
   }

   @Override
   public Object invoke() {
      this.execute();
      return Unit.INSTANCE;
   }
}
