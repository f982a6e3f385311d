/*
 * Contact picker that loads the contact list through ContactListViewModel and shows it with
 * checkboxes in ContactslistAdapter. Each tap on a row reaches onSelected, which keeps the commit
 * button's count in step with the adapter's selection. Commit posts the selected usernames on
 * EventBus as an EventListBean tagged "qx" and closes the screen; cancel just goes back. The
 * @BindView fields and both click handlers are wired by ContactListActivity_ViewBinding.
 */
package com.talbetix.xiaolingtong.tool.section.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.common.interfaceOrImplement.OnResourceParseCallback;
import com.talbetix.xiaolingtong.tool.data.bean.EventListBean;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.section.contact.adapter.ContactslistAdapter;
import com.talbetix.xiaolingtong.tool.section.contact.viewmodels.ContactListViewModel;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactListActivity extends BaseInitActivity implements ContactslistAdapter.OnSelectListener {
    public static final String TAG = "ContactListActivity";
    @BindView(R.id.click_cancel)
    TextView clickCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.click_commit)
    TextView clickCommit;
    @BindView(R.id.rv_contact_list)
    RecyclerView rvContactList;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.side_bar_pick_user)
    EaseSidebar sideBarPickUser;
    @BindView(R.id.floating_header)
    TextView floatingHeader;
    private ContactListViewModel mViewModel;
    private String mType;

    /**
     * The type string is stored under "type" and read into mType by initView.
     */
    public static void actionStart(Context context, String type) {
        Intent it = new Intent(context, ContactListActivity.class);
        it.putExtra("type",type);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mType = getIntent().getStringExtra("type");

        rvContactList.setLayoutManager(new LinearLayoutManager(mContext));
        // mAdapter must exist before initListener registers this activity as its selection
        // listener and before the observer in initData pushes data into it.
        mAdapter = new ContactslistAdapter();
        rvContactList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel = new ViewModelProvider(this).get(ContactListViewModel.class);
        // On success the full list replaces the adapter's data and is also kept in contacts;
        // loading and error handling go through the base parseResource.
        mViewModel.getContactListObservable().observe(this, resource -> parseResource(resource, new OnResourceParseCallback<List<EaseUser>>() {
            @Override public void onSuccess(List<EaseUser> data) {
                contacts = data;
                mAdapter.setData(data);
            }

            @Override public void hideLoading() {
                super.hideLoading();
            }
        }));
        // Triggers the load; the result arrives through the observer registered just above.
        mViewModel.getContactList();
    }

    List<EaseUser> contacts;

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnSelectListener(this);
    }

    @Override
    public void onSelected(View v, List<String> mlist) {
        // The label is the finish string followed by the count, e.g. three picked users give the
        // finish text plus "(3)".
        clickCommit.setText(getString(R.string.finish) + "(" + mlist.size() + ")");
    }

    @OnClick({R.id.click_cancel, R.id.click_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                onBackPressed();
                break;
            case R.id.click_commit:
                // getSelectedMembers returns the adapter's own list, so the event carries that
                // same list object rather than a copy.
                List<String> mlist = mAdapter.getSelectedMembers();
                EventBus.getDefault().post(new EventListBean("qx", mlist));
                finish();
                break;
        }
    }
    /**
     * Created in initView and used by initListener and the click handler.
     */
    ContactslistAdapter mAdapter;

    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext,TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext,TAG);
    }
}
