/*
 * Signs a user in with the entered user name and password, then opens the user or admin home
 * screen. validation checks both fields before loginApi sends them. On a successful reply the user
 * data is written to preferences and to User for later screens to read, and this screen finishes
 * so Back does not return to it.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.User;
import com.zalreren.mmtcs.mmtcsportal.admin.model.login_responce.LoginModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.user.ui.activity.UserMainActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    private EditText et_email, et_password;
    private String strEmail, strPassword;
    private View btnLogin;
    private TextView tv_forgot_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        mContext = this;
        cd = new ConnectionDetector(mContext);
        // init api interface instance
        retrofitApiClient = RetrofitService.getRetrofit();


        init();
    }


    private void init() {
        et_email = findViewById(R.id.et_email);
        et_password = findViewById(R.id.et_password);
        btnLogin = findViewById(R.id.btn_login);
        tv_forgot_password = findViewById(R.id.tv_forgot_password);

        btnLogin.setOnClickListener(view -> {
            validation();
        });
        // The forgot-password screen opens on top, and this screen stays in the back stack.
        tv_forgot_password.setOnClickListener(view -> {
            Intent i = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
            startActivity(i);
        });

    }

    /**
     * Both fields are trimmed, and an empty user name is reported first, so only one field shows
     * an error per attempt. The request is sent only when both fields are non-empty.
     */
    private void validation() {
        strEmail = et_email.getText().toString().trim();
        strPassword = et_password.getText().toString().trim();
        if (strEmail.isEmpty()) {
            et_email.setError("Enter User Name");
        } else if (strPassword.isEmpty()) {
            et_password.setError("Enter Password");
        } else {
            loginApi();
        }
    }

    private void loginApi() {
        // When offline, no request is sent and only the connection prompt appears.
        if (cd.isNetworkAvailable()) {
            Call<LoginModel> call;
            Dialog progressbar = new Dialog(mContext);
            call = retrofitApiClient.getLogin(strEmail, strPassword);

            RetrofitService.getLogin(progressbar,call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {

                    LoginModel mLoginResponce = (LoginModel) result.body();
                    if (mLoginResponce.getApiStatus().equals("200")) {
                        // The server message is shown for every "200" reply, including a
                        // successful login.
                        Alerts.show(mContext,mLoginResponce.getMessage());
                        // The app navigates only when the message equals this exact text; any
                        // other 200 message stops after the alert above.
                        if (mLoginResponce.getMessage().equals("login Successfull")){
                            // Sign-in goes ahead only when getS() is non-null. That value is what
                            // gets saved under "APP_TOKEN", which later screens send with their
                            // requests.
                            if (mLoginResponce.getUserdata().getS() != null){

                                // The whole user object is saved as lenient Gson JSON under
                                // "User_Data", and MyProfileActivity parses it back into Userdata.
                                String user_data = new GsonBuilder().setLenient().create().
                                        toJson(mLoginResponce.getUserdata());
                                AppPreference.setStringPreference(mContext,"User_Data", user_data);
                                User.setUser(mLoginResponce.getUserdata());
                                AppPreference.setBooleanPreference(mContext, "Is_Login", true);
                                AppPreference.setStringPreference(mContext,"APP_TOKEN",
                                        mLoginResponce.getUserdata().getS());
                                AppPreference.setStringPreference(mContext, "User_Id",
                                        mLoginResponce.getUserdata().getUserId());
                                AppPreference.setStringPreference(mContext, "User_Type",
                                        mLoginResponce.getUserdata().getType());
                                AppPreference.setStringPreference(mContext, "U_Id",
                                        mLoginResponce.getUserdata().getUId());


                                // A type of exactly "user" opens UserMainActivity, and every other
                                // type opens MainActivity. Both branches call finish.
                                if (mLoginResponce.getUserdata().getType().equals("user")){
                                    Intent intent = new Intent(mContext,
                                            UserMainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }else {
                                // This branch runs when the reply succeeded but getS() is null,
                                // and nothing is stored.
                                Alerts.show(mContext,"Server Problem");
                            }
                        }
                    }else {
                        // A non-200 reply only shows the server message, and no preference is
                        // written.
                        Alerts.show(mContext,mLoginResponce.getMessage());
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext,error);
                }
            });

        }else {
            cd.show(mContext);
        }
    }
}
