package com.zalreren.mmtcs.mmtcsportal.user.modal.support;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

public class SupportHistoryModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("meeting_report_data")
    @Expose
    private List<SupportHistoryList> meetingReportData = null;
    @SerializedName("errors")
    @Expose
    private Errors errors;

    public String getApiStatus() {
        return apiStatus;
    }

    public List<SupportHistoryList> getMeetingReportData() {
        return meetingReportData;
    }

    public Errors getErrors() {
        return errors;
    }
}
