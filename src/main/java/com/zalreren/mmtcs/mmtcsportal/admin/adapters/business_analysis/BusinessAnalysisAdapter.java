/*
 * Lists business analysis records for each user (dates, contact details, plan, access key and
 * amounts) in a RecyclerView, with a progress row at the end while a page loads. Unlike a holder
 * that binds itself, onBindViewHolder here picks the row type from getItemViewType and fills the
 * holder's text views directly. Loading is marked by isLoaderVisible together with a blank entry
 * appended by addLoading; the last position is then drawn as the loader until removeLoading clears
 * the flag and drops that entry. Every add triggers a full data-change notice rather than a single
 * insert.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters.business_analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.business_analysis.BusinessAnalysisList;

import java.util.ArrayList;
import java.util.List;

public class BusinessAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * While true, getItemViewType treats the last entry as the loader row.
     */
    private boolean isLoaderVisible = false;

    private ArrayList<BusinessAnalysisList> analysisLists;

    private View.OnClickListener onClickListener;
    private Context context;

    public BusinessAnalysisAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;

        analysisLists = new ArrayList<>();
    }

    /**
     * Returns the adapter's own list rather than a copy; changes made through it reach the view
     * only when the adapter is next notified.
     */
    public ArrayList<BusinessAnalysisList> getAnalysisLists() {
        return analysisLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new BusinessAnalysisAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_analysis, parent, false));
            case VIEW_TYPE_LOADING:
                return new BusinessAnalysisAdapter.FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_LOADING:
                ((FooterHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_NORMAL:
                ((BusinessAnalysisAdapter.ItemViewHolder) holder)
                        .tvUid.setText(analysisLists.get(position).getUId());
                ((BusinessAnalysisAdapter.ItemViewHolder) holder)
                        .tvDate.setText(analysisLists.get(position).getCreatedDate());
                ((BusinessAnalysisAdapter.ItemViewHolder) holder)
                        .tvName.setText(analysisLists.get(position).getUsername());
                ((BusinessAnalysisAdapter.ItemViewHolder) holder)
                        .tvEmail.setText(analysisLists.get(position).getEmail());
                ((BusinessAnalysisAdapter.ItemViewHolder) holder)
                        .tvPhone.setText(analysisLists.get(position).getMobileNumber());
                ((BusinessAnalysisAdapter.ItemViewHolder) holder)
                        .tvPlan.setText(analysisLists.get(position).getPlan());
                ((BusinessAnalysisAdapter.ItemViewHolder) holder)
                        .tvAccessKey.setText(analysisLists.get(position).getAccessKey());
                ((BusinessAnalysisAdapter.ItemViewHolder) holder)
                        .tvAmount.setText(analysisLists.get(position).getAmount());
                ((BusinessAnalysisAdapter.ItemViewHolder) holder)
                        .tvPay.setText(analysisLists.get(position).getPayAmount());
                ((BusinessAnalysisAdapter.ItemViewHolder) holder)
                        .tvRemainder.setText(analysisLists.get(position).getRemaining());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // With the flag on and 5 entries, position 4 is the loader and 0 to 3 are data rows.
            return position == analysisLists.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return analysisLists == null ? 0 : analysisLists.size();
    }

    public void add(BusinessAnalysisList response) {
        analysisLists.add(response);
        // A full data-change notice, so addAll of 20 items triggers 20 full refreshes instead of
        // 20 inserts.
        notifyDataSetChanged();
    }

    public void addAll(List<BusinessAnalysisList> postItems) {
        for (BusinessAnalysisList response : postItems) {
            add(response);
        }
    }

    private void remove(BusinessAnalysisList postItems) {
        // Found by equals through indexOf; -1 means absent and nothing is removed.
        int position = analysisLists.indexOf(postItems);
        if (position > -1) {
            analysisLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        // Flag first, then the blank entry, so the new last position is typed as the loader.
        isLoaderVisible = true;
        add(new BusinessAnalysisList());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // The size check keeps getItem from being called on an empty list, which would throw.
        if (analysisLists.size() > 0) {
            int position = analysisLists.size() - 1;
            BusinessAnalysisList item = getItem(position);
            // A null entry at the end stays in place and no removal is reported.
            if (item != null) {
                analysisLists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Empties the list front to back, one removal notice per entry; the loader flag is not
        // touched.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private BusinessAnalysisList getItem(int position) {
        return analysisLists.get(position);
    }

    /**
     * Private holder for data rows; its fields are set only from the casts in onBindViewHolder.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUid, tvDate, tvName, tvEmail, tvPhone, tvPlan, tvAccessKey,
                tvAmount, tvPay, tvRemainder;

        private ItemViewHolder(View itemView) {
            super(itemView);
            tvUid = itemView.findViewById(R.id.tvUid);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvName = itemView.findViewById(R.id.tvName);
            tvEmail = itemView.findViewById(R.id.tvEmail);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            tvPlan = itemView.findViewById(R.id.tvPlan);
            tvAccessKey = itemView.findViewById(R.id.tvAccessKey);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvPay = itemView.findViewById(R.id.tvPay);
            tvRemainder = itemView.findViewById(R.id.tvRemainder);
        }
    }

    /**
     * Holds the loader row's progress bar, which onBindViewHolder makes visible.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;

        private FooterHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progress);
        }
    }

}
