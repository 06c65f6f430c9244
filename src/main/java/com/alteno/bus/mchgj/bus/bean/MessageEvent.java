package com.alteno.bus.mchgj.bus.bean;

/**
 * A coded message on the event bus, e.g. (-1, "city_location") after a location fix.
 */
public final class MessageEvent {
    private final int code;
    private final String msg;

    public MessageEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
