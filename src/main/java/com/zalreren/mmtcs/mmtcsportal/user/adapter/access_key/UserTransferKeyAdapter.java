/*
 * Drives a RecyclerView of transfer-key rows built from one in-memory list, with an optional
 * progress row at its end. add and addAll append entries and refresh the view. addLoading sets a
 * flag and appends an empty placeholder, which getItemViewType then reports as the loading type.
 * removeLoading clears the flag and removes the last entry. Normal rows show a serial number,
 * access key and username, and the click listener given to the constructor is attached to each
 * row's info icon.
 */
package com.zalreren.mmtcs.mmtcsportal.user.adapter.access_key;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.user.modal.access_key.transfer.UserTransferKeyList;

import java.util.ArrayList;
import java.util.List;

public class UserTransferKeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    private ArrayList<UserTransferKeyList> analysisLists;
    private View.OnClickListener onClickListener;

    /**
     * Set only while the placeholder row is the last list entry.
     */
    private boolean isLoaderVisible = false;

    private Context context;

    public UserTransferKeyAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        analysisLists = new ArrayList<>();
    }

    /**
     * Hands out the live backing list; editing it directly does not notify the RecyclerView.
     */
    public ArrayList<UserTransferKeyList> getAnalysisLists() {
        return analysisLists;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new UserTransferKeyAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row_transfer_key, parent, false));
            case VIEW_TYPE_LOADING:
                return new UserTransferKeyAdapter.FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            default:
                // Not reached, since getItemViewType returns only the two codes above.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_NORMAL:
                UserTransferKeyAdapter.ItemViewHolder itemViewHolder = (UserTransferKeyAdapter.ItemViewHolder) holder;
                // Shown one-based, so position 2 reads "3".
                itemViewHolder.tvSerialNo.setText("" + (position + 1));
                itemViewHolder.tvAccessKey.setText(analysisLists.get(position).getAccessKey());
                itemViewHolder.tvUserName.setText(analysisLists.get(position).getUsername());
                // The tag carries the row position to the single shared listener, which has no
                // other way to know the tapped row.
                itemViewHolder.imgInfo.setTag(position);
                itemViewHolder.imgInfo.setOnClickListener(onClickListener);
                break;
            case VIEW_TYPE_LOADING:
                ((UserTransferKeyAdapter.FooterHolder)holder).mProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // For a list of 4 with the loader flag set, position 3 is the loader and positions 0 to 2
        // are normal rows.
        return (isLoaderVisible && position == analysisLists.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Counts the placeholder too, so the loading row gets a position.
        return analysisLists == null ? 0 : analysisLists.size();
    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        private ProgressBar mProgressBar;

        private FooterHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progress);
        }

    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {


        private TextView tvSerialNo;
        private TextView tvUserName;
        private TextView tvAccessKey;
        private ImageView imgInfo;

        private ItemViewHolder(View itemView) {
            super(itemView);
            tvSerialNo = itemView.findViewById(R.id.tvSerialNo);
            tvAccessKey = itemView.findViewById(R.id.tvAccessKey);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            imgInfo = itemView.findViewById(R.id.imgInfo);
        }

    }


    public void add(UserTransferKeyList mc) {
        analysisLists.add(mc);
        // Every append redraws the whole list; addAll of 5 items redraws it 5 times.
        notifyDataSetChanged();
    }

    public void addAll(List<UserTransferKeyList> mcList) {
        for (UserTransferKeyList mc : mcList) {
            add(mc);
        }
    }


    private void remove(UserTransferKeyList postItems) {
        // Lookup uses equals, so removal hits the first equal entry.
        int position = analysisLists.indexOf(postItems);
        if (position > -1) {
            analysisLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        // An empty model is appended only to reserve a position for the progress row.
        add(new UserTransferKeyList());
    }

    public void removeLoading() {
        isLoaderVisible = false;

        if (analysisLists.size() > 0) {
            // The last entry is removed even if it is not the placeholder, so any add made after
            // addLoading leaves a real row to be dropped here.
            int position = analysisLists.size() - 1;
            UserTransferKeyList item = getItem(position);
            if (item != null) {
                analysisLists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Empties the list one head entry at a time, issuing a removal notice for each.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private UserTransferKeyList getItem(int postion) {
        return analysisLists.get(postion);
    }

}
