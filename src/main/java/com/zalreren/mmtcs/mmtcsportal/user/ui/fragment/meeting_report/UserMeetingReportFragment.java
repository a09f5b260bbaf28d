/*
 * Shows the user's meeting reports in a paged, searchable list and lets the user submit a new
 * report with pictures from the gallery. onCreateView shows a loading dialog and calls init. init
 * wires the list, search, refresh and add button, then fires the first meetingReportApi call. Each
 * later page, search or refresh goes through that same call, using the shared offset, keyword and
 * paging flags. The gallery is started from the activity, so its result reaches this fragment only
 * when the host forwards it to handleActivityResult, which adds files to newImageFileList for the
 * open add dialog. addMeetingApi then sends the dialog's fields and those files as one multipart
 * request.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.fragment.meeting_report;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.meeting_report.MeetingReportAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.meeting_report.MeetingMainModal;
import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.ProgressRequestBody;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;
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

/**
 * This fragment is used for showing Meeting report
 *
 */
public class UserMeetingReportFragment extends UserBaseFragment implements View.OnClickListener,
        ProgressRequestBody.UploadCallbacks {

    /**
     * Root of the inflated layout; init, the refresh listener and search look up their views
     * through it.
     */
    private View rootView;
    private SwipeRefreshLayout swipeRefresh;
    private MeetingReportAdapter meetingReportAdapter;
    /**
     * apiLoadingDialog covers list loads and is replaced on each search or refresh; dialogAdd is
     * the latest add meeting dialog, whose views the gallery result and addMeetingApi read.
     */
    private Dialog apiLoadingDialog, dialogAdd;
    /**
     * Read from preferences in init and sent with every list and add request.
     */
    private String userId = "", sessionKey = "";
    /**
     * Page index, not a row count: 0 for the first page, raised by one per scroll load, and sent
     * to the server as a string.
     */
    private int offset = 0;
    /**
     * Reported to the scroll listener through its isLoading and isLastPage overrides; isLastPage
     * turns true after an empty, missing, non-200 or failed reply.
     */
    private boolean isLoading = false, isLastPage = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    /**
     * Search filter kept between calls, so later pages load with the same keyword; refresh may set
     * it back to empty.
     */
    private String keyword = "";

    /**
     * The inherited activity, context, connection checker and Retrofit client are set before init,
     * since init and the first request use them; the loading dialog is shown first so it covers
     * that request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.user_fragment_meeting_report, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = UserRetrofitService.getRetrofit();

        showApiLoadingDialog();
        init();

        return rootView;
    }

    /**
     * Each call makes a new dialog and overwrites the field, so later hide calls act on the newest
     * one.
     */
    private void showApiLoadingDialog() {
        apiLoadingDialog = new Dialog(mContext);
        AppProgressDialog.show(apiLoadingDialog);
    }

    /**
     * Collect images picked in the gallery for the add meeting dialog
     *
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 3, the code storagePermission starts the
        // gallery with, is handled; any other result is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 3) {
                    // Picks add to the list rather than replace it: picking 3 images and then 4
                    // leaves 7 files, and the label reads "7 file selected".
                    ArrayList<Image> list = data.getParcelableArrayListExtra("BUNDLE_LIST");
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            File file = new File(list.get(i).imagePath);
                            newImageFileList.add(file);
                        }
                        // The count label lives in the add dialog, so dialogAdd must already be
                        // set, as it is when the gallery was opened from that dialog.
                        TextView tvFileCount = dialogAdd.findViewById(R.id.tvCountImg);
                        tvFileCount.setText(newImageFileList.size() + " file selected");
                    }
                }
                break;
        }
    }

    private void init() {
        // The user id and the session token are read once here and reused for every request.
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        rootView.findViewById(R.id.imgSearch).setOnClickListener(this);
        rootView.findViewById(R.id.fabAddMeeting).setOnClickListener(this);
        meetingReportAdapter = new MeetingReportAdapter(mContext, this);

        RecyclerView rvMeetingReport = rootView.findViewById(R.id.rvDeduction);
        rvMeetingReport.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvMeetingReport.setLayoutManager(manager);
        // Scrolling near the end asks for the next page: the flag is set before the call and
        // offset goes from 0 to 1 on the first load more; meetingReportApi steps both back if
        // offline.
        rvMeetingReport.addOnScrollListener(new PaginationScrollListener(manager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                offset = offset + 1;
                meetingReportApi();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        rvMeetingReport.setAdapter(meetingReportAdapter);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // Refresh takes the field's text even when it is empty, so it can also clear a search; the
        // list is emptied and offset reset before the new first page is requested.
        swipeRefresh.setOnRefreshListener(() -> {
            EditText etSearchAll = rootView.findViewById(R.id.etSearchAll);
            keyword = etSearchAll.getText().toString();
            offset = 0;

            showApiLoadingDialog();
            meetingReportAdapter.getAnalysisLists().clear();
            meetingReportAdapter.notifyDataSetChanged();
            meetingReportApi();
            // The spinner stops at once because the request runs asynchronously; the loading
            // dialog shows progress until the reply arrives.
            swipeRefresh.setRefreshing(false);
        });

        // First page, with offset 0 and an empty keyword.
        meetingReportApi();

        // A "type" argument of "add" opens the add dialog right away, on top of the list that is
        // still loading.
        if (getArguments() != null) {
            String type = getArguments().getString("type");
            if (type != null) {
                if (type.equals("add")) {
                    addMeetingDialog();
                }
            }
        }
    }

    /**
     * Requests the page at offset with the current keyword and feeds the reply into the adapter. A
     * loading row stays at the list end while more pages may follow.
     */
    private void meetingReportApi() {
        if (cd.isNetworkAvailable()) {
            // Example: a page load gets number 2, then a refresh gets 3; when reply 2 arrives it
            // no longer matches listRequest and is dropped, so it neither hides the new dialog nor
            // appends old rows.
            final int request = ++listRequest;
            Call<MeetingMainModal> requestCall = retrofitApiClient.meetingReport(
                    userId,
                    "" + offset,
                    sessionKey,
                    keyword);
            UserRetrofitService.getMeetingReport(null, requestCall, new UserWebResponse() {
                @Override
                public void onResponseSuccess(Response<?> response) {
                    if (request != listRequest) return;
                    AppProgressDialog.hide(apiLoadingDialog);
                    MeetingMainModal mainModal = (MeetingMainModal) response.body();
                    if (mainModal != null) {
                        if (mainModal.getApiStatus().equals("200")) {
                            if (mainModal.getMeetingReportData() != null) {
                                if (mainModal.getMeetingReportData().size() > 0) {
                                    // The loading row is removed before appending and added back
                                    // after, so it stays last; isLoading is cleared so the next
                                    // scroll can ask for offset plus one.
                                    meetingReportAdapter.removeLoading();
                                    isLoading = false;
                                    meetingReportAdapter.addAll(mainModal.getMeetingReportData());
                                    meetingReportAdapter.addLoading();
                                    isLastPage = false;
                                } else {
                                    // An empty page ends paging.
                                    meetingReportAdapter.removeLoading();
                                    isLastPage = true;
                                }
                            } else {
                                meetingReportAdapter.removeLoading();
                                isLastPage = true;
                            }
                        } else {
                            meetingReportAdapter.removeLoading();
                            isLastPage = true;
                            // The server error is shown only when nothing is listed yet, so a
                            // failing later page does not pop an alert over rows already loaded.
                            if (meetingReportAdapter.getAnalysisLists().size() == 0) {
                                Alerts.show(mContext, mainModal.getErrors().getErrorText());
                            }
                            // Either session error text logs the user out; the same two texts are
                            // checked in every reply handler of this fragment.
                            if (mainModal.getErrors().getErrorText().equalsIgnoreCase("session id is wrong")
                                    || mainModal.getErrors().getErrorText().equalsIgnoreCase("please send session id")) {
                                Constant.logout(activity);
                            }
                        }
                    } else {
                        meetingReportAdapter.removeLoading();
                        isLastPage = true;
                    }

                    // Runs after every branch, so removed or added loading rows and new rows are
                    // drawn.
                    meetingReportAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String errorMessage) {
                    // A stale failure is dropped for the same reason as a stale success.
                    if (request != listRequest) return;
                    Alerts.show(mContext, errorMessage);
                    AppProgressDialog.hide(apiLoadingDialog);
                    isLastPage = true;
                    if (errorMessage.equalsIgnoreCase("session id is wrong")
                            || errorMessage.equalsIgnoreCase("please send session id")) {
                        Constant.logout(activity);
                    }
                }
            });
        } else {
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
            // Only a scroll load had raised offset, so only then is it stepped back: offset 1
            // returns to 0, and the same page can be asked for again.
            if (isLoading) {
                offset = offset - 1;
                isLoading = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSearch: {
                // Search restarts from page 0. Unlike refresh, it refuses an empty keyword and
                // keeps the earlier search.
                EditText etSearchAll = rootView.findViewById(R.id.etSearchAll);

                if (etSearchAll.getText().toString().isEmpty()) {
                    Alerts.show(mContext, "Enter keyword to search !!");
                } else {
                    offset = 0;
                    keyword = etSearchAll.getText().toString();
                    showApiLoadingDialog();
                    meetingReportAdapter.getAnalysisLists().clear();
                    meetingReportAdapter.notifyDataSetChanged();
                    meetingReportApi();
                }
            }
            break;
            case R.id.fabAddMeeting:
                // The add dialog also opens here, in the same way as through the "add" argument.
                addMeetingDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Add new and multiple meeting image dialog
     *
     */
    private void addMeetingDialog() {
        // A new dialog is built on each call and replaces dialogAdd. newImageFileList is not
        // emptied here, so files picked earlier remain until reset or a successful submit.
        dialogAdd = new Dialog(mContext);
        dialogAdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAdd.setContentView(R.layout.user_dialog_add_meeting);
        dialogAdd.setCanceledOnTouchOutside(true);
        dialogAdd.setCancelable(true);
        if (dialogAdd.getWindow() != null) {
            dialogAdd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        //view init
        dialogAdd.findViewById(R.id.btnCancel).setOnClickListener(v -> dialogAdd.dismiss());
        // Reset empties the picked files and all six text fields, and sets the label back to "0
        // file selected".
        dialogAdd.findViewById(R.id.btnReset).setOnClickListener(v -> {
            newImageFileList.clear();
            int[] ids = {R.id.edtUid, R.id.edtName, R.id.edtEmail,
                    R.id.edtMobile, R.id.edtAddress, R.id.edtNote};
            for (int id : ids) {
                EditText editText = dialogAdd.findViewById(id);
                editText.setText("");
            }
            TextView tvFileCount = dialogAdd.findViewById(R.id.tvCountImg);
            tvFileCount.setText(newImageFileList.size() + " file selected");
        });
        dialogAdd.findViewById(R.id.btnSubmit).setOnClickListener(v -> addMeetingApi());
        // Image picking goes through the permission check before the gallery opens.
        dialogAdd.findViewById(R.id.llSelectImage).setOnClickListener(v -> storagePermission());

        dialogAdd.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogAdd.show();
    }

    /**
     * Check storage permission for picking image
     *
     */
    private void storagePermission() {
        // Asks for read and write storage together; the gallery opens only when both are granted.
        Dexter.withActivity(activity)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    Intent intent = new Intent(mContext, GalleryActivity.class);
                    Params params = new Params();
                    // Ten is the limit for a single pick; the list still grows across picks.
                    params.setCaptureLimit(10);
                    params.setPickerLimit(10);
                    intent.putExtra("PARAMS", params);
                    // Started from the activity, not the fragment, so the result comes back
                    // through the activity and must be passed to handleActivityResult with this
                    // code.
                    activity.startActivityForResult(intent, 3);
                }
                // A permanently denied permission is not asked for again by this check, so only an
                // alert is shown.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    Alerts.show(mContext, "Permission is denied");
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing the request lets the system prompt appear again instead of a custom
                // rationale.
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
    }

    /**
     * Api for add new meeting data
     *
     */
    private void addMeetingApi() {
        EditText edtUid = dialogAdd.findViewById(R.id.edtUid);
        String uid = edtUid.getText().toString();
        EditText edtName = dialogAdd.findViewById(R.id.edtName);
        String name = edtName.getText().toString();
        EditText edtEmail = dialogAdd.findViewById(R.id.edtEmail);
        String email = edtEmail.getText().toString();
        EditText edtMobile = dialogAdd.findViewById(R.id.edtMobile);
        String mobile = edtMobile.getText().toString();
        EditText edtAddress = dialogAdd.findViewById(R.id.edtAddress);
        String address = edtAddress.getText().toString();
        EditText edtNote = dialogAdd.findViewById(R.id.edtNote);
        String note = edtNote.getText().toString();


        // Fields are checked in order and only the first empty one is reported; the note may be
        // empty, and at least one image is needed.
        if (uid.isEmpty()) {
            Alerts.show(mContext, "Enter U-ID !!");
        } else if (name.isEmpty()) {
            Alerts.show(mContext, "Enter name !!");
        } else if (email.isEmpty()) {
            Alerts.show(mContext, "Enter email !!");
        } else if (mobile.isEmpty()) {
            Alerts.show(mContext, "Enter mobile no. !!");
        } else if (address.isEmpty()) {
            Alerts.show(mContext, "Enter address !!");
        } else if (newImageFileList.size() == 0) {
            Alerts.show(mContext, "Select image !!");
        } else if (cd.isNetworkAvailable()) {
            // Each text field goes as its own text/plain multipart part next to the files.
            RequestBody rbUserId =
                    RequestBody.create(MediaType.parse("text/plain"), userId);
            RequestBody rbSessionKey =
                    RequestBody.create(MediaType.parse("text/plain"), sessionKey);
            RequestBody rbUid =
                    RequestBody.create(MediaType.parse("text/plain"), uid);
            RequestBody rbName =
                    RequestBody.create(MediaType.parse("text/plain"), name);
            RequestBody rbEmail =
                    RequestBody.create(MediaType.parse("text/plain"), email);
            RequestBody rbMobile =
                    RequestBody.create(MediaType.parse("text/plain"), mobile);
            RequestBody rbAddress =
                    RequestBody.create(MediaType.parse("text/plain"), address);
            RequestBody rbNote =
                    RequestBody.create(MediaType.parse("text/plain"), note);

            // All files share the part name pic[] with their own file names, so the server
            // receives them as one array; each body reports upload progress to this fragment.
            MultipartBody.Part[] multipleFiles = new MultipartBody.Part[newImageFileList.size()];
            for (int index = 0; index < newImageFileList.size(); index++) {
                ProgressRequestBody fileBody = new ProgressRequestBody(newImageFileList.get(index),
                        "image/*", this);
                multipleFiles[index] = MultipartBody.Part.createFormData("pic[]",
                        newImageFileList.get(index).getName(),
                        fileBody);
            }

            // This upload gets its own dialog, separate from apiLoadingDialog.
            Dialog dialog = new Dialog(mContext);
            Call<ResponseBody> reportCAll = retrofitApiClient.addMeetingReport(
                    rbUserId,
                    rbUid,
                    rbName,
                    rbEmail,
                    rbMobile,
                    rbAddress,
                    rbNote,
                    rbSessionKey,
                    multipleFiles);

            UserRetrofitService.getResponse(dialog, reportCAll, new UserWebResponse() {
                @Override
                public void onResponseSuccess(Response<?> response) throws JSONException, IOException {
                    ResponseBody responseBody = (ResponseBody) response.body();
                    // The body is read as JSON with api_status and api_text; a missing key or a
                    // non-JSON body throws JSONException out of this method.
                    JSONObject object = new JSONObject(responseBody.string());
                    String status = object.getString("api_status");
                    String api_text = object.getString("api_text");
                    // On success the dialog is closed and the files cleared, so the next dialog
                    // starts with none; the list is not reloaded here.
                    if (status.equals("200")) {
                        Alerts.show(mContext, api_text);
                        dialogAdd.dismiss();
                        newImageFileList.clear();
                    } else {
                        // Errors come in a nested errors object with error_text.
                        JSONObject error = object.getJSONObject("errors");
                        String error_text = error.getString("error_text");
                        Alerts.show(mContext, error_text);
                        if (error_text.equalsIgnoreCase("session id is wrong")
                                || error_text.equalsIgnoreCase("please send session id")) {
                            Constant.logout(activity);
                        }
                    }
                }

                @Override
                public void onResponseFailed(String errorMessage) {
                    Alerts.show(mContext, errorMessage);
                    if (errorMessage.equalsIgnoreCase("session id is wrong")
                            || errorMessage.equalsIgnoreCase("please send session id")) {
                        Constant.logout(activity);
                    }
                }
            });
        } else {
            // Nothing is sent when offline; the dialog stays open with its input.
            cd.show(mContext);
        }
    }

    /**
     * Image files picked for the new meeting report
     *
     */
    private ArrayList<File> newImageFileList = new ArrayList<>();

    /**
     * These callbacks receive upload events from each file part and take no action.
     */
    @Override
    public void onProgressUpdate(int percentage) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }
}
