package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.access_key;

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
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.AccessKeyUsedAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.accesskey_used_responce.AccessKeyUsedModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.accesskey_used_responce.BusinessAnalysi;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import java.util.ArrayList;

import retrofit2.Response;

public class UsedAccessKeyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    // Global Variable
    public SwipeRefreshLayout swipeRefresh;
    public static final int PAGE_START = 0;
    /**
     * Paging starts at page 0 and each scroll-triggered load asks for the next page.
     */
    private int currentPage = PAGE_START;
    private boolean isLastPage = false, isLoading = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;

    public RecyclerView mRecyclerView;
    private AccessKeyUsedAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private ArrayList<BusinessAnalysi> userdatumArrayList = new ArrayList<>();
    private ProgressBar progress_access_key_used;
    private EditText et_search;

    private String strSearchkey = "";
    private String Type = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Here we set resource layout file
        View view = inflater.inflate(R.layout.fragment_used_access_key, container, false);
        activity = getActivity();
        mContext = getActivity();

        // Internet Connection Detector
        cd = new ConnectionDetector(mContext);
        // Retrofit class
        retrofitApiClient = RetrofitService.getRetrofit();


        final Bundle bundle = getArguments();
        if (bundle != null) {
            // Type comes from the "AccessType" argument. It stays "" when there are no arguments
            // or the key is absent, and it is sent with every request.
            Type = bundle.getString("AccessType", "");
        }


        swipeRefresh = view.findViewById(R.id.swipeRefreshAccessKeyUsed);
        mRecyclerView = view.findViewById(R.id.mRecyclerViewAccessKeyUsed);
        progress_access_key_used = view.findViewById(R.id.progress_access_keyUsed);
        et_search = view.findViewById(R.id.et_searchAccessKeyUsed);
        ImageView btn_search = view.findViewById(R.id.btn_searchAccessKeyUsed);

        // Swipe Method Here
        swipeRefresh.setOnRefreshListener(this);
        // Recycler set
        mRecyclerView.setHasFixedSize(true);
        // Linear Layout Manager
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Adapter declared
        mAdapter = new AccessKeyUsedAdapter(mContext);
        // set Adapter
        mRecyclerView.setAdapter(mAdapter);

        // Retrofit call
        usedAccessKeyListApi();

        // Recycler Scroll Listener
        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // This is set before the page bump and the request so the listener does not start
                // a second load for the same page. It is reset when a non-empty page arrives, or with
                // the page bump undone when the load fails or cannot be sent.
                isLoading = true;
                currentPage += 1;
                // Retrofit call again
                usedAccessKeyListApi();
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

        // Search Button Click
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // calling search method
                searchText();
            }
        });


        return view;
    }

    // Swipe Method
    @Override
    public void onRefresh() {
        // reset counter
        currentPage = PAGE_START;
        // Resetting isLastPage lets scrolling load again. The adapter is cleared first so the
        // reloaded page 0 does not append to the old rows.
        isLastPage = false;
        mAdapter.clear();
        usedAccessKeyListApi();
    }

    // getAccessKeyUsedList Api Call Here
    private void usedAccessKeyListApi () {
        // The last search key and Type are reused here, so a refresh keeps the current filter.
        String pkUser = AppPreference.getStringPreference(mContext, "User_Id");
        String  strToken = AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        String strPage = String.valueOf(currentPage);
        Log.e("Page", strPage);

        // Check Internet Here
        if(cd.isNetworkAvailable()){

            final int request = ++listRequest;
            // The argument order here is Type, page, then search key.
            RetrofitService.getAccessKeyUsedList(new Dialog(mContext), retrofitApiClient.getAccessKeyUsedList(pkUser, strToken, Type, strPage, strSearchkey), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> response) {
                    if (request != listRequest) return;

                    AccessKeyUsedModel model = (AccessKeyUsedModel) response.body();
                    // Both spinners are hidden for every successful response.
                    progress_access_key_used.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // 200 it's passed here
                    if (model != null) {
                        // The status is checked as the string "200".
                        if (model.getApiStatus().equals("200")) {
                            if(model.getBusinessAnalysis() != null) {
                                if(model.getBusinessAnalysis().size() > 0) {
                                    // The loading footer is removed before adding rows and
                                    // re-added after them, so it stays last.
                                    mAdapter.removeLoading();
                                    isLoading = false;
                                    mAdapter.addAll(model.getBusinessAnalysis());
                                    mAdapter.addLoading();
                                    isLastPage = false;
                                } else {
                                    // Paging stops whenever isLastPage is set: on an empty list, a
                                    // missing list, a non-200 status or a null body.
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
                            // A non-200 response shows the server's error text.
                            Alerts.show(mContext, model.getErrors().getErrorText());
                        }
                    } else {
                        mAdapter.removeLoading();
                        isLastPage = true;
                    }

                    // Final Mandatory to Notify Adapter
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    // On failure the rows are left unchanged; both spinners stop, and a failed
                    // scroll load is undone so scrolling asks for the same page again.
                    progress_access_key_used.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    if (isLoading) {
                        currentPage -= 1;
                        isLoading = false;
                    }
                    Alerts.show(mContext ,error);
                }
            });

        } else {
            // With no network the connection message is shown; the spinners stop and a scroll load
            // is undone, as on failure.
            cd.show(mContext);
            progress_access_key_used.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (isLoading) {
                currentPage -= 1;
                isLoading = false;
            }
        }
    }


    // Search Method Here
    private void searchText () {

        // A blank entry only shows an alert; the stored filter, the page and the rows stay.
        String key = et_search.getText().toString().trim();

        if (key.isEmpty ()) {
            Alerts.show(mContext ,"Enter Search Key");
        } else {
            strSearchkey = key;
            // reset counter
            currentPage = PAGE_START;
            isLastPage = false;
            mAdapter.clear();

            // The progress bar is shown only for a search and is hidden when either callback runs.
            progress_access_key_used.setVisibility(View.VISIBLE);
            usedAccessKeyListApi();
        }
    }
}
