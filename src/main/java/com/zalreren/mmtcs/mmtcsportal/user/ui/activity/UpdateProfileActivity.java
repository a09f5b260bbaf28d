/*
 * Edits the signed-in user's profile. init binds the form and calls viewProfileApi to fill it from
 * the server. The gender spinner keeps its choice in strGender. Tapping the add icon asks for
 * storage permissions, opens the image picker and then the cropper, and onActivityResult turns the
 * cropped image into the file field. Submit runs updateProfileApi, which checks the fields in
 * order and sends them as a multipart request with the image as an optional part.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import com.zalreren.mmtcs.mmtcsportal.user.modal.profile.UserProfileData;
import com.zalreren.mmtcs.mmtcsportal.user.modal.profile.UserProfileMainModal;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.FileHelper;
import com.zalreren.mmtcs.mmtcsportal.utils.UserBaseActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.crop_image_utils.CropImage;
import com.zalreren.mmtcs.mmtcsportal.utils.crop_image_utils.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class UpdateProfileActivity extends UserBaseActivity implements View.OnClickListener {

    private CircleImageView ivProfile;
    private EditText edtCenterName, edtMobile, edtAddress, edtAddressLandmark, edtPincode, edtCity;
    private ImageView ivAdd, btn_back;
    /**
     * Holds the picked image's uri while the runtime read permission is requested.
     */
    private Uri mCropImageUri;
    /**
     * The cropped image ready for upload. It is null until a crop succeeds, and set to null again
     * when converting a later crop fails.
     */
    private File file;
    /**
     * strGender holds the text of the chosen spinner item and is set only by the spinner listener.
     */
    private String userId, sessionKey, strGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        // Set here, before init, because init and the API calls use both the context and the
        // connection checker.
        mContext = this;
        cd = new ConnectionDetector(mContext);
        init();
    }

    private void init() {

        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        btn_back = findViewById(R.id.btn_back);

        btn_back.setOnClickListener(v -> finish());

        ivAdd = findViewById(R.id.ivAdd);
        ivProfile = findViewById(R.id.ivProfile);
        edtCenterName = findViewById(R.id.edtCenterName);
        edtMobile = findViewById(R.id.edtMobile);
        edtAddress = findViewById(R.id.edtAddress);
        edtAddressLandmark = findViewById(R.id.edtAddressLandmark);
        edtPincode = findViewById(R.id.edtPincode);
        edtCity = findViewById(R.id.edtCity);

        Spinner spGender = findViewById(R.id.spinnerGender);
        spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strGender = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ivAdd.setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);

        viewProfileApi();

    }

    /**
     * Fills the form from the first entry of the profile data returned with status "200", and
     * loads that entry's image url into the round profile view with Glide.
     */
    private void viewProfileApi() {
        if (cd.isNetworkAvailable()) {
            UserRetrofitService.getUserProfileData(new Dialog(mContext), userRetrofitApiClient.userProfile(userId, sessionKey), new UserWebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    UserProfileMainModal response = (UserProfileMainModal) result.body();
                    // On any other status, the server's error text is shown and the form stays
                    // unfilled.
                    if (response.getApiStatus().equals("200")) {
                        edtCenterName.setText(response.getViewUserInfoData().get(0).getUsername());
                        edtMobile.setText(response.getViewUserInfoData().get(0).getMobileNumber());
                        edtAddress.setText(response.getViewUserInfoData().get(0).getAddress());
                        edtAddressLandmark.setText(response.getViewUserInfoData().get(0).getAddressLandmark());
                        edtPincode.setText(response.getViewUserInfoData().get(0).getPinCode());
                        edtCity.setText(response.getViewUserInfoData().get(0).getCity());

                        Glide.with(mContext).load(response.getViewUserInfoData().get(0).getImgUrl()).into(ivProfile);

                    } else {
                        Alerts.show(mContext, response.getErrors().getErrorText());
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

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ivAdd:

                // Requests read and write storage together. The picker opens only when both are
                // granted. A permanent denial shows an alert, and any other denial does nothing.
                Dexter.withActivity(this)
                        .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    CropImage.startPickImageActivity(UpdateProfileActivity.this);

                                }
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    Alerts.show(mContext, "Permission is denied");

                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continues straight to the system prompt without showing any
                                // explanation first.
                                token.continuePermissionRequest();
                            }
                        }).onSameThread()
                        .check();
                break;

            case R.id.btnSubmit:
                updateProfileApi();
                break;

            case R.id.btnCancel:
                finish();
                break;

        }

    }

    /**
     * Reads all fields, then checks them in a fixed order, and the first failing check shows its
     * alert and stops. Only after every check passes and a network is available does the request
     * go out.
     */
    private void updateProfileApi() {

        String name = edtCenterName.getText().toString();
        String mobile = edtMobile.getText().toString();
        String address = edtAddress.getText().toString();
        String landmark = edtAddressLandmark.getText().toString();
        String pincode = edtPincode.getText().toString();
        String city = edtCity.getText().toString();

        if (name.isEmpty()) {
            Alerts.show(mContext, "Enter name !!");

        } else if (mobile.isEmpty()) {
            Alerts.show(mContext, "Enter mobile number !!");

        } else if (mobile.length() < 10) {
            Alerts.show(mContext, "Enter valid mobile number !!");

        } else if (address.isEmpty()) {
            Alerts.show(mContext, "Enter address !!");

        } else if (landmark.isEmpty()) {
            Alerts.show(mContext, "Enter address landmark !!");

        } else if (pincode.isEmpty()) {
            Alerts.show(mContext, "Enter pincode !!");

        } else if (pincode.length() < 6) {
            Alerts.show(mContext, "Enter valid pincode !!");

        } else if (city.isEmpty()) {
            Alerts.show(mContext, "Enter city name !!");

        } else if (cd.isNetworkAvailable()) {

            // Each text field goes out as its own text/plain multipart part, together with the
            // stored user id and session key.
            RequestBody rbuserId = RequestBody.create(MediaType.parse("text/plain"), userId);
            RequestBody rbsessionKey = RequestBody.create(MediaType.parse("text/plain"), sessionKey);
            RequestBody rbname = RequestBody.create(MediaType.parse("text/plain"), name);
            RequestBody rbmobile = RequestBody.create(MediaType.parse("text/plain"), mobile);
            RequestBody rbaddress = RequestBody.create(MediaType.parse("text/plain"), address);
            RequestBody rblandmark = RequestBody.create(MediaType.parse("text/plain"), landmark);
            RequestBody rbpincode = RequestBody.create(MediaType.parse("text/plain"), pincode);
            RequestBody rbGender = RequestBody.create(MediaType.parse("text/plain"), strGender);
            RequestBody rbcity = RequestBody.create(MediaType.parse("text/plain"), city);


            // The image part is built only when a cropped file exists and is sent under the name
            // "image"; otherwise null is passed in its place.
            MultipartBody.Part body = null;
            if (file != null) {
                RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
                body = MultipartBody.Part.createFormData("image", file.getName(), fileRequestBody);
            }

            UserRetrofitService.getResponse(new Dialog(mContext), userRetrofitApiClient.updateUserDetail(rbuserId, rbsessionKey, rbname, rbmobile, rbaddress,
                    rblandmark, rbpincode, rbGender, rbcity, body), new UserWebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) throws JSONException, IOException {
                    // The raw body is parsed as JSON. On status "200" the api_text message is
                    // shown; otherwise the message comes from the errors object.
                    ResponseBody response = (ResponseBody) result.body();
                    JSONObject object = new JSONObject(response.string());
                    String apiStatus = object.getString("api_status");
                    String apiText = object.getString("api_text");
                    if (apiStatus.equals("200")) {
                        Alerts.show(mContext, apiText);
                    } else {
                        JSONObject erro = object.getJSONObject("errors");
                        Alerts.show(mContext, erro.getString("error_text"));
                        // Error id "5" signs the user out after the message is shown.
                        if (erro.getString("error_id").equals("5"))
                            Constant.logout(UpdateProfileActivity.this);
                    }

                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                    // These two failure messages are matched ignoring case and also sign the user
                    // out.
                    if (error.equalsIgnoreCase("session id is wrong") || error.equalsIgnoreCase("please send session id")) {
                        Constant.logout(UpdateProfileActivity.this);
                    }
                }
            });

        } else {
            cd.show(mContext);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 200 is read with getPickImageResultUri. If that uri needs the
        // read permission, the uri is kept and the permission is requested. Otherwise cropping
        // starts at once.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(mContext, data);
            if (CropImage.isReadExternalStoragePermissionsRequired(mContext, imageUri)) {
                mCropImageUri = imageUri;
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        0);
            } else {
                // no permissions required or already granted, can start crop image activity
                startCropImageActivity(imageUri);
            }
        }

        // Request code 203 carries the crop outcome. On RESULT_OK the preview shows the cropped
        // uri and handleImage makes the upload file, and result code 204 shows the crop error in a
        // toast.
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                if (ivProfile != null) {
                    ivProfile.setImageURI(result.getUri());
                }
                handleImage(result.getUri());

            } else if (resultCode == 204) {
                Toast.makeText(mContext, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Opens the cropper with guidelines shown and multi-touch allowed. It is started from this
     * activity, so its result comes back to onActivityResult.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);
    }

    private void handleImage(Uri uri) {
        try {
            // Assigned before the null check, so a failed conversion also clears any file picked
            // earlier.
            file = FileHelper.fileFromUri(mContext, uri);
            if (file == null) {
                Toast.makeText(mContext, R.string.file_handling_failed_str, Toast.LENGTH_SHORT).show();
                return;
            }
            long fileSizeInBytes = file.length();
            // Integer division drops the remainders. For example, 21,500,000 bytes gives 20996 KB
            // and then 20 MB, which gives no warning; only 21 MB or more after truncation triggers
            // the toast.
            long fileSizeInKB = fileSizeInBytes / 1024;
            long fileSizeInMB = fileSizeInKB / 1024;
            // The size check only shows a toast and leaves the file field as it is.
            if (fileSizeInMB > 20) {
                Toast.makeText(mContext, "file too large", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            Toast.makeText(mContext, "Failed to load file", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

}
