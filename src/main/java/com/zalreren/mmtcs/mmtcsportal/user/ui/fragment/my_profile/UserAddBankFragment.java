/*
 * Collects a user's bank account details from a form, checks them on the device and sends them to
 * the server in one call. Taps on the submit and reset buttons come through onClick. Submit runs a
 * chain of checks in addBankApi, and the first check that fails shows an alert and stops there.
 * When every check passes and a network is present, the request goes out, and the reply either
 * clears the form or shows the server's error. Replies that report a session error log the user
 * out. The chosen spinner item is held in a field and read at submit time.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.fragment.my_profile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.UserBaseFragment;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class UserAddBankFragment extends UserBaseFragment implements View.OnClickListener {

    /**
     * Inflated layout, kept so that init, addBankApi and resetEditText can look up their views
     * from it.
     */
    private View rootView;

    /**
     * Text of the spinner item last reported as selected; it stays empty until the listener in
     * init fires, and submit is refused while it is empty.
     */
    private String strCompanyType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_add_bank, container, false);
        // The context, connection detector and API client are set here, before init, because the
        // submit path uses all of them.
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = UserRetrofitService.getRetrofit();
        init();
        return rootView;
    }

    /**
     * Wires both buttons to this fragment's onClick and records each spinner selection as its
     * display text.
     */
    private void init() {
        rootView.findViewById(R.id.btnReset).setOnClickListener(this);
        rootView.findViewById(R.id.btnSubmit).setOnClickListener(this);
        ((Spinner) rootView.findViewById(R.id.spinnerCompany)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the item's toString(), so the text shown in the spinner is what the
                // server receives as the company type.
                strCompanyType = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the two buttons is ignored.
        switch (v.getId()) {
            case R.id.btnSubmit:
                addBankApi();
                break;
            case R.id.btnReset:
                resetEditText();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the six fields fresh on each tap and runs the checks in a fixed order. The first
     * failing check shows its message and nothing is sent, so only one problem is reported per
     * tap.
     */
    private void addBankApi() {
        // The user id and token come from stored preferences and are not checked here; they are
        // sent as read.
        String strUserId = AppPreference.getStringPreference(mContext, "User_Id");
        String strAppToken = AppPreference.getStringPreference(mContext, "APP_TOKEN");
        String strAccountNumber = ((EditText) rootView.findViewById(R.id.edtAccountNumber)).getText().toString();
        String strReAccountNumber = ((EditText) rootView.findViewById(R.id.edtReAccountNumber)).getText().toString();
        String strAccountIFSCCode = ((EditText) rootView.findViewById(R.id.edtIFSCCode)).getText().toString();
        String strBranchAdderess = ((EditText) rootView.findViewById(R.id.edtBranchAddress)).getText().toString();
        String strBanKName = ((EditText) rootView.findViewById(R.id.edtBankName)).getText().toString();
        String strAccountHName = ((EditText) rootView.findViewById(R.id.edtAccountHolderName)).getText().toString();

        // matches() needs the whole input to fit: four letters, a digit, then six letters or
        // digits, 11 characters in all, e.g. "ABCD0E12345". Under matches() the trailing $ adds
        // nothing.
        Pattern pattern = Pattern.compile("[A-Za-z]{4}\\d[A-Za-z0-9]{6}$");
        Matcher matcher = pattern.matcher(strAccountIFSCCode);

        if (strAccountNumber.isEmpty()) {
            Alerts.show(mContext, "Enter account number !!");
        } else if (strAccountNumber.length() < 10) {
            Alerts.show(mContext, "Enter valid account number !!");
        } else if (strReAccountNumber.isEmpty()) {
            Alerts.show(mContext, "Re-Enter account number !!");
        } else if (!strAccountNumber.equals(strReAccountNumber)) {
            Alerts.show(mContext, "Account number doesn't match !!");
        } else if (strAccountIFSCCode.isEmpty()) {
            Alerts.show(mContext, "Enter IFSC Code !!");
        } else if (!matcher.matches()) {
            Alerts.show(mContext, "Enter valid IFSC Code !!");
        } else if (strBranchAdderess.isEmpty()) {
            Alerts.show(mContext, "Enter Branch Address !!");
        } else if (strBanKName.isEmpty()) {
            Alerts.show(mContext, "Enter Bank Name !!");
        } else if (strAccountHName.isEmpty()) {
            Alerts.show(mContext, "Enter Account Holder Name !!");
        } else if (strCompanyType.isEmpty()) {
            Alerts.show(mContext, "Select company type !!");
        } else if (cd.isNetworkAvailable()) {
            Dialog dialog = new Dialog(mContext);
            Call<ResponseBody> addBankDetailCall = retrofitApiClient.addBankDetail(strUserId, strAccountNumber, strAppToken, strReAccountNumber, strAccountIFSCCode, strBranchAdderess, strBanKName, strAccountHName, strCompanyType);
            UserRetrofitService.getResponse(dialog, addBankDetailCall, new UserWebResponse() {
                @Override
                public void onResponseSuccess(Response<?> response) throws JSONException, IOException {
                    ResponseBody responseBody = (ResponseBody) response.body();
                    // The whole body is read as a string and parsed as JSON, and the status is
                    // compared as the string "200", so a numeric 200 in the JSON is still read
                    // through getString.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    if (jsonObject.getString("api_status").equals("200")) {
                        Alerts.show(mContext, jsonObject.getString("api_text"));
                        // The form is cleared only on a "200" reply; an error reply leaves the
                        // entries in place so the user can correct them.
                        resetEditText();
                    } else {
                        JSONObject jsonObjectError = jsonObject.getJSONObject("errors");
                        Alerts.show(mContext, jsonObjectError.getString("error_text"));
                        String errorText = jsonObjectError.getString("error_text");
                        // The error text is compared case-insensitively with two fixed phrases,
                        // and either one logs the user out after the alert has been shown.
                        if (errorText.equalsIgnoreCase("session id is wrong") || errorText.equalsIgnoreCase("please send session id"))
                            Constant.logout(activity);
                    }
                }

                @Override
                public void onResponseFailed(String errorText) {
                    // The same session phrases lead to logout when the call itself fails, not only
                    // when the server replies with an error.
                    Alerts.show(mContext, errorText);
                    if (errorText.equalsIgnoreCase("session id is wrong") || errorText.equalsIgnoreCase("please send session id"))
                        Constant.logout(activity);
                }
            });
        } else {
            cd.show(mContext);
        }
    }

    /**
     * Clears the six text fields only; the spinner keeps its selection and strCompanyType keeps
     * its value.
     */
    private void resetEditText() {
        ((EditText) rootView.findViewById(R.id.edtAccountNumber)).setText("");
        ((EditText) rootView.findViewById(R.id.edtReAccountNumber)).setText("");
        ((EditText) rootView.findViewById(R.id.edtIFSCCode)).setText("");
        ((EditText) rootView.findViewById(R.id.edtBranchAddress)).setText("");
        ((EditText) rootView.findViewById(R.id.edtBankName)).setText("");
        ((EditText) rootView.findViewById(R.id.edtAccountHolderName)).setText("");
    }
}
