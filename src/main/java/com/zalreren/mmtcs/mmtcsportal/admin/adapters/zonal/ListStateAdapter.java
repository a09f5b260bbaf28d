/*
 * Lists states with their zone in a RecyclerView, one edit icon per row, plus a progress footer
 * for paging. addLoading appends a blank StateList and sets isLoaderVisible, so getItemViewType
 * draws the last position as raw_loader. removeLoading clears the flag and drops that last entry.
 * Edit clicks go to the listener passed at construction, with the row position in the icon's tag.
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
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.state_modal.StateList;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ListStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    private Context context;
    /**
     * True only between addLoading and removeLoading; while set, the last entry is the footer.
     */
    private boolean isLoaderVisible = false;
    private ArrayList<StateList> stateLists;
    private View.OnClickListener onClickListener;

    public ListStateAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.stateLists = new ArrayList<>();
    }

    /**
     * Returns the live backing list, which the edit icon's position tag indexes; edits through it
     * are not announced.
     */
    public ArrayList<StateList> getStateList() {
        return stateLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.row_state, parent, false));
            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case VIEW_TYPE_LOADING:
                ((FooterHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                break;
            // Only the edit icon is clickable; its tag is the position at bind time, which the
            // listener reads back as an Integer.
            case VIEW_TYPE_NORMAL:
                ((ItemViewHolder) holder).tvState.setText(stateLists.get(position).getStateNm());
                ((ItemViewHolder) holder).tvZonal.setText(stateLists.get(position).getZonalName());

                ((ItemViewHolder) holder).imgEditState.setTag(position);
                ((ItemViewHolder) holder).imgEditState.setOnClickListener(onClickListener);

                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: four states plus the loader make size 5, so position 4 alone is
        // VIEW_TYPE_LOADING.
        return (isLoaderVisible && position == stateLists.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return (stateLists == null) ? 0 : stateLists.size();
    }

    /**
     * Every single add calls notifyDataSetChanged, so addAll over n states redraws the list n
     * times.
     */
    public void add(StateList stateList) {
        stateLists.add(stateList);
        notifyDataSetChanged();
    }

    public void addAll(List<StateList> results) {
        for (StateList result : results) {
            add(result);
        }
    }

    /**
     * Removes the first equals match and reports just that position as removed.
     */
    private void remove(StateList postItems) {
        int position = stateLists.indexOf(postItems);
        if (position > -1) {
            stateLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        add(new StateList());
    }

    /**
     * Clears the flag, then drops the last entry if present and non-null, assuming it is the
     * placeholder added by addLoading.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        if (stateLists.size() > 0) {
            int position = stateLists.size() - 1;
            StateList item = getItem(position);
            if (item != null) {
                stateLists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Removes the head entry until getItemCount is zero, one removal notice per state.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    StateList getItem(int position) {
        return stateLists.get(position);
    }

    /**
     * Loading-row holder with an empty clear method, since it holds no state data.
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
     * Looks up the row_state views once per holder so later binds reuse them.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvState, tvZonal;
        private ImageView imgEditState;

        private ItemViewHolder(View itemView) {
            super(itemView);
            tvState = itemView.findViewById(R.id.tvState);
            tvZonal = itemView.findViewById(R.id.tvZonal);
            imgEditState = itemView.findViewById(R.id.imgEditState);
        }
    }
}
