/*
 * Stand-in for the Baidu map SDK's PoiInfo (not the real SDK): one place from a POI search.
 * Plain fields so Gson can store and restore it.
 */
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String uid;
    public String address;
    public String city;
    private PoiDetailInfo poiDetailInfo = new PoiDetailInfo();

    public PoiInfo() {
    }

    public PoiDetailInfo getPoiDetailInfo() {
        return poiDetailInfo;
    }

    public void setPoiDetailInfo(PoiDetailInfo poiDetailInfo) {
        this.poiDetailInfo = poiDetailInfo;
    }
}
