// Stand-in for Baidu's map SDK BitmapDescriptor; see BaiduMap.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
