/*
 * Shows a paged list of project enquiries loaded from the server, with a search button and
 * pull-to-refresh that both restart paging at offset zero. onCreateView sets up the shared
 * context, connection and client fields, shows a loading dialog and calls init. init wires the
 * list, the pagination and refresh listeners, and the search click, then sends the first request.
 * enquiryListApi sends userId, sessionKey, offset and keyword, and its callback either appends
 * rows or marks the last page. offset, isLoading, isLastPage and listRequest are shared by the
 * scroll listener, the refresh and search handlers, and the callback.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.detail_project;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.detail_project.EnquiryAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.enquiry.ProjectEnquiryMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import retrofit2.Call;
import retrofit2.Response;

public class ProjectEnquiryFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    /**
     * These stay empty until init reads them from stored preferences, and they are sent with every
     * request.
     */
    private String userId = "", sessionKey = "";

    private EnquiryAdapter enquiryAdapter;
    private Dialog apiLoadingDialog;

    private SwipeRefreshLayout swipeRefresh;
    /**
     * Page counter sent as the offset parameter. Each scroll load raises it by one, refresh and
     * search reset it to 0, and a failed scroll load steps it back. For example, after pages 0 and
     * 1, a failed load of 2 returns it to 1, so the next scroll asks for 2 again.
     */
    private int offset = 0;
    /**
     * isLoading keeps the scroll listener from asking again while a page is in flight. isLastPage
     * stops it once a reply brings no more rows.
     */
    private boolean isLoading = false, isLastPage = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    /**
     * The keyword is an empty string on the first load. Refresh and search replace it with the
     * text in the search box.
     */
    private String keyword = "";

    /**
     * Android re-creates fragments through a public no-argument constructor.
     */
    public ProjectEnquiryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_project_category, viewGroup, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();
        // The dialog is shown before init sends the first request, so that request's callback can
        // hide it.
        showApiLoadingDialog();
        init();
        return rootView;
    }

    /**
     * Each call makes a new Dialog and overwrites the field, and the callbacks hide whichever
     * dialog the field holds when they run.
     */
    private void showApiLoadingDialog() {
        apiLoadingDialog = new Dialog(mContext);
        AppProgressDialog.show(apiLoadingDialog);
    }

    private void init() {
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        rootView.findViewById(R.id.imgSearch).setOnClickListener(this);

        enquiryAdapter = new EnquiryAdapter(mContext, this);

        RecyclerView rvEnquiry = rootView.findViewById(R.id.rvProjectCategory);
        rvEnquiry.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvEnquiry.setLayoutManager(layoutManager);

        rvEnquiry.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before offset is raised, so the failure paths know this load
                // raised it and must undo it.
                isLoading = true;
                offset++;
                enquiryListApi();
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

        rvEnquiry.setAdapter(enquiryAdapter);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh takes the box text even when it is empty, unlike the search button, so
                // refreshing with an empty box clears the search.
                keyword = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
                offset = 0;
                showApiLoadingDialog();
                // The old rows are cleared first, so that page 0 of the new query is not appended
                // after them.
                enquiryAdapter.getAnalysisLists().clear();
                enquiryAdapter.notifyDataSetChanged();
                enquiryListApi();
                // The swipe spinner stops at once, and the loading dialog shows progress instead.
                swipeRefresh.setRefreshing(false);
            }
        });

        enquiryListApi();
    }

    private void enquiryListApi() {
        if (cd.isNetworkAvailable()) {
            // Each request takes a new number. If a scroll load takes 3 and a search then takes 4,
            // the reply to 3 finds 3 != 4 and is ignored.
            final int request = ++listRequest;
            Call<ProjectEnquiryMainModal> call = retrofitApiClient.projectEnquiry(userId, sessionKey, "" + offset, keyword);

            RetrofitService.getProjectEnquiry(null, call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> response) {
                    if (request != listRequest) return;
                    AppProgressDialog.hide(apiLoadingDialog);

                    ProjectEnquiryMainModal mainModal = (ProjectEnquiryMainModal) response.body();

                    if (mainModal != null) {
                        // Any status other than the string "200" is handled as an error reply.
                        if (mainModal.getApiStatus().equals("200")) {
                            if (mainModal.getEnquiryData() != null) {
                                if (mainModal.getEnquiryData().size() > 0) {
                                    // The loading footer is taken off before appending and put
                                    // back after, so it always stays the last row. isLoading is
                                    // cleared when a non-empty page arrives or the load fails.
                                    enquiryAdapter.removeLoading();
                                    isLoading = false;
                                    enquiryAdapter.addAll(mainModal.getEnquiryData());
                                    enquiryAdapter.addLoading();
                                    isLastPage = false;
                                } else {
                                    // A page with no rows ends paging.
                                    enquiryAdapter.removeLoading();
                                    isLastPage = true;
                                }
                            } else {
                                enquiryAdapter.removeLoading();
                                isLastPage = true;
                            }
                        } else {
                            enquiryAdapter.removeLoading();
                            isLastPage = true;

                            // The server's error text is shown only when the list is empty, so a
                            // failing later page does not interrupt scrolling.
                            if (enquiryAdapter.getAnalysisLists().size() == 0)
                                Alerts.show(mContext, mainModal.getErrors().getErrorText());

                        }
                    } else {
                        enquiryAdapter.removeLoading();
                        isLastPage = true;
                    }

                    enquiryAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    // A stale reply is dropped before it can hide the dialog or change offset.
                    if (request != listRequest) return;
                    Alerts.show(mContext, error);
                    AppProgressDialog.hide(apiLoadingDialog);
                    // Only scroll loads set isLoading, so only they roll back offset, while
                    // refresh and search keep offset at 0. isLastPage is left unchanged, so
                    // scrolling can retry the page.
                    if (isLoading) {
                        offset--;
                        isLoading = false;
                    }
                }
            });
        } else {
            // With no network, no request number is taken, and a pending scroll load is undone the
            // same way as a failed one.
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
            if (isLoading) {
                offset--;
                isLoading = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSearch:
                String text = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
                // An empty box is rejected here, leaving the current list and keyword unchanged.
                if (text.isEmpty()) {
                    Alerts.show(mContext, "Enter keyword to search !!");
                } else {
                    offset = 0;
                    keyword = text;
                    showApiLoadingDialog();
                    enquiryAdapter.getAnalysisLists().clear();
                    enquiryAdapter.notifyDataSetChanged();
                    enquiryListApi();
                }
                break;
        }
    }
}
