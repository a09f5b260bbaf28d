/*
 * Shows a paged list of users, filtered by a type derived from the "type" argument and by an
 * optional search key. init wires the list, swipe refresh and search button and requests page 0.
 * After that, the scroll listener, onRefresh and searchText all feed userActiveListApi. On each
 * call it reads the user id and token from preferences and sends them with the type filter, page
 * and key. Replies append rows to the adapter. currentPage, isLoading and isLastPage are shared
 * across these paths.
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
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.UserActiveAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_activity_responce.BusinessAnalysi;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_activity_responce.UserActivityModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import java.util.ArrayList;

import retrofit2.Response;

public class UserActivityFragment extends BaseFragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {

    private View view;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView mRecyclerView;
    /**
     * Index of the first page sent to the server. onRefresh and searchText reset to the literal 0,
     * which equals it.
     */
    public static final int PAGE_START = 0;
    private ProgressBar progress_search_useractive;
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    private boolean isLoading = false;
    private LinearLayoutManager mLayoutManager;

    private ArrayList<BusinessAnalysi> userdatumArrayList=new ArrayList<>();
    private UserActiveAdapter mAdapter;
    private EditText et_search;
    private ImageView btn_search;
    /**
     * strSearchkey is sent with every request and starts empty. strTypeFilter is set once in init
     * from the arguments.
     */
    private String strSearchkey="",strTypeFilter="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_activity, container, false);

        // userActiveListApi uses these inherited fields, so they are set before init sends its
        // first request.
        activity = getActivity();
        mContext =  getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        init();

        return view;
    }

    private void init() {

        swipeRefresh = view.findViewById(R.id.swipeRefreshSearchUserActive);
        mRecyclerView = view.findViewById(R.id.mRecyclerViewSearchUserActive);
        progress_search_useractive = view.findViewById(R.id.progress_search_useractive);

        et_search=view.findViewById(R.id.et_search_user);
        btn_search=view.findViewById(R.id.btn_search_user);

        final Bundle bundle = getArguments();
        if(bundle!=null){
           String strType=bundle.getString("type");
            // "online_users" maps to "online", "users_list" to "all" and "inactive_users" to an
            // empty filter. Any other type, or no arguments at all, also leaves the filter empty.
            if(strType.equals("online_users")){
                strTypeFilter="online";
            }else if(strType.equals("inactive_users")){
                strTypeFilter="";
            }else if(strType.equals("users_list")){
                strTypeFilter="all";
            }
        }

        swipeRefresh.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new UserActiveAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // The first page is requested before the scroll listener is attached; the listener sends
        // only later pages.
        userActiveListApi();
        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The page is advanced before the request so that a failure can step it back by
                // exactly one.
                isLoading = true;
                currentPage += 1;
                userActiveListApi();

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


    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Refresh returns to page 0, reopens paging and empties the adapter before the request.
        // The stored search key and type filter are kept.
        currentPage = 0;
        isLastPage = false;
        mAdapter.clear();
        userActiveListApi();
    }



    private  void userActiveListApi(){
        String user_id= AppPreference.getStringPreference(mContext, "User_Id");
        // Both values are read fresh on each call, the token through getTokenPreference rather
        // than getStringPreference.
        String sesionkey=AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        String page=String.valueOf(currentPage);

        Log.e("Page",page);
        if (cd.isNetworkAvailable()) {
            Dialog mDialog = new Dialog(mContext);
            RetrofitService.getUserActiveList(mDialog, retrofitApiClient.getUserActiveList(user_id,sesionkey,strTypeFilter,page,strSearchkey), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    UserActivityModel mUserActiveList = (UserActivityModel) result.body();
                    // On success and on failure, the progress bar and the swipe spinner are both
                    // hidden.
                    progress_search_useractive.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    if (mUserActiveList != null) {
                        // Only status "200" with at least one row appends rows and keeps paging
                        // open. An empty or missing list, any other status, or a null body sets
                        // isLastPage.
                        if (mUserActiveList.getApiStatus().equals("200")) {
                            if (mUserActiveList.getBusinessAnalysis()!=null) {
                                if (mUserActiveList.getBusinessAnalysis().size() > 0) {
                                    // removeLoading runs before addAll and addLoading runs after
                                    // it, so the loading row from the previous page is not left
                                    // among the new rows.
                                    mAdapter.removeLoading();
                                    isLoading = false;
                                    mAdapter.addAll(mUserActiveList.getBusinessAnalysis());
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
                            // Unlike an empty or missing list, a non-200 status always shows the
                            // server's error text, even when earlier pages are already listed.
                            Alerts.show(mContext,mUserActiveList.getErrors().getErrorText());
                        }
                    } else {
                        mAdapter.removeLoading();
                        isLastPage = true;
                    }
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    progress_search_useractive.setVisibility(View.GONE);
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
            // Without a network no request is sent. The bar and spinner are hidden, and the page
            // is rolled back as on failure.
            cd.show(mContext);
            progress_search_useractive.setVisibility(View.GONE);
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
            // The progress bar is shown only for a search. The reply, a failure or a missing
            // network hides it.
            progress_search_useractive.setVisibility(View.VISIBLE);
            userActiveListApi();
        }
    }
}
