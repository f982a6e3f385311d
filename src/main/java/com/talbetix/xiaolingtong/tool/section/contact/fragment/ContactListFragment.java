/*
 * Contact list page. In initData it wires the cancel and add buttons, sets up the list adapter,
 * and subscribes to the view model's contact resource. Every onResume asks the view model to
 * reload, and each successful result replaces the adapter's data. Tapping a row opens a single
 * chat, titled with the nickname, or the username when the nickname is empty.
 */
package com.talbetix.xiaolingtong.tool.section.contact.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.common.enums.SearchType;
import com.talbetix.xiaolingtong.tool.common.interfaceOrImplement.OnResourceParseCallback;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitFragment;
import com.talbetix.xiaolingtong.tool.section.chat.activity.ChatActivity;
import com.talbetix.xiaolingtong.tool.section.contact.activity.AddContactActivity;
import com.talbetix.xiaolingtong.tool.section.contact.viewmodels.ContactListViewModel;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

/**
 * The user's contacts; a tap opens the chat with one, "添加" finds new ones.
 */
public class ContactListFragment extends BaseInitFragment {
    private ContactListViewModel mViewModel;
    /**
     * Created with the fragment, but getViewHolder uses mContext only when rows are built, which
     * happens after onAttach.
     */
    private final EaseBaseRecyclerViewAdapter<EaseUser> mAdapter = new EaseBaseRecyclerViewAdapter<EaseUser>() {
        @Override
        public ViewHolder<EaseUser> getViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder<EaseUser>(LayoutInflater.from(mContext).inflate(R.layout.item_contact, parent, false)) {
                @Override
                public void initView(View itemView) {
                }

                @Override
                public void setData(EaseUser user, int position) {
                    ((TextView) itemView).setText(name(user));
                }
            };
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // Not null here, because BaseInitFragment calls initData from onViewCreated.
        View root = getView();
        root.findViewById(R.id.click_cancel).setOnClickListener(v -> onBackPress());
        root.findViewById(R.id.click_add).setOnClickListener(v -> AddContactActivity.startAction(mContext, SearchType.CHAT));
        RecyclerView list = root.findViewById(R.id.rv_contact_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(mAdapter);
        // The position maps back to the user through the adapter's current data.
        mAdapter.setOnItemClickListener((view, position) -> {
            EaseUser user = mAdapter.getItem(position);
            ChatActivity.actionStart(mContext, user.getUsername(), name(user), 1);
        });
        // Scoped to this fragment, so the same view model, and its last loaded list, survives a
        // recreated view.
        mViewModel = new ViewModelProvider(this).get(ContactListViewModel.class);
        // The observer is tied to the view's lifecycle, so a recreated view does not add a second
        // live observer. Only onSuccess is overridden here.
        mViewModel.getContactListObservable().observe(getViewLifecycleOwner(), resource -> parseResource(resource, new OnResourceParseCallback<List<EaseUser>>() {
            @Override
            public void onSuccess(List<EaseUser> data) {
                mAdapter.setData(data);
            }
        }));
    }

    /** Reloaded on every return, so contacts added meanwhile show. */
    @Override
    public void onResume() {
        super.onResume();
        // mViewModel is set in initData, which runs in onViewCreated before onResume.
        mViewModel.getContactList();
    }

    private static String name(EaseUser user) {
        // Titles both the row and the chat.
        return TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname();
    }
}
