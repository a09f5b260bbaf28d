package com.zalreren.mmtcs.mmtcsportal.utils;

import android.os.Bundle;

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

    /** Same, handing the fragment the String arguments it reads, given as key, value, key, value... */
    public void replaceFragmentWithArguments(Fragment fragment, String tag, int containerViewId, String... arguments) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < arguments.length; i += 2) {
            bundle.putString(arguments[i], arguments[i + 1]);
        }
        fragment.setArguments(bundle);
        replaceFragment(fragment, tag, containerViewId);
    }
}
