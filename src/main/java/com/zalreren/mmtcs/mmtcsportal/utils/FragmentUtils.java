package com.zalreren.mmtcs.mmtcsportal.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows one fragment at a time in a host activity's container.
 */
public class FragmentUtils {
    private final FragmentManager fragmentManager;

    public FragmentUtils(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void replaceFragment(Fragment fragment, String tag, int containerViewId) {
        fragmentManager.beginTransaction().replace(containerViewId, fragment, tag).commitNow();
    }
}
