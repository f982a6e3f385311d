/*
 * Loads the user's notifications from the server into a RecyclerView, or shows a no-data text when
 * there are none. The "清空" header button asks the server to delete them all and then shows the
 * empty state. Both requests share listcall, which acts on a type string.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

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
import com.talbetix.xiaolingtong.tool.data.adapter.NotificationListAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.NotificationsBean;
import com.talbetix.xiaolingtong.tool.data.presenter.NotificationdeleteallPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.NotificationgetAllPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;

import java.util.Collections;

public class NotificationActivity extends BaseInitActivity {

    /**
     * Passed to PublicUtils in the resume and pause hooks to identify this page.
     */
    public static final String TAG = "NotificationActivity";
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.txt_nodata)
    TextView txtNodata;

    @Override
    protected void initData() {
        super.initData();
        txtTitle.setText("通知消息");
        tvRight.setText("清空");
        // The list loads once when the activity is set up; there is no reload on resume.
        new NotificationgetAllPresenter(new listcall("list"))
                .reqeust(UserTask.Body(UserTask.Getmap()));
    }

    /**
     * Type "list" fills the list; any other type, here "clear", only switches to the empty state.
     * A non-zero code changes nothing.
     */
    class listcall implements DataCall<NotificationsBean> {
        String type;

        public listcall(String type) {
            this.type = type;
        }

        @Override
        public void success(NotificationsBean bean) {
            if (bean.getCode() != 0) return;
            if (type.equals("list")) {
                // With 0 notifications, the clear button and the list are hidden and the no-data
                // text is shown. The method then returns before any adapter is made.
                tvRight.setVisibility(bean.getNotifications().size() == 0 ? View.GONE : View.VISIBLE);
                recyList.setVisibility(bean.getNotifications().size() == 0 ? View.GONE : View.VISIBLE);
                txtNodata.setVisibility(bean.getNotifications().size() == 0 ? View.VISIBLE : View.GONE);
                if (bean.getNotifications().size() == 0)
                    return;
                // Reverses the server's list in place, so PreferenceUtil.setNoredMsgid and the
                // adapter both get the reversed order.
                Collections.reverse(bean.getNotifications());
                PreferenceUtil.setNoredMsgid(bean);
                NotificationListAdapter adapter = new NotificationListAdapter(mContext, bean.getNotifications());
                recyList.setLayoutManager(new LinearLayoutManager(mContext));
                recyList.setAdapter(adapter);
            } else {
                // After a successful clear the notifications are not read; only visibility
                // changes.
                recyList.setVisibility(View.GONE);
                txtNodata.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void fail(ApiException e) {
            // The same failure toast appears for both loading and clearing.
            ToastUtil.show("通知消息获取失败");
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

    /**
     * The close icon finishes the activity; the right header text clears all notifications.
     */
    @OnClick({R.id.click_cancel, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                finish();
                break;
            case R.id.tv_right:
                new NotificationdeleteallPresenter(new listcall("clear"))
                        .reqeust(UserTask.Body(UserTask.Getmap()));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

}
