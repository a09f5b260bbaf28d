/*
 * Lets an admin submit an inspection for a user id, with a status and one image. Tapping the image
 * area checks storage permissions through Dexter and, if they are granted, opens a gallery picker
 * limited to one image. The picker is started for result on the host activity, so the host must
 * pass the result to handleActivityResult, which stores the chosen file. Submit checks that an id
 * and an image are present, then sends the admin id, token, user id, status and image as a
 * multipart request. It shows the server's message and logs out on session errors.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.vlk.multimager.activities.GalleryActivity;
import com.vlk.multimager.utils.Image;
import com.vlk.multimager.utils.Params;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class AddInspectionFragment extends BaseFragment implements AdapterView.OnItemSelectedListener{

    private EditText edtUId;
    private LinearLayout llSelectImage;
    /**
     * Null until a pick succeeds and null again after Reset. While it is null, submitting stops at
     * the "Select Image" alert.
     */
    private File inspectionImage = null;
    private Spinner spinnerStatus;
    /**
     * Spinner entries, whose positions become the status sent to the server: "Approved" is 0 and
     * "Hold" is 1.
     */
    private String[] status = {"Approved","Hold"};
    private Button btnSubmit,btnCancel,btnReset;
    private String strUid;
    private String strUserId;
    private String strToken;
    /**
     * Set only by onItemSelected as the position in text form, so it stays null until the spinner
     * reports a first selection.
     */
    private String strStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_inspection, container, false);
        // activity and mContext are inherited fields, both set to the host. The click listeners
        // and network callbacks rely on them.
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        edtUId = root.findViewById(R.id.edtUId);
        llSelectImage = root.findViewById(R.id.llSelectImage);
        spinnerStatus = root.findViewById(R.id.spinnerStatus);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        btnCancel = root.findViewById(R.id.btnCancel);
        btnReset = root.findViewById(R.id.btnReset);

        llSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constant.SINGLE_PICK is the request code. It must match the check in
                // handleActivityResult, or the picked image is never stored.
                storagePermission(Constant.SINGLE_PICK);
            }
        });

        spinnerStatus.setOnItemSelectedListener(this);
        ArrayAdapter aa = new ArrayAdapter(mContext,android.R.layout.simple_spinner_item,status);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStatus.setAdapter(aa);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addInspectionApi();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes the whole host activity, not just this fragment.
                activity.finish();
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the chosen image and the id field but leaves the spinner and
                // strStatus unchanged.
                inspectionImage = null;
                edtUId.setText("");
            }
        });

        return root;
    }

    private void addInspectionApi() {

        strUid = edtUId.getText().toString();

        strUserId = AppPreference.getStringPreference(mContext,"User_Id");
        strToken = AppPreference.getStringPreference(mContext, "APP_TOKEN");
        // The checks run in order: id, then image, then network. Only the first failing check
        // shows an alert.
        if (strUid.isEmpty()) {
            Alerts.show(mContext,"Enter title text !!");
        }
        else {
            if (inspectionImage == null) {
                Alerts.show(mContext,"Select Image !!");
            }
            else {
                if (cd.isNetworkAvailable()) {

                    // Each text field goes as its own text/plain part in the multipart request.
                    RequestBody adminId = RequestBody.create(MediaType.parse("text/plain"), strUserId);
                    RequestBody appToken = RequestBody.create(MediaType.parse("text/plain"), strToken);
                    RequestBody uId = RequestBody.create(MediaType.parse("text/plain"), strUid);
                    RequestBody inspection_status = RequestBody.create(MediaType.parse("text/plain"), strStatus);
                    MultipartBody.Part docPart = null;
                    if (inspectionImage != null) {
                        RequestBody imageFile = RequestBody.create(MediaType.parse("image/*"), inspectionImage);
                        // The image travels under the form field "gallery", using the file's own
                        // name.
                        docPart = MultipartBody.Part.createFormData("gallery", inspectionImage.getName(), imageFile);
                    }

                    RetrofitService.getResponse(new Dialog(mContext), retrofitApiClient.addInspection(adminId, appToken, uId, inspection_status, docPart),new WebResponse() {

                        @Override
                        public void onResponseSuccess(Response<?> result) throws JSONException, IOException {
                            ResponseBody mResponse = (ResponseBody) result.body();
                            JSONObject responseObj = new JSONObject(mResponse.string());
                            String statusCode = responseObj.getString("api_status");
                            // api_text is read before the status check, so a response missing it
                            // throws JSONException even when it reports an error.
                            String message = responseObj.getString("api_text");

                            if (statusCode.equals("200")) {

                                Alerts.show(mContext,message);

                            } else {
                                JSONObject errors = responseObj.getJSONObject("errors");
                                String errorMsg = errors.getString("error_text");
                                Alerts.show(mContext,errorMsg);
                                // Logout happens only for the two session messages, compared
                                // ignoring case. Other errors only show their text.
                                if(errorMsg.equalsIgnoreCase("session id is wrong") || errorMsg.equalsIgnoreCase("please send session id")) {
                                    Constant.logout(activity);
                                }
                            }
                        }

                        @Override
                        public void onResponseFailed(String error) {
                            Alerts.show(mContext,error);
                            if(error.equalsIgnoreCase("session id is wrong") || error.equalsIgnoreCase("please send session id")) {
                                Constant.logout(activity);
                            }
                        }
                    });
                }
                else
                {
                    cd.show(mContext);
                }
            }
        }
    }


    private void storagePermission(final int type) {
        // Dexter requests read and write storage together, and the listener receives a single
        // report for both.
        Dexter.withActivity(activity)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    Intent intent = new Intent(mContext, GalleryActivity.class);
                    Params params = new Params();
                    // Capture and picker limits of 1 keep the gallery to at most one image.
                    params.setCaptureLimit(1);
                    params.setPickerLimit(1);
                    intent.putExtra("PARAMS", params);
                    // The picker is started on the activity, so its result reaches the activity's
                    // onActivityResult, not this fragment's.
                    activity.startActivityForResult(intent, type);
                }

                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // This check is independent of the grant check above. On a permanent denial
                    // the message is shown and no picker opens.
                    Alerts.show(mContext, "Permission is denied");
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                           PermissionToken token) {
                // The request continues without showing any rationale to the user.
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
    }

    /**
     * Cancelled or failed picks return early, and only request code SINGLE_PICK is handled.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == Constant.SINGLE_PICK) {
            // when inspection image
            ArrayList<Image> images = data.getParcelableArrayListExtra("BUNDLE_LIST");

            if(images != null && images.size() > 0) {
                // Keep the first picked image as the file to upload
                inspectionImage = new File(images.get(0).imagePath);

                // Logs the chosen path at error level.
                Log.e("Image", inspectionImage.getPath());
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Selecting "Hold" at position 1 sets strStatus to "1", and "Approved" gives "0".
        strStatus = position + "";
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
