/*
 * Loads the signed-in user's bank name and cheque number into two fields when the view is made,
 * and sends edited values back to the server on submit. Both calls send the user id and the token
 * read from preferences. Both replies fill the fields from the first bank detail entry the server
 * returns, so after a successful update the fields show what the server kept. Submitting needs
 * both trimmed fields to be non-empty.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.admin_bankdetails_responce.AdminBankdetailsModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.admin_bankdetails_responce.UserbankDetail;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;

import retrofit2.Response;

public class BankDetailFragment extends BaseFragment implements View.OnClickListener {

    AppCompatEditText et_bankname,et_chequeno;
    Button btn_cancel,btn_submit;

    /**
     * Trimmed values taken from the fields on submit, then handed to updateBankDetails as
     * arguments.
     */
    String strBankName,strChequeno;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bank_detail, container, false);
        mContext = activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        et_bankname = view.findViewById(R.id.et_bankname);
        et_chequeno = view.findViewById(R.id.et_chequeno);

        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_submit = view.findViewById(R.id.btn_submit);

        btn_cancel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        getBankDetails();

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                break;
            case R.id.btn_submit:
                strBankName = et_bankname.getText().toString().trim();
                strChequeno = et_chequeno.getText().toString().trim();
                // If either field is blank after trimming, one alert is shown and nothing is sent.
                if (strBankName.isEmpty() || strChequeno.isEmpty()) {
                    Alerts.show(mContext,"Enter Bank name and Cheque number");
                } else {
                    // The cheque number goes first, matching updateBankDetails' parameter order;
                    // inside, the API call takes the bank name before the cheque number.
                    updateBankDetails(strChequeno,strBankName);
                }
                break;
        }
    }

    private void getBankDetails() {
        // Id and token are read on each call rather than kept in fields.
        String strId = AppPreference.getStringPreference(mContext, "User_Id");
        String strSession = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        // Without a network this load sends nothing and shows no alert, so the fields stay empty.
        if (cd.isNetworkAvailable()) {
            final Dialog dialog = new Dialog(mContext);
            retrofit2.Call<AdminBankdetailsModel> bankdetailsModelCall = retrofitApiClient.getAdminBankDetails(strId, strSession);

            RetrofitService.getAdminBankDetails(dialog, bankdetailsModelCall, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    AdminBankdetailsModel model = (AdminBankdetailsModel) result.body();

                    // Only the first bank detail entry fills the fields. Any other status, or no
                    // entry, leaves the fields as typed and shows no alert.
                    if (model.getApiStatus().equals("200") && model.getUserbankDetails() != null && model.getUserbankDetails().size() > 0) {
                        et_bankname.setText(model.getUserbankDetails().get(0).getBankNm());
                        et_chequeno.setText(model.getUserbankDetails().get(0).getChequeNo());
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                }
            });
        }
    }

    private void updateBankDetails(String strChequeno, String strBankName) {
        String strId = AppPreference.getStringPreference(mContext, "User_Id");
        String strSession = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        if (cd.isNetworkAvailable()) {
            final Dialog dialog = new Dialog(mContext);
            retrofit2.Call<AdminBankdetailsModel> bankdetailsModelCall = retrofitApiClient.updateAdminBankDetails(strId,strSession,strBankName,strChequeno);

            // The update call goes through the same helper as the load, since both replies are
            // AdminBankdetailsModel.
            RetrofitService.getAdminBankDetails(dialog, bankdetailsModelCall, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    AdminBankdetailsModel model = (AdminBankdetailsModel) result.body();

                    // On status 200 the fields are refilled from the first returned entry; with no
                    // entry they keep what was typed.
                    if (model.getApiStatus().equals("200")) {
                        if (model.getUserbankDetails() != null && model.getUserbankDetails().size() > 0) {
                            et_bankname.setText(model.getUserbankDetails().get(0).getBankNm());
                            et_chequeno.setText(model.getUserbankDetails().get(0).getChequeNo());
                        }
                    } else {
                        // Any other status shows the server's error text and leaves the typed
                        // values in place.
                        Alerts.show(mContext, model.getErrors().getErrorText());
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                }
            });
        } else {
            // Unlike the load, an update without a network tells the user.
            Alerts.show(mContext, "No Internet Connection");
        }
    }
}
