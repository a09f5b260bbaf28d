/*
 * Feeds a RecyclerView of document rows, one per user, each with a swipeable pager of seven
 * document images, plus an optional loading footer for paged loading. Paging follows a fixed
 * order: addAll for each page, addLoading to append a placeholder shown as a spinner, then
 * removeLoading once the page arrives. onBindViewHolder turns one document record into a fixed
 * list of titled image entries and hands it to DocumentPagerAdapter.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters.document;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.document.AdminDocumentList;
import com.zalreren.mmtcs.mmtcsportal.admin.model.document.ImageList;
import com.zalreren.mmtcs.mmtcsportal.utils.pager_indicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class DocumentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    private Context mContext;
    /**
     * Holds the real rows plus, while loading, one empty placeholder at the end. getAnalysisLists
     * returns this same list, so changes made through it skip the notify calls.
     */
    private ArrayList<AdminDocumentList> analysisLists;
    private boolean isLoaderVisible = false;
    private View.OnClickListener onClickListener;

    public DocumentListAdapter(Context applicationContext, View.OnClickListener onClickListener) {
        this.mContext = applicationContext;
        this.onClickListener=onClickListener;
        analysisLists=new ArrayList<>();
    }

    public ArrayList<AdminDocumentList> getAnalysisLists() {
        return analysisLists;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_admin_certificate, parent, false));
            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_NORMAL:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                // Both the title and the username text show the username value.
                itemViewHolder.tvNameTitle.setText(analysisLists.get(position).getUsername());
                itemViewHolder.tvUsername.setText(analysisLists.get(position).getUsername());

                AdminDocumentList adminDocumentList=analysisLists.get(position);
                // There are always seven entries in this fixed order, each pairing a label with
                // the record's value for that document. The pager therefore always has seven
                // pages, whatever the values hold.
                List<ImageList> imageList=new ArrayList<>();
                imageList.add(new ImageList("PAN Card",adminDocumentList.getPanCard()));
                imageList.add(new ImageList("Address Proof",adminDocumentList.getAddressProof()));
                imageList.add(new ImageList("Bank Account Proof",adminDocumentList.getBankAccountProof()));
                imageList.add(new ImageList("Certificate of Incorporation",adminDocumentList.getCertificateOfIncroporate()));
                imageList.add(new ImageList("Company PAN Card",adminDocumentList.getCompanyPanCard()));
                imageList.add(new ImageList("Board Resolution Letter",adminDocumentList.getBoardResolutionLetter()));
                imageList.add(new ImageList("Service Agreement",adminDocumentList.getServiceAgreement()));
                // A new pager adapter is created on every bind, and its click listener does
                // nothing.
                DocumentPagerAdapter imagePagerAdapter = new DocumentPagerAdapter(mContext, imageList, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                itemViewHolder.pagerSuccess.setAdapter(imagePagerAdapter);
                imagePagerAdapter.notifyDataSetChanged();

                // The indicator is attached after the pager has its adapter. It starts at item 0
                // with line width 50 and stroke width 5.
                itemViewHolder.indicator.setViewPager(itemViewHolder.pagerSuccess);
                itemViewHolder.indicator.setLineWidth(50f);
                itemViewHolder.indicator.setStrokeWidth(5f);
                itemViewHolder.indicator.setCurrentItem(0);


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
        // Example: with the loader on and three entries, positions 0 and 1 bind as documents and
        // position 2 binds as the spinner footer.
        return (isLoaderVisible && position == analysisLists.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return analysisLists == null ? 0 : analysisLists.size();
    }


    public void add(AdminDocumentList response) {
        analysisLists.add(response);
        // Each single add triggers a full refresh, so addAll of n records issues n refreshes.
        notifyDataSetChanged();
    }

    public void addAll(List<AdminDocumentList> postItems) {
        for (AdminDocumentList response : postItems) {
            add(response);
        }
    }

    private void remove(AdminDocumentList postItems) {
        // Finds the first match by equals. A result of -1 means the item is not present and
        // nothing changes.
        int position = analysisLists.indexOf(postItems);
        if (position > -1) {
            analysisLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        // The flag is set before adding, so the refresh from add already renders the new last
        // position as the footer.
        isLoaderVisible = true;
        add(new AdminDocumentList());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Removes the last entry whatever it holds, so pair each call with an earlier addLoading.
        // On an empty list only the flag is reset.
        if (analysisLists.size() > 0) {
            int position = analysisLists.size() - 1;
            AdminDocumentList item = getItem(position);
            if (item != null) {
                analysisLists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Drains the list from the front, sending one removal notice per row.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private AdminDocumentList getItem(int position) {
        return analysisLists.get(position);
    }


    public class FooterHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;


        private FooterHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progress);

        }
    }

    /**
     * Caches the row's views once per inflated row, for reuse across binds.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNameTitle, tvUsername;
        private ViewPager pagerSuccess;
        private LinePageIndicator indicator;

        private ItemViewHolder(final View itemView) {
            super(itemView);

            indicator = itemView.findViewById(R.id.indicator);
            pagerSuccess = itemView.findViewById(R.id.pagerSuccess);
            tvNameTitle = itemView.findViewById(R.id.tvNameTitle);
            tvUsername = itemView.findViewById(R.id.tvUsername);

        }

    }
}
