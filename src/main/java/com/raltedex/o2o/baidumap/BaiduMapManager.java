package com.raltedex.o2o.baidumap;

import com.raltedex.o2o.R;
import com.raltedex.o2o.app.App;
import com.raltedex.o2o.utils.SDNumberUtil;

/**
 * Stand-in for the Baidu location client: it reads no device location. It reports one fixed
 * location, the settings location_latitude, location_longitude and location_address in
 * res/values, as a fix that has succeeded.
 */
public class BaiduMapManager {

    private static BaiduMapManager mInstance;

    public static BaiduMapManager getInstance() {
        if (mInstance == null) {
            mInstance = new BaiduMapManager();
        }
        return mInstance;
    }

    public boolean hasLocationSuccess() {
        return true;
    }

    public double getLatitude() {
        return Double.parseDouble(App.getApplication().getString(R.string.location_latitude));
    }

    public double getLongitude() {
        return Double.parseDouble(App.getApplication().getString(R.string.location_longitude));
    }

    public String getCurAddress() {
        return App.getApplication().getString(R.string.location_address);
    }

    /**
     * Distance in metres from the current location to the given latitude and longitude. Points that
     * are empty or not numbers give 0, which the callers take as no distance.
     */
    public double getDistanceFromMyLocation(String latitude, String longitude) {
        try {
            return SDNumberUtil.distance(getLatitude(), getLongitude(), Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
