/*
 * Fragment built on UserBaseFragment whose onCreateView hands back its single view field as the
 * screen content when the system asks for it.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.fragment.meeting_report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalreren.mmtcs.mmtcsportal.utils.UserBaseFragment;

public class UserMeetingAddFragment extends UserBaseFragment {

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return view;
    }
}
