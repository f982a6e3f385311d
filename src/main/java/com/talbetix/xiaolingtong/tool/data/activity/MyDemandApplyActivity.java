/*
 * Shows the demands the current user has applied to, as a paged list with pull-to-refresh and
 * load-more, using the same layout and adapter class as the published list. initData configures
 * the adapter in "apply" mode and requests the first page. listcall.success appends items and
 * moves the cursor `from` to the apply id of the last item. The footer hint text marks the end of
 * the list for onLoadMore. The activity registers with EventBus in initView and unregisters in
 * onDestroy.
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

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.adapter.MyDemandListAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandapplymyPresenter;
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

public class MyDemandApplyActivity extends BaseInitActivity implements OnRefreshLoadMoreListener {

    /**
     * Passed to PublicUtils on resume and pause to identify this screen.
     */
    public static  final  String TAG =  "MyDemandApplyActivity";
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
     * Paging cursor: 0 asks for the first page. Afterwards it holds the last item's apply id
     * rather than the demand id; for example, a last item whose apply id is 12 makes the next
     * request send from=12.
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

        // Skips registration when already registered, because EventBus rejects a duplicate
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void initData() {
        super.initData();

        txtTitle.setText("我的申请");
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);
        // "apply" selects this screen's mode in the shared adapter class.
        mMyDemandListAdapter = new MyDemandListAdapter(mContext,"apply");
        recyList.setLayoutManager(new LinearLayoutManager(mContext));
        recyList.setAdapter(mMyDemandListAdapter);

        // Requested only after the adapter and views exist, because listcall writes to them.
        initlist();
    }

    private void initlist() {
        // Unlike the published list, no status key is added; only the cursor joins the map that
        // UserTask supplies.
        Map<String, Object> map = UserTask.Getmap();
        map.put("from",from);
        new DemandapplymyPresenter(new listcall()).reqeust(UserTask.Body(map));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The footer text equals this string only after success received an empty or null page, so
        // after the end no request is sent.
        if(footerHintText.getText().toString().equals("没有更多数据啦")){
            refreshLayout.finishLoadMore();
        }else {
            initlist();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets the cursor and empties the adapter first, so the first-page rule in success can
        // show the no-data text.
        from = 0;
        mMyDemandListAdapter.clear();
        initlist();
        refreshLayout.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageText(EventJsonBean bean) {
        if(bean.getType()==null){
            return;
        }
    }

    @OnClick(R.id.click_cancel)
    public void onViewClicked() {
        finish();
    }
    class listcall implements DataCall<DemandBean>{
        @Override
        public void success(DemandBean data) {
            // A non-zero code shows the message that ApiCodeUtils gives for it and leaves the list
            // as it was.
            if(data.getCode()!=0){
                ToastUtil.show(ApiCodeUtils.getCode(mContext,data.getCode()));
                return;
            }
            // The list is hidden only for an empty first page (from==0); an empty later page keeps
            // the loaded rows visible.
            recyList.setVisibility(data.getItems()!=null&&data.getItems().size()==0&&from==0?View.GONE:View.VISIBLE);
            txtNodata.setVisibility(data.getItems()!=null&&data.getItems().size()==0&&from==0?View.VISIBLE:View.GONE);
            if (data.getItems()!=null&&data.getItems().size()!=0) {
                // The cursor comes from the nested apply record's idX, so each item is expected to
                // carry an apply object.
                from = data.getItems().get(data.getItems().size()-1).getApply().getIdX();
                footerHintText.setText("正在加载更多数据");
                mMyDemandListAdapter.addAll(data.getItems());
            }else {
                // A null or empty page sets the end-of-list text and refreshes the adapter without
                // adding rows.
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
        // Base-class resume hook; it records this screen in PublicUtils under TAG.
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);

    }
}
