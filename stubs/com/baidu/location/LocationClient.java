/*
 * Stand-in for the Baidu location SDK's LocationClient (not the real SDK): a device stand-in.
 * start() takes the last known fix from Android's LocationManager (GPS, then network) and names
 * its city as the nearest entry of CityCoordinates; the result reaches the listeners later on the
 * main thread, once per start(). No fix gives TypeCriteriaException and no city.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        BDLocation location = locate();
        handler.post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        BDLocation location = new BDLocation();
        Location fix = null;
        int type = BDLocation.TypeGpsLocation;
        try {
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                type = BDLocation.TypeNetWorkLocation;
            }
        } catch (SecurityException e) {
            // Without the location permission there is no fix, as on a device.
        }
        if (fix == null) {
            location.setLocType(BDLocation.TypeCriteriaException);
            return location;
        }
        location.setLocType(type);
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setCity(CityCoordinates.nearest(fix.getLatitude(), fix.getLongitude()));
        return location;
    }
}
