/*
 * Lets the user pick a city or district and then broadcasts that choice. initData reads the
 * "title" extra into mPageTpye. With "news", the index lists the top-level entries of the bundled
 * city JSON, shows no hot list and does no location lookup. Otherwise it lists the second-level
 * entries, shows a fixed hot list and, for an empty title, starts the application's location
 * service, whose listener fills mLatitude, mLongitude and mLocCity. Picking an index entry fills
 * the district list through initDistarict, and the keyboard search action fills the search list
 * through initseach. Every final pick goes through setCity, which stores the city, posts an event
 * and closes the screen.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talbetix.xiaolingtong.tool.MyApplication;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.adapter.CitySeachListAdapter;
import com.talbetix.xiaolingtong.tool.data.adapter.DistrictListAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.ChildrenBean;
import com.talbetix.xiaolingtong.tool.data.bean.ChildrenBeanX;
import com.talbetix.xiaolingtong.tool.data.bean.CityBean;
import com.talbetix.xiaolingtong.tool.data.bean.CitySeachBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.cityselect.callback.OnCitySelectListener;
import com.talbetix.xiaolingtong.tool.data.cityselect.model.CityModel;
import com.talbetix.xiaolingtong.tool.data.cityselect.view.CitySelectView;
import com.talbetix.xiaolingtong.tool.data.dialog.HintDialog;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.PermissionUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.easeui.OnButtonClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements three listener interfaces, so the index view, the district adapter and the search
 * adapter all report back to this activity.
 */
public class CityActivity extends BaseInitActivity implements OnCitySelectListener, DistrictListAdapter.OnClickItemlistener, CitySeachListAdapter.OnClickItemlistener {
    public static final String TAG = "CityActivity";
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.ed_city)
    EditText edCity;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.recy_city)
    CitySelectView recyCity;

    @BindView(R.id.recy_district)
    RecyclerView recyDistrict;
    @BindView(R.id.lin_city)
    LinearLayout linCity;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.seach_recy)
    RecyclerView seachRecy;

    private DistrictListAdapter mDistrictListAdapter;
    /**
     * These stay at 0.0 until a location callback arrives, and setCity receives them as they are
     * at that moment.
     */
    private double mLatitude = 0.0;
    private double mLongitude = 0.0;
    /**
     * Stays null until the listener reports a non-empty city; a tap on txt_location uses this to
     * choose between retrying the location and selecting the city.
     */
    private String mLocCity; //定位城市
    /**
     * Parsed once in initData. Search and district building walk it as top-level items, their
     * children, and the children's children, which carry lat/lon.
     */
    private List<CityBean> mCityBeans;
    private CitySeachListAdapter mCitySeachListAdapter;

    /**
     * Two independent steps, so both can appear together. A prompt is shown when location services
     * are off, and its callback opens the system location settings when it receives "确定". Then, on
     * API 23+, it requests whichever of fine and coarse location are not yet granted, under
     * request code 100.
     */
    private void checkPermission() {
        if (!PermissionUtils.isLocService(mContext)) {
            HintDialog hintDialog = new HintDialog(mContext, "未开启位置信息,是否去开启", "取消", "开启", new OnButtonClick() {
                @Override
                public void onName(String name) {
                    if (name.equals("确定")) {
                        Intent locationIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(locationIntent, 1);
                    }
                }
            });
            hintDialog.setCancelable(true);
            hintDialog.setCanceledOnTouchOutside(true);
            hintDialog.show();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (permissionList.size() != 0) {
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), 100);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only location mode checks on every resume, so returning from the settings screen checks
        // again.
        if (TextUtils.isEmpty(mPageTpye) || mPageTpye.equals("")) {
            checkPermission();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra may be missing, which gives null; every later check calls TextUtils.isEmpty
        // first, so null and "" both mean location mode.
        mPageTpye = getIntent().getStringExtra("title");
        // Label, colour and icon follow the same choice: "news" gives the nationwide text, txt0
        // colour and no icon. Any other value, empty included, gives the locating text with the
        // theme colour and icon.
        txtLocation.setText(TextUtils.isEmpty(mPageTpye) ? "正在获取定位" : mPageTpye.equals("news") ? "全国" : "正在获取定位");
        txtLocation.setTextColor(getResources().getColor(TextUtils.isEmpty(mPageTpye) ? R.color.main_theme : mPageTpye.equals("news") ? R.color.txt0 : R.color.main_theme));
        txtLocation.setCompoundDrawables(TextUtils.isEmpty(mPageTpye) ? PublicUtils.getTextImage(mContext, R.mipmap.icon_theme_location) : mPageTpye.equals("news") ? null : PublicUtils.getTextImage(mContext, R.mipmap.icon_theme_location), null, null, null);
        // Only an empty title starts the service. A non-empty title other than "news" still gets
        // the location-style label, but not the service. The listener registered here is removed
        // in onStop and added again in onRestart.
        if (TextUtils.isEmpty(mPageTpye) || mPageTpye.equals("")) {
            locationService = ((MyApplication) getApplication()).locationService;
            locationService.registerListener(mListener);
            locationService.start();
        }
        mCityBeans = new Gson().fromJson(PublicUtils.getCityData(this), new TypeToken<List<CityBean>>() {
        }.getType());
        List<CityModel> cityModels = new ArrayList<>();
        cityModels.clear();
        // In news mode there is one index entry per top-level item; otherwise one per second-level
        // child. For example, a top-level item with 3 children adds 3 entries. Values are turned
        // into Integers here.
        for (int i = 0; i < mCityBeans.size(); i++) {
            if (!TextUtils.isEmpty(mPageTpye) && mPageTpye.equals("news")) {
                cityModels.add(new CityModel(mCityBeans.get(i).getText(), Integer.valueOf(mCityBeans.get(i).getValue())));
            } else {
                for (int j = 0; j < mCityBeans.get(i).getChildren().size(); j++) {
                    cityModels.add(new CityModel(mCityBeans.get(i).getChildren().get(j).getText(), Integer.valueOf(mCityBeans.get(i).getChildren().get(j).getValue())));

                }
            }
        }
        List<CityModel> hotCityModels = new ArrayList<>();
        hotCityModels.add(new CityModel("北京市", "110000"));
        hotCityModels.add(new CityModel("上海市", "310000"));
        hotCityModels.add(new CityModel("南京市", "320100"));
        hotCityModels.add(new CityModel("杭州市", "330100"));
        hotCityModels.add(new CityModel("广州市", "440100"));
        hotCityModels.add(new CityModel("深圳市", "440300"));
        hotCityModels.add(new CityModel("重庆市", "500100"));
        hotCityModels.add(new CityModel("成都市", "510100"));
        recyCity.bindData(cityModels, TextUtils.isEmpty(mPageTpye) ? hotCityModels : mPageTpye.equals("news") ? null : hotCityModels, null);

        recyCity.setOnCitySelectListener(this);
        mDistrictListAdapter = new DistrictListAdapter(this);
        recyDistrict.setLayoutManager(new LinearLayoutManager(this));
        recyDistrict.setAdapter(mDistrictListAdapter);
        mDistrictListAdapter.setOnClickItemlistener(this);
        mCitySeachListAdapter = new CitySeachListAdapter(this);
        seachRecy.setLayoutManager(new LinearLayoutManager(this));
        seachRecy.setAdapter(mCitySeachListAdapter);
        mCitySeachListAdapter.setOnClickItemlistener(this);
        // Fills the district list before any pick. In news mode the name must match a top-level
        // item; otherwise it must match a second-level child.
        initDistarict("北京市");
        initEdit();
    }

    /**
     * Searching happens only on the keyboard search action. Text edits only hide the results once
     * the field becomes blank.
     */
    private void initEdit() {
        edCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String city = edCity.getText().toString().trim();
                    if (!TextUtils.isEmpty(city)) {
                        // initseach appends through addAll, so old rows must be cleared first or
                        // they would stay.
                        mCitySeachListAdapter.clear();
                        initseach(city);
                        closeKeybord(mContext);
                    } else {
                        seachRecy.setVisibility(View.GONE);
                    }
                    // The search action is consumed even for blank input, so the keyboard does no
                    // default handling.
                    return true;
                }
                return false;
            }
        });

        edCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (TextUtils.isEmpty(editable.toString().trim())) {
                    seachRecy.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Substring match using String.contains, which is case-sensitive; beans are built as (parent
     * text, parent value, child text, child value, lat, lon). In news mode it matches top-level
     * names (empty child, 0, no coordinates) and their children (coordinates 0.0). Otherwise it
     * matches second-level names, taking lat/lon from their first child, and third-level names
     * with their own lat/lon. One item can add several rows, for example a second-level match plus
     * each third-level name that also contains the term.
     */
    private void initseach(String city) {
        List<CitySeachBean> citySeachBeans = new ArrayList<>();
        citySeachBeans.clear();
        if (!TextUtils.isEmpty(mPageTpye) && mPageTpye.equals("news")) {
            for (int i = 0; i < mCityBeans.size(); i++) {
                if (mCityBeans.get(i).getText().contains(city)) {
                    citySeachBeans.add(new CitySeachBean(mCityBeans.get(i).getText(), mCityBeans.get(i).getValue(), "", 0, 0.0, 0.0));
                }
                if (mCityBeans.get(i).getChildren() != null) {
                    for (int j = 0; j < mCityBeans.get(i).getChildren().size(); j++) {
                        if (mCityBeans.get(i).getChildren().get(j).getText().contains(city)) {
                            citySeachBeans.add(new CitySeachBean(mCityBeans.get(i).getText(), mCityBeans.get(i).getValue(), mCityBeans.get(i).getChildren().get(j).getText(), mCityBeans.get(i).getChildren().get(j).getValue(), 0.0, 0.0));
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < mCityBeans.size(); i++) {

                if (mCityBeans.get(i).getChildren() != null) {
                    for (int j = 0; j < mCityBeans.get(i).getChildren().size(); j++) {
                        if (mCityBeans.get(i).getChildren().get(j).getText().contains(city)) {
                            citySeachBeans.add(new CitySeachBean(mCityBeans.get(i).getText(), mCityBeans.get(i).getValue(), mCityBeans.get(i).getChildren().get(j).getText(), mCityBeans.get(i).getChildren().get(j).getValue(), mCityBeans.get(i).getChildren().get(j).getChildren().get(0).getLat(), mCityBeans.get(i).getChildren().get(j).getChildren().get(0).getLon()));
                        }
                        if (mCityBeans.get(i).getChildren().get(j).getChildren() != null) {
                            for (int k = 0; k < mCityBeans.get(i).getChildren().get(j).getChildren().size(); k++) {
                                if (mCityBeans.get(i).getChildren().get(j).getChildren().get(k).getText().contains(city)) {
                                    citySeachBeans.add(new CitySeachBean(mCityBeans.get(i).getText(), mCityBeans.get(i).getValue(), mCityBeans.get(i).getChildren().get(j).getChildren().get(k).getText(), mCityBeans.get(i).getChildren().get(j).getChildren().get(k).getValue(), mCityBeans.get(i).getChildren().get(j).getChildren().get(k).getLat(), mCityBeans.get(i).getChildren().get(j).getChildren().get(k).getLon()));
                                }
                            }
                        } else {
                            if (mCityBeans.get(i).getChildren().get(j).getText().contains(city)) {
                                citySeachBeans.add(new CitySeachBean(mCityBeans.get(i).getChildren().get(j).getText(), mCityBeans.get(i).getChildren().get(j).getValue(), "", 0, mCityBeans.get(i).getChildren().get(j).getChildren().get(0).getLat(), mCityBeans.get(i).getChildren().get(j).getChildren().get(0).getLon()));
                            }
                        }
                    }
                }
            }
        }

        // An empty result hides the list. Otherwise the keyword goes to the adapter before the
        // rows are added.
        if (citySeachBeans.size() != 0) {
            seachRecy.setVisibility(View.VISIBLE);
            mCitySeachListAdapter.setKeyword(city);
            mCitySeachListAdapter.addAll(citySeachBeans);
        } else {
            seachRecy.setVisibility(View.GONE);
        }
    }

    /**
     * Appends to the adapter and never clears it, so callers clear first, as onCitySelect does. In
     * news mode the top-level item named cityName adds a row for itself unless it has exactly one
     * child, then a row for each child with coordinates 0.0. For example, 16 children give 17
     * rows, and 1 child gives 1 row. Otherwise the first matching second-level child that has
     * children supplies those children directly.
     */
    private void initDistarict(String cityName) {
        List<ChildrenBean> beans = new ArrayList<>();
        beans.clear();
        for (int i = 0; i < mCityBeans.size(); i++) {
            if (mCityBeans.get(i).getChildren() != null) {
                // Items that fail this whole test, including non-matching items in news mode, fall
                // through to the second-level scan below.
                if (!TextUtils.isEmpty(mPageTpye) && mPageTpye.equals("news") && mCityBeans.get(i).getText().equals(cityName)) {
                    if (mCityBeans.get(i).getChildren().size() != 1) {
                        beans.add(new ChildrenBean(0.0, 0.0, mCityBeans.get(i).getText(), mCityBeans.get(i).getValue()));
                    }
                    for (int j = 0; j < mCityBeans.get(i).getChildren().size(); j++) {
                        beans.add(new ChildrenBean(0.0, 0.0, mCityBeans.get(i).getChildren().get(j).getText(), mCityBeans.get(i).getChildren().get(j).getValue()));
                    }
                    mDistrictListAdapter.addAll(beans);
                } else {
                    for (int j = 0; j < mCityBeans.get(i).getChildren().size(); j++) {
                        if (mCityBeans.get(i).getChildren().get(j).getChildren() != null && mCityBeans.get(i).getChildren().get(j).getText().equals(cityName)) {
                            beans.addAll(mCityBeans.get(i).getChildren().get(j).getChildren());
                            mDistrictListAdapter.addAll(beans);
                            // Ends only the scan of this item's children; the outer loop still
                            // visits the remaining top-level items.
                            break;
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onSelectCancel() {

    }

    @Override
    public void onCitySelect(CityModel cityModel) {
        mDistrictListAdapter.clear();
        initDistarict(cityModel.getCityName());
    }

    @Override
    public void onItem(ChildrenBean bean) {
        String cityName = bean.getText();
        int citycode = bean.getValue();
        setCity(cityName, citycode, bean.getLat(), bean.getLon());
    }

    @Override
    public void onItem(CitySeachBean bean) {
        String cityName = TextUtils.isEmpty(bean.getText()) ? bean.getCity() : bean.getText();
        int citycode = bean.getValue() == 0 ? bean.getCode() : bean.getValue();
        setCity(cityName, citycode, bean.getLat(), bean.getLon());
    }

    /**
     * Builds the JSON by concatenation, with every value quoted. For example, ("南京市", 320100, 0.0,
     * 0.0) gives {"city":"南京市","code":"320100","lat":"0.0","lon":"0.0"}. The pick is stored and
     * then broadcast, and the activity finishes, so each selection closes the screen.
     */
    public void setCity(String cityName, int citycode, double lat, double lon) {
        String json = "{\"city\":\"" + cityName + "\",\"code\":\"" + citycode + "\",\"lat\":\"" + lat + "\",\"lon\":\"" + lon + "\"}";
        // The storage prefix is "news" in news mode and "" otherwise, matching the event key
        // below.
        PreferenceUtil.putCity(TextUtils.isEmpty(mPageTpye) ? "" : mPageTpye.equals("news") ? mPageTpye : "", cityName, citycode + "", lat, lon);
        // Listeners must match this exact key: "newscityAndcode" in news mode, else "cityAndcode".
        EventJsonBean eventBuS = EventJsonBean.ceratMesEvent((TextUtils.isEmpty(mPageTpye) ? "" : mPageTpye) + "cityAndcode", json);
        EventBus.getDefault().post(eventBuS);
        finish();
    }

    @OnClick({R.id.click_cancel, R.id.txt_location, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                onBackPressed();
                break;
            case R.id.txt_location:
                // In news mode the label stands for the whole country with code 0. The coordinates
                // stay 0.0, because news mode never starts the location service.
                if (!TextUtils.isEmpty(mPageTpye) && mPageTpye.equals("news")) {
                    setCity("全国", 0, mLatitude, mLongitude);
                } else {
                    // With no located city yet, a tap restarts location instead of selecting
                    // anything; otherwise the code is looked up from the city name.
                    if (TextUtils.isEmpty(mLocCity)) {
                        locationService.start();
                    } else {
                        setCity(mLocCity, PublicUtils.getCityCode(mContext, mLocCity), mLatitude, mLongitude);
                    }
                }

                break;
            case R.id.tv_cancel:
                // Resets the whole search state: text, rows, visibility and keyboard.
                edCity.getText().clear();
                mCitySeachListAdapter.clear();
                seachRecy.setVisibility(View.GONE);
                hideKeyboard();
                break;
        }
    }

    /**
     * Declared below its uses but initialised to "" when the object is created. initData then
     * replaces it, possibly with null.
     */
    private String mPageTpye = "";
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Skips null results and type 167. The coordinates update on any other result, even
            // one with no city, but the city and the label update only when the city is non-empty.
            if (bdLocation != null && bdLocation.getLocType() != 167) {
                mLatitude = bdLocation.getLatitude();    //获取纬度信息
                mLongitude = bdLocation.getLongitude();    //获取经度信息
                if (!TextUtils.isEmpty(bdLocation.getCity())) {
                    mLocCity = bdLocation.getCity();
                    txtLocation.setText("当前定位城市: " + bdLocation.getCity());
                }

            }
        }
    };

    @Override
    protected void onStop() {
        // locationService is set only in location mode, so the null check skips this in news mode.
        if (null != locationService) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back in front after onStop, location mode listens and locates again.
        if (null != locationService) {
            locationService.registerListener(mListener);
            locationService.start();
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
        return R.layout.activity_city;
    }
}
