/*
 * Lists saved search keywords as chips and keeps one highlighted as the current selection, capped
 * at five visible rows. Tapping a chip selects it, passes its text to the OnButtonClick callback
 * and redraws the list. When deletion is enabled, the selected chip (unless it is "全部") shows a
 * delete icon. Deleting an entry rewrites the stored history under a key built from the user's
 * uid, and the callback receives an empty string when nothing is left to store.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.easeui.OnButtonClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 搜索匹配适配器
 */
public class DemankeywordListAdapter extends RecyclerView.Adapter<DemankeywordListAdapter.ViewHolder> {

    private Activity mActivity;
    private List<String> mList;
    /**
     * When false, no row ever shows the delete icon.
     */
    private boolean isdelete;
    private OnButtonClick mOnButtonClick;
    /**
     * Defaults to the first row, so a new adapter highlights index 0.
     */
    private int selectedIndex = 0;

    public DemankeywordListAdapter(Activity activity, List<String> list, boolean delete, OnButtonClick onButtonClick) {
        this.mActivity = activity;
        this.mList = list;
        this.isdelete = delete;
        this.mOnButtonClick = onButtonClick;
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Highlights the first entry equal to the given text; if no entry matches, the previous
     * selection stays. The caller must redraw the list for the change to show.
     */
    public void setselect(String str) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).equals(str)) {
                selectedIndex = i;
                break;
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.demand_keyword_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtKeyword.setText(mList.get(position));
        // The selected row uses white text and every other row uses txtf50.
        holder.txtKeyword.setTextColor(mActivity.getResources().getColor(selectedIndex == position ? R.color.white : R.color.txtf50));
        // The delete icon appears only on the selected row, and never on the "全部" entry.
        holder.clickDelete.setVisibility(isdelete && selectedIndex == position && !mList.get(position).equals("全部") ? View.VISIBLE : View.GONE);
        holder.clickDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.remove(position);
                notifyDataSetChanged();
                // Clears the stored history for this user first, so that a fully emptied list
                // leaves nothing behind.
                PreferenceUtil.clearsp(PreferenceUtil.getUid() + "demandseach", mActivity);
                // Works on a copy so that dropping the first entry for storage does not change the
                // displayed list.
                List<String> list = new ArrayList<>(mList);
                list.remove(0);
                // With entries left, the remaining keywords are saved as one string from
                // PublicUtils.getPublicString; with none left, the callback receives "" instead.
                if (list.size() != 0)
                    PreferenceUtil.saveSearch(PreferenceUtil.getUid() + "demandseach", PublicUtils.getPublicString(list));
                else if (mOnButtonClick != null)
                    mOnButtonClick.onName("");

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, taps do nothing, not even change the highlight.
                if (mOnButtonClick != null) {
                    selectedIndex = position;
                    mOnButtonClick.onName(mList.get(position));
                    notifyDataSetChanged();
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtKeyword;
        private final ImageView clickDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // 获取组件
            txtKeyword = itemView.findViewById(R.id.txt_keyword);
            clickDelete = itemView.findViewById(R.id.click_delete);
        }
    }

    @Override
    public int getItemCount() {
        // Shows at most five rows: a list of 8 keywords displays only the first 5.
        return mList.size() <= 5 ? mList.size() : 5;
    }
}
