/*
 * Shows a paged, filterable list of users in a RecyclerView, fetched from the server one page at a
 * time. Each fetch sends the stored user id and token with the current page number, the chosen
 * plan and the search key, so the plan and search filters stay in force for every later page and
 * refresh. Pull-to-refresh, a search, a plan choice and scrolling to the end all go through
 * allUserListApi. The first three reset to page 0 and clear the rows first, while scrolling moves
 * on one page. currentPage, isLoading and isLastPage are shared by the scroll listener and the
 * reply handlers, and listRequest lets only the latest reply change them.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.AllUsersAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.all_user_responce.AllUsersModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.all_user_responce.Userdatum;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import java.util.ArrayList;

import retrofit2.Response;

public class AllUsersFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemSelectedListener {

    private View view;
    private SwipeRefreshLayout swipeRefresh;
    private AllUsersAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ProgressBar progress_all_user;

    private EditText et_search;
    private ImageView btn_search;

    /**
     * Page index sent with the next request. A load-more raises it by one before the call, and a
     * failed or offline load-more lowers it again.
     */
    private int currentPage = PAGE_START;
    public static final int PAGE_START = 0;
    /**
     * Set when a reply brings no rows, has a status other than 200 or has no body; the scroll
     * listener then asks for nothing more until a refresh, search or plan change clears it.
     */
    private boolean isLastPage = false;
    private int totalPage = 100;
    private boolean isLoading = false;
    private ArrayList<Userdatum> userdatumArrayList = new ArrayList<>();

    /**
     * Search key sent with each request. It starts empty and keeps its last value across refreshes
     * and plan changes.
     */
    private String strSearchkey = "";

    private Spinner selectPlan;
    /**
     * Entry 0 is a prompt, not a plan: onItemSelected sends an empty plan for it and the label
     * itself for the others.
     */
    String[] plan = {"Select Plan","HOM","PRO","ENT","COR","MAS","GRA","ZON"};
    private String strPlan = "";
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_users, container, false);
        mContext = activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        swipeRefresh = view.findViewById(R.id.swipeRefreshallUser);
        mRecyclerView = view.findViewById(R.id.mRecyclerallUser);
        progress_all_user = view.findViewById(R.id.progress_all_user);
        et_search = view.findViewById(R.id.et_search_all_user);
        btn_search = view.findViewById(R.id.btn_search_all_user);

        swipeRefresh.setOnRefreshListener(this);

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new AllUsersAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        // First request, for page 0, sent before the scroll listener is attached.
        allUserListApi();

        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request so the listener does not start a second
                // load. A non-empty page clears it again, and a failed one also takes the page
                // back.
                isLoading = true;
                currentPage += 1;
                allUserListApi();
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

        // Setting the adapter makes the Spinner report its initial selection (position 0). That
        // runs onItemSelected, which clears the list and asks for page 0 again; the reply to the
        // first request is then dropped as stale.
        selectPlan = view.findViewById(R.id.selectPlan);
        selectPlan.setOnItemSelectedListener(this);
        ArrayAdapter aa = new ArrayAdapter(mContext,android.R.layout.simple_spinner_item,plan);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        selectPlan.setAdapter(aa);

        return view;
    }

    @Override
    public void onRefresh() {
        // Refresh keeps the current plan and search key; only the page, the end flag and the rows
        // are reset, so the list reloads with the same filters.
        currentPage = PAGE_START;
        isLastPage = false;
        mAdapter.clear();
        allUserListApi();
    }

    private void allUserListApi() {

        // Id and token are read again on every call rather than kept in fields.
        final String strId = AppPreference.getStringPreference(mContext, "User_Id");
        final String strSession = AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        final String strPage = String.valueOf(currentPage);
        Log.e("Page", strPage);

        if (cd.isNetworkAvailable()) {
            final Dialog dialog = new Dialog(mContext);
            // The counter rises only when a request is really sent. The offline branch leaves it
            // alone, so a reply to an earlier request that was sent is still taken after an
            // offline attempt.
            final int request = ++listRequest;
            retrofit2.Call<AllUsersModel> modelCall = retrofitApiClient.getAllUser(strId,strSession,strPage,strPlan,strSearchkey);

            RetrofitService.getAllUser(dialog, modelCall, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    AllUsersModel model = (AllUsersModel) result.body();
                    progress_all_user.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    if (model != null) {
                        if (model.getApiStatus().equals("200")) {
                            if (model.getUserdata() != null) {
                                if (model.getUserdata().size() > 0) {
                                    // The loading row is removed before the new rows and added
                                    // back after them, so it stays at the end; isLastPage false
                                    // keeps the listener asking for more.
                                    mAdapter.removeLoading();
                                    isLoading = false;
                                    mAdapter.addAll(model.getUserdata());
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
                            // A non-200 status also ends paging, and only this branch shows the
                            // server's error text.
                            mAdapter.removeLoading();
                            isLastPage = true;
                            Alerts.show(mContext, model.getErrors().getErrorText());
                        }
                    } else {
                        mAdapter.removeLoading();
                        isLastPage = true;
                    }
                    // Runs after every branch so the removals and additions above are redrawn.
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    progress_all_user.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // Only a load-more sets isLoading, so only it takes the page back. Example:
                    // rows for page 0 are shown, scrolling asks for page 1 and the call fails;
                    // currentPage returns to 0 and the next scroll asks for page 1 again. A failed
                    // refresh, search or plan change stays on page 0.
                    if (isLoading) {
                        currentPage -= 1;
                        isLoading = false;
                    }
                    Alerts.show(mContext, error);
                }
            });
        } else {
            cd.show(mContext);
            progress_all_user.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            // Same rollback as a failed reply, so a load-more attempted while offline does not
            // skip a page.
            if (isLoading) {
                currentPage -= 1;
                isLoading = false;
            }
        }
    }

    private void searchText() {
        // An empty entry only shows an alert: the stored key, the page and the rows stay as they
        // were.
        if (et_search.getText().toString().trim().isEmpty()) {
            Alerts.show(mContext,"Enter Search Key");
        } else {
            // The trimmed text becomes the key, and the list starts again from page 0 with the
            // current plan.
            strSearchkey = et_search.getText().toString().trim();
            currentPage = PAGE_START;
            isLastPage = false;
            mAdapter.clear();

            // The progress bar stays visible until the reply to the latest request, or the offline
            // branch, hides it.
            progress_all_user.setVisibility(View.VISIBLE);
            allUserListApi();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Shows the chosen label each time, including the prompt on the initial selection.
        Toast.makeText(mContext, plan[position], Toast.LENGTH_LONG).show();

        if (position==0) {
            strPlan = "";
        } else {
            strPlan = plan[position];
        }

        // A plan change resets paging like a refresh, and the search key is kept.
        currentPage = PAGE_START;
        isLastPage = false;
        mAdapter.clear();

        progress_all_user.setVisibility(View.VISIBLE);
        allUserListApi();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
