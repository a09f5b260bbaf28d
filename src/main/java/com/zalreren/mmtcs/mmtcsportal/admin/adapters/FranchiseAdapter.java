/*
 * Shows franchise users in a RecyclerView, one row each with name, access key, email, mobile
 * number and plan, and can end the list with a loading row. Pages arrive through add or addAll. A
 * caller wraps each fetch in addLoading, which appends an empty FranchiseListDatum and sets
 * isLoaderVisible, and removeLoading, which clears the flag and removes the last item.
 * getItemViewType uses the flag and the list size to pick FooterHolder for the last slot and
 * ViewHolder otherwise, so the placeholder has to remain last until removeLoading runs.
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
import com.zalreren.mmtcs.mmtcsportal.admin.model.franchise_responce.FranchiseListDatum;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FranchiseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;
    /**
     * The single source of rows for counting, typing and binding; the loading placeholder lives
     * here as an ordinary element.
     */
    private ArrayList<FranchiseListDatum> userdata;

    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;

    /**
     * Set by addLoading and cleared by removeLoading; getItemViewType reads it to decide whether
     * the final slot is the loader.
     */
    private boolean isLoaderVisible = false;

    public FranchiseAdapter(Context context) {
        this.context = context;
        userdata = new ArrayList<>();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps the two view types to their layouts; raw_loader is shared with the other paged
        // adapters for the footer.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_franchise, parent, false));
            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // Example: with 3 entries while loading, position 2 gets VIEW_TYPE_LOADING and
            // positions 0 and 1 get VIEW_TYPE_NORMAL.
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return userdata == null ? 0 : userdata.size();
    }

    public void add(FranchiseListDatum mResults) {
        userdata.add(mResults);
        // The item was appended, so its position is the new size minus one.
        notifyItemInserted(userdata.size() - 1);
    }

    public void addAll(List<FranchiseListDatum> mResults) {
        for (FranchiseListDatum mc : mResults) {
            add(mc);
        }
    }

    private void remove(FranchiseListDatum mResults) {
        // Looks the item up by equals; a missing item gives -1 and leaves the list and view
        // untouched.
        int position = userdata.indexOf(mResults);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        add(new FranchiseListDatum());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // An empty list gives -1 here, so the guard below skips removal instead of calling
        // get(-1).
        int position = userdata.size() - 1;
        if (position > -1) {
            FranchiseListDatum item = getItem(position);
            // Removes the last entry if non-null, trusting that it is the placeholder added by
            // addLoading.
            if (item != null) {
                userdata.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Empties the list from the front, one notifyItemRemoved per element.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    FranchiseListDatum getItem(int position) {
        return userdata.get(position);
    }


    public class ViewHolder extends BaseViewHolder {
        TextView txt_fuser_name, txt_fuser_id, txt_fuser_email, txt_fuser_mobile, txt_fuser_plan;

        ViewHolder(View v) {
            super(v);
            txt_fuser_name = v.findViewById(R.id.txt_fuser_name);
            txt_fuser_id = v.findViewById(R.id.txt_fuser_id);
            txt_fuser_email = v.findViewById(R.id.txt_fuser_email);
            txt_fuser_mobile = v.findViewById(R.id.txt_fuser_mobile);
            txt_fuser_plan = v.findViewById(R.id.txt_fuser_plan);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Normal rows only: the placeholder never reaches this bind because its position maps
            // to FooterHolder.
            FranchiseListDatum mResults = userdata.get(position);
            txt_fuser_name.setText(mResults.getUsername());
            txt_fuser_id.setText(mResults.getAccessKey());
            txt_fuser_email.setText(mResults.getEmail());
            txt_fuser_mobile.setText(mResults.getMobileNumber());
            txt_fuser_plan.setText(mResults.getPlan());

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
