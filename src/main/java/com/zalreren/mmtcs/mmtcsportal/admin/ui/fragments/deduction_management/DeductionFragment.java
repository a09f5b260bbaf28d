/*
 * Shows a paged, searchable list of deduction records fetched from the server. init wires a scroll
 * listener, a search button and swipe refresh, and all three go through deductionListApi, which
 * sends the current offset and keyword and appends each reply's rows to the adapter. Offset,
 * keyword, isLoading and isLastPage are shared between these callers and the reply callbacks. A
 * search or refresh resets offset to 0 and empties the adapter before it requests. A running
 * request counter lets only the newest request's reply change the screen.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.deduction_management;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.deduction_management.DeductionAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.deduction_management.DeductionMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import retrofit2.Response;

public class DeductionFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private Dialog apiLoadingDialog;
    private SwipeRefreshLayout swipeRefresh;

    private String userId = "", sessionKey = "";
    /**
     * Starts at 0 and moves up by one for each scroll-triggered page. A failed or offline page
     * request moves it back down by one.
     */
    private int offset = 0;
    private DeductionAdapter deductionAdapter;
    /**
     * The pagination listener reads these two flags to decide whether scrolling may trigger
     * another page. isLoading is set before a page request, and it is cleared when that page
     * brings rows or fails.
     */
    private boolean isLoading = false, isLastPage = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    /**
     * Holds the last submitted search text. It is sent with every page request, so pages loaded by
     * scrolling stay within the current search.
     */
    private String keyword = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_deduction_management, container, false);
        // Context, connection checker and API client must be set before init, because init sends
        // the first request at once.
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();
        // The dialog is shown before init issues the first request, and that request's reply or
        // failure hides it.
        showApiLoadingDialog();

        init();

        return rootView;
    }

    /**
     * Each call makes a new Dialog and overwrites the field, so the hide calls in the reply
     * handlers act on the dialog of the latest load.
     */
    private void showApiLoadingDialog() {
        apiLoadingDialog = new Dialog(mContext);
        AppProgressDialog.show(apiLoadingDialog);
    }

    private void init() {

        // Both values are read once here and sent with every list request.
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        rootView.findViewById(R.id.imgSearch).setOnClickListener(this);

        deductionAdapter = new DeductionAdapter(mContext, this);
        RecyclerView rvDeduction = rootView.findViewById(R.id.rvDeduction);
        rvDeduction.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvDeduction.setLayoutManager(layoutManager);
        rvDeduction.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is raised before the request so that further scrolling does not start
                // a second page while this one is pending.
                isLoading = true;
                offset = offset + 1;
                deductionListApi();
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
        rvDeduction.setAdapter(deductionAdapter);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(() -> {

            // Unlike the search button, refresh takes the field as it is, so an empty field drops
            // any filter and reloads the unfiltered list.
            keyword = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();

            offset = 0;
            showApiLoadingDialog();
            deductionAdapter.getAnalysisLists().clear();
            deductionAdapter.notifyDataSetChanged();
            deductionListApi();
            // The swipe spinner is stopped at once, and the loading dialog shows progress until
            // the reply comes.
            swipeRefresh.setRefreshing(false);

        });
        deductionListApi();
    }

    private void deductionListApi() {
        if (cd.isNetworkAvailable()) {
            // Each call gets a new number, and the callbacks compare it to listRequest. If a
            // search replaces a pending scroll page, only the search reply is applied.
            final int request = ++listRequest;
            RetrofitService.getDeductionData(null, retrofitApiClient.deductionManagement(
                    userId, sessionKey, "" + offset, keyword), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    AppProgressDialog.hide(apiLoadingDialog);
                    DeductionMainModal apiResponse = (DeductionMainModal) result.body();
                    if (apiResponse != null) {
                        // Only status "200" with a non-empty list appends rows. The loading footer
                        // is removed first and added back after the new rows so it stays last. Any
                        // other outcome removes the footer and sets isLastPage, which stops
                        // further scroll loads.
                        if (apiResponse.getApiStatus().equals("200")) {
                            if (apiResponse.getProjectData() != null) {
                                if (apiResponse.getProjectData().size() > 0) {
                                    deductionAdapter.removeLoading();
                                    isLoading = false;
                                    deductionAdapter.addAll(apiResponse.getProjectData());
                                    deductionAdapter.addLoading();
                                    isLastPage = false;

                                } else {
                                    deductionAdapter.removeLoading();
                                    isLastPage = true;

                                }
                            } else {
                                deductionAdapter.removeLoading();
                                isLastPage = true;

                            }

                        } else {
                            deductionAdapter.removeLoading();
                            isLastPage = true;

                            // The error text is shown only when the list is empty, so a non-200
                            // reply for a later page does not interrupt rows already shown.
                            if (deductionAdapter.getAnalysisLists().size() == 0) {
                                Alerts.show(mContext, apiResponse.getErrors().getErrorText());
                            }
                        }
                    } else {
                        deductionAdapter.removeLoading();
                        isLastPage = true;
                    }

                    deductionAdapter.notifyDataSetChanged();

                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    Alerts.show(mContext, error);
                    AppProgressDialog.hide(apiLoadingDialog);
                    // For example, with offset at 2, scrolling sets it to 3. If that request
                    // fails, it returns to 2 and isLoading is cleared, so the next scroll asks for
                    // offset 3 again.
                    if (isLoading) {
                        offset -= 1;
                        isLoading = false;
                    }
                }
            });
        } else {
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
            // Applies the same rollback as a failed request, since no request was sent.
            if (isLoading) {
                offset -= 1;
                isLoading = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgSearch) {
            String text = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
            // An empty keyword sends no request and leaves the keyword, offset and rows in place.
            if (text.isEmpty()) {
                Alerts.show(mContext, "Enter keyword to search !!");
            } else {
                offset = 0;
                keyword = text;
                showApiLoadingDialog();
                deductionAdapter.getAnalysisLists().clear();
                deductionAdapter.notifyDataSetChanged();
                deductionListApi();
            }
        }
    }
}
