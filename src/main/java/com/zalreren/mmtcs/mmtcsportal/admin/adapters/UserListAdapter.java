/*
 * Supplies an AdapterView with one row_user_list row per UserList entry, each showing that entry's
 * username.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.users_responce.UserList;

import java.util.ArrayList;

public class UserListAdapter extends BaseAdapter {
    Context context;
    ArrayList<UserList> userLists;
    LayoutInflater inflter;

    public UserListAdapter(Context applicationContext, ArrayList<UserList> userLists) {
        this.context = applicationContext;
        // Keeps the caller's list itself rather than a copy, so getCount and getView see any later
        // changes the caller makes to it.
        this.userLists = userLists;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return userLists.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates a new row on each call instead of reusing the passed view. With a null parent,
        // the inflated root's XML layout params are not applied.
        View row = inflter.inflate(R.layout.row_user_list, null);
        TextView tvUserName = row.findViewById(R.id.tvUserName);
        tvUserName.setText(userLists.get(position).getUsername());
        return row;
    }
}
