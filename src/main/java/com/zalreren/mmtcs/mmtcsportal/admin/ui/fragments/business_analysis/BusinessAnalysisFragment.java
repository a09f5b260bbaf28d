/*
 * Shows a paged list of business analysis rows for one report type, with running totals above it,
 * all loaded from the server. onCreateView sets the shared BaseFragment fields and shows a loading
 * dialog, then init reads the stored user id and token, titles the screen from the "type" argument
 * and sends the first request. Scroll loads, pull to refresh and search all go through
 * businessAnalysisApi, which sends offset, keyword and strType. These share offset, keyword and
 * the paging flags, and listRequest lets only the newest request's reply change them.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.business_analysis;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.business_analysis.BusinessAnalysisAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.business_analysis.BusinessAnalysisMainModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import retrofit2.Response;

public class BusinessAnalysisFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Root of the inflated layout; init and the reply handler find their views through it, so it
     * is set before the first request goes out.
     */
    private View rootView;
    private SwipeRefreshLayout swipeRefresh;
    private BusinessAnalysisAdapter analysisAdapter;

    /**
     * userId and sessionKey are read once in init and reused by every request; strType comes from
     * the "type" argument and stays empty when the fragment has no arguments.
     */
    private String userId = "";
    private String sessionKey = "";
    private String strType = "";
    /**
     * Page index sent as text. It starts at 0, each scroll load adds one and a failed scroll load
     * takes it back, so after two good scroll loads the next request sends "2"; refresh and search
     * put it back to 0.
     */
    private int offset = 0;
    /**
     * isLoading is set when a scroll load starts and cleared when a page with rows arrives, or with
     * the offset step undone when the load fails or cannot be sent.
     * isLastPage becomes true after an empty page, a missing list or a non-"200" status.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    /**
     * The dialog for the current request; showApiLoadingDialog replaces it, and each reply handler
     * hides whichever dialog the field holds at that moment.
     */
    private Dialog loadingDialog;
    /**
     * Search text sent with every request. It starts empty and only a non-empty search changes it,
     * so refresh and scroll loads keep using the last search.
     */
    private String keyword = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_business_analysis, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();
        // The dialog is shown before init because init sends the first request, and that request's
        // reply hides it.
        showApiLoadingDialog();
        init();
        return rootView;
    }

    /**
     * Makes a fresh dialog on each call and stores it, so the reply to the request sent next hides
     * this one.
     */
    private void showApiLoadingDialog() {
        loadingDialog = new Dialog(mContext);
        AppProgressDialog.show(loadingDialog);
    }

    private void init() {
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");
        rootView.findViewById(R.id.imgSearch).setOnClickListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            strType = bundle.getString("type");
            // A type other than these three leaves the title as the layout sets it.
            if (strType.equals("daily")) {
                ((TextView) rootView.findViewById(R.id.txtTitle)).setText("Daily Business Analysis");
            } else if (strType.equals("weekly")) {
                ((TextView) rootView.findViewById(R.id.txtTitle)).setText("Weekly Business Analysis");
            } else if (strType.equals("month")) {
                ((TextView) rootView.findViewById(R.id.txtTitle)).setText("Monthly Business Analysis (August 2019)");
            }
        }

        analysisAdapter = new BusinessAnalysisAdapter(mContext, BusinessAnalysisFragment.this);
        RecyclerView rvAnalysis = rootView.findViewById(R.id.rvAnalysis);
        rvAnalysis.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvAnalysis.setLayoutManager(mLayoutManager);
        rvAnalysis.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The flag goes up and the offset steps forward before the request, so
                // businessAnalysisApi asks for the next page and the failure path can tell a
                // scroll load apart and undo it.
                isLoading = true;
                offset++;
                businessAnalysisApi();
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
        rvAnalysis.setAdapter(analysisAdapter);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // Refresh restarts at page 0 with an emptied list and a new dialog. The spinner is stopped
        // right after sending, leaving the dialog as the progress sign; isLastPage is not reset
        // here and is set again by the reply.
        swipeRefresh.setOnRefreshListener(() -> {
            offset = 0;
            showApiLoadingDialog();
            analysisAdapter.getAnalysisLists().clear();
            analysisAdapter.notifyDataSetChanged();
            businessAnalysisApi();
            swipeRefresh.setRefreshing(false);
        });

        businessAnalysisApi();
    }

    private void businessAnalysisApi() {
        // Offline, nothing is sent: the dialog is hidden and a pending scroll load is undone, the
        // same as on failure.
        if (cd.isNetworkAvailable()) {
            // The number is taken before sending so both handlers can compare it with listRequest;
            // a refresh or search sent while this request is out raises the counter and this reply
            // is then ignored.
            final int request = ++listRequest;
            // No dialog is handed to the call; the fragment hides loadingDialog itself in its
            // handlers.
            RetrofitService.getBusinessAnalysis(null, retrofitApiClient.businessAnalysis(userId, sessionKey, "" + offset, keyword, strType), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    // A stale reply returns before touching the dialog, so the newer request's
                    // dialog stays up until its own reply arrives.
                    if (request != listRequest) return;
                    AppProgressDialog.hide(loadingDialog);
                    BusinessAnalysisMainModel analysisModel = (BusinessAnalysisMainModel) result.body();
                    if (analysisModel != null) {
                        // Only a "200" status fills totals and rows; any other status marks the
                        // last page.
                        if (analysisModel.getApiStatus().equals("200")) {
                            //total business analysis amount
                            if (analysisModel.getTotalBusiness() != null) {
                                String strTotalAmount = "Total Amount :  Rs. " + analysisModel.getTotalBusiness().getTotalAmount();
                                String strTotalPayAmount = "Total Pay Amount : Rs. " + analysisModel.getTotalBusiness().getTotalPayAmount();
                                String strTotalRemainingAmount = "Total Remaining Amount : Rs. " + analysisModel.getTotalBusiness().getTotalRemainingAmount();
                                ((TextView) rootView.findViewById(R.id.tvTotalAmount)).setText(strTotalAmount);
                                ((TextView) rootView.findViewById(R.id.tvPayAmount)).setText(strTotalPayAmount);
                                ((TextView) rootView.findViewById(R.id.tvRemainingAmount)).setText(strTotalRemainingAmount);
                            }

                            if (analysisModel.getBusinessAnalysis() != null) {
                                if (analysisModel.getBusinessAnalysis().size() > 0) {
                                    // The trailing loading row is taken off before the new rows
                                    // are appended and put back after them, so it stays last while
                                    // another page may follow.
                                    analysisAdapter.removeLoading();
                                    isLoading = false;
                                    analysisAdapter.addAll(analysisModel.getBusinessAnalysis());
                                    analysisAdapter.addLoading();
                                    isLastPage = false;
                                } else {
                                    // An empty page marks the last page; isLoading stays set, as
                                    // the field comment describes.
                                    analysisAdapter.removeLoading();
                                    isLastPage = true;
                                }


                            } else {
                                analysisAdapter.removeLoading();
                                isLastPage = true;
                            }

                        } else {
                            analysisAdapter.removeLoading();
                            isLastPage = true;
                            // The server's error text is shown only while no rows are on screen,
                            // so a failing later page marks the last page without an alert.
                            if (analysisAdapter.getAnalysisLists().size() == 0) {
                                Alerts.show(mContext, analysisModel.getErrors().getErrorText());
                            }

                        }

                    } else {
                        analysisAdapter.removeLoading();
                        isLastPage = true;
                    }
                    // One full notify covers every branch, including the removed and re-added
                    // loading row.
                    analysisAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    // Failure shows the error and hides the dialog. A failed scroll load is undone
                    // so scrolling asks for the same page again; isLastPage is left as it was.
                    Alerts.show(mContext, error);
                    AppProgressDialog.hide(loadingDialog);
                    if (isLoading) {
                        offset -= 1;
                        isLoading = false;
                    }
                }
            });
        } else {
            cd.show(mContext);
            AppProgressDialog.hide(loadingDialog);
            if (isLoading) {
                offset -= 1;
                isLoading = false;
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSearch:
                // A search starts again from page 0 with an emptied list. An empty keyword only
                // shows an alert and sends nothing; the keyword, the page and the rows stay.
                String text = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
                if (text.isEmpty()) {
                    Alerts.show(mContext, "Enter keyword to search !!");
                } else {
                    offset = 0;
                    // The text is stored untrimmed, so any leading or trailing spaces are sent
                    // with the keyword.
                    keyword = text;
                    showApiLoadingDialog();
                    analysisAdapter.getAnalysisLists().clear();
                    analysisAdapter.notifyDataSetChanged();
                    businessAnalysisApi();
                }
                break;
        }
    }
}
