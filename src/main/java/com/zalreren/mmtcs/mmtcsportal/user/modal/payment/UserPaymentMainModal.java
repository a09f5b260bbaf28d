package com.zalreren.mmtcs.mmtcsportal.user.modal.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

public class UserPaymentMainModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("business_analysis")
    @Expose
    private List<UserPaymentList> businessAnalysis = null;
    @SerializedName("errors")
    @Expose
    private Errors errors;

    public String getApiStatus() {
        return apiStatus;
    }

    public List<UserPaymentList> getBusinessAnalysis() {
        return businessAnalysis;
    }

    public Errors getErrors() {
        return errors;
    }
}
