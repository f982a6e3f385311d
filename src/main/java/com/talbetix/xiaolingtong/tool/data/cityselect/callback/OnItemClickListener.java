package com.talbetix.xiaolingtong.tool.data.cityselect.callback;

import com.talbetix.xiaolingtong.tool.data.cityselect.model.CityInfoModel;

/**
 * 城市列表点击回调接口.
 */
public interface OnItemClickListener {

    /**
     * item被点击
     * @param info 地区model
     */
    void onItemClick(CityInfoModel info,int mPosition);

}
