/*
 * Shows center locations in a paged RecyclerView with pull-to-refresh, asking the server for one
 * page at a time with the stored user id and token. The first page is requested when the view is
 * made. Pull-to-refresh clears the rows and starts again at page 0, and scrolling near the end
 * asks for the next page. currentPage, isLoading and isLastPage are shared between the scroll
 * listener and the reply handlers, and listRequest lets only the reply to the newest request
 * update them. Only the page is sent, with no filter.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.CenterLocationAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.center_location_responce.CenterLocationModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import retrofit2.Response;

public class CenterLocationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefresh;
    private CenterLocationAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private ProgressBar progress_city;

    /**
     * Index of the page the next request asks for. Load-more raises it, and it is lowered again if
     * that load fails or finds no network.
     */
    private int currentPage = PAGE_START;
    public static final int PAGE_START = 0;
    /**
     * Turned on by any reply that ends the list (no body, a non-200 status, no rows or an empty
     * page), and off again only by a refresh or a non-empty page.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_center_location, container, false);
        mContext = activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        progress_city = view.findViewById(R.id.progress_city);

        swipeRefresh.setOnRefreshListener(this);

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new CenterLocationAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        // Asks for page 0 as soon as the view is built; the scroll listener is attached after this
        // call.
        locationApi();

        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marks a load in progress before the request so the listener does not fire twice
                // for the same page. A non-empty reply clears it, and a failure also takes the page
                // back.
                isLoading = true;
                currentPage += 1;
                locationApi();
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

        return view;
    }

    @Override
    public void onRefresh() {
        // Resets paging before clearing, so the reply to this request is handled as page 0.
        currentPage = PAGE_START;
        isLastPage = false;
        mAdapter.clear();
        locationApi();
    }

    private void locationApi() {

        final String strId = AppPreference.getStringPreference(mContext, "User_Id");
        final String strSession = AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        // The page is sent as text: currentPage 2 gives "2".
        final String strPage = String.valueOf(currentPage);
        Log.e("Page", strPage);

        if (cd.isNetworkAvailable()) {
            final Dialog dialog = new Dialog(mContext);
            // Taken only when a request is sent. A reply whose number is not the latest, such as
            // one to a refresh overtaken by another refresh, returns at once and changes nothing.
            final int request = ++listRequest;
            retrofit2.Call<CenterLocationModel> modelCall = retrofitApiClient.getCenterLocation(strId,strSession,strPage);

            RetrofitService.getCenterLocation(dialog, modelCall, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    CenterLocationModel model = (CenterLocationModel) result.body();
                    progress_city.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    if (model != null) {
                        if (model.getApiStatus().equals("200")) {
                            if (model.getUserdata() != null) {
                                if (model.getUserdata().size() > 0) {
                                    // Moves the loading row behind the newly added rows and clears
                                    // isLoading, so the next scroll can fetch page currentPage +
                                    // 1.
                                    mAdapter.removeLoading();
                                    isLoading = false;
                                    mAdapter.addAll(model.getUserdata());
                                    mAdapter.addLoading();
                                    isLastPage = false;
                                } else {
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
                            // Only a non-200 status shows the server's error text; the other end
                            // cases close the list without an alert.
                            Alerts.show(mContext, model.getErrors().getErrorText());
                        }
                    } else {
                        mAdapter.removeLoading();
                        isLastPage = true;
                    }
                    // Redraws the list after whichever branch ran.
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    progress_city.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // Only a pending load-more moves the page back. If page 3 fails, currentPage
                    // returns to 2 and the next scroll asks for page 3 again.
                    if (isLoading) {
                        currentPage -= 1;
                        isLoading = false;
                    }
                    Alerts.show(mContext, error);
                }
            });
        } else {
            // Offline, no request is numbered or sent; the refresh indicator and progress bar are
            // stopped, and a pending load-more is undone the same way as a failure.
            cd.show(mContext);
            progress_city.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (isLoading) {
                currentPage -= 1;
                isLoading = false;
            }
        }
    }
}
