/*
 * Lists admin documents in a RecyclerView, paged by an offset counter and filtered by a search
 * keyword, fetched through RetrofitService with the stored user id and session key. init wires the
 * list, the scroll-driven pagination, the swipe refresh and the search button, then requests the
 * first page. Search and refresh both reset offset to 0, clear the adapter and request again with
 * the current keyword. documentListApi is the single request path: its reply appends rows, moves
 * the adapter's loading footer, sets isLastPage and hides the blocking progress dialog, and
 * listRequest makes replies from replaced requests be ignored.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments;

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
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.document.DocumentListAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.document.AdminDocumentMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import retrofit2.Response;

public class UsersDocumentFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private String userId = "", sessionKey = "";
    private DocumentListAdapter documentListAdapter;
    /**
     * Counts pages rather than rows: each scroll load adds 1, so the third load sends "3", and a
     * failed load subtracts it again.
     */
    private int offset = 0;
    private Dialog apiLoadingDialog;
    private boolean isLoading = false, isLastPage = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Starts empty, so the first request lists documents without a filter; search and refresh
     * replace it from the search field.
     */
    private String keyword = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_users_document, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();
        showApiLoadingDialog();
        init();
        return rootView;
    }

    private void showApiLoadingDialog(){
        // A new Dialog is made on each call and replaces the stored one, so the reply handlers
        // hide the dialog of the latest load.
        apiLoadingDialog = new Dialog(mContext);
        AppProgressDialog.show(apiLoadingDialog);
    }

    private void init() {
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");
        rootView.findViewById(R.id.imgSearch).setOnClickListener(this);
        documentListAdapter = new DocumentListAdapter(mContext,this);
        RecyclerView rvDocument = rootView.findViewById(R.id.rvDocument);
        rvDocument.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvDocument.setLayoutManager(linearLayoutManager);
        rvDocument.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marks a scroll load so a failure can take the offset back; success clears it
                // only when the page has rows.
                isLoading = true;
                offset++;
                documentListApi();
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
        rvDocument.setAdapter(documentListAdapter);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(() -> {
            // The keyword is taken from the field as it stands, so refreshing with an empty field
            // lists all documents again, unlike the search button, which rejects an empty keyword.
            keyword = ((EditText)rootView.findViewById(R.id.etSearchAll)).getText().toString();
            offset = 0;
            showApiLoadingDialog();
            // Clears the adapter's backing list directly, and tells the view at once.
            documentListAdapter.getAnalysisLists().clear();
            documentListAdapter.notifyDataSetChanged();
            documentListApi();
            // The swipe spinner is stopped at once because the blocking dialog shown above stands
            // for the pending request.
            swipeRefresh.setRefreshing(false);
        });
        documentListApi();
    }

    private void documentListApi() {
        if (cd.isNetworkAvailable()) {
            final int request = ++listRequest;
            RetrofitService.getDocumentData(null,
                    retrofitApiClient.adminDocuments(userId, sessionKey, keyword, "" + offset), new WebResponse() {
                        @Override
                        public void onResponseSuccess(Response<?> result) {
                            if (request != listRequest) return;
                            AppProgressDialog.hide(apiLoadingDialog);
                            AdminDocumentMainModal documentMainModal = (AdminDocumentMainModal) result.body();
                            if (documentMainModal != null){
                                if (documentMainModal.getApiStatus().equals("200")){
                                    if (documentMainModal.getUserStructure() != null){
                                        // A page with rows replaces the old footer with the new
                                        // rows plus a fresh footer; isLastPage is set back to
                                        // false here because search and refresh reset offset but
                                        // not this flag.
                                        if (documentMainModal.getUserStructure().size() > 0){
                                            documentListAdapter.removeLoading();
                                            isLoading = false;
                                            documentListAdapter.addAll(documentMainModal.getUserStructure());
                                            documentListAdapter.addLoading();
                                            isLastPage = false;
                                        }else{
                                            documentListAdapter.removeLoading();
                                            isLastPage = true;
                                        }
                                    }else{
                                        documentListAdapter.removeLoading();
                                        isLastPage = true;
                                    }
                                }else{
                                    documentListAdapter.removeLoading();
                                    isLastPage = true;
                                    // An error is shown only when nothing is listed, so a failed
                                    // first page is reported while an error after earlier pages
                                    // just ends the list.
                                    if (documentListAdapter.getAnalysisLists().size() == 0){
                                        Alerts.show(mContext,documentMainModal.getErrors().getErrorText());
                                    }
                                }
                            }else{
                                documentListAdapter.removeLoading();
                                isLastPage = true;
                            }
                            // The list is redrawn once here, after whichever branch above ran.
                            documentListAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onResponseFailed(String error) {
                            if (request != listRequest) return;
                            Alerts.show(mContext, error);
                            AppProgressDialog.hide(apiLoadingDialog);
                            // Undoes the offset step of a pending scroll load; e.g. a failed load
                            // at offset 3 returns offset to 2, so the next scroll retries the same
                            // page.
                            if (isLoading) {
                                offset -= 1;
                                isLoading = false;
                            }
                        }
                    });
        } else {
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
            if (isLoading) {
                offset -= 1;
                isLoading = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                // An empty keyword is refused here, so the search button never clears a filter;
                // swipe refresh does that.
                if (((EditText)rootView.findViewById(R.id.etSearchAll)).getText().toString().isEmpty()) {
                    Alerts.show(mContext, "Enter keyword to search !!");
                } else {
                    offset = 0;
                    keyword = ((EditText)rootView.findViewById(R.id.etSearchAll)).getText().toString();
                    showApiLoadingDialog();
                    documentListAdapter.getAnalysisLists().clear();
                    documentListAdapter.notifyDataSetChanged();
                    documentListApi();
                }
                break;
        }
    }
}
