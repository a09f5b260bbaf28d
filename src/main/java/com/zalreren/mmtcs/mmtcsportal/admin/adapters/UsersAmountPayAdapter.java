/*
 * Feeds a RecyclerView with per-user payment breakdown rows, plus an optional progress row at the
 * end for paged loading. Entries live in one list that the caller fills through add or addAll, and
 * each insert is reported to the view as a single-item insert. The loading row is not kept apart:
 * addLoading appends a blank entry and sets isLoaderVisible, getItemViewType then treats the last
 * position as the loader, and removeLoading drops that last entry. onBindViewHolder passes each
 * position to the holder, whose onBind reads the matching entry from the adapter's list.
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
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_amount_pay.DisplayUserAmountPay;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UsersAmountPayAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * True between addLoading and removeLoading; while set, the last list entry is drawn as the
     * loader instead of as a user row.
     */
    private boolean isLoaderVisible = false;

    private ArrayList<DisplayUserAmountPay> userdata;

    Context context;

    public UsersAmountPayAdapter(Context context) {
        this.context = context;

        userdata = new ArrayList<>();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new UsersAmountPayAdapter.ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_amount_pay, parent, false));
            case VIEW_TYPE_LOADING:
                return new UsersAmountPayAdapter.FooterHolder(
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
        // With the flag on and 4 entries, position 3 is the loader and positions 0 to 2 are rows;
        // this holds only while the placeholder stays last, so removeLoading has to run before the
        // next page is added.
        if (isLoaderVisible) {
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }    }

    @Override
    public int getItemCount() {
        return userdata == null ? 0 : userdata.size();
    }

    public void add(DisplayUserAmountPay response) {
        userdata.add(response);
        // Reports only the new last index, so existing rows are not rebound.
        notifyItemInserted(userdata.size() - 1);
    }

    public void addAll(List<DisplayUserAmountPay> postItems) {
        for (DisplayUserAmountPay response : postItems) {
            add(response);
        }
    }

    private void remove(DisplayUserAmountPay postItems) {
        // indexOf matches by equals; an entry not in the list gives -1 and nothing changes.
        int position = userdata.indexOf(postItems);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        // The flag is set before the insert so the placeholder is already typed as the loader when
        // the view asks for it.
        isLoaderVisible = true;
        add(new DisplayUserAmountPay());
    }

    public void removeLoading() {
        isLoaderVisible = false;

        // On an empty list this is -1 and the guard skips removal; otherwise the last entry is
        // taken to be the loader placeholder.
        int position = userdata.size() - 1;
        if (position > -1 && getItem(position) != null) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Removes from the front one entry at a time, each with its own removal notice at index 0;
        // isLoaderVisible is left as it was.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    DisplayUserAmountPay getItem(int position) {
        return userdata.get(position);
    }


    public class ViewHolder extends BaseViewHolder {
         TextView tvSid,tvUId,tvUserName, tvTotalAmount,tvAdminChargeAmount,
                tvTDSAmount, tvTenAmount,tvFiveAmount,tvThreeAmount,tvTwoAmount;
        LinearLayout ll_user_datails;

        ViewHolder(View itemView) {
            super(itemView);

            tvSid =  itemView.findViewById(R.id.tvSid);

            tvUId = itemView.findViewById(R.id.tvUId);
            tvUserName = itemView.findViewById(R.id.tvUserName);

            tvTotalAmount = itemView.findViewById(R.id.tvTotalAmount);
            tvAdminChargeAmount = itemView.findViewById(R.id.tvAdminChargeAmount);
            tvTDSAmount = itemView.findViewById(R.id.tvTDSAmount);
            tvTenAmount = itemView.findViewById(R.id.tvTenAmount);
            tvFiveAmount = itemView.findViewById(R.id.tvFiveAmount);
            tvThreeAmount = itemView.findViewById(R.id.tvThreeAmount);
            tvTwoAmount = itemView.findViewById(R.id.tvTwoAmount);
        }


        @Override
        public void onBind(int position) {
            super.onBind(position);

            // Reads from the outer adapter's list, which is why the holder is an inner, non-static
            // class.
            final DisplayUserAmountPay item = userdata.get(position);

            // Integer addition runs before the string join, so position 4 shows "5", a 1-based
            // serial number.
            tvSid.setText(position + 1 + "");
            tvUId.setText(item.getUserId());
            tvUserName.setText(item.getUsername());

            tvTotalAmount.setText(item.getTotalAmount());
            tvAdminChargeAmount.setText(item.getAdminChargeAmount());
            tvTDSAmount.setText(item.getTdsAmount());
            tvTenAmount.setText(item.get10Amt());
            tvFiveAmount.setText(item.get5Amt());
            tvThreeAmount.setText(item.get3Amt());
            tvTwoAmount.setText(item.get2Amt());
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
