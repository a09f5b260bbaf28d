/*
 * Shows a paged, searchable list of user amount profit rows loaded from the server. onCreateView
 * binds the views, attaches the adapter, requests the first page and then registers the scroll
 * listener and the search button. Scroll loads, pull to refresh and search all call
 * userAmountProfitApi, which sends currentPage and strSearchkey. Those fields and the two paging
 * flags are shared by all three paths, and listRequest makes sure only the newest request's reply
 * changes them.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.calculation_user;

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
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.UserAmountProfitAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_amount_profit.AmountProfitModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_amount_profit.DisplayUserAmountProfit;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import java.util.ArrayList;

import retrofit2.Response;

public class UserAmountProfitFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager mLayoutManager;
    private UserAmountProfitAdapter mAdapter;
    private ProgressBar progress_user_profit;
    private EditText et_search;
    private ImageView btn_search;
    private View view;

    public static final int PAGE_START = 0;
    /**
     * Page number sent as text, one step per scroll load: two good scroll loads lead to a request
     * for "2", and if the third load fails it drops back to 2. Refresh and search reset it to 0.
     */
    private int currentPage = PAGE_START;

    /**
     * Becomes true on an empty page, a missing list, a null body or a non-"200" status, and false
     * again on a page with rows, a refresh or a search.
     */
    private boolean isLastPage = false;
    private int totalPage = 100;
    private boolean isLoading = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    private ArrayList<DisplayUserAmountProfit> userdatumArrayList = new ArrayList<>();
    /**
     * Key sent with every request; only a non-blank search replaces it, so refresh and scroll
     * loads go on using the last key.
     */
    private String strSearchkey ="";
    private String strPlan ="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_user_amount_profit, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();
        swipeRefresh = view.findViewById(R.id.swipeRefreshuser_profit);
        mRecyclerView = view.findViewById(R.id.mRecycleruser_profit);
        progress_user_profit = view.findViewById(R.id.progress_user_profit);

        et_search = view.findViewById(R.id.et_search_user_profit);
        btn_search = view.findViewById(R.id.btn_search_user_profit);
        swipeRefresh.setOnRefreshListener(this);

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new UserAmountProfitAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);


        // The first page is asked for before the scroll listener exists; its rows go into the
        // adapter attached just above.
        userAmountProfitApi();


        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Raised before the request so further scrolling does not fire a second load. It
                // drops when a page with rows arrives, or with the page bump undone when the load
                // fails or cannot be sent.
                isLoading = true;
                currentPage += 1;

                userAmountProfitApi();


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

    @Override
    public void onRefresh() {

        // Refresh returns to page 0 and clears the rows and isLastPage before sending; the spinner
        // is stopped later, by the reply handlers or the offline branch.
        currentPage = 0;
        isLastPage = false;
        mAdapter.clear();
        userAmountProfitApi();

    }


    private void userAmountProfitApi() {

        // User id and token are read on each call, the token through getTokenPreference, so every
        // page uses what is stored at the time it is sent.
        String userid = AppPreference.getStringPreference(mContext, "User_Id");
        String sessionkey = AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        String page = String.valueOf(currentPage);
        Log.e("Page", page);
        // With no network nothing is sent; progress bar and spinner stop and a pending scroll load
        // is rolled back, matching onResponseFailed.
        if (cd.isNetworkAvailable()) {

            Dialog loadingDialog = new Dialog(mContext);
            // The number is fixed before sending; if a refresh or search goes out meanwhile,
            // listRequest moves on and this reply returns without changing anything.
            final int request = ++listRequest;

            RetrofitService.getUserAmountProfit(loadingDialog, retrofitApiClient.getUserAmountProfit(userid, sessionkey, strSearchkey,page), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    AmountProfitModel userData = (AmountProfitModel) result.body();
                    // Each current reply clears both progress signs before looking at the body.
                    progress_user_profit.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    if (userData != null) {
                        if (userData.getApiStatus().equals("200")) {

                            if (userData.getDisplayUserAmountProfit()!=null) {
                                if (userData.getDisplayUserAmountProfit().size() > 0) {
                                    // The loading row comes off before the rows are appended and
                                    // goes back on after, keeping it at the end while more pages
                                    // may follow.
                                    mAdapter.removeLoading();
                                    isLoading = false;
                                    mAdapter.addAll(userData.getDisplayUserAmountProfit());
                                    mAdapter.addLoading();
                                    isLastPage = false;
                                } else {
                                    // An empty page marks the last page; isLoading stays set until
                                    // a later reply with rows clears it.
                                    mAdapter.removeLoading();
                                    isLastPage = true;
                                }
                            } else {
                                mAdapter.removeLoading();
                                isLastPage = true;
                            }


                        } else {
                            // A non-"200" status also shows the server's error text, whether or
                            // not rows are already listed.
                            mAdapter.removeLoading();
                            isLastPage = true;
                            Alerts.show(mContext, userData.getErrors().getErrorText());
                        }
                    } else {
                        mAdapter.removeLoading();
                        isLastPage = true;
                    }
                    // A single full notify covers the appended rows and the moved loading row.
                    mAdapter.notifyDataSetChanged();



                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    // Failure stops the progress bar and the refresh spinner, and undoes a scroll
                    // load so scrolling asks for the same page again. isLastPage stays unchanged.
                    progress_user_profit.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    if (isLoading) {
                        currentPage -= 1;
                        isLoading = false;
                    }
                    Alerts.show(mContext, error);
                }
            });
        } else {
            cd.show(mContext);
            progress_user_profit.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (isLoading) {
                currentPage -= 1;
                isLoading = false;
            }
        }

    }

    /**
     * Search starts over from page 0 with the new key, empties the list and shows the progress bar
     * until the reply or the offline branch hides it.
     */
    private void searchText() {

        // Trimmed, so whitespace alone counts as empty and only shows an alert without clearing
        // the list or changing the stored key and page.
        String key = et_search.getText().toString().trim();
        if (key.isEmpty()) {
            Alerts.show(mContext, "Enter Search Key");
        } else {
            strSearchkey = key;
            currentPage = 0;
            isLastPage = false;
            mAdapter.clear();
            progress_user_profit.setVisibility(View.VISIBLE);
            userAmountProfitApi();
        }
    }

}
