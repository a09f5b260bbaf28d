/*
 * Shows user session records, including browser, operating system, IP and login and logout times,
 * in a RecyclerView with an optional trailing progress row. The list is filled through add or
 * addAll, and addLoading and removeLoading bracket each fetch by appending and then dropping an
 * empty placeholder entry. getItemViewType uses isLoaderVisible and the list size to pick the
 * layout, and onCreateViewHolder inflates the matching holder. onBindViewHolder forwards the
 * position, and the row holder reads the matching entry from userdata.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_activity_responce.BusinessAnalysi;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserActiveAdapter extends RecyclerView.Adapter <BaseViewHolder> {

    Context context;
    /**
     * Backs every position, including the empty BusinessAnalysi that addLoading appends, so the
     * adapter count and list size are the same.
     */
    private ArrayList<BusinessAnalysi> userdata;
    /**
     * The values returned by getItemViewType are matched in onCreateViewHolder and must stay
     * distinct.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * While this is true, the last entry is the placeholder. Only addLoading and removeLoading
     * change it.
     */
    private boolean isLoaderVisible = false;

    public UserActiveAdapter(Context mContext) {
        context = mContext;
        userdata = new ArrayList<>();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                // The loading row has its own layout, with just a progress bar.
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_users, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        // The holder's onBind does the work; the row holder reads userdata at this position.
        holder.onBind(position);
    }

    public class ViewHolder extends BaseViewHolder {

        @SuppressLint("ResourceAsColor")
        TextView tvNameChar, txtName, txt_browser,  txt_operating_system, txt_ipaddress, txt_login_time, txt_login_date, txt_logout_time, txt_logout_date;
        LinearLayout llAccessKeybtn;

        ViewHolder(View v) {
            super(v);


            tvNameChar = v.findViewById(R.id.tvNameChar);
            txtName = v.findViewById(R.id.txtName);
            txt_browser = v.findViewById(R.id.txt_browser);
            txt_operating_system = v.findViewById(R.id.txt_operating_system);
            txt_ipaddress = v.findViewById(R.id.txt_ipaddress);
            txt_login_time = v.findViewById(R.id.txt_login_time);
            txt_login_date = v.findViewById(R.id.txt_login_date);
            txt_logout_time = v.findViewById(R.id.txt_logout_time);
            txt_logout_date = v.findViewById(R.id.txt_logout_date);
            llAccessKeybtn = v.findViewById(R.id.llAccessKeybtn);
        }


        @Override
        public void onBind(final int position) {
            super.onBind(position);

            // The position stays valid because every list change is reported at the index it
            // affects.
            final BusinessAnalysi item = userdata.get(position);


            // The initial view also receives the whole username, the same text as the name field.
            tvNameChar.setText(item.getUsername());
            txtName.setText(item.getUsername());
            txt_browser.setText(item.getBrowser());
            txt_operating_system.setText(item.getOs());
            txt_ipaddress.setText(item.getIp());
            txt_login_time.setText(item.getLoginInTime());
            txt_login_date.setText(item.getLoginInDate());
            txt_logout_time.setText(item.getLogoutTime());
            // Each value is set as returned, with no formatting.
            txt_logout_date.setText(item.getLogoutDate());

        }

        @Override
        protected void clear() {

        }
    }


    @Override
    public int getItemCount() {
        return userdata == null ? 0 : userdata.size();
    }

    // While loading, the last row is the loader placeholder.
    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // Example: 15 sessions plus a loader give size 16, so position 15 returns the loading
            // type and positions 0 to 14 return the row type.
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    public void add(BusinessAnalysi response) {
        // Reports the insert at the index the entry now holds, which is size minus one.
        userdata.add(response);
        notifyItemInserted(userdata.size() - 1);
    }

    public void addAll(List<BusinessAnalysi> response) {
        // Sends one insert notification per entry. A null response throws in the loop.
        for (BusinessAnalysi item : response) {
            add(item);
        }
    }

    /**
     * Finds the first entry equal to the argument and removes only that one. If none matches,
     * nothing changes.
     */
    private void remove(BusinessAnalysi response) {
        int position = userdata.indexOf(response);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }
    public void addLoading() {
        isLoaderVisible = true;
        // The placeholder is appended like a real entry and counts toward getItemCount.
        add(new BusinessAnalysi());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Removes whatever entry is last, relying on addLoading having placed the placeholder
        // there. An empty list is skipped.
        int position = userdata.size() - 1;
        if (position > -1) {
            BusinessAnalysi item = getItem(position);
            if (item != null) {
                userdata.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Repeatedly removes the entry at index 0 and notifies each removal, until the list is
        // empty.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    BusinessAnalysi getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return userdata.get(position);
    }

    /**
     * This holder for the loading row binds nothing.
     */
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
