package com.alteno.bus.mchgj.bus.bean;

import java.util.List;

/**
 * A station on the home tab with the lines that stop there.
 */
public final class HomeBusStationBean {
    private String name;
    private List<String> mutableList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getMutableList() {
        return mutableList;
    }

    public void setMutableList(List<String> mutableList) {
        this.mutableList = mutableList;
    }
}
