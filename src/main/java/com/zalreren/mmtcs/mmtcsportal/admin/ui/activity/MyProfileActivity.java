/*
 * Shows the signed-in user's name, id and email, first from the JSON saved under "User_Data" at
 * login and then from a profile request that also loads the avatar. init wires the views and
 * starts that request. It runs from onCreate and again from onResume, so coming back from
 * AdminProfileUpdateActivity re-reads preferences and fetches the profile again. Because onResume
 * follows onCreate, a fresh start runs init and the request twice.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.User;
import com.zalreren.mmtcs.mmtcsportal.admin.model.login_responce.Userdata;
import com.zalreren.mmtcs.mmtcsportal.admin.model.view_profile_responce.ViewProfileModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Response;

public class MyProfileActivity extends BaseActivity
            implements View.OnClickListener {

    private CircleImageView iv_user_profile;
    private TextView txtUserName,txtUserId,txtUserEmail;
    private Button btn_update;
    private String userId,token;

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_my_profile);


            init();
        }

    private void init() {
        iv_user_profile = findViewById(R.id.iv_user_profile);
        txtUserName = findViewById(R.id.txt_user_name);
        txtUserId = findViewById(R.id.txt_user_id);
        txtUserEmail = findViewById(R.id.txt_user_email);
        btn_update = findViewById(R.id.btn_update);

        // The JSON written by LoginActivity is parsed back into Userdata and put in User, so saved
        // values show before the server replies.
        String user_data = AppPreference.getStringPreference(mContext,"User_Data");

        Gson gson = new Gson();
        Userdata model = gson.fromJson(user_data, Userdata.class);
        User.setUser(model);

        txtUserName.setText(model.getUsername());
        txtUserEmail.setText(model.getEmail());
        txtUserId.setText(model.getUId());

        findViewById(R.id.btn_update).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(view -> {
            finish();
        });

        viewProfileApi();
    }

    private void viewProfileApi() {
        // The id and token are read from preferences again on each call.
        userId = AppPreference.getStringPreference(mContext,"User_Id");
        token = AppPreference.getStringPreference(mContext,"APP_TOKEN");

        if (cd.isNetworkAvailable()){
            Call<ViewProfileModel> call;
            Dialog progressbar = new Dialog(mContext);
            call = retrofitApiClient.getViewProfile(userId,token);

            RetrofitService.getUserProfileData(progressbar,call, new UserWebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {

                    ViewProfileModel mViewProfileResponce = (ViewProfileModel) result.body();
                    // On "200" the server's values replace the ones taken from preferences, but
                    // they are not written back to "User_Data".
                    if (mViewProfileResponce.getApiStatus().equals("200")) {

                        txtUserName.setText(mViewProfileResponce.getUserdata().getUsername());
                        txtUserId.setText(mViewProfileResponce.getUserdata().getUId());
                        txtUserEmail.setText(mViewProfileResponce.getUserdata().getEmail());

                        String strProfile = mViewProfileResponce.getUserdata().getImgUrl();
                        // Glide loads the image URL, and the profile drawable is shown if loading
                        // fails.
                        Glide.with(mContext)
                                .load(strProfile)
                                .error(R.drawable.profile)
                                .into(iv_user_profile);

                    }else {
                        // The error text comes from the reply's errors object, not from its
                        // message field.
                        Alerts.show(mContext, mViewProfileResponce.getErrors().getErrorText());
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                }
            });

        }else {
            // When offline, the saved values stay on screen and only the connection prompt
            // appears.
            cd.show(mContext);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the update button comes through here, because the back button has its own listener.
        if (v.getId() == R.id.btn_update){
            startActivity(new Intent(mContext,AdminProfileUpdateActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }
}
