/*
 * One meeting report entry: three strings and a list of picture URLs, all bound by the annotated
 * keys.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.meeting_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One meeting report with the URLs of its pictures.
 */
public class MeetingReportList {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    /**
     * A JSON array of strings. It stays null when the key is absent and may be empty, so check
     * both before showing a picture.
     */
    @SerializedName("picture")
    @Expose
    private List<String> picture = null;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public List<String> getPicture() {
        return picture;
    }

}
