/*
 * Shows a paged support-ticket history, each row with a one-based serial number, ticket id, text,
 * creation date and a colored Pending or Closed status, plus an optional progress-bar footer while
 * more rows load. add and addAll append entries and refresh the list. addLoading appends an empty
 * placeholder and sets isLoaderVisible, which makes getItemViewType treat the last position as the
 * spinner row until removeLoading clears it. onBindViewHolder reads each entry from analysisLists,
 * and it uses the constructor's context to resolve the status background colors.
 */
package com.zalreren.mmtcs.mmtcsportal.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.user.modal.support.SupportHistoryList;

import java.util.ArrayList;
import java.util.List;

public class UserSupportHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used in onBindViewHolder to look up the red and green_teal colors for the status badge.
     */
    private Context context;
    /**
     * Raised by addLoading and lowered by removeLoading; it decides whether the final position is
     * the loading footer.
     */
    private boolean isLoaderVisible = false;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    private View.OnClickListener onClickListener;

    /**
     * Ticket rows in display order, with the placeholder as the last element while the footer is
     * shown.
     */
    private ArrayList<SupportHistoryList> analysisLists;

    public UserSupportHistoryAdapter(Context context, View.OnClickListener onClickListener) {

        this.context = context;
        this.onClickListener = onClickListener;
        analysisLists = new ArrayList<>();
    }

    /**
     * Returns the backing list itself, so outside edits skip the adapter's notify calls.
     */
    public ArrayList<SupportHistoryList> getAnalysisLists() {
        return analysisLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 gives the spinner footer and type 1 a ticket row; inflation leaves attaching to
        // RecyclerView.
        switch (viewType) {

            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            case VIEW_TYPE_NORMAL:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row_support_history, parent, false));

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Computed with the same rule as in onCreateViewHolder, so the casts below match the
        // holder for this position.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                FooterHolder footerHolder = (FooterHolder) holder;
                footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_NORMAL:

                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // One-based numbering from the position, for example position 0 shows "1".
                itemViewHolder.tvSerialNo.setText(position + 1 + "");
                itemViewHolder.tvTicketId.setText(analysisLists.get(position).getTicketId());
                itemViewHolder.tvText.setText(analysisLists.get(position).getText());
                itemViewHolder.tvDate.setText(analysisLists.get(position).getCreateDate());

                // Status "0" shows Pending on red and any other value shows Closed on green_teal;
                // both branches set text and color so a recycled holder never keeps the previous
                // row's badge.
                if (analysisLists.get(position).getStatus().equals("0")) {
                    itemViewHolder.tvStatus.setText("Pending");
                    itemViewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.red));
                } else {
                    itemViewHolder.tvStatus.setText("Closed");
                    itemViewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.green_teal));
                }


                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: five tickets plus the placeholder make size 6, so position 5 yields 0 (loading)
        // while the flag is set, and all other positions yield 1.
        return (isLoaderVisible && position == analysisLists.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return analysisLists == null ? 0 : analysisLists.size();
    }

    /**
     * Every append redraws all rows through notifyDataSetChanged, once per entry when called from
     * addAll.
     */
    public void add(SupportHistoryList mc) {
        analysisLists.add(mc);
        notifyDataSetChanged();

    }

    public void addAll(List<SupportHistoryList> mcList) {
        for (SupportHistoryList mc : mcList) {
            add(mc);


        }
    }

    /**
     * indexOf compares with the model's equals; when nothing matches, the list is left unchanged.
     */
    private void remove(SupportHistoryList postItems) {
        int position = analysisLists.indexOf(postItems);
        if (position > -1) {
            analysisLists.remove(position);
            notifyItemRemoved(position);

        }
    }

    /**
     * Pair with removeLoading before appending the next page, or the placeholder ends up mid-list
     * and binds as an empty ticket row.
     */
    public void addLoading() {
        isLoaderVisible = true;
        add(new SupportHistoryList());
    }

    /**
     * Removes the current last element after clearing the flag; after addLoading that element is
     * the placeholder.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        if (analysisLists.size() > 0) {
            int position = analysisLists.size() - 1;
            SupportHistoryList item = getItem(position);
            if (item != null) {
                analysisLists.remove(position);
                notifyItemRemoved(position);

            }
        }
    }

    /**
     * Removes rows from the front one at a time with notifyItemRemoved(0) until none remain;
     * isLoaderVisible is unchanged.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private SupportHistoryList getItem(int position) {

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

        private TextView tvSerialNo;
        private TextView tvText;
        private TextView tvTicketId;
        private TextView tvDate;
        private TextView tvStatus;
        private ImageView imgInfo;

        private ItemViewHolder(View itemView) {
            super(itemView);
            tvSerialNo = itemView.findViewById(R.id.tvSerialNo);
            tvText = itemView.findViewById(R.id.tvText);
            tvTicketId = itemView.findViewById(R.id.tvTicketId);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }

    }

}
