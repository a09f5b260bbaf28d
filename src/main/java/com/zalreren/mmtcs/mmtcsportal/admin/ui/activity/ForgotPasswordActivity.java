package com.zalreren.mmtcs.mmtcsportal.admin.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Sends the typed email to the forgot-password endpoint and shows the server's reply.
 */
public class ForgotPasswordActivity extends BaseActivity {
    private EditText et_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        et_email = findViewById(R.id.et_email);
        findViewById(R.id.btn_submit).setOnClickListener(view -> {
            String strEmail = et_email.getText().toString().trim();
            if (strEmail.isEmpty()) {
                et_email.setError("Enter Email");
            } else {
                forgotPasswordApi(strEmail);
            }
        });
    }

    private void forgotPasswordApi(String email) {
        if (cd.isNetworkAvailable()) {
            RetrofitService.getResponse(new Dialog(mContext), retrofitApiClient.getForgot(email), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) throws JSONException, IOException {
                    JSONObject object = new JSONObject(((ResponseBody) result.body()).string());
                    if (object.getString("api_status").equals("200")) {
                        Alerts.show(mContext, object.getString("message"));
                        finish();
                    } else {
                        Alerts.show(mContext, object.getJSONObject("errors").getString("error_text"));
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                }
            });
        } else {
            cd.show(mContext);
        }
    }
}
