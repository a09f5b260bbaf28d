/*
 * Pages UserTdsAmount entries into a RecyclerView as numbered rows with a user id and four amount
 * columns, with an optional progress footer at the end. Pages arrive through add or addAll, and a
 * fetch is wrapped in addLoading and removeLoading. While isLoaderVisible is set, the last entry
 * of userdata is an empty UserTdsAmount placeholder, which getItemViewType maps to the loader
 * layout. Each holder extends BaseViewHolder, and onBindViewHolder delegates to the holder's
 * onBind.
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
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_tds_responce.UserTdsAmount;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserTdcAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;
    private ArrayList<UserTdsAmount> userdata;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * Set by addLoading and cleared by removeLoading. It decides whether the final position is the
     * footer.
     */
    private boolean isLoaderVisible = false;

    public UserTdcAdapter(Context context) {
        this.context = context;
        userdata = new ArrayList<>();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps VIEW_TYPE_NORMAL to a row_user_tds ViewHolder and VIEW_TYPE_LOADING to a raw_loader
        // FooterHolder.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_tds, parent, false));

            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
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
            // Example: 21 entries with the loader on gives the loader type at position 20 and
            // normal rows at 0 through 19.
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return userdata == null ? 0 : userdata.size();
    }

    public void add(UserTdsAmount response) {
        userdata.add(response);
        // Only the one inserted slot is notified.
        notifyItemInserted(userdata.size() - 1);
    }

    public void addAll(List<UserTdsAmount> postItems) {
        for (UserTdsAmount response : postItems) {
            add(response);
        }
    }

    private void remove(UserTdsAmount postItems) {
        int position = userdata.indexOf(postItems);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * The empty placeholder is a list entry, so getItemCount includes it until removeLoading runs.
     * Call removeLoading before adding the next page.
     */
    public void addLoading() {
        isLoaderVisible = true;
        add(new UserTdsAmount());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        int position = userdata.size() - 1;
        // Removes the last entry without checking its contents. An empty list is left alone.
        if (position > -1 && getItem(position) != null) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Removing getItem(0) finds index 0 each time, so items leave from the front with one
        // notification each.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }


    UserTdsAmount getItem(int position) {
        return userdata.get(position);
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tvSid, tvUname, tvTenAmount, tvFiveAmount, tvThreeAmount, tvTwoAmount;
        LinearLayout ll_user_datails;

        ViewHolder(View itemView) {
            super(itemView);
            tvSid = itemView.findViewById(R.id.tvSid);
            tvUname = itemView.findViewById(R.id.tvUname);
            tvTenAmount = itemView.findViewById(R.id.tvTenAmount);
            tvTenAmount = itemView.findViewById(R.id.tvTenAmount);
            tvFiveAmount = itemView.findViewById(R.id.tvFiveAmount);
            tvThreeAmount = itemView.findViewById(R.id.tvThreeAmount);
            tvTwoAmount = itemView.findViewById(R.id.tvTwoAmount);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            UserTdsAmount item = userdata.get(position);
            // The serial number is 1-based: position 0 shows 1.
            tvSid.setText((position + 1) + "");
            tvUname.setText(item.getUserId());
            // The four amount views take getU10Username, getU5Username, getU3Username and
            // getU2Username, in that order.
            tvTenAmount.setText(item.getU10Username());
            tvFiveAmount.setText(item.getU5Username());
            tvThreeAmount.setText(item.getU3Username());
            tvTwoAmount.setText(item.getU2Username());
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
