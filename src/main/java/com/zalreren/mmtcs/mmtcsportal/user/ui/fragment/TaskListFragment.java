/*
 * Shows the user's tasks as a paged list. Each request sends userId, the page index in offset,
 * sessionKey and keyword. A non-empty page is appended to UserTaskAdapter with a loading row kept
 * at the end. Scrolling near the end advances offset through PaginationScrollListener.
 * Swipe-refresh, search and a successful status change each reset offset to 0, clear the adapter
 * and fetch again behind apiLoadingDialog. isLoading, isLastPage and listRequest are shared
 * between the scroll listener and the reply callbacks, and listRequest lets only the newest
 * request's reply touch the list. The edit icon on a row opens a dialog where a new status is
 * picked and sent through changeStatusApi.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import com.zalreren.mmtcs.mmtcsportal.user.adapter.UserTaskAdapter;
import com.zalreren.mmtcs.mmtcsportal.user.modal.TaskStatus;
import com.zalreren.mmtcs.mmtcsportal.user.modal.task_responce.TaskModel;
import com.zalreren.mmtcs.mmtcsportal.user.modal.task_responce.TastItem;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;
import com.zalreren.mmtcs.mmtcsportal.utils.UserBaseFragment;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class TaskListFragment extends UserBaseFragment implements View.OnClickListener {
    /**
     * Owns the displayed list; getAnalysisLists() returns the backing list, which each reset
     * clears in place before notifying.
     */
    private UserTaskAdapter taskAdapter;
    private View rootView;
    private String userId = "", sessionKey = "";
    /**
     * dialogEdit is the status dialog most recently opened, which both change-status callbacks
     * dismiss; apiLoadingDialog is replaced by each showApiLoadingDialog call.
     */
    private Dialog dialogEdit, apiLoadingDialog;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Page index, not item count: the first page is 0 and each scroll load adds 1.
     */
    private int offset = 0;
    /**
     * The scroll listener reads both flags to decide whether to ask for another page.
     */
    private boolean isLoading = false, isLastPage = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    /**
     * keyword is read from the search box only on refresh or search; statusId follows the spinner
     * in the edit dialog and is sent with the status change.
     */
    private String keyword = "", statusId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_task_list, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        // The API client is fetched here, before init builds the first request with it.
        retrofitApiClient = UserRetrofitService.getRetrofit();
        // The dialog is shown before init sends the first page request. That request's reply
        // callback, or the no-network branch, hides it.
        showApiLoadingDialog();
        init();
        return rootView;
    }

    private void showApiLoadingDialog() {
        // Each call creates a new Dialog and overwrites the field, so a later hide acts only on
        // the newest one.
        apiLoadingDialog = new Dialog(mContext);
        AppProgressDialog.show(apiLoadingDialog);
    }

    private void init() {
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");
        rootView.findViewById(R.id.imgSearch).setOnClickListener(this);
        // The adapter receives this fragment as its click listener, so the edit icon on a row
        // reaches onClick with the row's position as tag.
        taskAdapter = new UserTaskAdapter(mContext, this);
        RecyclerView rvTask = rootView.findViewById(R.id.rvSupportTask);
        rvTask.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvTask.setLayoutManager(linearLayoutManager);
        rvTask.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is cleared when a non-empty page arrives, or with the page taken back
                // when there is no connection. offset counts pages, so the second page is offset 1.
                isLoading = true;
                //Increment page index to load the next one
                offset = offset + 1;
                taskListApi();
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
        rvTask.setAdapter(taskAdapter);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // Unlike search, refresh accepts an empty keyword and so reloads the unfiltered list. The
        // refresh spinner is stopped at once, and the loading dialog shows progress instead.
        swipeRefresh.setOnRefreshListener(() -> {
            keyword = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
            offset = 0;
            showApiLoadingDialog();
            taskAdapter.getAnalysisLists().clear();
            taskAdapter.notifyDataSetChanged();
            taskListApi();
            swipeRefresh.setRefreshing(false);
        });
        // Loads the first page, offset 0, with an empty keyword.
        taskListApi();
    }

    private void taskListApi() {
        if (cd.isNetworkAvailable()) {

            // Each request takes the next number and its callbacks keep a copy. For example, if
            // page 2 is in flight as request 4 and a search sends request 5, the reply to 4 sees
            // listRequest 5 and returns without effect.
            final int request = ++listRequest;
            // null is passed where the other calls pass a new Dialog; progress for this list is
            // shown through apiLoadingDialog.
            UserRetrofitService.getTaskList(
                    null,
                    retrofitApiClient.getTaskList(userId, "" + offset, sessionKey, keyword),
                    new UserWebResponse() {

                @Override
                public void onResponseSuccess(Response<?> result) {
                    // A stale reply returns before hiding the dialog or touching the list, leaving
                    // both to the newer request.
                    if (request != listRequest) return;
                    AppProgressDialog.hide(apiLoadingDialog);
                    TaskModel taskModel = (TaskModel) result.body();
                    if (taskModel != null) {
                        if (taskModel.getApiStatus().equals("200")) {
                            if (taskModel.getTastItem() != null) {
                                // A non-empty page removes the trailing loading row, appends the
                                // items, then re-adds the row so it stays last, and allows further
                                // scroll loads.
                                if (taskModel.getTastItem().size() > 0) {
                                    taskAdapter.removeLoading();
                                    isLoading = false;
                                    taskAdapter.addAll(taskModel.getTastItem());
                                    taskAdapter.addLoading();
                                    isLastPage = false;
                                } else {
                                    taskAdapter.removeLoading();
                                    isLastPage = true;
                                }
                            } else {
                                taskAdapter.removeLoading();
                                isLastPage = true;
                            }
                        } else {
                            taskAdapter.removeLoading();
                            isLastPage = true;
                            // The error text is shown only when nothing is listed yet, so an error
                            // on a later page ends the list silently.
                            if (taskAdapter.getAnalysisLists().size() == 0) {
                                Alerts.show(mContext, taskModel.getErrors().getErrorText());
                            }
                        }
                    } else {
                        taskAdapter.removeLoading();
                        isLastPage = true;
                    }
                    // The whole data set is redrawn after every accepted reply.
                    taskAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    // Same stale check as above, so an old failure cannot show an alert over a
                    // newer request.
                    if (request != listRequest) return;
                    Alerts.show(mContext, error);
                    AppProgressDialog.hide(apiLoadingDialog);
                    // With items already shown, the loading row is removed and paging stops; with
                    // an empty list only the alert and dialog hide happen.
                    if (taskAdapter.getAnalysisLists().size() > 0) {
                        taskAdapter.removeLoading();
                        isLastPage = true;
                    }
                }

            });
        } else {
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
            // Only a scroll load sets isLoading, so refresh or search without a connection leaves
            // offset at 0. A scroll load from page 2 sets offset to 3, and this step puts it back
            // to 2.
            if (isLoading) {
                offset -= 1;
                isLoading = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // imgEdit clicks come from adapter rows and imgSearch from this fragment's layout.
        switch (v.getId()) {

            case R.id.imgEdit:
                // The tag holds the row's index in the adapter list as an Integer, and it picks
                // the task whose id is edited.
                int taskPosition = (Integer) v.getTag();
                TastItem taskItem = taskAdapter.getAnalysisLists().get(taskPosition);
                editDialog(taskItem.getTaskId());
                break;
            case R.id.imgSearch:
                offset = 0;
                keyword = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
                // An empty keyword only shows an alert and leaves the current list on screen.
                if (keyword.isEmpty()) {
                    Alerts.show(mContext, "Enter keyword to search !!");
                } else {
                    showApiLoadingDialog();
                    taskAdapter.getAnalysisLists().clear();
                    taskAdapter.notifyDataSetChanged();
                    taskListApi();
                }
                break;

        }
    }

    private void editDialog(String taskId) {
        // A new dialog is built on each edit click and replaces the previous one in dialogEdit.
        dialogEdit = new Dialog(mContext);
        dialogEdit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEdit.setContentView(R.layout.user_dialog_change_task_status);

        dialogEdit.setCanceledOnTouchOutside(true);
        dialogEdit.setCancelable(true);
        if (dialogEdit.getWindow() != null) {
            dialogEdit.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        Spinner spinnerStatus = dialogEdit.findViewById(R.id.spinnerStatus);

        // Two fixed choices with ids "1" and "2"; ArrayAdapter shows each entry using its
        // toString().
        final ArrayList<TaskStatus> statusArrayList = new ArrayList<>();
        statusArrayList.add(new TaskStatus("1", "Working"));
        statusArrayList.add(new TaskStatus("2", "Wait For Approve"));

        ArrayAdapter<TaskStatus> dataAdapterType = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item,
                statusArrayList);
        dataAdapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStatus.setAdapter(dataAdapterType);

        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // statusId takes the id of the selected row; the value sent is whatever was
                // selected last.
                statusId = statusArrayList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        dialogEdit.findViewById(R.id.btnCancel).setOnClickListener(view -> dialogEdit.dismiss());
        // The task id captured when the dialog opened is sent together with the current statusId.
        dialogEdit.findViewById(R.id.btnSubmit).setOnClickListener(view -> changeStatusApi(taskId));
        // The width is set after setContentView, making the dialog span the screen width and fit
        // its content in height.
        dialogEdit.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogEdit.show();
    }

    private void changeStatusApi(String taskId) {
        if (cd.isNetworkAvailable()) {
            // A fresh Dialog is passed with each status request, separate from apiLoadingDialog.
            UserRetrofitService.getResponse(
                    new Dialog(mContext),
                    retrofitApiClient.userChangeTaskStatus(userId, sessionKey, taskId, statusId),
                    new UserWebResponse() {

                @Override
                public void onResponseSuccess(Response<?> result) throws JSONException, IOException {

                    ResponseBody response = (ResponseBody) result.body();
                    JSONObject mainjsonObject = new JSONObject(response.string());
                    String apiStatus = mainjsonObject.getString("api_status");
                    String apiText = mainjsonObject.getString("api_text");

                    // On success the api_text is shown and the list reloads from page 0, so the
                    // changed status appears.
                    if (apiStatus.equals("200")) {
                        Alerts.show(mContext, apiText);
                        showApiLoadingDialog();
                        offset = 0;
                        taskAdapter.getAnalysisLists().clear();
                        taskAdapter.notifyDataSetChanged();
                        taskListApi();
                    } else {
                        JSONObject json = mainjsonObject.getJSONObject("errors");
                        final String err_txt = json.getString("error_text");
                        Alerts.show(mContext, err_txt);
                        // The same two session messages as in onResponseFailed, matched here
                        // against the reply's error_text, log the user out.
                        if (err_txt.equalsIgnoreCase("session id is wrong") || err_txt.equalsIgnoreCase("please send session id")) {
                            Constant.logout(activity);
                        }
                    }
                    // Reached after either branch, so the edit dialog closes whether the change
                    // succeeded or was rejected.
                    dialogEdit.dismiss();
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                    if (error.equalsIgnoreCase("session id is wrong") || error.equalsIgnoreCase("please send session id")) {
                        Constant.logout(activity);
                    }
                    dialogEdit.dismiss();
                }

            });
        } else {
            // With no network, cd.show is called and the edit dialog stays open so submit can be
            // tried again.
            cd.show(mContext);
        }
    }
}
