/*
 * Reverse geocoding with the Baidu map SDK. Each call creates a fresh GeoCoder, attaches the
 * caller's listener, which receives the result, and requests the address for one point.
 */
package com.talbetix.xiaolingtong.tool.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

public class BdMapUtils {

    /** Looks up the address at a point; longitude goes first. */
    public static void reverseGeoParse(double longitude, double latitude, OnGetGeoCoderResultListener listener) {
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(listener);
        // LatLng takes latitude first, so the order is swapped here. For example, (108.17, 29.29)
        // becomes LatLng(29.29, 108.17).
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
    }
}
