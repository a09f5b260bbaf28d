/*
 * Shows a paged list of registered users in a RecyclerView, with an optional progress-bar footer
 * row while another page loads. Callers append users through add or addAll. They call addLoading
 * to append an empty placeholder model and raise isLoaderVisible, and removeLoading to drop it
 * again. getItemViewType reads that flag and the list size to decide whether the last position is
 * the loader. onCreateViewHolder and onBindViewHolder then pick the matching holder and either
 * show the spinner or copy six user fields into text views, with analysisLists as the single
 * source for counts and binding.
 */
package com.zalreren.mmtcs.mmtcsportal.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.user.modal.registered_user.RegisteredUserList;

import java.util.ArrayList;
import java.util.List;

public class RegisteredUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * True only between addLoading and removeLoading; while true, the last list position is drawn
     * as the loading footer instead of a user row.
     */
    private boolean isLoaderVisible = false;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    private View.OnClickListener onClickListener;

    /**
     * Rows in display order; when the loader is shown, its placeholder model is the last element.
     */
    private ArrayList<RegisteredUserList> analysisLists;

    public RegisteredUserListAdapter(Context context,View.OnClickListener onClickListener) {

        mContext = context;
        this.onClickListener=onClickListener;
        analysisLists = new ArrayList<>();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it bypass the adapter's
     * notify calls.
     */
    public ArrayList<RegisteredUserList> getAnalysisLists() {
        return analysisLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View types 0 and 1 are the values getItemViewType returns; rows are inflated with
        // attachToRoot false because RecyclerView attaches each row itself.
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            case VIEW_TYPE_NORMAL:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row_registered_user_list, parent, false));

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputed with the same rule that chose the holder type, so the casts below match the
        // holder built for this position.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                FooterHolder footerHolder = (FooterHolder) holder;
                footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_NORMAL:

                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.tvName.setText(analysisLists.get(position).getUsername());
                itemViewHolder.tvCenterId.setText(analysisLists.get(position).getCenterId());
                itemViewHolder.tvEmail.setText(analysisLists.get(position).getEmail());
                itemViewHolder.tvMobile.setText(analysisLists.get(position).getMobileNumber());
                itemViewHolder.tvPlanType.setText(analysisLists.get(position).getPlan());
                itemViewHolder.tvDate.setText(analysisLists.get(position).getDate());

                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with four users plus the placeholder, size is 5, so while the flag is true
        // position 4 gives 0 (loading) and positions 0 to 3 give 1; once the flag is false every
        // position is a normal row.
        return (isLoaderVisible && position == analysisLists.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return analysisLists == null ? 0 : analysisLists.size();
    }

    /**
     * Each call redraws the whole list through notifyDataSetChanged, so addAll with n users
     * triggers n full refreshes.
     */
    public void add(RegisteredUserList mc) {
        analysisLists.add(mc);
        notifyDataSetChanged();

    }

    public void addAll(List<RegisteredUserList> mcList) {
        for (RegisteredUserList mc : mcList) {
            add(mc);


        }
    }

    /**
     * Looks the position up with indexOf, which compares by the model's equals, and does nothing
     * when the item is absent.
     */
    private void remove(RegisteredUserList postItems) {
        int position = analysisLists.indexOf(postItems);
        if (position > -1) {
            analysisLists.remove(position);
            notifyItemRemoved(position);

        }
    }

    /**
     * Call removeLoading before adding the next page: only the last position is treated as the
     * loader, so users appended after the placeholder would leave it in the middle as an empty
     * normal row.
     */
    public void addLoading() {
        isLoaderVisible = true;
        add(new RegisteredUserList());
    }

    /**
     * Clears the flag, then removes whatever element is last; after a matching addLoading that
     * element is the placeholder.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        if (analysisLists.size() > 0) {
            int position = analysisLists.size() - 1;
            RegisteredUserList item = getItem(position);
            if (item != null) {
                analysisLists.remove(position);
                notifyItemRemoved(position);

            }
        }
    }

    /**
     * Removes from the head one row at a time, each with notifyItemRemoved(0), until the list is
     * empty; isLoaderVisible keeps its current value.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private RegisteredUserList getItem(int position) {

        return analysisLists.get(position);

    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;

        private FooterHolder(View itemView) {

            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progress);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName,tvCenterId,tvEmail,tvMobile,tvPlanType,tvDate;

        private ItemViewHolder(View itemView) {
            super(itemView);

            tvName=itemView.findViewById(R.id.tvName);
            tvCenterId=itemView.findViewById(R.id.tvCenterId);
            tvEmail=itemView.findViewById(R.id.tvEmail);
            tvMobile=itemView.findViewById(R.id.tvMobile);
            tvPlanType=itemView.findViewById(R.id.tvPlanType);
            tvDate=itemView.findViewById(R.id.tvDate);

        }

    }
}
