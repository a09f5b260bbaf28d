package com.zalreren.mmtcs.mmtcsportal.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitApiClient;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;

/**
 * Base of the admin fragments: sets the host activity, context, connection detector and API client.
 */
public class BaseFragment extends Fragment {
    public Activity activity;
    public Context mContext;
    public ConnectionDetector cd;
    public RetrofitApiClient retrofitApiClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = activity = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();
    }
}
