package com.alteno.bus.mchgj;

import java.lang.reflect.Field;

import unnamed.YZLocationUtils;

/**
 * Host difference: each Robolectric test has its own application (and LocationManager), while the
 * location singleton keeps the client made with the first one, as one process does on a device.
 */
public final class LocationHost {
    private LocationHost() {
    }

    public static void reset() throws ReflectiveOperationException {
        Field instance = YZLocationUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
