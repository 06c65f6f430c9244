package com.alteno.bus.mchgj.activity;

import kotlin.jvm.functions.Function0;

import unnamed.b31;
import unnamed.xs0;

/**
 * Empty action passed when the collect tab is tapped; one shared instance suffices.
 */
public final class CollectTabNoop extends b31 implements Function0 {
   public static final CollectTabNoop INSTANCE = new CollectTabNoop();

   public CollectTabNoop() {
      super(0);
   }

   public final void execute() {
   }

   @Override
   public Object invoke() {
      this.execute();
      return xs0.a;
   }
}
