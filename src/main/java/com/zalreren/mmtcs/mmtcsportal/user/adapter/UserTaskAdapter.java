/*
 * Shows a paged task list, each row with a one-based number, the task text, a status label and an
 * edit icon, plus an optional progress-bar footer while another page loads. add and addAll append
 * tasks and refresh the list. addLoading and removeLoading add and drop an empty placeholder and
 * set or clear isLoaderVisible. getItemViewType uses that flag to render the last position as the
 * spinner. Binding maps status codes to labels and tags every edit icon with its row position, so
 * the single onClickListener passed in can tell which task was tapped.
 */
package com.zalreren.mmtcs.mmtcsportal.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.user.modal.task_responce.TastItem;

import java.util.ArrayList;
import java.util.List;

public class UserTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private boolean isLoaderVisible = false;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * A single listener shared by the edit icons of all rows; it tells them apart through the
     * position stored in each icon's tag.
     */
    private View.OnClickListener onClickListener;

    /**
     * Tasks in display order, with the loading placeholder last while the footer is visible.
     */
    private ArrayList<TastItem> analysisLists;

    public UserTaskAdapter(Context context, View.OnClickListener onClickListener) {

        this.context = context;
        this.onClickListener = onClickListener;
        analysisLists = new ArrayList<>();
    }

    /**
     * Exposes the live list, for example for resolving a tapped position back to its task; edits
     * made through it are not announced to RecyclerView.
     */
    public ArrayList<TastItem> getAnalysisLists() {
        return analysisLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 inflates the spinner footer and type 1 a task row; RecyclerView attaches the
        // inflated view itself.
        switch (viewType) {

            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            case VIEW_TYPE_NORMAL:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row_task, parent, false));

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same rule as getItemViewType, so each cast below matches the holder created for this
        // position.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                FooterHolder footerHolder = (FooterHolder) holder;
                footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_NORMAL:

                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Row number is position + 1, so position 0 shows "1".
                itemViewHolder.tvSno.setText(position + 1 + "");
                itemViewHolder.txtUserTask.setText(analysisLists.get(position).getTask());
                itemViewHolder.txtUserTaskStatus.setText(analysisLists.get(position).getTaskStatus());
                // Set again on every bind because a recycled holder may now show a different
                // position; the listener reads this tag to find the task.
                itemViewHolder.imgEdit.setTag(position);
                itemViewHolder.imgEdit.setOnClickListener(onClickListener);

                // Replaces the raw status text set above with a label: "0" Assign Task, "1"
                // Working, "2" Wait For Approve, "3" Issue, and any other value Task Completed.
                switch (analysisLists.get(position).getTaskStatus()){

                    case "0":
                        itemViewHolder.txtUserTaskStatus.setText("Assign Task");
                        break;
                    case "1":
                        itemViewHolder.txtUserTaskStatus.setText("Working");
                        break;

                    case "2":
                        itemViewHolder.txtUserTaskStatus.setText("Wait For Approve");
                        break;

                    case "3":
                        itemViewHolder.txtUserTaskStatus.setText("Issue");
                        break;

                    default:
                        itemViewHolder.txtUserTaskStatus.setText("Task Completed ");
                }


                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: two tasks plus the placeholder give size 3, so position 2 returns 0 (loading)
        // while the flag is set, and every position returns 1 once it is cleared.
        return (isLoaderVisible && position == analysisLists.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return analysisLists == null ? 0 : analysisLists.size();
    }

    /**
     * Each add redraws everything with notifyDataSetChanged, so addAll refreshes once per task.
     */
    public void add(TastItem mc) {
        analysisLists.add(mc);
        notifyDataSetChanged();

    }

    public void addAll(List<TastItem> mcList) {
        for (TastItem mc : mcList) {
            add(mc);


        }
    }

    /**
     * Uses indexOf, so the match follows the model's equals; an absent item leaves the list
     * unchanged.
     */
    private void remove(TastItem postItems) {
        int position = analysisLists.indexOf(postItems);
        if (position > -1) {
            analysisLists.remove(position);
            notifyItemRemoved(position);

        }
    }

    /**
     * Call removeLoading before the next addAll; otherwise the placeholder is no longer last and
     * binds as an empty task row.
     */
    public void addLoading() {
        isLoaderVisible = true;
        add(new TastItem());
    }

    /**
     * Clears the flag, then removes the current last element, which is the placeholder when it
     * follows addLoading.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        if (analysisLists.size() > 0) {
            int position = analysisLists.size() - 1;
            TastItem item = getItem(position);
            if (item != null) {
                analysisLists.remove(position);
                notifyItemRemoved(position);

            }
        }
    }

    /**
     * Repeatedly removes index 0 with notifyItemRemoved(0) until empty; the loader flag keeps its
     * value.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private TastItem getItem(int position) {

        return analysisLists.get(position);

    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;

        private FooterHolder(View itemView) {

            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progress);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

       private TextView tvSno, txtUserTask, txtUserTaskStatus;
       private ImageView imgEdit;

        private ItemViewHolder(View itemView) {
            super(itemView);

            tvSno = itemView.findViewById(R.id.tvSno);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            txtUserTask = itemView.findViewById(R.id.txtUserTask);
            txtUserTaskStatus = itemView.findViewById(R.id.txtUserTaskStatus);
        }

    }
}
