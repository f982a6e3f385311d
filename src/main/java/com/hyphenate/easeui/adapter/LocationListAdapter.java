/*
 * Shows places from a search, one ease_row_location row each, with name, address and a distance
 * from EaseStringUtils.getDistance once a non-zero reference point is known. addAll appends places
 * and updates the reference point. crear empties the list and resets the selection, and
 * setmPosition moves the tick. Each of these calls notifyDataSetChanged, so every row is bound
 * again. The tick appears on the row whose position equals mPosition, and a row tap passes the
 * place and its position to the listener.
 */
package com.hyphenate.easeui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Places found by a search: name, address and distance from the user, the selected row (first by
 * default) ticked. A row tap goes to the OnItemClickListener.
 */
public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.ViewHolder> {
    private final Activity mActivity;
    private final List<PoiInfo> mList = new ArrayList<>();
    /**
     * Reference point for distances, with 0,0 meaning none. Each addAll overwrites it for all
     * rows, not only the new ones.
     */
    private double mLatitude, mLongitude;
    /**
     * Index of the ticked row. It starts at 0, so the first place is ticked, and a value past the
     * end ticks no row.
     */
    private int mPosition;
    private OnItemClickListener mListener;

    public LocationListAdapter(Activity activity) {
        mActivity = activity;
    }

    /** Appends a page of places; lat/lon (0 before a location fix) are where distances count from. */
    public void addAll(double latitude, double longitude, List<PoiInfo> list) {
        mLatitude = latitude;
        mLongitude = longitude;
        // The list argument must not be null; earlier entries stay until crear is called.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /** Empties the list and selects the first row again. */
    public void crear() {
        mList.clear();
        mPosition = 0;
        notifyDataSetChanged();
    }

    public void setmPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.ease_row_location, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PoiInfo poi = mList.get(position);
        holder.name.setText(poi.getName());
        holder.address.setText(poi.getAddress());
        // A point at exactly 0,0 counts as unknown and leaves the distance blank. Latitude 39.9
        // with longitude 0 still counts as located.
        boolean located = (mLatitude != 0 || mLongitude != 0);
        // Arguments go longitude first, matching getDistance's lon1, lat1, lon2, lat2 order.
        holder.distance.setText(located ? EaseStringUtils.getDistance(mLongitude, mLatitude,
                poi.getLocation().longitude, poi.getLocation().latitude) : "");
        // INVISIBLE rather than GONE keeps the tick's space, so rows do not shift when the
        // selection moves.
        holder.selected.setVisibility(position == mPosition ? View.VISIBLE : View.INVISIBLE);
        // The closure captures this bind's poi and position; the next notifyDataSetChanged binds
        // the row again and replaces it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItem(poi, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItem(PoiInfo poiInfo, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, address, distance;
        final ImageView selected;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.location_name);
            address = itemView.findViewById(R.id.location_address);
            distance = itemView.findViewById(R.id.location_distance);
            selected = itemView.findViewById(R.id.location_selected);
        }
    }
}
