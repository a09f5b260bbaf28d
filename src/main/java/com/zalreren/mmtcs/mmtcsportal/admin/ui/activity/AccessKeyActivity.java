/*
 * Shows the access key screen by inflating a layout with a back icon and a container, then placing
 * the access key list fragment into that container during onCreate. The back icon only closes the
 * activity.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.access_key.AccessKeyListFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.FragmentUtils;

public class AccessKeyActivity extends AppCompatActivity {

    public FragmentManager fragmentManager;
    public FragmentUtils fragmentUtilsHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_key);

        findViewById(R.id.iv_access_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fragmentManager = getSupportFragmentManager();
        fragmentUtilsHome = new FragmentUtils(fragmentManager);
        // This runs on every onCreate, including a re-creation, without checking
        // savedInstanceState, and the fragment goes into frame_access under the tag
        // "AllUsersFragment".
        fragmentUtilsHome.replaceFragment(new AccessKeyListFragment(), "AllUsersFragment",R.id.frame_access);

    }

}
