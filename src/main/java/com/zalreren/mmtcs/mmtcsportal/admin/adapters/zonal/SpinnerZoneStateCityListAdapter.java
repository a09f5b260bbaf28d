/*
 * Renders ZoneStateCityList entries in a Spinner, in both the closed view and the drop-down list.
 * It inflates the layout resource given to the constructor and writes each entry's name into that
 * layout's tvName TextView. The same list is passed to ArrayAdapter and also kept here for lookups
 * by position.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters.zonal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.ZoneStateCityList;

import java.util.ArrayList;

public class SpinnerZoneStateCityListAdapter extends ArrayAdapter<ZoneStateCityList> {

    private int mResource;
    private ArrayList<ZoneStateCityList> items;
    private LayoutInflater mInflater;
    private Context mContext;


    public SpinnerZoneStateCityListAdapter(Context context,  int resource, ArrayList<ZoneStateCityList> items) {
        // Passes 0 as the base resource because createItemView inflates every view itself from
        // mResource.
        super(context, 0,items);
        mContext=context;
        mInflater = LayoutInflater.from(mContext);
        mResource= resource;
        this.items= items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent);
    }

    private View createItemView(int position, ViewGroup parent) {
        // A new view is inflated on each call and convertView is not reused; mResource must
        // contain a TextView with id tvName, or setText below throws NullPointerException.
        View view = mInflater.inflate(mResource,parent, false);

        TextView tv_name = view.findViewById(R.id.tvName);

        tv_name.setText(items.get(position).getName());

        return view;
    }
}
