package com.zalreren.mmtcs.mmtcsportal.user.modal.support;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("api_text")
    @Expose
    private String apiText;
    @SerializedName("message")
    @Expose
    private String message;

    public String getApiStatus() {
        return apiStatus;
    }

    public String getApiText() {
        return apiText;
    }

    public String getMessage() {
        return message;
    }
}
