/*
 * Shows a paged, searchable list fetched through transferKeyList, and loads the first page while
 * the view is being created. A search button, a pull-to-refresh and a scroll listener set up in
 * init all lead to transferKeyListApi, which sends the stored user id, token, offset and keyword.
 * Replies add rows to the adapter and set isLoading and isLastPage, which the scroll listener's
 * overrides return. listRequest tags each request so that replies to replaced requests are
 * ignored, and a failed scroll load gives its offset step back.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.fragment.access_key;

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
import com.zalreren.mmtcs.mmtcsportal.user.adapter.access_key.UserTransferKeyAdapter;
import com.zalreren.mmtcs.mmtcsportal.user.modal.access_key.transfer.UserTransferKeyMainModal;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;
import com.zalreren.mmtcs.mmtcsportal.utils.UserBaseFragment;

import retrofit2.Response;

public class UserTransferAccessKeyFragment extends UserBaseFragment implements View.OnClickListener {

    //Dynamic Layout
    private View rootView;

    private SwipeRefreshLayout swipeRefresh;

    /**
     * showApiLoadingDialog puts a fresh Dialog here on every call; each hide then targets only the
     * newest one.
     */
    private Dialog apiLoadingDialog;
    private String userId = "";
    private String sessionKey = "";

    private UserTransferKeyAdapter transferKeyAdapter;
    /**
     * Page number passed to the server as a string. It goes up by one per scroll load, is reset to
     * 0 by refresh and search, and goes down by one when a scroll load fails.
     */
    private int offset = 0;

    /**
     * True while a scroll load is in flight. A non-empty page or a failed load clears it, and
     * until then the scroll listener asks for nothing more.
     */
    private boolean isLoading = false;
    /**
     * Turns true on an empty, null or non-"200" reply, and turns false only when a page with rows
     * comes back.
     */
    private boolean isLastPage = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    /**
     * Refresh copies the search box into this even when the box is empty. A search copies it only
     * when there is text.
     */
    private String keyword = "";

    /**
     * The connection detector and API client are created before init because init sends the first
     * request at once. That request's reply, or the offline branch, hides the dialog opened here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflating the dynamic layout into object
        rootView = inflater.inflate(R.layout.user_fragment_access_key, container, false);

        //Passing the context of current / self activity
        activity = getActivity();
        mContext = getActivity();
        //Creating network detector instance
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = UserRetrofitService.getRetrofit();

        showApiLoadingDialog();

        init();

        return rootView;
    }

    private void showApiLoadingDialog() {
        apiLoadingDialog = new Dialog(mContext);
        AppProgressDialog.show(apiLoadingDialog);
    }


    /**
     * The user id and token are read once here and reused by every request this fragment sends.
     */
    private void init() {

        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        rootView.findViewById(R.id.imgSearch).setOnClickListener(this);

        transferKeyAdapter = new UserTransferKeyAdapter(mContext, this);
        RecyclerView rvDeduction = rootView.findViewById(R.id.rvDeduction);
        rvDeduction.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvDeduction.setLayoutManager(linearLayoutManager);
        // isLoading goes true before offset rises. Example: offset 2 becomes 3 for the fourth
        // page, and a failure brings it back to 2.
        rvDeduction.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                offset++;
                transferKeyListApi();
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
        rvDeduction.setAdapter(transferKeyAdapter);


        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // Clearing the adapter first means the reply starts the list afresh. The swipe spinner is
        // stopped at once, and the dialog shows the wait instead.
        swipeRefresh.setOnRefreshListener(() -> {
            keyword = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
            offset = 0;
            showApiLoadingDialog();
            transferKeyAdapter.getAnalysisLists().clear();
            transferKeyAdapter.notifyDataSetChanged();
            transferKeyListApi();
            swipeRefresh.setRefreshing(false);
        });
        transferKeyListApi();
    }


    private void transferKeyListApi() {
        if (cd.isNetworkAvailable()) {
            // Only requests that are actually sent are numbered. Example: search takes number 5
            // while scroll request 4 is still pending, so reply 4 finds 5 in listRequest and
            // returns early.
            final int request = ++listRequest;
            //Requesting the api with payloads..
            UserRetrofitService.getTransferKeyList(null, retrofitApiClient.transferKeyList(userId, sessionKey,offset + "", keyword),
                    new UserWebResponse() {
                        @Override
                        public void onResponseSuccess(Response<?> result) {
                            // An ignored reply leaves the dialog showing until the current request
                            // answers.
                            if (request != listRequest) return;
                            AppProgressDialog.hide(apiLoadingDialog);
                            UserTransferKeyMainModal dataModal = (UserTransferKeyMainModal) result.body();
                            if (dataModal != null) {
                                if (dataModal.getApiStatus().equals("200")) {
                                    if (dataModal.getBusinessAnalysis() != null) {
                                        if (dataModal.getBusinessAnalysis().size() > 0) {
                                            // The rows go in between removing the loading row and
                                            // adding it again, so that row ends up last. isLoading
                                            // is reset only on this path.
                                            transferKeyAdapter.removeLoading();
                                            isLoading = false;
                                            transferKeyAdapter.addAll(dataModal.getBusinessAnalysis());
                                            transferKeyAdapter.addLoading();
                                            isLastPage = false;
                                        } else {
                                            // No rows means no further pages; isLoading is not
                                            // touched.
                                            transferKeyAdapter.removeLoading();
                                            isLastPage = true;
                                        }
                                    } else {
                                        transferKeyAdapter.removeLoading();
                                        isLastPage = true;
                                    }

                                } else {
                                    // The error text from the reply is shown only when nothing is
                                    // listed yet. On a later page, paging simply stops.
                                    transferKeyAdapter.removeLoading();
                                    isLastPage = true;
                                    if (transferKeyAdapter.getAnalysisLists().size() == 0) {
                                        Alerts.show(mContext, dataModal.getErrors().getErrorText());
                                    }
                                }
                            }else {
                                transferKeyAdapter.removeLoading();
                                isLastPage = true;
                            }
                            // Every branch ends here, so the loading row's removal is drawn even
                            // when no rows arrived.
                            transferKeyAdapter.notifyDataSetChanged();

                        }

                        @Override
                        public void onResponseFailed(String error) {
                            if (request != listRequest) return;
                            Alerts.show(mContext, error);
                            AppProgressDialog.hide(apiLoadingDialog);
                            // isLoading is true only for a scroll load, so refresh and search
                            // failures keep offset 0. Example: offset 1 fails and returns to 0,
                            // and the next scroll asks for page 1 again.
                            if (isLoading) {
                                offset -= 1;
                                isLoading = false;
                            }
                        }
                    }
            );

        } else {

            // Without a network, nothing is requested; the dialog goes and a scroll load is undone.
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
        // Only imgSearch is given this listener.
        switch (v.getId()) {
            case R.id.imgSearch:
                String text = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
                // An empty keyword only shows an alert; no reload happens and the keyword and
                // offset stay as they were.
                if (text.isEmpty()) {
                    Alerts.show(mContext, "Enter keyword to search !!");
                } else {
                    // Search restarts at offset 0 with the new keyword, and the list is emptied
                    // before the request goes out.
                    offset = 0;
                    keyword = text;
                    showApiLoadingDialog();
                    transferKeyAdapter.getAnalysisLists().clear();
                    transferKeyAdapter.notifyDataSetChanged();
                    transferKeyListApi();
                }
                break;
        }
    }

}
