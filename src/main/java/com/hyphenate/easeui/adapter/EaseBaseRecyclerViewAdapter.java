/*
 * Adapts a list of T to a RecyclerView with two view types. Type 0 is a content row built by the
 * subclass's getViewHolder. Type -1 is a placeholder, used when the list is null or empty and
 * getEmptyLayoutId returns a layout other than 0. showEmpty is worked out again on every count,
 * type and bind call, so the adapter switches between placeholder and data rows as setData,
 * addData and clearData change mData and call notifyDataSetChanged. Each bind of a data row can
 * also set a click listener that reports the bound position to the listener from
 * setOnItemClickListener.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of T. Subclasses supply the row holder; with no data the layout of
 * getEmptyLayoutId (if not 0) fills one row. Row taps go to the item-click listener unless
 * isItemClickEnable is false.
 */
public abstract class EaseBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<EaseBaseRecyclerViewAdapter.ViewHolder> {
    /**
     * Negative so it cannot clash with the 0 that getItemViewType returns for data rows.
     */
    private static final int VIEW_TYPE_EMPTY = -1;

    /**
     * Taken from the parent in each onCreateViewHolder, so it is null until the first row is
     * created.
     */
    protected Context mContext;
    private List<T> mData;
    private OnItemClickListener mItemClickListener;

    /**
     * Called for every non-placeholder view type; viewType is 0 unless a subclass overrides
     * getItemViewType.
     */
    public abstract ViewHolder<T> getViewHolder(ViewGroup parent, int viewType);

    public int getEmptyLayoutId() {
        return 0;
    }

    public boolean isItemClickEnable() {
        return true;
    }

    /**
     * Both conditions must hold: no data and a layout to show. With data null and layout id 0,
     * getItemCount is 0 and nothing appears.
     */
    private boolean showEmpty() {
        return (mData == null || mData.isEmpty()) && getEmptyLayoutId() != 0;
    }

    @Override
    public int getItemViewType(int position) {
        return showEmpty() ? VIEW_TYPE_EMPTY : 0;
    }

    @Override
    public int getItemCount() {
        // Example: an empty list with a placeholder layout gives 1, an empty list without one
        // gives 0, three items give 3.
        return showEmpty() ? 1 : mData == null ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == VIEW_TYPE_EMPTY) {
            // The placeholder holder binds nothing, so initView and setData are empty; the
            // inflated layout is shown as it is.
            return new ViewHolder<T>(LayoutInflater.from(mContext).inflate(getEmptyLayoutId(), parent, false)) {
                @Override
                public void initView(View itemView) {
                }

                @Override
                public void setData(T item, int position) {
                }
            };
        }
        return getViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The placeholder row has no item behind position 0, so binding stops before mData.get
        // would be reached.
        if (showEmpty()) {
            return;
        }
        if (isItemClickEnable()) {
            // Set again on every bind and captures the position of that bind; the listener field
            // is read at tap time, so a listener set after binding still receives taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
        holder.setData(mData.get(position), position);
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    /** Replaces the rows with a copy of the given list. */
    public void setData(List<T> data) {
        // The copy keeps later changes to the caller's list out of the adapter, and addData and
        // clearData change only the copy.
        mData = data == null ? null : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // A null list is replaced by a new empty one; the data argument itself must not be null,
        // since addAll on null throws NullPointerException.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        // After clearing, the list is empty rather than null, so the placeholder shows if there is
        // one.
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Row holder: the constructor calls initView to find the row's views, setData fills them.
     */
    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // initView runs inside this constructor, before a subclass's field initialisers, so it
            // must not rely on fields set in a subclass constructor.
            initView(itemView);
        }

        public abstract void initView(View itemView);

        public abstract void setData(T item, int position);

        public View findViewById(int id) {
            return itemView.findViewById(id);
        }
    }
}
