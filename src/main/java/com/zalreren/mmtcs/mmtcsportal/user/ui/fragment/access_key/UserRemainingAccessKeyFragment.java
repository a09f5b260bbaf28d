/*
 * Shows a paged, searchable list that it fetches through remainingKeyList, and asks for the first
 * page as soon as the view is created. init wires a search button, a pull-to-refresh and a scroll
 * listener, and each of them ends in remainingKeyListApi, which sends the stored user id and token
 * along with the current offset and keyword. Each reply appends rows to the adapter and updates
 * isLoading and isLastPage, which the scroll listener reads back through its overrides.
 * listRequest numbers the requests so that only the newest reply touches the list, and offset is
 * stepped back when a scroll load fails.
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
import com.zalreren.mmtcs.mmtcsportal.user.adapter.access_key.UserRemainingKeyAdapter;
import com.zalreren.mmtcs.mmtcsportal.user.modal.access_key.remaining.UserRemainingKeyMainModal;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;
import com.zalreren.mmtcs.mmtcsportal.utils.UserBaseFragment;

import retrofit2.Response;

public class UserRemainingAccessKeyFragment extends UserBaseFragment implements View.OnClickListener {

    //Dynamic Layout
    private View rootView;

    private SwipeRefreshLayout swipeRefresh;

    /**
     * Each call to showApiLoadingDialog replaces this with a new Dialog, so a later hide acts on
     * the newest dialog only.
     */
    private Dialog apiLoadingDialog;
    private String userId = "";
    private String sessionKey = "";

    private UserRemainingKeyAdapter remainingKeyAdapter;
    /**
     * Page index sent to the server, not an item count. A scroll load adds one, a refresh or
     * search puts it back to 0, and a failed scroll load takes the one away again.
     */
    private int offset = 0;

    /**
     * Set when a scroll load starts and cleared when a non-empty page arrives or the load fails,
     * so the scroll listener won't send a second request for the same page.
     */
    private boolean isLoading = false;
    /**
     * Set when a reply is empty, null or not "200". Only a non-empty page clears it.
     */
    private boolean isLastPage = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    /**
     * Sent with every request. A refresh takes whatever the search box holds, even empty text,
     * while a search takes only non-empty text.
     */
    private String keyword = "";

    /**
     * cd and retrofitApiClient must be set before init, because init ends by sending the first
     * request, which uses both. The dialog shown here is hidden by that first reply or by the
     * offline branch.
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
     * Reads the stored user id and token once, so every later request reuses these two values.
     */
    private void init() {

        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        rootView.findViewById(R.id.imgSearch).setOnClickListener(this);

        remainingKeyAdapter = new UserRemainingKeyAdapter(mContext, this);
        RecyclerView rvDeduction = rootView.findViewById(R.id.rvDeduction);
        rvDeduction.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvDeduction.setLayoutManager(linearLayoutManager);
        // loadMoreItems sets isLoading before it raises offset. For example, offset 0 becomes 1
        // and the second page is asked for; if that request fails or there is no network, the
        // offset goes back to 0.
        rvDeduction.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                offset++;
                remainingKeyListApi();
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
        rvDeduction.setAdapter(remainingKeyAdapter);


        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // The adapter list is cleared before the request, so the first reply fills an empty list.
        // setRefreshing(false) runs straight away, leaving the dialog as the only progress shown.
        swipeRefresh.setOnRefreshListener(() -> {
            keyword = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
            offset = 0;
            showApiLoadingDialog();
            remainingKeyAdapter.getAnalysisLists().clear();
            remainingKeyAdapter.notifyDataSetChanged();
            remainingKeyListApi();
            swipeRefresh.setRefreshing(false);
        });
        remainingKeyListApi();
    }


    private void remainingKeyListApi() {
        if (cd.isNetworkAvailable()) {
            // The offline branch never reaches this counter. Example: a scroll load takes number
            // 2, then a refresh takes number 3; when reply 2 arrives it sees listRequest is 3 and
            // returns without changing anything.
            final int request = ++listRequest;
            //Requesting the api with payloads..
            UserRetrofitService.getRemainingKeyList(null, retrofitApiClient.remainingKeyList(userId, offset+ "", sessionKey, keyword),
                    new UserWebResponse() {
                        @Override
                        public void onResponseSuccess(Response<?> result) {
                            // A dropped reply does not hide the dialog, so the dialog stays until
                            // the newest reply arrives.
                            if (request != listRequest) return;
                            AppProgressDialog.hide(apiLoadingDialog);
                            UserRemainingKeyMainModal dataModal = (UserRemainingKeyMainModal) result.body();
                            if (dataModal != null) {
                                if (dataModal.getApiStatus().equals("200")) {
                                    if (dataModal.getBusinessAnalysis() != null) {
                                        if (dataModal.getBusinessAnalysis().size() > 0) {
                                            // The loading row is removed before the new rows are
                                            // added and put back after them, which keeps it at the
                                            // end of the list. This is the only place a reply
                                            // clears isLoading.
                                            remainingKeyAdapter.removeLoading();
                                            isLoading = false;
                                            remainingKeyAdapter.addAll(dataModal.getBusinessAnalysis());
                                            remainingKeyAdapter.addLoading();
                                            isLastPage = false;
                                        } else {
                                            // An empty page marks the end of the list; isLoading
                                            // is left as it was.
                                            remainingKeyAdapter.removeLoading();
                                            isLastPage = true;
                                        }
                                    } else {
                                        remainingKeyAdapter.removeLoading();
                                        isLastPage = true;
                                    }

                                } else {
                                    // The server's error text is shown only when the list is
                                    // empty, that is, when the first page fails. A failing later
                                    // page just ends paging without an alert.
                                    remainingKeyAdapter.removeLoading();
                                    isLastPage = true;
                                    if (remainingKeyAdapter.getAnalysisLists().size() == 0) {
                                        Alerts.show(mContext, dataModal.getErrors().getErrorText());
                                    }
                                }
                            }else {
                                remainingKeyAdapter.removeLoading();
                                isLastPage = true;
                            }
                            // Runs after every branch, so the adapter redraws whether rows were
                            // added or only the loading row was removed.
                            remainingKeyAdapter.notifyDataSetChanged();

                        }

                        @Override
                        public void onResponseFailed(String error) {
                            if (request != listRequest) return;
                            Alerts.show(mContext, error);
                            AppProgressDialog.hide(apiLoadingDialog);
                            if (isLoading) {
                                offset -= 1;
                                isLoading = false;
                            }
                        }
                    }
            );

        } else {

            // Offline, no request is sent; the dialog goes and a scroll load is undone.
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
        // imgSearch is the only view that registers this listener in init.
        switch (v.getId()) {
            case R.id.imgSearch:
                String text = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
                // An empty search only shows an alert; the keyword, offset and list stay as they
                // are.
                if (text.isEmpty()) {
                    Alerts.show(mContext, "Enter keyword to search !!");
                } else {
                    // Searching restarts paging at the first page, with the list cleared before
                    // the new request goes out.
                    offset = 0;
                    keyword = text;
                    showApiLoadingDialog();
                    remainingKeyAdapter.getAnalysisLists().clear();
                    remainingKeyAdapter.notifyDataSetChanged();
                    remainingKeyListApi();
                }
                break;
        }
    }

}
