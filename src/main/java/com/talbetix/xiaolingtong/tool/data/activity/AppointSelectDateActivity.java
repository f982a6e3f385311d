/*
 * Lets the user pick any subset of seven day entries from a list and sends the choice back as
 * JSON. initView reads previously chosen days from the "title" intent extra. initData then marks
 * the matching entries, sets the toggle-all label and fills DateListAdapter. A row tap flips one
 * entry and calls isselect to refresh the label, while the top-right button sets every entry at
 * once. The confirm button posts the selected labels through the default EventBus under the key
 * "appointdate" and leaves the screen.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.bean.AppointDateBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppointSelectDateActivity extends BaseInitActivity {

    public static final String TAG = "AppointSelectDateActivity";

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.click_sure)
    TextView clickSure;

    /**
     * Day beans in display order. The adapter copies these references into its own list, so a row
     * tap changes the same bean objects held here.
     */
    List<AppointDateBean> list = new ArrayList<>();
    private DateListAdapter mDateListAdapter;

    /**
     * True only when every entry is selected. It picks the toggle-all label and the value the
     * top-right button applies on its next press.
     */
    private boolean isallselect = false;
    private String mDate;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Must run before initData, which parses this string to preselect days. A missing extra
        // leaves it null, so nothing is preselected.
        mDate = getIntent().getStringExtra("title");
    }

    @Override
    protected void initData() {
        super.initData();

        tvRight.setText("全选");
        txtTitle.setText("选择日期");

        list.clear();
        list.add(new AppointDateBean("周日", false));
        list.add(new AppointDateBean("周一", false));
        list.add(new AppointDateBean("周二", false));
        list.add(new AppointDateBean("周三", false));
        list.add(new AppointDateBean("周四", false));
        list.add(new AppointDateBean("周五", false));
        list.add(new AppointDateBean("周六", false));

        // Matching uses exact string equality against the day labels. Strings that match no label
        // are ignored, and a repeated string just reselects the same entry.
        if (!TextUtils.isEmpty(mDate)) {
            List<String> listnull = PublicUtils.getListnull(mDate);
            for (int i = 0; i < listnull.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (listnull.get(i).equals(list.get(j).getDate())) {
                        list.get(j).setSelect(true);
                    }
                }
            }

            // Stops at the first unselected entry, so the flag ends true only if all seven are
            // selected. For example, with two days preselected and the first entry unselected, it
            // breaks at i = 0 with false.
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isSelect()) {
                    isallselect = false;
                    tvRight.setText("全选");
                    break;
                } else {
                    isallselect = true;
                    tvRight.setText("全不选");
                }
            }

        }

        mDateListAdapter = new DateListAdapter(mContext);
        recyList.setLayoutManager(new LinearLayoutManager(mContext));
        recyList.setAdapter(mDateListAdapter);
        mDateListAdapter.addAll(list);

    }

    @OnClick({R.id.click_cancel, R.id.tv_right, R.id.click_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                onBackPressed();
                break;

            case R.id.click_sure:
                List<AppointDateBean> data = mDateListAdapter.getData();
                // This local list shadows the field, which is why the tv_right branch writes
                // this.list.
                List<String> list = new ArrayList<>();
                list.clear();
                // Labels are gathered in list order, so choosing two days yields a two-element
                // JSON array. With no selection an empty array is posted.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelect()) {
                        list.add(data.get(i).getDate());
                    }
                }

                // Receivers tell this event apart by its "appointdate" key, and its payload is the
                // JSON array string of selected labels.
                EventBus.getDefault().post(new EventJsonBean("appointdate", new Gson().toJson(list)));

                onBackPressed();
                break;

            case R.id.tv_right:
                // Flipping first means a press after all entries are selected clears them all, and
                // any other state selects all.
                isallselect = !isallselect;
                tvRight.setText(isallselect ? "全不选" : "全选");
                for (int i = 0; i < this.list.size(); i++) {
                    this.list.get(i).setSelect(isallselect);
                }
                // The adapter's list is cleared and refilled from the same bean objects, so every
                // row is rebound with the new flag.
                mDateListAdapter.clear();
                mDateListAdapter.addAll(this.list);
                break;
        }
    }

    /**
     * Recomputes the flag after each row tap, the same way initData does. On an empty list the
     * loop never runs and the previous flag is kept.
     */
    public void isselect(List<AppointDateBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isSelect()) {
                isallselect = false;
                break;
            } else {
                isallselect = true;
            }
        }
        tvRight.setText(isallselect ? "全不选" : "全选");
    }

    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_select_date;
    }


    /**
     * Keeps its own ArrayList holding the activity's beans. addAll ignores null, and both addAll
     * and clear redraw every row.
     */
    public class DateListAdapter extends RecyclerView.Adapter<DateListAdapter.ViewHolder> {

        private final Activity mActivity;
        private final List<AppointDateBean> mList;

        public DateListAdapter(Activity activity) {
            mActivity = activity;
            mList = new ArrayList<>();
        }

        public void addAll(List<AppointDateBean> list) {
            if (list != null) {
                mList.addAll(list);
                notifyDataSetChanged();
            }
        }

        public void clear() {
            mList.clear();
            notifyDataSetChanged();
        }

        public List<AppointDateBean> getData() {
            notifyDataSetChanged();
            return mList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.appoint_date_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.mTxt_name.setText(mList.get(position).getDate());
            // A selected row shows an icon on the end side of its text. Passing null removes that
            // icon when a row is rebound unselected.
            Drawable drawable = mList.get(position).isSelect() ? PublicUtils.getTextImage(mContext, R.mipmap.icon_gray_select) : null;
            holder.mTxt_name.setCompoundDrawables(null, null, drawable, null);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the shared bean and redraws only this row, then lets the activity
                    // refresh the toggle-all label from the full list.
                    mList.get(position).setSelect(!mList.get(position).isSelect());
                    notifyItemChanged(position);
                    isselect(mList);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView mTxt_name;

            public ViewHolder(View itemView) {
                super(itemView);
                mTxt_name = itemView.findViewById(R.id.txt_name);
            }

        }

    }
}
