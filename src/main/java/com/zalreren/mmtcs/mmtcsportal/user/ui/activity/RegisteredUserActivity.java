/*
 * Shows a paged list of registered users and lets the user search it by keyword. init reads the
 * stored user id and session token, then initRecyclerView wires up the list, the scroll pager and
 * pull-to-refresh and starts the first request. Scrolling, refreshing and searching all change the
 * shared offset, keyword and list and then call registeredUserListApi. Each reply either appends
 * rows or marks the last page, and a numbered request counter drops replies that a later request
 * has replaced.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.user.adapter.RegisteredUserListAdapter;
import com.zalreren.mmtcs.mmtcsportal.user.modal.registered_user.RegisteredUserModal;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;
import com.zalreren.mmtcs.mmtcsportal.utils.UserBaseActivity;

import retrofit2.Response;

public class RegisteredUserActivity extends UserBaseActivity implements View.OnClickListener {

    private SwipeRefreshLayout swipeRefresh;
    private Dialog apiLoadingDialog;
    private RegisteredUserListAdapter userListAdapter;
    /**
     * Read once in init and sent with every list request.
     */
    private String userId = "", sessionKey = "";
    /**
     * A page number, not a row count: it starts at 0, rises by one for each load-more, and goes
     * back to 0 on refresh or search. It is sent as a decimal string.
     */
    private int offset = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    /**
     * Sent with every request. It stays empty until a search sets it, and a refresh keeps the last
     * searched keyword.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_registered_user);
        init();
    }

    /**
     * Builds a new dialog each time and keeps it in the field, so a reply hides only the most
     * recently shown dialog.
     */
    private void showApiLoadingDialog() {
        apiLoadingDialog = new Dialog(mContext);
        AppProgressDialog.show(apiLoadingDialog);
    }

    private void init() {
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgSearch).setOnClickListener(this);
        initRecyclerView();
    }

    /**
     * Ends with the first request at offset 0 with an empty keyword, without creating the
     * activity's own loading dialog.
     */
    private void initRecyclerView() {
        userListAdapter = new RegisteredUserListAdapter(mContext, this);
        RecyclerView rvUserList = findViewById(R.id.rvUserList);
        rvUserList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvUserList.setLayoutManager(linearLayoutManager);
        rvUserList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request so the scroll listener does not start a second load while
                // this one is pending. It goes back to false when a page with rows arrives or the
                // load fails.
                RegisteredUserActivity.this.isLoading = true;
                offset = offset + 1;
                registeredUserListApi();

            }

            @Override
            public boolean isLastPage() {
                return RegisteredUserActivity.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return RegisteredUserActivity.this.isLoading;
            }
        });
        rvUserList.setAdapter(userListAdapter);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        // Rows are cleared before the request so the reply starts a fresh list instead of
        // appending to old rows.
        swipeRefresh.setOnRefreshListener(() -> {
            offset = 0;
            showApiLoadingDialog();
            userListAdapter.getAnalysisLists().clear();
            userListAdapter.notifyDataSetChanged();
            registeredUserListApi();
            // Stops the pull spinner at once, before any reply; the progress dialog covers the
            // wait instead.
            swipeRefresh.setRefreshing(false);
        });
        registeredUserListApi();
    }

    /*Api implementation*/
    private void registeredUserListApi() {
        if (cd.isNetworkAvailable()) {
            // The counter rises before the call, and both callbacks compare it with the captured
            // value. Example: a load-more holds request 4 when a search starts request 5, so the
            // reply to 4 is ignored.
            final int request = ++listRequest;
            // A null dialog is passed to the service; the reply hides this activity's own dialog.
            UserRetrofitService.getRegisteredUserList(null, userRetrofitApiClient.registeredUserList(userId, offset + "", sessionKey, keyword), new UserWebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    AppProgressDialog.hide(apiLoadingDialog);
                    RegisteredUserModal response = (RegisteredUserModal) result.body();
                    if (response != null) {
                        if (response.getApiStatus().equals("200")) {
                            if (response.getSponsorDetailsData() != null) {
                                if (response.getSponsorDetailsData().size() > 0) {
                                    // The loading footer is removed before the rows are appended
                                    // and added again after them, so it stays the last item.
                                    userListAdapter.removeLoading();
                                    isLoading = false;
                                    userListAdapter.addAll(response.getSponsorDetailsData());
                                    userListAdapter.addLoading();
                                    isLastPage = false;
                                } else {
                                    userListAdapter.removeLoading();
                                    // A last page stops further load-more calls through
                                    // isLastPage().
                                    isLastPage = true;

                                }
                            } else {
                                userListAdapter.removeLoading();
                                isLastPage = true;
                            }
                        } else {
                            userListAdapter.removeLoading();
                            isLastPage = true;
                            // The error alert appears only when no rows are shown, so a failing
                            // later page does not alert over a list that has rows.
                            if (userListAdapter.getAnalysisLists().size() == 0) {
                                Alerts.show(mContext, response.getErrors().getErrorText());
                            }
                        }
                    } else {
                        userListAdapter.removeLoading();
                        isLastPage = true;
                    }
                    // A full redraw after every reply, whatever it changed.
                    userListAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    Alerts.show(mContext, error);
                    AppProgressDialog.hide(apiLoadingDialog);
                    // Only a load-more raised the offset, so only that case undoes it and the next
                    // scroll asks for the same page again. Example: offset 2, load-more sets 3,
                    // the call fails, and the offset goes back to 2.
                    if (isLoading) {
                        offset -= 1;
                        isLoading = false;
                    }
                }
            });
        } else {
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
            // Without a network the same rollback applies as for a failed call.
            if (isLoading) {
                offset -= 1;
                isLoading = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSearch:
                // An empty box keeps the stored keyword, the offset and the rows as they are.
                String text = ((EditText) this.findViewById(R.id.etSearchAll)).getText().toString();
                if (text.isEmpty()) {
                    Alerts.show(mContext, "Enter keyword to search !!");
                } else {
                    // A new search restarts at page 0 and clears the rows, like a refresh, but
                    // with the new keyword.
                    offset = 0;
                    keyword = text;
                    showApiLoadingDialog();
                    userListAdapter.getAnalysisLists().clear();
                    userListAdapter.notifyDataSetChanged();
                    registeredUserListApi();

                }
                break;
        }
    }
}
