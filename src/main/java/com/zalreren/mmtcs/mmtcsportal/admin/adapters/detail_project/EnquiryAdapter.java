/*
 * Lists project enquiries in a RecyclerView (serial number, username, project title, description)
 * with an optional progress footer for paging. Rows are kept in analysisLists. addLoading appends
 * a blank EnquiryList and sets isLoaderVisible, so getItemViewType draws the last row as the
 * footer. removeLoading clears the flag and removes the last row, so it should run before the next
 * page is added. The delete icon is the only action on each row: it calls the listener given to
 * the constructor, and the tapped row's bind-time position is stored in the icon's tag.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters.detail_project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.enquiry.EnquiryList;

import java.util.ArrayList;
import java.util.List;

public class EnquiryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * True between addLoading and removeLoading; while set, the final list entry is drawn as the
     * footer rather than an enquiry.
     */
    private boolean isLoaderVisible = false;
    private Context context;
    private View.OnClickListener onClickListener;
    private ArrayList<EnquiryList> analysisLists;

    public EnquiryAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        analysisLists = new ArrayList<>();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it skip the notify calls
     * made by add and remove.
     */
    public ArrayList<EnquiryList> getAnalysisLists() {
        return analysisLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            // Enquiry rows inflate row_project_enquiry and the footer inflates raw_loader;
            // getItemViewType only ever yields these two types.
            case VIEW_TYPE_NORMAL:
                viewHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_project_enquiry, parent, false));
                break;

            case VIEW_TYPE_LOADING:
                viewHolder = new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case VIEW_TYPE_NORMAL:
                final ItemViewHolder dataHandle = ((ItemViewHolder) holder);
                // Serial numbers are one-based: position 0 shows "1", position 9 shows "10".
                dataHandle.tvSerialNo.setText("" + (position + 1));

                dataHandle.tvUsername.setText(analysisLists.get(position).getUsername());

                String projectTitle = analysisLists.get(position).getProjectTitle();
                // Title and description are null-checked and shown as empty text when absent; the
                // username is passed through as returned.
                if(projectTitle != null){
                    dataHandle.tvProjectName.setText(projectTitle );
                } else {
                    dataHandle.tvProjectName.setText("");
                }

                if(analysisLists.get(position).getDescription()!= null){
                    dataHandle.tvProjectDescription.setText(analysisLists.get(position).getDescription());
                } else {
                    dataHandle.tvProjectDescription.setText("");
                }

                // The bind-time position goes into the tag so the shared listener can tell which
                // enquiry's delete icon was tapped.
                dataHandle.imgDeleteEnquiry.setTag(position);
                dataHandle.imgDeleteEnquiry.setOnClickListener(onClickListener);

                break;

            case VIEW_TYPE_LOADING:
                ((FooterHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                break;

        }
    }

    // While loading, the last row is the progress footer.
    @Override
    public int getItemViewType(int position) {
        // Example: with five entries and the loader on, position 4 is the footer and positions 0
        // to 3 are enquiries; with the loader off all five are enquiries.
        return (isLoaderVisible && position == analysisLists.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return (analysisLists == null) ? 0 : analysisLists.size();
    }

    public void add(EnquiryList response) {
        analysisLists.add(response);
        // Each add refreshes the whole list, so addAll of n items triggers n full refreshes.
        notifyDataSetChanged();
    }

    public void addAll(List<EnquiryList> items) {
        for (EnquiryList item : items) {
            add(item);
        }
    }

    private void remove(EnquiryList postItems) {
        // indexOf finds the entry by equals; -1 means it is absent and nothing changes.
        int position = analysisLists.indexOf(postItems);
        if (position > -1) {
            analysisLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        // Setting the flag first makes the refresh from add draw the new placeholder as the
        // footer.
        isLoaderVisible = true;
        add(new EnquiryList());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Skips an empty list; otherwise the last row is removed whatever it holds, so this
        // belongs only after addLoading.
        if (analysisLists.size() > 0) {
            int position = analysisLists.size() - 1;
            EnquiryList item = getItem(position);
            if (item != null) {
                analysisLists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Removes rows from the front one at a time with a removal notice for each;
        // isLoaderVisible is left unchanged.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private EnquiryList getItem(int position) {
        return analysisLists.get(position);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSerialNo,tvUsername,tvProjectName,tvProjectDescription;
        private ImageView imgDeleteEnquiry;


        private ItemViewHolder(View view) {
            super(view);
            tvSerialNo =  view.findViewById(R.id.tvSerialNo);
            tvUsername =  view.findViewById(R.id.tvUsername);
            tvProjectName =  view.findViewById(R.id.tvProjectName);
            tvProjectDescription =  view.findViewById(R.id.tvProjectDescription);
            imgDeleteEnquiry = view.findViewById(R.id.imgDeleteEnquiry);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;

        private FooterHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progress);
        }
    }

}
