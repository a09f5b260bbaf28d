/*
 * Shows the user's projects as a paged, searchable list and lets the user add or edit a project in
 * a dialog that uploads text fields, a logo and detail images as one multipart request.
 * projectListApi fetches one page for the current offset and keyword. Scrolling, search, swipe
 * refresh and a successful submit each change offset, keyword and the adapter's rows before they
 * call it. Categories load once at start into categoryList, which the dialog's spinner reads; the
 * spinner writes the chosen id into strProjectCategoryID. Picked images reach
 * handleActivityResult, which the host activity must call, and stay in newImageFileList and
 * projectLogo until a submit sends them.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.detail_project;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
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
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.detail_project.ProjectListAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.detail_project.SpinnerProjectCategoryAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.category.ProjectCategoryList;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.category.ProjectCategoryMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.project_list.ProjectList;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.project_list.ProjectMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.ProgressRequestBody;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;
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

/**
 * Implements UploadCallbacks only so it can be passed to each ProgressRequestBody; the three
 * callbacks below do nothing.
 */
public class ProjectListFragment extends BaseFragment implements View.OnClickListener, ProgressRequestBody.UploadCallbacks {
    private View rootView;
    /**
     * strProjectCategoryID is written by the spinner and read by both submit methods, and it keeps
     * its value from one dialog to the next.
     */
    private String userId = "", sessionKey = "", keyword = "", strProjectCategoryID = "";
    private Dialog apiLoadingDialog, dialogAdd;
    private ProjectListAdapter projectListAdapter;
    /**
     * Page index, not an item count: each load-more adds 1 and the value is sent as a string, so
     * the third page goes out as "2".
     */
    private int offset = 0;
    /**
     * isLastPage becomes true on an empty, missing or error page, which stops the scroll listener
     * from asking for more until a non-empty page sets it back to false.
     */
    private boolean isLoading = false, isLastPage = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Null until a logo is picked; addProjectDialog and Reset set it back to null.
     */
    private File projectLogo = null;
    /**
     * Detail images picked so far; cleared only by Reset or a successful submit, so they carry
     * over between dialog openings.
     */
    private ArrayList<File> newImageFileList = new ArrayList<>();
    /**
     * Filled by projectCategoryApi and handed to the spinner adapter in setSpinner; it is cleared
     * at the start of each successful category reply.
     */
    private ArrayList<ProjectCategoryList> categoryList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_project_category, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();
        // The dialog is shown before init starts the first list request, so it covers that load;
        // the list callbacks hide it.
        showApiLoadingDialog();
        init();
        return rootView;
    }

    private void showApiLoadingDialog() {
        apiLoadingDialog = new Dialog(mContext);
        AppProgressDialog.show(apiLoadingDialog);
    }

    private void init() {
        // Both values are sent with every request made here, as the user id and the session key.
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        rootView.findViewById(R.id.imgSearch).setOnClickListener(this);
        rootView.findViewById(R.id.btn_add_cat).setOnClickListener(this);

        projectListAdapter = new ProjectListAdapter(mContext, this);

        RecyclerView rvProjectCategory = rootView.findViewById(R.id.rvProjectCategory);
        rvProjectCategory.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvProjectCategory.setLayoutManager(linearLayoutManager);
        // The listener reads isLoading and isLastPage through the two overrides below before it
        // calls loadMoreItems.
        rvProjectCategory.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request so the scroll listener does not start a second page load
                // while one is pending. It is cleared when a non-empty page arrives or the load fails.
                isLoading = true;
                // The page is advanced before the request; both failure paths in projectListApi
                // step it back, so offset 2 becomes 3 here and returns to 2 if the load fails.
                offset = offset + 1;
                projectListApi();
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

        rvProjectCategory.setAdapter(projectListAdapter);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(() -> {
            // The field is read even when empty, so a pull with a cleared field sends an empty
            // keyword, unlike the search button.
            keyword = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
            offset = 0;
            showApiLoadingDialog();
            // Rows are cleared before the request so that page 0 is added to an empty list and
            // does not follow the old results.
            projectListAdapter.getAnalysisLists().clear();
            projectListAdapter.notifyDataSetChanged();
            projectListApi();
            // The swipe indicator is stopped at once; the progress dialog shows the load instead.
            swipeRefresh.setRefreshing(false);
        });

        projectListApi();
        projectCategoryApi();
    }

    private void projectListApi() {
        if (cd.isNetworkAvailable()) {
            // Every call takes a new number, and the callbacks compare it with the latest one.
            // Example: a search takes 1 and a refresh then takes 2; if reply 1 arrives later, it
            // is ignored and cannot add rows to the refreshed list.
            final int request = ++listRequest;
            RetrofitService.getProjectList(null, retrofitApiClient.projectList(userId, sessionKey,
                    offset + "", keyword), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    AppProgressDialog.hide(apiLoadingDialog);
                    ProjectMainModal projectMainModal = (ProjectMainModal) result.body();
                    if (projectMainModal != null) {
                        if (projectMainModal.getApiStatus().equals("200")) {
                            if (projectMainModal.getProjectData() != null) {
                                if (projectMainModal.getProjectData().size() > 0) {
                                    // The loading footer is removed before the new rows are added
                                    // and put back after them, so it stays the last row.
                                    projectListAdapter.removeLoading();
                                    isLoading = false;
                                    projectListAdapter.addAll(projectMainModal.getProjectData());
                                    projectListAdapter.addLoading();
                                    isLastPage = false;
                                } else {
                                    projectListAdapter.removeLoading();
                                    isLastPage = true;
                                }
                            } else {
                                projectListAdapter.removeLoading();
                                isLastPage = true;
                            }
                        } else {
                            projectListAdapter.removeLoading();
                            isLastPage = true;
                            // The server's error is shown only while the adapter's list is empty,
                            // for example on the first page of a new search; a failing later page
                            // just ends paging quietly.
                            if (projectListAdapter.getAnalysisLists().size() == 0) {
                                Alerts.show(mContext, projectMainModal.getErrors().getErrorText());
                            }
                        }
                    } else {
                        projectListAdapter.removeLoading();
                        isLastPage = true;
                    }
                    // One notify after any branch, because each branch changes the rows or the
                    // footer.
                    projectListAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    Alerts.show(mContext, error);
                    AppProgressDialog.hide(apiLoadingDialog);
                    // Only loadMoreItems sets isLoading, so only a failed load-more moves offset
                    // back; a failed first page leaves it at 0.
                    if (isLoading) {
                        offset -= 1;
                        isLoading = false;
                    }
                }
            });
        } else {
            // When offline, the request is not sent, but the dialog and the page counter are
            // handled as they are in onResponseFailed.
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
            if (isLoading) {
                offset -= 1;
                isLoading = false;
            }
        }
    }


    /**
     * Sends the current offset and keyword; init calls it right after projectListApi, when these
     * are still 0 and empty. Unlike the list request, this one has no stale check.
     */
    private void projectCategoryApi() {
        if (cd.isNetworkAvailable()) {
            RetrofitService.getProjectCategory(new Dialog(mContext), retrofitApiClient.projectCategory(userId, sessionKey,
                    offset + "", keyword), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    // Cleared first, so a non-200, empty or missing reply leaves the spinner with
                    // no categories.
                    categoryList.clear();
                    ProjectCategoryMainModal categoryMainModal = (ProjectCategoryMainModal) result.body();
                    if (categoryMainModal != null && categoryMainModal.getApiStatus().equals("200") && categoryMainModal.getMeetingReportData() != null && categoryMainModal.getMeetingReportData().size() > 0) {
                        categoryList.addAll(categoryMainModal.getMeetingReportData());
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                String text = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
                // An empty keyword is rejected here, unlike refresh, which accepts it. The keyword,
                // offset and rows stay as they were.
                if (text.isEmpty()) {
                    Alerts.show(mContext, "Enter keyword to search !!");
                } else {
                    // The search starts again from page 0 with the new keyword.
                    offset = 0;
                    keyword = text;
                    showApiLoadingDialog();
                    projectListAdapter.getAnalysisLists().clear();
                    projectListAdapter.notifyDataSetChanged();
                    projectListApi();
                }
                break;

            case R.id.btn_add_cat:
                addProjectDialog("add", null);
                break;

            case R.id.imgEditProject:
                // The tag is unboxed to an int, so it must hold an Integer index into the
                // adapter's list.
                int position = (int) view.getTag();
                addProjectDialog("edit", projectListAdapter.getAnalysisLists().get(position));
                break;
        }
    }

    /**
     * Builds a new dialog on each call and stores it in dialogAdd, which handleActivityResult and
     * the submit methods read. In "edit" mode `data` must be non-null. The logo is reset on opening,
     * as the dialog shows none picked. Picked images are not, so earlier picks carry over until
     * Reset or a successful submit.
     */
    private void addProjectDialog(String dialogType, ProjectList data) {
        // Each opening replaces dialogAdd, so later picker results and submits act on the newest
        // dialog.
        dialogAdd = new Dialog(mContext);
        projectLogo = null;
        dialogAdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAdd.setContentView(R.layout.dialog_add_project);
        dialogAdd.setCanceledOnTouchOutside(true);
        dialogAdd.setCancelable(true);
        if (dialogAdd.getWindow() != null) {
            dialogAdd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (dialogType.equals("edit")) {
            ((EditText) dialogAdd.findViewById(R.id.edtTitle)).setText(data.getProjectTitle());
            ((EditText) dialogAdd.findViewById(R.id.edtDescription)).setText(data.getProjectDesc());
            ((EditText) dialogAdd.findViewById(R.id.edtLink)).setText(data.getProjectLink());
            // In edit mode the category id and name are handed to setSpinner so it can preselect
            // the current category.
            setSpinner(dialogType, data.getCatId(), data.getProjectCategory());
        } else {
            setSpinner(dialogType, "", "");
        }

        dialogAdd.findViewById(R.id.btnCancel).setOnClickListener(v -> dialogAdd.dismiss());

        // Reset clears the text fields, the logo and all picked images, but it leaves the
        // spinner's category as it is.
        dialogAdd.findViewById(R.id.btnReset).setOnClickListener(v -> {
            newImageFileList.clear();
            projectLogo = null;
            ((EditText) dialogAdd.findViewById(R.id.edtTitle)).setText("");
            ((EditText) dialogAdd.findViewById(R.id.edtDescription)).setText("");
            ((EditText) dialogAdd.findViewById(R.id.edtLink)).setText("");
            ((TextView) dialogAdd.findViewById(R.id.tvCountImg)).setText(newImageFileList.size() + " file selected");
            ((TextView) dialogAdd.findViewById(R.id.tvCountLogo)).setText("0 file selected");
        });

        // In edit mode the project's id is captured from `data` for the update request.
        dialogAdd.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            if (dialogType.equals("edit")) {
                updateProjectApi(data.getId());
            } else {
                createProjectApi();
            }

        });

        dialogAdd.findViewById(R.id.llSelectImage).setOnClickListener(v -> {
            // Request codes 3 (project images) and SINGLE_PICK (logo) must match the branches in
            // handleActivityResult.
            storagePermission(3);
        });

        dialogAdd.findViewById(R.id.llSelectLogo).setOnClickListener(v -> {
            storagePermission(Constant.SINGLE_PICK);

        });
        dialogAdd.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogAdd.show();

    }

    private void storagePermission(int type) {
        // Dexter asks for both storage permissions together, and the picker opens only if every
        // one is granted.
        Dexter.withActivity(activity)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        if (report.areAllPermissionsGranted()) {
                            // Detail images allow up to 10 per pick. Because handleActivityResult
                            // appends, two picks of 10 give 20 files.
                            if (type == 3) {
                                Intent intent = new Intent(mContext, GalleryActivity.class);
                                Params params = new Params();
                                params.setCaptureLimit(10);
                                params.setPickerLimit(10);
                                intent.putExtra("PARAMS", params);
                                // Started from the host activity, so the result goes to the
                                // activity and not to this fragment.
                                activity.startActivityForResult(intent, type);
                            } else {
                                Intent intent = new Intent(mContext, GalleryActivity.class);
                                Params params = new Params();
                                params.setCaptureLimit(1);
                                params.setPickerLimit(1);
                                intent.putExtra("PARAMS", params);
                                activity.startActivityForResult(intent, type);
                            }
                        }
                        // Checked apart from the grant test, so a permanent denial shows this
                        // alert and no picker opens.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            Alerts.show(mContext, "Permission is denied");
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        // Continuing the request lets the system permission prompt appear again
                        // without a rationale screen.
                        token.continuePermissionRequest();
                    }
                }).

                onSameThread().

                check();
    }

    /**
     * Receives picker results forwarded from the host activity, because the picker was started
     * with activity.startActivityForResult and not from this fragment. Request code 3 appends
     * every returned path to newImageFileList, so several picks add up. Code SINGLE_PICK keeps only
     * the first image as the logo and replaces any earlier one. dialogAdd must already exist, which
     * holds because both pickers are opened from inside the dialog.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                ArrayList<Image> images = data.getParcelableArrayListExtra("BUNDLE_LIST");
                if (images != null && images.size() > 0) {
                    for (int i = 0; i < images.size(); i++) {
                        File file = new File(images.get(i).imagePath);
                        newImageFileList.add(file);
                    }
                    ((TextView) dialogAdd.findViewById(R.id.tvCountImg)).setText(newImageFileList.size() + " file selected");
                }
            } else if (requestCode == Constant.SINGLE_PICK) {
                ArrayList<Image> images = data.getParcelableArrayListExtra("BUNDLE_LIST");
                if (images != null && images.size() > 0) {
                    projectLogo = new File(images.get(0).imagePath);
                    ((TextView) dialogAdd.findViewById(R.id.tvCountLogo)).setText("1 file selected");
                }
            }
        }
    }

    /**
     * A new adapter over categoryList is attached on each dialog opening, so the spinner shows
     * whatever categories have loaded by then.
     */
    private void setSpinner(String type, String catid, String catNm) {
        Spinner spinnerZone = dialogAdd.findViewById(R.id.spinnerCategory);
        SpinnerProjectCategoryAdapter stateAdapter = new SpinnerProjectCategoryAdapter(
                mContext, R.layout.spinner_zone_state_city_list, categoryList);
        spinnerZone.setAdapter(stateAdapter);
        spinnerZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Guards against an empty category list, where no position can be read.
                if (categoryList.size() > 0) {
                    strProjectCategoryID = categoryList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        if (type.equals("edit")) {
            // Set directly so the project keeps its category id even if no name matches or the
            // categories have not loaded yet.
            strProjectCategoryID = catid;
            for (int i = 0; i < categoryList.size(); i++) {
                // The loop does not stop at the first match, so the last match wins: with names A,
                // B, a and catNm "A", position 2 is selected.
                if (catNm.equalsIgnoreCase(categoryList.get(i).getCatNm())) {
                    spinnerZone.setSelection(i);
                }
            }
        }


    }

    /**
     * Create needs all five inputs, which are checked in the order shown, and it shows only the
     * first one that is missing; nothing is sent until all pass and the network is up.
     */
    private void createProjectApi() {

        String title = ((EditText) dialogAdd.findViewById(R.id.edtTitle)).getText().toString();
        String description = ((EditText) dialogAdd.findViewById(R.id.edtDescription)).getText().toString();
        String link = ((EditText) dialogAdd.findViewById(R.id.edtLink)).getText().toString();

        if (title.isEmpty()) {
            Alerts.show(mContext, "Enter title text !!");
        } else if (description.isEmpty()) {
            Alerts.show(mContext, "Enter description text !!");
        } else if (link.isEmpty()) {
            Alerts.show(mContext, "Enter project link !!");
        } else if (projectLogo == null) {
            Alerts.show(mContext, "Select project logo !!");
        } else if (newImageFileList.size() == 0) {
            Alerts.show(mContext, "Select project detail pictures !!");
        } else if (cd.isNetworkAvailable()) {
            // Text fields are sent as plain-text parts so that they travel in the same multipart
            // request as the files.
            RequestBody requestUserKey = RequestBody.create(MediaType.parse("text/plain"), userId);
            RequestBody requestAppTokenKey = RequestBody.create(MediaType.parse("text/plain"), sessionKey);
            RequestBody requestTitle = RequestBody.create(MediaType.parse("text/plain"), title);
            RequestBody requestDescription = RequestBody.create(MediaType.parse("text/plain"), description);
            RequestBody requestLink = RequestBody.create(MediaType.parse("text/plain"), link);
            RequestBody requestCatId = RequestBody.create(MediaType.parse("text/plain"), strProjectCategoryID);

            MultipartBody.Part[] body_project_details = new MultipartBody.Part[newImageFileList.size()];
            for (int index = 0; index < newImageFileList.size(); index++) {

                // Each image body reports progress to this fragment, whose callbacks ignore it.
                ProgressRequestBody fileBody = new ProgressRequestBody(newImageFileList.get(index), "image/*", this);
                // Every image uses the same field name, project_details[], so the server gets them
                // as one array.
                body_project_details[index] = MultipartBody.Part.createFormData("project_details[]", newImageFileList.get(index).getName(), fileBody);
            }

            MultipartBody.Part multiPartLogo = null;
            // Validation above has already required a logo, so this part is always built here. It
            // uses a plain RequestBody, so the logo sends no progress updates.
            if (projectLogo != null) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), projectLogo);
                multiPartLogo = MultipartBody.Part.createFormData("project_logo", projectLogo.getName(), reqFile);
            }

            // The argument order must match the createProject declaration, which takes the session
            // key after the category id.
            RetrofitService.getResponse(new Dialog(mContext), retrofitApiClient.createProject(requestUserKey, requestTitle, requestLink, requestDescription, requestCatId, requestAppTokenKey, multiPartLogo, body_project_details), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) throws JSONException, IOException {
                    ResponseBody responseBody = (ResponseBody) result.body();
                    // The body is read as one string; a reply without api_status or api_text
                    // throws JSONException from getString.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String status = jsonObject.getString("api_status");
                    String msg = jsonObject.getString("api_text");

                    if (status.equals("200")) {
                        Alerts.show(mContext, msg);
                        dialogAdd.dismiss();
                        newImageFileList.clear();
                        // After success the list reloads from page 0 with no keyword.
                        keyword = "";
                        offset = 0;
                        showApiLoadingDialog();
                        projectListAdapter.getAnalysisLists().clear();
                        projectListAdapter.notifyDataSetChanged();
                        projectListApi();
                    } else {
                        // A non-200 reply takes its message from errors.error_text; either session
                        // error, compared case-insensitively, logs the user out.
                        msg = jsonObject.getJSONObject("errors").getString("error_text");
                        Alerts.show(mContext, msg);
                        if (msg.equalsIgnoreCase("session id is wrong") || msg.equalsIgnoreCase("please send session id")) {
                            Constant.logout(activity);
                        }
                    }

                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                    // The same two session messages end the session when they come back as a
                    // failed response.
                    if (error.equalsIgnoreCase("session id is wrong") || error.equalsIgnoreCase("please send session id")) {
                        Constant.logout(activity);
                    }
                }
            });
        } else {
            cd.show(mContext);
        }
    }

    /**
     * Progress events from ProgressRequestBody land here and are ignored, as are onError and
     * onFinish below.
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


    /**
     * Only title, description and link are required here. The logo and the images are optional,
     * and they are sent only if they were picked since the dialog opened or since the last
     * successful submit.
     */
    private void updateProjectApi(String project_id) {

        String title = ((EditText) dialogAdd.findViewById(R.id.edtTitle)).getText().toString();
        String description = ((EditText) dialogAdd.findViewById(R.id.edtDescription)).getText().toString();
        String link = ((EditText) dialogAdd.findViewById(R.id.edtLink)).getText().toString();

        if (title.isEmpty()) {
            Alerts.show(mContext, "Enter title text !!");
        } else if (description.isEmpty()) {
            Alerts.show(mContext, "Enter description text !!");
        } else if (link.isEmpty()) {
            Alerts.show(mContext, "Enter project link !!");
        } else if (cd.isNetworkAvailable()) {
            RequestBody requestUserKey = RequestBody.create(MediaType.parse("text/plain"), userId);
            RequestBody requestProjectId = RequestBody.create(MediaType.parse("text/plain"), project_id);
            RequestBody requestAppTokenKey = RequestBody.create(MediaType.parse("text/plain"), sessionKey);
            RequestBody requestTitle = RequestBody.create(MediaType.parse("text/plain"), title);
            RequestBody requestDescription = RequestBody.create(MediaType.parse("text/plain"), description);
            RequestBody requestLink = RequestBody.create(MediaType.parse("text/plain"), link);
            RequestBody requestCatId = RequestBody.create(MediaType.parse("text/plain"), strProjectCategoryID);

            // With no images picked, the array has length zero and the request carries no detail
            // images.
            MultipartBody.Part[] body_project_details = new MultipartBody.Part[newImageFileList.size()];
            for (int index = 0; index < newImageFileList.size(); index++) {

                ProgressRequestBody fileBody = new ProgressRequestBody(newImageFileList.get(index), "image/*", this);
                body_project_details[index] = MultipartBody.Part.createFormData("project_details[]", newImageFileList.get(index).getName(), fileBody);
            }

            MultipartBody.Part multiPartLogo = null;
            // Null here when no new logo was picked, since addProjectDialog reset it on opening.
            if (projectLogo != null) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), projectLogo);
                multiPartLogo = MultipartBody.Part.createFormData("project_logo", projectLogo.getName(), reqFile);
            }

            // The argument order must match the editProject declaration: the project id comes
            // right after the user id.
            RetrofitService.getResponse(new Dialog(mContext), retrofitApiClient.editProject(requestUserKey, requestProjectId, requestTitle, requestLink, requestDescription, requestCatId, requestAppTokenKey, multiPartLogo, body_project_details), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) throws JSONException, IOException {
                    ResponseBody responseBody = (ResponseBody) result.body();
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String status = jsonObject.getString("api_status");
                    String msg = jsonObject.getString("api_text");
                    // Success resets the keyword and the page and reloads the list, the same as
                    // after a create.
                    if (status.equals("200")) {
                        Alerts.show(mContext, msg);
                        dialogAdd.dismiss();
                        newImageFileList.clear();
                        keyword = "";
                        offset = 0;
                        showApiLoadingDialog();
                        projectListAdapter.getAnalysisLists().clear();
                        projectListAdapter.notifyDataSetChanged();
                        projectListApi();
                    } else {
                        // As with create, either session error message logs the user out.
                        msg = jsonObject.getJSONObject("errors").getString("error_text");
                        Alerts.show(mContext, msg);
                        if (msg.equalsIgnoreCase("session id is wrong") || msg.equalsIgnoreCase("please send session id")) {
                            Constant.logout(activity);
                        }
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                    if (error.equalsIgnoreCase("session id is wrong") || error.equalsIgnoreCase("please send session id")) {
                        Constant.logout(activity);
                    }
                }
            });
        } else {
            cd.show(mContext);
        }
    }

}
