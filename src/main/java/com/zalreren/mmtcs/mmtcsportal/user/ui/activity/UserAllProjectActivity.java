/*
 * Shows a project list that can be filtered by category and grows page by page. On create it reads
 * the user id and token from preferences, wires the category spinner and the recycler view, then
 * asks for categories; the category reply fills the spinner and starts the first list request.
 * Picking a category or swiping to refresh resets to page 0, empties the adapter and requests
 * again, while the pagination scroll listener asks for the next page. The fields offset,
 * isLoading, isLastPage and listRequest are shared between these triggers and the list callbacks,
 * and only the newest list request's reply is applied.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.detail_project.ProjectListAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.category.ProjectCategoryList;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.category.ProjectCategoryMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.project_list.ProjectMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.user.adapter.all_project.SpinnerProjectCategoryAdapter;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class UserAllProjectActivity extends BaseActivity implements View.OnClickListener{
    private Dialog apiLoadingDialog;
    private ImageView iv_project_btn;
    private SwipeRefreshLayout swipeRefresh;
    private SpinnerProjectCategoryAdapter categoryAdapter;
    /**
     * Shared with the spinner adapter by reference, so it is cleared and refilled in place and
     * then announced with notifyDataSetChanged; when non-empty, index 0 is the "Select"
     * placeholder.
     */
    private ArrayList<ProjectCategoryList> categoryLists=new ArrayList<>();
    private ProjectListAdapter projectListAdapter;
    /**
     * Sent as the last argument of projectList; the empty string means no category filter.
     */
    private String strCategoryName="";
    private String userId = "", sessionKey = "";

    /**
     * A page number, not an item count: it goes up by one per page and is sent as a string, so
     * after the first load and two scroll loads it is 2.
     */
    private int offset=0;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    private boolean isLoading = false;
    /**
     * Read by the scroll listener; it stays true until a later reply brings a non-empty page.
     */
    private boolean isLastPage = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_all_project);
        init();
    }

    /**
     * The field holds the newest dialog, and that is the one the list callbacks hide.
     */
    private void showApiLoadingDialog() {
        apiLoadingDialog = new Dialog(mContext);
        AppProgressDialog.show(apiLoadingDialog);
    }

    /**
     * initRecyclerView must run before projectCategoryApi, because the category reply calls
     * projectListApi, which uses projectListAdapter.
     */
    private void init(){
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");
        Spinner spinner=findViewById(R.id.spinnerCategory);
        categoryAdapter = new SpinnerProjectCategoryAdapter(mContext, R.layout.spinner_zone_state_city_list, categoryLists);
        spinner.setAdapter(categoryAdapter);
        initRecyclerView();
        projectCategoryApi();
        iv_project_btn=findViewById(R.id.iv_project_btn);
        iv_project_btn.setOnClickListener(v->{
            finish();
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select" placeholder, meaning no category filter
                if(categoryLists.size()>0){
                    if (position == 0)
                        strCategoryName = "";
                    else
                        strCategoryName = categoryLists.get(position).getCatNm();
                }else {
                    strCategoryName = "";
                }
                // A new filter starts again from the first page, and the old rows are cleared so
                // pages from different categories are not mixed.
                offset=0;
                showApiLoadingDialog();
                projectListAdapter.getAnalysisLists().clear();
                projectListAdapter.notifyDataSetChanged();
                projectListApi();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private void initRecyclerView() {
        projectListAdapter = new ProjectListAdapter(mContext,this);

        RecyclerView recyclerView = findViewById(R.id.rvProjectList);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // isLoading and isLastPage are the fields this listener reads to decide whether to call
        // loadMoreItems.
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager){

            @Override
            protected void loadMoreItems() {
                // Set before the request so the scroll listener does not fire loadMoreItems again
                // while this page is loading. A response that brings data clears it, and so does a
                // failed load.
                isLoading=true;
                // Pre-incremented, so the request asks for the page after the last one loaded, for
                // example 0 becomes 1.
                ++offset;
                projectListApi();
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

        recyclerView.setAdapter(projectListAdapter);

        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(()->{
            offset=0;
            showApiLoadingDialog();
            projectListAdapter.getAnalysisLists().clear();
            projectListAdapter.notifyDataSetChanged();
            projectListApi();
            // The swipe spinner is stopped at once; the loading dialog shown above covers the wait
            // instead.
            swipeRefresh.setRefreshing(false);
        });
    }
    /**
     * Fetches the categories with two empty trailing arguments; nothing is requested from the list
     * on failure or when offline.
     */
    private void projectCategoryApi() {
        if (cd.isNetworkAvailable()) {
            Dialog pdialog = new Dialog(mContext);
            Call<ProjectCategoryMainModal> call=retrofitApiClient.projectCategory(userId, sessionKey,"","");
            RetrofitService.getProjectCategory(pdialog, call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> response) {
                    ProjectCategoryMainModal mainModal = (ProjectCategoryMainModal) response.body();
                    // Cleared before the status checks, so a reply that is not "200" or carries no
                    // data leaves the spinner empty.
                    categoryLists.clear();
                    if (mainModal != null) {
                        if (mainModal.getApiStatus().equals("200")) {
                            if (mainModal.getMeetingReportData() != null) {
                                if (mainModal.getMeetingReportData().size() > 0) {
                                    // The placeholder makes spinner position n match categoryLists
                                    // index n, so position 0 means no filter and position 2 picks
                                    // the second server category.
                                    categoryLists.add(0, new ProjectCategoryList("0", "Select"));
                                    categoryLists.addAll(mainModal.getMeetingReportData());
                                }
                            }
                        } else {
                            Alerts.show(mContext, mainModal.getErrors().getErrorText());
                        }
                    }
                    categoryAdapter.notifyDataSetChanged();
                    // Runs after every successful reply, whatever its status, so the unfiltered
                    // first page always loads once the categories arrive.
                    projectListApi();
                }


                @Override
                public void onResponseFailed(String errorMessage) {
                    Alerts.show(mContext, errorMessage);

                }
            });
        } else {
            cd.show(mContext);
        }
    }


    /**
     * Sends the current offset and strCategoryName; the fields must be set before the call.
     */
    private void projectListApi() {
        if (cd.isNetworkAvailable()) {
            // Example: a scroll load takes number 3, then a refresh takes number 4 before it
            // returns; the reply to 3 no longer matches and is dropped, so stale rows are not
            // appended to the refreshed list.
            final int request = ++listRequest;
            Call<ProjectMainModal> call=retrofitApiClient.projectList(userId,sessionKey, offset + "", strCategoryName);
            // No dialog is passed here; progress is shown with apiLoadingDialog by the callers
            // instead.
            RetrofitService.getProjectList(null, call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> response) {
                    if (request != listRequest) return;
                    AppProgressDialog.hide(apiLoadingDialog);
                    ProjectMainModal mainModal = (ProjectMainModal) response.body();
                    if (mainModal != null) {
                        if (mainModal.getApiStatus().equals("200")) {
                            if (mainModal.getProjectData() != null) {
                                if (mainModal.getProjectData().size() > 0) {
                                    // The loading footer row is removed before the page is
                                    // appended and added again after, so it stays the last row.
                                    projectListAdapter.removeLoading();
                                    isLoading = false;
                                    projectListAdapter.addAll(mainModal.getProjectData());
                                    projectListAdapter.addLoading();
                                    isLastPage = false;
                                } else {
                                    projectListAdapter.removeLoading();
                                    isLastPage = true;
                                }
                            } else {
                                projectListAdapter.removeLoading();
                                isLastPage = true;
                            }
                        } else {
                            projectListAdapter.removeLoading();
                            isLastPage = true;
                            // Shown only when no rows are loaded, that is, on a first page; an
                            // error on a later page just ends the list.
                            if (projectListAdapter.getAnalysisLists().size() == 0) {
                                Alerts.show(mContext, mainModal.getErrors().getErrorText());
                            }
                        }
                    } else {
                        projectListAdapter.removeLoading();
                        isLastPage = true;
                    }
                    projectListAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String errorMessage) {
                    if (request != listRequest) return;
                    Alerts.show(mContext, errorMessage);
                    AppProgressDialog.hide(apiLoadingDialog);
                    // Only a scroll load sets isLoading, so only then is offset rolled back:
                    // offset 2 becomes 3 for the request, goes back to 2 on failure, and the next
                    // scroll asks for 3 again.
                    if (isLoading) {
                        offset -= 1;
                        isLoading = false;
                    }
                }
            });
        } else {
            // Offline is handled like a failed request, including the offset rollback.
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
            if (isLoading) {
                offset -= 1;
                isLoading = false;
            }
        }
    }
}
