package com.zalreren.mmtcs.mmtcsportal.user.modal.access_key.transfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

public class UserTransferKeyMainModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("business_analysis")
    @Expose
    private List<UserTransferKeyList> businessAnalysis = null;
    @SerializedName("errors")
    @Expose
    private Errors errors;

    public String getApiStatus() {
        return apiStatus;
    }

    public List<UserTransferKeyList> getBusinessAnalysis() {
        return businessAnalysis;
    }

    public Errors getErrors() {
        return errors;
    }
}
