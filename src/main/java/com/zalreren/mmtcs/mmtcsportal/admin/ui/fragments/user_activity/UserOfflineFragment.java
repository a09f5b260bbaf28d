/*
 * Shows a paged, searchable list returned by the offline-user endpoint. onCreateView wires the
 * list, swipe refresh and search button and requests page 0. After that, the scroll listener,
 * onRefresh and searchText all go through userOfflineListApi, which sends the user id, token, page
 * and search key and appends the returned rows to the adapter. currentPage, isLoading and
 * isLastPage are shared across these paths. listRequest lets only the newest request's reply
 * change the list, the progress bar or the spinner.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.user_activity;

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
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.UserOffileAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_offline_responce.OfflineDataModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_offline_responce.UserOffileModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import java.util.ArrayList;

import retrofit2.Response;

public class UserOfflineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout swipeRefresh ;
    private RecyclerView mRecyclerView;
    public static final int PAGE_START = 0;
    private ProgressBar progress_search_offline;
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    private boolean isLoading = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    private LinearLayoutManager mLayoutManager;

    private ArrayList<OfflineDataModel> userdatumArrayList=new ArrayList<>();
    private UserOffileAdapter mAdapter;
    private EditText et_search;
    private ImageView btn_search;
    /**
     * Sent with every request; starts empty and changes only through a non-empty search, so
     * refreshes and later pages keep the last key.
     */
    private String strSearchkey="";


    public UserOfflineFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_user_offline, container, false);

        // userOfflineListApi uses these inherited fields, so they must be set before the first
        // request below.
        activity = getActivity();
        mContext =  getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        swipeRefresh = view.findViewById(R.id.swipeRefreshSearch_offline);
        mRecyclerView = view.findViewById(R.id.mRecyclerViewSearch_offline);
        progress_search_offline = view.findViewById(R.id.progress_search__offline);
        et_search=view.findViewById(R.id.et_search_offline);
        btn_search=view.findViewById(R.id.btn_search_offline);

        swipeRefresh.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new UserOffileAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // The first page is requested before the scroll listener is attached; the listener sends
        // only later pages.
        userOfflineListApi();
        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The page is advanced before the request so that a failure can step it back by
                // exactly one.
                isLoading = true;
                currentPage += 1;
                userOfflineListApi();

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
        // Refresh returns to page 0, reopens paging and empties the adapter before the request,
        // keeping the stored search key.
        currentPage = 0;
        isLastPage = false;
        mAdapter.clear();
        userOfflineListApi();
    }

    private  void userOfflineListApi(){
        String user_id=AppPreference.getStringPreference(mContext, "User_Id");
        // Both values are read fresh on each call, the token through getTokenPreference rather
        // than getStringPreference.
        String sesionkey=AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        String page=String.valueOf(currentPage);

        Log.e("Page",page);
        if (cd.isNetworkAvailable()) {
            Dialog mDialog = new Dialog(mContext);
            // Each call takes a new number. If a refresh or search starts request 5 while request
            // 4 is still in flight, the late reply to 4 is ignored.
            final int request = ++listRequest;
            RetrofitService.getUserOfflineList(mDialog, retrofitApiClient.getUserOfflineList(user_id,sesionkey,page,strSearchkey), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    UserOffileModel mUserOfflineList = (UserOffileModel) result.body();
                    // On success and on failure, the progress bar and the swipe spinner are both
                    // hidden.
                    progress_search_offline.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    if (mUserOfflineList != null) {
                        // Only status "200" with at least one row appends rows and keeps paging
                        // open. An empty or missing list, any other status, or a null body sets
                        // isLastPage.
                        if (mUserOfflineList.getApiStatus().equals("200")) {
                            if (mUserOfflineList.getBusinessAnalyses()!=null) {
                                if (mUserOfflineList.getBusinessAnalyses().size() > 0) {
                                    // removeLoading runs before addAll and addLoading runs after
                                    // it, so the loading row from the previous page is not left
                                    // among the new rows.
                                    mAdapter.removeLoading();
                                    isLoading = false;
                                    mAdapter.addAll(mUserOfflineList.getBusinessAnalyses());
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
                            // A non-200 status always shows the server's error text, even when
                            // earlier pages are already listed.
                            Alerts.show(mContext,mUserOfflineList.getErrors().getErrorText());
                        }
                    } else {
                        mAdapter.removeLoading();
                        isLastPage = true;
                    }
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    // A failure of a replaced request is dropped too, so it neither alerts nor
                    // rolls back the page that the newer request set.
                    if (request != listRequest) return;
                    progress_search_offline.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // Only a scroll-triggered load rolls back. For example, currentPage goes from
                    // 2 to 3, that request fails, and it returns to 2 so the next scroll asks for
                    // 3 again.
                    if (isLoading) {
                        currentPage -= 1;
                        isLoading = false;
                    }
                    Alerts.show(mContext,error);
                }
            });
        } else {
            // Without a network no request is sent and no number is taken. The bar and spinner are
            // hidden, and the page is rolled back as on failure.
            cd.show(mContext);
            progress_search_offline.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (isLoading) {
                currentPage -= 1;
                isLoading = false;
            }
        }
    }


    private void searchText() {
        // Input is trimmed, so whitespace-only input counts as empty. A non-empty key is stored,
        // so it is reused by later pages and refreshes; an empty one leaves the stored key as is.
        String key=et_search.getText().toString().trim();
        if (key.isEmpty()) {
            Alerts.show(mContext,"Enter Search Key");
        } else {
            strSearchkey = key;
            currentPage = 0;
            isLastPage = false;
            mAdapter.clear();
            // The progress bar is shown only for a search. The current reply, a failure or a
            // missing network hides it.
            progress_search_offline.setVisibility(View.VISIBLE);
            userOfflineListApi();
        }
    }
}
