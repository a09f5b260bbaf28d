/*
 * Shows payment records in a RecyclerView with keyword search and pull-to-refresh. onCreateView
 * shows a loading dialog before init builds the list and makes the first paymentListApi call, and
 * that call's callbacks hide the dialog. The fields offset and keyword are read by paymentListApi.
 * Both refresh and search reset offset to 0, clear the adapter's list, show a new dialog and
 * reload. The success callback appends non-empty pages to the adapter and records in isLastPage
 * and isLoading whether more data came back.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.user.adapter.UserPaymentAdapter;
import com.zalreren.mmtcs.mmtcsportal.user.modal.payment.UserPaymentMainModal;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.UserBaseFragment;

import retrofit2.Response;

public class UserPaymentReleaseFragment extends UserBaseFragment implements View.OnClickListener {

    private View rootView;
    private String userId = "";
    private String sessionKey = "";
    private UserPaymentAdapter paymentAdapter;
    /**
     * Replaced each time showApiLoadingDialog runs, so hide calls act on the dialog shown most
     * recently.
     */
    private Dialog apiLoadingDialog;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Sent as the paging position; refresh and search set it back to 0 before reloading.
     */
    private int offset = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private String keyword = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.user_fragment_access_key, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = UserRetrofitService.getRetrofit();
        // The dialog is shown before init because init starts the first request, whose callbacks
        // hide it.
        showApiLoadingDialog();
        init();
        return rootView;
    }

    private void showApiLoadingDialog() {
        apiLoadingDialog = new Dialog(mContext);
        AppProgressDialog.show(apiLoadingDialog);
    }

    private void init() {
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");
        rootView.findViewById(R.id.imgSearch).setOnClickListener(this);
        paymentAdapter = new UserPaymentAdapter(mContext, this);
        RecyclerView rvPayment = rootView.findViewById(R.id.rvDeduction);
        rvPayment.setHasFixedSize(true);
        rvPayment.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvPayment.setAdapter(paymentAdapter);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // Unlike the search icon, refresh accepts an empty keyword and reloads the unfiltered
        // list.
        swipeRefresh.setOnRefreshListener(() -> {
            keyword = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
            offset = 0;
            showApiLoadingDialog();
            paymentAdapter.getAnalysisLists().clear();
            paymentAdapter.notifyDataSetChanged();
            paymentListApi();
            // The swipe spinner is stopped right away; the loading dialog serves as the progress
            // indicator while the request runs.
            swipeRefresh.setRefreshing(false);
        });
        paymentListApi();
    }

    private void paymentListApi() {
        if (cd.isNetworkAvailable()) {
            // No dialog is given to the service; progress is shown by apiLoadingDialog instead.
            // The offset goes out as text, e.g. 0 becomes "0".
            UserRetrofitService.getPaymentList(null, retrofitApiClient.userPaymentList(userId, offset + "", sessionKey, keyword), new UserWebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    // The dialog is hidden first, before any checks, so it closes even when the
                    // reply carries no data.
                    AppProgressDialog.hide(apiLoadingDialog);
                    UserPaymentMainModal responseModal = (UserPaymentMainModal) result.body();
                    if (responseModal != null) {
                        if (responseModal.getApiStatus().equals("200")) {
                            if (responseModal.getBusinessAnalysis() != null) {
                                // A non-empty page removes the adapter's loading row and appends
                                // the items; an empty or null list marks the last page without
                                // changing the rows.
                                if (responseModal.getBusinessAnalysis().size() > 0) {
                                    paymentAdapter.removeLoading();
                                    isLoading = false;
                                    paymentAdapter.addAll(responseModal.getBusinessAnalysis());
                                    isLastPage = false;
                                } else {
                                    isLastPage = true;
                                }
                            } else {
                                isLastPage = true;
                            }
                        } else {
                            isLastPage = true;
                            // The error text is shown only when the list is still empty, so a
                            // failed later page adds no alert over rows already displayed.
                            if (paymentAdapter.getAnalysisLists().size() == 0)
                                Alerts.show(mContext, responseModal.getErrors().getErrorText());
                        }
                    } else {
                        isLastPage = true;
                    }
                    // Notifies the adapter on every path, including the error paths where nothing
                    // was added.
                    paymentAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                    AppProgressDialog.hide(apiLoadingDialog);
                }
            });
        } else {
            // The dialog is also hidden when offline, since no callback will run to close it.
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch: {
                // Offset is reset before the empty check, so a rejected empty search still leaves
                // it at 0.
                offset = 0;
                keyword = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
                if (keyword.isEmpty()) {
                    Alerts.show(mContext, "Enter keyword to search !!");
                } else {
                    showApiLoadingDialog();
                    // Old rows are cleared before the request so the search results replace them
                    // instead of being appended.
                    paymentAdapter.getAnalysisLists().clear();
                    paymentAdapter.notifyDataSetChanged();
                    paymentListApi();
                }
            }
            break;
        }
    }
}
