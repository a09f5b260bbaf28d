/*
 * Shows the signed-in user's support history as a paged, searchable list and offers a help-desk
 * form that posts a subject, a report and an optional cropped image. supportHistoryApi fetches the
 * page numbered by offset, filtered by keyword. The scroll listener advances offset. Swipe
 * refresh, a search and a successful submit each reset offset to 0, empty the adapter and fetch
 * again. The image picker and cropper are started on the host activity, so their results reach
 * handleActivityResult only if the host forwards them; handleImage then stores the file that
 * helpDeskApi attaches.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.fragment.support;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.user.adapter.UserSupportHistoryAdapter;
import com.zalreren.mmtcs.mmtcsportal.user.modal.support.SupportHistoryModal;
import com.zalreren.mmtcs.mmtcsportal.user.modal.support.SupportModal;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.FileHelper;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;
import com.zalreren.mmtcs.mmtcsportal.utils.UserBaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.crop_image_utils.CropImage;
import com.zalreren.mmtcs.mmtcsportal.utils.crop_image_utils.CropImageView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class UserSupportFragment extends UserBaseFragment implements View.OnClickListener {
    private View rootView;
    /**
     * Read from preferences in init and sent with every list and help-desk request.
     */
    private String userId = "", sessionKey = "";
    /**
     * Page index, not an item count: 0 is the first page, and each scroll load adds one.
     */
    private int offset = 0;
    /**
     * Read by the pagination scroll listener. isLastPage becomes true after an empty, null or
     * failed page, which stops further loads until offset is reset.
     */
    private boolean isLoading = false, isLastPage = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    /**
     * Search text sent with every list request. Only the search button and swipe refresh change
     * it.
     */
    private String keyword = "";
    private SwipeRefreshLayout swipeRefresh;
    /**
     * apiLoadingDialog always holds the newest loading dialog, because each showApiLoadingDialog
     * replaces it. Hide calls therefore reach the one on screen.
     */
    private Dialog apiLoadingDialog, dialogHelp;
    private UserSupportHistoryAdapter supportHistoryAdapter;
    private ImageView imgHelp;
    /**
     * Image sent with the next help-desk submit. It is set by handleImage and cleared when the
     * dialog opens or is reset.
     */
    private File file;
    /**
     * Holds a picked image whose reading first needs storage permission.
     */
    private Uri mCropImageUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base-class fields activity, mContext, cd and retrofitApiClient are set before init,
        // because init and every request read them. The loading dialog shown here is hidden by the
        // first list response.
        rootView = inflater.inflate(R.layout.user_fragment_support, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = UserRetrofitService.getRetrofit();
        showApiLoadingDialog();
        init();
        return rootView;
    }

    private void showApiLoadingDialog() {
        // Each call creates a new Dialog, so an older dialog is no longer reachable through the
        // field.
        apiLoadingDialog = new Dialog(mContext);
        AppProgressDialog.show(apiLoadingDialog);
    }

    private void init() {
        // Credentials are loaded before the first request, which init sends at its end.
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");
        rootView.findViewById(R.id.imgSearch).setOnClickListener(this);
        rootView.findViewById(R.id.fabHelpDesk).setOnClickListener(this);

        Bundle args = getArguments();
        // When the arguments carry type "help", the help dialog opens at once, without the storage
        // permission check the floating button performs.
        if (args != null){
            String comeFrom = args.getString("type");
            if (comeFrom.equals("help")){
                helpDialog();
            }
        }

        supportHistoryAdapter = new UserSupportHistoryAdapter(mContext, this);
        RecyclerView recyclerView = rootView.findViewById(R.id.rvSupportHistory);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // PaginationScrollListener calls loadMoreItems only while isLoading() and isLastPage()
        // both return false.
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Setting isLoading before the request stops the scroll listener from firing
                // again. A non-empty page clears it, and so does a load that finds no network.
                // offset counts pages, not items, so each load asks for the next page.
                isLoading = true;
                offset = offset + 1;
                supportHistoryApi();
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
        recyclerView.setAdapter(supportHistoryAdapter);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(() -> {
            // Unlike the search button, refresh accepts an empty search box, so clearing the box
            // and pulling down lists everything again.
            keyword = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
            offset = 0;
            showApiLoadingDialog();
            supportHistoryAdapter.getAnalysisLists().clear();
            supportHistoryAdapter.notifyDataSetChanged();
            supportHistoryApi();
            // The swipe spinner stops right away; the loading dialog shows progress instead.
            swipeRefresh.setRefreshing(false);
        });
        supportHistoryApi();
    }

    private void supportHistoryApi() {
        // Without a network the request is not sent. The else branch below undoes the offset step
        // of a pending scroll load.
        if (cd.isNetworkAvailable()) {
            // Example: a scroll load sends request 3, then a refresh sends request 4. When reply 3
            // arrives, listRequest is 4, so the reply changes nothing.
            final int request = ++listRequest;
            UserRetrofitService.getSupportHistory(null,
                    retrofitApiClient.supportHistory(userId, String.valueOf(offset), sessionKey, keyword),
                    new UserWebResponse() {

                        @Override
                        public void onResponseSuccess(Response<?> result) {
                            if (request != listRequest) return;
                            AppProgressDialog.hide(apiLoadingDialog);
                            SupportHistoryModal historyModal = (SupportHistoryModal) result.body();
                            if (historyModal != null) {
                                if (historyModal.getApiStatus().equals("200")) {
                                    if (historyModal.getMeetingReportData() != null) {
                                        // A non-empty page replaces the loading footer with the
                                        // new rows plus a fresh footer, so the footer stays last
                                        // in the list.
                                        if (historyModal.getMeetingReportData().size() > 0) {
                                            supportHistoryAdapter.removeLoading();
                                            isLoading = false;
                                            supportHistoryAdapter.addAll(historyModal.getMeetingReportData());
                                            supportHistoryAdapter.addLoading();
                                            isLastPage = false;
                                        } else {
                                            // An empty list, a missing list or a non-200 status
                                            // all end paging. isLoading stays true, which also
                                            // keeps the listener from firing.
                                            supportHistoryAdapter.removeLoading();
                                            isLastPage = true;
                                        }
                                    } else {
                                        supportHistoryAdapter.removeLoading();
                                        isLastPage = true;
                                    }
                                } else {
                                    supportHistoryAdapter.removeLoading();
                                    isLastPage = true;
                                    // The server error is shown only when no rows are listed, so a
                                    // failing later page does not alert over rows already visible.
                                    if (supportHistoryAdapter.getAnalysisLists().size() == 0) {
                                        Alerts.show(mContext, historyModal.getErrors().getErrorText());
                                    }
                                }
                            } else {
                                supportHistoryAdapter.removeLoading();
                                isLastPage = true;
                            }
                            supportHistoryAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onResponseFailed(String error) {
                            if (request != listRequest) return;
                            Alerts.show(mContext, error);
                            AppProgressDialog.hide(apiLoadingDialog);
                            // With rows shown, the footer is removed and paging stops. An empty
                            // list keeps its paging state.
                            if (supportHistoryAdapter.getAnalysisLists().size() > 0) {
                                supportHistoryAdapter.removeLoading();
                                isLastPage = true;
                            }
                        }
                    });
        } else {
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
            // Example: offset is 2, a scroll load makes it 3 and finds no network. offset goes
            // back to 2 and isLoading is cleared, so the next scroll asks for page 3 again.
            if (isLoading) {
                offset = offset - 1;
                isLoading = false;
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgSearch) {
            String text = ((EditText)rootView.findViewById(R.id.etSearchAll)).getText().toString();
            // An empty search is rejected with an alert, and the current list and keyword stay as
            // they are.
            if (text.isEmpty()){
                Alerts.show(mContext, "Enter keyword to search !!");
            }else {
                offset = 0;
                keyword = text;
                showApiLoadingDialog();
                supportHistoryAdapter.getAnalysisLists().clear();
                supportHistoryAdapter.notifyDataSetChanged();
                supportHistoryApi();
            }
        }else if (v.getId() == R.id.fabHelpDesk) {
            // The help dialog opens only when both storage permissions are granted. A permanent
            // denial also shows an alert.
            Dexter.withActivity(activity)
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                helpDialog();
                            }
                            if (report.isAnyPermissionPermanentlyDenied())
                                Alerts.show(mContext, "Permission is denied");
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continuing the token makes Dexter show the system prompt without any
                            // rationale screen of its own.
                            token.continuePermissionRequest();
                        }
                    }).onSameThread().check();
        }
    }

    private void helpDialog() {
        // A new dialog is built on every open. imgHelp then points at this dialog's image, so a
        // crop result shows in the dialog that is open.
        dialogHelp = new Dialog(mContext);
        dialogHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHelp.setContentView(R.layout.user_dialog_help_desk);
        dialogHelp.setCanceledOnTouchOutside(true);
        dialogHelp.setCancelable(true);
        if (dialogHelp.getWindow() != null)
            dialogHelp.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        imgHelp = dialogHelp.findViewById(R.id.imgHelp);
        // The dialog opens with the default photo, so no earlier image goes with its submit.
        file = null;
        // The picker starts on the activity, so its result arrives through handleActivityResult.
        dialogHelp.findViewById(R.id.llSelectImage).setOnClickListener(view ->
                Dexter.withActivity(activity)
                        .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    CropImage.startPickImageActivity(activity);
                                }
                                if (report.isAnyPermissionPermanentlyDenied())
                                    Alerts.show(mContext, "Permission is denied");
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).onSameThread().check());
        dialogHelp.findViewById(R.id.btnCancel).setOnClickListener(view -> dialogHelp.dismiss());
        // Reset clears both fields, drops the chosen file and restores the default picture.
        dialogHelp.findViewById(R.id.btnReset).setOnClickListener(view -> {
            ((EditText)dialogHelp.findViewById(R.id.edtSubject)).setText("");
            ((EditText)dialogHelp.findViewById(R.id.edtSubmitReport)).setText("");
            file = null;
            imgHelp.setImageResource(R.drawable.ic_default_photo);
        });
        dialogHelp.findViewById(R.id.btnSubmit).setOnClickListener(view -> validateHelpDesk());
        Window window = dialogHelp.getWindow();
        // The layout is set after setContentView so the dialog spans the screen width and fits its
        // content height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogHelp.show();
    }

    /**
     * Public so the host activity can pass on results for the picker and cropper. Request codes
     * other than 200 and 203 are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Uri imageUri = null;
        // 200: image picker result
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            imageUri = CropImage.getPickImageResultUri(mContext, data);
            // If reading the URI needs storage permission, the URI is kept and permission is
            // requested with code 0. Otherwise cropping starts at once.
            if (CropImage.isReadExternalStoragePermissionsRequired(mContext, imageUri)) {
                mCropImageUri = imageUri;
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                startCropImageActivity(imageUri);
            }
        }
        // 203: crop result, 204: crop error
        if (requestCode == 203){
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // imgHelp is null until a help dialog has been opened, yet the file is still
                // stored below.
                if (imgHelp != null) {
                    imgHelp.setImageURI(result.getUri());
                }
                handleImage(result.getUri());
            } else if (resultCode == 204) {
                Toast.makeText(mContext, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void startCropImageActivity(Uri imageUri) {
        // The crop screen shows guidelines and allows multi-touch. Its result comes back under
        // code 203.
        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).start(activity);
    }

    private void handleImage(Uri uri) {
        try {
            // FileHelper turns the content URI into a File. A null result keeps file null, so the
            // submit sends no image.
            file = FileHelper.fileFromUri(mContext, uri);
            if (file == null) {
                Toast.makeText(mContext, R.string.file_handling_failed_str, Toast.LENGTH_SHORT).show();
                return;
            }
            // Integer division rounds down. Example: 22,020,096 bytes / 1024 / 1024 = 21, which is
            // above 20, so a toast appears. A 20.9 MB file gives 20 and shows none.
            long fileSizeInMB = file.length() / 1024 / 1024;
            if (fileSizeInMB > 20) {
                Toast.makeText(mContext, "file too large", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "Failed to load file", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Subject is checked before the report, so only the first empty field is reported. The request
     * is sent only when both have text.
     */
    private void validateHelpDesk() {
        String subject = ((EditText)dialogHelp.findViewById(R.id.edtSubject)).getText().toString();
        String desc = ((EditText)dialogHelp.findViewById(R.id.edtSubmitReport)).getText().toString();
        if (subject.isEmpty()){
            Alerts.show(mContext, "Enter subject text !!");
        }else if (desc.isEmpty()){
            Alerts.show(mContext, "Enter report text !!");
        }else {
            helpDeskApi(subject, desc);
        }
    }

    private void helpDeskApi(String subject, String report) {
        // Each text field goes as a text/plain multipart body.
        RequestBody rbUserId = RequestBody.create(MediaType.parse("text/plain"), userId);
        RequestBody rbSessionKey = RequestBody.create(MediaType.parse("text/plain"), sessionKey);
        RequestBody rbSubject = RequestBody.create(MediaType.parse("text/plain"), subject);
        RequestBody rbReport = RequestBody.create(MediaType.parse("text/plain"), report);
        MultipartBody.Part imgCover = null;
        // The image part, named "image", is built only when a file is chosen. Otherwise null is
        // passed in its place.
        if (file != null) {
            RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
            imgCover = MultipartBody.Part.createFormData("image", file.getName(), reqFile);
        }

        // The arguments are passed in the order userId, image, sessionKey, report, subject, which
        // must match the supportHelpDesk declaration. A fresh Dialog is handed to
        // getSupportResponse for this call.
        UserRetrofitService.getSupportResponse(new Dialog(mContext), retrofitApiClient.supportHelpDesk(rbUserId, imgCover, rbSessionKey, rbReport, rbSubject),
                new UserWebResponse() {
                    @Override
                    public void onResponseSuccess(Response<?> result) {
                        SupportModal supportModal = (SupportModal) result.body();
                        if (supportModal != null) {
                            // The status is compared as the string "200". Any other status keeps
                            // the dialog open with its input and shows the server's text.
                            if (supportModal.getApiStatus().equals("200") ) {
                                Alerts.show(mContext, supportModal.getMessage());
                                dialogHelp.dismiss();
                                // On success the list is emptied and fetched again from page 0
                                // with the current keyword.
                                offset = 0;
                                supportHistoryAdapter.getAnalysisLists().clear();
                                supportHistoryAdapter.notifyDataSetChanged();
                                supportHistoryApi();
                            } else {
                                Alerts.show(mContext, supportModal.getApiText());
                            }

                        }
                    }

                    @Override
                    public void onResponseFailed(String error) {
                        // The help dialog stays open after a failure, so the user can submit
                        // again.
                        Alerts.show(mContext, error);
                    }
                });

    }
}
