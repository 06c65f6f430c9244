/*
 * Data for the Baidu location stand-in (not Baidu's reverse geocoding): the centre of a few cities,
 * named as the app's area table names them. A fix is named after the nearest one.
 */
package com.baidu.location;

final class CityCoordinates {
    /** name, latitude, longitude */
    private static final Object[][] CITIES = {
            {"北京", 39.9042, 116.4074},
            {"上海", 31.2304, 121.4737},
            {"广州", 23.1291, 113.2644},
            {"深圳", 22.5431, 114.0579},
            {"杭州", 30.2741, 120.1551},
            {"南京", 32.0603, 118.7969},
            {"成都", 30.5728, 104.0668},
            {"武汉", 30.5928, 114.3055},
            {"西安", 34.3416, 108.9398},
            {"天津", 39.3434, 117.3616},
            {"重庆", 29.5630, 106.5516},
    };

    private CityCoordinates() {
    }

    static String nearest(double latitude, double longitude) {
        String best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Object[] city : CITIES) {
            double dLat = (Double) city[1] - latitude;
            double dLng = ((Double) city[2] - longitude) * Math.cos(Math.toRadians(latitude));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = (String) city[0];
            }
        }
        return best;
    }
}
