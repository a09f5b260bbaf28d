/*
 * Shows a paged, searchable list of project categories and lets the user add a category through a
 * dialog. Scroll, search and swipe refresh all go through categoryListApi, which sends the shared
 * offset and keyword and appends rows from each reply. Search and refresh reset offset to 0 and
 * empty the adapter first. A request counter lets only the newest request's reply update the list.
 * The add button opens categoryDialog, whose submit runs validateCategory and then
 * proojectCategoryApi, which posts the name and icon and shows the server's message.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.detail_project;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.detail_project.CategoryAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.category.ProjectCategoryMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ProjectCategoryFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private Dialog apiLoadingDialog;
    private SwipeRefreshLayout swipeRefresh;

    private String userId = "", sessionKey = "";
    /**
     * Starts at 0 and goes up by one per scroll-triggered page. A failed or offline page request
     * takes it back down by one.
     */
    private int offset = 0;
    private CategoryAdapter categoryAdapter;
    /**
     * The pagination listener checks both flags before loading another page. isLoading is raised
     * before a page request and lowered when that page returns rows or fails.
     */
    private boolean isLoading = false, isLastPage = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    /**
     * Holds the last submitted search text. Every page request carries it, so scrolled pages
     * continue the current search.
     */
    private String keyword = "";
    /**
     * Holds the add-category dialog so validateCategory can read its fields. Each tap of the add
     * button replaces it with a new dialog.
     */
    private Dialog dialogCategory;
    private FloatingActionButton btn_add_cat;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_project_category, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();
        // Shown before init sends the first request, and that request's reply or failure hides it.
        showApiLoadingDialog();

        init();

        return rootView;
    }

    /**
     * A new Dialog replaces the field on each call, so later hide calls reach only the most recent
     * one.
     */
    private void showApiLoadingDialog() {
        apiLoadingDialog = new Dialog(mContext);
        AppProgressDialog.show(apiLoadingDialog);
    }

    private void init() {

        // Both are read once and reused for every list request.
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        rootView.findViewById(R.id.imgSearch).setOnClickListener(this);

        categoryAdapter = new CategoryAdapter(mContext, this);
        RecyclerView rvProjectCategory = rootView.findViewById(R.id.rvProjectCategory);
        rvProjectCategory.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvProjectCategory.setLayoutManager(layoutManager);
        rvProjectCategory.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // Raised before the request so that scrolling cannot start a second page while
                // this one is pending.
                isLoading = true;
                offset = offset + 1;
                categoryListApi();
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
        rvProjectCategory.setAdapter(categoryAdapter);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(() -> {

            // Refresh accepts the field even when empty, unlike the search button, so an empty
            // field reloads the unfiltered list.
            keyword = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();

            offset = 0;
            showApiLoadingDialog();
            categoryAdapter.getAnalysisLists().clear();
            categoryAdapter.notifyDataSetChanged();
            categoryListApi();
            // The pull spinner stops immediately, and the loading dialog carries progress until
            // the reply.
            swipeRefresh.setRefreshing(false);

        });

        categoryListApi();

        btn_add_cat = rootView.findViewById(R.id.btn_add_cat);

        // Each tap builds a fresh dialog from its layout, so the fields start empty every time.
        btn_add_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog();
            }
        });
    }

    private void categoryListApi() {
        if (cd.isNetworkAvailable()) {
            // Each call takes a new number that the callbacks check against listRequest. A reply
            // to a request that a later search or refresh replaced is ignored, including its
            // offset rollback.
            final int request = ++listRequest;
            RetrofitService.getProjectCategory(null, retrofitApiClient.projectCategory(
                    userId, sessionKey, "" + offset, keyword), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    AppProgressDialog.hide(apiLoadingDialog);
                    ProjectCategoryMainModal apiResponse = (ProjectCategoryMainModal) result.body();
                    if (apiResponse != null) {
                        // Rows are appended only for status "200" with a non-empty
                        // getMeetingReportData list. The loading footer is taken off before the
                        // rows and put back after them so it stays at the end. Every other outcome
                        // removes the footer and sets isLastPage, which ends scroll loading.
                        if (apiResponse.getApiStatus().equals("200")) {
                            if (apiResponse.getMeetingReportData() != null) {
                                if (apiResponse.getMeetingReportData().size() > 0) {
                                    categoryAdapter.removeLoading();
                                    isLoading = false;
                                    categoryAdapter.addAll(apiResponse.getMeetingReportData());
                                    categoryAdapter.addLoading();
                                    isLastPage = false;

                                } else {
                                    categoryAdapter.removeLoading();
                                    isLastPage = true;

                                }
                            } else {
                                categoryAdapter.removeLoading();
                                isLastPage = true;

                            }

                        } else {
                            categoryAdapter.removeLoading();
                            isLastPage = true;

                            // The server's error text is shown only when no rows are on screen.
                            if (categoryAdapter.getAnalysisLists().size() == 0) {
                                Alerts.show(mContext, apiResponse.getErrors().getErrorText());
                            }
                        }
                    } else {
                        categoryAdapter.removeLoading();
                        isLastPage = true;
                    }

                    categoryAdapter.notifyDataSetChanged();

                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    Alerts.show(mContext, error);
                    AppProgressDialog.hide(apiLoadingDialog);
                    // For example, if scrolling raised offset from 4 to 5 and the request fails,
                    // offset returns to 4, so the next scroll retries 5.
                    if (isLoading) {
                        offset -= 1;
                        isLoading = false;
                    }
                }
            });
        } else {
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
            // Rolls back the same way as a failed request, because nothing was sent.
            if (isLoading) {
                offset -= 1;
                isLoading = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgSearch) {
            String text = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
            // An empty keyword sends nothing and leaves the keyword, offset and rows in place.
            if (text.isEmpty()) {
                Alerts.show(mContext, "Enter keyword to search !!");
            } else {
                offset = 0;
                keyword = text;
                showApiLoadingDialog();
                categoryAdapter.getAnalysisLists().clear();
                categoryAdapter.notifyDataSetChanged();
                categoryListApi();
            }
        }
    }

    private void categoryDialog() {
        dialogCategory = new Dialog(mContext, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        // The title bar is removed and the window is sized to its content. The transparent window
        // background means only the layout's own background is drawn.
        dialogCategory.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCategory.setContentView(R.layout.admin_dialog_project_cat);
        dialogCategory.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Tapping outside or pressing back dismisses the dialog and discards what was typed.
        dialogCategory.setCanceledOnTouchOutside(true);
        dialogCategory.setCancelable(true);

        if (dialogCategory.getWindow() != null) {
            dialogCategory.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialogCategory.findViewById(R.id.btnCancel).setOnClickListener(v -> dialogCategory.dismiss());
        // Reset only empties the two fields, and the dialog stays open.
        dialogCategory.findViewById(R.id.btnReset).setOnClickListener(v -> {
            ((EditText) dialogCategory.findViewById(R.id.edtProjectCategory)).setText("");
            ((EditText) dialogCategory.findViewById(R.id.edtProjectIcon)).setText("");

        });

        dialogCategory.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            validateCategory();
        });

        dialogCategory.show();

    }

    /**
     * The category name is checked before the icon, so with both empty only the category alert
     * shows. Nothing is sent until both are non-empty.
     */
    private void validateCategory() {

        String category = ((EditText) dialogCategory.findViewById(R.id.edtProjectCategory)).getText().toString();
        String icon = ((EditText) dialogCategory.findViewById(R.id.edtProjectIcon)).getText().toString();

        if (category.isEmpty()) {
            Alerts.show(mContext, "Enter Category Name text !!");
        } else if (icon.isEmpty()) {
            Alerts.show(mContext, "Enter Icon text !!");
        } else {

            // The dialog is not dismissed here, so it stays open during the request and after its
            // reply.
            proojectCategoryApi(category, icon);
        }

    }

    private void proojectCategoryApi(String category, String icon) {

        // These locals shadow the fields and are read from preferences again on each submit.
        String userId = AppPreference.getStringPreference(mContext, "User_Id");
        String sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        if (cd.isNetworkAvailable()) {
            RetrofitService.getResponse(new Dialog(mContext), retrofitApiClient.getProjectCategory(
                    userId, sessionKey, category, icon), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    ResponseBody apiResponse = (ResponseBody) result.body();

                    try {
                        // The body is read as raw text. OkHttp's ResponseBody.string() consumes
                        // the stream, so it can be read only once.
                        JSONObject resonsObj = new JSONObject(apiResponse.string());

                        // getString throws JSONException when a key is missing. A reply without
                        // api_status or api_text therefore shows no alert and only prints the
                        // stack trace.
                        String apiStatus = resonsObj.getString("api_status");
                        String apiText = resonsObj.getString("api_text");
                        // Status "400" shows the nested errors.error_text. "200" and every other
                        // status show api_text.
                        if (apiStatus.equals("200")) {
                            Alerts.show(mContext, apiText);
                        } else if (apiStatus.equals("400")) {
                            JSONObject resonsErrObj = resonsObj.getJSONObject("errors");
                            String errorText = resonsErrObj.getString("error_text");

                            Alerts.show(mContext, errorText);

                        } else {
                            Alerts.show(mContext, apiText);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    // On failure only the message is shown, and the dialog and the list stay as
                    // they were.
                    Alerts.show(mContext, error);
                }
            });
        } else {
            cd.show(mContext);
        }
    }
}
