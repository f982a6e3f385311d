/*
 * A pull-to-refresh list of appointments; index chooses the source: 0 loads through
 * AppointListPresenter, and any other value loads through AppointOrdersPresenter. initData
 * registers the fragment with EventBus, builds the adapter for the same index and sends the first
 * request. Each refresh clears the adapter and asks again. listcall splits each answer into
 * appointments not yet expired and expired ones, reverses each group, and adds the upcoming ones
 * ahead of the expired ones. An "appointcancel" event passes the cancelled id to the adapter, and
 * onDestroy unregisters from EventBus.
 */
package com.talbetix.xiaolingtong.tool.data.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.adapter.AppointListAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.AppointListBean;
import com.talbetix.xiaolingtong.tool.data.bean.AppointsBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.presenter.AppointListPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.AppointOrdersPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitFragment;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointFragment extends BaseInitFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.txt_nodata)
    TextView txtNodata;
    private AppointListAdapter mAppointListAdapter;//咨询列表适配器
    /**
     * Read back from the arguments in initData; 0 selects the list source and adapter mode, and
     * any other value selects orders.
     */
    private int index;

    /**
     * Used when the framework re-creates the fragment; initData then takes index back from the
     * arguments.
     */
    public AppointFragment() {

    }

    /**
     * index is stored in the arguments as well as the field, so a re-created fragment gets it back
     * through initData.
     */
    public AppointFragment(int index) {
        this.index = index;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        setArguments(bundle);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // The arguments must have been set, as the int constructor does; a Bundle without the key
        // yields 0 and so the list source.
        index = getArguments().getInt("index");
        // EventBus throws if the same subscriber registers twice, so the check keeps a second run
        // of initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshlayout.setOnRefreshListener(this);
        mAppointListAdapter = new AppointListAdapter(mContext, index);
        recyList.setLayoutManager(new LinearLayoutManager(mContext));
        recyList.setAdapter(mAppointListAdapter);
        initlist();
    }

    private void initlist() {
        if (index == 0) {
            new AppointListPresenter(new listcall()).reqeust(UserTask.Body(UserTask.Getmap()));
        } else {
            new AppointOrdersPresenter(new listcall()).reqeust(UserTask.Body(UserTask.Getmap()));
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first matters because listcall only appends with addAll; otherwise a refresh
        // would show every item twice.
        mAppointListAdapter.clear();
        initlist();
    }


    class listcall implements DataCall<AppointListBean> {

        @Override
        public void success(AppointListBean data) {
            // The spinner stops for every answer, including one with a non-zero code, which is
            // then ignored.
            refreshlayout.setRefreshing(false);
            if (data.getCode() != 0) return;
            // An empty answer shows txt_nodata in place of the list; for a non-zero code neither
            // view changes.
            recyList.setVisibility(data.getAppoints().size() == 0 ? View.GONE : View.VISIBLE);
            txtNodata.setVisibility(data.getAppoints().size() == 0 ? View.VISIBLE : View.GONE);
            List<AppointsBean> list = new ArrayList<>();//过期集合
            List<AppointsBean> listD = new ArrayList<>();//未过期集合
            list.clear();
            listD.clear();
            if (data.getAppoints().size() != 0) {
                for (int i = 0; i < data.getAppoints().size(); i++) {
                    boolean dateB = DateUtils.getdate(DateUtils.getDateTime(data.getAppoints().get(i).getTime(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                    if (dateB) {//过期
                        list.add(data.getAppoints().get(i));
                    } else {//未过期
                        listD.add(data.getAppoints().get(i));
                    }
                }
                // Each group is reversed before they are joined: for server order A, B, C with
                // only B expired, upcoming becomes C, A and the result is C, A, B.
                Collections.reverse(list);
                Collections.reverse(listD);
                //未过期在前 过期在后
                listD.addAll(list);
                mAppointListAdapter.addAll(listD);
            } else {
                // Only reached on refresh with no items; the adapter is already cleared, so this
                // redraws it empty.
                mAppointListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void fail(ApiException e) {
            refreshlayout.setRefreshing(false);
            ToastUtil.show("请求失败");
        }
    }

    /**
     * 获取布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appoint;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationText(EventJsonBean bean) {
        // Events with a null type are ignored, and so is any type other than appointcancel.
        if (bean.getType() != null) {
            if (bean.getType().equals("appointcancel")) {
                // The event's message is JSON for a Result, and only its id is used, to tell the
                // adapter which appointment changed.
                Result result = new Gson().fromJson(bean.getMessage(), Result.class);
                mAppointListAdapter.notify(result.getId());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so a destroyed fragment no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
