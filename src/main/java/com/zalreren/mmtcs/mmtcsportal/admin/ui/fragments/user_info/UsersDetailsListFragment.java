/*
 * Shows a paged, searchable list of user details from the server in a RecyclerView, adding one
 * page at a time to the adapter. onCreateView binds the views, loads page 0 and attaches a scroll
 * listener that raises currentPage and loads the next page. Swipe refresh and the search button
 * both reset paging and clear the adapter before loading again. userDetailListApi and the scroll
 * listener share currentPage, strSearchkey, isLoading and isLastPage, while listRequest makes
 * replies to superseded requests be ignored.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.user_info;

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
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.UserDetailListAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_detailslist_responce.UserDetailListModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_detailslist_responce.UserDetailsDatum;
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

/**
 * List rows live only in mAdapter; every reply either appends a page or ends paging.
 */
public class UsersDetailsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView mRecyclerView;
    private ProgressBar progress_userdetails;
    private EditText et_search;
    private ImageView btn_search;

    private UserDetailListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private View view;

    /**
     * Page numbers start at zero: the first load sends "0", the first scroll load "1".
     */
    public static final int PAGE_START = 0;
    private int currentPage = PAGE_START;
    /**
     * Becomes true after an empty, missing or non-"200" reply and blocks further scroll loads
     * until refresh or search resets it.
     */
    private boolean isLastPage = false;
    private int totalPage = 100;
    /**
     * Set only by loadMoreItems; the failure and offline paths use it to decide whether to undo
     * the page increment.
     */
    private boolean isLoading = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;

    private ArrayList<UserDetailsDatum> userdatumArrayList = new ArrayList<>();
    /**
     * Stays empty until a search, then goes with every request, so a refresh keeps the filter.
     */
    private String strSearchkey = "";


    public UsersDetailsListFragment() {
        // Required empty public constructor
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_users_details_list, container, false);

        // Context, connection detector and API client are inherited fields that userDetailListApi
        // needs, so they are set before the first call below.
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        swipeRefresh = view.findViewById(R.id.swipeRefreshuserdetails);
        mRecyclerView = view.findViewById(R.id.mRecyclerViewuserdetails);
        progress_userdetails = view.findViewById(R.id.progress_userdetails);
        et_search = view.findViewById(R.id.et_searchuserdetails);
        btn_search = view.findViewById(R.id.btn_searchuserdetails);

        swipeRefresh.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new UserDetailListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        // The first load is page 0 with no search key, made before the scroll listener is
        // attached.
        userDetailListApi();

        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before requesting so the listener won't request again until a non-empty page
                // or a failed load clears it.
                isLoading = true;
                currentPage += 1;

                userDetailListApi();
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
        // The search key is kept, so refreshing reloads the current filter from page 0.
        currentPage = PAGE_START;
        isLastPage = false;
        mAdapter.clear();
        userDetailListApi();
    }

    private void userDetailListApi() {
        // User id and token are read from preferences each time a page is requested.
        String userId = AppPreference.getStringPreference(mContext, "User_Id");
        String tocken = AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        String page = String.valueOf(currentPage);
        Log.e("Page", page);
        if (cd.isNetworkAvailable()) {
            Dialog dialog = new Dialog(mContext);
            // A fresh number per call: if a search (tag 5) starts while a scroll load (tag 4) is
            // pending, the reply to 4 is ignored.
            final int request = ++listRequest;
            // Unlike the sub-user endpoint, this one takes the page number before the search key.
            Call<UserDetailListModel> call = retrofitApiClient.getUserDetailList(userId, tocken, page, strSearchkey);
            RetrofitService.getUserDetailList(dialog, call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    UserDetailListModel userDetailListModel = (UserDetailListModel) result.body();
                    progress_userdetails.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    if (userDetailListModel != null) {
                        if (userDetailListModel.getApiStatus().equals("200")) {
                            if (userDetailListModel.getUserDetailsData() != null) {
                                // On rows, the footer is removed, the rows are appended and the
                                // footer is re-added at the end; isLoading is cleared so scrolling
                                // can fetch the next page.
                                if (userDetailListModel.getUserDetailsData().size() > 0) {
                                    mAdapter.removeLoading();
                                    isLoading = false;
                                    mAdapter.addAll(userDetailListModel.getUserDetailsData());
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
                            Alerts.show(mContext, userDetailListModel.getErrors().getErrorText());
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
                    progress_userdetails.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // Only a scroll load raised the page first, so only then is it undone: a
                    // failed page 2 returns currentPage to 1, and the next scroll retries page 2.
                    if (isLoading) {
                        currentPage -= 1;
                        isLoading = false;
                    }
                    Alerts.show(mContext, error);
                }
            });
        } else {
            // Offline, nothing is sent and listRequest is unchanged; spinners stop and a scroll
            // load's page increment is undone.
            cd.show(mContext);
            progress_userdetails.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (isLoading) {
                currentPage -= 1;
                isLoading = false;
            }
        }
    }


    private void searchText() {
        String key = et_search.getText().toString().trim();
        // An empty trimmed key only raises an alert and sends no request; the stored key stays.
        if (key.isEmpty()) {
            Alerts.show(mContext, "Enter Search Key");
        } else {
            // A new key restarts from page 0 with an empty adapter and a visible progress bar,
            // which the reply or failure handler hides.
            strSearchkey = key;
            currentPage = PAGE_START;
            isLastPage = false;
            mAdapter.clear();
            progress_userdetails.setVisibility(View.VISIBLE);
            userDetailListApi();
        }
    }
}
