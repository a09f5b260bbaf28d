/*
 * Adapter that would inflate a center-count row for each item but reports zero items, so
 * RecyclerView never asks it to create or bind a row.
 */
package com.zalreren.mmtcs.mmtcsportal.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;

public class UserCenterLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public UserCenterLocationAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new UserCenterLocationAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row_center_count, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count of zero, onCreateViewHolder and onBindViewHolder are not called for this
        // adapter.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the position as the view type, giving each row its own type; onCreateViewHolder
        // ignores the type and inflates the same layout.
        return position;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private ItemViewHolder(View itemView) {
            super(itemView);

        }

    }

}
