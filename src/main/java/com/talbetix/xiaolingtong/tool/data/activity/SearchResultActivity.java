/*
 * Shows one kind of search result (demand, employee, cards or news, chosen by the "title" intent
 * extra) in a single list, and reruns the search from the editor's search key, pull-to-refresh and
 * load-more. initData picks the adapter for that kind and calls initlist, which builds the request
 * map for the same kind and hands it to a presenter with a callback. The callbacks append results
 * to the adapter and set the footer text, which onLoadMore reads back to decide whether to ask for
 * another page. The page field is shared by all of these: reset to zero for a new search, raised
 * for load-more, and lowered again by a failed paging callback.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.adapter.DemandListAdapter;
import com.talbetix.xiaolingtong.tool.data.adapter.EmployeeseachAdapter;
import com.talbetix.xiaolingtong.tool.data.adapter.NewsListAdapter;
import com.talbetix.xiaolingtong.tool.data.adapter.SeachUserAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.talbetix.xiaolingtong.tool.data.bean.NewsListBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserSeachBean;
import com.talbetix.xiaolingtong.tool.data.presenter.CardseachPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandseachPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.EnterpriceemployeeseachPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.NewssearchPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Map;

public class SearchResultActivity extends BaseInitActivity implements OnRefreshLoadMoreListener {

    /**
     * Tag passed to PublicUtils on resume and pause.
     */
    public static final String TAG = "SearchResultActivity";
    @BindView(R.id.content_seach)
    AutoCompleteTextView contentSeach;
    @BindView(R.id.click_cancel)
    TextView clickCancel;
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.txt_nodata)
    TextView txtNodata;
    @BindView(R.id.footer_hint_text)
    TextView footerHintText;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private DemandListAdapter mDemandListAdapter;
    private EmployeeseachAdapter mEmployeeseachAdapter;
    private SeachUserAdapter mSeachUserAdapter;
    private NewsListAdapter mNewsListAdapter;
    /**
     * Result kind from the "title" extra; every branch compares it with "demand", "employee",
     * "cards" or "news", so any other value leaves the list without an adapter and sends no
     * request.
     */
    private String mType;
    /**
     * Current query: seeded from the "content" extra, then replaced by the edit box text when the
     * search key is pressed with non-empty text.
     */
    private String mContent;
    /**
     * City code sent with demand and employee searches.
     */
    private int mCode;
    /**
     * Zero-based page index sent with demand, employee and cards requests; news requests carry no
     * page.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initData() {
        super.initData();
        mType = getIntent().getStringExtra("title");
        mContent = getIntent().getStringExtra("content");
        // News results come back as one unpaged response, so both pull gestures are switched off
        // for that kind.
        refreshlayout.setEnableRefresh(!mType.equals("news"));
        refreshlayout.setEnableLoadMore(!mType.equals("news"));
        refreshlayout.setOnRefreshLoadMoreListener(this);
        // A non-empty stored city code wins and is parsed as an integer; otherwise the code is
        // looked up from mCity through PublicUtils. A stored value that isn't numeric makes
        // Integer.valueOf throw.
        mCode = !TextUtils.isEmpty(UserTask.getInstance().getCity("code"))?
                Integer.valueOf(UserTask.getInstance().getCity("code")):PublicUtils.getCityCode(mContext, mCity);
        // All four adapters are built whatever the kind, because refresh and a new search clear
        // every one of them without checking mType.
        mDemandListAdapter = new DemandListAdapter(mContext);
        mEmployeeseachAdapter = new EmployeeseachAdapter(mContext, "list");
        mSeachUserAdapter = new SeachUserAdapter(mContext, "list");
        mNewsListAdapter = new NewsListAdapter(mContext);
        // Prefills the box so the user can see and edit the query that produced these results.
        contentSeach.setText(mContent);
        if (mType.equals("demand")){
            recyList.setLayoutManager(new LinearLayoutManager(mContext));
            recyList.setAdapter(mDemandListAdapter);
        }
        if (mType.equals("employee")){
            recyList.setLayoutManager(new LinearLayoutManager(mContext));
            recyList.setAdapter(mEmployeeseachAdapter);
        }
        if (mType.equals("cards")){
            recyList.setLayoutManager(new LinearLayoutManager(mContext));
            recyList.setAdapter(mSeachUserAdapter);
        }
        if (mType.equals("news")){
            recyList.setLayoutManager(new LinearLayoutManager(mContext));
            recyList.setAdapter(mNewsListAdapter);
        }
        // The listener goes on before the first load; initlist then sends the first request with
        // page 0.
        initseach();
        initlist();
    }
    private void initseach() {
        contentSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false and keep
                // their default handling. An empty box still consumes the key but sends nothing
                // and leaves the old results in place.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    mContent = contentSeach.getText().toString();
                    if (!TextUtils.isEmpty(mContent)){
                        // Starts a new result set: page goes back to 0 and all adapters are
                        // emptied so the new rows don't append to the old ones.
                        page = 0 ;
                        mDemandListAdapter.clear();
                        mEmployeeseachAdapter.clear();
                        mNewsListAdapter.clear();
                        mSeachUserAdapter.clear();
                        initlist();
                    }
                    return true;
                }
                return false;
            }
        });
    }
    private void initlist(){
        // Base request map from UserTask; each kind adds its own fields before UserTask.Body wraps
        // it.
        Map<String, Object> map = UserTask.Getmap();
        if (mType.equals("demand")){
            map.put("city",mCode);
            map.put("latitude",mLatitude);
            map.put("longitude",mLongitude);
            map.put("q",mContent);
            // Demand search always asks for order 0.
            map.put("order",0);
            map.put("page",page);
            new DemandseachPresenter(new demandcall()).reqeust(UserTask.Body(map));
        }
        if (mType.equals("employee")){
            map.put("city",mCode);
            map.put("latitude",mLatitude);
            map.put("longitude",mLongitude);
            map.put("q",mContent);
            map.put("page",page);
            new EnterpriceemployeeseachPresenter(new SeachCall("employee")).reqeust(UserTask.Body(map));
        }
        if (mType.equals("cards")){
            map.put("q",mContent);
            map.put("page",page);
            new CardseachPresenter(new SeachCall("cards")).reqeust(UserTask.Body(map));
        }
        if (mType.equals("news")){
            // News search sends city 0 and type 0 rather than mCode.
            map.put("city",0);
            map.put("type",0);
            map.put("q",mContent);
            new NewssearchPresenter(new newscall()).reqeust(UserTask.Body(map));
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The footer text is the only end-of-list flag: a callback sets this text when a page
        // comes back empty, and from then on load-more stops asking. Refresh and new searches
        // don't reset the text themselves; only the next non-empty page does.
        if (footerHintText.getText().toString().equals("没有更多数据啦")) {
            refreshLayout.finishLoadMore();
        } else {
            // Example: after pages 0 and 1 have loaded, this asks for page 2; if that request
            // fails, the callback sets page back to 1.
            page++;
            initlist();
            // Called straight after initlist returns, not from a result callback.
            refreshLayout.finishLoadMore();
        }
    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same reset as a new search from the editor, but keeps the current mContent.
        page = 0 ;
        mDemandListAdapter.clear();
        mEmployeeseachAdapter.clear();
        mNewsListAdapter.clear();
        mSeachUserAdapter.clear();
        initlist();
        refreshLayout.finishRefresh();
    }

    class demandcall implements DataCall<DemandBean> {

        @Override
        public void success(DemandBean bean) {
            // A non-zero code is an API error: its message is shown and the list and footer stay
            // as they were.
            if (bean.getCode()!=0){
                ToastUtil.show(ApiCodeUtils.getCode(mContext,bean.getCode()));
                return;
            }
            // The "no data" view shows only for an empty first page; an empty later page keeps the
            // list visible and just marks the end in the footer.
            txtNodata.setVisibility(page == 0 && bean.getItems().size() == 0 ? View.VISIBLE : View.GONE);
            recyList.setVisibility(page == 0 && bean.getItems().size() == 0 ? View.GONE : View.VISIBLE);
            if (bean.getItems().size() != 0) {
                mDemandListAdapter.addAll(bean.getItems());
                footerHintText.setText("正在加载更多数据");
            } else {
                footerHintText.setText("没有更多数据啦");
            }
        }

        @Override
        public void fail(ApiException e) {
            // A failed load-more gives its page back, so the next one asks for it again.
            if (page > 0) {
                page--;
            }
            ToastUtil.show("比价列表获取失败");
        }
    }

    /**
     * Callback shared by employee and cards searches, which both return UserSeachBean; type
     * selects which list in the bean and which adapter to fill.
     */
    class SeachCall implements DataCall<UserSeachBean> {
        String type;
        public SeachCall(String type){
            this.type = type;
        }

        @Override
        public void success(UserSeachBean bean) {
            // Non-zero codes are dropped silently here, unlike in the demand and news callbacks,
            // which show a toast.
            if (bean.getCode()!=0){
                return;
            }
            switch (type){
                case "employee":
                    txtNodata.setVisibility(bean.getEmployees().size() == 0 && page == 0 ? View.VISIBLE : View.GONE);
                    recyList.setVisibility(page == 0 && bean.getEmployees().size() == 0 ? View.GONE : View.VISIBLE);
                    if (bean.getEmployees().size() != 0) {
                        footerHintText.setText("正在加载更多数据");
                        // The keyword is read from the edit box when the response arrives,
                        // trimmed, and set on the adapter before the new rows are added.
                        mEmployeeseachAdapter.setKeyword(contentSeach.getText().toString().trim());
                        mEmployeeseachAdapter.addAll(bean.getEmployees());
                    } else {
                        footerHintText.setText("没有更多数据啦");
                    }
                    break;
                case "cards":
                    txtNodata.setVisibility(bean.getCards().size() == 0 && page == 0 ? View.VISIBLE : View.GONE);
                    recyList.setVisibility(page == 0 && bean.getCards().size() == 0 ? View.GONE : View.VISIBLE);
                    if (bean.getCards().size() != 0) {
                        footerHintText.setText("正在加载更多数据");
                        mSeachUserAdapter.setKeyword(contentSeach.getText().toString().trim());
                        mSeachUserAdapter.addAll(bean.getCards());
                    } else {
                        footerHintText.setText("没有更多数据啦");
                    }
                    break;
            }
        }

        @Override
        public void fail(ApiException e) {
            // Same page rollback as in the demand callback, so a failed load-more retries that
            // page next time.
            if (page > 0) {
                page--;
            }
            ToastUtil.show("加载失败");
        }
    }

    class newscall implements DataCall<NewsListBean> {

        @Override
        public void success(NewsListBean bean) {
            if (bean.getCode()!=0){
                ToastUtil.show(ApiCodeUtils.getCode(mContext,bean.getCode()));
                return;
            }
            // News has no paging, so a null or empty list always shows the "no data" view,
            // whatever page holds.
            recyList.setVisibility(bean.getNews() != null && bean.getNews().size() > 0? View.VISIBLE:View.GONE);
            txtNodata.setVisibility(bean.getNews() != null && bean.getNews().size() > 0? View.GONE:View.VISIBLE);
            if (bean.getNews() != null && bean.getNews().size() > 0) {
                mNewsListAdapter.addAll(bean.getNews());
                footerHintText.setText("正在加载更多数据");
            } else {
                footerHintText.setText("没有更多数据啦");
                // Also replaces the "no data" text with a news-specific message.
                txtNodata.setText("没有搜索到相关资讯信息");
            }
        }

        @Override
        public void fail(ApiException e) {
            // No page rollback here, since news requests don't send page.
            ToastUtil.show("资讯列表获取失败");
        }
    }

    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }

    @OnClick({R.id.click_cancel})
    public void onViewClicked() {
        finish();
    }
}
