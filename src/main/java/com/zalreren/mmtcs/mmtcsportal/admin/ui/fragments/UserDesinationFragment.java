/*
 * Shows the user-designation list page by page in a RecyclerView, fetched through RetrofitService
 * with the stored user id and token. onCreateView wires the views and requests page 0. The
 * pagination scroll listener then bumps currentPage and requests the next page, while a swipe
 * refresh resets to page 0 and empties the adapter. userDesignationApi is the single request path:
 * each reply appends its page, moves the loading footer row, and sets the isLoading and isLastPage
 * flags the scroll listener reads.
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
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.UserDesignationAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_designation_responce.UserDesignationModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_designation_responce.Userdatum;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import java.util.ArrayList;

import retrofit2.Response;

public class UserDesinationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private LinearLayoutManager mLayoutManager;
    private UserDesignationAdapter mAdapter;
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    /**
     * Fixed page ceiling: a "200" reply for pages 0 through 99 adds a loading footer, and only
     * page 100 marks the list as ended; the reply's own data never changes this.
     */
    private int totalPage = 100;
    private boolean isLoading = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    /**
     * Holds only the page from the latest reply; it is cleared before each fill so earlier pages
     * are not added to the adapter twice.
     */
    private ArrayList<Userdatum> userdatumArrayList = new ArrayList<>();

    RecyclerView mRecyclerView;
    SwipeRefreshLayout swipeRefresh;

    private ProgressBar progress_designation;
    public static final int PAGE_START = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_desination, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        mRecyclerView = view.findViewById(R.id.rvUserDesignation);
        swipeRefresh = view.findViewById(R.id.swipeRefreshDesignation);
        progress_designation = view.findViewById(R.id.progress_designation);
        swipeRefresh.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);


        mAdapter = new UserDesignationAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        // The first page is requested before the scroll listener is attached, so it never goes
        // through loadMoreItems and leaves isLoading false.
        userDesignationApi();
        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request so the scroll listener, which checks isLoading(), does
                // not start another load while this page is pending. It is cleared after a "200"
                // page is added, and on a failure, which also takes the page back.
                isLoading = true;
                currentPage += 1;

                userDesignationApi();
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
        // isLastPage is reset so a list that reached page 100 can page again after a refresh; the
        // adapter is emptied because each reply only appends.
        currentPage = PAGE_START;
        isLastPage = false;
        mAdapter.clear();
        userDesignationApi();
    }

    private void userDesignationApi() {
        String userId = AppPreference.getStringPreference(mContext, "User_Id");
        String token = AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        String pageNumber = String.valueOf(currentPage);
        Log.e("Page", pageNumber);
        if (cd.isNetworkAvailable()) {
            // Each call takes a new number; the handlers below compare it with listRequest so only
            // the newest request's reply touches the list.
            final int request = ++listRequest;
            RetrofitService.getUserDesignation(new Dialog(mContext), retrofitApiClient.getUserDesignation(userId, token, pageNumber),
                    new WebResponse() {
                        @Override
                        public void onResponseSuccess(Response<?> result) {
                            if (request != listRequest) return;
                            UserDesignationModel userDesignationModel = (UserDesignationModel) result.body();
                            if (userDesignationModel.getApiStatus().equals("200")) {
                                Alerts.show(mContext, userDesignationModel.getMessage());
                                progress_designation.setVisibility(View.GONE);
                                swipeRefresh.setRefreshing(false);
                                userdatumArrayList.clear();
                                userdatumArrayList.addAll(userDesignationModel.getUserdata());

                                // Pages after the first follow a footer row added on the previous
                                // reply; it is taken out before the new rows so the footer stays
                                // last.
                                if (currentPage != PAGE_START) mAdapter.removeLoading();

                                mAdapter.addAll(userdatumArrayList);
                                swipeRefresh.setRefreshing(false);


                                // Worked example: with totalPage 100, page 99 still gets a footer
                                // and page 100 sets isLastPage, which stops the scroll listener
                                // from loading more.
                                if (currentPage < totalPage) {
                                    mAdapter.addLoading();
                                } else {
                                    isLastPage = true;
                                }
                                isLoading = false;

                            } else {
                                progress_designation.setVisibility(View.GONE);
                                swipeRefresh.setRefreshing(false);
                                Alerts.show(mContext, userDesignationModel.getMessage());
                            }
                        }

                        @Override
                        public void onResponseFailed(String error) {
                            if (request != listRequest) return;
                            progress_designation.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                            // Worked example: a failed scroll load of page 3 returns currentPage
                            // to 2, so the next scroll asks for page 3 again.
                            if (isLoading) {
                                currentPage -= 1;
                                isLoading = false;
                            }
                            Alerts.show(mContext, error);
                        }
                    });
        } else {
            // With no network no request is made, so the indicators are stopped here and a pending
            // scroll load is undone as for a failed reply.
            cd.show(mContext);
            progress_designation.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (isLoading) {
                currentPage -= 1;
                isLoading = false;
            }
        }
    }
}
