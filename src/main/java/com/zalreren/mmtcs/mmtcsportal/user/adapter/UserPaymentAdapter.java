/*
 * Shows a paged list of payment records, each row with a one-based serial number, release date,
 * release status and status, plus an optional progress-bar footer while another page loads. add
 * and addAll append records and refresh the list. addLoading appends an empty placeholder and sets
 * isLoaderVisible, and removeLoading clears the flag and drops the last element. getItemViewType
 * uses that flag and the list size to choose the loader or a normal row for each position, and
 * onBindViewHolder fills the matching holder from analysisLists.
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
import com.zalreren.mmtcs.mmtcsportal.user.modal.payment.UserPaymentList;

import java.util.ArrayList;
import java.util.List;

public class UserPaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Set by addLoading and cleared by removeLoading; while set, the last position is rendered as
     * the spinner row.
     */
    private boolean isLoaderVisible = false;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    private View.OnClickListener onClickListener;

    /**
     * Payment rows in display order, with the loading placeholder last while the footer is shown.
     */
    private ArrayList<UserPaymentList> analysisLists;

    public UserPaymentAdapter(Context context, View.OnClickListener onClickListener) {

        this.context = context;
        this.onClickListener = onClickListener;
        analysisLists = new ArrayList<>();
    }

    /**
     * Hands out the live list, so edits made through it are not announced to RecyclerView.
     */
    public ArrayList<UserPaymentList> getAnalysisLists() {
        return analysisLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 builds the spinner footer and type 1 builds a payment row; both layouts are
        // inflated without attaching because RecyclerView adds the row.
        switch (viewType) {

            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            case VIEW_TYPE_NORMAL:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row_payment, parent, false));

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same rule as getItemViewType, so each cast below matches the holder created for this
        // position.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                FooterHolder footerHolder = (FooterHolder) holder;
                footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_NORMAL:

                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // The serial number comes from the position, not the record: position 0 shows "1"
                // and position 9 shows "10", with + "" turning the int into text.
                itemViewHolder.tvSerialNo.setText(position + 1 + "");
                itemViewHolder.tvReleaseDate.setText(analysisLists.get(position).getReleaseDate());
                itemViewHolder.tvReleaseStatus.setText(analysisLists.get(position).getReleaseStatus());
                itemViewHolder.tvStatus.setText(analysisLists.get(position).getStatus());
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: three payments plus the placeholder give size 4, so position 3 maps to 0
        // (loading) while the flag is set, and every position maps to 1 otherwise.
        return (isLoaderVisible && position == analysisLists.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return analysisLists == null ? 0 : analysisLists.size();
    }

    /**
     * Each append triggers a full notifyDataSetChanged, so addAll refreshes once per record.
     */
    public void add(UserPaymentList mc) {
        analysisLists.add(mc);
        notifyDataSetChanged();

    }

    public void addAll(List<UserPaymentList> mcList) {
        for (UserPaymentList mc : mcList) {
            add(mc);


        }
    }

    /**
     * Removes the first element equal to postItems by the model's equals, and ignores items not in
     * the list.
     */
    private void remove(UserPaymentList postItems) {
        int position = analysisLists.indexOf(postItems);
        if (position > -1) {
            analysisLists.remove(position);
            notifyItemRemoved(position);

        }
    }

    /**
     * Must be followed by removeLoading before the next page is appended, otherwise the
     * placeholder stops being last and binds as an empty payment row.
     */
    public void addLoading() {
        isLoaderVisible = true;
        add(new UserPaymentList());
    }

    /**
     * Drops the last element whatever it is; paired with addLoading that element is the
     * placeholder.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        if (analysisLists.size() > 0) {
            int position = analysisLists.size() - 1;
            UserPaymentList item = getItem(position);
            if (item != null) {
                analysisLists.remove(position);
                notifyItemRemoved(position);

            }
        }
    }

    /**
     * Empties the list from index 0 with one notifyItemRemoved per row; the loader flag is not
     * touched.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private UserPaymentList getItem(int position) {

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
        private TextView tvReleaseStatus;
        private TextView tvReleaseDate;
        private TextView tvStatus;
        private ImageView imgInfo;

        private ItemViewHolder(View itemView) {
            super(itemView);
            tvSerialNo = itemView.findViewById(R.id.tvSerialNo);
            tvReleaseStatus = itemView.findViewById(R.id.tvReleaseStatus);
            tvReleaseDate = itemView.findViewById(R.id.tvReleaseDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }

    }

}
