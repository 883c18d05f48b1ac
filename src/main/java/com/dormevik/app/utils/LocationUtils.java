/*
 * Reports the device's last known position once, through a LocationListener callback. getLocation
 * picks an enabled provider, checks permissions and reads the cached fix; it asks for no updates,
 * so the position can be stale or missing. setLocationListener must be called first, because each
 * outcome of getLocation, failure included, calls the listener.
 */
package com.dormevik.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;

import java.util.List;

/**
 * @des 获取定位的帮助类
 */

public class LocationUtils {
   private Context mContext;


    private String locationProvider = null;

    public LocationUtils(Context context) {
        this.mContext = context;

    }

    private LocationManager locationManager;

    public void getLocation() {
        // 获取地理位置管理器
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // getProviders(true) lists only enabled providers; network is preferred over GPS when both
        // are on.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            //没有可用的位置提供器时，通知定位失败
            mLocationListener.onLocationFailed();
            return;
        }
        //未获得定位权限时直接返回
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either location permission the fix fails.
            mLocationListener.onLocationFailed();
            // Either fine or coarse permission is enough to continue; returning here keeps
            // getLastKnownLocation from running without permission, where Android throws a
            // SecurityException.
            return;
        }
        //获取上次已知位置
        Location location = locationManager.getLastKnownLocation(locationProvider);
        // A null result means the chosen provider has no cached fix, which is reported as a
        // failure.
        if (location != null) {
            //回调当前位置经纬度
            mLocationListener.onLocationSuccessed(location, location.getLongitude(), location.getLatitude());
        } else {
            //获取位置失败
            mLocationListener.onLocationFailed();
        }
    }
    public interface LocationListener {
        /**
         * Longitude comes before latitude in this callback.
         */
        void onLocationSuccessed(Location location, double longitude, double latitude);

        void onLocationFailed();
    }

    private LocationListener mLocationListener;

    public void setLocationListener(LocationListener locationListener) {
        this.mLocationListener = locationListener;
    }
}
