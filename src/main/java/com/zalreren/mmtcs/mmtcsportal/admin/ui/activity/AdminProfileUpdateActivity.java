/*
 * Lets the logged-in admin edit their name and email and, optionally, replace their profile
 * picture. onCreate loads the stored user JSON into the shared User holder and prefills the two
 * fields from it. Tapping the picture asks for storage permissions and opens the image picker,
 * then the cropper. onActivityResult chains those steps, and handleImage turns the cropped image
 * into the file field. Submit validates the fields and posts them as a multipart request, with the
 * file if one was set; success closes the screen, while certain error replies log the admin out.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.User;
import com.zalreren.mmtcs.mmtcsportal.admin.model.login_responce.Userdata;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.FileHelper;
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

public class AdminProfileUpdateActivity extends BaseActivity implements View.OnClickListener {

    CircleImageView ivProfile;
    ImageView btn_back;
    private EditText edtUserName, edtUserEmail;
    private Button btnSubmit, btnCancel;
    /**
     * Set by handleImage after a successful crop. While it is null, updateProfileApi sends no
     * picture part.
     */
    private File file;
    private Uri mCropImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_profile_update);

        // These inherited fields must be set before updateProfileApi runs, because it reads all
        // three.
        mContext = this;
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        Gson gson = new Gson();
        // Deserializes the "User_Data" preference into a Userdata and stores it in the User
        // holder. The name and email below are read back from that holder, so this line must run
        // first.
        User.setUser(gson.fromJson(AppPreference.getStringPreference(mContext, "User_Data"), Userdata.class));

        edtUserName = findViewById(R.id.edtUserName);
        edtUserEmail = findViewById(R.id.edtUserEmail);
        edtUserName.setText(User.getUser().getUsername());
        edtUserEmail.setText(User.getUser().getEmail());

        btnSubmit = findViewById(R.id.btnSubmit);
        btnCancel = findViewById(R.id.btnCancel);
        btn_back = findViewById(R.id.btn_back);
        ivProfile = findViewById(R.id.ivProfile);

        btn_back.setOnClickListener(this);
        ivProfile.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ivProfile:
                // Both storage permissions are requested together, and the listener's report
                // decides what happens next.
                Dexter.withActivity(this)
                        .withPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // check if all permissions are granted
                                if (report.areAllPermissionsGranted()) {
                                    // The picker opens only when every requested permission is
                                    // granted, and its result arrives in onActivityResult.
                                    CropImage.startPickImageActivity(AdminProfileUpdateActivity.this);
                                }

                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    // This check is independent of the one above, so a refusal
                                    // that is not permanent ends with neither the picker nor an
                                    // alert.
                                    Alerts.show(mContext, "Permission is denied");
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing the request lets the system permission prompt appear
                                // without an explanation being shown first.
                                token.continuePermissionRequest();
                            }
                        }).onSameThread().check();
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
     * Checks run in order: empty name, then empty email, then network, and the request is built
     * only when all three pass. The text is not trimmed, so a name made only of spaces passes the
     * check.
     */
    private void updateProfileApi() {

        String strUserName = edtUserName.getText().toString();
        String strUserEmail = edtUserEmail.getText().toString();
        String strAdminId = AppPreference.getStringPreference(mContext, "User_Id");
        String appToken = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        if (strUserName.isEmpty()) {
            Alerts.show(mContext, "Enter name !!");
        } else if (strUserEmail.isEmpty()) {
            Alerts.show(mContext, "Enter email address !!");
        } else if (cd.isNetworkAvailable()) {
            // Each text value becomes its own text/plain part, and the admin id and token come
            // from the same preferences used elsewhere.
            RequestBody reqbStrAdminId = RequestBody.create(
                    MediaType.parse("text/plain"), strAdminId);

            RequestBody reqbAppToken = RequestBody.create(
                    MediaType.parse("text/plain"), appToken);

            RequestBody reqbUserName = RequestBody.create(
                    MediaType.parse("text/plain"), strUserName);

            RequestBody reqbUserEmail = RequestBody.create(
                    MediaType.parse("text/plain"), strUserEmail);


            // This stays null when no image was picked, and null is then passed in the picture
            // slot of adminUpdate.
            MultipartBody.Part body = null;
            if (file != null) {
                RequestBody requestFile =
                        RequestBody.create(
                                MediaType.parse("image/*"), file);

                // The file is sent under the form field "profile_pic" and keeps its own file name.
                body =
                        MultipartBody.Part.createFormData("profile_pic", file.getName(), requestFile);

            }

            RetrofitService.getResponse(new Dialog(mContext), retrofitApiClient.adminUpdate(reqbStrAdminId, reqbAppToken, reqbUserName, reqbUserEmail, body), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) throws JSONException, IOException {
                    ResponseBody body = (ResponseBody) result.body();
                    JSONObject jsonObject = new JSONObject(body.string());
                    String api_status = jsonObject.getString("api_status");
                    // This reply carries its message under the key "api_text".
                    String api_text = jsonObject.getString("api_text");
                    if (api_status.equals("200")) {


                        Alerts.show(mContext, api_text);
                        finish();

                    }else{
                        // A non-200 reply is expected to hold an errors object. After its
                        // error_text is shown, an error_id of "5" logs the admin out.
                        JSONObject errors = jsonObject.getJSONObject("errors");
                        Alerts.show(mContext, errors.getString("error_text"));
                        if(errors.getString("error_id").equals("5")){
                            Constant.logout(AdminProfileUpdateActivity.this);
                        }
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                    // Failure texts about the session id are matched ignoring case, and both of
                    // them lead to logout.
                    if (error.equalsIgnoreCase("session id is wrong") || error.equalsIgnoreCase("please send session id")) {
                        Constant.logout(AdminProfileUpdateActivity.this);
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
        // handle result of pick image chooser
        if (requestCode == 200 && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(mContext, data);

            // reading the picked URI may need the storage permission first
            boolean requirePermissions = false;
            if (CropImage.isReadExternalStoragePermissionsRequired(mContext, imageUri)) {

                requirePermissions = true;
                // The URI is saved and the read permission is requested with code 0. On this path
                // the cropper is not started here.
                mCropImageUri = imageUri;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }

            if (!requirePermissions) {
                startCropImageActivity(imageUri);

            }
        }

        // handle result of the crop activity
        if (requestCode == 203) {

            // The crop result is read before resultCode is checked, so both the success branch and
            // the error branch can use it.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                if (ivProfile != null) {
                    // The preview is updated before the file is made, so it shows the cropped
                    // image even if handleImage then fails.
                    ivProfile.setImageURI(result.getUri());
                }
                handleImage(result.getUri());

            } else if (resultCode == 204) {

                // A result code of 204 is treated as a crop error, and the error from the result
                // is shown in the toast.
                Toast.makeText(mContext, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }

        }
    }

    private void startCropImageActivity(Uri imageUri) {
        // Opens the crop screen with guidelines shown and multi-touch enabled, and its result
        // comes back through onActivityResult.
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);

    }

    private void handleImage(Uri uri) {
        try {
            // FileHelper turns the URI into a File. A null result stops here with a toast and
            // leaves file null.
            file = FileHelper.fileFromUri(mContext, uri);
            if (file == null) {
                Toast.makeText(mContext, R.string.file_handling_failed_str, Toast.LENGTH_SHORT).show();
                return;
            }
            // Integer division rounds down to whole megabytes. A 20.9 MB file gives 20 and passes,
            // while a 21 MB file gives 21 and shows the warning.
            long size = file.length() / 1024 / 1024;
            if (size > 20) {
                Toast.makeText(mContext, "file too large", Toast.LENGTH_LONG).show();

            }
        } catch (Exception e) {
            // If FileHelper throws, file keeps whatever value it held before this call.
            Toast.makeText(mContext, "Failed to load file", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

}
