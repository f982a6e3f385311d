// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): hands pull-to-refresh on to
// androidx SwipeRefreshLayout; load-more fires when its content view (the one scrolling child) is
// scrolled to its end. No footer is shown.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener listener;
    private boolean loadMore, loadMoreSet, atEnd;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The last child is the content; SwipeRefreshLayout's own spinner view comes first.
        getChildAt(getChildCount() - 1).setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                boolean end = !v.canScrollVertically(1);
                if (end && !atEnd && loadMore && listener != null) listener.onLoadMore(SmartRefreshLayout.this);
                atEnd = end;
            }
        });
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        loadMore = enabled;
        loadMoreSet = true;
    }

    /** As in 1.1, setting the listener turns load-more on unless setEnableLoadMore was called. */
    public void setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        if (!loadMoreSet) loadMore = true;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    /** Nothing to end: no footer is shown, and the next load-more comes at the next arrival at the end. */
    @Override
    public void finishLoadMore() {
    }
}
