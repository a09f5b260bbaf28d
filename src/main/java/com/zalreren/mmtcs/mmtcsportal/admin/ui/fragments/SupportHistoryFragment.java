/*
 * Shows a paged support history for the stored user id and token, narrowed by an optional search
 * key. onCreateView prepares the list and requests page 0. The scroll listener, the refresh
 * gesture and the search button then all call supportHistoryApi, which takes currentPage and
 * strSearchkey at the moment it builds its call. Replies add rows to the adapter or set
 * isLastPage, and isLoading with currentPage lets a failed scroll load be retried. Refresh and
 * search reset paging and clear the adapter first, and listRequest keeps stale replies off the
 * list.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.SupportHistoryAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.sub_user_detailslist_responce.SubUserDetailsDatum;
import com.zalreren.mmtcs.mmtcsportal.admin.model.support_history_responce.SupportHistoryModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class SupportHistoryFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar progress_history;
    private SupportHistoryAdapter mAdapter;

    // Pagination
    public static final int PAGE_START = 0;
    /**
     * Zero-based page, sent as a string. A scroll load adds one before sending and a failed or
     * offline scroll load subtracts it again: for example, 1 becomes 2 for the request and returns
     * to 1 on failure.
     */
    private int currentPage = PAGE_START;
    /**
     * True after a reply with an empty or null row list, a status other than "200", or a null
     * body. It is reset by a page with rows, a refresh or a search.
     */
    private boolean isLastPage = false;
    private int totalPage = 100;
    /**
     * Set before each scroll request and cleared when a page arrives with rows, so it holds back
     * further scroll loads until then. A failed request clears it and takes the page back.
     */
    private boolean isLoading = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    private ArrayList<SubUserDetailsDatum> userdatumArrayList = new ArrayList<>();
    private EditText et_search;
    private ImageView btn_search;
    /**
     * Key sent with every page request. It stays empty until a search, and refreshes and scroll
     * loads reuse the last one.
     */
    private String strSearchkey="";
    /**
     * Holds the inflated root layout, which onCreateView also returns.
     */
    private View view;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_support_history, container, false);
        // These inherited fields are set before the first supportHistoryApi call, which needs
        // mContext, cd and retrofitApiClient.
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();
        swipeRefresh = view.findViewById(R.id.swipeRefresh_history);
        mRecyclerView = view.findViewById(R.id.mRecyclerView_history);
        progress_history = view.findViewById(R.id.progress_history);
        et_search = view.findViewById(R.id.et_search_history);
        btn_search = view.findViewById(R.id.btn_search_history);

        swipeRefresh.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Set on the list before the first request, since the reply handler adds rows through
        // mAdapter.
        mAdapter = new SupportHistoryAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        // Requests page 0 with an empty key before the scroll listener is attached, so isLoading
        // is false for this call.
        supportHistoryApi();

        // Add Scroll Listener
        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // Increment before the call, because supportHistoryApi reads currentPage when it
                // builds the request.
                currentPage += 1;
                supportHistoryApi();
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
        // Reloads from page 0 with the same search key, so a refresh after searching "ticket"
        // shows the first page of "ticket" results.
        currentPage = PAGE_START;
        isLastPage = false;
        mAdapter.clear();
        supportHistoryApi();
    }
    /**
     * Sends one request for currentPage and strSearchkey if the network is up. A reply with rows
     * is added between removeLoading and addLoading; every other reply marks the list as ended.
     */
    private void supportHistoryApi() {
        String userId = AppPreference.getStringPreference(mContext, "User_Id");
        String authorizationId = AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        String page = String.valueOf(currentPage);
        Log.e("Page",page);
        if (cd.isNetworkAvailable()) {
            // Each request sent gets the next number: if a scroll sends 2 and a refresh then sends
            // 3, the reply to 2 is ignored. The offline path takes no number.
            final int request = ++listRequest;
            // As in the user search call, the key comes before the page here.
            Call<SupportHistoryModel> call = retrofitApiClient.getSupportHistory(userId,authorizationId,strSearchkey,page);
            RetrofitService.getSupportHistory(new Dialog(mContext), call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    SupportHistoryModel paginationResponse = (SupportHistoryModel) result.body();
                    progress_history.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    if (paginationResponse != null) {
                        // Success means the status string is exactly "200".
                        if (paginationResponse.getApiStatus().equals("200")) {
                            // The rows come from getUserTdsAmount, and the size of that list
                            // decides between adding rows and ending paging.
                            if (paginationResponse.getUserTdsAmount() != null) {
                                if (paginationResponse.getUserTdsAmount().size() > 0) {
                                    // removeLoading runs before addAll and addLoading after it, so
                                    // the rows are added between the two.
                                    mAdapter.removeLoading();
                                    isLoading = false;
                                    mAdapter.addAll(paginationResponse.getUserTdsAmount());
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
                            // Shows the server's error text for a status other than "200".
                            Alerts.show(mContext, paginationResponse.getErrors().getErrorText());
                        }
                    } else {
                        mAdapter.removeLoading();
                        isLastPage = true;
                    }

                    // Runs after every branch of a current reply.
                    mAdapter.notifyDataSetChanged();
                }
                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    // A failure stops the spinners, and a scroll load's page is asked for again on
                    // the next scroll.
                    progress_history.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // For example, a scroll load moved currentPage from 1 to 2 and failed: it
                    // returns to 1, so the next scroll asks for page 2 again.
                    if (isLoading) {
                        currentPage -= 1;
                        isLoading = false;
                    }
                    Alerts.show(mContext, error);
                }
            });
        } else {
            // With no network nothing is sent, and a scroll load's increment is taken back.
            cd.show(mContext);
            // Nothing was sent, so no callback will hide the spinners; they are stopped here
            // instead.
            progress_history.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (isLoading) {
                currentPage -= 1;
                isLoading = false;
            }
        }
    }
    /**
     * Triggered by the search button. A non-blank entry is trimmed, so " ticket " becomes
     * "ticket", saved as the key, and the list restarts at page 0.
     */
    private void searchText()
    {
        // An empty entry only shows an alert: the stored key, the page and the rows stay as they
        // were.
        if(et_search.getText().toString().trim().isEmpty())
        {
            Alerts.show(mContext,"Enter Search Key");
        }
        else {
            strSearchkey=et_search.getText().toString().trim();
            currentPage = PAGE_START;
            isLastPage = false;
            mAdapter.clear();
            // This spinner is shown only for a search; the reply handlers or the offline branch
            // hide it.
            progress_history.setVisibility(View.VISIBLE);
            supportHistoryApi();
        }
    }

}
