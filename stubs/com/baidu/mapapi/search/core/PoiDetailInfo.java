/*
 * Stand-in for the Baidu map SDK's PoiDetailInfo (not the real SDK): only the tag, "" when unknown.
 */
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {
    private String tag = "";

    public PoiDetailInfo() {
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
