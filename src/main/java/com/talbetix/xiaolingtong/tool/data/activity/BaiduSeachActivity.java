/*
 * Lets the user pick a place on a Baidu map and hands it back to whoever opened the screen. A new
 * keyword search starts from any of four triggers: the keyboard search action, a tap on empty map,
 * a tap on a map POI, or the first location fix. Each of these calls crear() on the list adapter,
 * resets page to 0 and calls initSeach. Results arrive asynchronously in onGetPoiResult, which
 * appends them to the adapter, and load-more asks for the next page of the same keyword. The
 * chosen place is kept in mLocation, and confirm returns it either as an activity result or as an
 * EventBus "address" event, depending on the "title" extra.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.BdMapUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.hyphenate.easeui.adapter.LocationListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own list-item, load-more and map-click listener, so every callback runs on this
 * instance and shares one set of search fields.
 */
public class BaiduSeachActivity extends BaseInitActivity implements LocationListAdapter.OnItemClickListener, OnRefreshLoadMoreListener, BaiduMap.OnMapClickListener {
    public static final String TAG = "BaiduSeachActivity";
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.click_cancel)
    TextView clickCancel;
    @BindView(R.id.click_ok)
    TextView clickOk;
    @BindView(R.id.content_seach)
    EditText contentSeach;
    @BindView(R.id.location_recy)
    RecyclerView locationRecy;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.footer_hint_text)
    TextView footerHintText;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Read from the "title" extra. When it is empty or "chat", confirm returns an activity result;
     * any other value makes confirm post an EventBus event instead.
     */
    private String mTitle;
    private LocationListAdapter mLocationListAdapter;
    private PoiSearch mPoiSearch;
    /**
     * The city sent with every POI search. It keeps this default until a location fix reports a
     * non-empty city.
     */
    private String mCity = "重庆市";
    private LocationClient mLocationClient;
    /**
     * Coordinates of the last fix, together with mLongitude. Both are 0 until the first fix, and
     * each result page is passed to the adapter with them.
     */
    private double mLatitude = 0;
    private double mLongitude = 0;
    /**
     * The place handed back on confirm. A list tap sets it, and so does the first entry of every
     * new search's first non-empty result page.
     */
    private PoiInfo mLocation;
    /**
     * Map controller taken from mapview in initData. showMap clears it and then draws one marker.
     */
    private BaiduMap baiduMap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_seach;
    }


    /**
     * Puts no "title" extra on the intent, so confirm takes the sendLocation path and the fragment
     * receives the result under requestCode.
     */
    public static void actionStartForResult(Fragment from, int requestCode) {
        Intent intent = new Intent(from.getContext(), BaiduSeachActivity.class);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // This is null when the launcher put no "title" extra, and onViewClicked treats null the
        // same as "chat".
        mTitle = getIntent().getStringExtra("title");
    }

    /**
     * Zero-based result page. Every new search (keyword, map click, POI click, location fix)
     * resets it to 0.
     */
    private int page = 0;
    /**
     * The keyword of the current search, whose further pages load-more requests.
     */
    private String mKeyword = "";

    /**
     * Order matters here. The adapter, map listener and search client must exist before
     * initLocation starts, because the first fix calls crear() on the adapter, runs initSeach and
     * draws on baiduMap.
     */
    @Override
    protected void initData() {
        super.initData();
        checkPermission();
        // Pull-to-refresh is switched off and onRefresh is empty, so only load-more at the bottom
        // of the list does anything.
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);//刷新和加载监听是同一个
        mLocationListAdapter = new LocationListAdapter(this);
        locationRecy.setLayoutManager(new LinearLayoutManager(this));
        locationRecy.setAdapter(mLocationListAdapter);
        mLocationListAdapter.setOnItemClickListener(this);//添加点击监听
        baiduMap = mapview.getMap();
        // Sets the starting zoom to 15; showMap later zooms to 18 on a chosen point.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
        baiduMap.setOnMapClickListener(this);//点击监听
        mapview.setLongClickable(true);
        initedit();
        initpoiSearch();
        initLocation();
    }

    /**
     * On API 23 and above, asks in a single request (code 100) for whichever of the fine and
     * coarse location permissions are not yet granted. Nothing is asked if both are already held,
     * or on older versions.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> list = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (list.size() != 0) {
                ActivityCompat.requestPermissions(this, list.toArray(new String[0]), 100);
            }
        }
    }

    /**
     * 点击键盘的查询
     */
    private void initedit() {
        contentSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSend = false;
                // Only the IME search action is consumed; other actions return false so their
                // default handling runs. An empty box still consumes the action but starts no
                // search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = contentSeach.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        mLocationListAdapter.crear();
                        page = 0;
                        initSeach(content, 0);//搜索内容
                        closeKeybord(mContext);
                    }
                    isSend = true;
                }
                return isSend;
            }
        });
    }

    /**
     * 百度定位初始化
     */
    private void initLocation() {
        // The listener stops the client after its first fix, so the position is read once for each
        // start.
        mLocationClient = PublicUtils.getLocationClient(mContext);
        MyLocationListener listener = new MyLocationListener();
        mLocationClient.registerLocationListener(listener);
        mLocationClient.start();
    }

    @Override
    public void onMapClick(LatLng latLng) {//搜索地图
        // Turns the tapped coordinate into an address and uses that address as the search keyword.
        // Only the reverse-geocode callback does anything.
        BdMapUtils.reverseGeoParse(latLng.longitude, latLng.latitude, new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null or failed result changes nothing: no search and no marker. A valid result
                // with an empty address moves the marker but leaves the old rows in the list.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (!TextUtils.isEmpty(result.getAddress())) {
                        mLocationListAdapter.crear();
                        page = 0;
                        initSeach(result.getAddress(), 0);
                    }
                    showMap(latLng.latitude, latLng.longitude);
                }
            }
        });
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
        // A POI without a name still moves the marker, but starts no new search.
        if (!TextUtils.isEmpty(mapPoi.getName())) {
            mLocationListAdapter.crear();
            page = 0;
            initSeach(mapPoi.getName(), 0);
        }
        showMap(mapPoi.getPosition().latitude, mapPoi.getPosition().longitude);
    }

    /**
     * Because it clears every overlay first, at most one marker is shown. The marker is draggable
     * at z-index 9, and the camera then animates to the point at zoom 18.
     */
    protected void showMap(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka);

        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap).zIndex(9).draggable(true);
        baiduMap.clear();
        baiduMap.addOverlay(option);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, 18f);
        baiduMap.animateMapStatus(update);
    }

    /**
     * 点击搜索目的地
     */
    @Override
    public void onItem(PoiInfo poiInfo, int position) {
        // Makes the tapped row the result that confirm will return, passes its position to the
        // adapter and centres the map on it. No new search runs.
        mLocation = poiInfo;
        mLocationListAdapter.setmPosition(position);
        showMap(poiInfo.getLocation().latitude, poiInfo.getLocation().longitude);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {//加载的监听
        // Example: a fresh search leaves page at 0, so the first load-more asks for page 1, which
        // is hits 21 to 40 at a page capacity of 20.
        page = page + 1;
        // The next page is requested for the keyword of the current search.
        initSeach(mKeyword, page);
        // This finishes the load-more indicator as soon as the request is sent. The rows are
        // appended later, when onGetPoiResult runs.
        refreshLayout.finishLoadMore();
    }

    /**
     * 开始搜索
     *
     * @param content 搜索内容
     * @param index   搜索分页标识
     */
    private void initSeach(String content, int index) {
        // Stores the keyword so onLoadMore can ask for later pages of it, then sends the
        // asynchronous search. Results come back through the listener set in initpoiSearch.
        mKeyword = content;
        // cityLimit(false) lets hits come from outside mCity. index is the zero-based page to
        // fetch.
        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .city(mCity) //必填
                .keyword(content) //必填
                .cityLimit(false)
                .pageCapacity(20)
                .scope(2)
                .pageNum(index));//搜索
    }

    /**
     * Only onGetPoiResult does any work; the detail and indoor callbacks are empty.
     */
    private void initpoiSearch() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override//结果
            public void onGetPoiResult(PoiResult poiResult) {
                List<PoiInfo> poiList = poiResult.getAllPoi();
                // A missing or empty hit list appends nothing and only refreshes the adapter.
                if (poiList != null && poiList.size() != 0) {
                    // The first hit of a new search becomes the default selection, so confirming
                    // without a tap returns it. Further pages keep the selected row.
                    if (mLocationListAdapter.getItemCount() == 0) mLocation = poiList.get(0);
                    // The current fix is passed along with every page, whatever the search keyword
                    // was.
                    mLocationListAdapter.addAll(mLatitude, mLongitude, poiList);//将数据添加到适配器
                } else {
                    mLocationListAdapter.notifyDataSetChanged();//没有数据更新适配器
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });
    }

    /**
     * Cancel posts an "address" event whose value is the cancel text, and closes without setting
     * an activity result. Confirm sends to sendLocation when the title is empty or "chat". Any
     * other title posts mLocation as JSON under "address" and closes, or shows a prompt and stays
     * open when nothing is picked.
     */
    @OnClick({R.id.click_cancel, R.id.click_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel://取消
                EventBus.getDefault().post(EventJsonBean.ceratMesEvent("address", "取消"));
                finish();
                break;
            case R.id.click_ok://确定
                if (TextUtils.isEmpty(mTitle) || mTitle.equals("chat")) {
                    sendLocation();
                } else {
                    if (mLocation == null) {
                        ToastUtil.show("请选择地址");
                        return;
                    }
                    // Gson serialises the whole PoiInfo, not only its address, so the receiver of
                    // the event gets every field.
                    String address = new Gson().toJson(mLocation);
                    if (mLocation != null && !TextUtils.isEmpty(address)) {
                        EventBus.getDefault().post(EventJsonBean.ceratMesEvent("address", address));
                        finish();
                    } else {
                        Toast.makeText(this, "请选择位置", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }


    /**
     * 发送位置
     */
    private void sendLocation() {
        // Without a selection, this shows a prompt and the screen stays open.
        if (mLocation == null) {
            ToastUtil.show("请选择地址");
            return;
        }
        // Writes the latitude, longitude and address of mLocation into the launching intent and
        // returns it with RESULT_OK.
        Intent intent = getIntent();
        intent.putExtra("latitude", mLocation.getLocation().latitude);
        intent.putExtra("longitude", mLocation.getLocation().longitude);
        intent.putExtra("address", mLocation.getAddress());
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Keeps the previous mCity when the fix names no city. It searches by street name only when
     * the fix has one, and it always draws the marker at the fix. It then stops the client, so no
     * later fix restarts the search.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (!TextUtils.isEmpty(bdLocation.getCity()))
                mCity = bdLocation.getCity();
            mLatitude = bdLocation.getLatitude();
            mLongitude = bdLocation.getLongitude();
            //默认加载一次数据
            if (!TextUtils.isEmpty(bdLocation.getStreet())) {
                mLocationListAdapter.crear();
                page = 0;
                initSeach(bdLocation.getStreet(), 0);//搜索内容
            }
            showMap(mLatitude, mLongitude);//获取定位用户当前位置
            mLocationClient.stop();
        }
    }

    /**
     * The map view must be told about resume and pause along with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }
    /**
     * Both hooks pass mContext and TAG to PublicUtils.
     */
    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext, TAG);

    }
    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);

    }

    /**
     * Releases the map view and the search client, and stops the location client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapview.onDestroy();
        mPoiSearch.destroy();
        mLocationClient.stop();
    }
}
