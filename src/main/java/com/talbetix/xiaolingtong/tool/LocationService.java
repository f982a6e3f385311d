/*
 * Thin wrapper over one location client, obtained from PublicUtils in the constructor. Listeners
 * are added to and removed from that client, and start and stop drive its updates.
 */
package com.talbetix.xiaolingtong.tool;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;

/** One Baidu LocationClient for the app, set up as PublicUtils.getLocationClient does. */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = PublicUtils.getLocationClient(context);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    /**
     * Removal needs the same listener instance that was registered.
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
