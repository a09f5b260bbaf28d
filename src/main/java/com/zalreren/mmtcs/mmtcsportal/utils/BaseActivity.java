package com.zalreren.mmtcs.mmtcsportal.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitApiClient;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;

/**
 * Base of the admin screens: sets the context, connection detector and API client that they use.
 */
public class BaseActivity extends AppCompatActivity {
    public Context mContext;
    public ConnectionDetector cd;
    public RetrofitApiClient retrofitApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        cd = new ConnectionDetector(this);
        retrofitApiClient = RetrofitService.getRetrofit();
    }
}
