/*
 * Shows a paged list of news items for one news type and city. initData takes the type back from
 * the arguments, reads the stored city code, wires pull-to-refresh and load-more to this fragment,
 * and calls initlist. initlist posts city, type and the cursor from to NewsgetPresenter with a
 * fresh listcall. Each successful reply appends items and moves from to the last item's id; the
 * footer text doubles as the end-of-list flag that onLoadMore checks. Refresh and city-change
 * events reset from to 0 and clear the adapter before asking again. The fragment registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.talbetix.xiaolingtong.tool.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.adapter.NewsListAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.NewsListBean;
import com.talbetix.xiaolingtong.tool.data.presenter.NewsgetPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitFragment;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯列表
 */
public class NewsFragment extends BaseInitFragment implements OnRefreshLoadMoreListener {


    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.footer_hint_text)
    TextView footerHintText;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.txt_nodata)
    TextView txtNodata;
    private NewsListAdapter mNewsListAdapter;//适配器
    /**
     * 0 asks for the first page; any other value is the id of the last item received.
     */
    private int from = 0;//分页
    private NewsListBean.NewsTypesBean type;
    /**
     * 0 when no city code is stored.
     */
    private int mCode;//城市编码

    private int position;

    public NewsFragment() {
    }

    /**
     * type must be set before initData runs, because initlist reads type.getType() on every
     * request. It is also kept in the arguments, from which initData takes it back when the
     * system re-creates the fragment through the no-argument constructor.
     */
    public NewsFragment(NewsListBean.NewsTypesBean typesBean, int position) {
        type = typesBean;
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putString("type", new Gson().toJson(typesBean));
        setArguments(bundle);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The check keeps a repeated initView from registering the same subscriber a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        type = new Gson().fromJson(getArguments().getString("type"), NewsListBean.NewsTypesBean.class);
        // A missing or empty stored code sends city 0.
        mCode = TextUtils.isEmpty(UserTask.getInstance().getCity("newscode")) ? 0 : Integer.valueOf(UserTask.getInstance().getCity("newscode"));
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnRefreshLoadMoreListener(this);
        mNewsListAdapter = new NewsListAdapter(mContext);
        recyList.setLayoutManager(new LinearLayoutManager(mContext));
        recyList.setAdapter(mNewsListAdapter);
        initlist();
    }

    private void initlist() {
        // The base map from UserTask gets city, type and cursor added, and UserTask.Body turns it
        // into the request body.
        Map<String, Object> map = UserTask.Getmap();
        map.put("city", mCode);
        map.put("type", type.getType());
        map.put("from", from);
        // A new listcall is made per request so that it captures the value of from at send time as
        // its sent cursor.
        new NewsgetPresenter(new listcall()).reqeust(UserTask.Body(map));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // success sets this footer text when a page comes back empty, so it is the flag that no
        // further pages exist.
        if (footerHintText.getText().toString().equals("没有更多数据啦")) {
            refreshLayout.finishLoadMore();
        } else {
            initlist();
            // The spinner stops as soon as the request is sent; the items are appended later, when
            // the reply arrives.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the cursor also makes any reply still in flight stale: a load-more sent with
        // from 57 returns with sent 57, which no longer equals 0, so it is dropped.
        from = 0;
        mNewsListAdapter.clear();
        initlist();
        refreshLayout.finishRefresh();
    }


    class listcall implements DataCall<NewsListBean> {
        /**
         * The cursor this request was sent with. A reply for a cursor that has moved on since, as
         * when load-more is pulled again before the first reply, is a page already shown.
         */
        private final int sent = from;

        @Override
        public void success(NewsListBean bean) {
            if (sent != from) return;
            if (bean.getCode() == 0) {
                // The empty text shows only when the first page is empty. With from 0 and no news
                // it is VISIBLE; with from 57 and no news it is GONE, and the earlier items stay.
                txtNodata.setVisibility(from == 0 && (bean.getNews() == null || bean.getNews().size() == 0) ? View.VISIBLE : View.GONE);
                if (bean.getNews() != null && bean.getNews().size() > 0) {
                    // The cursor moves to the id of the last item received.
                    from = bean.getNews().get(bean.getNews().size() - 1).getId();
                    mNewsListAdapter.addAll(bean.getNews());
                    // Setting this text clears the end-of-list flag, so load-more requests again.
                    footerHintText.setText("正在加载更多数据");
                } else {
                    footerHintText.setText("没有更多数据啦");
                }
            } else {
                // A non-zero code shows the message that ApiCodeUtils maps it to; the list and
                // cursor stay as they were.
                ToastUtil.show(ApiCodeUtils.getCode(mContext, bean.getCode()));
            }
        }

        @Override
        public void fail(ApiException e) {
            // from is unchanged, so the next load-more asks for the same page again.
            ToastUtil.show("资讯列表获取失败");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageText(EventJsonBean bean) {
        // Events with a null type are skipped before equals is called on the type.
        if (bean.getType() == null) return;
        if (bean.getType().equals("newscityAndcode")) {
            try {
                // The message is a JSON object whose "code" string becomes the new city code; if
                // the message is not JSON, the exception is caught and the list is left as it was.
                mCode = Integer.parseInt(new JSONObject(bean.getMessage()).optString("code"));
                from = 0;
                mNewsListAdapter.clear();
                initlist();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
