/*
 * Starts the vivo ad SDK at application start and answers its privacy questions. OnApplication
 * reads the device IMEI and a location fix when permissions allow, then builds a VAdConfig whose
 * custom controller reports each item usable only when it was obtained, and calls OnInitCallback
 * once init succeeds. The controller reads the location field at call time, so a fix delivered
 * later by locationListener becomes visible to the SDK from then on.
 */
package com.dortedex.vivo.advert;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dortedex.advert.AdvertBase;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.List;

public abstract class ViVoAdvert extends AdvertBase {
    public static String TAG = "ViVoAdvert";
    private LocationManager locationManager;
    private Location location;

    @Override
    public void OnApplication(Application app) {
        super.OnApplication(app);

        // imei is captured by the controller below; a null value, from a missing permission or a
        // failure, makes isCanUsePhoneState return false.
        String imei = GetIMEI(this.app);

        // GetLocation may only request updates, in which case location is still null at the log
        // and when the config is built.
        GetLocation(this.app);
        Log.d(TAG, "Lng Lat Yes " + location);

        VAdConfig cfg = new VAdConfig.Builder()
                .setMediaId( AdConfig.MEDIA_ID )
                .setDebug( false )
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return imei != null; // 允许使用device_id
                    }

                    @Override
                    public String getImei() {
                        return imei;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        // Checked on every call rather than once, so a storage permission granted
                        // later is reported.
                        return IsExtendWrite(app);
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return location != null; // 允许获取定位信息，前提需要APP被授权
                    }

                    @Override
                    public VLocation getLocation() { // 如VAdConfig中builder设置isCanUseLocation(true)，会获取此方法，获取location信息
                        try {
                            // VLocation takes longitude first, then latitude.
                            return location != null ? new VLocation( location.getLongitude(), location.getLatitude()) : null;
                        } catch (Exception e) {
                        }
                        return null;
                    }
                }).build();

        VivoAdManager.getInstance().init( this.app, cfg, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d( TAG, "SDKInit suceess"  );
                // Only the success path continues; on failure the error is logged and
                // OnInitCallback is not called.
                OnInitCallback();
            }

            @Override
            public void failed(VivoAdError error) {
                Log.e( TAG, "SDKInit failed: " + error.toString() );
            }
        });
    }

    @Override
    public void OnCreate(Activity a) {
        super.OnCreate(a);

    }

    @Override
    protected void OnInitOk() {
        super.OnInitOk();
    }

    @Override
    public boolean InterstitialIsReady(String scene) {
        // Reports ready unless a subclass asks its unit; ViVoAds does.
        return true;
    }

    @Override
    public void OnTimeSpan(int delta) {

    }

    @Override
    public void OnAdRewardNoFill(String scene) {
        super.OnAdRewardNoFill(scene);
    }

    @Override
    public boolean RewardIsReady(String scene) {
        // Ready unless a subclass asks its unit (ViVoAds does); a reward show deals with no-fill
        // on its own.
        return true;
    }

    /**
     * Returns null when READ_PHONE_STATE is not granted or the telephony call throws; getImei is
     * used from API 26 (O) and getDeviceId below it.
     */
    public String GetIMEI(Context ctx) {
        try {
            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return tm.getImei();
                } else {
                    return tm.getDeviceId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean IsExtendWrite(Context ctx)
    {
        return ActivityCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void GetLocation(Context ctx) {
        // Without coarse location permission the field stays null and the controller tells the SDK
        // it cannot use location.
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (null == locationManager) {
            locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        }

        // getProviders(true) lists only enabled providers; GPS is preferred over network, and with
        // neither enabled no fix is sought.
        List<String> providers = locationManager.getProviders(true);
        String locationProvider;
        Location myLocation = null;
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // A cached last-known fix is used at once; otherwise updates are requested every
                // 3000 ms with a 1 m minimum distance (10 m below API 23), and locationListener
                // fills the field when the first fix arrives.
                myLocation = locationManager.getLastKnownLocation(locationProvider);
                if (myLocation != null) {
                    location = myLocation;
                } else {
                    locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
                }
            }
        } else {
            myLocation = locationManager.getLastKnownLocation(locationProvider);
            if (myLocation != null)
                location = myLocation;
            else
                locationManager.requestLocationUpdates(locationProvider, 3000, 10, locationListener);
        }

    }

    /**
     * Keeps the first non-null fix, then removes the updates, as a cached fix needs none.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                ViVoAdvert.this.location = location;
                // locationManager is assigned before any updates are requested, so it is non-null
                // here; removing this listener stops further updates after the first fix.
                locationManager.removeUpdates(this);
            }
        }

        @Override
        public void onStatusChanged(String s, int status, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

}
