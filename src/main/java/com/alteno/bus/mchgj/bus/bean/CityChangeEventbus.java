package com.alteno.bus.mchgj.bus.bean;

/**
 * Posted when the current city changes. Type 1 is a location fix, 2 a list pick, 3 a search pick.
 */
public final class CityChangeEventbus {
    private final int type;

    public CityChangeEventbus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
