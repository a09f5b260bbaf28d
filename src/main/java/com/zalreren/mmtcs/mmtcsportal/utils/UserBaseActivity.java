package com.zalreren.mmtcs.mmtcsportal.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitApiClient;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;

/**
 * Base of the user screens: sets the context, connection detector and user API client that they use.
 */
public class UserBaseActivity extends AppCompatActivity {
    public Context mContext;
    public ConnectionDetector cd;
    public UserRetrofitApiClient userRetrofitApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        cd = new ConnectionDetector(this);
        userRetrofitApiClient = UserRetrofitService.getRetrofit();
    }
}
