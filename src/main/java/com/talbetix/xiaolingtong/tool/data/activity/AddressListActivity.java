/*
 * Shows the user's addresses in a RecyclerView, filled from AddressListPresenter and refilled on
 * pull-to-refresh or when an EventBus message of type "addressedit" arrives. Every load goes
 * through initlist, whose getCall callback stops the refresh spinner, appends the returned
 * addresses to the adapter and caches them as Gson JSON in preferences. The refresh and event
 * paths clear the adapter before reloading, because success only appends. The activity is an
 * EventBus subscriber from initView until onDestroy.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.adapter.AddressListAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.AddressBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.presenter.AddressListPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.UserTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressListActivity extends BaseInitActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "AddressListActivity";
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.address_list)
    RecyclerView addressList;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.click_add)
    TextView clickAdd;
    private AddressListAdapter mAddressListAdapter;
    /**
     * Raw "title" extra from the starting intent, handed unchanged to the adapter; null when the
     * extra is absent.
     */
    private String mSelect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //区分注册事件界面
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSelect = getIntent().getStringExtra("title");
        txtTitle.setText("收货地址");
        refreshlayout.setOnRefreshListener(this);
        mAddressListAdapter = new AddressListAdapter(mContext, mSelect);
        addressList.setLayoutManager(new LinearLayoutManager(mContext));
        addressList.setAdapter(mAddressListAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        initlist();
    }

    private void initlist() {
        // Each request gets a new presenter and callback; the body is built from the map
        // UserTask.Getmap returns.
        new AddressListPresenter(new getCall()).reqeust(UserTask.Body(UserTask.Getmap()));
    }

    @OnClick({R.id.click_add, R.id.click_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_add:
                // Opens the editor with the "creat" flag and no existing address.
                AddressEditActivity.actionStart(mContext, "creat", null);
                break;
            case R.id.click_cancel:
                onBackPressed();
                break;
        }
    }

    /**
     * Callback for one list request; it stops the spinner on both success and failure so a
     * pull-to-refresh always ends.
     */
    class getCall implements DataCall<AddressBean> {

        @Override
        public void success(AddressBean data) {
            refreshlayout.setRefreshing(false);
            // A nonzero code leaves the list unchanged.
            if (data.getCode() != 0) {
                return;
            }
            // An empty result neither touches the adapter nor overwrites the cached JSON, so the
            // last non-empty list stays in preferences.
            if (data.getAddressees().size() != 0) {
                mAddressListAdapter.addAll(data.getAddressees());
                PreferenceUtil.putString("Xiaolingtong","addresslist",new Gson().toJson(data.getAddressees()));
            }
        }

        @Override
        public void fail(ApiException e) {
            refreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first keeps the reload from appending duplicates to the rows already shown.
        mAddressListAdapter.clear();
        initlist();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationText(EventJsonBean loctxt) {
        // Type is checked for null before equals; other event types are ignored.
        if (loctxt.getType() != null && loctxt.getType().equals("addressedit")) {
            mAddressListAdapter.clear();
            initlist();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView so the destroyed activity gets no further events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }
}
