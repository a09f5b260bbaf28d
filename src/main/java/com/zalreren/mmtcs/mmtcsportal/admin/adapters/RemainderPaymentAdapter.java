/*
 * Shows reminder payments in a RecyclerView, one numbered row each with username, release type and
 * release date, and can show a loading row at the end. Callers add pages with add or addAll and
 * bracket each fetch with addLoading and removeLoading. addLoading appends an empty
 * RemainderPayment and sets isLoaderVisible; removeLoading clears the flag and takes off the last
 * item. getItemViewType reads the flag and the list size to send the final slot to FooterHolder,
 * which only shows a progress bar, and every other slot to ViewHolder.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.remainder_payment.RemainderPayment;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RemainderPaymentAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;
    /**
     * Backing list for all rows, the loading placeholder included; every change is paired with a
     * notify call.
     */
    private ArrayList<RemainderPayment> userdata;

    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;

    /**
     * True only between addLoading and removeLoading, and read by getItemViewType to treat the
     * last position as the loader.
     */
    private boolean isLoaderVisible = false;

    public RemainderPaymentAdapter(Context context) {
        this.context = context;
        userdata = new ArrayList<>();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Returns null for any unknown type, which this adapter's getItemViewType never produces.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_remainder, parent, false));
            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // FooterHolder adds no binding, so only ViewHolder reads item data here.
        holder.onBind(position);
    }
    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // Example: 6 entries while loading make position 5 the loader and positions 0 to 4
            // normal rows.
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return userdata == null ? 0 : userdata.size();
    }
    public void add(RemainderPayment mResults) {
        userdata.add(mResults);
        // The appended item sits at size minus one, which is the position reported as inserted.
        notifyItemInserted(userdata.size() - 1);
    }
    public void addAll(List<RemainderPayment> mResults) {
        for (RemainderPayment mc : mResults) {
            add(mc);
        }
    }

    private void remove(RemainderPayment mResults) {
        // Found by equals; -1 means absent, and nothing is removed or notified.
        int position = userdata.indexOf(mResults);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        add(new RemainderPayment());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // On an empty list this is -1, so the guard skips the removal.
        int position = userdata.size() - 1;
        if (position > -1) {
            RemainderPayment item = getItem(position);
            // Removes the last entry if non-null, assuming it is the placeholder from addLoading.
            if (item != null) {
                userdata.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Repeatedly removes the first entry, each with its own notifyItemRemoved, until the count
        // reaches zero.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    RemainderPayment getItem(int position) {
        return userdata.get(position);
    }
    public class ViewHolder extends BaseViewHolder {
        TextView txt_number, txt_remainder_name, txt_remainder_type, txt_remainder_date;
        ViewHolder(View v) {
            super(v);
            txt_number=v.findViewById(R.id.txt_number);
            txt_remainder_name=v.findViewById(R.id.txt_remainder_name);
            txt_remainder_type=v.findViewById(R.id.txt_remainder_type);
            txt_remainder_date=v.findViewById(R.id.txt_remainder_date);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Only normal rows bind here; the placeholder's slot is routed to FooterHolder.
            final RemainderPayment mResults = userdata.get(position);

            txt_remainder_name.setText(mResults.getUsername());
            txt_remainder_type.setText(mResults.getReleasetype());
            txt_remainder_date.setText(mResults.getReleaseDate());
            // One-based numbering: position 2 shows "3".
            txt_number.setText(position+1+"");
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
