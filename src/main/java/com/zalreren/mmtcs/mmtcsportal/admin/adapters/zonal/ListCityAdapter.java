/*
 * Lists cities in a RecyclerView with serial number, state, city, an edit icon and a status
 * button, plus a progress footer while another page loads. addLoading and removeLoading append and
 * drop a blank CityList at the end while toggling isLoaderVisible. getItemViewType reads that flag
 * to draw the last position as raw_loader. Clicks on the edit icon and the booked button go to the
 * one listener passed in, each view tagged with its row position.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters.zonal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.city_modal.CityList;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ListCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    private Context context;
    /**
     * True only between addLoading and removeLoading; it makes the last entry render as the
     * footer.
     */
    private boolean isLoaderVisible = false;
    private ArrayList<CityList> cityLists;
    private View.OnClickListener onClickListener;

    public ListCityAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.cityLists = new ArrayList<>();
    }

    /**
     * Returns the live backing list that the position tags index; changes through it are not
     * announced to the RecyclerView.
     */
    public ArrayList<CityList> getCityList() {
        return cityLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.row_city, parent, false));
            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case VIEW_TYPE_LOADING:
                ((FooterHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                break;
            // Serial numbers count from 1 at position 0. The edit icon and booked button share the
            // listener and carry the bind-time position as their tag, so the listener must tell
            // them apart by view.
            case VIEW_TYPE_NORMAL:
                ((ItemViewHolder) holder).tvState.setText(cityLists.get(position).getStateNm());
                ((ItemViewHolder) holder).tvCity.setText(cityLists.get(position).getCityNm());
                ((ItemViewHolder) holder).tvSerialNo.setText((position + 1) + "");

                ((ItemViewHolder) holder).imgEditCity.setTag(position);
                ((ItemViewHolder) holder).imgEditCity.setOnClickListener(onClickListener);

                ((ItemViewHolder) holder).btnBooked.setTag(position);
                ((ItemViewHolder) holder).btnBooked.setOnClickListener(onClickListener);

                // Status "0" shows the booked button and hides close; any other value, such as
                // "1", shows close instead. The status must be non-null because equals is called
                // on it. Both visibilities are set each time so a recycled row never keeps the
                // previous city's button.
                if(cityLists.get(position).getStatus().equals("0")){
                    ((ItemViewHolder) holder).btnBooked.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).btnClose.setVisibility(View.GONE);
                }else{
                    ((ItemViewHolder) holder).btnBooked.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).btnClose.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: five cities plus the loader give six entries, so position 5 is the footer and 0
        // to 4 are cities.
        return (isLoaderVisible && position == cityLists.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return (cityLists == null) ? 0 : cityLists.size();
    }

    /**
     * Each single add triggers a full notifyDataSetChanged, so addAll of n cities refreshes the
     * list n times.
     */
    public void add(CityList cityList) {
        cityLists.add(cityList);
        notifyDataSetChanged();
    }

    public void addAll(List<CityList> results) {
        for (CityList result : results) {
            add(result);
        }
    }

    /**
     * Removes the first entry equal to the given city and reports only that position.
     */
    private void remove(CityList postItems) {
        int position = cityLists.indexOf(postItems);
        if (position > -1) {
            cityLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        add(new CityList());
    }

    /**
     * Clears the flag, then removes the last entry if the list is non-empty and that entry is
     * non-null, assuming it is the placeholder from addLoading.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        if (cityLists.size() > 0) {
            int position = cityLists.size() - 1;
            CityList item = getItem(position);
            if (item != null) {
                cityLists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Repeatedly removes position 0 until the list is empty, notifying each removal separately.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private CityList getItem(int position) {
        return cityLists.get(position);
    }

    /**
     * Loading-row holder whose clear method does nothing, since it binds no city data.
     */
    public class FooterHolder extends BaseViewHolder {
        private ProgressBar mProgressBar;

        private FooterHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progress);
        }

        protected void clear() {

        }
    }

    /**
     * Caches the row_city views, including both status buttons, once per holder.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSerialNo, tvState, tvCity;
        private ImageView imgEditCity;
        private Button btnClose, btnBooked;

        private ItemViewHolder(View itemView) {
            super(itemView);
            tvSerialNo = itemView.findViewById(R.id.tvSerialNo);
            tvState = itemView.findViewById(R.id.tvState);
            tvCity = itemView.findViewById(R.id.tvCity);
            imgEditCity = itemView.findViewById(R.id.imgEditCity);
            btnClose = itemView.findViewById(R.id.btnClose);
            btnBooked = itemView.findViewById(R.id.btnBooked);
        }
    }
}
