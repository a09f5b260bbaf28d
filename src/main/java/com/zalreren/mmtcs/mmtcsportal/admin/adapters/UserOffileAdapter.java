/*
 * Pages OfflineDataModel entries into a RecyclerView, each row showing uid, status, name, email,
 * phone and center name, with an optional progress footer at the end. Callers add pages through
 * add or addAll and wrap a fetch in addLoading and removeLoading. The footer is an empty
 * OfflineDataModel stored as the last entry of userdata. isLoaderVisible makes getItemViewType
 * give that slot the loader view type. onBindViewHolder forwards to the BaseViewHolder subclass's
 * onBind, which reads userdata at the same position.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_offline_responce.OfflineDataModel;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserOffileAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;
    private ArrayList<OfflineDataModel> userdata;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * True between addLoading and removeLoading, and marks the last list entry as the footer.
     */
    private boolean isLoaderVisible = false;

    public UserOffileAdapter(Context context) {
        this.context = context;
        userdata = new ArrayList<>();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // VIEW_TYPE_NORMAL inflates row_user_offline into ViewHolder, and VIEW_TYPE_LOADING
        // inflates raw_loader into FooterHolder. getItemViewType returns only these two.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_offline, parent, false));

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
            // Example: with 10 entries and the loader on, only position 9 is the footer.
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return userdata == null ? 0 : userdata.size();
    }

    public void add(OfflineDataModel response) {
        userdata.add(response);
        // Notifies only the appended slot at the new end of the list.
        notifyItemInserted(userdata.size() - 1);
    }

    public void addAll(List<OfflineDataModel> postItems) {
        for (OfflineDataModel response : postItems) {
            add(response);
        }
    }

    private void remove(OfflineDataModel postItems) {
        int position = userdata.indexOf(postItems);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Adds an empty model so the footer counts as an item. removeLoading must run before the next
     * add so the footer stays last.
     */
    public void addLoading() {
        isLoaderVisible = true;
        add(new OfflineDataModel());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        int position = userdata.size() - 1;
        // Removes the last entry whatever it holds, on the assumption that it is the placeholder.
        // On an empty list nothing happens.
        if (position > -1 && getItem(position) != null) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Each pass looks up the first element, whose index is 0, and removes it with its own
        // notification until the list is empty.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }


    OfflineDataModel getItem(int position) {
        return userdata.get(position);
    }


    public class ViewHolder extends BaseViewHolder {
        TextView tvUid,tvStatus,tvName,tvEmail,tvPhone,tvCenterName;


        ViewHolder(View itemView) {
            super(itemView);

            tvUid=itemView.findViewById(R.id.tvUid);
            tvStatus=itemView.findViewById(R.id.tvStatus);
            tvName=itemView.findViewById(R.id.tvName);
            tvEmail=itemView.findViewById(R.id.tvEmail);
            tvPhone=itemView.findViewById(R.id.tvPhone);
            tvCenterName=itemView.findViewById(R.id.tvCenterName);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Reads the entry at the bound position. While the loader is shown, the placeholder's
            // slot gets a FooterHolder, so the placeholder is not bound here.
            OfflineDataModel item = userdata.get(position);
            tvUid.setText(item.getUId());
            tvStatus.setText(item.getStatus());
            tvName.setText(item.getUsername());
            tvEmail.setText(item.getEmail());
            tvPhone.setText(item.getMobileNumber());
            tvCenterName.setText(item.getCenterNm());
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
