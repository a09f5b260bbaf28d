/*
 * Lets the user search center locations by keyword and shows one matching city with its center
 * count, or an empty-state label. onCreateView fills the shared base-class fields (activity,
 * context, connection checker, API client), then init reads the stored user id and session token
 * and wires the search icon. A tap on the icon stores the keyword in a field and calls
 * centerLocationApi. That method sends user id, token and keyword, then switches the visibility of
 * the llCity row and the tvEmpty label from the response. init must run before any search, since
 * the request reads these fields directly.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.user.modal.center_location.UserCenterLocationMainModal;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.UserBaseFragment;

import retrofit2.Response;

public class UserCenterLocationFragment extends UserBaseFragment implements View.OnClickListener {

    private View rootView;
    /**
     * Start as empty strings and are filled by init from preferences, so the request never
     * receives a null reference from these fields.
     */
    private String userId = "";
    private String sessionKey = "";
    private String keyword = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.user_fragment_center_location, container, false);
        // activity, mContext, cd and retrofitApiClient are not declared in this class and come
        // from UserBaseFragment; they must be set before init and centerLocationApi read them.
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = UserRetrofitService.getRetrofit();
        init();
        return rootView;
    }

    private void init() {
        // The preference keys "User_Id" and "APP_TOKEN" are the same ones the other user fragments
        // read for their requests.
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");
        rootView.findViewById(R.id.imgSearch).setOnClickListener(this);
    }

    private void centerLocationApi() {
        // When offline, cd.show informs the user and no request is made.
        if (cd.isNetworkAvailable()) {
            // A new Dialog is created for each search and handed to the service call together with
            // the prepared request.
            Dialog mDialog = new Dialog(mContext);
            UserRetrofitService.getUserCenterLocation(mDialog, retrofitApiClient.userCenterLocation(userId, sessionKey, keyword), new UserWebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    // The body is cast to the typed model; a null body leaves the screen exactly
                    // as it was.
                    UserCenterLocationMainModal responseModal = (UserCenterLocationMainModal) result.body();
                    if (responseModal != null) {
                        // The status is compared as the string "200"; any other value hides the
                        // result row and shows the empty label.
                        if (responseModal.getApiStatus().equals("200")) {
                            // The response holds a single location object rather than a list, so
                            // the row number is fixed at "1".
                            if (responseModal.getCenterLocation() != null) {
                                rootView.findViewById(R.id.llCity).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.tvEmpty).setVisibility(View.GONE);
                                ((TextView) rootView.findViewById(R.id.tvId)).setText("1");
                                ((TextView) rootView.findViewById(R.id.tvCity)).setText(responseModal.getCenterLocation().getCity());
                                ((TextView) rootView.findViewById(R.id.tvCenterCount)).setText(responseModal.getCenterLocation().getCount());
                            } else {
                                rootView.findViewById(R.id.llCity).setVisibility(View.GONE);
                                rootView.findViewById(R.id.tvEmpty).setVisibility(View.VISIBLE);
                            }

                        } else {
                            rootView.findViewById(R.id.llCity).setVisibility(View.GONE);
                            rootView.findViewById(R.id.tvEmpty).setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    // On a failed call only the error message is shown; the result row and empty
                    // label keep their previous visibility.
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
            case R.id.imgSearch: {
                // The keyword is stored in the field because centerLocationApi reads it from
                // there. An empty keyword is stopped here, so it never reaches the server.
                keyword = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();
                if (keyword.isEmpty()) {
                    Alerts.show(mContext, "Enter keyword to search !!");
                } else {
                    centerLocationApi();
                }
            }
            break;
        }
    }
}
