package com.zalreren.mmtcs.mmtcsportal.admin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "errors" object of a reply. Only its text is read through this class; "error_id" is read
 * from the raw JSON where a screen needs it.
 */
public class Errors {

    @SerializedName("error_text")
    @Expose
    private String errorText;

    public String getErrorText() {
        return errorText;
    }

}
