/*
 * Feeds a RecyclerView with one row per user showing plan, paid, gain and final amounts, with an
 * optional progress row for paged loading. The caller appends entries through add or addAll, each
 * reported as one inserted item at the end. addLoading marks the loader state and appends a blank
 * entry; while that state is on, getItemViewType reports the last position as the loader, and
 * removeLoading turns it off and drops the last entry. The row holder binds itself by reading the
 * adapter's list at its position.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_final_amount.DisplayUserFinalamount;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UsersFinalAmountAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * Set by addLoading and cleared by removeLoading; it decides whether the last position is a
     * loader row.
     */
    private boolean isLoaderVisible = false;

    private ArrayList<DisplayUserFinalamount> userdata;

    Context context;

    public UsersFinalAmountAdapter(Context context) {
        this.context = context;

        userdata = new ArrayList<>();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new UsersFinalAmountAdapter.ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_final_amount, parent, false));
            case VIEW_TYPE_LOADING:
                return new UsersFinalAmountAdapter.FooterHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // Example: flag on, 3 entries, so position 2 is the loader; if more items were
            // appended before removeLoading, a real row would take the loader's place at the end.
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }    }

    @Override
    public int getItemCount() {
        return userdata == null ? 0 : userdata.size();
    }

    public void add(DisplayUserFinalamount response) {
        userdata.add(response);
        // Single-item insert notice at the new last index.
        notifyItemInserted(userdata.size() - 1);
    }

    public void addAll(List<DisplayUserFinalamount> postItems) {
        for (DisplayUserFinalamount response : postItems) {
            add(response);
        }
    }

    private void remove(DisplayUserFinalamount postItems) {
        // No match gives -1, which leaves the list and the view untouched.
        int position = userdata.indexOf(postItems);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        // Order matters: the flag must be on before the blank entry is inserted so it is bound as
        // a loader.
        add(new DisplayUserFinalamount());
    }

    public void removeLoading() {
        isLoaderVisible = false;

        // Guards the empty list, where size - 1 is -1.
        int position = userdata.size() - 1;
        if (position > -1 && getItem(position) != null) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Each pass removes index 0 and notifies that one removal, until the count reaches 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    DisplayUserFinalamount getItem(int position) {
        return userdata.get(position);
    }


    public class ViewHolder extends BaseViewHolder {
         TextView tvSid,tvUId,tvName, tvPayAmount,tvTotalPayAmount,
                tvTotalProfilAmount, tvFinalAmount;
        LinearLayout ll_user_datails;

        ViewHolder(View itemView) {
            super(itemView);

            tvSid =  itemView.findViewById(R.id.tvSid);

            tvUId = itemView.findViewById(R.id.tvUId);
            tvName = itemView.findViewById(R.id.tvName);

            tvPayAmount = itemView.findViewById(R.id.tvPayAmount);
            tvTotalPayAmount = itemView.findViewById(R.id.tvTotalPayAmount);
            tvTotalProfilAmount = itemView.findViewById(R.id.tvTotalProfilAmount);
            tvFinalAmount = itemView.findViewById(R.id.tvFinalAmount);
        }


        @Override
        public void onBind(int position) {
            super.onBind(position);

            // The inner holder reaches the outer list directly by the bound position.
            final DisplayUserFinalamount item = userdata.get(position);

            // Evaluated as (position + 1) then joined to "", so position 0 shows "1".
            tvSid.setText(position + 1 + "");
            tvUId.setText(item.getUserId());
            tvName.setText(item.getUsername());

            tvPayAmount.setText(item.getPlanAmt());
            tvTotalPayAmount.setText(item.getTotalPayAmt());
            tvTotalProfilAmount.setText(item.getTotalGainAmt());
            tvFinalAmount.setText(item.getFinalAmt());
        }

        @Override
        protected void clear() {

        }
    }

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
