/*
 * Shows the assign task screen by inflating its layout and making the back icon close the
 * activity. It also places the assign task display fragment into frame_assign during onCreate.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.assign_task.AssignTaskDisplayFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.FragmentUtils;

public class AssignTaskActivity extends AppCompatActivity {

    ImageView ic_assign_back;
    public FragmentManager fragmentManager;
    public FragmentUtils fragmentUtilsHome;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_task);

        ic_assign_back = findViewById(R.id.ic_assign_back);

        ic_assign_back.setOnClickListener(view -> {
            finish();
        });

        fragmentManager = getSupportFragmentManager();
        fragmentUtilsHome = new FragmentUtils(fragmentManager);
        // This runs on every onCreate without checking savedInstanceState, and the fragment goes
        // in under a tag equal to its class name.
        fragmentUtilsHome.replaceFragment(new AssignTaskDisplayFragment(), "AssignTaskDisplayFragment", R.id.frame_assign);

    }
}
