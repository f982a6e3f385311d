package com.talbetix.xiaolingtong.tool.data.cityselect.callback;

import com.talbetix.xiaolingtong.tool.data.cityselect.model.CityModel;

/**
 * 城市选择回调接口.
 */
public interface OnCitySelectListener {
    /**
     * 选择了城市
     * @param city
     */
    void onCitySelect(CityModel city);

    /**
     * 取消选择
     */
    void onSelectCancel();
}
