/*
 * Shows meeting reports in a RecyclerView, each row with name, email, phone and a swipeable image
 * gallery, with a progress footer for paging. addLoading appends an empty placeholder report and
 * sets isLoaderVisible, so getItemViewType maps the last position to the footer. removeLoading
 * clears the flag and drops that last entry. Reports added with addAll before removeLoading would
 * leave the placeholder mid-list, where it is drawn as a normal row.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters.meeting_report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.meeting_report.MeetingReportList;
import com.zalreren.mmtcs.mmtcsportal.utils.pager_indicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MeetingReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    private Context mContext;
    /**
     * True only between addLoading and removeLoading; it lets the last list entry be drawn as the
     * footer instead of a report.
     */
    private boolean isLoaderVisible = false;
    /**
     * Backing list for both row kinds; while loading, its last element is the placeholder from
     * addLoading, not a real report.
     */
    private ArrayList<MeetingReportList> analysisLists;
    private View.OnClickListener onClickListener;

    public MeetingReportAdapter(Context context, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.onClickListener = onClickListener;
        this.analysisLists = new ArrayList<>();
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it reach the RecyclerView
     * only once the adapter is notified.
     */
    public ArrayList<MeetingReportList> getAnalysisLists() {
        return analysisLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns these two types, so the null default is never reached.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.row_meeting_report, parent, false));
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
            case VIEW_TYPE_NORMAL:

                ((ItemViewHolder) holder).tvNameChar.setText(analysisLists.get(position).getName());
                ((ItemViewHolder) holder).tvName.setText(analysisLists.get(position).getName());
                ((ItemViewHolder) holder).tvEmail.setText(analysisLists.get(position).getEmail());
                ((ItemViewHolder) holder).tvPhone.setText(analysisLists.get(position).getMobileNo());


                // A fresh pager adapter is built on every bind from this report's picture list, so
                // a recycled row shows the current report's images; its click listener does
                // nothing.
                ImagePagerAdapter viewPagerAdapter = new ImagePagerAdapter(mContext, analysisLists.get(position).getPicture(), view -> {});

                ((ItemViewHolder) holder).pagerSuccess.setAdapter(viewPagerAdapter);
                // The indicator is then tied to this pager and reset to page 0 with line width 50
                // and stroke width 5, so a recycled row does not keep an old page selected.
                viewPagerAdapter.notifyDataSetChanged();
                ((ItemViewHolder) holder).indicator.setViewPager(((ItemViewHolder) holder).pagerSuccess);
                final float density = mContext.getResources().getDisplayMetrics().density;
                ((ItemViewHolder) holder).indicator.setLineWidth(50);
                ((ItemViewHolder) holder).indicator.setStrokeWidth(5);
                ((ItemViewHolder) holder).indicator.setCurrentItem(0);

                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 reports plus the loader give 4 entries, so position 3 (size minus 1) is the
        // footer and positions 0 to 2 are reports; with the flag off every position is a report.
        return (isLoaderVisible && position == analysisLists.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return (analysisLists == null) ? 0 : analysisLists.size();
    }

    /**
     * Each add refreshes the whole list with notifyDataSetChanged, so addAll over n items triggers
     * n full refreshes, not one range insert.
     */
    public void add(MeetingReportList meetingReport) {
        analysisLists.add(meetingReport);
        notifyDataSetChanged();
    }

    public void addAll(List<MeetingReportList> results) {
        for (MeetingReportList result : results) {
            add(result);
        }
    }

    /**
     * indexOf matches by equals and takes the first hit; only that position is reported as
     * removed.
     */
    private void remove(MeetingReportList postItems) {
        int position = analysisLists.indexOf(postItems);
        if (position > -1) {
            analysisLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        add(new MeetingReportList());
    }

    /**
     * Clears the flag first, then removes the last entry if it is non-null, without checking that
     * it is the placeholder; an empty list is left unchanged.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        if(analysisLists.size() > 0) {
            int position = analysisLists.size() - 1;
            MeetingReportList item = getItem(position);
            if (item != null) {
                analysisLists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Removes entries from the front one at a time with a removal notice each; getItemCount is
     * reread on every pass, so the loop stops when the list is empty.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private MeetingReportList getItem(int position) {
        return analysisLists.get(position);
    }

    /**
     * Footer row holding only the raw_loader progress bar, made visible on each bind.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;

        private FooterHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progress);
        }
    }

    /**
     * Looks up the row_meeting_report views once per holder so later binds reuse them.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinePageIndicator indicator;
        private ViewPager pagerSuccess;
        private TextView tvNameChar, tvName, tvEmail, tvPhone;

        private ItemViewHolder(View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.indicator);
            pagerSuccess = itemView.findViewById(R.id.pagerSuccess);
            tvNameChar = itemView.findViewById(R.id.tvNameChar);
            tvName = itemView.findViewById(R.id.tvName);
            tvEmail = itemView.findViewById(R.id.tvEmail);
            tvPhone = itemView.findViewById(R.id.tvPhone);
        }
    }

}
