package com.zalreren.mmtcs.mmtcsportal.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that binds by position and clears itself before binding.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void clear();

    public void onBind(int position) {
        clear();
    }
}
