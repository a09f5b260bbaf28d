/*
 * Lists support history entries in a RecyclerView and can append a progress row while more entries
 * load. Entries arrive through add or addAll, and addLoading and removeLoading place and drop an
 * empty placeholder entry at the tail. isLoaderVisible and the list size decide whether
 * getItemViewType returns the loading type or the row type. onBindViewHolder passes the position
 * to the holder, which reads its entry from userdata and fills the text fields and the attached
 * image.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.support_history_responce.UserTdsAmount;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SupportHistoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    Context context;
    /**
     * Every position is an entry in this list, including the empty UserTdsAmount that addLoading
     * appends, so getItemCount counts the placeholder too.
     */
    private ArrayList<UserTdsAmount> userdata;
    /**
     * onCreateViewHolder switches on the codes that getItemViewType returns, so the two values
     * must stay distinct.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * Only addLoading and removeLoading change this flag; clear does not reset it.
     */
    private boolean isLoaderVisible = false;

    public SupportHistoryAdapter(Context mContext) {
        context = mContext;
        userdata = new ArrayList<>();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                // The loading row inflates a separate layout that holds only a progress bar.
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_support_history, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        // Dispatches to the holder's onBind. The row holder indexes userdata by position.
        holder.onBind(position);
    }

    public class ViewHolder extends BaseViewHolder {

        @SuppressLint("ResourceAsColor")
        TextView tvSid, tvTicketId, tvUserName, tvSubject, tvHistoryText, tvHistoryStatus, tvHistoryDate, tvHistoryReply;
        LinearLayout ll_user_datails;
        ImageView iv_img;


        ViewHolder(View v) {
            super(v);


            tvSid = v.findViewById(R.id.tvSid);
            tvTicketId = v.findViewById(R.id.tvTicketId);
            tvUserName = v.findViewById(R.id.tvUserName);
            tvSubject = v.findViewById(R.id.tvSubject);
            tvHistoryText = v.findViewById(R.id.tvHistoryText);
            tvHistoryStatus = v.findViewById(R.id.tvHistoryStatus);
            tvHistoryDate = v.findViewById(R.id.tvHistoryDate);
            tvHistoryReply = v.findViewById(R.id.tvHistoryReply);
            iv_img = v.findViewById(R.id.iv_img);
        }


        @Override
        public void onBind(final int position) {
            super.onBind(position);

            // The position is valid because each add and remove reports its change at the same
            // list index.
            final UserTdsAmount item = userdata.get(position);


            // The serial shown is the position plus one. Addition runs before string
            // concatenation, so position 0 shows "1", not "01".
            tvSid.setText(position + 1 + "");
            tvTicketId.setText(item.getTicketId());
            tvUserName.setText(item.getUsername());
            tvSubject.setText(item.getSubject());
            tvHistoryText.setText(item.getText());
            // Status "0" means the ticket is still open
            if (item.getStatus().equals("0")) {
                tvHistoryStatus.setText("Pending");
            } else {
                tvHistoryStatus.setText("Close");
            }
            tvHistoryDate.setText(item.getCreateDate());
            tvHistoryReply.setText(item.getAdminReply());
            // Glide shows the no_image drawable while the upload image loads.
            Glide.with(context).load(item.getUploadImage()).placeholder(R.drawable.no_image).into(iv_img);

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
            // Example: 20 entries plus a loader give size 21, so position 20 is the loading row
            // and all earlier positions are normal rows.
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    public void add(UserTdsAmount response) {
        userdata.add(response);
        // Notifies the insert at the index the entry just took, which is the old size.
        notifyItemInserted(userdata.size() - 1);
    }

    public void addAll(List<UserTdsAmount> response) {
        // Adds the entries one at a time, with one insert notification each. A null response
        // throws in the loop.
        for (UserTdsAmount item : response) {
            add(item);
        }
    }

    /**
     * Looks up the index with equals and removes only the first match. An entry that is absent is
     * ignored.
     */
    private void remove(UserTdsAmount response) {
        int position = userdata.indexOf(response);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        // Call removeLoading once the next page arrives; the placeholder entry stays in the list
        // until then.
        add(new UserTdsAmount());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Removes the last entry without checking that it is the placeholder, so it relies on
        // addLoading having run first. An empty list is left unchanged.
        int position = userdata.size() - 1;
        if (position > -1) {
            UserTdsAmount item = getItem(position);
            if (item != null) {
                userdata.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Empties the list by removing index 0 repeatedly, with one removal notification per
        // entry.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    UserTdsAmount getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside userdata.
        return userdata.get(position);
    }

    /**
     * This holder binds no data for the loading row.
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
