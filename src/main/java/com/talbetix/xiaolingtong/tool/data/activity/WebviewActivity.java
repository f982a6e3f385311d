/*
 * Shows a web page inside the activity, chosen by the "title" extra passed through actionStart.
 * initView maps that title to a heading and a page address, then initData builds an AgentWeb
 * inside linWeb and adjusts its WebView settings. The activity lifecycle callbacks forward to
 * AgentWeb's web lifecycle, so mAgentWeb is expected to be set by initView before onResume.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class WebviewActivity extends BaseInitActivity {
    public static final String TAG = "WebviewActivity";

    private AgentWeb mAgentWeb;
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.lin_web)
    LinearLayout linWeb;

    /**
     * Read from the "content" extra in initView and held for the activity's lifetime.
     */
    private String mContent;
    /**
     * Default coordinates, replaced in initView only when a stored "lat" value is present.
     */
    private String mLat = "29.291965";
    private String mLon = "108.170255";

    /**
     * The extra keys "title" and "content" must match the keys initView reads back.
     */
    public static void actionStart(Context context, String title, String content) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        mContent = getIntent().getStringExtra("content");
        // The title is null-checked before each equals, so a missing extra simply matches none of
        // the four branches and leaves the heading and page unset.
        if (title != null && title.equals("天气")) {
            txtTitle.setText("晓灵通天气");
            // Use the stored location when available, otherwise keep the default coordinates
            if (!TextUtils.isEmpty(UserTask.getInstance().getCity("lat"))) {
                mLat = UserTask.getInstance().getCity("lat");
                mLon = UserTask.getInstance().getCity("lon");
            }
            // The coordinates are concatenated into the query string as they are, with no
            // encoding.
            initData("http://m.weather.com.cn/d/town/index?lat=" + mLat + "&lon=" + mLon);
        } else if (title != null && title.equals("user")) {
            txtTitle.setText("用户协议");
            initData("https://vendor.example/user_agreement.html");
        } else if (title != null && title.equals("private")) {
            txtTitle.setText("隐私协议");
            initData("https://vendor.example/privacy_cn.html");
        } else if (title!=null&&title.equals("enterprice")){
            txtTitle.setText("商户协议");
            initData("https://vendor.example/privacy_cn.html");
        }

    }

    /**
     * Builds the AgentWeb with linWeb as a parent it fills, a progress indicator in the txtblue
     * colour, and default Chrome and WebView clients, then starts loading url at once; the
     * settings below are applied after go(url) has been called.
     */
    private void initData(String url) {
        System.out.println("url:" + url);
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(linWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.txtblue))
                .setWebChromeClient(new WebChromeClient())
                .setWebViewClient(new WebViewClient())
                .createAgentWeb()
                .ready()
                .go(url);

        // The underlying WebView is reached through AgentWeb's creator so its settings can be
        // changed directly.
        WebView mWebView = mAgentWeb.getWebCreator().getWebView();
        // Turns off the over-scroll effect at the page edges.
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        //设置APP接受Https和Http混合模式，部分Https页面的混合请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding resume, pause and destroy lets the WebView follow the activity's lifecycle;
        // each call dereferences mAgentWeb.
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    /**
     * onResumes and onPauses report this page by TAG through PublicUtils, as the other activities
     * here do.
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
     * Only click_cancel is bound to this handler, so the id check matches for every bound click.
     */
    @OnClick(R.id.click_cancel)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.click_cancel) {
            finish();
        }
    }
}
