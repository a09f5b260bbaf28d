package com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to create_project_category (the category list). The list comes under the same key as
 * the meeting reports.
 */
public class ProjectCategoryMainModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    @SerializedName("meeting_report_data")
    @Expose
    private List<ProjectCategoryList> meetingReportData = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<ProjectCategoryList> getMeetingReportData() {
        return meetingReportData;
    }

}
