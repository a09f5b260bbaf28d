/*
 * Dashboard screen that shows the user's task list, five notification lines, the stored display id
 * and the registration total, plus tiles that open other screens. onCreateView fills this class's
 * own context, connectivity and API client fields before init binds the views, registers tile
 * listeners, starts dashboardApi and writes the stored "U_Id". The dashboard callback fills the
 * bound views when the reply arrives. The task tile calls back into the hosting UserMainActivity,
 * which must be supplied through initActivity beforehand.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.user.modal.dashbord_responce.DashbordModel;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitApiClient;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.user.ui.activity.RegisteredUserActivity;
import com.zalreren.mmtcs.mmtcsportal.user.ui.activity.UserAllProjectActivity;
import com.zalreren.mmtcs.mmtcsportal.user.ui.activity.UserMainActivity;
import com.zalreren.mmtcs.mmtcsportal.user.ui.activity.UserWebViewActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;

import java.io.IOException;

import org.json.JSONException;

import retrofit2.Response;

public class UserHomeFragment extends BaseFragment implements View.OnClickListener {
 /**
  * Host activity, set only through initActivity; the llTask branch of onClick uses it.
  */
 private UserMainActivity mainActivity;
  private LinearLayout ll_all_project;
  private TextView tx_user_task,tv_notification1,tv_notification2,tv_notification3,tv_notification4,tv_notification5,tv_user_id,txt_total_register;
  private View view;
  /**
   * These are declared in this class, not read from BaseFragment, and are assigned in onCreateView
   * before init uses them.
   */
  public Context mContext;
  public Activity activity;
  public ConnectionDetector cd;
  public UserRetrofitApiClient retrofitApiClient;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_user_home, container, false);
    activity = getActivity();
    mContext = getActivity();
    cd = new ConnectionDetector(mContext);
    retrofitApiClient = UserRetrofitService.getRetrofit();
    init();
    return view;
  }

  /**
   * Must be called by the host before the task tile can be tapped, because onClick dereferences
   * mainActivity for that tile.
   */
  public void initActivity(UserMainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  private void init() {
    tv_notification1 = view.findViewById(R.id.tv_notification1);
    tv_notification2 = view.findViewById(R.id.tv_notification2);
    tv_notification3 = view.findViewById(R.id.tv_notification3);
    tv_notification4 = view.findViewById(R.id.tv_notification4);
    tv_notification5 = view.findViewById(R.id.tv_notification5);
    tx_user_task     = view.findViewById(R.id.tx_user_task);
    tv_user_id     = view.findViewById(R.id.tv_user_id);
    txt_total_register    = view.findViewById(R.id.txt_total_register);
    ll_all_project     =  view.findViewById(R.id.ll_all_project);
    ll_all_project.setOnClickListener(this);
    view.findViewById(R.id.llRagisterList).setOnClickListener(this);
    view.findViewById(R.id.llTeamDetails).setOnClickListener(this);
    view.findViewById(R.id.llFranchiseList).setOnClickListener(this);
    view.findViewById(R.id.llTask).setOnClickListener(this);
    // The views written by the callback are bound above, so this request must start after those
    // findViewById calls.
    dashboardApi();
    String uId = AppPreference.getStringPreference(mContext, "U_Id");
    // Concatenating with "" turns the stored value into a String for setText.
    tv_user_id.setText(""+uId);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {

      case R.id.llRagisterList:
          startActivity(new Intent(mContext, RegisteredUserActivity.class));
          break;
    case R.id.llTeamDetails:
             startActivity(new Intent(mContext, UserWebViewActivity.class));
             break;
      case R.id.llTask:
          mainActivity.taskFragment();
          break;
        case R.id.ll_all_project:
            startActivity(new Intent(mContext, UserAllProjectActivity.class));
      break;
    }
  }

  private void dashboardApi() {
    if (cd.isNetworkAvailable()) {
      // Id and token are read from preferences at call time instead of being kept in fields.
      String user_tId = AppPreference.getStringPreference(mContext, "User_Id");
      String auth_token = AppPreference.getStringPreference(mContext, "APP_TOKEN");
      Dialog mDialog = new Dialog(mContext);
      UserRetrofitService.getDashbord(mDialog, retrofitApiClient.getUserDashbord(user_tId, auth_token), new UserWebResponse() {

        @Override
        public void onResponseSuccess(Response<?> result) throws JSONException, IOException {
          DashbordModel responseModal = (DashbordModel) result.body();
          if (responseModal != null) {
            // Any status other than "200", or a null body, leaves the views unchanged and shows no
            // alert.
            if (responseModal.getApiStatus().equals("200")) {
              if(responseModal.getDashboard().getTask() !=null) {
                String newtask = "";
                // Each task is followed by " ,\n  ", so tasks "A" and "B" produce "A ,\n  B ,\n
                // ", including a trailing separator.
                for (int i = 0; i < responseModal.getDashboard().getTask().size(); i++) {
                  newtask = newtask + responseModal.getDashboard().getTask().get(i).getTask()+ " ,\n  ";
                }
                tx_user_task.setText(newtask);
              }
              // The five notifications come from fixed getters 1 to 5 and map one-to-one onto the
              // five text views.
              tv_notification1.setText(responseModal.getDashboard().getNotification().get1());
              tv_notification2.setText(responseModal.getDashboard().getNotification().get2());
              tv_notification3.setText(responseModal.getDashboard().getNotification().get3());
              tv_notification4.setText(responseModal.getDashboard().getNotification().get4());
              tv_notification5.setText(responseModal.getDashboard().getNotification().get5());
              // The total is joined to a suffix, so 12 registrations display as "12 Total
              // Registration".
              txt_total_register.setText(responseModal.getDashboard().getTotalRegistration()+" Total Registration");
            }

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

}
