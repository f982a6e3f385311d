/*
 * Shows picked image or video URLs as rounded tiles, optionally followed by one add tile.
 * getItemCount and getItemViewType work together: with the add tile on, the count is one more than
 * the list size, and the slot at index size is the add tile, whose tap is passed to the
 * OnClicksListener. Media tiles open a preview when tapped. They ask for confirmation before
 * removing their URL, from either the delete icon or a long press. Callers fill and edit the list
 * through addAll, setUrl and clear, switch the delete icon with showdelete, and read the list back
 * through getData.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.ShowImageVideoActivity;
import com.talbetix.xiaolingtong.tool.data.dialog.HintDialog;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.easeui.OnButtonClick;

import java.util.ArrayList;

public class SelectUrlListAdapter extends RecyclerView.Adapter<SelectUrlListAdapter.ViewHolder> {
    /**
     * Read only when a tile is bound; showdelete does not notify, so a change reaches tiles only
     * as they are bound again.
     */
    private boolean isdelete = false;
    /**
     * When false no add tile is counted, so the list shows media tiles only.
     */
    private boolean isadd;
    private String type;
    private Activity mActivity;

    private ArrayList<String> mList;
    private static final int TYPE_ADD = 1;//显示添加按钮
    private static final int TYPE_MEDIA = 2;//显示媒体文件


    /**
     * Image mode with the add tile shown.
     */
    public SelectUrlListAdapter(Activity context) {
        mActivity = context;
        type = "image";
        isadd = true;
        mList = new ArrayList<>();
    }

    /**
     * Image mode, where the caller decides whether the add tile is shown.
     */
    public SelectUrlListAdapter(Activity context, boolean isadd) {
        mActivity = context;
        type = "image";
        this.isadd = isadd;
        mList = new ArrayList<>();
    }

    /**
     * Keeps the add tile; type "video" hides it once a URL is present and changes what a tap on a
     * media tile opens.
     */
    public SelectUrlListAdapter(Activity context, String type) {
        mActivity = context;
        this.type = type;
        isadd = true;
        mList = new ArrayList<>();
    }

    public void addAll(ArrayList<String> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * The index must lie in 0..size-1, because ArrayList.set throws for any other index.
     */
    public void setUrl(int pposition, String url) {
        mList.set(pposition, url);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }


    /**
     * Returns the adapter's own list, not a copy, so changes the caller makes to it change what
     * the adapter shows.
     */
    public ArrayList<String> getData() {
        notifyDataSetChanged();
        return mList;
    }

    public void showdelete(boolean isdelete) {
        this.isdelete = isdelete;
    }

    @Override
    public int getItemViewType(int position) {
        // Index size is the slot after the last URL, and an empty list makes every slot the add
        // type. For example, 3 URLs give positions 0 to 2 as media and position 3 as the add tile.
        return position == mList.size() || mList.size() == 0 ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both view types inflate the same layout; onBindViewHolder decides how each tile looks.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.menus_url_item, parent, false));

    }

    @SuppressLint("ResourceType")
    @SuppressWarnings("checkresult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // RoundedCorners takes its radius in pixels.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));

        if (getItemViewType(position) == TYPE_ADD) {
            // In video mode the add tile hides once one URL is present, so it cannot be tapped to
            // add a second one; for example, 1 video URL gives 2 slots with slot 1 hidden.
            if (type.equals("video") && mList.size() == 1) {
                holder.mUrl.setVisibility(View.GONE);
            } else {
                holder.mUrl.setVisibility(View.VISIBLE);
            }
            // Visibility is set in both branches above because holders are reused across positions
            // and would otherwise keep a stale state.
            holder.mUrl.setImageResource(R.mipmap.icon_add_image);

            holder.mUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClicksListener != null) {
                        mOnClicksListener.onUrlClicks();
                    }
                }
            });

        } else {
            holder.clickDelete.setVisibility(isdelete ? View.VISIBLE : View.GONE);
            // URLs containing "raw" go through PublicUtils.getGlideImage first; all others load
            // exactly as given.
            Glide.with(mActivity).load(mList.get(position).contains("raw") ? PublicUtils.getGlideImage(mList.get(position)) : mList.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(holder.mUrl);
            holder.mUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Video mode previews only the tapped URL; image mode passes the whole list
                    // together with "0".
                    if (type.equals("video")) {
                        ShowImageVideoActivity.actionStart(mActivity, mList.get(position));
                    } else {
                        ShowImageVideoActivity.actionStart(mActivity, mList, "0");
                    }
                }
            });

            holder.clickDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    HintDialog hintDialog = new HintDialog(mActivity, "确定要删除吗？", "取消", "确定", new OnButtonClick() {
                        @Override
                        public void onName(String name) {
                            // The URL is removed only when the dialog reports its confirm label,
                            // which is the fourth constructor argument.
                            if (name.equals("确定")) {
                                mList.remove(position);
                                notifyDataSetChanged();
                            }
                        }
                    });
                    hintDialog.setCanceledOnTouchOutside(true);
                    hintDialog.setCancelable(true);
                    hintDialog.show();
                }
            });

            holder.mUrl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    HintDialog hintDialog = new HintDialog(mActivity, "确定要删除吗？", "取消", "确定", new OnButtonClick() {
                        @Override
                        public void onName(String name) {
                            if (name.equals("确定")) {
                                mList.remove(position);
                                notifyDataSetChanged();
                            }
                        }
                    });
                    hintDialog.setCanceledOnTouchOutside(true);
                    hintDialog.setCancelable(true);
                    hintDialog.show();
                    // Returning true consumes the long press, so releasing does not also fire the
                    // click listener above.
                    return true;
                }
            });
        }

        // Sets an empty listener, so a tap on the tile outside the image does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public int getItemCount() {
        if (isadd) {
            // For example, with the add tile on, 0 URLs give 1 slot and 3 URLs give 4.
            return mList.size() != 0 ? mList.size() + 1 : 1;
        } else {
            return mList.size();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mUrl;
        private final ImageView clickDelete;

        public ViewHolder(View view) {
            super(view);
            mUrl = view.findViewById(R.id.menu_url);
            clickDelete = view.findViewById(R.id.click_delete);
        }
    }

    /**
     * While this is null, taps on the add tile do nothing.
     */
    public SelectUrlListAdapter.OnClicksListener mOnClicksListener;

    public interface OnClicksListener {
        void onUrlClicks();
    }

    public void setOnClicksListener(SelectUrlListAdapter.OnClicksListener onClicksListener) {
        mOnClicksListener = onClicksListener;
    }

}
