/*
 * Feeds a RecyclerView with Userdatum rows that show name, amount, position and a 1-based serial,
 * plus an optional progress footer for paging. Callers append pages with add or addAll and wrap
 * each fetch in addLoading and removeLoading. The footer is an empty Userdatum kept as the last
 * entry of userdata. The isLoaderVisible flag tells getItemViewType to render that last slot with
 * the loader layout. Both holder kinds extend BaseViewHolder, so onBindViewHolder forwards the
 * position to the holder's own onBind.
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
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_designation_responce.Userdatum;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserDesignationAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;
    private ArrayList<Userdatum> userdata;

    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * Set by addLoading and cleared by removeLoading. While true, the last index of userdata holds
     * the footer placeholder rather than data.
     */
    private boolean isLoaderVisible = false;

    public UserDesignationAdapter(Context context) {
        this.context = context;
        userdata = new ArrayList<>();

    }


    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_user_dasignation, parent, false));
            case VIEW_TYPE_LOADING:
                return new FooterHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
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
            // Example: with the loader shown and three data rows plus the placeholder, size is 4.
            // Position 3 is VIEW_TYPE_LOADING and positions 0 to 2 are VIEW_TYPE_NORMAL.
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return userdata == null ? 0 : userdata.size();
    }

    public void add(Userdatum response) {
        userdata.add(response);
        // Notifies just the new last slot, so existing rows keep their bindings.
        notifyItemInserted(userdata.size() - 1);
    }

    public void addAll(List<Userdatum> postItems) {
        for (Userdatum response : postItems) {
            add(response);
        }
    }

    private void remove(Userdatum postItems) {
        int position = userdata.indexOf(postItems);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Appends an empty Userdatum to stand in for the footer. Call removeLoading before adding the
     * next page so the placeholder stays last.
     */
    public void addLoading() {
        isLoaderVisible = true;
        add(new Userdatum());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Drops whatever entry is last, relying on addLoading having put the placeholder there. An
        // empty list is left untouched.
        int position = userdata.size() - 1;
        if (position > -1 && getItem(position) != null) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // indexOf of the first element is always 0, so this removes from the front until empty.
        // Each removal is notified on its own.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    Userdatum getItem(int position) {
        return userdata.get(position);
    }


    public class ViewHolder extends BaseViewHolder {
        TextView txt_user_name, txt_user_price, txt_user_designation, txt_user_no;

        ViewHolder(View itemView) {
            super(itemView);
            txt_user_no = itemView.findViewById(R.id.txt_user_no);
            txt_user_name = itemView.findViewById(R.id.txt_user_name);
            txt_user_price = itemView.findViewById(R.id.txt_user_price);
            txt_user_designation = itemView.findViewById(R.id.txt_user_designation);


        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            Userdatum item = userdata.get(position);
            txt_user_name.setText(item.getUsername());
            txt_user_price.setText("Rs. " + item.getTotalAmount());
            txt_user_designation.setText(item.getPosition());
            // The serial is position plus one, so the first row shows 1.
            txt_user_no.setText(position + 1 + "");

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
