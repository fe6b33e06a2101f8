/*
 * Foreground service pairing an AMap location client with the driver upload API. onCreate posts
 * the notification, builds the DriverApi model and starts periodic fixes with this service as the
 * listener. Each successful fix in onLocationChanged is written to preferences and sent through
 * model.service.saveDriverLocation, with LocationUpdateCallback receiving the reply. onDestroy
 * stops the client before leaving the foreground.
 */
package com.obvelix.tms.driver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.obvelix.tms.driver.bean.FenceLatLng;
import com.obvelix.tms.driver.bean.LocationInfoReq;
import com.obvelix.tms.driver.cloud2.R;

import app.tms.driver.core.LocationUpdateCallback;
import app.tms.driver.core.NotificationHelper;
import app.tms.driver.request.DriverApi;
import common.util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 位置上报服务: started (in the foreground) while a task is under way. It keeps a notification up,
 * takes a location fix every 30 s, keeps the last one in the pref "locationCoordinate" ("lng,lat")
 * and uploads it for the pref vehicleNoId.
 */
public class TmsService extends Service implements AMapLocationListener {

    public static final int NOTIFICATION_ID = 1;

    public AMapLocationClient locationClient;
    public DriverApi model;

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationHelper helper = new NotificationHelper(this, R.drawable.ic_notify_location,
                getString(R.string.notify_location_title), getString(R.string.notify_location_text),
                "tms_location", getString(R.string.notify_location_title));
        startForeground(NOTIFICATION_ID, helper.notification);
        model = new DriverApi();
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 30000 ms between fixes; every other option keeps the library default.
        option.setInterval(30000);
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and restarts location; the intent itself is ignored.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable: the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        locationClient.onDestroy();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Failed fixes are dropped, so neither the stored coordinate nor the server sees them.
        if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        // Stored longitude first, e.g. "121.5,31.2", while FenceLatLng below takes latitude first.
        AppUtils.putValue(this, "locationCoordinate", location.getLongitude() + "," + location.getLatitude());
        LocationInfoReq req = new LocationInfoReq();
        req.location = new FenceLatLng(location.getLatitude(), location.getLongitude());
        req.createBy = AppUtils.getString(this, "username");
        // getInt falls back to 0 when vehicleNoId was never stored, so the upload then carries 0.
        req.vehicleNoId = AppUtils.getInt(this, "vehicleNoId");
        // subscribeOn runs the request on the io scheduler and observeOn delivers the reply to the
        // callback on the main thread.
        model.service.saveDriverLocation(req).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new LocationUpdateCallback(this));
    }
}
