/*
 * Supplies the commission screen: onCreateView inflates the fragment_commision layout without
 * attaching it to the container and returns it, loading no data and wiring no listeners.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalreren.mmtcs.mmtcsportal.R;

public class CommisionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commision, container, false);

        return view;
    }
}
