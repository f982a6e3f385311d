/*
 * Shows one news article, passed in as JSON in the "content" intent extra, inside an AgentWeb
 * WebView. For a paid article that is not yet bought, it limits scrolling to a free share of the
 * page and then shows the pay prompt. The purchase state in ispay comes from the PreferenceUtil
 * cache, or from the server when no cache exists. The pay button asks the server for an order and
 * hands it to WeiXinUtil. A "wxpay" EventBus message then reports the result back through the
 * purchase success or fail presenters. EventBus is registered in initView and unregistered in
 * onDestroy, and paycall must store mWxPayBean before that message arrives.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.NewsBeans;
import com.talbetix.xiaolingtong.tool.data.bean.NewsPay;
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.bean.WxPayBean;
import com.talbetix.xiaolingtong.tool.data.dialog.ShareDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.NewsclickPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.NewsgetpurchasedPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.NewspurchasePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.NewspurchasefailPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.NewspurchasesuccessPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.StringUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.talbetix.xiaolingtong.tool.utils.WeiXinUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailActivity extends BaseInitActivity {

    /**
     * Passed to PublicUtils in the resume and pause hooks to identify this page.
     */
    public static final String TAG = "NewsDetailActivity";
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.lin_web)
    LinearLayout linWeb;
    @BindView(R.id.fee_title)
    TextView feeTitle;
    @BindView(R.id.click_fee)
    TextView clickFee;
    @BindView(R.id.click_share)
    ImageView clickShare;

    private AgentWeb mAgentWeb;

    /**
     * Parsed in initData and read by every callback and by the scroll listener, so it must be set
     * before any of them run.
     */
    private NewsBeans mNewsbean;
    /**
     * Stays 0 until one second after a page finishes loading; while it is 0 the scroll cap in the
     * scroll listener is off.
     */
    private int mContentHeight = 0;
    /**
     * True once this article is known to be bought; it turns off the scroll cap and stops a second
     * success report in MessageText.
     */
    private boolean ispay = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Checked first because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();

        String content = getIntent().getStringExtra("content");
        System.out.println(content);
        // The extra must hold NewsBeans JSON; every later step reads fields of the parsed bean.
        mNewsbean = new Gson().fromJson(content, NewsBeans.class);
        txtTitle.setText(mNewsbean.getTitle());
        clickFee.setText("立即支付 ￥" + StringUtils.moneyyuan(mNewsbean.getFee() + ""));
        // The share icon shows only for free articles, those with fee 0.
        clickShare.setVisibility(mNewsbean.getFee() == 0 ? View.VISIBLE : View.GONE);
        initdata(PublicUtils.getNewsUrl(mNewsbean.getLink_type(), mNewsbean.getLink()));
        // With no cached purchase list, fetch it from the server and let listcall set ispay;
        // otherwise check this article's id against the cache at once.
        if (PreferenceUtil.getnewspay() == null) {
            new NewsgetpurchasedPresenter(new listcall())
                    .reqeust(UserTask.Body(UserTask.Getmap()));
        } else {
            ispay = PreferenceUtil.isnewspay(mNewsbean.getId());
        }
        // A click report is sent every time the page opens, whether or not the article is bought.
        Map<String, Object> map = UserTask.Getmap();
        map.put("id", mNewsbean.getId());
        new NewsclickPresenter(new clickcall())
                .reqeust(UserTask.Body(map));
    }

    /**
     * Ignores both the result and the failure of the click report.
     */
    class clickcall implements DataCall<Result> {
        @Override
        public void success(Result result) {

        }

        @Override
        public void fail(ApiException e) {

        }
    }

    /**
     * A non-zero code or an empty list writes no cache and leaves ispay false, so the next open
     * asks the server again.
     */
    class listcall implements DataCall<NewsPay> {
        @Override
        public void success(NewsPay pay) {
            if (pay.getCode() != 0)
                return;
            if (pay.getNews() == null || pay.getNews().size() == 0)
                return;
            // Caches the list as JSON under key "newspay" in "Xiaolingtong", then rechecks this
            // article's id.
            PreferenceUtil.putString("Xiaolingtong", "newspay", new Gson().toJson(pay.getNews()));
            ispay = PreferenceUtil.isnewspay(mNewsbean.getId());
        }

        @Override
        public void fail(ApiException e) {

        }
    }

    /**
     * The fee button starts a purchase for this article's id; the share icon opens ShareDialog
     * with the article serialized as JSON.
     */
    @OnClick({R.id.click_fee, R.id.click_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_fee:
                Map<String, Object> map = UserTask.Getmap();
                map.put("id", mNewsbean.getId());
                new NewspurchasePresenter(new paycall())
                        .reqeust(UserTask.Body(map));
                break;
            case R.id.click_share:
                ShareDialog.setSharepop(clickShare, mContext, "news", new Gson().toJson(mNewsbean), "");
                break;
        }
    }

    /**
     * Handles the order response. A non-zero code shows the message mapped by ApiCodeUtils and
     * stops; otherwise it keeps the order and starts WeChat pay.
     */
    class paycall implements DataCall<WxPayBean> {
        @Override
        public void success(WxPayBean mWxPayBean) {
            if (mWxPayBean.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, mWxPayBean.getCode()));
                return;
            }
            // Kept so that MessageText can send this order's order_id when the pay result event
            // arrives.
            NewsDetailActivity.this.mWxPayBean = mWxPayBean;
            WeiXinUtil.getWxPay(mWxPayBean);
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("请求失败");
        }
    }

    /**
     * Reports the server's answer to a pay result. Only type "success" changes state: it hides the
     * pay prompt, sets ispay and adds the article to the local purchase list. Type "fail" only
     * shows errors.
     */
    class Resultcall implements DataCall<Result> {
        private String type;

        public Resultcall(String type) {
            this.type = type;
        }

        @Override
        public void success(Result result) {
            if (result.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, result.getCode()));
                return;
            }
            if (type.equals("success")) {
                feeTitle.setVisibility(View.GONE);
                clickFee.setVisibility(View.GONE);
                ispay = true;
                PreferenceUtil.addnewspay(mNewsbean);
                ToastUtil.show("支付成功");
            }
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("请求失败");
        }
    }

    /**
     * Written by paycall and read by MessageText for order_id.
     */
    WxPayBean mWxPayBean;

    /**
     * Delivered on the main thread. A "wxpay" event with message "success" or "fail" reports that
     * outcome for the stored order. Events with a null type are ignored, and a "wxpay" event must
     * carry a non-null message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageText(EventJsonBean json) {
        if (json.getType() == null) return;
        if (json.getType().equals("wxpay") && json.getMessage().equals("success")) {
            // A success that arrives after ispay is already true is not reported again, for
            // example a repeated event after Resultcall ran.
            if (ispay)
                return;
            Map<String, Object> map = UserTask.Getmap();
            map.put("order_id", mWxPayBean.getOrder_id());
            new NewspurchasesuccessPresenter(new Resultcall("success"))
                    .reqeust(UserTask.Body(map));
        }
        // Failures are reported even when ispay is true; Resultcall("fail") makes no UI change.
        if (json.getType().equals("wxpay") && json.getMessage().equals("fail")) {
            Map<String, Object> map = UserTask.Getmap();
            map.put("order_id", mWxPayBean.getOrder_id());
            new NewspurchasefailPresenter(new Resultcall("fail"))
                    .reqeust(UserTask.Body(map));
        }
    }

    /**
     * Builds the AgentWeb inside linWeb, loads the url, then sets up the WebView's cache, scroll
     * cap and JavaScript options.
     */
    private void initdata(String url) {
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(linWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator(getResources().getColor(R.color.txtblue))// 使用默认进度条
                .setWebChromeClient(new WebChromeClient())
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // mContentHeight stays 0 for this one second, so the scroll listener does
                        // not cap scrolling yet.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mContentHeight = view.getContentHeight();
                            }
                        }, 1000);
                    }
                })
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings
                .go(url);               //WebView载入该url地址的页面并显示

        WebView webView = mAgentWeb.getWebCreator().getWebView();
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);     //缓存优先，无缓存时从网络加载。

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // View.setOnScrollChangeListener needs API 23, so below that there is no scroll cap and
        // the pay prompt never appears from scrolling.
        if (Build.VERSION.SDK_INT >= 23) {
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Caps only unpaid, priced articles once the height is known. Example: content
                    // height 2000 and free_percent 0.3 give a cap of 600. Scrolling to 650 snaps
                    // back to 600 and shows the fee title and pay button.
                    if (!ispay && mNewsbean.getFee() != 0 && mContentHeight != 0 && scrollY > mContentHeight * mNewsbean.getFree_percent()) {
                        webView.scrollTo(0, (int) (mContentHeight * mNewsbean.getFree_percent()));
                        feeTitle.setVisibility(View.VISIBLE);
                        clickFee.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from Lollipop, so older versions keep the WebView
            // default.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    /**
     * Forwards resume to the AgentWeb WebView, if one was created, and to PublicUtils under TAG.
     */
    @Override
    protected void onResumes() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        PublicUtils.setonResume(mContext, TAG);
    }

    /**
     * Forwards pause to the AgentWeb WebView, if one was created, and to PublicUtils under TAG.
     */
    @Override
    protected void onPauses() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        PublicUtils.setonPause(mContext, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the destroyed activity gets no more pay events.
        EventBus.getDefault().unregister(this);
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }
}
