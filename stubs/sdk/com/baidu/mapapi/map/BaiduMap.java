// Stand-in for Baidu's map SDK BaiduMap (the map renderer's controller): the stand-in MapView draws
// nothing, so status changes and overlays are accepted and not shown, and no map taps arrive.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void clear() {
    }

    public void addOverlay(MarkerOptions options) {
    }
}
