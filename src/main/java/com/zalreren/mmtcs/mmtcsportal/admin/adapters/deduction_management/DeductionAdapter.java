/*
 * Feeds a RecyclerView with deduction service rows (serial number, service name, charge, edit and
 * delete icons) plus an optional progress footer for paging. Rows live in analysisLists.
 * addLoading appends a blank placeholder and sets isLoaderVisible, so getItemViewType draws the
 * last row as the footer. removeLoading clears the flag and drops whatever the last row is. It
 * must run before the next page is added; otherwise the placeholder stays mid-list and the newest
 * real row is drawn as the footer. Edit and delete taps go to the listener passed in, with the row
 * position kept as each icon's tag.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters.deduction_management;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.deduction_management.DeductionProjectList;

import java.util.ArrayList;
import java.util.List;

public class DeductionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * True between addLoading and removeLoading; while set, getItemViewType treats the final list
     * entry as the footer rather than data.
     */
    private boolean isLoaderVisible = false;
    private Context context;
    private View.OnClickListener onClickListener;
    /**
     * Backing rows for the list; while loading, its last entry is the blank placeholder from
     * addLoading, so getItemCount counts the footer too.
     */
    private ArrayList<DeductionProjectList> analysisLists;

    public DeductionAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        analysisLists = new ArrayList<>();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it skip the notify calls
     * made by add and remove.
     */
    public ArrayList<DeductionProjectList> getAnalysisLists() {
        return analysisLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Data rows inflate row_deduction and the footer inflates raw_loader; getItemViewType only
        // ever yields these two types.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                viewHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_deduction, parent, false));
                break;

            case VIEW_TYPE_LOADING:
                viewHolder = new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        switch (getItemViewType(position)) {
            case VIEW_TYPE_NORMAL:
                final ItemViewHolder dataHandle = ((ItemViewHolder) holder);
                // Serial numbers are one-based: position 0 shows "1", position 4 shows "5".
                dataHandle.tvSerialNo.setText("" + (position + 1));

                dataHandle.tvServiceName.setText(analysisLists.get(position).getServiceNm());
                dataHandle.tvServiceCharge.setText(analysisLists.get(position).getServiceCharge());

                // The bind-time position goes into the tag so the single shared listener, used for
                // both icons, can tell which row the tapped view belongs to.
                dataHandle.imgEditService.setTag(position);
                dataHandle.imgEditService.setOnClickListener(onClickListener);

                dataHandle.imgDeleteService.setTag(position);
                dataHandle.imgDeleteService.setOnClickListener(onClickListener);

                break;

            case VIEW_TYPE_LOADING:
                ((FooterHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                break;

        }
    }

    // While loading, the last row is the progress footer.
    @Override
    public int getItemViewType(int position) {
        // Example: with four entries and the loader on, position 3 is the footer and positions 0
        // to 2 are data; with the loader off all four are data.
        return (isLoaderVisible && position == analysisLists.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return (analysisLists == null) ? 0 : analysisLists.size();
    }

    public void add(DeductionProjectList response) {
        analysisLists.add(response);
        // The whole list is refreshed after each single add, so addAll of n items triggers n full
        // refreshes.
        notifyDataSetChanged();
    }

    public void addAll(List<DeductionProjectList> items) {
        for (DeductionProjectList item : items) {
            add(item);
        }
    }

    private void remove(DeductionProjectList postItems) {
        // indexOf finds the entry by equals; a missing entry gives -1 and nothing is removed or
        // notified.
        int position = analysisLists.indexOf(postItems);
        if (position > -1) {
            analysisLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        // The flag is set before add so the refresh that add triggers already renders the new last
        // row as the footer.
        isLoaderVisible = true;
        add(new DeductionProjectList());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Skips an empty list; otherwise the last row is removed whatever it holds, so this
        // belongs only after addLoading.
        if (analysisLists.size() > 0) {
            int position = analysisLists.size() - 1;
            DeductionProjectList item = getItem(position);
            if (item != null) {
                analysisLists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Empties the list from the front one entry at a time, sending a removal notice per row;
        // isLoaderVisible is left unchanged.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private DeductionProjectList getItem(int position) {
        return analysisLists.get(position);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSerialNo,tvServiceName,tvServiceCharge;
        private ImageView imgDeleteService,imgEditService;


        private ItemViewHolder(View view) {
            super(view);
            tvSerialNo =  view.findViewById(R.id.tvSerialNo);
            tvServiceName =  view.findViewById(R.id.tvServiceName);
            tvServiceCharge =  view.findViewById(R.id.tvServiceCharge);
            imgDeleteService = view.findViewById(R.id.imgDeleteService);
            imgEditService =  view.findViewById(R.id.imgEditService);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;

        private FooterHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progress);
        }
    }

}
