/*
 * Shows one user's profile to an admin. onCreate reads the "User_id" extra and sets up the
 * inherited context, connection checker and Retrofit client. init then binds the text views and
 * the profile image and calls viewUserApi, which sends the stored admin id and token along with
 * that user id. On an api status of "200" the response's userdata fills every view and Glide loads
 * the photo. Any other status, or a failed call, only shows a message.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.view_user_responce.ViewUserModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Response;

public class UserViewDetailsActivity extends BaseActivity {

    CircleImageView cv_view_user_profile;
    TextView txt_view_user_name, txt_view_user_user_id, txt_view_user_email, txt_view_user_number, txt_view_user_gender, txt_view_user_address, txt_view_user_address_landmark
            , txt_view_user_city, txt_view_user_zip_code, txt_view_user_sponsor, txt_view_user_joining_date, txt_view_user_total_pay, txt_view_user_pan_number
            , txt_view_user_your_plan;
    /**
     * Id of the user being displayed, taken from the launching intent. It is null when the intent
     * carries no "User_id" extra.
     */
    String strUserId;
    /**
     * Filled from preferences each time viewUserApi runs, not when the activity is created.
     */
    String strAdminId, strToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_view_details);
        // mContext, cd and retrofitApiClient are inherited from BaseActivity and must be set
        // before init, because viewUserApi uses all three.
        mContext = this;
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        // The intent key "User_id" is separate from the preference key "User_Id", which holds the
        // admin's own id.
        strUserId = getIntent().getStringExtra("User_id");
        init();
    }

    private void init() {

        txt_view_user_name = findViewById(R.id.txt_view_user_name);
        txt_view_user_user_id = findViewById(R.id.txt_view_user_id);
        txt_view_user_email = findViewById(R.id.txt_view_user_email);
        txt_view_user_number = findViewById(R.id.txt_view_user_mobile);
        txt_view_user_gender = findViewById(R.id.txt_view_user_gender);
        txt_view_user_address = findViewById(R.id.txt_view_user_address);
        txt_view_user_address_landmark = findViewById(R.id.txt_view_user_address_landmark);
        txt_view_user_city = findViewById(R.id.txt_view_user_city);
        txt_view_user_zip_code = findViewById(R.id.txt_view_user_pin_code);
        txt_view_user_sponsor = findViewById(R.id.txt_view_user_sponsor);
        txt_view_user_joining_date = findViewById(R.id.txt_view_user_joining_date);
        txt_view_user_total_pay = findViewById(R.id.txt_view_user_total_pay);
        txt_view_user_pan_number = findViewById(R.id.txt_view_user_pan_number);
        txt_view_user_your_plan = findViewById(R.id.txt_view_user_plan);
        cv_view_user_profile = findViewById(R.id.cv_view_user_profile);
        viewUserApi();

        findViewById(R.id.btn_viewUser_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void viewUserApi() {
        // The logged-in admin's id and session token are sent with every view-user request.
        strAdminId = AppPreference.getStringPreference(mContext, "User_Id");
        strToken = AppPreference.getStringPreference(mContext, "APP_TOKEN");
        // When offline, no request is made and cd.show displays the connection notice.
        if (cd.isNetworkAvailable()) {
            Dialog progressDialog = new Dialog(mContext);
            // A new Dialog is created for each call and handed to RetrofitService.getViewUser
            // together with the prepared call.
            RetrofitService.getViewUser(progressDialog, retrofitApiClient.getViewUser(strAdminId, strToken, strUserId), new WebResponse() {

                @Override
                public void onResponseSuccess(Response<?> result) {
                    // The body is cast directly to ViewUserModel, which relies on getViewUser
                    // being declared with that response type.
                    ViewUserModel viewUserModel = (ViewUserModel) result.body();
                    // The status is compared as the string "200". Both branches show the server
                    // message, but only this one fills the views.
                    if (viewUserModel.getApiStatus().equals("200")) {
                        Alerts.show(mContext,viewUserModel.getMessage());
                        txt_view_user_name.setText(viewUserModel.getUserdata().getUsername());
                        txt_view_user_user_id.setText(viewUserModel.getUserdata().getUId());
                        txt_view_user_email.setText(viewUserModel.getUserdata().getEmail());
                        txt_view_user_number.setText(viewUserModel.getUserdata().getMobileNumber());
                        txt_view_user_gender.setText(viewUserModel.getUserdata().getGender());
                        txt_view_user_address.setText(viewUserModel.getUserdata().getAddress());
                        txt_view_user_address_landmark.setText(viewUserModel.getUserdata().getAddressLandmark());
                        txt_view_user_city.setText(viewUserModel.getUserdata().getCity());
                        txt_view_user_zip_code.setText(viewUserModel.getUserdata().getPinCode());
                        // The sponsor view is filled from the structure plan value of userdata.
                        txt_view_user_sponsor.setText(viewUserModel.getUserdata().getStructurePlanCls());
                        txt_view_user_joining_date.setText(viewUserModel.getUserdata().getJoiningDate());
                        txt_view_user_total_pay.setText(viewUserModel.getUserdata().getPayAmount());
                        txt_view_user_pan_number.setText(viewUserModel.getUserdata().getPanNumber());
                        txt_view_user_your_plan.setText(viewUserModel.getUserdata().getPlan());
                        // Glide fetches the image URL asynchronously and sets it on the circular
                        // image view when it arrives.
                        Glide.with(mContext).load(viewUserModel.getUserdata().getImgUrl()).into(cv_view_user_profile);
                    }
                    else {
                        Alerts.show(mContext,viewUserModel.getMessage());
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    // Transport-level failures show the error text, and the views keep their
                    // layout defaults.
                    Alerts.show(mContext,error);
                }
            });
        } else {
            cd.show(mContext);
        }
    }
}
