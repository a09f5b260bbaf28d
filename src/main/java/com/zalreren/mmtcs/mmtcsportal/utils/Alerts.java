package com.zalreren.mmtcs.mmtcsportal.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message to the user. A null message shows as an empty toast.
 */
public class Alerts {

    public static void show(Context context, String message) {
        Toast.makeText(context, message == null ? "" : message, Toast.LENGTH_SHORT).show();
    }
}
