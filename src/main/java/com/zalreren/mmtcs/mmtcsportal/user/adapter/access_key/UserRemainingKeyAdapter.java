/*
 * Drives a RecyclerView of remaining-key rows held in one in-memory list, with an optional loading
 * row at the end. Callers feed rows through add or addAll, which append and refresh the whole
 * view. addLoading appends an empty placeholder and raises a flag so the last position is drawn
 * with the progress layout; removeLoading clears the flag and drops that last entry again.
 * getItemViewType picks the layout for each position, onCreateViewHolder inflates it, and
 * onBindViewHolder fills it in and attaches the shared click listener to each row's info icon.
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
import com.zalreren.mmtcs.mmtcsportal.user.modal.access_key.remaining.RemainingKeyList;

import java.util.ArrayList;
import java.util.List;

public class UserRemainingKeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    private ArrayList<RemainingKeyList> analysisLists;
    private View.OnClickListener onClickListener;

    /**
     * True between addLoading and removeLoading; while set, the last list entry is the placeholder
     * rather than real data.
     */
    private boolean isLoaderVisible = false;

    private Context context;

    public UserRemainingKeyAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        analysisLists = new ArrayList<>();
    }

    /**
     * Returns the backing list itself, so changes made through it skip the adapter's notify calls.
     */
    public ArrayList<RemainingKeyList> getAnalysisLists() {
        return analysisLists;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new UserRemainingKeyAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row_transfer_key, parent, false));
            case VIEW_TYPE_LOADING:
                return new UserRemainingKeyAdapter.FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            // Not reached while getItemViewType yields only the two types above.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_NORMAL:
                UserRemainingKeyAdapter.ItemViewHolder itemViewHolder = (UserRemainingKeyAdapter.ItemViewHolder) holder;
                // Serial numbers are one-based: position 0 shows "1", position 4 shows "5".
                itemViewHolder.tvSerialNo.setText("" + (position + 1));
                itemViewHolder.tvAccessKey.setText(analysisLists.get(position).getAccessKey());
                itemViewHolder.tvUserName.setText(analysisLists.get(position).getUsername());
                itemViewHolder.tvPlan.setText(analysisLists.get(position).getPlan());
                // The position is stored as the icon's tag so the one listener shared by all rows
                // can tell which row was tapped.
                itemViewHolder.imgInfo.setTag(position);
                itemViewHolder.imgInfo.setOnClickListener(onClickListener);
                    break;
                case VIEW_TYPE_LOADING:
                    ((UserRemainingKeyAdapter.FooterHolder)holder).mProgressBar.setVisibility(View.VISIBLE);
                    break;
            }
    }


    @Override
    public int getItemViewType(int position) {
        // Only the final position can be the loader: with 10 entries and the flag set, position 9
        // uses the loading layout and positions 0 to 8 are normal rows.
        return (isLoaderVisible && position == analysisLists.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The count includes the placeholder entry while the loader is shown.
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
        private TextView tvPlan;
        private ImageView imgInfo;

        private ItemViewHolder(View itemView) {
            super(itemView);
            tvSerialNo = itemView.findViewById(R.id.tvSerialNo);
            tvAccessKey = itemView.findViewById(R.id.tvAccessKey);
            tvPlan = itemView.findViewById(R.id.tvPlan);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            imgInfo = itemView.findViewById(R.id.imgInfo);
        }

    }


    public void add(RemainingKeyList mc) {
        analysisLists.add(mc);
        // Refreshes every row on each call, so addAll of n items triggers n full refreshes.
        notifyDataSetChanged();
    }

    public void addAll(List<RemainingKeyList> mcList) {
        for (RemainingKeyList mc : mcList) {
            add(mc);
        }
    }


    private void remove(RemainingKeyList postItems) {
        // indexOf matches with equals, so the first equal entry is the one removed.
        int position = analysisLists.indexOf(postItems);
        if (position > -1) {
            analysisLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        // The placeholder is an empty model object; its fields are never shown because
        // getItemViewType maps the last position to the loading layout.
        add(new RemainingKeyList());
    }

    public void removeLoading() {
        isLoaderVisible = false;

        if (analysisLists.size() > 0) {
            // Removes whatever entry is last without checking that it is the placeholder, so this
            // relies on no add happening after addLoading.
            int position = analysisLists.size() - 1;
            RemainingKeyList item = getItem(position);
            if (item != null) {
                analysisLists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Takes the head repeatedly until the list is empty, signalling each removal separately;
        // the head is always at index 0, so remove always finds it.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private RemainingKeyList getItem(int postion) {
        return analysisLists.get(postion);
    }

}
