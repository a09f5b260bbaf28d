/*
 * Adapts a list of project categories for a Spinner, showing each category's name in a layout
 * chosen by the caller. The same layout is used for the closed view and the drop-down rows,
 * because getView and getDropDownView both delegate to createItemView.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters.detail_project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.category.ProjectCategoryList;

import java.util.ArrayList;

public class SpinnerProjectCategoryAdapter extends ArrayAdapter<ProjectCategoryList> {

    private Context mContext;
    private ArrayList<ProjectCategoryList> items;
    private int mResource;
    private LayoutInflater mInflater;

    public SpinnerProjectCategoryAdapter(Context context, int resource, ArrayList<ProjectCategoryList> items) {
        // Zero goes to the parent as its resource because every view is built by createItemView
        // from mResource. The same items list is passed so the parent's count matches the indexes
        // used here.
        super(context, 0, items);

        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        this.items = items;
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
        // Inflates a new view on every call and ignores convertView. The layout must contain a
        // TextView with id tvName.
        final View view = mInflater.inflate(mResource, parent, false);

        TextView tvName = view.findViewById(R.id.tvName);

        tvName.setText(items.get(position).getCatNm());


        return view;
    }
}
