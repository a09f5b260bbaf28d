/*
 * Shows user search results in a RecyclerView, with an optional progress row at the end while
 * another page loads. Callers fill the list through add or addAll and wrap each page fetch in
 * addLoading and removeLoading. The isLoaderVisible flag and the list size together decide which
 * of the two holder kinds getItemViewType asks for. Each holder's onBind reads its entry from the
 * shared userdata list by position, and tapping a result opens a detail screen for that user.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.searchuser_responce.Userdatum;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.UserViewDetailsActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    Context context;
    /**
     * Holds both the real rows and the loading row. addLoading appends an empty Userdatum, so
     * getItemCount counts the placeholder and each adapter position maps straight onto this list.
     */
    private ArrayList<Userdatum> userdata;
    /**
     * These view-type codes are returned by getItemViewType and switched on in onCreateViewHolder,
     * so the two values must stay distinct.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * addLoading sets this and removeLoading clears it. While it is true, the last entry is
     * treated as the placeholder. clear leaves it unchanged.
     */
    private boolean isLoaderVisible = false;

    public SearchUserAdapter(Context mContext) {
        context = mContext;
        userdata = new ArrayList<>();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                // The loading row uses its own layout, and its holder only looks up a progress
                // bar.
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_search_user, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        // The holder reads its own data, so the row holder's lookup by position depends on the
        // list and the count staying in step.
        holder.onBind(position);
    }

    public class ViewHolder extends BaseViewHolder {

        @SuppressLint("ResourceAsColor")
        TextView txt_user_id, txt_user_name, txt_user_search_mobile, txt_user_search_email;
        LinearLayout llSearchUser;

        CircleImageView cv_user_profile;


        ViewHolder(View v) {
            super(v);


            txt_user_id = v.findViewById(R.id.txt_user_id);
            txt_user_name = v.findViewById(R.id.txt_user_name);
            txt_user_search_email = v.findViewById(R.id.txt_user_search_email);
            txt_user_search_mobile = v.findViewById(R.id.txt_user_search_mobile);
            cv_user_profile = v.findViewById(R.id.cv_user_profile);
            llSearchUser = v.findViewById(R.id.llSearchUser);
        }


        @Override
        public void onBind(final int position) {
            super.onBind(position);

            // The position is valid here because every add and remove reports its change at the
            // same index it touches in userdata.
            final Userdatum item = userdata.get(position);


            txt_user_name.setText(item.getUsername());
            txt_user_search_email.setText(item.getEmail());
            txt_user_search_mobile.setText(item.getMobileNumber());
            // The visible id comes from getUId, while the click below passes getId; these are two
            // separate getters.
            txt_user_id.setText(item.getUId());
            // Glide loads the image asynchronously into the circular view, tied to the adapter's
            // context.
            Glide.with(context).load(item.getImgUrl()).into(cv_user_profile);


            // item is final and captured, so the listener acts on the entry bound now. Binding a
            // recycled holder replaces the listener.
            llSearchUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Alerts.show(context, item.getUsername());
                    Intent intent = new Intent(context, UserViewDetailsActivity.class);
                    // The detail screen has to read the id under this exact "User_id" key.
                    intent.putExtra("User_id", item.getId());
                    context.startActivity(intent);
                }
            });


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
            // Example: 10 results plus a loader give size 11, so position 10 returns
            // VIEW_TYPE_LOADING and positions 0 to 9 return VIEW_TYPE_NORMAL.
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    public void add(Userdatum response) {
        userdata.add(response);
        // Reports the insert at the new last index; for example, index 3 when the list grows from
        // 3 to 4.
        notifyItemInserted(userdata.size() - 1);
    }

    /**
     * Each entry is added on its own and sends its own insert notification. response must not be
     * null, or the loop throws.
     */
    public void addAll(List<Userdatum> response) {
        for (Userdatum item : response) {
            add(item);
        }
    }

    /**
     * Removes the first entry equal to the argument by equals and reports that index. Nothing
     * happens if the entry is absent.
     */
    private void remove(Userdatum response) {
        int position = userdata.indexOf(response);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        // The placeholder goes through add, so it gets an insert notification like a real row.
        add(new Userdatum());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Removes whatever is last, on the assumption that it is the placeholder from addLoading.
        // The flag is cleared first, so later type queries report normal rows. An empty list is
        // left unchanged.
        int position = userdata.size() - 1;
        if (position > -1) {
            Userdatum item = getItem(position);
            if (item != null) {
                userdata.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Removes from the front one entry at a time, each with a removal notification at index 0,
        // until the count reaches 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * Reads the list directly and throws IndexOutOfBoundsException for a position outside it.
     */
    Userdatum getItem(int position) {
        return userdata.get(position);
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
