/*
 * Shows the logged-in user's profile. It first fills name, email and id from the JSON user record
 * stored under "User_Data", then asks the server for the full profile. When the reply's status is
 * "200" it overwrites those fields and fills the rest from the first entry of the returned list,
 * loading the picture with Glide. A non-200 reply or a failed request shows an alert instead. init
 * runs from onCreate and again from onResume, so each resume redraws from preferences and sends
 * the request again.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.User;
import com.zalreren.mmtcs.mmtcsportal.admin.model.login_responce.Userdata;
import com.zalreren.mmtcs.mmtcsportal.user.modal.profile.UserProfileData;
import com.zalreren.mmtcs.mmtcsportal.user.modal.profile.UserProfileMainModal;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.UserBaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Response;

public class UserProfileActivity extends UserBaseActivity {

    /**
     * Both are read fresh from the "User_Id" and "APP_TOKEN" preferences on every fetch and passed
     * to the profile request.
     */
    private String userId, appToken;
    private TextView txtUserName, txtUserId, txtUserEmail;
    /**
     * Stays empty until a successful reply supplies an image URL for Glide.
     */
    private CircleImageView iv_user_profile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_profile);
        init();
    }

    /**
     * Initialize your view here
     */
    private void init() {
        iv_user_profile = findViewById(R.id.iv_user_profile);
        txtUserName = findViewById(R.id.txt_user_name);
        txtUserId = findViewById(R.id.txt_user_id);
        txtUserEmail = findViewById(R.id.txt_user_email);
        // Gson parses the stored "User_Data" string into a Userdata object, which supplies the
        // placeholder values below.
        Gson gson = new Gson();
        String userData = AppPreference.getStringPreference(mContext, "User_Data");
        Userdata dataLoggedUser = gson.fromJson(userData, Userdata.class);

        // The parsed record is handed to User.setUser before any view is filled.
        User.setUser(dataLoggedUser);


        // These stored values appear at once, before the network reply, and are replaced when the
        // reply reports status "200".
        txtUserName.setText(dataLoggedUser.getUsername());
        txtUserEmail.setText(dataLoggedUser.getEmail());
        txtUserId.setText(dataLoggedUser.getUId());

        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
        viewProfileApi();

    }

    private void viewProfileApi() {

        // Runs on every init call, so a token changed in preferences is picked up on the next
        // resume.
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        appToken = AppPreference.getStringPreference(mContext, "APP_TOKEN");
        if (cd.isNetworkAvailable()) {
            // A fresh Dialog is built per request and passed to getUserProfileData together with
            // the call made from userId and appToken.
            Dialog dialog = new Dialog(mContext);

            UserRetrofitService.getUserProfileData(dialog, userRetrofitApiClient.userProfile(userId, appToken), new UserWebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    // The body is cast to UserProfileMainModal, and the status is compared as the
                    // string "200", not as a number.
                    UserProfileMainModal modal = (UserProfileMainModal) result.body();
                    if (modal.getApiStatus().equals("200")) {
                        // Every field on this path reads element 0 of getViewUserInfoData(); any
                        // further elements are ignored.
                        txtUserName.setText(modal.getViewUserInfoData().get(0).getUsername());
                        txtUserId.setText(modal.getViewUserInfoData().get(0).getUId());
                        txtUserEmail.setText(modal.getViewUserInfoData().get(0).getEmail());

                        // These views are looked up on each successful reply rather than kept in
                        // fields like the three above.
                        TextView tvCenterName = findViewById(R.id.tvCenterName);
                        tvCenterName.setText(modal.getViewUserInfoData().get(0).getCenterNm());

                        TextView tvMobileNumber = findViewById(R.id.tvMobile);
                        tvMobileNumber.setText(modal.getViewUserInfoData().get(0).getMobileNumber());

                        TextView tvPanNumber = findViewById(R.id.tvPanNo);
                        tvPanNumber.setText(modal.getViewUserInfoData().get(0).getPanNumber());

                        TextView tvPlan = findViewById(R.id.tvPlan);
                        tvPlan.setText(modal.getViewUserInfoData().get(0).getPlan());

                        TextView tvAddress = findViewById(R.id.tvAddress);
                        tvAddress.setText(modal.getViewUserInfoData().get(0).getAddress());

                        TextView tvAddressLandmark = findViewById(R.id.tvAddressLandmark);
                        tvAddressLandmark.setText(modal.getViewUserInfoData().get(0).getAddressLandmark());

                        TextView tvCity = findViewById(R.id.tvCity);
                        tvCity.setText(modal.getViewUserInfoData().get(0).getCity());

                        TextView tvGender = findViewById(R.id.tvGender);
                        tvGender.setText(modal.getViewUserInfoData().get(0).getGender());

                        TextView tvPincode = findViewById(R.id.tvPincode);
                        tvPincode.setText(modal.getViewUserInfoData().get(0).getPinCode());

                        TextView tvDateOfJoining = findViewById(R.id.tvDateOfJoining);
                        tvDateOfJoining.setText(modal.getViewUserInfoData().get(0).getJoiningDate());

                        // Glide loads the image URL from the first profile entry into the circular
                        // view.
                        Glide.with(mContext)
                                .load(modal.getViewUserInfoData().get(0).getImgUrl())
                                .into(iv_user_profile);


                    } else {
                        // Any status other than "200" shows the text from the reply's errors
                        // object and leaves the stored values on screen.
                        Alerts.show(mContext, modal.getErrors().getErrorText());
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    // Only shows the failure message; the fields keep the values taken from
                    // preferences.
                    Alerts.show(mContext, error);

                }
            });

        } else {
            // With no network, cd.show is called and no request is made, so the screen keeps the
            // stored name, email and id.
            cd.show(mContext);
        }
    }


    /**
     * onResume also follows the first onCreate, so on launch init and the profile request run
     * twice, and they run again on every return to the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        init();
    }
}
