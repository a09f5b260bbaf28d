/*
 * Reply shape for meeting_report: a status, an errors object and the report entries. Gson fills it
 * by the annotated keys.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.meeting_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to meeting_report (admin and user side): one page of meeting reports.
 */
public class MeetingMainModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * The key meeting_report_data is shared with the category reply, but here it binds to
     * MeetingReportList. The list stays null when the key is absent.
     */
    @SerializedName("meeting_report_data")
    @Expose
    private List<MeetingReportList> meetingReportData = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<MeetingReportList> getMeetingReportData() {
        return meetingReportData;
    }

}
