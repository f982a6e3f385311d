/*
 * Shows the current user's own published demands as a paged list with pull-to-refresh and
 * load-more. initData builds the adapter and asks for the first page; each request carries the
 * cursor `from`, and listcall.success appends the returned items and moves the cursor to the last
 * item's id. The footer hint text serves as the end-of-list flag that onLoadMore reads. Update and
 * delete events from EventBus change single items in the adapter. The activity registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.adapter.MyDemandListAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandmyPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDemandActivity extends BaseInitActivity implements OnRefreshLoadMoreListener {

    /**
     * Passed to PublicUtils on resume and pause to identify this screen.
     */
    public static  final  String TAG =  "MyDemandActivity";
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.footer_hint_text)
    TextView footerHintText;
    @BindView(R.id.txt_nodata)
    TextView txtNodata;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Paging cursor: 0 means the first page. After a non-empty page it holds the id of that page's
     * last item, so a page ending with id 57 makes the next request send from=57.
     */
    private int from = 0;

    private MyDemandListAdapter mMyDemandListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_my;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void initData() {
        super.initData();

        txtTitle.setText("我的发布");
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);
        // The "my" argument selects this screen's mode inside the adapter; the apply screen passes
        // "apply".
        mMyDemandListAdapter = new MyDemandListAdapter(mContext,"my");
        recyList.setLayoutManager(new LinearLayoutManager(mContext));
        recyList.setAdapter(mMyDemandListAdapter);

        // The first request is made only after the adapter and views are set, because listcall
        // writes to both.
        initlist();
    }

    private void initlist() {
        // Adds this screen's keys to the map UserTask supplies. Every request here sends status -1
        // along with the cursor.
        Map<String, Object> map = UserTask.Getmap();
        map.put("status",-1);
        map.put("from",from);
        // A new presenter is built for each request, and the result arrives in a new listcall.
        new DemandmyPresenter(new listcall()).reqeust(UserTask.Body(map));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The footer text is compared with the string that success sets when a page comes back
        // empty or null, so after the end of the list no further requests are made.
        if(footerHintText.getText().toString().equals("没有更多数据啦")){
            refreshLayout.finishLoadMore();
        }else {
            initlist();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The cursor is reset and the adapter emptied before the request, so the first-page rule
        // in success can show the no-data text.
        from = 0;
        mMyDemandListAdapter.clear();
        initlist();
        refreshLayout.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageText(EventJsonBean bean) {
        // Events without a type are ignored, which also keeps the equals calls below from failing
        // on null.
        if(bean.getType()==null){
            return;
        }
        if(bean.getType().equals("demandupdate")){
            if(bean.getMessage()==null){

            }else {
                // The message is the JSON of a single list item; it is parsed into the item type
                // and handed to the adapter to update the matching row.
                DemandBean.ItemsBean Demandbean = new Gson().fromJson(bean.getMessage(), DemandBean.ItemsBean.class);
                mMyDemandListAdapter.setupdate(Demandbean);
            }
        }

        if(bean.getType().equals("demanddelete")){
            if(bean.getMessage()==null){

            }else {
                // Same parsing as the update case, but the adapter is asked to remove the item.
                DemandBean.ItemsBean Demandbean = new Gson().fromJson(bean.getMessage(), DemandBean.ItemsBean.class);
                mMyDemandListAdapter.setdelete(Demandbean);
            }
        }
    }

    @OnClick(R.id.click_cancel)
    public void onViewClicked() {
        finish();
    }
    class listcall implements DataCall<DemandBean>{
        @Override
        public void success(DemandBean data) {
            // A non-zero code shows the message that ApiCodeUtils gives for that code, and the
            // list stays unchanged.
            if(data.getCode()!=0){
                ToastUtil.show(ApiCodeUtils.getCode(mContext,data.getCode()));
                return;
            }
            // The list is hidden only when an empty list comes back for the first page (from==0).
            // An empty later page keeps the rows already loaded visible, and null items leave the
            // list visible.
            recyList.setVisibility(data.getItems()!=null&&data.getItems().size()==0&&from==0?View.GONE:View.VISIBLE);
            txtNodata.setVisibility(data.getItems()!=null&&data.getItems().size()==0&&from==0?View.VISIBLE:View.GONE);
            if (data.getItems()!=null&&data.getItems().size()!=0) {
                // Advances the cursor to the id of the last item received, so the next load starts
                // after it.
                from = data.getItems().get(data.getItems().size()-1).getId();
                footerHintText.setText("正在加载更多数据");
                mMyDemandListAdapter.addAll(data.getItems());
            }else {
                // A null or empty page sets the end-of-list text that onLoadMore checks.
                footerHintText.setText("没有更多数据啦");
                mMyDemandListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("获取列表失败");
        }
    }
    @Override
    protected void onResumes() {
        // Base-class hooks for resume and pause; each passes TAG so PublicUtils can record this
        // screen.
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initView, so events no longer reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);

    }
}
