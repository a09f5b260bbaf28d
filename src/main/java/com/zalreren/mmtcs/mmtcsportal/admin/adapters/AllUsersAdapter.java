/*
 * Feeds a paged RecyclerView list of users. Pages arrive through addAll. addLoading appends an
 * empty Userdatum that shows as a spinner footer while isLoaderVisible is true, and removeLoading
 * takes it off the end again. All of this lives in one list, userdata. Each row shows id, center
 * name, email, mobile, plan and parent data, and tapping it opens UserViewDetailsActivity with
 * that user's id.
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
import com.zalreren.mmtcs.mmtcsportal.admin.model.all_user_responce.Userdatum;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.UserViewDetailsActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AllUsersAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These values link getItemViewType to onCreateViewHolder; 0 uses the shared raw_loader
     * spinner layout.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;

    Context context;
    private ArrayList<Userdatum> userdata;
    /**
     * This is true from addLoading until removeLoading, and while true the final position is the
     * footer.
     */
    private boolean isLoaderVisible = false;


    public AllUsersAdapter(Context context) {
        this.context = context;
        userdata = new ArrayList<>();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // getItemViewType yields only 1 or 0, and each value has its own case below.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_users, parent, false));

            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));


            default:
                return null;
        }

    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The holder fills its own views for this position, so the adapter needs no per-type
        // branching here.
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {

        if (isLoaderVisible) {
            // Example: 20 users plus the placeholder make a size of 21, so only position 20
            // becomes the loading footer.
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }


    @Override
    public int getItemCount() {
        return userdata == null ? 0 : userdata.size();
    }

    public void add(Userdatum mDataDatum) {
        userdata.add(mDataDatum);
        // The appended item sits at the last index, which is reported so only that row is
        // inserted.
        notifyItemInserted(userdata.size() - 1);
    }

    public void addAll(List<Userdatum> mDataDatum) {
        // Users are added one by one through add, so each gets its own insert notification and an
        // empty list changes nothing.
        for (Userdatum item : mDataDatum) {
            add(item);
        }
    }

    private void remove(Userdatum mDataDatum) {
        // The position comes from equals through indexOf. A value of -1 means the user is absent
        // and nothing is removed.
        int position = userdata.indexOf(mDataDatum);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        // This empty Userdatum only reserves the footer slot. Its last position, not its contents,
        // makes it render as the spinner.
        add(new Userdatum());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // This removes the final element, so it must run before more users are appended. On an
        // empty list the position is -1 and the block is skipped.
        int position = userdata.size() - 1;
        if (position > -1 && getItem(position) != null) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Taking the first row each time shrinks the list by one until getItemCount returns 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    Userdatum getItem(int position) {
        return userdata.get(position);
    }


    public class ViewHolder extends BaseViewHolder {
        LinearLayout ll_user_datails;
        TextView txt_all_user_id, txt_all_user_name, txt_all_user_email, txt_all_user_mobile, txt_all_user_plan, txt_all_user_sponsor;

        ViewHolder(View itemView) {
            super(itemView);
            txt_all_user_id = itemView.findViewById(R.id.txt_all_user_id);
            txt_all_user_name = itemView.findViewById(R.id.txt_all_user_name);
            txt_all_user_email = itemView.findViewById(R.id.txt_all_user_email);
            txt_all_user_mobile = itemView.findViewById(R.id.txt_all_user_mobile);
            txt_all_user_plan = itemView.findViewById(R.id.txt_all_user_plan);
            txt_all_user_sponsor = itemView.findViewById(R.id.txt_all_user_sponser);
            ll_user_datails = itemView.findViewById(R.id.ll_user_datails);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // The user is held in a final local so the click listener can read this row's id. A
            // rebind installs a listener for the new row.
            final Userdatum item = userdata.get(position);
            txt_all_user_id.setText(item.getUId());
            // The name field is filled from getCenterNm, and the sponsor field below is filled
            // from getParentData.
            txt_all_user_name.setText(item.getCenterNm());
            txt_all_user_email.setText(item.getEmail());
            txt_all_user_mobile.setText(item.getMobileNumber());
            txt_all_user_plan.setText(item.getPlan());
            txt_all_user_sponsor.setText(item.getParentData());

            ll_user_datails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, UserViewDetailsActivity.class);
                    // The details screen reads the user's id from the extra named User_id.
                    intent.putExtra("User_id", item.getId());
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
