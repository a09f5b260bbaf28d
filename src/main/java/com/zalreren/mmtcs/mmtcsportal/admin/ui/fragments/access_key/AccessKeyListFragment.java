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
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.AccessKeyAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.access_key_responce.AccessKeyModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.access_key_responce.AccesskeyListListDatum;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import java.util.ArrayList;

import retrofit2.Response;

/*
- Paged, searchable list of access keys.


- List Api Call

    - getAccessKeyList()

*/


public class AccessKeyListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    // Global Variable
    private View view;

    private SwipeRefreshLayout swipeRefresh;
    public static final int PAGE_START = 0;
    /**
     * Paging starts at page 0. currentPage is sent as the page number and goes up by one for each
     * load triggered by scrolling.
     */
    private int currentPage = PAGE_START, totalPage = 100;
    private boolean isLastPage = false, isLoading = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;

    private RecyclerView mRecyclerView;
    private AccessKeyAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private ArrayList<AccesskeyListListDatum> userdatumArrayList = new ArrayList<>();
    private ProgressBar progress_access_key;
    private EditText et_search;
    private ImageView btn_search;
    private String strSearchkey = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Here we set resource layout file
        view = inflater.inflate(R.layout.fragment_access_key_list, container, false);
        activity = getActivity();
        mContext = getActivity();
        // Internet Connection Detector
        cd = new ConnectionDetector(mContext);
        // Retrofit class
        retrofitApiClient = RetrofitService.getRetrofit();

        swipeRefresh = view.findViewById(R.id.swipeRefreshAccessKey);
        mRecyclerView = view.findViewById(R.id.mRecyclerViewAccessKey);
        progress_access_key = view.findViewById(R.id.progress_access_key);
        et_search = view.findViewById(R.id.et_searchAccessKey);
        btn_search = view.findViewById(R.id.btn_searchAccessKey);

        // Swipe Method Here
        swipeRefresh.setOnRefreshListener(this);
        // Recycler set
        mRecyclerView.setHasFixedSize(true);
        // Linear Layout Manager
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Adapter declared
        mAdapter = new AccessKeyAdapter(mContext);
        // set Adapter
        mRecyclerView.setAdapter(mAdapter);

        // Retrofit call
        accessKeyListApi();

        // Recycler Scroll Listener
        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // This is set before the page bump and the request, so the scroll listener sees a
                // load in progress and does not fire again for the same page. It goes back to
                // false when a non-empty page arrives, or with the page bump undone when the load
                // fails or cannot be sent.
                isLoading = true;
                currentPage += 1;
                // Retrofit call again
                accessKeyListApi();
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


        //---Return Here
        return view;
    }

    // Swipe Method
    @Override
    public void onRefresh() {
        // reset counter
        currentPage = PAGE_START;
        // Clearing isLastPage lets scrolling load more again after an earlier empty page. The
        // adapter is cleared before the call so page 0 is not appended to the old rows.
        isLastPage = false;
        mAdapter.clear();
        accessKeyListApi();
    }

    // getAccessKeyList Api Call Here
    private void accessKeyListApi () {
        // strSearchkey is kept between calls, so swipe refresh and scroll loads repeat the last
        // search filter.
        String pkUser = AppPreference.getStringPreference(mContext, "User_Id");
        String  strToken = AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        String strPage = String.valueOf(currentPage);
        Log.e("Page", strPage);

        // Check Internet Here
        if(cd.isNetworkAvailable()){

            final int request = ++listRequest;
            RetrofitService.getAccessKeyList(new Dialog(mContext), retrofitApiClient.getAccessKeyList(pkUser, strToken, strPage, strSearchkey), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> response) {
                    if (request != listRequest) return;

                    AccessKeyModel model = (AccessKeyModel) response.body();
                    // Both spinners are hidden for every successful response, whatever it holds.
                    progress_access_key.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // 200 it's passed here
                    if (model != null) {
                        // The status is compared as the string "200", not as a number.
                        if (model.getApiStatus().equals("200")) {
                            if(model.getAccesskeyListListData() != null) {
                                if(model.getAccesskeyListListData().size() > 0) {
                                    // The loading footer is removed before appending and added
                                    // back after, so it stays the last row.
                                    mAdapter.removeLoading();
                                    isLoading = false;
                                    mAdapter.addAll(model.getAccesskeyListListData());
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
                    // On failure the list is left unchanged; both spinners stop, and a failed
                    // scroll load is undone so scrolling asks for the same page again.
                    progress_access_key.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    if (isLoading) {
                        currentPage -= 1;
                        isLoading = false;
                    }
                    Alerts.show(mContext ,error);
                }
            });

        } else {
            // With no network the connection message is shown and no request is sent; the spinners
            // stop and a scroll load is undone, as on failure.
            cd.show(mContext);
            progress_access_key.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (isLoading) {
                currentPage -= 1;
                isLoading = false;
            }
        }
    }


    // Search Method Here
    private void searchText () {

        // A blank entry, including one of only spaces, only shows an alert; the stored filter, the
        // page and the rows stay as they were.
        String key = et_search.getText().toString().trim();

        if (key.isEmpty ()) {
            Alerts.show(mContext ,"Enter Search Key");
        } else {
            strSearchkey = key;
            mAdapter.clear();
            // reset counter
            currentPage = PAGE_START;
            isLastPage = false;
            mAdapter.clear();

            // The progress bar is shown for a search and hidden again when the success or failure
            // callback runs.
            progress_access_key.setVisibility(View.VISIBLE);
            accessKeyListApi();
        }
    }
}
