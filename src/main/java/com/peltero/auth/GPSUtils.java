/*
 * Answers location requests through a callback interface, using one process-wide instance. The
 * request checks the fine-location permission first and then the GPS and network providers,
 * stopping at the first failing check. The result comes either at once from the last known
 * position or later from the first fix of an update request on the main looper.
 */
package com.peltero.auth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

/**
 * Location for the face-pay terminal data. getLngAndLat tells the listener whether the fine
 * location permission is granted and a provider (GPS or network) is on; when both are, it hands
 * over the last known position (or the next fix when there is none) and then calls
 * hasPermissionAndService.
 */
public class GPSUtils {

    /**
     * The instance is created lazily inside the synchronized getInstance, and later calls ignore
     * their context.
     */
    private static GPSUtils instance;

    private final Context mContext;

    private GPSUtils(Context context) {
        // The application context is kept, so that an Activity passed in is not held by the static
        // instance.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GPSUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GPSUtils(context);
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void getLngAndLat(final OnLocationResultListener listener) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            listener.noPermission();
            return;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        if (locationManager != null) {
            // GPS is chosen over the network provider when both are on.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            }
        }
        if (provider == null) {
            listener.noLocationService();
            return;
        }
        // The last known position is used as it is, with no check of its age.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            listener.OnLocationResult(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
        } else {
            // A time of 0 and a distance of 0 ask for fixes as soon as they come; the main looper
            // lets this work from a thread without a looper.
            locationManager.requestLocationUpdates(provider, 0, 0, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // The listener removes itself at the first fix, so this request hands over one
                    // result.
                    locationManager.removeUpdates(this);
                    listener.OnLocationResult(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        }
        // This call is reached on both paths. With a last known position it follows
        // OnLocationResult; when updates were requested it comes first, and the fix arrives later
        // on the main thread.
        listener.hasPermissionAndService();
    }

    public interface OnLocationResultListener {
        void OnLocationResult(String lng, String lat);

        /**
         * noPermission and noLocationService each end the request, and no other callback follows.
         */
        void noPermission();

        void noLocationService();

        void hasPermissionAndService();
    }
}
