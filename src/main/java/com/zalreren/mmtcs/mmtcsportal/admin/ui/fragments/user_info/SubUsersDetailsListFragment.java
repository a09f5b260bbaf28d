/*
 * Shows a paged, searchable list of sub-user details fetched from the server and appended page by
 * page to a RecyclerView adapter. onCreateView wires the views, asks for page 0 and installs a
 * scroll listener that raises currentPage and asks for the next page. Swipe refresh and the search
 * button reset paging and clear the adapter before asking again. The page number, search key,
 * isLoading and isLastPage fields are shared by subUserDetailListApi and the scroll listener, and
 * listRequest tags each request so only the newest reply touches the list.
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
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.SubUserDetailListAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.sub_user_detailslist_responce.SubUserDetailsDatum;
import com.zalreren.mmtcs.mmtcsportal.admin.model.sub_user_detailslist_responce.SubUserDetailsModel;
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
 * Rows reach the screen only through mAdapter; each reply either appends rows or ends paging.
 */
public class SubUsersDetailsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView mRecyclerView;
    private ProgressBar progress_subuserdetails;
    private EditText et_search;
    private ImageView btn_search;

    private SubUserDetailListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private View view;

    /**
     * Pages count from zero, so the first request sends "0" and the first scroll load sends "1".
     */
    public static final int PAGE_START = 0;
    private int currentPage = PAGE_START;
    /**
     * Set true when a reply is empty, missing, or has a status other than "200", which stops the
     * scroll listener; refresh and search set it back to false.
     */
    private boolean isLastPage = false;
    private int totalPage = 100;
    /**
     * Only loadMoreItems sets this, so the failure paths read it to tell a scroll load from an
     * initial, refresh or search request.
     */
    private boolean isLoading = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;

    private ArrayList<SubUserDetailsDatum> userdatumArrayList = new ArrayList<>();
    /**
     * Empty until a search succeeds, then sent with every page request, including after a swipe
     * refresh.
     */
    private String strSearchkey = "";

    public SubUsersDetailsListFragment() {
        // Required empty public constructor
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sub_users_details_list, container, false);

        // These fields come from BaseFragment and must be set before the first
        // subUserDetailListApi call below, which reads them.
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        swipeRefresh = view.findViewById(R.id.swipeRefreshSubuserdetails);
        mRecyclerView = view.findViewById(R.id.mRecyclerViewSubuserdetails);
        progress_subuserdetails = view.findViewById(R.id.progress_subuserdetails);
        et_search = view.findViewById(R.id.et_searchsubuserdetails);
        btn_search = view.findViewById(R.id.btn_searchsubuserdetails);

        swipeRefresh.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SubUserDetailListAdapter(mContext, this);
        mRecyclerView.setAdapter(mAdapter);

        // The first load asks for page 0 with the empty search key, before the scroll listener
        // exists.
        subUserDetailListApi();

        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request so the listener does not fire again while this page is
                // pending. It is cleared when a non-empty page arrives or the load fails.
                isLoading = true;
                currentPage += 1;

                subUserDetailListApi();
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
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Refresh keeps strSearchkey, so a filtered list reloads from page 0 with the same filter.
        currentPage = PAGE_START;
        isLastPage = false;
        mAdapter.clear();
        subUserDetailListApi();
    }

    private void subUserDetailListApi() {
        // User id and token are read again from preferences on every request.
        String userId = AppPreference.getStringPreference(mContext, "User_Id");
        String tocken = AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        String page = String.valueOf(currentPage);
        Log.e("Page", page);
        if (cd.isNetworkAvailable()) {
            Dialog dialog = new Dialog(mContext);
            // Each call gets a new number, for example a scroll load tagged 3 and then a search
            // tagged 4: when the reply to 3 arrives, it fails the check and is ignored.
            final int request = ++listRequest;
            // This endpoint takes the search key before the page number.
            Call<SubUserDetailsModel> call = retrofitApiClient.getSubUserDetailList(userId, tocken, strSearchkey, page);
            RetrofitService.getSubUserDetailList(dialog, call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    SubUserDetailsModel userDetailListModel = (SubUserDetailsModel) result.body();
                    progress_subuserdetails.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    if (userDetailListModel != null) {
                        if (userDetailListModel.getApiStatus().equals("200")) {
                            if (userDetailListModel.getSubUserDetailsData() != null) {
                                // A non-empty page drops the loading footer, appends the rows and
                                // adds the footer back, so it stays last; clearing isLoading lets
                                // the next scroll load start.
                                if (userDetailListModel.getSubUserDetailsData().size() > 0) {
                                    mAdapter.removeLoading();
                                    isLoading = false;
                                    mAdapter.addAll(userDetailListModel.getSubUserDetailsData());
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
                    progress_subuserdetails.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // The page was raised before this failed scroll load, so it is undone: a
                    // failed request for page 3 puts currentPage back to 2, and the next scroll
                    // asks for 3 again.
                    if (isLoading) {
                        currentPage -= 1;
                        isLoading = false;
                    }
                    Alerts.show(mContext, error);
                }
            });
        } else {
            // With no network no request is sent and listRequest stays the same; the same page
            // rollback as on failure applies.
            cd.show(mContext);
            progress_subuserdetails.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (isLoading) {
                currentPage -= 1;
                isLoading = false;
            }
        }
    }


    private void searchText() {
        String key = et_search.getText().toString().trim();
        // A blank key only shows an alert; the stored key and the list stay as they were.
        if (key.isEmpty()) {
            Alerts.show(mContext, "Enter Search Key");
        } else {
            // A new key restarts paging from page 0 on an emptied adapter, with the progress bar
            // shown until a reply or failure hides it.
            strSearchkey = key;
            currentPage = PAGE_START;
            isLastPage = false;
            mAdapter.clear();
            progress_subuserdetails.setVisibility(View.VISIBLE);
            subUserDetailListApi();
        }
    }
}
