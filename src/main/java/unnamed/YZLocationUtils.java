/*
 * One-shot location through the Baidu LocationClient, published to observers. The result always
 * arrives later on the main thread, never inside startLocation. A fix with a city (state 1) also
 * becomes the current city and the stored location entry; anything else gives state 0.
 */
package unnamed;

import android.text.TextUtils;

import com.alteno.bus.mchgj.base.BaseApp;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Observable;
import java.util.Observer;

public final class YZLocationUtils extends Observable {
    /**
     * Created on the first getInstance call; the method is synchronized, so callers racing on that
     * first call share one object.
     */
    private static YZLocationUtils instance;

    private LocationClient locationClient;
    /**
     * Starts empty, with state and city null, until the first result replaces it.
     */
    private CityBean cityBean = new CityBean();

    public static class CityBean {
        public Integer state;
        public String city;
    }

    public static synchronized YZLocationUtils getInstance() {
        if (instance == null) {
            instance = new YZLocationUtils();
        }
        return instance;
    }

    public void startLocation() {
        // The client and its listener are set up only once; later calls start the same client
        // again, so the listener is never registered twice.
        if (locationClient == null) {
            locationClient = new LocationClient(BaseApp.companion.getContext());
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    onLocation(location);
                }
            });
        }
        locationClient.start();
    }

    public void registerObserver(Observer observer) {
        addObserver(observer);
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    private void onLocation(BDLocation location) {
        // The client is stopped on every result, so each startLocation gives one result.
        locationClient.stop();
        CityBean bean = new CityBean();
        int type = location.getLocType();
        String city = location.getCity();
        // Only a GPS or network fix with a non-empty city counts; a GPS fix without a city, for
        // example, gives state 0 and leaves the stored city as it was.
        if ((type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation) && !TextUtils.isEmpty(city)) {
            bean.state = 1;
            bean.city = city;
            CityStore.saveCity(city);
            AddressManager.saveLocation(city);
        } else {
            bean.state = 0;
        }
        // A new bean replaces the old one instead of changing it, so a reader holding the previous
        // bean keeps its values.
        cityBean = bean;
        // Observable.notifyObservers does nothing unless the changed flag is set, and clears the
        // flag when it runs.
        setChanged();
        notifyObservers();
    }
}
