/*
 * Lists per-user amount records in a RecyclerView, with an optional progress row at the end while
 * another page loads. Entries arrive through add or addAll, and addLoading and removeLoading place
 * and then remove an empty placeholder entry at the tail. isLoaderVisible and the list size decide
 * in getItemViewType whether a position gets the loader layout or the row layout. Each row holder
 * reads its entry from the shared userdata list and shows a serial number, the username and four
 * name and amount pairs.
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
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_amount_profit.DisplayUserAmountProfit;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserAmountProfitAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    Context context;
    /**
     * Holds every row, including the empty DisplayUserAmountProfit that addLoading appends, so
     * positions map one to one onto this list.
     */
    private ArrayList<DisplayUserAmountProfit> userdata;
    /**
     * getItemViewType returns these codes and onCreateViewHolder switches on them, so the two
     * values must stay distinct.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * Only addLoading and removeLoading set or clear this. clear leaves it unchanged.
     */
    private boolean isLoaderVisible = false;

    public UserAmountProfitAdapter(Context mContext) {
        context = mContext;
        userdata = new ArrayList<>();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                // The loading row uses a separate layout that contains only a progress bar.
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_amount_profit, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        // The row holder looks up userdata at this position in its onBind.
        holder.onBind(position);
    }

    public class ViewHolder extends BaseViewHolder {

        @SuppressLint("ResourceAsColor")
        TextView tvSid, tvUName, tvTenUserName, tvTenUserAmount, tvfiveUserName, tvfiveUserAmount, tvThreeUserName, tvThreeUserAmount, tvTwoUserName, tvTwoUserAmount;
        LinearLayout ll_user_datails;


        ViewHolder(View v) {
            super(v);


            tvSid = v.findViewById(R.id.tvSid);
            tvUName = v.findViewById(R.id.tvUName);
            tvTenUserName = v.findViewById(R.id.tvTenUserName);
            tvTenUserAmount = v.findViewById(R.id.tvTenUserAmount);
            tvfiveUserName = v.findViewById(R.id.tvfiveUserName);
            tvfiveUserAmount = v.findViewById(R.id.tvfiveUserAmount);
            tvThreeUserName = v.findViewById(R.id.tvThreeUserName);
            tvThreeUserAmount = v.findViewById(R.id.tvThreeUserAmount);
            tvTwoUserName = v.findViewById(R.id.tvTwoUserName);
            tvTwoUserAmount = v.findViewById(R.id.tvTwoUserAmount);
        }

        @Override
        public void onBind(final int position) {
            super.onBind(position);

            // The position matches the list because every add and remove reports the exact index
            // it changed.
            final DisplayUserAmountProfit item = userdata.get(position);


            // Addition happens before string concatenation, so position 0 shows "1" and position 9
            // shows "10".
            tvSid.setText(position + 1 + "");


            tvUName.setText(item.getUsername());
            // Each name field pairs with the amount getter carrying the same number, 10, 5, 3 or
            // 2, as the pairs below show.
            tvTenUserName.setText(item.getU10name());
            tvTenUserAmount.setText(item.get10AmtGain());
           
            tvfiveUserName.setText(item.getU5name());
            tvfiveUserAmount.setText(item.get5AmtGain());
            
            tvThreeUserName.setText(item.getU3name());
            tvThreeUserAmount.setText(item.get3AmtGain());
            
            tvTwoUserName.setText(item.getU2name());
            // The amounts are shown as returned, without number formatting.
            tvTwoUserAmount.setText(item.get2AmtGain());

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
            // Example: 8 entries plus a loader give size 9, so position 8 is the loading row and
            // positions 0 to 7 are data rows.
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    public void add(DisplayUserAmountProfit response) {
        userdata.add(response);
        // Notifies the insert at the new last index, which equals the size before the add.
        notifyItemInserted(userdata.size() - 1);
    }

    public void addAll(List<DisplayUserAmountProfit> response) {
        // Adds the entries one by one, with a separate insert notification for each. A null
        // response throws in the loop.
        for (DisplayUserAmountProfit item : response) {
            add(item);
        }
    }

    /**
     * Matches with equals, removes only the first hit and reports its index. No match means no
     * change.
     */
    private void remove(DisplayUserAmountProfit response) {
        int position = userdata.indexOf(response);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        // The placeholder is appended through add, so it is counted and notified like a data row.
        add(new DisplayUserAmountProfit());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Removes the final entry without checking that it is the placeholder, so it assumes
        // addLoading ran last. An empty list is left unchanged.
        int position = userdata.size() - 1;
        if (position > -1) {
            DisplayUserAmountProfit item = getItem(position);
            if (item != null) {
                userdata.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Drains the list from the front, reporting a removal at index 0 each time.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    DisplayUserAmountProfit getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside userdata.
        return userdata.get(position);
    }

    /**
     * This holder for the loading row binds no data.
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
