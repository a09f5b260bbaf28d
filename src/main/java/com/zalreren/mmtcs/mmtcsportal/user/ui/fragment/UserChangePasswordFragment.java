/*
 * Collects the old, new and confirmation passwords, checks them locally and sends them to the
 * change-password endpoint. onCreateView sets the shared base-class fields, and init loads the
 * stored user id and session token and wires the buttons. The Submit branch of onClick validates
 * the input in a fixed order and calls changePasswordApi only when every check passes. The
 * callback parses the raw body as JSON. On status "200" it shows the server message and clears the
 * fields; otherwise it shows the server's error text and logs the user out when that text reports
 * a session problem.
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

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.UserBaseFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class UserChangePasswordFragment extends UserBaseFragment implements View.OnClickListener {

    private View rootView;
    private String userId = "";
    private String sessionKey = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_password, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = UserRetrofitService.getRetrofit();
        init();
        return rootView;
    }

    private void init() {
        // User id and session token are read once here and reused for every submit while this view
        // exists.
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");
        rootView.findViewById(R.id.btnCancel).setOnClickListener(this);
        rootView.findViewById(R.id.btnReset).setOnClickListener(this);
        rootView.findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    private void changePasswordApi(String oldPass, String newPass, String confirmPass) {
        if (cd.isNetworkAvailable()) {
            Dialog mDialog = new Dialog(mContext);
            // This call uses getResponse with a raw ResponseBody rather than a typed model, so the
            // JSON is parsed by hand in the callback.
            UserRetrofitService.getResponse(mDialog, retrofitApiClient.userChangePass(userId, sessionKey, oldPass, newPass, confirmPass), new UserWebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) throws JSONException, IOException {
                    ResponseBody responseBody = (ResponseBody) result.body();
                    // string() reads the whole body; a non-JSON body or a missing "api_status" or
                    // "api_text" key throws JSONException, which the method declares and passes to
                    // its caller.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String stcode = jsonObject.getString("api_status");
                    String message = jsonObject.getString("api_text");
                    // On success the three inputs are cleared so the old values are not left on
                    // screen.
                    if (stcode.equals("200")) {
                        Alerts.show(mContext, message);
                        ((EditText) rootView.findViewById(R.id.edtOldPass)).setText("");
                        ((EditText) rootView.findViewById(R.id.edtNewPass)).setText("");
                        ((EditText) rootView.findViewById(R.id.edtConfirmPass)).setText("");
                    } else {
                        // A non-200 reply is expected to carry an "errors" object with
                        // "error_text"; getJSONObject and getString throw if either is absent.
                        JSONObject errorArray = jsonObject.getJSONObject("errors");
                        String error_message = errorArray.getString("error_text");
                        Alerts.show(mContext, errorArray.getString("error_text"));
                        // The match ignores case, so "Session ID is wrong" also triggers
                        // Constant.logout with the host activity.
                        if (error_message.equalsIgnoreCase("session id is wrong") || error_message.equalsIgnoreCase("please send session id")) {
                            Constant.logout(activity);
                        }
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                    // The failure path runs the same session-phrase check on the error string it
                    // receives, so a session error ends in logout whichever callback reports it.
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

            // Reset only empties the three inputs and sends nothing.
            case R.id.btnReset:
                ((EditText) rootView.findViewById(R.id.edtOldPass)).setText("");
                ((EditText) rootView.findViewById(R.id.edtNewPass)).setText("");
                ((EditText) rootView.findViewById(R.id.edtConfirmPass)).setText("");
                break;
            case R.id.btnSubmit:
                String oldPass = ((EditText) rootView.findViewById(R.id.edtOldPass)).getText().toString();
                String newPass = ((EditText) rootView.findViewById(R.id.edtNewPass)).getText().toString();
                String confirmPass = ((EditText) rootView.findViewById(R.id.edtConfirmPass)).getText().toString();
                // The checks run in order and only the first failure is shown. Example: a new
                // password "abc12" (5 characters) is rejected for length before it is compared
                // with the confirmation.
                if (oldPass.isEmpty()) {
                    Alerts.show(mContext, "Enter old password !!");
                } else if (newPass.isEmpty()) {
                    Alerts.show(mContext, "Enter new password !!");
                } else if (newPass.length() < 6) {
                    Alerts.show(mContext, "Password length minimum must 6 or more than !!");
                } else if (!newPass.equals(confirmPass)) {
                    Alerts.show(mContext, "Password doesn't match !!");
                } else {
                    // The confirmation is sent as well even though it already equals newPass here.
                    changePasswordApi(oldPass, newPass, confirmPass);
                }
                break;
        }
    }
}
