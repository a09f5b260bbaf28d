/*
 * Shows which of five identity and company documents the user has stored on the server, and lets
 * them pick, upload or delete each one. On start it fetches the stored documents and shows either
 * an image row or a "pick" label for each slot. Tapping a label records which slot is meant in
 * strDocFor, asks for storage permission and opens a gallery picker from the host activity.
 * handleActivityResult then stores the first picked image in that slot's File field. Submit
 * uploads every filled slot in one multipart call, and after an upload or delete reply the fetch
 * runs again to refresh the rows.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.fragment.my_profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import com.zalreren.mmtcs.mmtcsportal.user.modal.upload_doc.DocMainModal;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.UserBaseFragment;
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

import retrofit2.Call;
import retrofit2.Response;

public class UserUploadDocumentFragment extends UserBaseFragment implements View.OnClickListener {

    /**
     * Inflated layout, used by every method that looks up or toggles views.
     */
    private View rootView;

    /**
     * strDocFor names the slot the next picked image belongs to. It is set on each label tap and
     * stays empty until one happens, in which case a picker result is stored nowhere.
     */
    private String strUserId = "", strAppToken = "", strDocFor = "";

    /**
     * A null file means nothing has been picked for that slot since the last successful upload,
     * and the slot is left out of the upload.
     */
    private File companyPanFile = null, certifierFile = null, bankFile = null, addressFile = null, panCardFile = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.user_fragment_upload_document, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        // The context, connection detector and API client are set before init, because init starts
        // a network call straight away.
        retrofitApiClient = UserRetrofitService.getRetrofit();
        init();
        return rootView;
    }

    private void init() {
        // The id and token are read once here and reused by the fetch, upload and delete calls for
        // the life of this view.
        strUserId = AppPreference.getStringPreference(mContext, "User_Id");
        strAppToken = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        rootView.findViewById(R.id.btnSubmit).setOnClickListener(this);
        rootView.findViewById(R.id.tvCompanyPan).setOnClickListener(this);
        rootView.findViewById(R.id.tvCertifier).setOnClickListener(this);
        rootView.findViewById(R.id.tvBank).setOnClickListener(this);
        rootView.findViewById(R.id.tvAddress).setOnClickListener(this);
        rootView.findViewById(R.id.tvPanCard).setOnClickListener(this);
        rootView.findViewById(R.id.ivPanClose).setOnClickListener(this);
        rootView.findViewById(R.id.ivAddressClose).setOnClickListener(this);
        rootView.findViewById(R.id.ivBankClose).setOnClickListener(this);
        rootView.findViewById(R.id.ivCertifierClose).setOnClickListener(this);
        rootView.findViewById(R.id.ivCompanyPanClose).setOnClickListener(this);

        // Fetches stored documents immediately, so the rows reflect the server when the screen
        // opens.
        checkUserDocApi();
    }

    /**
     * When offline, only the connection message is shown and the views keep their layout defaults.
     */
    private void checkUserDocApi() {
        if (cd.isNetworkAvailable()) {
            Dialog dialog = new Dialog(mContext);
            Call<DocMainModal> docDetailCall = retrofitApiClient.userDocumentDetail(strUserId, strAppToken);
            UserRetrofitService.getUserDocDetails(dialog, docDetailCall, new UserWebResponse() {
                @Override
                public void onResponseSuccess(Response<?> response) {
                    DocMainModal body = (DocMainModal) response.body();

                    // A null body changes nothing on screen and shows no message.
                    if (body != null) {
                        if (body.getApiStatus().equals("200")) {
                            // A "200" reply with no data rows is treated like an error reply:
                            // every pick label is shown.
                            if (body.getData() != null && body.getData().size() > 0) {
                                viewVisibility(body);
                            } else {
                                viewVisibilityB();
                            }
                        } else {
                            // A non-200 reply shows the server's error and then shows every pick
                            // label.
                            Alerts.show(mContext, body.getErrors().getErrorText());
                            viewVisibilityB();
                        }
                    }
                }

                @Override
                public void onResponseFailed(String errorText) {
                    Alerts.show(mContext, errorText);
                }
            });
        } else {
            cd.show(mContext);
        }
    }

    /**
     * Only the first entry of getData() is read; the caller passes only a non-empty list. A
     * non-empty value means the slot has a stored document: its image row is shown and its pick
     * label hidden. An empty value shows the label instead.
     */
    private void viewVisibility(DocMainModal body) {
        if (body.getData().get(0).getPanCard().isEmpty()) {
            rootView.findViewById(R.id.llPanImg).setVisibility(View.GONE);
            rootView.findViewById(R.id.tvPanCard).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.llPanImg).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tvPanCard).setVisibility(View.GONE);
        }
        if (body.getData().get(0).getAddressProof().isEmpty()) {
            rootView.findViewById(R.id.llAddressImg).setVisibility(View.GONE);
            rootView.findViewById(R.id.tvAddress).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.llAddressImg).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tvAddress).setVisibility(View.GONE);
        }
        if (body.getData().get(0).getBankAccountProof().isEmpty()) {
            rootView.findViewById(R.id.llBankImg).setVisibility(View.GONE);
            rootView.findViewById(R.id.tvBank).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.llBankImg).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tvBank).setVisibility(View.GONE);
        }
        if (body.getData().get(0).getCertificateOfIncroporate().isEmpty()) {
            rootView.findViewById(R.id.llCertifierImg).setVisibility(View.GONE);
            rootView.findViewById(R.id.tvCertifier).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.llCertifierImg).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tvCertifier).setVisibility(View.GONE);
        }
        if (body.getData().get(0).getCompanyPanCard().isEmpty()) {
            rootView.findViewById(R.id.llCompanyPanImg).setVisibility(View.GONE);
            rootView.findViewById(R.id.tvCompanyPan).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.llCompanyPanImg).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tvCompanyPan).setVisibility(View.GONE);
        }
    }

    /**
     * Shows all five pick labels but leaves the image rows untouched, so a row made visible by an
     * earlier fetch stays visible next to its label.
     */
    private void viewVisibilityB() {
        rootView.findViewById(R.id.tvCompanyPan).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tvCertifier).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tvBank).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tvAddress).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tvPanCard).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Pick labels record a slot name and then ask for permission. Close icons send a delete at
        // once, with no confirmation step.
        switch (v.getId()) {
            case R.id.btnSubmit:
                uploadDocApi();
                break;
            case R.id.tvCompanyPan: {
                strDocFor = "company_pan";
                storagePermission();
            }
            break;
            case R.id.tvCertifier: {
                strDocFor = "certifier";
                storagePermission();
            }
            break;
            case R.id.tvBank: {
                strDocFor = "bank";
                storagePermission();
            }
            break;
            case R.id.tvAddress: {
                strDocFor = "address";
                storagePermission();
            }
            break;
            case R.id.tvPanCard: {
                strDocFor = "pan_card";
                storagePermission();
            }
            break;
            // The string passed here names the stored document to the server and is sent as is; it
            // is separate from the multipart keys used by uploadDocApi.
            case R.id.ivCompanyPanClose: {
                deleteDocAPi("company_pan_card");
            }
            break;
            case R.id.ivCertifierClose: {
                deleteDocAPi("certificate_of_incroporate");
            }
            break;
            case R.id.ivBankClose: {
                deleteDocAPi("bank_account_proof");
            }
            break;
            case R.id.ivAddressClose: {
                deleteDocAPi("address_proof");
            }
            break;
            case R.id.ivPanClose: {
                deleteDocAPi("pan_card");
            }
            break;
            default:
                break;
        }
    }

    /**
     * Asks for read and write storage together. The gallery opens only when both are granted; a
     * permanent denial of either shows an alert instead.
     */
    private void storagePermission() {
        Dexter.withActivity(activity).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    Intent intent = new Intent(mContext, GalleryActivity.class);
                    Params params = new Params();
                    // The picker accepts up to 10 captures and 10 picks, but handleActivityResult
                    // keeps only the first image.
                    params.setCaptureLimit(10);
                    params.setPickerLimit(10);
                    intent.putExtra("PARAMS", params);
                    // The picker is started from the activity with request code 3, so its result
                    // reaches this fragment only through the public handleActivityResult.
                    activity.startActivityForResult(intent, 3);
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    Alerts.show(mContext, "Permission is denied");
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues straight to the system prompt without showing a rationale of its own.
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
    }

    /**
     * Stores the first picked image as the file for the slot in strDocFor. Cancelled results,
     * other request codes, an empty or missing list and an unknown slot all leave every file as it
     * was.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 3:
                // Reads the picked images from the "BUNDLE_LIST" extra.
                ArrayList<Image> imagesArray = intent.getParcelableArrayListExtra("BUNDLE_LIST");
                if (imagesArray != null && imagesArray.size() > 0) {
                    switch (strDocFor) {
                        case "company_pan": {
                            // Only the path is wrapped in a File; the file is not opened or read
                            // until the upload is built.
                            companyPanFile = new File(imagesArray.get(0).imagePath);
                        }
                        break;
                        case "certifier": {
                            certifierFile = new File(imagesArray.get(0).imagePath);
                        }
                        break;
                        case "bank": {
                            bankFile = new File(imagesArray.get(0).imagePath);
                        }
                        break;
                        case "address": {
                            addressFile = new File(imagesArray.get(0).imagePath);
                        }
                        break;
                        case "pan_card": {
                            panCardFile = new File(imagesArray.get(0).imagePath);
                        }
                        break;
                        default: {

                        }
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Builds one multipart request from the id, token and five slots. The form fields are sent as
     * text/plain and each filled slot as an image part.
     */
    private void uploadDocApi() {
        if (cd.isNetworkAvailable()) {
            RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), strUserId);
            RequestBody appToken = RequestBody.create(MediaType.parse("text/plain"), strAppToken);

            // docFileBody returns null for a slot with no picked file, so a submit with nothing
            // picked still sends the call with all five parts null.
            MultipartBody.Part companyPanCard = docFileBody("company_pan_card", companyPanFile);
            MultipartBody.Part certifier = docFileBody("certifiter", certifierFile);
            MultipartBody.Part bankAccount = docFileBody("bank_account", bankFile);
            MultipartBody.Part addressProof = docFileBody("address_proof", addressFile);
            MultipartBody.Part pancard = docFileBody("pan_card", panCardFile);

            Dialog dialog = new Dialog(mContext);

            // Parts are passed in a different order from the one they were built in; the order
            // must match the uploadDocument declaration, not the order above.
            Call<ResponseBody> uploadDocCall = retrofitApiClient.uploadDocument(userId, appToken, pancard, addressProof, bankAccount, certifier, companyPanCard);

            UserRetrofitService.getResponse(dialog, uploadDocCall, new UserWebResponse() {
                @Override
                public void onResponseSuccess(Response<?> response) throws JSONException, IOException {
                    ResponseBody responseBody = (ResponseBody) response.body();
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    if (jsonObject.getString("api_status").equals("200")) {
                        Alerts.show(mContext, jsonObject.getString("api_text"));
                        // Picked files are cleared only on a "200" reply; on an error reply they
                        // stay set, so the next submit sends them again.
                        companyPanFile = certifierFile = bankFile = addressFile = panCardFile = null;
                    } else {
                        JSONObject jsonObjectError = jsonObject.getJSONObject("errors");
                        String errorText = jsonObjectError.getString("error_text");
                        Alerts.show(mContext, errorText);
                        if (errorText.equalsIgnoreCase("session id is wrong") || errorText.equalsIgnoreCase("please send session id"))
                            Constant.logout(activity);
                    }
                    // The refresh runs after both "200" and error replies, but not when the call
                    // fails.
                    checkUserDocApi();
                }

                @Override
                public void onResponseFailed(String errorText) {
                    Alerts.show(mContext, errorText);
                    if (errorText.equalsIgnoreCase("session id is wrong") || errorText.equalsIgnoreCase("please send session id"))
                        Constant.logout(activity);
                }
            });
        } else {
            cd.show(mContext);
        }
    }

    private MultipartBody.Part docFileBody(String key, File doc) {
        MultipartBody.Part file = null;
        if (doc != null) {
            RequestBody img = RequestBody.create(MediaType.parse("image/*"), doc);
            file = MultipartBody.Part.createFormData(key, doc.getName(), img);
        }
        return file;
    }

    /**
     * Sends the user id, token and the document name, and refreshes the slots after any server
     * reply.
     */
    private void deleteDocAPi(String docNature) {
        if (cd.isNetworkAvailable()) {
            Dialog dialog = new Dialog(mContext);
            Call<ResponseBody> deleteDocCall = retrofitApiClient.userDeleteDocument(strUserId, strAppToken, docNature);
            UserRetrofitService.getResponse(dialog, deleteDocCall, new UserWebResponse() {
                @Override
                public void onResponseSuccess(Response<?> response) throws JSONException, IOException {
                    ResponseBody responseBody = (ResponseBody) response.body();
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    if (jsonObject.getString("api_status").equals("200")) {
                        Alerts.show(mContext, jsonObject.getString("api_text"));
                    } else {
                        // A non-200 reply here only shows the error text; the session logout check
                        // runs only in onResponseFailed.
                        JSONObject jsonObjectError = jsonObject.getJSONObject("errors");
                        Alerts.show(mContext, jsonObjectError.getString("error_text"));
                    }
                    // Re-fetching lets the server's state decide which image rows and labels show
                    // after a delete.
                    checkUserDocApi();
                }

                @Override
                public void onResponseFailed(String errorText) {
                    Alerts.show(mContext, errorText);
                    if (errorText.equalsIgnoreCase("session id is wrong") || errorText.equalsIgnoreCase("please send session id"))
                        Constant.logout(activity);
                }
            });
        } else {
            cd.show(mContext);
        }
    }
}
