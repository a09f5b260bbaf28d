/*
 * Shows a paged, searchable list of per-user final amounts. onCreateView wires the views, requests
 * page 0, and hooks up a scroll listener and a search button, which both lead into
 * userFinalAmountApi. That method reads the user id and token from preferences, sends currentPage
 * and strSearchkey, and on reply appends rows to the adapter and sets isLastPage. currentPage,
 * isLoading and isLastPage are shared by the scroll listener, the reply callbacks, onRefresh and
 * searchText, and a failed scroll load rolls back the first two together. listRequest tags each
 * sent request so that only the newest request's reply changes the screen.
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
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.UsersFinalAmountAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_final_amount.DisplayUserFinalamount;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_final_amount.UserFinalAmountModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import java.util.ArrayList;

import retrofit2.Response;

public class UserFinalAmountFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View view;

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView mRecyclerView;
    private ProgressBar progress_final_amount;
    private UsersFinalAmountAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private EditText et_search;
    private ImageView btn_search;

    public static final int PAGE_START = 0;
    /**
     * Page index sent as a string. It moves forward only in loadMoreItems, moves back only when a
     * scroll load fails or the device is offline, and onRefresh and searchText set it to 0
     * directly.
     */
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    private int totalPage = 100;
    /**
     * Set when a scroll load starts and cleared by a non-empty page or a failure; the scroll
     * listener reads it through isLoading().
     */
    private boolean isLoading = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    private ArrayList<DisplayUserFinalamount> userdatumArrayList = new ArrayList<>();
    /**
     * Search key sent with every page request. It starts empty and then holds the last non-empty
     * search, which pull-to-refresh keeps.
     */
    private String strSearchkey = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_final_amount, container, false);

        // Context, connection detector and API client must be set before the first
        // userFinalAmountApi() call below, which uses all three.
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();


        swipeRefresh = view.findViewById(R.id.swipeRefreshFinalAmount);
        mRecyclerView = view.findViewById(R.id.mRecyclerViewFinalAmount);
        progress_final_amount = view.findViewById(R.id.progressFinalAmount);


        et_search = view.findViewById(R.id.et_searchFinalAmount);
        btn_search = view.findViewById(R.id.btn_searchFinalAmount);

        swipeRefresh.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new UsersFinalAmountAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        // First load asks for page 0 with an empty search key, before the scroll listener is
        // attached.
        userFinalAmountApi();

        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // Incremented before userFinalAmountApi() because userFinalAmountApi() reads
                // currentPage to build the request.
                currentPage++;
                userFinalAmountApi();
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
            public void onClick(View view) {
                searchText();
            }
        });

        return view;
    }

    @Override
    public void onRefresh() {
        // Starts over from page 0 but keeps strSearchkey, so a refresh repeats the last search.
        // The swipe spinner shows the wait here, not the progress bar.
        currentPage = 0;
        isLastPage = false;
        mAdapter.clear();
        userFinalAmountApi();
    }

    private void userFinalAmountApi() {

        // Credentials are read from preferences again on every request.
        final String userID = AppPreference.getStringPreference(mContext,"User_Id");
        final String appToken = AppPreference.getTokenPreference(mContext,"APP_TOKEN");
        String page = String.valueOf(currentPage);
        Log.e("Page", page);

        if (cd.isNetworkAvailable()) {
            // Example: a scroll load goes out as request 4, then a search sends request 5. When
            // request 4's reply arrives, 4 != 5 and it is ignored, so rows from the old search
            // never mix with the new ones.
            final int request = ++listRequest;
            RetrofitService.getUserFinalAmount(new Dialog(mContext),
                    retrofitApiClient.getUserFinalAmount(userID,appToken,strSearchkey,page), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    UserFinalAmountModel responce = (UserFinalAmountModel) result.body();
                    progress_final_amount.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // Every branch below calls removeLoading. Only a non-empty page with status
                    // "200" appends rows and calls addLoading again; every other outcome sets
                    // isLastPage to true.
                    if (responce != null) {
                        // The status is compared as the string "200". Any other value shows the
                        // server's error text and ends paging.
                        if (responce.getApiStatus().equals("200")) {
                            if (responce.getDisplayUserFinalamount() != null) {
                                if (responce.getDisplayUserFinalamount().size() > 0) {
                                    mAdapter.removeLoading();
                                    // Cleared when a page has rows (or a load fails), which lets
                                    // the scroll listener request the next page.
                                    isLoading = false;
                                    mAdapter.addAll(responce.getDisplayUserFinalamount());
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
                            Alerts.show(mContext,responce.getErrors().getErrorText());
                        }
                    } else {
                        mAdapter.removeLoading();
                        isLastPage = true;
                    }

                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    progress_final_amount.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // The page is rolled back only while isLoading is set, as loadMoreItems sets
                    // it. If currentPage was 3 when this failed, it returns to 2, so the next
                    // scroll asks for 3 again.
                    if (isLoading) {
                        currentPage -= 1;
                        isLoading = false;
                    }
                    Alerts.show(mContext,error);
                }
            });
        }
        else {
            // Offline: nothing is sent and listRequest does not advance, so a reply to an earlier
            // request can still arrive and be applied. The same rollback as for a failed reply
            // follows.
            cd.show(mContext);
            progress_final_amount.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (isLoading) {
                currentPage -= 1;
                isLoading = false;
            }
        }
    }

    private void searchText() {
        // An empty entry only shows an alert; the stored key, the page and the rows stay as they
        // were.
        String key = et_search.getText().toString().trim();
        if (key.isEmpty()){
            Alerts.show(mContext,"Enter Search Key");
        }
        else {
            strSearchkey = key;
            currentPage = 0;
            isLastPage = false;
            mAdapter.clear();
            // The progress bar is shown only for a search; the reply callbacks and the offline
            // branch hide it again.
            progress_final_amount.setVisibility(View.VISIBLE);
            userFinalAmountApi();
        }
    }
}
