/*
 * Runs a home screen with two modes: a demand list when isdemand is true, or an employee search
 * list. The mode is kept in preferences under "homepage"/"isdemand". initlist sends city code,
 * location, keyword and page to the presenter for the current mode, and the callbacks append
 * results and set the no-data label and footer text. Refresh, keyword choice, city change and mode
 * switch each reset page to 0 and clear both adapters before calling initlist, while load more
 * raises page. In employee mode, picking a specific keyword also fetches the user's own matching
 * demands into a collapsible panel. A menu switches the mode or starts a QR scan, which needs
 * camera permission.
 */
package com.talbetix.xiaolingtong.tool.data.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.client.android.CaptureActivity2;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.activity.CityActivity;
import com.talbetix.xiaolingtong.tool.data.activity.HomeSeachActivity;
import com.talbetix.xiaolingtong.tool.data.adapter.DemandListAdapter;
import com.talbetix.xiaolingtong.tool.data.adapter.DemankeywordListAdapter;
import com.talbetix.xiaolingtong.tool.data.adapter.EmployeeuserAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserSeachBean;
import com.talbetix.xiaolingtong.tool.data.dialog.PublicDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandKeywordsPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandseachPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandseachmyPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.EnterpriceemployeeseachPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitFragment;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PermissionUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.hyphenate.easeui.OnButtonClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseInitFragment implements OnRefreshLoadMoreListener, OnButtonClick {
    @BindView(R.id.recy_keyword)
    RecyclerView recyKeyword;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.click_more)
    RelativeLayout clickMore;
    @BindView(R.id.txt_recommend)
    TextView txtRecommend;
    @BindView(R.id.demand_list)
    RecyclerView demandList;
    @BindView(R.id.employee_list)
    RecyclerView employeeList;
    @BindView(R.id.footer_hint_text)
    TextView footerHintText;
    @BindView(R.id.txt_nodata)
    TextView txtNodata;
    @BindView(R.id.more_view)
    ImageView moreView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.demand_my)
    RecyclerView demandMy;
    @BindView(R.id.click_seach)
    TextView clickSeach;
    @BindView(R.id.click_load_hide)
    ImageView clickLoadHide;
    private DemandListAdapter mDemandListAdapter;
    private DemandListAdapter mDemandseachListAdapter;
    private EmployeeuserAdapter mEmployeeuserAdapter;
    /**
     * Sent as "city". It comes from the saved city code or is derived from mCity, and a
     * "cityAndcode" event replaces it.
     */
    private int mCode;
    /**
     * Zero-based page index. Value 0 also tells the callbacks that this is a first page, which is
     * when the no-data label may show.
     */
    private int page = 0;
    private boolean isdemand=true;
    /**
     * An empty string means no filter; onName maps the "全部" chip to it.
     */
    private String keyword = "";
    /**
     * The full list of own demands, shown when the panel is expanded.
     */
    private List<DemandBean.ItemsBean> showdemand=new ArrayList<>();
    /**
     * Holds at most the first own demand, which is the collapsed view of the panel.
     */
    private List<DemandBean.ItemsBean> hidedemand=new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The registration is paired with the unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        String homepage_type = PreferenceUtil.getString("homepage", "isdemand");
        // An empty preference, for example on first run, gives demand mode; only the literal
        // "true" keeps it, so a stored "false" selects employee mode.
        isdemand=TextUtils.isEmpty(homepage_type)||homepage_type.equals("true");
        txtLocation.setText(TextUtils.isEmpty(UserTask.getInstance().getCity("city")) ? mCity : UserTask.getInstance().getCity("city"));
        // A stored code string is parsed with Integer.valueOf; with none stored, the code is
        // looked up from mCity.
        mCode = !TextUtils.isEmpty(UserTask.getInstance().getCity("code")) ? Integer.valueOf(UserTask.getInstance().getCity("code")) : PublicUtils.getCityCode(mContext, mCity);
        refreshlayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);
        mDemandListAdapter = new DemandListAdapter(mContext);
        mEmployeeuserAdapter = new EmployeeuserAdapter(mContext);
        demandList.setLayoutManager(new LinearLayoutManager(mContext));
        employeeList.setLayoutManager(new LinearLayoutManager(mContext));
        demandList.setAdapter(mDemandListAdapter);
        employeeList.setAdapter(mEmployeeuserAdapter);
        // The keyword list is only written to preferences (see keywordcall); this screen does not
        // read it directly.
        new DemandKeywordsPresenter(new keywordcall()).reqeust(UserTask.Body(UserTask.Getmap()));
        initlist();
    }

    private void initlist() {
        Map<String, Object> map = UserTask.Getmap();
        map.put("city", mCode);
        map.put("latitude", mLatitude);
        map.put("longitude", mLongitude);
        map.put("q", keyword);
        // page picks which chunk of results the server returns, so the same map shape serves both
        // refresh and load more.
        map.put("page", page);
        // Only the list of the active mode is visible; the other stays hidden with whatever it
        // holds.
        demandList.setVisibility(isdemand ? View.VISIBLE : View.GONE);
        employeeList.setVisibility(isdemand ? View.GONE : View.VISIBLE);
        if (isdemand) {
            // The order field is sent only with the demand search.
            map.put("order", 0);
            new DemandseachPresenter(new listcall()).reqeust(UserTask.Body(map));
        } else {
            new EnterpriceemployeeseachPresenter(new SeachCall()).reqeust(UserTask.Body(map));
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The footer text doubles as the end-of-data flag. Once a callback has set the end text,
        // load more sends nothing until a later response with items sets it back.
        if (footerHintText.getText().toString().equals("没有更多数据啦")) {
            refreshLayout.finishLoadMore();
            return;
        }
        // page is raised before the request, so a result for page N+1 is appended after the items
        // of page N.
        page++;
        initlist();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 0;
        // Both adapters are cleared because either one may be the one that is showing.
        mEmployeeuserAdapter.clear();
        mDemandListAdapter.clear();
        initlist();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyword chips are rebuilt from preferences on every resume, so changes saved while
        // the screen was away show up.
        initkeyword();

    }

    private void initkeyword() {
        List<String> search;
        if (isdemand) {
            // Demand mode reads a search history saved per user id; employee mode reads
            // PreferenceUtil.getKeywords.
            search = PreferenceUtil.getSearch(PreferenceUtil.getUid() + "demandseach");
        } else {
            search = PreferenceUtil.getKeywords();

        }

        if (search == null) {
            return;
        }
        // "全部" is put first only when at least one keyword exists; with an empty list the strip is
        // hidden.
        if (search.size() != 0) {
            search.add(0, "全部");
        }

        DemankeywordListAdapter mLabelListAdapter = new DemankeywordListAdapter(mContext, search, isdemand, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyKeyword.setLayoutManager(layoutManager);
        recyKeyword.setAdapter(mLabelListAdapter);
        // Marks the current keyword in the new adapter, so rebuilding the strip keeps the
        // selection visible.
        mLabelListAdapter.setselect(keyword);
        recyKeyword.setVisibility(search.size() == 0 ? View.GONE : View.VISIBLE);

    }

    class keywordcall implements DataCall<DemandBean> {

        @Override
        public void success(DemandBean data) {
            // Keyword failures, including error codes, pass silently.
            if (data.getCode() != 0) {

                return;
            }
            PreferenceUtil.putString("demandkeywords", PreferenceUtil.getUid() + "demandkeywords", new Gson().toJson(data.getKeywords()));
        }

        @Override
        public void fail(ApiException e) {

        }


    }

    class SeachCall implements DataCall<UserSeachBean> {

        @Override
        public void success(UserSeachBean data) {
            if (data.getCode() != 0) {
                return;
            }

            // The no-data label shows only when a first page is empty. For example, an empty page
            // 2 keeps the list and only changes the footer.
            txtNodata.setVisibility(data.getEmployees().size() == 0 && page == 0 ? View.VISIBLE : View.GONE);
            if (data.getEmployees().size() != 0) {
                footerHintText.setText("正在加载更多数据");
                mEmployeeuserAdapter.addAll(data.getEmployees());

            } else {
                footerHintText.setText("没有更多数据啦");

            }

        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("加载失败");
        }


    }

    class seachlistcall implements DataCall<DemandBean> {

        @Override
        public void success(DemandBean data) {
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }
            // Rebuilt on every response, so the collapsed view never holds a stale first item.
            hidedemand.clear();

            // The expand toggle only makes sense with more than one item; a single item is already
            // fully shown when collapsed.
            clickLoadHide.setVisibility(data.getItems().size()>1? View.VISIBLE:View.GONE);
            if (data.getItems().size() > 0) {
                hidedemand.add(data.getItems().get(0));
                showdemand=data.getItems();
            }

            demandMy.setLayoutManager(new LinearLayoutManager(mContext));
            // A fresh adapter is made for each response and starts collapsed, showing hidedemand.
            mDemandseachListAdapter=new DemandListAdapter(mContext);
            demandMy.setAdapter(mDemandseachListAdapter);
            mDemandseachListAdapter.hideList(hidedemand);

        }

        @Override
        public void fail(ApiException e) {

        }


    }

    class listcall implements DataCall<DemandBean> {

        @Override
        public void success(DemandBean data) {
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }
            // A null item list counts as empty, for both the label and the footer.
            txtNodata.setVisibility((data.getItems() == null || data.getItems().size() == 0) && page == 0 ? View.VISIBLE : View.GONE);
            if (data.getItems() != null && data.getItems().size() != 0) {
                mDemandListAdapter.addAll(data.getItems());
                footerHintText.setText("正在加载更多数据");
            } else {
                footerHintText.setText("没有更多数据啦");
                // Redraws the list, which a preceding reset may have just cleared.
                mDemandListAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("比价列表获取失败");
        }


    }

    @Override
    public void onName(String type) {
        // "全部" or an empty value removes the filter, so the query's q becomes "".
        keyword = type.equals("全部") || TextUtils.isEmpty(type) ? "" : type;
        page = 0;
        mEmployeeuserAdapter.clear();
        mDemandListAdapter.clear();
        // The own-demand panel appears only in employee mode with a specific keyword, the same
        // condition as the request below.
        demandMy.setVisibility(!isdemand&&!type.equals("全部") ?View.VISIBLE : View.GONE);
        txtRecommend.setVisibility(!isdemand&&!type.equals("全部") ?View.VISIBLE : View.GONE);
        // The toggle stays hidden until seachlistcall knows how many items there are.
        clickLoadHide.setVisibility(View.GONE);
        if (!isdemand&&!type.equals("全部")){
            Map<String, Object> map = UserTask.Getmap();
            map.put("q",keyword);
            // This query carries only q, not the city, location or page.
            new DemandseachmyPresenter(new seachlistcall()).reqeust(UserTask.Body(map));
        }


        initlist();
    }

    @OnClick({R.id.click_more, R.id.txt_location,R.id.click_seach,R.id.click_load_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_load_hide:
                // isIsshow true means the panel is expanded, so a click collapses it to the first
                // item; otherwise the click expands it. The icon then shows the new state.
                if (mDemandseachListAdapter.isIsshow()){
                    mDemandseachListAdapter.hideList(hidedemand);
                }else {
                    mDemandseachListAdapter.showList(showdemand);
                }
                clickLoadHide.setImageResource(mDemandseachListAdapter.isIsshow()?R.mipmap.icon_demand_hide:R.mipmap.icon_demand_load);
                break;
            case R.id.click_seach:
                // Passes the current mode as "demand" or "employee" to the search screen.
                ActivityUtils.skipActivity(mContext, HomeSeachActivity.class, 0,isdemand?"demand":"employee");


                break;
            case R.id.txt_location:
                ActivityUtils.skipActivity(mContext, CityActivity.class);
                break;
            case R.id.click_more:
                PublicDialog.showHomemore(mContext, moreView, isdemand, new OnButtonClick() {
                    @Override
                    public void onName(String type) {
                        switch (type) {

                            case "切换":
                                // The new mode is stored as the string "true" or "false", which
                                // initData reads back at the next start.
                                isdemand=!isdemand;
                                PreferenceUtil.putString("homepage", "isdemand", isdemand + "");
                                mDemandListAdapter.clear();
                                mEmployeeuserAdapter.clear();
                                keyword = "";
                                page = 0;
                                // With the keyword gone, the own-demand panel of employee
                                // mode goes too.
                                demandMy.setVisibility(View.GONE);
                                txtRecommend.setVisibility(View.GONE);
                                clickLoadHide.setVisibility(View.GONE);
                                // initkeyword picks the keyword source for the new mode.
                                initkeyword();
                                initlist();
                                // Announces the new mode label to other subscribers.
                                EventBus.getDefault().post(new EventJsonBean("homeqiehuan", isdemand?"比价":"找人"));
                                break;
                            case "扫一扫":
                                // Runtime camera permission is needed only above API 22; on older
                                // versions it is granted at install, so the scan starts at once.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                    if (PermissionUtils.checkPermission(mContext, Manifest.permission.CAMERA, "相机")) {
                                        startScanActivity();
                                    } else {
                                        // Request code 100 is matched in
                                        // onRequestPermissionsResult.
                                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 100);
                                    }
                                } else {
                                    startScanActivity();
                                }
                                break;

                        }

                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageText(EventJsonBean eventBean) {
        if (eventBean.getType() == null) {
            return;
        }

        // The message is JSON holding a "city" name and a "code" string; getString throws
        // JSONException when "city" is missing.
        if (eventBean.getType().equals("cityAndcode")) {
            try {
                JSONObject jsonObject = new JSONObject(eventBean.getMessage());
                txtLocation.setText(jsonObject.getString("city"));
                // The code arrives as a string and is parsed to the int that initlist sends.
                mCode = Integer.parseInt(jsonObject.optString("code"));
                page = 0;
                mEmployeeuserAdapter.clear();
                mDemandListAdapter.clear();

                initlist();
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void startScanActivity() {
        Intent intent = new Intent(mContext, CaptureActivity2.class);
        intent.putExtra("use_defualt_isbn_activity", true);
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            // An empty grantResults, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanActivity();
            } else {
                ToastUtil.show("请手动打开摄像头权限");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // Without extras there is no scan result to read.
                if (bundle == null) {
                    return;
                }
                String code = data.getStringExtra("CaptureIsbn");//这个值就是需要的
                // A null or empty result is ignored; otherwise the scanned text goes to
                // ActivityUtils.setScanresult.
                if (!TextUtils.isEmpty(code)) {
                    ActivityUtils.setScanresult(mContext, code);
                }
            }
        }
    }
}
