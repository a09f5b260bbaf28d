/*
 * Lists payment releases for the profile id passed in the launching intent. paymentListApi sends
 * the stored user id, token and that profile id, copies each returned release into a
 * UserPaymentList row, and appends the row to UserPaymentAdapter. A swipe refresh empties the
 * adapter's list and fetches again, and a loading dialog covers each load. isLastPage and
 * isLoading record the outcome of the latest reply, and a refresh resets the keyword and offset
 * fields.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_payment_responce.SubuserPaymentModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.user.adapter.UserPaymentAdapter;
import com.zalreren.mmtcs.mmtcsportal.user.modal.payment.UserPaymentList;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Response;

public class UserPaymentReleaseActivity extends BaseActivity implements View.OnClickListener {

    private UserPaymentAdapter paymentAdapter;
    /**
     * userId and sessionKey come from login preferences and profile_id from the "PROFILE_ID"
     * extra. All three are read once, in init.
     */
    private String userId = "", sessionKey = "",profile_id = "";
    private int offset = 0;
    private Dialog apiLoadingDialog;
    private ImageView iv_back;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private String keyword = "";
    private SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_payment_release);

        mContext = this;
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();
        // The dialog is shown before the first request. The response callbacks hide it, or the
        // no-connection branch when nothing is sent.
        showApiLoadingDialog();
        init();

    }

    /**
     * Each call builds a new Dialog and overwrites the field, so the next hide call acts only on
     * the latest dialog.
     */
    private void showApiLoadingDialog() {
        apiLoadingDialog = new Dialog(mContext);
        AppProgressDialog.show(apiLoadingDialog);
    }


    private void init()
    {
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");
        profile_id = getIntent().getStringExtra("PROFILE_ID");

        paymentAdapter = new UserPaymentAdapter(mContext,this);

        RecyclerView rvPayment = findViewById(R.id.rvDeduction);
        rvPayment.setHasFixedSize(true);
        rvPayment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvPayment.setAdapter(paymentAdapter);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(view -> {
            finish();
        });
        swipeRefresh = findViewById(R.id.swipeRefresh);
        // A refresh reads the search box into keyword and sets offset to 0. It then clears the
        // adapter's backing list directly and notifies the adapter, so the old rows disappear at
        // once.
        swipeRefresh.setOnRefreshListener(() -> {
            keyword = ((EditText)findViewById(R.id.etSearchAll)).getText().toString();
            offset = 0;
            showApiLoadingDialog();
            paymentAdapter.getAnalysisLists().clear();
            paymentAdapter.notifyDataSetChanged();
            paymentListApi();
            // The swipe spinner stops right away; the loading dialog shown above takes its place
            // until a callback hides it.
            swipeRefresh.setRefreshing(false);
        });

        paymentListApi();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Fetches the release list and appends its rows to the adapter. When offline it only shows the
     * connection prompt and hides the loading dialog.
     */
    private void paymentListApi()
    {
        if (cd.isNetworkAvailable())
        {
            Call<SubuserPaymentModel> call;
            call = retrofitApiClient.getSubUserPayment(userId, sessionKey, profile_id);

            // No dialog is handed to RetrofitService, because this activity shows and hides
            // apiLoadingDialog itself.
            RetrofitService.getSubUserPayment(null, call, new WebResponse()
            {
                @Override
                public void onResponseSuccess(Response<?> result)
                {
                    // The dialog is hidden first so that every success branch closes it, including
                    // a null body.
                    AppProgressDialog.hide(apiLoadingDialog);
                    SubuserPaymentModel paymentModel = (SubuserPaymentModel) result.body();
                    if (paymentModel != null)
                    {
                        if (paymentModel.getApiStatus().equals("200"))
                        {
                            if (paymentModel.getUserpaymentRelease() != null)
                            {
                                // Rows are appended only when the reply holds at least one
                                // release. An empty or null list, a non-200 status and a null body
                                // each set isLastPage instead.
                                if(paymentModel.getUserpaymentRelease().size() > 0)
                                {
                                    // Any loading row is removed before the new rows are appended.
                                    paymentAdapter.removeLoading();
                                    isLoading = false;

                                    for (int i = 0; i < paymentModel.getUserpaymentRelease().size(); i++)
                                    {
                                        // Each release contributes only four values to the
                                        // adapter's row type: order, release date, release status
                                        // and status.
                                        UserPaymentList model = new UserPaymentList();
                                        model.setOrderby(paymentModel.getUserpaymentRelease().get(i).getOrderby());
                                        model.setReleaseDate(paymentModel.getUserpaymentRelease().get(i).getReleaseDate());
                                        model.setReleaseStatus(paymentModel.getUserpaymentRelease().get(i).getReleaseStatus());
                                        model.setStatus(paymentModel.getUserpaymentRelease().get(i).getStatus());

                                        paymentAdapter.add(model);

                                    }
                                    isLastPage = false;
                                }
                                else
                                {
                                    isLastPage = true;
                                }
                            }
                            else
                            {
                                isLastPage = true;
                            }
                        }
                        else
                        {
                            isLastPage = true;
                            // The error text is shown only while the list is empty, so a non-200
                            // reply stays silent when rows are already on screen.
                            if (paymentAdapter.getAnalysisLists().size() == 0)
                            {
                                Alerts.show(mContext, paymentModel.getErrors().getErrorText());
                            }
                        }
                    }
                    else
                    {
                        isLastPage = true;
                    }
                    // A single notify after all branches refreshes the list, even when nothing was
                    // added.
                    paymentAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {

                    // The alert appears before the dialog is hidden, and isLastPage and isLoading
                    // keep their earlier values.
                    Alerts.show(mContext, error);
                    AppProgressDialog.hide(apiLoadingDialog);
                }
            });

        } else {
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
        }
    }


}
