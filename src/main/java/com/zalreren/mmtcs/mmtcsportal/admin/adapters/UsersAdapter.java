/*
 * Holds FranchiseListDatum entries for a RecyclerView, with the same append, placeholder and clear
 * methods as the paging adapters beside it. getItemViewType reports VIEW_TYPE_NORMAL for every
 * position, so onCreateViewHolder always builds an ItemViewHolder over row_users. Any empty
 * placeholder added by addLoading is shown with that same layout. onBindViewHolder casts each
 * holder to ItemViewHolder and prepares LinearLayout margins by position. The BaseViewHolder-based
 * ViewHolder fills franchise text fields from userdata when its onBind is called.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.franchise_responce.FranchiseListDatum;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<FranchiseListDatum> userdata;
    private Context context;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * Written by addLoading and removeLoading; getItemViewType in this class does not read it.
     */
    private boolean isLoaderVisible = false;

    public UsersAdapter(Context context) {
        this.context = context;
        userdata = new ArrayList<>();

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only VIEW_TYPE_NORMAL reaches this switch, because getItemViewType returns no other
        // value.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_users
                        , parent, false));
            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            default:
                return null;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only receives VIEW_TYPE_NORMAL and so only
        // creates ItemViewHolder instances.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        if (position == 0) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // First row: full width and wrap height, with margins of 12 left and right, 450 top
            // and 6 bottom, in pixels as setMargins takes them.
            params.setMargins(12, 450, 12, 6);

        } else {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Other rows keep the same side and bottom margins with an 8 pixel top margin.
            params.setMargins(12, 8, 12, 6);


        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the normal type for every position, including a placeholder slot.
        return VIEW_TYPE_NORMAL;
    }


    public void add(FranchiseListDatum response) {
        userdata.add(response);
        // Notifies the single appended position.
        notifyItemInserted(userdata.size() - 1);
    }

    public void addAll(List<FranchiseListDatum> postItems) {
        for (FranchiseListDatum response : postItems) {
            add(response);
        }
    }

    private void remove(FranchiseListDatum postItems) {
        int position = userdata.indexOf(postItems);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Appends an empty FranchiseListDatum and raises isLoaderVisible. removeLoading takes the last
     * entry off again.
     */
    public void addLoading() {
        isLoaderVisible = true;
        add(new FranchiseListDatum());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        int position = userdata.size() - 1;
        // Drops the last entry if the list is not empty, assuming it is the placeholder.
        if (position > -1 && getItem(position) != null) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // getItem(0) is found at index 0 on each pass, so entries are removed from the front, each
        // with its own notification.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    FranchiseListDatum getItem(int position) {
        return userdata.get(position);
    }


    /**
     * Holds only the cvMain card; no text is bound into it.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private CardView cvMain;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cvMain = itemView.findViewById(R.id.cvMain);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        TextView txt_fuser_name, txt_fuser_id, txt_fuser_email, txt_fuser_mobile, txt_fuser_plan;

        ViewHolder(View itemView) {
            super(itemView);
            txt_fuser_name = itemView.findViewById(R.id.txt_fuser_name);
            txt_fuser_id = itemView.findViewById(R.id.txt_fuser_id);
            txt_fuser_email = itemView.findViewById(R.id.txt_fuser_email);
            txt_fuser_mobile = itemView.findViewById(R.id.txt_fuser_mobile);
            txt_fuser_plan = itemView.findViewById(R.id.txt_fuser_plan);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Reads the entry at the position and fills name, access key as the id, email, mobile
            // number and plan.
            FranchiseListDatum item = userdata.get(position);
            txt_fuser_name.setText(item.getUsername());
            txt_fuser_id.setText(item.getAccessKey());
            txt_fuser_email.setText(item.getEmail());
            txt_fuser_mobile.setText(item.getMobileNumber());
            txt_fuser_plan.setText(item.getPlan());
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


    @Override
    public int getItemCount() {
        // userdata is created in the constructor and never reassigned, so it is never null here.
        return userdata.size();

    }

}
