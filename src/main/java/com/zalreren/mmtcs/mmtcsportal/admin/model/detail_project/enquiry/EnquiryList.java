/*
 * One enquiry entry. Its three strings are bound by the annotated keys, each null when its key is
 * missing.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.enquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One enquiry about a project.
 */
public class EnquiryList {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("project_title")
    @Expose
    private String projectTitle;
    @SerializedName("description")
    @Expose
    private String description;

    public String getUsername() {
        return username;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public String getDescription() {
        return description;
    }

}
