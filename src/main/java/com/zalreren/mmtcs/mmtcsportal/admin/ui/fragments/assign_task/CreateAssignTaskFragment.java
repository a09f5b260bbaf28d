/*
 * Lets the admin pick a user from a spinner and send task details assigned to that user.
 * onCreateView fills the spinner by fetching the user list, and choosing a row stores that user's
 * id in assignId. A submit click posts the stored user id and token, assignId and the typed
 * details, then parses the raw JSON reply to pick the message to show. The reset button only
 * clears the details field.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.assign_task;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.UserListAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.users_responce.UserList;
import com.zalreren.mmtcs.mmtcsportal.admin.model.users_responce.UserListModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CreateAssignTaskFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private View view;
    Spinner spin;
    UserListAdapter adapter;
    /**
     * Backs the spinner; a spinner position is used directly as an index into this list in
     * onItemSelected.
     */
    ArrayList<UserList> userLists = new ArrayList<>();
    Button btnSubmit, btnReset;
    EditText et_assign_details;
    /**
     * Id of the user chosen in the spinner. It stays empty until a row is selected, and is sent as
     * it stands if submit runs before that.
     */
    String assignId = "";
    String assignDetails = "";

    public CreateAssignTaskFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_create_assign_task, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();
        spin = view.findViewById(R.id.spUserlist);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnReset = view.findViewById(R.id.btnReset);
        et_assign_details = view.findViewById(R.id.et_assign_details);
        spin.setOnItemSelectedListener(this);
        userListApi();
        btnSubmit.setOnClickListener(this);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_assign_details.setText("");
            }
        });
        return view;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions match userLists because the spinner's adapter is built over this same list.
        assignId = userLists.get(position).getUserId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    private void userListApi() {
        String userId = AppPreference.getStringPreference(mContext, "User_Id");
        String token = AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        if (cd.isNetworkAvailable()) {
            Call<UserListModel> response = retrofitApiClient.getUserList();
            RetrofitService.getUserList(new Dialog(mContext), response, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    UserListModel userListModel = (UserListModel) result.body();
                    if (userListModel != null) {
                        if (userListModel.getApiStatus().equals("200")) {
                            if (userListModel.getUserList() != null){
                                if (userListModel.getUserList().size() > 0) {
                                    // Users are appended to userLists. An empty list adds nothing
                                    // and shows no alert, unlike a null list or a non-"200"
                                    // status.
                                    userLists.addAll(userListModel.getUserList());
                                }
                            }else {
                                Alerts.show(mContext, "No Data");
                            }
                        }else {
                            Alerts.show(mContext, "No Data");
                        }
                    }else {
                        Alerts.show(mContext, "No Data");
                    }
                    // Reached in every success branch, so after a "No Data" alert the spinner
                    // still gets an adapter over whatever userLists holds.
                    adapter = new UserListAdapter(mContext, userLists);
                    spin.setAdapter(adapter);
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
        // The text is not trimmed, so details made only of spaces pass the empty check and are
        // sent.
        assignDetails = et_assign_details.getText().toString();
        if (!assignDetails.isEmpty()) {
            String userId = AppPreference.getStringPreference(mContext, "User_Id");
            String token = AppPreference.getTokenPreference(mContext, "APP_TOKEN");
            if (cd.isNetworkAvailable()) {
                Call<ResponseBody> response = retrofitApiClient.getAssignTaskCreate(userId, token, assignId, assignDetails);
                RetrofitService.getResponse(new Dialog(mContext), response, new WebResponse() {
                    @Override
                    public void onResponseSuccess(Response<?> result) {
                        ResponseBody responseBody = (ResponseBody) result.body();
                        JSONObject jsonObject = null;
                        try {
                            // Reads the body as text and parses it. A parse failure or read
                            // failure is only printed, so the user then sees no message.
                            jsonObject = new JSONObject(responseBody.string());
                            // getString throws JSONException when a key is absent, so a reply
                            // missing any of these three keys goes to the catch, even if its
                            // status is "400".
                            String strApiStatus = jsonObject.getString("api_status");
                            String apiresponse = jsonObject.getString("assign_task");
                            String apiStatusText = jsonObject.getString("api_text");
                            // Status "200" shows the assign_task text and clears the field for the
                            // next entry; "400" shows errors.error_text; any other status shows
                            // api_text.
                            if (strApiStatus.equals("200")) {
                                Alerts.show(mContext, apiresponse);
                                et_assign_details.setText("");
                            } else if (strApiStatus.equals("400")) {
                                JSONObject errjsonObject = jsonObject.getJSONObject("errors");
                                String strerr = errjsonObject.getString("error_text");
                                Alerts.show(mContext, strerr);
                            }else {
                                Alerts.show(mContext, apiStatusText);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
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
        } else {
            // Empty details send nothing and mark the field with an error instead.
            et_assign_details.setError("Enter Assign Details");
        }
    }
}
