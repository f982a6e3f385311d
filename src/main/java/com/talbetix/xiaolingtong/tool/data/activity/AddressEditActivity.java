/*
 * A screen for adding or editing one shipping address. It reads its mode and optional existing
 * address from the launching intent in initView, and initData fills the form from that address.
 * The region text can come from a bottom popup that walks province, then city, then district, with
 * the adapters calling back into this activity. It can also come from a place picked on a search
 * screen and delivered as an EventJsonBean in LocationText. Saving checks the form, sends a
 * parameter map through AddressSavePresenter, and SaveCall reports the outcome. The province, city
 * and mChildrenBeanXs fields hold the popup's selection state between callbacks and are cleared
 * whenever the popup is dismissed.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.adapter.SelectcityListAdapter;
import com.talbetix.xiaolingtong.tool.data.adapter.SelectdistrictListAdapter;
import com.talbetix.xiaolingtong.tool.data.adapter.SelectprovinceListAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.AddressListBean;
import com.talbetix.xiaolingtong.tool.data.bean.ChildrenBean;
import com.talbetix.xiaolingtong.tool.data.bean.ChildrenBeanX;
import com.talbetix.xiaolingtong.tool.data.bean.CityBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.presenter.AddressSavePresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 地址编辑
 */
public class AddressEditActivity extends BaseInitActivity implements SelectprovinceListAdapter.OnClickItemlistener
        , SelectcityListAdapter.OnClickItemlistener, SelectdistrictListAdapter.OnClickItemlistener {

    /**
     * Passed to PublicUtils in onResumes and onPauses.
     */
    public static final String TAG = "AddressEditActivity";

    /**
     * Only the value "creat" picks the add title; null or any other value shows the edit title.
     */
    private String mType;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.txt_dq)
    TextView txtDq;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.click_location)
    TextView clickLocation;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.switch_default)
    Switch switchDefault;
    @BindView(R.id.save_address)
    TextView saveAddress;
    /**
     * Null when adding; when present, its id goes into the save request.
     */
    private AddressListBean mAddressListBean;
    private PopupWindow mPopupWindow;
    private TextView mProvince;
    private TextView mCity;
    private TextView mDistrict;
    private RecyclerView mProvinceList;
    private RecyclerView mCityList;
    private RecyclerView mDistrictList;
    /**
     * Set only in onCityItem and reset to "" on dismiss, so the city tab can be reopened only
     * after a city has been picked in the current popup.
     */
    private String city;
    private String province;
    /**
     * City list of the province picked in the open popup, kept so a tap on the city tab can show
     * it again; null until a province is picked.
     */
    private List<ChildrenBeanX> mChildrenBeanXs;

    /**
     * The bean travels as an extra and is read back with getSerializableExtra in initView; pass
     * null for a new address.
     */
    public static void actionStart(Context mContext, String type, AddressListBean addressListBean) {
        Intent intent = new Intent(mContext, AddressEditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("addressListBean", addressListBean);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when needed.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        mType = getIntent().getStringExtra("type");
        mAddressListBean = (AddressListBean) getIntent().getSerializableExtra("addressListBean");
    }

    @Override
    protected void initData() {
        super.initData();
        editAddress.setFilters(new InputFilter[]{PublicUtils.getinputnomal()});
        txtTitle.setText(mType != null && mType.equals("creat") ? "添加收货地址" : "修改收货地址");
        if (mAddressListBean != null) {
            editName.setText(mAddressListBean.getName());
            editPhone.setText(mAddressListBean.getPhone());
            String address = mAddressListBean.getAddress();
            // Everything before the last element of the split becomes the region, and that last
            // element becomes the detail. For example, if the stored value is "P C D street" and
            // the last element is "street", txtDq gets "P C D " and editAddress gets "street".
            String[] nomallist = PublicUtils.getnomallist(address);
            txtDq.setText(address.substring(0, address.length() - nomallist[nomallist.length - 1].length()));
            editAddress.setText(nomallist[nomallist.length - 1]);
            switchDefault.setChecked(mAddressListBean.isSelected());
        }

    }

    @OnClick({R.id.click_cancel, R.id.txt_dq, R.id.click_location, R.id.save_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                onBackPressed();
                break;
            case R.id.click_location:
                // "address" is also the type that LocationText accepts from posted EventJsonBean
                // events.
                ActivityUtils.skipActivity(mContext, BaiduSeachActivity.class, 0, "address");
                break;
            case R.id.txt_dq:
                showaddress(txtDq);
                break;
            case R.id.save_address:
                // The checks run in order, and the first one that fails shows its toast and
                // returns before any request is built.
                if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                    ToastUtil.show("收件人姓名不能为空");
                    return;
                }

                if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
                    ToastUtil.show("联系方式不能为空");
                    return;
                }
                // Only an upper bound is enforced, so a number of up to 11 characters passes.
                if (editPhone.getText().toString().trim().length() > 11) {
                    ToastUtil.show("联系方式错误");
                    return;
                }
                if (TextUtils.isEmpty(txtDq.getText().toString().trim())) {
                    ToastUtil.show("请选择地区");
                    return;
                }
                if (TextUtils.isEmpty(editAddress.getText().toString().trim())) {
                    ToastUtil.show("详细地址不能为空");
                    return;
                }
                // The loading dialog is closed in both SaveCall callbacks.
                showLoading("保存中");
                Map<String, Object> map = UserTask.Getmap();
                // Without an id the request carries no reference to an existing record.
                if (mAddressListBean != null) map.put("id", mAddressListBean.getId());
                map.put("name", editName.getText().toString().trim());
                map.put("phone", editPhone.getText().toString().trim());
                // Region and detail are joined by a single space, the same combined form that
                // initData splits apart when editing.
                map.put("address", txtDq.getText().toString().trim() + " " + editAddress.getText().toString().trim());
                map.put("selected", switchDefault.isChecked());
                new AddressSavePresenter(new SaveCall()).reqeust(UserTask.Body(map));
                break;
        }
    }

    public void showaddress(View view) {
        // Repeated taps while the popup is open do not stack a second popup.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_address_pop, null);
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable plus setFocusable(true) below lets a touch outside the popup or
        // the Back key dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mProvince = inflate.findViewById(R.id.province);
        mCity = inflate.findViewById(R.id.city);
        mDistrict = inflate.findViewById(R.id.district);
        mProvinceList = inflate.findViewById(R.id.province_list);
        mCityList = inflate.findViewById(R.id.city_list);
        mDistrictList = inflate.findViewById(R.id.district_list);
        // The JSON is parsed into a list of provinces, where each province holds ChildrenBeanX
        // cities and each city holds ChildrenBean districts.
        String cityData = PublicUtils.getCityData(mContext);
        List<CityBean> cityBeans = new Gson().fromJson(cityData, new TypeToken<List<CityBean>>() {
        }.getType());

        // If parsing yields null or an empty list, the province list gets no adapter and shows
        // nothing.
        if (cityBeans != null && cityBeans.size() != 0) {
            mProvinceList.setVisibility(View.VISIBLE);
            mCityList.setVisibility(View.GONE);
            mDistrictList.setVisibility(View.GONE);

            SelectprovinceListAdapter provinceListAdapter = new SelectprovinceListAdapter(mContext, cityBeans);
            mProvinceList.setLayoutManager(new LinearLayoutManager(mContext));
            mProvinceList.setAdapter(provinceListAdapter);
            // Picks from this first list go to onProvinceItem.
            provinceListAdapter.setOnClickItemlistener(this);
        }


        // Tapping the province tab rebuilds the province list with its own listener. Unlike
        // onProvinceItem, that listener also clears the stored city list, resets the city tab to
        // "请选择" and hides the district tab.
        mProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProvince.setTextColor(mContext.getResources().getColor(R.color.main_theme));
                mCity.setTextColor(mContext.getResources().getColor(R.color.txt0));
                mDistrict.setTextColor(mContext.getResources().getColor(R.color.txt0));
                mProvinceList.setVisibility(View.VISIBLE);
                mCityList.setVisibility(View.GONE);
                mDistrictList.setVisibility(View.GONE);

                SelectprovinceListAdapter provinceListAdapter = new SelectprovinceListAdapter(mContext, cityBeans);
                mProvinceList.setLayoutManager(new LinearLayoutManager(mContext));
                mProvinceList.setAdapter(provinceListAdapter);
                provinceListAdapter.setOnClickItemlistener(new SelectprovinceListAdapter.OnClickItemlistener() {
                    @Override
                    public void onProvinceItem(List<ChildrenBeanX> list, String province) {
                        mChildrenBeanXs = null;
                        mCity.setVisibility(View.VISIBLE);
                        mCity.setText("请选择");
                        mCity.setTextColor(mContext.getResources().getColor(R.color.main_theme));
                        mDistrict.setVisibility(View.GONE);
                        AddressEditActivity.this.province = province;
                        mProvince.setText(province);
                        mProvince.setTextColor(mContext.getResources().getColor(R.color.txt0));
                        setcity(list);
                    }
                });
            }
        });
        mCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab responds only after both a province and a city have been picked in this
                // popup.
                if (mChildrenBeanXs == null || TextUtils.isEmpty(city)) return;
                mProvince.setTextColor(mContext.getResources().getColor(R.color.txt0));
                mCity.setTextColor(mContext.getResources().getColor(R.color.main_theme));
                mDistrict.setTextColor(mContext.getResources().getColor(R.color.txt0));
                setcity(mChildrenBeanXs);
            }
        });
        // Finish closes the popup without changing txtDq.
        inflate.findViewById(R.id.click_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setBackgroundAlpha(mContext, 1f);
            }
        });
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupWindow);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the selection state so the next popup starts fresh; txtDq keeps whatever
                // text it already had.
                mChildrenBeanXs = null;
                province = "";
                city = "";
                mPopupWindow.dismiss();
                setBackgroundAlpha(mContext, 1f);
            }
        });
        // Dims the activity while the popup is open; both dismiss paths restore full alpha.
        setBackgroundAlpha(mContext, 0.7f);
    }


    @Override
    public void onProvinceItem(List<ChildrenBeanX> mChildrenBeanXs, String province) {
        this.province = province;
        mProvince.setText(province);
        mProvince.setTextColor(mContext.getResources().getColor(R.color.txt0));
        setcity(mChildrenBeanXs);
    }

    private void setcity(List<ChildrenBeanX> mChildrenBeanXs) {
        // Stored so the city tab listener can show this list again.
        this.mChildrenBeanXs = mChildrenBeanXs;
        mProvinceList.setVisibility(View.GONE);
        mCity.setVisibility(View.VISIBLE);
        mCityList.setVisibility(View.VISIBLE);
        mDistrictList.setVisibility(View.GONE);
        SelectcityListAdapter selectcityListAdapter = new SelectcityListAdapter(mContext, mChildrenBeanXs);
        mCityList.setLayoutManager(new LinearLayoutManager(mContext));
        mCityList.setAdapter(selectcityListAdapter);
        selectcityListAdapter.setOnClickItemlistener(this);
    }

    @Override
    public void onCityItem(List<ChildrenBean> children, String city) {
        this.city = city;
        mCity.setVisibility(View.VISIBLE);
        mCity.setTextColor(mContext.getResources().getColor(R.color.txt0));
        mCity.setText(city);
        mDistrict.setTextColor(mContext.getResources().getColor(R.color.main_theme));
        setdiatrict(children);
    }

    /**
     * Shows only the district list, wired back to onDiatrictItem.
     */
    private void setdiatrict(List<ChildrenBean> children) {
        mDistrict.setVisibility(View.VISIBLE);
        mProvinceList.setVisibility(View.GONE);
        mCityList.setVisibility(View.GONE);
        mDistrictList.setVisibility(View.VISIBLE);
        SelectdistrictListAdapter selectdistrictListAdapter = new SelectdistrictListAdapter(mContext, children);
        mDistrictList.setLayoutManager(new LinearLayoutManager(mContext));
        mDistrictList.setAdapter(selectdistrictListAdapter);
        selectdistrictListAdapter.setOnClickItemlistener(this);
    }

    @Override
    public void onDiatrictItem(String diatrict) {
        // Dismissing runs onDismiss, which clears the province and city fields but not the tab
        // texts. The line below reads those texts, so picking district D after "P" and "C" sets
        // txtDq to "P C D".
        mPopupWindow.dismiss();
        txtDq.setText(mProvince.getText().toString().trim() + " " + mCity.getText().toString().trim() + " " + diatrict);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationText(EventJsonBean eventBean) {
        if (eventBean.getType() != null && eventBean.getType().equals("address")) {
            String message = eventBean.getMessage();
            PoiInfo poiInfo = new Gson().fromJson(message, PoiInfo.class);
            txtDq.setText(poiInfo.getProvince() + " " + poiInfo.getCity() + " " + poiInfo.getArea());
            editAddress.setText(poiInfo.getAddress());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the outcome of the request sent from the save button.
     */
    class SaveCall implements DataCall<Result> {
        @Override
        public void success(Result res) {
            dismissLoading();
            // Code 0 means saved: it posts an "addressedit" event so subscribers elsewhere can
            // react, then closes the screen. Other codes are turned into a message by
            // ApiCodeUtils.
            if (res.getCode() == 0) {
                ToastUtil.show("保存成功");
                EventJsonBean eventBean = EventJsonBean.ceratMesEvent("addressedit", null);
                EventBus.getDefault().post(eventBean);
                onBackPressed();
            } else {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, res.getCode()));

            }
        }

        @Override
        public void fail(ApiException e) {
            dismissLoading();
            // The toast shows the code carried by the ApiException.
            ToastUtil.show("保存失败code:" + e.getCode());

        }
    }

    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext, TAG);

    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_edit;
    }
}
