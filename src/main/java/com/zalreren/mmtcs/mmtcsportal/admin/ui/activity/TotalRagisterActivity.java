/*
 * Hosts AllUsersFragment in frame_ragister through FragmentUtils, with a back icon that closes the
 * activity.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.AllUsersFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.FragmentUtils;

public class TotalRagisterActivity extends AppCompatActivity {
    public FragmentManager fragmentManager;
    public FragmentUtils fragmentUtilsHome;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_ragister);

        findViewById(R.id.iv_ragister_back).setOnClickListener(view -> {
            finish();
        });
        fragmentManager = getSupportFragmentManager();
        fragmentUtilsHome = new FragmentUtils(fragmentManager);
        // This runs on every onCreate, including a recreation, so a new AllUsersFragment instance
        // is handed to FragmentUtils each time.
        fragmentUtilsHome.replaceFragment(new AllUsersFragment(),
                "AllUsersFragment", R.id.frame_ragister);

    }
}
