/*
 * Shows a paged, searchable list of user TDS amounts. onCreateView wires the views, loads page 0,
 * and attaches a scroll listener and a search button, which both call userTdsApi. userTdsApi sends
 * the stored user id and token with currentPage and strSearchkey, then appends the returned rows
 * to the adapter and records whether paging has ended. currentPage, isLoading and isLastPage are
 * shared by the scroll listener, the reply handlers, onRefresh and searchText. listRequest lets
 * only the most recent request's reply update the list.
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
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.UserTdcAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_tds_responce.UserTdsAmount;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_tds_responce.UserTdsModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import java.util.ArrayList;

import retrofit2.Response;

public class UserTdsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private View view;

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView mRecyclerView;
    private ProgressBar progress_user_tds;
    private UserTdcAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private EditText et_search;
    private ImageView btn_search;

    public static final int PAGE_START = 0;
    /**
     * Page index sent as a string. loadMoreItems is the only place it grows, a failed or offline
     * scroll load takes it back by one, and onRefresh and searchText set it to 0.
     */
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    private int totalPage = 100;
    /**
     * True from the start of a scroll load until a non-empty page arrives or the load fails; the
     * scroll listener reads it through isLoading().
     */
    private boolean isLoading = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    private ArrayList<UserTdsAmount> userdatumArrayList = new ArrayList<>();
    /**
     * Sent with every page request. It stays empty until a search sets it and keeps that value
     * through pull-to-refresh.
     */
    private String strSearchkey = "";
    private String strPlan = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_tds, container, false);
        // These must be set before userTdsApi() is first called below, since it uses the context,
        // the connection detector and the API client.
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        swipeRefresh = view.findViewById(R.id.swipeRefreshuser_tds);
        mRecyclerView = view.findViewById(R.id.mRecycleruser_tds);
        progress_user_tds = view.findViewById(R.id.progress_user_tds);


        et_search = view.findViewById(R.id.et_search_user_tds);
        btn_search = view.findViewById(R.id.btn_search_user_tds);

        swipeRefresh.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new UserTdcAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        // Initial load: page 0 with an empty search key, requested before the scroll listener
        // exists.
        userTdsApi();

        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // Incremented before userTdsApi() because userTdsApi() reads currentPage to
                // build the request.
                currentPage++;
                userTdsApi();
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
        // Clears the rows and reloads from page 0 with the current strSearchkey, so the active
        // search stays applied; the swipe spinner, not progress_user_tds, shows progress.
        currentPage = 0;
        isLastPage = false;
        mAdapter.clear();
        userTdsApi();
    }

    private void userTdsApi() {

        // Both values come from preferences on each call.
        final String userID = AppPreference.getStringPreference(mContext,"User_Id");
        final String appToken = AppPreference.getTokenPreference(mContext,"APP_TOKEN");
        String page = String.valueOf(currentPage);
        Log.e("Page", page);

        if (cd.isNetworkAvailable()) {
            // Example: a search goes out as request 7 while scroll request 6 is pending. Request
            // 6's reply then finds 6 != 7 and returns early, so it neither adds rows nor changes
            // the paging flags.
            final int request = ++listRequest;
            RetrofitService.getUserAmountTds(new Dialog(mContext),
                    retrofitApiClient.getUserAmountTds(userID,appToken,strSearchkey,page), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    UserTdsModel responce = (UserTdsModel) result.body();
                    progress_user_tds.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // Every branch calls removeLoading. Rows are appended and addLoading is called
                    // again only for status "200" with a non-empty list; all other outcomes mark
                    // the last page.
                    if (responce != null) {
                        // String comparison with "200". Any other status shows the error text from
                        // the reply and stops paging.
                        if (responce.getApiStatus().equals("200")) {
                            if (responce.getUserTdsAmount() != null) {
                                if (responce.getUserTdsAmount().size() > 0) {
                                    mAdapter.removeLoading();
                                    // Cleared when a page has rows (or a load fails), which lets
                                    // the scroll listener request the next page.
                                    isLoading = false;
                                    mAdapter.addAll(responce.getUserTdsAmount());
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
                    progress_user_tds.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // Only a pending scroll load rolls the page back. For example, a failed load
                    // of page 2 returns currentPage to 1, so scrolling again requests page 2
                    // again.
                    if (isLoading) {
                        currentPage -= 1;
                        isLoading = false;
                    }
                    Alerts.show(mContext,error);
                }
            });
        }
        else {
            // With no network nothing is sent and listRequest stays the same, so a reply to an
            // earlier request still counts. A pending scroll load is rolled back as on failure.
            cd.show(mContext);
            progress_user_tds.setVisibility(View.GONE);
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
            // Only a search shows this progress bar; a reply or the offline branch hides it.
            progress_user_tds.setVisibility(View.VISIBLE);
            userTdsApi();
        }
    }
}
