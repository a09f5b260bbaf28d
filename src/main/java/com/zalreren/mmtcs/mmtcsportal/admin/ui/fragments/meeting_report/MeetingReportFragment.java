/*
 * Shows a paged list of business-analysis meeting reports for the signed-in user. The title comes
 * from the "type" argument, and the list can be filtered by a search keyword. init wires the list,
 * swipe refresh and search button, then fetches page 0. After that, refresh, search and the scroll
 * listener all go through meetingReportApi, which sends the user id, token, offset, keyword and
 * type and appends the returned rows. These paths share offset, keyword, isLoading and isLastPage,
 * and listRequest lets only the newest request's reply take effect. A modal progress dialog covers
 * the first load, each refresh and each search.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.meeting_report;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.meeting_report.MeetingReportAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.meeting_report.MeetingMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import retrofit2.Response;

public class MeetingReportFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    private Dialog apiLoadingDialog;

    /**
     * strType comes from the "type" argument and does two jobs: it picks the title and it is sent
     * with every request. It stays empty when the fragment has no arguments.
     */
    private String userId = "", sessionKey = "",strType="";
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Page index sent to the server as a string. Page 0 is the first, each scroll-triggered load
     * adds one, and refresh and search set it back to 0.
     */
    private int offset = 0;

    private MeetingReportAdapter meetingReportAdapter;

    /**
     * isLoading is raised before a page request and cleared when a non-empty page arrives or the
     * request fails.
     * Once isLastPage is set, the scroll listener stops asking for more.
     */
    private boolean isLoading = false, isLastPage = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;

    /**
     * Search filter sent with each request. It starts empty and changes only through a non-empty
     * search, so a later refresh keeps the last keyword.
     */
    private String keyword = "";

    public MeetingReportFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_meeting_report, container, false);


        // meetingReportApi uses these inherited fields, so they must be set before init sends the
        // first request.
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        // Shown before init so the first page load is covered; its reply or failure hides the
        // dialog.
        showApiLoadingDialog();

        init();

        return rootView;
    }

    private void showApiLoadingDialog() {
        // A new Dialog replaces the stored one on every call. Replies hide whichever dialog is
        // stored when they arrive.
        apiLoadingDialog = new Dialog(mContext);
        AppProgressDialog.show(apiLoadingDialog);
    }

    private void init() {
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        rootView.findViewById(R.id.imgSearch).setOnClickListener(this);

        Bundle bundle = getArguments();
        if(bundle!=null){
            strType=bundle.getString("type");
            // Only these three types set a title. Any other value keeps the layout's title but is
            // still sent to the server.
            if(strType.equals("daily")){
                ((TextView) rootView.findViewById(R.id.txtTitle)).setText("Daily Business Analysis");
            }else
            if(strType.equals("weekly")){
                ((TextView) rootView.findViewById(R.id.txtTitle)).setText("Weekly Business Analysis");
            }else
            if(strType.equals("month")){
                ((TextView) rootView.findViewById(R.id.txtTitle)).setText("Monthly Business Analysis (August 2019)");
            }
        }


        meetingReportAdapter = new MeetingReportAdapter(mContext, this);
        RecyclerView rvMeetingReport = rootView.findViewById(R.id.rvAnalysis);
        rvMeetingReport.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvMeetingReport.setLayoutManager(linearLayoutManager);
        rvMeetingReport.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is raised and offset advanced before the request, so a failed request
                // can move offset back by exactly one.
                isLoading = true;
                offset += 1;
                meetingReportApi();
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
        rvMeetingReport.setAdapter(meetingReportAdapter);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(() -> {
            // Refresh restarts at page 0 with the current keyword and type. isLastPage is left for
            // the reply to set.
            offset = 0;
            showApiLoadingDialog();

            // Rows are cleared before the request, so the reply's page 0 is not appended after the
            // old rows.
            meetingReportAdapter.getAnalysisLists().clear();
            meetingReportAdapter.notifyDataSetChanged();

            meetingReportApi();

            // The swipe spinner stops at once; the progress dialog shown above marks the load
            // instead.
            swipeRefresh.setRefreshing(false);
        });


        meetingReportApi();


    }


    private void meetingReportApi() {
        if (cd.isNetworkAvailable()) {
            // Each call takes a new number. If a refresh or search starts request 5 while request
            // 4 is still in flight, the late reply to 4 fails this check and is ignored.
            final int request = ++listRequest;
            RetrofitService.getMeetingReport(null, retrofitApiClient.meetingReport(userId,sessionKey, offset + "", keyword,strType), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    AppProgressDialog.hide(apiLoadingDialog);

                    MeetingMainModal mainModal = (MeetingMainModal) result.body();

                    if (mainModal != null) {
                        // Only status "200" with at least one row appends rows and keeps paging
                        // open. An empty or missing list, any other status, or a null body sets
                        // isLastPage.
                        if (mainModal.getApiStatus().equals("200")) {
                            if (mainModal.getMeetingReportData() != null) {
                                if (mainModal.getMeetingReportData().size() > 0) {
                                    // removeLoading runs before addAll and addLoading runs after
                                    // it, so the loading row from the previous page is not left
                                    // among the new rows.
                                    meetingReportAdapter.removeLoading();
                                    isLoading = false;
                                    meetingReportAdapter.addAll(mainModal.getMeetingReportData());
                                    meetingReportAdapter.addLoading();
                                    isLastPage = false;
                                } else {
                                    meetingReportAdapter.removeLoading();
                                    isLastPage = true;
                                }
                            } else {
                                meetingReportAdapter.removeLoading();
                                isLastPage = true;
                            }
                        } else {
                            meetingReportAdapter.removeLoading();
                            isLastPage = true;
                            // The server's error text is shown only while the list is empty, so a
                            // later page that fails ends paging without an alert.
                            if (meetingReportAdapter.getAnalysisLists().size() == 0) {
                                Alerts.show(mContext, mainModal.getErrors().getErrorText());
                            }
                        }
                    } else {
                        meetingReportAdapter.removeLoading();
                        isLastPage = true;
                    }
                    meetingReportAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    Alerts.show(mContext, error);
                    AppProgressDialog.hide(apiLoadingDialog);
                    // Only a scroll-triggered load has isLoading set, so only it rolls back. For
                    // example, offset 3 fails and returns to 2, and the next scroll asks for 3
                    // again; a first load, refresh or search stays at 0.
                    if (isLoading) {
                        offset -= 1;
                        isLoading = false;
                    }
                }
            });
        } else {
            // Without a network no request is sent and no number is taken. The same rollback as a
            // failed request applies.
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
            if (isLoading) {
                offset -= 1;
                isLoading = false;
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgSearch) {
            // The offset and keyword are stored only for a non-empty entry, so an empty one leaves
            // the filter, the page and the rows as they were.
            String text = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();

            if (!text.isEmpty()) {
                offset = 0;
                keyword = text;
                showApiLoadingDialog();

                meetingReportAdapter.getAnalysisLists().clear();
                meetingReportAdapter.notifyDataSetChanged();

                meetingReportApi();
            } else
                Alerts.show(mContext, "Enter keyword to search !!");
        }
    }
}
