package com.talbetix.xiaolingtong.tool.data.cityselect.callback;

/**
 * 定位点击回调接口.
 */
public interface OnLocationListener {

    /**
     * 定位被点击
     */
    void onLocation();

}
