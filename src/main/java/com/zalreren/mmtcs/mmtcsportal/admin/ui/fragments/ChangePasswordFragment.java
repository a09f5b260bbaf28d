/*
 * Lets the signed-in user change their password. The form is checked locally, then the old, new
 * and confirmation values are sent with the stored id and token. The reply is read as raw JSON:
 * status 200 shows the server's text and empties the three fields, and any other status shows the
 * error text from the errors object. Two session error messages, matched without regard to case,
 * sign the user out, whether they come in a reply body or as a failed call.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    /**
     * Filled once in init from preferences, so a later change to them is not seen until the view
     * is built again.
     */
    private String userId = "", sessionKey = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_password, container, false);
        mContext = activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        init();

        return rootView;
    }

    private void init() {
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        // All three buttons go to onClick, which tells them apart by view id.
        rootView.findViewById(R.id.btnCancel).setOnClickListener(this);
        rootView.findViewById(R.id.btnReset).setOnClickListener(this);
        rootView.findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    private void changePasswordApi(String oldPass, String newPass, String confirmPass) {
        if (cd.isNetworkAvailable()) {
            final Dialog dialog = new Dialog(mContext);
            retrofit2.Call<ResponseBody> changePassCall = retrofitApiClient.userChangePass(userId, sessionKey, oldPass, newPass, confirmPass);

            RetrofitService.getResponse(dialog, changePassCall, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) throws JSONException, IOException {
                    ResponseBody model = (ResponseBody) result.body();
                    // The body is read as a string and parsed here. A body that is not JSON, or
                    // that lacks api_status or api_text, throws JSONException, which this method
                    // passes to its caller.
                    JSONObject object = new JSONObject(model.string());
                    String status = object.getString("api_status");
                    String msg = object.getString("api_text");
                    if (status.equals("200")) {
                        Alerts.show(mContext, msg);
                        ((EditText) rootView.findViewById(R.id.edtOldPass)).setText("");
                        ((EditText) rootView.findViewById(R.id.edtNewPass)).setText("");
                        ((EditText) rootView.findViewById(R.id.edtConfirmPass)).setText("");
                    } else {
                        // A non-200 reply must carry errors.error_text, or getJSONObject or
                        // getString throws.
                        JSONObject errorObject = object.getJSONObject("errors");
                        String errorMsg = errorObject.getString("error_text");
                        Alerts.show(mContext, errorObject.getString("error_text"));
                        // Compared ignoring case, so "Session ID is wrong" also signs the user
                        // out.
                        if (errorMsg.equalsIgnoreCase("session id is wrong") || errorMsg.equalsIgnoreCase("please send session id")) {
                            Constant.logout(activity);
                        }
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                    // The same two messages end the session when they arrive as a failure string.
                    if (error.equalsIgnoreCase("session id is wrong") || error.equalsIgnoreCase("please send session id")) {
                        Constant.logout(activity);
                    }
                }
            });
        } else {
            cd.show(mContext);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reset only empties the three fields; nothing is sent.
            case R.id.btnReset:
                ((EditText) rootView.findViewById(R.id.edtOldPass)).setText("");
                ((EditText) rootView.findViewById(R.id.edtNewPass)).setText("");
                ((EditText) rootView.findViewById(R.id.edtConfirmPass)).setText("");
                break;
            case R.id.btnCancel:
                break;
            case R.id.btnSubmit:
                // Passwords are taken as typed, without trimming, so spaces count towards the
                // length and the match.
                String strOldPass = ((EditText) rootView.findViewById(R.id.edtOldPass)).getText().toString();
                String strNewPass = ((EditText) rootView.findViewById(R.id.edtNewPass)).getText().toString();
                String strConfirmPass = ((EditText) rootView.findViewById(R.id.edtConfirmPass)).getText().toString();

                // Checks run in this order and stop at the first failure. Example: a new password
                // of "abc12" (5 characters) with confirmation "xyz" gets the length alert, not the
                // mismatch alert.
                if (strOldPass.isEmpty()) {
                    Alerts.show(mContext,"Enter old password !!");
                } else if (strNewPass.isEmpty()) {
                    Alerts.show(mContext,"Enter new password !!");
                } else if (strNewPass.length()<6) {
                    Alerts.show(mContext,"Password length minimum must 6 or more than !!");
                } else if (!strNewPass.equals(strConfirmPass)) {
                    Alerts.show(mContext,"Password doesn't match !!");
                } else {
                    // The confirmation is sent too, though at this point it equals the new
                    // password.
                    changePasswordApi(strOldPass,strNewPass,strConfirmPass);
                }
                break;
        }
    }
}
