// Stand-in for Baidu's map SDK BitmapDescriptorFactory; see BaiduMap.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }
}
