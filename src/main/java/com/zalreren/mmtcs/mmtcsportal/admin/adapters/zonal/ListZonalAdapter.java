/*
 * Feeds a RecyclerView with a growable list of ZonalList rows, each shown with its 1-based
 * position and zonal name from the row_zonal layout. Callers append with add or addAll and empty
 * the list with clear. Each change to the backing list is paired with the matching item-level
 * notify call, so the view redraws only the rows that changed. addLoading and removeLoading
 * bracket a page load: the first appends a blank ZonalList and the second later drops the last
 * element.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters.zonal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.zonal_modal.ZonalList;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ListZonalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    private boolean isLoaderVisible = false;
    private Context context;
    private ArrayList<ZonalList> zonalLists;
    private View.OnClickListener onClickListener;

    public ListZonalAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        zonalLists = new ArrayList<>();
    }

    /**
     * Returns the live backing list, not a copy; editing it directly skips the notify calls, so
     * the RecyclerView is not told about the change.
     */
    public ArrayList<ZonalList> getZonalList() {
        return zonalLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                return new FooterHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.raw_loader, parent, false));

            case VIEW_TYPE_NORMAL:
                return new ItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.row_zonal, parent, false));

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because getItemViewType returns VIEW_TYPE_NORMAL for every position, so
        // onCreateViewHolder only ever builds ItemViewHolder instances for this adapter.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // The serial number is position plus one, so position 0 shows "1" and position 9 shows
        // "10"; concatenating with an empty string turns the int into text, because setText with a
        // bare int would be read as a string resource id.
        itemViewHolder.tvSerialNo.setText(""+(position+1));
        itemViewHolder.tvZonalTitle.setText(zonalLists.get(position).getZonalName());
    }

    @Override
    public int getItemCount() {
        return zonalLists.size();
    }

    // Every row, including the loading placeholder, is rendered as a normal item
    @Override
    public int getItemViewType(int position) {
    return VIEW_TYPE_NORMAL;
    }

    public void add(ZonalList mc) {
        zonalLists.add(mc);
        // Notifies at the new last index: appending to a list of 4 reports an insert at index 4.
        notifyItemInserted(zonalLists.size() - 1);
    }

    /**
     * Items are appended one at a time, so adding 3 items to a list of 2 sends three separate
     * insert notifications at indexes 2, 3 and 4.
     */
    public void addAll(List<ZonalList> mcList) {
        for (ZonalList mc : mcList) {
            add(mc);
        }
    }

    private void remove(ZonalList mc) {
        // indexOf matches with equals and returns the first match; an item that is not found
        // leaves both the list and the view untouched.
        int position = zonalLists.indexOf(mc);
        if (position > -1) {
            zonalLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The placeholder is a fresh empty ZonalList appended at the end, and it is bound like any
     * other row.
     */
    public void addLoading() {
        isLoaderVisible = true;
        add(new ZonalList());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Drops the last element whatever it is, so this must follow a matching addLoading with no
        // appends in between; on an empty list getItem(-1) throws IndexOutOfBoundsException.
        int position = zonalLists.size() - 1;
        ZonalList item = getItem(position);

        if (item != null) {
            zonalLists.remove(position);
            notifyItemRemoved(position);
        }

    }

    public void clear() {
        // Removes the head row on each pass, shrinking the list by one and notifying a removal at
        // index 0, until getItemCount reaches zero.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }


    private ZonalList getItem(int position) {
        return zonalLists.get(position);
    }

    /**
     * Looks up the serial and title TextViews once per inflated row, so binding only has to set
     * text.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{

        private TextView tvSerialNo;
        private TextView tvZonalTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tvSerialNo = itemView.findViewById(R.id.tvSerialNo);
            tvZonalTitle = itemView.findViewById(R.id.tvZonalTitle);


        }
    }

    /**
     * Wraps the raw_loader layout and its progress bar for the loading view type; its clear has no
     * state to reset.
     */
    public class FooterHolder extends BaseViewHolder {

        ProgressBar mProgressBar;

        FooterHolder(View itemView) {
            super(itemView);
              mProgressBar = itemView.findViewById(R.id.progress);
        }

        @Override
        protected void clear() {

        }
    }


}
