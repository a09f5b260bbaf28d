/*
 * Shows a paged list of Userdatum rows in a RecyclerView, each as a numbered city with its center
 * value, plus an optional loading row at the end. Callers append pages with add or addAll. Before
 * a fetch they call addLoading, which sets isLoaderVisible and appends an empty placeholder item,
 * and afterwards removeLoading drops the last item. getItemViewType combines that flag with the
 * list size, so the placeholder must stay last while the flag is set. onCreateViewHolder then
 * builds a FooterHolder with a progress bar for that slot and a ViewHolder for every other row.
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
import com.zalreren.mmtcs.mmtcsportal.admin.model.center_location_responce.Userdatum;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CenterLocationAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;
    /**
     * Holds real rows and, while loading, the placeholder too; each change below is followed by a
     * matching notify call so the RecyclerView stays in step with the list.
     */
    private ArrayList<Userdatum> userdata;

    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;

    /**
     * True only between addLoading and removeLoading; while set, the last position is rendered as
     * the loading row.
     */
    private boolean isLoaderVisible = false;

    public CenterLocationAdapter(Context context) {
        this.context = context;
        userdata = new ArrayList<>();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two constants are ever returned by getItemViewType, so the null default is not
        // reached through this adapter.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_center_city, parent, false));
            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Each holder fills itself from its position; FooterHolder adds no binding of its own, so
        // the loading row shows only its inflated layout.
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // With 5 items and the flag set, position 4 is the loading row and positions 0 to 3
            // are normal rows.
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return userdata == null ? 0 : userdata.size();
    }

    public void add(Userdatum mResults) {
        userdata.add(mResults);
        // New items always go to the end, so the inserted index is size minus one.
        notifyItemInserted(userdata.size() - 1);
    }

    public void addAll(List<Userdatum> mResults) {
        for (Userdatum mc : mResults) {
            add(mc);
        }
    }

    private void remove(Userdatum mResults) {
        // indexOf matches with equals; -1 means the item is absent and nothing is removed or
        // notified.
        int position = userdata.indexOf(mResults);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        add(new Userdatum());
    }

    public void removeLoading() {
        isLoaderVisible = false;

        // Skips an empty list, where size minus one would be -1 and getItem would throw.
        if (userdata.size() > 0) {

            int position = userdata.size() - 1;
            Userdatum item = getItem(position);

            // Whatever non-null item is last gets removed, so this relies on addLoading's
            // placeholder still being the final entry.
            if (item != null) {
                userdata.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Each pass removes index 0 through remove, which sends its own notifyItemRemoved, until
        // the list is empty.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    Userdatum getItem(int position) {
        return userdata.get(position);
    }

    public class ViewHolder extends BaseViewHolder {

        TextView txt_city_id, txt_city_name, txt_city_center;

        ViewHolder(View v) {
            super(v);

            txt_city_id = v.findViewById(R.id.txt_city_no);
            txt_city_name = v.findViewById(R.id.txt_city_name);
            txt_city_center = v.findViewById(R.id.txt_city_center);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            Userdatum mResults = userdata.get(position);


            txt_city_name.setText(mResults.getCity());
            txt_city_center.setText(mResults.getCount());
            // Row numbers are one-based: position 0 shows "1".
            txt_city_id.setText(position + 1 + "");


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
