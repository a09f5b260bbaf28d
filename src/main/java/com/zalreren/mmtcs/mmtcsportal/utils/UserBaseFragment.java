package com.zalreren.mmtcs.mmtcsportal.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitApiClient;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;

/**
 * Base of the user fragments: sets the host activity, context, connection detector and user API
 * client.
 */
public class UserBaseFragment extends Fragment {
    public Activity activity;
    public Context mContext;
    public ConnectionDetector cd;
    public UserRetrofitApiClient retrofitApiClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = activity = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = UserRetrofitService.getRetrofit();
    }
}
