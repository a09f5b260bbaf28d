/*
 * Feeds a paged RecyclerView list of access keys. Callers append each page with addAll and wrap
 * every fetch in addLoading and removeLoading. Those calls append and later drop a blank
 * placeholder, which getItemViewType shows as a progress footer while isLoaderVisible is set. The
 * list userdata holds both real rows and that placeholder, so every index-based method sees it.
 * Tapping a row opens AccessKeyDetailsActivity with that row's id.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.access_key_responce.AccesskeyListListDatum;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.AccessKeyDetailsActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AccessKeyAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These are the values returned by getItemViewType and matched in onCreateViewHolder. The
     * loading type inflates the spinner layout raw_loader.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;

    Context context;
    private ArrayList<AccesskeyListListDatum> userdata;
    /**
     * This is true between addLoading and removeLoading. While it is set, the last list position
     * is treated as the footer.
     */
    private boolean isLoaderVisible = false;


    public AccessKeyAdapter(Context context) {
        this.context = context;
        userdata = new ArrayList<>();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // getItemViewType only ever returns 1 or 0, so these two cases cover every type this
        // adapter produces.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_access_key, parent, false));

            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));


            default:
                return null;
        }

    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Each holder binds itself from its position, so the row binding logic lives in
        // ViewHolder.onBind.
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {

        if (isLoaderVisible) {
            // Example: with 10 keys plus the placeholder, the size is 11. Position 10 gets the
            // loading type and positions 0 to 9 get normal rows.
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }


    @Override
    public int getItemCount() {
        return userdata == null ? 0 : userdata.size();
    }

    public void add(AccesskeyListListDatum mAccesskeyListListDatum) {
        userdata.add(mAccesskeyListListDatum);
        // Notifying only the new last index lets RecyclerView insert one row instead of rebinding
        // the whole list.
        notifyItemInserted(userdata.size() - 1);
    }

    public void addAll(List<AccesskeyListListDatum> mAccesskeyListListDatum) {
        // Items go in one at a time through add, so each one sends its own insert notification. An
        // empty page adds nothing.
        for (AccesskeyListListDatum item : mAccesskeyListListDatum) {
            add(item);
        }
    }

    private void remove(AccesskeyListListDatum mAccesskeyListListDatum) {
        // indexOf matches by equals and takes the first equal element. An item that is not in the
        // list leaves it unchanged.
        int position = userdata.indexOf(mAccesskeyListListDatum);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        // The placeholder is an empty datum that is never shown as data. getItemViewType finds it
        // only by its last position.
        add(new AccesskeyListListDatum());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // This drops whatever element is last. Callers must therefore call it before appending the
        // next page. On an empty list the position is -1 and nothing happens.
        int position = userdata.size() - 1;
        if (position > -1 && getItem(position) != null) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Removing index 0 again and again empties the list and sends one removal notification per
        // row.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    AccesskeyListListDatum getItem(int position) {
        return userdata.get(position);
    }


    public class ViewHolder extends BaseViewHolder {
        LinearLayout llAccessKeybtn;
        TextView txt_used_username, txt_access_key, txt_assigned_to;

        ViewHolder(View itemView) {
            super(itemView);
            txt_used_username = itemView.findViewById(R.id.txt_used_username);
            txt_access_key = itemView.findViewById(R.id.txt_access_key);
            txt_assigned_to = itemView.findViewById(R.id.txt_assigned_to);
            llAccessKeybtn = itemView.findViewById(R.id.llAccessKeybtn);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // The row is captured in a final local so the anonymous listener can read its id. Each
            // rebind sets a new listener for the new row.
            final AccesskeyListListDatum item = userdata.get(position);
            txt_used_username.setText(item.getUsedUsername());
            txt_access_key.setText(item.getAccessKey());
            txt_assigned_to.setText(item.getAssignedTo());
            llAccessKeybtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AccessKeyDetailsActivity.class);
                    // The details screen receives the key's id under the extra name Access_id.
                    intent.putExtra("Access_id", item.getId());
                    context.startActivity(intent);
                }
            });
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
