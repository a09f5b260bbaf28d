/*
 * Shows the admin's assigned tasks as a paged list that loads more on scroll, reloads from the
 * first page on pull-to-refresh, and can be filtered by a search key. onCreateView wires the views
 * and sends the first request. The scroll listener, onRefresh and searchText each set currentPage,
 * isLastPage or strSearchkey and then call assignTaskListApi, which sends the current page and key
 * with the stored user id and token. The reply handlers share isLoading, isLastPage and
 * currentPage with the scroll listener, and the listRequest count lets only the newest request's
 * reply change the list.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.assign_task;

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
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.AssignTaskAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.assign_responce.AssignTaskModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.assign_responce.DisplayAssignDatum;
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

public class AssignTaskDisplayFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView mRecyclerView;
    private AssignTaskAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    public static final int PAGE_START = 0;
    /**
     * Page index sent with each request, starting at PAGE_START (0). The scroll listener moves it
     * up, and a failed or unsent scroll load moves it back.
     */
    private int currentPage = PAGE_START;
    /**
     * Set when a reply has no body, a status other than "200", or no items; while it is true the
     * scroll listener asks for no more pages.
     */
    private boolean isLastPage = false;
    private int totalPage = 100;
    private boolean isLoading = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    private ProgressBar progress_search_assign;
    private EditText et_search;
    private ImageView btn_search;
    private ArrayList<DisplayAssignDatum> userdatumArrayList=new ArrayList<>();
    /**
     * Sent with every list request. It stays empty until a search sets it, and onRefresh keeps it,
     * so a refresh reloads the filtered list.
     */
    private String strSearchkey = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_assign_task_display, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshSearch_assign);
        mRecyclerView = rootView.findViewById(R.id.mRecyclerViewSearch_assign);
        progress_search_assign = rootView.findViewById(R.id.progress_search_assign);
        et_search = rootView.findViewById(R.id.et_search_assign);
        btn_search = rootView.findViewById(R.id.btn_search_assign);

        swipeRefresh.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AssignTaskAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        assignTaskListApi();
        // Loads the next page when the list is scrolled to its end
        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request so the listener does not fire again while it runs. It
                // goes back to false when a page with items arrives, or with the page bump undone
                // when the load fails or cannot be sent.
                isLoading = true;
                currentPage += 1;
                assignTaskListApi();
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

        return rootView;
    }



    @Override
    public void onRefresh() {
        // Starts over from page 0 with the list emptied and paging allowed again, keeping the
        // current search key.
        currentPage = PAGE_START;
        isLastPage = false;
        mAdapter.clear();
        assignTaskListApi();
    }

    private void assignTaskListApi() {
        String userId = AppPreference.getStringPreference(mContext, "User_Id");
        String token = AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        // The page goes out as text; for example, currentPage 2 sends "2".
        String page = String.valueOf(currentPage);
        Log.e("Page", page);
        if (cd.isNetworkAvailable())
        {
            // Taken before sending, so if a refresh or search sends a newer request first, this
            // reply finds request != listRequest and returns without touching the list or the
            // refresh spinner.
            final int request = ++listRequest;
            Call<AssignTaskModel> response = retrofitApiClient.getAssignTaskList(userId, token, page, strSearchkey);
            RetrofitService.getAssignTaskList(new Dialog(mContext), response, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    AssignTaskModel assignTaskModel = (AssignTaskModel) result.body();
                    progress_search_assign.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    if (assignTaskModel != null) {
                        if (assignTaskModel.getApiStatus().equals("200")) {
                            if (assignTaskModel.getDisplayAssignData() != null){
                                // For a non-empty page, the loading row is removed before the new
                                // items are added and added again after them, so it stays last.
                                // isLoading turns false here so the next scroll can ask for
                                // currentPage + 1.
                                if (assignTaskModel.getDisplayAssignData().size() > 0) {
                                    mAdapter.removeLoading();
                                    isLoading = false;
                                    mAdapter.addAll(assignTaskModel.getDisplayAssignData());
                                    mAdapter.addLoading();
                                    isLastPage = false;
                                } else {
                                    // An empty page marks the end: the loading row goes, and
                                    // isLastPage stops further scroll loads.
                                    mAdapter.removeLoading();
                                    isLastPage = true;
                                }
                            }else {
                                mAdapter.removeLoading();
                                isLastPage = true;
                            }

                        }else {
                            // Any status other than "200" also ends paging and shows the server's
                            // error text.
                            mAdapter.removeLoading();
                            isLastPage = true;
                            Alerts.show(mContext, assignTaskModel.getErrors().getErrorText());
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
                    progress_search_assign.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // Only a scroll load sets isLoading, so only then is the page bump undone. A
                    // failed refresh or search leaves currentPage at PAGE_START. For example, a
                    // failed load of page 3 puts currentPage back to 2, so the next scroll asks
                    // for page 3 again.
                    if (isLoading) {
                        currentPage -= 1;
                        isLoading = false;
                    }
                    Alerts.show(mContext, error);
                }

            });
        }
        else
        {
            // With no network nothing is sent and listRequest is not advanced, so a reply still
            // pending from the last request is still accepted.
            cd.show(mContext);
            progress_search_assign.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (isLoading) {
                currentPage -= 1;
                isLoading = false;
            }
        }
    }

    private void searchText() {
        // An empty entry only shows an alert; the stored key, the page and the list stay as they
        // were.
        String key = et_search.getText().toString().trim();
        if (key.isEmpty()) {
            Alerts.show(mContext, "Enter Search Key");
        } else {
            // The new key replaces the old one and the list restarts from page 0, with the
            // progress bar shown until a reply, a failure or the no-network branch hides it.
            strSearchkey = key;
            currentPage = PAGE_START;
            isLastPage = false;
            mAdapter.clear();
            progress_search_assign.setVisibility(View.VISIBLE);
            assignTaskListApi();
        }
    }
}
