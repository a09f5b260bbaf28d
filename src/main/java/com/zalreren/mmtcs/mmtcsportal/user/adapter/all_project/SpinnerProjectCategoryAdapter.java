/*
 * Supplies spinner rows that show each project category's name, building both the closed view and
 * the drop-down rows through one helper that inflates the layout resource given to the
 * constructor.
 */
package com.zalreren.mmtcs.mmtcsportal.user.adapter.all_project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.category.ProjectCategoryList;

import java.util.ArrayList;

public class SpinnerProjectCategoryAdapter extends ArrayAdapter<ProjectCategoryList> {

    private Context mContext;
    private LayoutInflater mInflater;
    private int mResource;
    private ArrayList<ProjectCategoryList> items;
    public SpinnerProjectCategoryAdapter(@NonNull Context context, int resource, ArrayList<ProjectCategoryList> items) {
        // Resource 0 goes to the superclass because getView and getDropDownView are both
        // overridden and never use its inflation.
        super(context, 0, items );
        this.mContext = context;
        this.mInflater = LayoutInflater.from( context );
        this.mResource = resource;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView( position, parent );
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView( position, parent );
    }

    private View createItemView(int position, ViewGroup parent) {
        // A fresh view is inflated on every call; convertView is not reused.
        final View view = mInflater.inflate( mResource, parent, false );

        TextView tvName = view.findViewById( R.id.tvName );

        // The text comes from getCatNm of the item at this position in the list passed to the
        // constructor.
        String object = items.get( position ).getCatNm();
        tvName.setText( object );

        return view;
    }
}
