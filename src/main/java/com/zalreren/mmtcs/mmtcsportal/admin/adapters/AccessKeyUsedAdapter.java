/*
 * Feeds a paged RecyclerView list of used access keys. A single list, userdata, holds the rows
 * plus an optional trailing placeholder added by addLoading. While isLoaderVisible is set, that
 * placeholder renders as a spinner footer, and removeLoading drops it again. Each normal row shows
 * a 1-based serial number, the key, assignee, email, city, center name, username and status. Rows
 * have no click handling.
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
import com.zalreren.mmtcs.mmtcsportal.admin.model.accesskey_used_responce.BusinessAnalysi;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AccessKeyUsedAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These are the view type values shared by getItemViewType and onCreateViewHolder; 0 selects
     * the raw_loader spinner layout.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;

    Context context;
    private ArrayList<BusinessAnalysi> userdata;
    /**
     * This is set by addLoading and cleared by removeLoading. It decides whether the last position
     * is the footer.
     */
    private boolean isLoaderVisible = false;


    public AccessKeyUsedAdapter(Context context) {
        this.context = context;
        userdata = new ArrayList<>();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Only these two values come out of getItemViewType, so every created holder matches one
        // of these cases.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_access_used, parent, false));

            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));


            default:
                return null;
        }

    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Binding is delegated to the holder, which reads its own row from userdata by position.
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {

        if (isLoaderVisible) {
            // Example: 5 rows plus the placeholder give a size of 6. Position 5 is the loading
            // footer and positions 0 to 4 are data.
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }


    @Override
    public int getItemCount() {
        return userdata == null ? 0 : userdata.size();
    }

    public void add(BusinessAnalysi mBusinessAnalysi) {
        userdata.add(mBusinessAnalysi);
        // The new element is always last, so its index is size minus one after the append.
        notifyItemInserted(userdata.size() - 1);
    }

    public void addAll(List<BusinessAnalysi> mBusinessAnalysi) {
        // Each element passes through add, which sends a separate insert notification per row.
        for (BusinessAnalysi item : mBusinessAnalysi) {
            add(item);
        }
    }

    private void remove(BusinessAnalysi mBusinessAnalysi) {
        // This finds the first element equal to the argument. If there is no match, the list and
        // the view stay unchanged.
        int position = userdata.indexOf(mBusinessAnalysi);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        // An empty BusinessAnalysi serves as the footer slot; it is never bound as data because
        // its position maps to the loading type.
        add(new BusinessAnalysi());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // This removes the last element, which is the placeholder only while no rows were appended
        // after addLoading. An empty list gives a position of -1 and is skipped.
        int position = userdata.size() - 1;
        if (position > -1 && getItem(position) != null) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Each pass removes the current first row, so the loop ends when getItemCount reaches 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    BusinessAnalysi getItem(int position) {
        return userdata.get(position);
    }


    public class ViewHolder extends BaseViewHolder {
        LinearLayout llAccessKeybtn;
        TextView tvSno, txtAccessKey, txt_assigned_to, txt_access_key_email, txt_access_key_city,txt_access_key_cname,txt_access_key_uname,txt_access_key_status;

        ViewHolder(View itemView) {
            super(itemView);
            tvSno = itemView.findViewById(R.id.tvSno);
            txtAccessKey = itemView.findViewById(R.id.txtAccessKey);
            txt_assigned_to = itemView.findViewById(R.id.txt_assigned_to);
            txt_access_key_email = itemView.findViewById(R.id.txt_access_key_email);
            txt_access_key_city = itemView.findViewById(R.id.txt_access_key_city);
            txt_access_key_cname = itemView.findViewById(R.id.txt_access_key_cname);
            txt_access_key_uname = itemView.findViewById(R.id.txt_access_key_uname);
            txt_access_key_status = itemView.findViewById(R.id.txt_access_key_status);
            llAccessKeybtn = itemView.findViewById(R.id.llAccessKeybtn);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            final BusinessAnalysi item = userdata.get(position);
            // position + 1 + "" is evaluated left to right, so the integers are added first:
            // position 0 shows "1" and position 9 shows "10".
            tvSno.setText(position + 1 + "");
            txtAccessKey.setText(item.getAccessKey());
            txt_assigned_to.setText(item.getAssignedTo());
            txt_access_key_email.setText(item.getAssignUserEmailid());
            txt_access_key_city.setText(item.getUsercity());
            txt_access_key_cname.setText(item.getCentername());
            txt_access_key_uname.setText(item.getUsername());
            txt_access_key_status.setText(item.getStatus());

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
