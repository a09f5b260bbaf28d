/*
 * Shows a paged, searchable list of user amount pay rows fetched from the server. onCreateView
 * binds the views, attaches the adapter and sends the first page, then registers the scroll
 * listener and the search button. Scroll loads, pull to refresh and search all end in
 * userAmountPayApi, which sends currentPage and strSearchkey. These share currentPage and the
 * paging flags, and listRequest lets only the newest request's reply change them.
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
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.UsersAmountPayAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_amount_pay.DisplayUserAmountPay;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_amount_pay.UserAmountPayModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import java.util.ArrayList;

import retrofit2.Response;

public class UserAmountPayFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager mLayoutManager;
    private UsersAmountPayAdapter mAdapter;
    private ProgressBar progress_user_pay;
    private EditText et_search;
    private ImageView btn_search;
    private View view;

    public static final int PAGE_START = 0;
    /**
     * Counts pages, one per scroll load: after two good scroll loads the request sends "2", and a
     * failed third load steps back to 2. Refresh and search set it to 0.
     */
    private int currentPage = PAGE_START;

    /**
     * Set true by an empty page, a missing list, a null body or a non-"200" status; set false
     * again by a page with rows, a refresh or a search.
     */
    private boolean isLastPage = false;
    private int totalPage = 100;
    private boolean isLoading = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    private ArrayList<DisplayUserAmountPay> userdatumArrayList = new ArrayList<>();
    /**
     * Search key sent with each request; only a non-blank search changes it, so refresh and scroll
     * loads keep using the last one.
     */
    private String strSearchkey ="";
    private String strPlan ="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_user_amount_pay, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();
        swipeRefresh = view.findViewById(R.id.swipeRefreshuser_pay);
        mRecyclerView = view.findViewById(R.id.mRecycleruser_pay);
        progress_user_pay = view.findViewById(R.id.progress_user_pay);

        et_search = view.findViewById(R.id.et_search_user_pay);
        btn_search = view.findViewById(R.id.btn_search_user_pay);
        swipeRefresh.setOnRefreshListener(this);

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new UsersAmountPayAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);


        // The first page is requested before the scroll listener is added; its reply goes into the
        // adapter attached just above.
        userAmountPayApi();


        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request so scrolling cannot trigger a second load. It is cleared
                // when a page with rows arrives, or with the page bump undone when the load fails
                // or cannot be sent.
                isLoading = true;
                currentPage += 1;

                userAmountPayApi();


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

        // Refresh goes back to page 0 and clears both the rows and isLastPage before sending; the
        // swipe spinner is stopped by the reply handlers or the offline branch.
        currentPage = 0;
        isLastPage = false;
        mAdapter.clear();
        userAmountPayApi();

    }


    private void userAmountPayApi() {

        // Credentials are read from preferences on every call, the token through
        // getTokenPreference, so the values stored at sending time are used.
        String userid = AppPreference.getStringPreference(mContext, "User_Id");
        String sessionkey = AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        String page = String.valueOf(currentPage);
        Log.e("Page", page);
        // Offline, nothing is sent; the progress bar and spinner are stopped and a pending scroll
        // load is undone, as in onResponseFailed.
        if (cd.isNetworkAvailable()) {

            Dialog loadingDialog = new Dialog(mContext);
            // The number is taken before sending; a refresh or search fired while this request is
            // out raises listRequest, and the older reply then returns without touching the list.
            final int request = ++listRequest;

            RetrofitService.getUserAmountPay(loadingDialog, retrofitApiClient.getUserAmountPay(userid, sessionkey, strSearchkey,page), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    UserAmountPayModel userData = (UserAmountPayModel) result.body();
                    // Both progress signs are cleared on every current reply, whichever branch
                    // follows.
                    progress_user_pay.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    if (userData != null) {
                        if (userData.getApiStatus().equals("200")) {

                            if (userData.getDisplayUserAmountPay()!=null) {
                                if (userData.getDisplayUserAmountPay().size() > 0) {
                                    // The loading row is removed before appending and added again
                                    // after, so it stays the last row while more pages may follow.
                                    mAdapter.removeLoading();
                                    isLoading = false;
                                    mAdapter.addAll(userData.getDisplayUserAmountPay());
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
                            // Unlike an empty page, a non-"200" status also shows the server's
                            // error text, even when rows are already on screen.
                            mAdapter.removeLoading();
                            isLastPage = true;
                            Alerts.show(mContext, userData.getErrors().getErrorText());
                        }
                    } else {
                        mAdapter.removeLoading();
                        isLastPage = true;
                    }
                    // One full notify covers the added rows and the moved loading row.
                    mAdapter.notifyDataSetChanged();



                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    // Failure stops the progress bar and the refresh spinner, and undoes a scroll
                    // load so scrolling asks for the same page again. isLastPage keeps its value.
                    progress_user_pay.setVisibility(View.GONE);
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
            progress_user_pay.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (isLoading) {
                currentPage -= 1;
                isLoading = false;
            }
        }

    }

    /**
     * Search restarts from page 0 with the new key, clears the rows and shows the progress bar
     * until the reply or the offline branch hides it.
     */
    private void searchText() {

        // The key is trimmed, so a blank entry only shows an alert and leaves the stored key, the
        // list and page unchanged.
        String key = et_search.getText().toString().trim();
        if (key.isEmpty()) {
            Alerts.show(mContext, "Enter Search Key");
        } else {
            strSearchkey = key;
            currentPage = 0;
            isLastPage = false;
            mAdapter.clear();
            progress_user_pay.setVisibility(View.VISIBLE);
            userAmountPayApi();
        }
    }

}
