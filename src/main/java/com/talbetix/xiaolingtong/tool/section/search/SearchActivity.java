/*
 * Base for search screens. initView builds the list using the subclass adapter. initListener
 * routes both the keyboard's search action and the search button into one path, which hides the
 * keyboard and passes the trimmed query to searchMessages. Row taps go to onChildItemClick.
 */
package com.talbetix.xiaolingtong.tool.section.search;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * Search screen: a title bar, the query field with its search button, and the result list.
 * Subclasses give the adapter, run the search and handle row taps.
 */
public abstract class SearchActivity extends BaseInitActivity {
    protected EaseTitleBar titleBar;
    protected EditText query;
    protected EaseBaseRecyclerViewAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        query = findViewById(R.id.query);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Called once, during initView, so initListener can rely on the adapter being set.
        adapter = getAdapter();
        list.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        query.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false for other actions leaves them to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search();
            return true;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        adapter.setOnItemClickListener(this::onChildItemClick);
    }

    private void search() {
        hideKeyboard();
        // The trimmed text can be empty, and it is passed on even then.
        searchMessages(query.getText().toString().trim());
    }

    /**
     * Must not return null, since the adapter is set on the list and given the click listener.
     */
    protected abstract EaseBaseRecyclerViewAdapter getAdapter();

    public abstract void searchMessages(String content);

    protected abstract void onChildItemClick(View view, int position);
}
