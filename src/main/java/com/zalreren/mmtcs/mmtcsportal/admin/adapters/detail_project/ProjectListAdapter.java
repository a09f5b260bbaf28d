/*
 * Feeds a RecyclerView of project rows from an in-memory list, with an optional loading footer for
 * paged loading. Callers add each page through addAll. Before a fetch they call addLoading, which
 * appends an empty placeholder and sets isLoaderVisible so the last position shows as a spinner.
 * Once the fetch returns they call removeLoading. getItemViewType picks the layout,
 * onCreateViewHolder inflates it and onBindViewHolder fills it. The edit icon in every row uses
 * the one click listener passed in by the caller, which tells rows apart by the position stored as
 * the view tag.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters.detail_project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.meeting_report.ImagePagerAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.project_list.ProjectList;
import com.zalreren.mmtcs.mmtcsportal.utils.pager_indicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ProjectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    private Context mContext;
    /**
     * Holds the real rows and, while loading, one empty placeholder at the end. getAnalysisLists
     * returns this same list object, so changes made through it skip the notify calls.
     */
    private ArrayList<ProjectList> analysisLists;
    /**
     * True only between addLoading and removeLoading; while it is true, the last list position
     * renders as the footer.
     */
    private boolean isLoaderVisible = false;
    private View.OnClickListener onClickListener;

    public ProjectListAdapter(Context applicationContext, View.OnClickListener onClickListener) {
        this.mContext = applicationContext;
        this.onClickListener=onClickListener;
        analysisLists=new ArrayList<>();
    }

    public ArrayList<ProjectList> getAnalysisLists() {
        return analysisLists;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_project_list, parent, false));
            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same type rule that onCreateViewHolder used, so each cast below
        // matches the holder class created for that type.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_NORMAL:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                itemViewHolder.tvProductName.setText(analysisLists.get(position).getProjectTitle());
                itemViewHolder.tvProjectCategory.setText(analysisLists.get(position).getProjectCategory());
                itemViewHolder.tvProjectLink.setText(analysisLists.get(position).getProjectLink());
                itemViewHolder.tvProjectDescription.setText(analysisLists.get(position).getProjectDesc());
                // The position is stored as the tag so the shared listener can find the clicked
                // project through getTag. It is set again on every bind because holders are
                // recycled across positions.
                itemViewHolder.imgEditProject.setTag(position);
                itemViewHolder.imgEditProject.setOnClickListener(onClickListener);

                // Rows with at least one detail entry show the image pager, and an empty list
                // shows the no-image icon instead. Both branches set both views because a recycled
                // holder keeps the visibility of the row it last showed.
                if (analysisLists.get(position).getProjectDetail().size() > 0) {
                    itemViewHolder.imgNoImage.setVisibility(View.GONE);
                    itemViewHolder.llViewPager.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.imgNoImage.setVisibility(View.VISIBLE);
                    itemViewHolder.llViewPager.setVisibility(View.GONE);
                }

                // A new pager adapter is built on every bind over this project's detail list, and
                // its click listener does nothing.
                ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(mContext, analysisLists.get(position).getProjectDetail(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                itemViewHolder.pagerSuccess.setAdapter(imagePagerAdapter);
                imagePagerAdapter.notifyDataSetChanged();

                // The indicator is attached only after the pager has its adapter. It gets line
                // width 50 and stroke width 5 as float sizes and starts at item 0.
                itemViewHolder.indicator.setViewPager(itemViewHolder.pagerSuccess);
                itemViewHolder.indicator.setLineWidth(50f);
                itemViewHolder.indicator.setStrokeWidth(5f);
                itemViewHolder.indicator.setCurrentItem(0);

                // The placeholder shows while the logo loads into the recycled ImageView,
                // replacing the logo of whatever row it showed before.
                Glide.with(mContext).load(analysisLists.get(position).getProjectLogo())
                        .placeholder(R.drawable.ic_default_photo)
                        .into(itemViewHolder.imgProjectLogo);


                break;
            case VIEW_TYPE_LOADING:
                FooterHolder footerHolder = (FooterHolder) holder;
                footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                break;
            default:
                return;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Example: with the loader on and five entries, positions 0 to 3 are normal rows and
        // position 4 is the footer. With the loader off, every position is normal.
        return (isLoaderVisible && position == analysisLists.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return analysisLists == null ? 0 : analysisLists.size();
    }


    public void add(ProjectList response) {
        analysisLists.add(response);
        // Refreshes the whole list after each single add, so addAll of n items issues n full
        // refreshes.
        notifyDataSetChanged();
    }

    public void addAll(List<ProjectList> postItems) {
        for (ProjectList response : postItems) {
            add(response);
        }
    }

    private void remove(ProjectList postItems) {
        // indexOf matches by equals and returns the first match. A missing item gives -1 and
        // nothing changes.
        int position = analysisLists.indexOf(postItems);
        if (position > -1) {
            analysisLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        // The flag is set before the placeholder is added, so the refresh triggered by add already
        // binds the last position as the footer.
        isLoaderVisible = true;
        add(new ProjectList());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // On an empty list only the flag is reset. Otherwise the last entry is removed whatever it
        // holds, so each call should follow an earlier addLoading.
        if (analysisLists.size() > 0) {
            int position = analysisLists.size() - 1;
            ProjectList item = getItem(position);
            if (item != null) {
                analysisLists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Removes rows from the front one at a time, notifying each removal. getItem(0) and
        // indexOf both point at index 0, so every pass shrinks the list by one and the loop ends.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private ProjectList getItem(int position) {
        return analysisLists.get(position);
    }


    /**
     * Holds the loading footer's progress bar, which onBindViewHolder makes visible on each bind.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;


        private FooterHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progress);

        }
    }

    /**
     * Caches the row's child views once per inflated row, so each bind avoids repeated
     * findViewById lookups.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvProductName, tvProjectLink, tvProjectDescription, tvProjectCategory;
        private ImageView imgNoImage, imgProjectLogo;
        private ImageView imgEditProject;
        private LinearLayout llViewPager;
        private ViewPager pagerSuccess;
        private LinePageIndicator indicator;


        private ItemViewHolder(final View itemView) {
            super(itemView);

            llViewPager = itemView.findViewById(R.id.llViewPager);
            imgNoImage = itemView.findViewById(R.id.imgNoImage);
            indicator = itemView.findViewById(R.id.indicator);
            imgProjectLogo = itemView.findViewById(R.id.imgProjectLogo);
            imgEditProject = itemView.findViewById(R.id.imgEditProject);
            pagerSuccess = itemView.findViewById(R.id.pagerSuccess);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvProjectCategory = itemView.findViewById(R.id.tvProjectCategory);
            tvProjectLink = itemView.findViewById(R.id.tvProjectLink);
            tvProjectDescription = itemView.findViewById(R.id.tvProjectDescription);

        }

    }
}
