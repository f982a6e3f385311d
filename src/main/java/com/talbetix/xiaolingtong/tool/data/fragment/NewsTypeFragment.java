/*
 * Top of the news section: a location label, search, retry and location buttons, a horizontal row
 * of type tabs, and a ViewPager with one page per type. initData shows the stored city and
 * requests the type list; typecall either builds the tabs and pages through inittype or shows the
 * retry button, which runs initData again. inittype prepends a "推荐" type and gives the same list
 * to both the tab adapter and the pager adapter, so tab i and page i match. mPage ties them
 * together: selecting a page updates it and redraws the tabs, and tapping a tab moves the pager.
 * City-change events from EventBus update the location label.
 */
package com.talbetix.xiaolingtong.tool.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.activity.CityActivity;
import com.talbetix.xiaolingtong.tool.data.activity.HomeSeachActivity;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.NewsListBean;
import com.talbetix.xiaolingtong.tool.data.presenter.NewstypesPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitFragment;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.talbetix.xiaolingtong.tool.view.AllViewpagerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯部分
 */
public class NewsTypeFragment extends BaseInitFragment {


    @BindView(R.id.click_seach)
    TextView clickSeach;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.click_load)
    TextView clickLoad;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.news_type)
    RecyclerView newsType;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // With no stored city, the label shows "全国".
        txtLocation.setText(TextUtils.isEmpty(UserTask.getInstance().getCity("newscity")) ? "全国" : UserTask.getInstance().getCity("newscity"));
        // The type request sends only the base map, with no extra parameters.
        new NewstypesPresenter(new typecall()).reqeust(UserTask.Body(UserTask.Getmap()));
    }

    @OnClick({R.id.click_seach, R.id.click_load, R.id.txt_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_seach://搜索
                ActivityUtils.skipActivity(mContext, HomeSeachActivity.class, 0, "news");
                break;
            case R.id.click_load:
                // Retry reruns all of initData: the label is read again and the types are
                // requested again.
                initData();
                break;
            case R.id.txt_location:
                ActivityUtils.skipActivity(mContext, CityActivity.class, 0, "news");
                break;
        }
    }

    /**
     * Index of the highlighted tab; inittype resets it to 0 because a new pager starts at page 0.
     */
    private int mPage;

    private void inittype(List<NewsListBean.NewsTypesBean> beans) {
        // Inserting at index 0 shifts the server's types by one; for example, [A, B] becomes [推荐,
        // A, B], giving three tabs and three pages. This changes the list held by the reply bean.
        beans.add(0, new NewsListBean.NewsTypesBean("推荐", 0));
        NewsTypeAdapter adapter1 = new NewsTypeAdapter(beans);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newsType.setLayoutManager(manager);
        newsType.setAdapter(adapter1);

        // Built from the same list as the tabs, so page positions match tab positions.
        AllViewpagerAdapter adapter = new AllViewpagerAdapter(beans, getChildFragmentManager());
        vp.setAdapter(adapter);
        mPage = 0;
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {//和下面改变类型接口
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager records the new page and redraws every tab so that the
                // highlight follows.
                mPage = position;
                adapter1.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    class typecall implements DataCall<NewsListBean> {

        @Override
        public void success(NewsListBean bean) {
            if (bean.getCode() == 0) {
                // The pager is shown only after a reply with code 0; any other code, or a failure,
                // shows the retry button instead.
                clickLoad.setVisibility(View.GONE);
                vp.setVisibility(View.VISIBLE);
                inittype(bean.getNews_types());
            } else {
                clickLoad.setVisibility(View.VISIBLE);
                vp.setVisibility(View.GONE);
            }
        }

        @Override
        public void fail(ApiException e) {
            clickLoad.setVisibility(View.VISIBLE);
            vp.setVisibility(View.GONE);
            ToastUtil.show("获取资讯类型失败！");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageText(EventJsonBean bean) {
        if (bean.getType() == null) return;
        if (bean.getType().equals("newscityAndcode")) {
            try {
                JSONObject object = new JSONObject(bean.getMessage());
                // getString throws if "city" is missing; the catch then leaves the label as it
                // was.
                txtLocation.setText(object.getString("city"));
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

    /**
     * An inner class that reads the fragment's mContext, vp and mPage directly.
     */
    class NewsTypeAdapter extends RecyclerView.Adapter<NewsTypeAdapter.ViewHolder> {
        private List<NewsListBean.NewsTypesBean> mList;

        public NewsTypeAdapter(List<NewsListBean.NewsTypesBean> list) {
            mList = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.news_type_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.txtTitle.setText(mList.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moving the pager triggers onPageSelected when the page changes, and that
                    // updates mPage; the redraw then repaints the highlight.
                    vp.setCurrentItem(position);
                    notifyDataSetChanged();
                }
            });
            // Only the tab at mPage is white; all the others use txtc8.
            if (position == mPage) {
                holder.txtTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.txtTitle.setTextColor(mContext.getResources().getColor(R.color.txtc8));
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView txtTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                txtTitle = itemView.findViewById(R.id.txt_title);
            }
        }
    }
}
