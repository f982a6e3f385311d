package com.talbetix.xiaolingtong.tool.data.cityselect.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.xiaolingtong.tool.data.cityselect.adapter.CityAdapter;
import com.talbetix.xiaolingtong.tool.data.cityselect.callback.OnCitySelectListener;
import com.talbetix.xiaolingtong.tool.data.cityselect.callback.OnItemClickListener;
import com.talbetix.xiaolingtong.tool.data.cityselect.model.CityInfoModel;
import com.talbetix.xiaolingtong.tool.data.cityselect.model.CityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * City list in the order given. Tapping a row highlights it and reports the city to the
 * OnCitySelectListener.
 */
public class CitySelectView extends RecyclerView {
    private OnCitySelectListener listener;

    public CitySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Shows all cities, first row highlighted. The list has one row kind only, so hot and current
     * are not shown.
     */
    public void bindData(List<CityModel> all, List<CityModel> hot, CityModel current) {
        List<CityInfoModel> rows = new ArrayList<>();
        for (CityModel city : all) {
            rows.add(new CityInfoModel(city.getCityName(), city.getExtra()));
        }
        final CityAdapter adapter = new CityAdapter(getContext(), rows);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(CityInfoModel info, int position) {
                adapter.setmPosition(position);
                if (listener != null) {
                    listener.onCitySelect(new CityModel(info.getCityName(), info.getExtra()));
                }
            }
        });
        setAdapter(adapter);
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.listener = listener;
    }
}
