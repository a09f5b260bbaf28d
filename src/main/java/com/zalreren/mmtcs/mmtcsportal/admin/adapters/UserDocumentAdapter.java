/*
 * Inflates userdocumentraw rows into holders that carry no fields, but reports zero items and
 * binds nothing, so an attached RecyclerView displays no rows.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;

public class UserDocumentAdapter extends RecyclerView.Adapter<UserDocumentAdapter.UDViewHolder> {
    Context context;

    public UserDocumentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public UDViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context and attachToRoot false. RecyclerView attaches
        // the row itself, while the parent supplies its layout params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.userdocumentraw, parent, false);
        return new UDViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull UserDocumentAdapter.UDViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class UDViewHolder extends RecyclerView.ViewHolder {
        public UDViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
