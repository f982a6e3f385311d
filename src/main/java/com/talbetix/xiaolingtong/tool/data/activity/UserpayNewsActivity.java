/*
 * Lists the news items the user has paid for in a RecyclerView with pull-to-refresh. initData sets
 * up the adapter and starts the first request, and each pull clears the adapter and requests
 * again. listcall adds the returned items and caches them as JSON, and it stops the refresh
 * spinner on every outcome.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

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
import com.talbetix.xiaolingtong.tool.data.adapter.NewsPayAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.NewsPay;
import com.talbetix.xiaolingtong.tool.data.presenter.NewsgetpurchasedPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.UserTask;

public class UserpayNewsActivity extends BaseInitActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "UserpayNewsActivity";

    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;

    private NewsPayAdapter mNewsAdapter;

    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);

    }

    @Override
    protected void initData() {
        super.initData();
        txtTitle.setText("我的付费");
        refreshlayout.setOnRefreshListener(this);
        // The adapter must exist before initlist runs, because listcall writes into it as soon as
        // the response arrives.
        mNewsAdapter = new NewsPayAdapter(mContext);
        recyList.setLayoutManager(new LinearLayoutManager(mContext));
        recyList.setAdapter(mNewsAdapter);
        initlist();
    }

    @Override
    public void onRefresh() {
        // Clearing first matters because listcall appends with addAll; without it each refresh
        // would duplicate the list.
        mNewsAdapter.clear();
        initlist();
    }

    private void initlist() {
        NewsgetpurchasedPresenter newsgetpurchasedPresenter = new NewsgetpurchasedPresenter(new listcall());
        // The request body is the shared base map from UserTask with nothing added.
        newsgetpurchasedPresenter.reqeust(UserTask.Body(UserTask.Getmap()));
    }

    class listcall implements DataCall<NewsPay> {

        @Override
        public void success(NewsPay data) {
            // The spinner is stopped before the code check, so it does not keep spinning on a
            // rejected response.
            refreshlayout.setRefreshing(false);
            if (data.getCode() != 0) {
                // A non-zero code returns silently, so after a pull the list stays empty.
                return;
            }
            if (data.getNews() == null || data.getNews().size() == 0){
                mNewsAdapter.notifyDataSetChanged();
            }
            else {
                mNewsAdapter.addAll(data.getNews());
                // Only a non-empty result overwrites the "newspay" cache; an empty or failed
                // response leaves the previous cache in place.
                PreferenceUtil.putString("Xiaolingtong", "newspay", new Gson().toJson(data.getNews()));
            }

        }

        @Override
        public void fail(ApiException e) {
            refreshlayout.setRefreshing(false);
            mNewsAdapter.notifyDataSetChanged();
        }
    }
    @OnClick(R.id.click_cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userpay_news;
    }
}
