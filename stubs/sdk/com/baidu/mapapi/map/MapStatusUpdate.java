// Stand-in for Baidu's map SDK MapStatusUpdate; see BaiduMap.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
