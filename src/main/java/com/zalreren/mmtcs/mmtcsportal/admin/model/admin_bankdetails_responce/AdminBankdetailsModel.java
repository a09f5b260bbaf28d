/*
 * Reply shape for the admin bank-details calls, filled by Gson from JSON, with each field bound to
 * the key named in its @SerializedName annotation. A key that the reply leaves out leaves its
 * field null.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.admin_bankdetails_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply with the admin's bank details (userpayment_release without profile_id, and
 * edit_adminbank_details).
 */
public class AdminBankdetailsModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    @SerializedName("userbank_details")
    @Expose
    private List<UserbankDetail> userbankDetails = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<UserbankDetail> getUserbankDetails() {
        return userbankDetails;
    }

}
