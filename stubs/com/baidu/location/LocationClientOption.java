/*
 * Stand-in for the Baidu location SDK's LocationClientOption (not the real SDK): the options are
 * kept but the device stand-in does not need them.
 */
package com.baidu.location;

public class LocationClientOption {
    private boolean isNeedAddress;
    private boolean openGps;
    private String coorType;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
