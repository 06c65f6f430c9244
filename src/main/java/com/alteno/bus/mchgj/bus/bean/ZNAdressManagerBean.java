package com.alteno.bus.mchgj.bus.bean;

/**
 * One entry of the area table (province, city, district and the pinyin of its most specific name).
 * isLocation marks the stored entry of the last location fix. Kept as JSON with Gson.
 */
public final class ZNAdressManagerBean {
    private String province = "";
    private String city = "";
    private String district = "";
    private String pinyin = "";
    private boolean isLocation;

    public ZNAdressManagerBean() {
    }

    public ZNAdressManagerBean(String province, String city, String district, String pinyin) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.pinyin = pinyin;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }
}
