package com.alteno.bus.mchgj.bus.bean;

/**
 * Posted when a favourite line is cancelled on the collect tab.
 */
public final class CollectEventbus {
}
