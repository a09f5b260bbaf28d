package com.zalreren.mmtcs.mmtcsportal.user.modal.upload_doc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

public class DocMainModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("data")
    @Expose
    private List<UserDocData> data = null;
    @SerializedName("errors")
    @Expose
    private Errors errors;

    public String getApiStatus() {
        return apiStatus;
    }

    public List<UserDocData> getData() {
        return data;
    }

    public Errors getErrors() {
        return errors;
    }
}
