/*
 * Lists centers in a RecyclerView, one numbered row per center with title, state, city and zone
 * plus edit and delete icons, and a progress footer for paging. addLoading appends a blank
 * CenterList and sets isLoaderVisible, so getItemViewType draws the last position as raw_loader.
 * removeLoading clears the flag and drops that last entry. Edit and delete clicks both go to the
 * single listener given at construction, each icon tagged with its row position.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters.zonal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.center_modal.CenterList;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ListCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    private Context context;
    /**
     * Set by addLoading and cleared by removeLoading; while true, the last entry is treated as the
     * footer.
     */
    private boolean isLoaderVisible = false;
    private ArrayList<CenterList> centerLists;
    private View.OnClickListener onClickListener;

    public ListCenterAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.centerLists = new ArrayList<>();
    }

    /**
     * Hands out the backing list itself, which the position stored in an icon's tag indexes;
     * changes made through it are not announced to the RecyclerView.
     */
    public ArrayList<CenterList> getCenterList() {
        return centerLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.row_center, parent, false));
            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            default:
                // getItemViewType only returns the two handled types, so this default is never
                // reached.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case VIEW_TYPE_LOADING:
                ((FooterHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                break;
            // Serial numbers are 1-based, so position 0 shows "1". Both icons share one listener,
            // which must tell them apart by view and read the row from the Integer tag. The tag
            // holds the position at bind time, so rows that shift after a removal keep their old
            // tag until rebound.
            case VIEW_TYPE_NORMAL:

                ((ItemViewHolder) holder).tvSerialNo.setText((position + 1) + "");
                ((ItemViewHolder) holder).tvCenterTitle.setText(centerLists.get(position).getCityCenterNm());
                ((ItemViewHolder) holder).tvState.setText(centerLists.get(position).getStateNm());
                ((ItemViewHolder) holder).tvCity.setText(centerLists.get(position).getCityNm());
                ((ItemViewHolder) holder).tvZonal.setText(centerLists.get(position).getZonalName());

                ((ItemViewHolder) holder).imgEditCenter.setTag(position);
                ((ItemViewHolder) holder).imgEditCenter.setOnClickListener(onClickListener);

                ((ItemViewHolder) holder).imgDeleteCenter.setTag(position);
                ((ItemViewHolder) holder).imgDeleteCenter.setOnClickListener(onClickListener);


                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: two centers plus the loader make size 3, so only position 2 maps to
        // VIEW_TYPE_LOADING.
        return (isLoaderVisible && position == centerLists.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return (centerLists == null) ? 0 : centerLists.size();
    }

    /**
     * notifyDataSetChanged on each single add means addAll redraws every row once per added
     * center.
     */
    public void add(CenterList centerList) {
        centerLists.add(centerList);
        notifyDataSetChanged();
    }

    public void addAll(List<CenterList> results) {
        for (CenterList result : results) {
            add(result);
        }
    }

    /**
     * Finds the center by its first equals match, then notifies only that one position.
     */
    private void remove(CenterList postItems) {
        int position = centerLists.indexOf(postItems);
        if (position > -1) {
            centerLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        add(new CenterList());
    }

    /**
     * Drops the last entry whenever the list is non-empty and that entry is non-null, relying on
     * it being the placeholder from addLoading.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        if (centerLists.size() > 0) {
            int position = centerLists.size() - 1;
            CenterList item = getItem(position);
            if (item != null) {
                centerLists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Removes from the front until getItemCount reports zero, sending one notifyItemRemoved per
     * center.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    CenterList getItem(int position) {
        return centerLists.get(position);
    }

    /**
     * Loading-row holder; its clear method is empty because the row has only a progress bar to
     * show.
     */
    public class FooterHolder extends BaseViewHolder {
        private ProgressBar mProgressBar;

        private FooterHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progress);
        }

        protected void clear() {

        }
    }

    /**
     * Looks up the row_center views once per holder so later binds reuse them.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSerialNo, tvCenterTitle, tvState, tvCity, tvZonal;
        private ImageView imgEditCenter, imgDeleteCenter;

        private ItemViewHolder(View itemView) {
            super(itemView);
            tvSerialNo = itemView.findViewById(R.id.tvSerialNo);
            tvCenterTitle = itemView.findViewById(R.id.tvCenterTitle);
            tvState = itemView.findViewById(R.id.tvState);
            tvCity = itemView.findViewById(R.id.tvCity);
            tvZonal = itemView.findViewById(R.id.tvZonal);


            imgEditCenter = itemView.findViewById(R.id.imgEditCenter);
            imgDeleteCenter = itemView.findViewById(R.id.imgDeleteCenter);
        }
    }
}
