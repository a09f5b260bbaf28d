/*
 * Shows a paged, searchable list of inspections that grows as the user scrolls. Each request sends
 * the stored user id and token with the current search key and page number. The reply handler
 * appends the items to InspectionAdapter, keeps a loading row at the end and uses isLastPage to
 * decide whether scrolling may fetch again. The scroll listener, swipe refresh and search button
 * all share currentPage, isLastPage and isLoading. Refresh and search reset the page and clear the
 * adapter before asking again.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.InspectionAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.inspection_responce.InspectionModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.sub_user_detailslist_responce.SubUserDetailsDatum;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import java.util.ArrayList;

import retrofit2.Response;

public class InspectionListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView mRecyclerView;
    private ProgressBar progress_inspection;
    private LinearLayoutManager mLayoutManager;
    private InspectionAdapter mAdapter;
    /**
     * The page sent with the next request starts at PAGE_START, which is 0, and goes up by one for
     * each scroll load.
     */
    private int currentPage = PAGE_START;
    /**
     * Once this is true the scroll listener stops asking for more. Only a refresh, a new search or
     * a non-empty page sets it back to false.
     */
    private boolean isLastPage = false;
    private int totalPage = 100;
    /**
     * True while a scroll-triggered page is in flight. The failure paths use it to undo that
     * page's increment.
     */
    private boolean isLoading = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    public static final int PAGE_START = 0;
    private ArrayList<SubUserDetailsDatum> userdatumArrayList = new ArrayList<>();
    private String strSearchkey = "";
    private ImageView btn_search;
    private EditText et_search;

    private View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_inspection_list, container, false);
        // These BaseFragment fields must be set before inspectionListApi runs below, because it
        // reads mContext, cd and retrofitApiClient.
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        swipeRefresh = view.findViewById(R.id.swipeRefresh_inspection);
        mRecyclerView = view.findViewById(R.id.mRecyclerView_inspection);
        progress_inspection = view.findViewById(R.id.progress_inspection);
        et_search = view.findViewById(R.id.et_search_inspection);
        btn_search = view.findViewById(R.id.btn_search_inspection);

        swipeRefresh.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new InspectionAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // The first page, 0, is requested before the scroll listener exists, so this load does not
        // set isLoading.
        inspectionListApi();
        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request so scrolling cannot trigger a second load.
                // currentPage must be incremented before inspectionListApi, which reads it.
                isLoading = true;
                currentPage += 1;
                inspectionListApi();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText();
            }
        });
        return view;
    }

    /**
     * Pull to refresh restarts at page 0 and empties the adapter, so the refreshed first page is
     * not appended to the old rows. The search key is kept.
     */
    @Override
    public void onRefresh() {
        currentPage = PAGE_START;
        isLastPage = false;
        mAdapter.clear();
        inspectionListApi();
    }

    /**
     * Sends the current page and search key when online. When offline it takes no request number,
     * and it undoes a pending scroll load so the next scroll asks for the same page again.
     */
    private void inspectionListApi() {
        String strUserId = AppPreference.getStringPreference(mContext, "User_Id");
        String strToken = AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        String strPage = String.valueOf(currentPage);
        Log.e("Page", strPage);
        if (cd.isNetworkAvailable()) {
            Dialog dialog = new Dialog(mContext);
            // Each call takes the next number, and both callbacks compare it with listRequest
            // before touching any state.
            final int request = ++listRequest;
            RetrofitService.getInspection(dialog, retrofitApiClient.getInspection(strUserId, strToken, strSearchkey, strPage), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    // A stale reply leaves the progress bar, the refresh spinner and the paging
                    // flags to the newer request.
                    if (request != listRequest) return;

                    InspectionModel res = (InspectionModel) result.body();
                    // The refresh spinner and progress bar are cleared for every reply that is not
                    // stale, whatever it contains.
                    progress_inspection.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    if (res != null) {
                        if (res.getApiStatus().equals("200")) {
                            if (res.getInspectionItem() != null) {
                                // For a non-empty page, the loading row is removed before the
                                // items are added so it does not end up among them. It is then put
                                // back at the end to show that more may follow.
                                if (res.getInspectionItem().size() > 0) {
                                    mAdapter.removeLoading();
                                    // isLoading is cleared here and on a failure. The other branches
                                    // stop paging through isLastPage instead.
                                    isLoading = false;
                                    mAdapter.addAll(res.getInspectionItem());
                                    mAdapter.addLoading();
                                    isLastPage = false;
                                } else {
                                    // An empty page, a missing list, a non-200 status and a
                                    // missing body all end paging the same way, by dropping the
                                    // loading row and setting isLastPage.
                                    mAdapter.removeLoading();
                                    isLastPage = true;
                                }
                            } else {
                                mAdapter.removeLoading();
                                isLastPage = true;
                            }
                        } else {
                            mAdapter.removeLoading();
                            isLastPage = true;
                            // Only a non-200 reply shows the server's error text.
                            Alerts.show(mContext, res.getErrors().getErrorText());
                        }
                    } else {
                        mAdapter.removeLoading();
                        isLastPage = true;
                    }
                    // The whole list is refreshed once, after whichever branch ran.
                    mAdapter.notifyDataSetChanged();

                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    progress_inspection.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // Only a scroll load raised the page, so only then is it undone. For example,
                    // a failed load of page 3 sets currentPage back to 2, and the next scroll asks
                    // for 3 again.
                    if (isLoading) {
                        currentPage -= 1;
                        isLoading = false;
                    }
                    Alerts.show(mContext, error);
                }
            });
        } else {
            cd.show(mContext);
            progress_inspection.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (isLoading) {
                currentPage -= 1;
                isLoading = false;
            }
        }
    }

    /**
     * Starts a new search from page 0 with an emptied list. The key then stays in strSearchkey, so
     * later pages and refreshes keep filtering by it.
     */
    private void searchText() {
        // The key is trimmed, so input of only spaces counts as empty and leaves the list
        // untouched, the stored key included.
        if (et_search.getText().toString().trim().isEmpty()) {
            Alerts.show(mContext, "Enter Search Key");
        } else {
            strSearchkey = et_search.getText().toString().trim();
            currentPage = PAGE_START;
            isLastPage = false;
            mAdapter.clear();
            // The progress bar is shown only for searches. The reply callbacks and the offline
            // branch hide it again.
            progress_inspection.setVisibility(View.VISIBLE);
            inspectionListApi();
        }
    }
}
