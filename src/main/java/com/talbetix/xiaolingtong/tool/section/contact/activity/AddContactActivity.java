/*
 * Search screen for finding users to add as contacts, built on SearchActivity's title bar, query
 * box and adapter. The launch type read in initIntent picks the hint that initView shows and
 * decides whether a search request goes out. searchMessages clears earlier results and calls
 * initSeach, which posts the query through ChatSeachUserPresenter. The SeachCall callback then
 * appends the returned users to the AddContactAdapter. Resume and pause are reported under TAG
 * through PublicUtils.
 */
package com.talbetix.xiaolingtong.tool.section.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.common.enums.SearchType;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.bean.UserSeachBean;
import com.talbetix.xiaolingtong.tool.data.presenter.ChatSeachUserPresenter;
import com.talbetix.xiaolingtong.tool.section.contact.adapter.AddContactAdapter;
import com.talbetix.xiaolingtong.tool.section.search.SearchActivity;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.Map;

/**
 * Contact search interface
 */
public class AddContactActivity extends SearchActivity implements EaseTitleBar.OnBackPressListener {
    public static final String TAG = "AddContactActivity";
    private SearchType mType;

    /**
     * Starts this screen with the search type stored under the "type" extra, which initIntent
     * reads back; the enum travels as a Serializable.
     */
    public static void startAction(Context context, SearchType searchType) {
        Intent intent = new Intent(context, AddContactActivity.class);
        intent.putExtra("type", searchType);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        // If the extra is absent, mType stays null, so no hint is set and initSeach sends no
        // request.
        mType = (SearchType) getIntent().getSerializableExtra("type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBar.setTitle(getString(R.string.em_search_add_contact));
        // CHAT and GROUP_CHAT each get their own hint; any other type keeps the hint set by the
        // base class.
        if (mType == SearchType.CHAT) {
            query.setHint(getString(R.string.em_search_add_contact_hint));
        }
        if (mType == SearchType.GROUP_CHAT) {
            query.setHint(getString(R.string.em_chat_group_detail_name_hint));
        }
        // Automatically pop up the soft keyboard
        query.requestFocus();
        // Together with requestFocus on the query box, this asks the window to show the soft
        // keyboard as soon as the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The title bar's back arrow goes through onBackPressed, so it behaves the same as the
        // system back key.
        titleBar.setOnBackPressListener(new EaseTitleBar.OnBackPressListener() {
            @Override
            public void onBackPress(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected EaseBaseRecyclerViewAdapter getAdapter() {
        return new AddContactAdapter();
    }

    @Override
    public void searchMessages(String content) {
        // Null or empty input returns at once and leaves the previous results on screen. For CHAT
        // and GROUP_CHAT the old rows are cleared first, because SeachCall appends with addData;
        // without the clear, each new query would stack onto the last one's hits.
        if(!TextUtils.isEmpty(content)) {
            if (mType == SearchType.CHAT) {
                if (adapter.getData() != null && !adapter.getData().isEmpty()){
                    adapter.clearData();
                }
            } else if (mType == SearchType.GROUP_CHAT) {
                if (adapter.getData() != null && !adapter.getData().isEmpty()){
                    adapter.clearData();
                }
            }
            initSeach(content);
        }
    }

    /**
     * Search for friends
     */
    private void initSeach(String content) {
        // The body starts from UserTask's shared map and adds the query as "q" and page 0, so only
        // the first page of matches is requested. Only the CHAT type sends it.
        Map<String, Object> map = UserTask.Getmap();
        map.put("q",content);
        map.put("page",0);
        if (mType == SearchType.CHAT) {
            new ChatSeachUserPresenter(new SeachCall()).reqeust(UserTask.Body(map));
        }
    }

    /**
     * Presenter callback. Results reach the list only when the response code is 0, the user list
     * is non-empty and the type is CHAT.
     */
    class SeachCall implements DataCall<UserSeachBean> {
        @Override
        public void success(UserSeachBean data) {
            // A non-zero code returns silently with no toast, leaving the list as searchMessages
            // left it.
            if (data.getCode() != 0) {
                return;
            }
            if (data.getUsers().size() == 0) {
                return;
            }
            if (mType == SearchType.CHAT) {
                // Appends to the rows that searchMessages just emptied, so the list shows only
                // this query's users.
                adapter.addData(data.getUsers());
            }
        }

        @Override
        public void fail(ApiException e) {
            // Any request failure shows a short toast; the list stays empty after the earlier
            // clear.
            ToastUtil.show("搜索失败");
        }
    }

    @Override
    public void onBackPress(View view) {
        onBackPressed();
    }

    @Override
    protected void onResumes() {
        // This and onPauses report the screen under TAG on every resume and pause.
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }

    @Override
    protected void onChildItemClick(View view, int position) {

    }
}
